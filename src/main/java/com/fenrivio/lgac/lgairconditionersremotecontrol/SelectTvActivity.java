/*
 * Shows a searchable two-column grid of TV brand names and leads back to ModeActivity on exit.
 * onCreate sets up the screen, asks for the storage permission, styles and wires the SearchView,
 * and calls addRemote. addRemote fills tvRemoteList and creates the SelectTvAdapter that the
 * search box filters as the user types. The adapter field is set only inside addRemote, so the
 * search listener depends on addRemote having run before any text is entered. Both the back icon
 * and the system back key go through onBackPressed.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivio.lgac.lgairconditionersremotecontrol.Model.RemotelistModel;
import com.fenrivio.lgac.lgairconditionersremotecontrol.adapter.SelectTvAdapter;

import java.util.ArrayList;

public class SelectTvActivity extends AppCompatActivity {
    /**
     * The activity itself, kept so the intent built in onBackPressed has a context without
     * qualifying this inside listeners.
     */
    Context context;
    TextView txt_header_name;
    ImageView img_back;
    SearchView edit_search;

    /**
     * Brand entries in the order addRemote adds them; the adapter is handed this list, and its
     * filter works on what the list holds.
     */
    ArrayList<RemotelistModel> tvRemoteList = new ArrayList<>();

    SelectTvAdapter selectTvAdapter;
    RecyclerView recyclerview;
    private FrameLayout adContainerView;
    private long mLastClickTime = 0;

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult to
     * recognise the storage answer among other permission results.
     */
    public static final int STORAGE_PERMISSION_CODE = 101;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_tv);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = SelectTvActivity.this;

        // Asks at launch, but only when the permission is currently denied; the answer arrives
        // later in onRequestPermissionsResult while the screen keeps building here.
        checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", STORAGE_PERMISSION_CODE);

        recyclerview = findViewById(R.id.recyclerview);
        txt_header_name = findViewById(R.id.txt_header_name);
        img_back = findViewById(R.id.back);
        edit_search = findViewById(R.id.edit_search);


        // HelperResizer is measured and given its height before any setSize call below; keep that
        // order when adding more sized views.
        HelperResizer.getheightandwidth(this);
        HelperResizer.setHeight(1080);

        HelperResizer.setSize(img_back, 60, 52, true);
        HelperResizer.setSize(edit_search, 999, 110, true);

        txt_header_name.setText("Select TV Brand");


        // SearchView holds its own inner text field; reaching that TextView by the appcompat id
        // search_src_text lets the typed text and hint be coloured white.
        TextView searchEditText = edit_search.findViewById(androidx.appcompat.R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        // The leading spaces in the hint push it to the right inside the field.
        searchEditText.setHint("     Search here");
        searchEditText.setHintTextColor(Color.WHITE);

        // A tap anywhere on the collapsed SearchView expands it, not only a tap on its search
        // icon.
        edit_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_search.onActionViewExpanded();
            }
        });
        edit_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; filtering has
                // already happened on each keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each change re-filters with the whole current text, so clearing the box passes
                // an empty string to SelectTvAdapter's filter. selectTvAdapter exists only after
                // addRemote at the end of this setup.
                selectTvAdapter.getFilter().filter(newText);
                return false;
            }
        });
        recyclerview.setHasFixedSize(true);
        // Two items per row; setHasFixedSize tells RecyclerView that adapter changes do not alter
        // its own size, so filtering does not relayout the RecyclerView itself.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        // Fills the list and attaches the adapter; until this runs the search listener above has
        // no adapter to filter.
        addRemote();

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the header back icon through the same path as the system back key.
                onBackPressed();
            }
        });
    }

    /**
     * Appends each brand in code order, mostly alphabetical with a few extra entries at the end,
     * then builds the adapter over the whole list and attaches it. A second call would append
     * every name again, giving duplicates, and install a new adapter.
     */
    public void addRemote() {

        tvRemoteList.add(new RemotelistModel("Acer"));
        tvRemoteList.add(new RemotelistModel("Admiral"));
        tvRemoteList.add(new RemotelistModel("Aiwa"));
        tvRemoteList.add(new RemotelistModel("Akai"));
        tvRemoteList.add(new RemotelistModel("Aoc"));
        tvRemoteList.add(new RemotelistModel("Apex"));
        tvRemoteList.add(new RemotelistModel("Audiovox"));
        tvRemoteList.add(new RemotelistModel("Bahun"));
        tvRemoteList.add(new RemotelistModel("Bose"));
        tvRemoteList.add(new RemotelistModel("Bush"));
        tvRemoteList.add(new RemotelistModel("CCE"));
        tvRemoteList.add(new RemotelistModel("Changhong"));
        tvRemoteList.add(new RemotelistModel("Coby"));
        tvRemoteList.add(new RemotelistModel("Colby"));
        tvRemoteList.add(new RemotelistModel("Condor"));
        tvRemoteList.add(new RemotelistModel("Daewoo"));
        tvRemoteList.add(new RemotelistModel("Dura Brand"));
        tvRemoteList.add(new RemotelistModel("Dynex"));
        tvRemoteList.add(new RemotelistModel("Elekta"));
        tvRemoteList.add(new RemotelistModel("Element"));
        tvRemoteList.add(new RemotelistModel("Emerson"));
        tvRemoteList.add(new RemotelistModel("Funai"));
        tvRemoteList.add(new RemotelistModel("Gold Star"));
        tvRemoteList.add(new RemotelistModel("Grundig"));
        tvRemoteList.add(new RemotelistModel("Haier"));
        tvRemoteList.add(new RemotelistModel("Hisense"));
        tvRemoteList.add(new RemotelistModel("Hitachi"));
        tvRemoteList.add(new RemotelistModel("Hyundai"));
        tvRemoteList.add(new RemotelistModel("Insignia"));
        tvRemoteList.add(new RemotelistModel("Jensen"));
        tvRemoteList.add(new RemotelistModel("JVC"));
        tvRemoteList.add(new RemotelistModel("Kenwood"));
        tvRemoteList.add(new RemotelistModel("Kogan"));
        tvRemoteList.add(new RemotelistModel("Kolin"));
        tvRemoteList.add(new RemotelistModel("Konkal"));
        tvRemoteList.add(new RemotelistModel("LG"));
        tvRemoteList.add(new RemotelistModel("Loewe"));
        tvRemoteList.add(new RemotelistModel("Logik"));
        tvRemoteList.add(new RemotelistModel("Magnavox"));
        tvRemoteList.add(new RemotelistModel("Mascom"));
        tvRemoteList.add(new RemotelistModel("Medion"));
        tvRemoteList.add(new RemotelistModel("Micromax"));
        tvRemoteList.add(new RemotelistModel("Mitsai"));
        tvRemoteList.add(new RemotelistModel("Mitsubishi"));
        tvRemoteList.add(new RemotelistModel("Mystery"));
        tvRemoteList.add(new RemotelistModel("NEC"));
        tvRemoteList.add(new RemotelistModel("Nexus"));
        tvRemoteList.add(new RemotelistModel("Nikai"));
        tvRemoteList.add(new RemotelistModel("Niko"));
        tvRemoteList.add(new RemotelistModel("Noblex"));
        tvRemoteList.add(new RemotelistModel("OKI"));
        tvRemoteList.add(new RemotelistModel("Olevia"));
        tvRemoteList.add(new RemotelistModel("Onida"));
        tvRemoteList.add(new RemotelistModel("Orion"));
        tvRemoteList.add(new RemotelistModel("Others1"));
        tvRemoteList.add(new RemotelistModel("Others2"));
        tvRemoteList.add(new RemotelistModel("Palsonic"));
        tvRemoteList.add(new RemotelistModel("Panasonic"));
        tvRemoteList.add(new RemotelistModel("Philco"));
        tvRemoteList.add(new RemotelistModel("Philips"));
        tvRemoteList.add(new RemotelistModel("Pioneer"));
        tvRemoteList.add(new RemotelistModel("Polaroid"));
        tvRemoteList.add(new RemotelistModel("Polytron"));
        tvRemoteList.add(new RemotelistModel("Prima"));
        tvRemoteList.add(new RemotelistModel("Promac"));
        tvRemoteList.add(new RemotelistModel("Proscan"));
        tvRemoteList.add(new RemotelistModel("Proton"));
        tvRemoteList.add(new RemotelistModel("RCA"));
        tvRemoteList.add(new RemotelistModel("Rubin"));
        tvRemoteList.add(new RemotelistModel("Saba"));
        tvRemoteList.add(new RemotelistModel("Samsung"));
        tvRemoteList.add(new RemotelistModel("Samsung Smart"));
        tvRemoteList.add(new RemotelistModel("Sansui"));
        tvRemoteList.add(new RemotelistModel("Sanyo"));
        tvRemoteList.add(new RemotelistModel("Scott"));
        tvRemoteList.add(new RemotelistModel("SEG"));
        tvRemoteList.add(new RemotelistModel("Seiki"));
        tvRemoteList.add(new RemotelistModel("Sharp"));
        tvRemoteList.add(new RemotelistModel("Shivaki"));
        tvRemoteList.add(new RemotelistModel("Singer"));
        tvRemoteList.add(new RemotelistModel("Sinotec"));
        tvRemoteList.add(new RemotelistModel("Skyworth"));
        tvRemoteList.add(new RemotelistModel("Sony"));
        tvRemoteList.add(new RemotelistModel("Supra"));
        tvRemoteList.add(new RemotelistModel("Swisstec"));
        tvRemoteList.add(new RemotelistModel("Sylvania"));
        tvRemoteList.add(new RemotelistModel("Symphonic"));
        tvRemoteList.add(new RemotelistModel("TCL"));
        tvRemoteList.add(new RemotelistModel("Teac"));
        tvRemoteList.add(new RemotelistModel("Technical"));
        tvRemoteList.add(new RemotelistModel("Telefunken"));
        tvRemoteList.add(new RemotelistModel("Thomson"));
        tvRemoteList.add(new RemotelistModel("Tokai"));
        tvRemoteList.add(new RemotelistModel("Toshiba"));
        tvRemoteList.add(new RemotelistModel("TurboX"));
        tvRemoteList.add(new RemotelistModel("TV M1"));
        tvRemoteList.add(new RemotelistModel("Upstar"));
        tvRemoteList.add(new RemotelistModel("Venturer"));
        tvRemoteList.add(new RemotelistModel("Veon"));
        tvRemoteList.add(new RemotelistModel("Videocon"));
        tvRemoteList.add(new RemotelistModel("Viore"));
        tvRemoteList.add(new RemotelistModel("Vizio"));
        tvRemoteList.add(new RemotelistModel("Voxson"));
        tvRemoteList.add(new RemotelistModel("Wansa"));
        tvRemoteList.add(new RemotelistModel("WD Live"));
        tvRemoteList.add(new RemotelistModel("Westinghouse"));
        tvRemoteList.add(new RemotelistModel("Zenith"));
        // The entries from here on sit after the alphabetical block, so they appear at the end of
        // the unfiltered grid.
        tvRemoteList.add(new RemotelistModel("DVB"));
        tvRemoteList.add(new RemotelistModel("Lzzi"));
        tvRemoteList.add(new RemotelistModel("Mediaset Premium"));
        tvRemoteList.add(new RemotelistModel("Multi TV"));
        tvRemoteList.add(new RemotelistModel("My TV"));
        tvRemoteList.add(new RemotelistModel("SFR"));
        tvRemoteList.add(new RemotelistModel("B TV"));
        tvRemoteList.add(new RemotelistModel("Start Times"));
        tvRemoteList.add(new RemotelistModel("Total Play"));
        tvRemoteList.add(new RemotelistModel("Trend"));
        // The adapter receives tvRemoteList itself, after all adds, so it starts with the full set
        // of brands.
        selectTvAdapter = new SelectTvAdapter(SelectTvActivity.this, tvRemoteList);
        recyclerview.setAdapter(selectTvAdapter);

    }

    /**
     * Requests only when checkSelfPermission reports PERMISSION_DENIED; if the permission is
     * already granted nothing is requested and no result callback follows.
     */
    private void checkPermission(String permission, int requestCode) {

        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {

            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only answers tagged with STORAGE_PERMISSION_CODE are examined; grantResults can come
        // back empty when the request is interrupted, so its length is checked before index 0 is
        // read.
        if (requestCode == STORAGE_PERMISSION_CODE) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                }
            }
        }
    }

    /**
     * Back starts ModeActivity and then finishes this screen, so leaving here always lands on
     * ModeActivity rather than whatever screen came before.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(context, ModeActivity.class));
        finish();
    }
}
