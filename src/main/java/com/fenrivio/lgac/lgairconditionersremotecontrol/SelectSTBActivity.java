/*
 * Shows a searchable two-column grid of set-top-box brand names and returns to MainActivity on
 * back. onCreate binds views from the activity_select_tv layout and sizes two of them through
 * HelperResizer. It then asks for write-storage permission if that is not yet granted and wires
 * the search box to the adapter's filter. Last, it calls addRemote, which fills stbRemoteList and
 * attaches a SelectSTBAdapter to the RecyclerView. The search listener relies on that adapter,
 * which addRemote creates later in the same onCreate call, before any text can be typed. Both the
 * back image and the system back key end in onBackPressed, which opens MainActivity and finishes
 * this activity.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol;

import android.Manifest;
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
import com.fenrivio.lgac.lgairconditionersremotecontrol.adapter.SelectSTBAdapter;

import java.util.ArrayList;

public class SelectSTBActivity extends AppCompatActivity {

    /**
     * img_back and back are both looked up with R.id.back, so they hold the same view: img_back is
     * used for sizing and back for the click handler.
     */
    ImageView img_back;
    RecyclerView recyclerview;
    /**
     * Brand entries in the order the grid shows them; only addRemote writes to it, and it appends
     * on every call.
     */
    ArrayList<RemotelistModel> stbRemoteList = new ArrayList<>();
    SelectSTBAdapter selectSTBAdapter;
    ImageView back;
    /**
     * Request code passed to requestPermissions and compared in onRequestPermissionsResult to
     * recognise the answer to the storage request.
     */
    public static final int STORAGE_PERMISSION_CODE = 101;
    TextView txt_header_name;
    SearchView edit_search;
    /**
     * Set early in onCreate and read by onBackPressed to build the Intent for MainActivity.
     */
    Context context;
    private FrameLayout adContainerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_tv);
        // Locks the screen to portrait, so the layout and the sizes below only have to work in one
        // orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        context = this;
        // Passing FLAG_FULLSCREEN as both flag and mask sets only that flag and leaves the other
        // window flags unchanged, hiding the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        txt_header_name = findViewById(R.id.txt_header_name);

        txt_header_name.setText("Select STB Brand");

        img_back = findViewById(R.id.back);
        edit_search = findViewById(R.id.edit_search);
        // getheightandwidth and setHeight are called before any setSize call; keep that order when
        // more views are sized here.
        HelperResizer.getheightandwidth(this);
        HelperResizer.setHeight(1080);
        HelperResizer.setSize(img_back, 60, 52, true);
        HelperResizer.setSize(edit_search, 999, 110, true);


        // Asks only when the permission is currently denied; the request is asynchronous, so
        // onCreate goes on building the screen without waiting for the user's answer.
        checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, STORAGE_PERMISSION_CODE);
        recyclerview = findViewById(R.id.recyclerview);
        back = findViewById(R.id.back);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
        // full relayout when the filter changes the items.
        recyclerview.setHasFixedSize(true);
        // Two columns: the 138 entries added by addRemote fill 69 full rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerview.setLayoutManager(layoutManager);

        // search_src_text is the id of the text field inside AppCompat's SearchView; styling that
        // field directly is how the typed text and the hint become white.
        TextView searchText = edit_search.findViewById(androidx.appcompat.R.id.search_src_text);
        searchText.setTextColor(Color.WHITE);
        // The leading spaces are part of the hint string and move the visible hint text to the
        // right.
        searchText.setHint("     Search here");
        searchText.setHintTextColor(Color.WHITE);

        // Expands the SearchView when its area is tapped, so a tap anywhere on it opens the text
        // field.
        edit_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                edit_search.onActionViewExpanded();
            }
        });
        edit_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to SearchView; filtering already happens
                // on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each change re-runs the adapter's filter with the whole current text.
                // selectSTBAdapter is assigned only in addRemote, so addRemote must keep running
                // in onCreate before the user can type, or this line throws a
                // NullPointerException.
                selectSTBAdapter.getFilter().filter(newText);
                return false;
            }
        });

        addRemote();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the on-screen back arrow through the same navigation as the system back
                // key.
                onBackPressed();
            }
        });

    }

    /**
     * Appends the fixed list of names in the order written, which is the order shown in the grid,
     * then creates a new adapter over the list and attaches it. A second call would append all 138
     * entries again and replace the adapter.
     */
    public void addRemote() {

        stbRemoteList.add(new RemotelistModel("Airtel"));
        stbRemoteList.add(new RemotelistModel("Arris"));
        stbRemoteList.add(new RemotelistModel("Atlanta"));
        stbRemoteList.add(new RemotelistModel("Attuverse"));
        stbRemoteList.add(new RemotelistModel("Cablesat"));
        stbRemoteList.add(new RemotelistModel("Challenger"));
        stbRemoteList.add(new RemotelistModel("CiscoExplorer"));
        stbRemoteList.add(new RemotelistModel("Class9000 HD"));
        stbRemoteList.add(new RemotelistModel("Comcast"));
        stbRemoteList.add(new RemotelistModel("Yamaha HTR"));
        stbRemoteList.add(new RemotelistModel("Digi Box"));
        stbRemoteList.add(new RemotelistModel("Digitronic"));
        stbRemoteList.add(new RemotelistModel("Direc TV"));
        stbRemoteList.add(new RemotelistModel("Dish TV"));
        stbRemoteList.add(new RemotelistModel("Gold Master"));
        stbRemoteList.add(new RemotelistModel("Horizon"));
        stbRemoteList.add(new RemotelistModel("Medion"));
        stbRemoteList.add(new RemotelistModel("Motorola"));
        stbRemoteList.add(new RemotelistModel("Netgear"));
        stbRemoteList.add(new RemotelistModel("Next"));
        stbRemoteList.add(new RemotelistModel("Nfusion"));
        stbRemoteList.add(new RemotelistModel("Orange"));
        stbRemoteList.add(new RemotelistModel("Other"));
        stbRemoteList.add(new RemotelistModel("Pace"));
        stbRemoteList.add(new RemotelistModel("Premium Plus"));
        stbRemoteList.add(new RemotelistModel("Reliance"));
        stbRemoteList.add(new RemotelistModel("Samsung Box"));
        stbRemoteList.add(new RemotelistModel("IRIS"));
        stbRemoteList.add(new RemotelistModel("Sky Plus"));
        stbRemoteList.add(new RemotelistModel("Sky Rev"));
        stbRemoteList.add(new RemotelistModel("Tata Sky"));
        stbRemoteList.add(new RemotelistModel("TelStar"));
        stbRemoteList.add(new RemotelistModel("Videocon"));
        stbRemoteList.add(new RemotelistModel("Xfinity"));
        stbRemoteList.add(new RemotelistModel("Den"));
        stbRemoteList.add(new RemotelistModel("Dish"));
        stbRemoteList.add(new RemotelistModel("GTPL"));
        stbRemoteList.add(new RemotelistModel("Siti Digital"));
        stbRemoteList.add(new RemotelistModel("SunTV Direct"));
        stbRemoteList.add(new RemotelistModel("Bouygues Telecom"));
        stbRemoteList.add(new RemotelistModel("BT Vision"));
        stbRemoteList.add(new RemotelistModel("Canal Digital"));
        stbRemoteList.add(new RemotelistModel("Cat Vision"));
        stbRemoteList.add(new RemotelistModel("Cisco"));
        stbRemoteList.add(new RemotelistModel("Claro"));
        stbRemoteList.add(new RemotelistModel("Honduras"));
        stbRemoteList.add(new RemotelistModel("Cox"));
        stbRemoteList.add(new RemotelistModel("D Smart"));
        stbRemoteList.add(new RemotelistModel("Direct TV"));
        stbRemoteList.add(new RemotelistModel("DS TV"));
        stbRemoteList.add(new RemotelistModel("DTH Solid"));
        stbRemoteList.add(new RemotelistModel("Eir Vision"));
        stbRemoteList.add(new RemotelistModel("Etb"));
        stbRemoteList.add(new RemotelistModel("Fastway"));
        stbRemoteList.add(new RemotelistModel("Fetch TV"));
        stbRemoteList.add(new RemotelistModel("Focus"));
        stbRemoteList.add(new RemotelistModel("Foxstel"));
        stbRemoteList.add(new RemotelistModel("Hathway"));
        stbRemoteList.add(new RemotelistModel("IN Digital"));
        stbRemoteList.add(new RemotelistModel("Kabel Deutschland"));
        stbRemoteList.add(new RemotelistModel("Kt Olleh"));
        stbRemoteList.add(new RemotelistModel("KT Sky Life"));
        stbRemoteList.add(new RemotelistModel("LG U Plus"));
        stbRemoteList.add(new RemotelistModel("Logic Eastern"));
        stbRemoteList.add(new RemotelistModel("Moviestar"));
        stbRemoteList.add(new RemotelistModel("NC Plus"));
        stbRemoteList.add(new RemotelistModel("NET Digital"));
        stbRemoteList.add(new RemotelistModel("Net Vision"));
        stbRemoteList.add(new RemotelistModel("NXT Digital"));
        stbRemoteList.add(new RemotelistModel("Ortel"));
        stbRemoteList.add(new RemotelistModel("Panasonic"));
        stbRemoteList.add(new RemotelistModel("Radiant Digitek"));
        stbRemoteList.add(new RemotelistModel("RCA"));
        stbRemoteList.add(new RemotelistModel("Relience Digital"));
        stbRemoteList.add(new RemotelistModel("Saorview"));
        stbRemoteList.add(new RemotelistModel("Sky Mexico"));
        stbRemoteList.add(new RemotelistModel("Sky DE"));
        stbRemoteList.add(new RemotelistModel("Spectrum"));
        stbRemoteList.add(new RemotelistModel("SR Digital"));
        stbRemoteList.add(new RemotelistModel("Starhub"));
        stbRemoteList.add(new RemotelistModel("Starsat"));
        stbRemoteList.add(new RemotelistModel("T Bord"));
        stbRemoteList.add(new RemotelistModel("Talk Talk"));
        stbRemoteList.add(new RemotelistModel("Techni"));
        stbRemoteList.add(new RemotelistModel("Telekom"));
        stbRemoteList.add(new RemotelistModel("Telesystem"));
        stbRemoteList.add(new RemotelistModel("Telstra"));
        stbRemoteList.add(new RemotelistModel("Tigo"));
        stbRemoteList.add(new RemotelistModel("Tigo Une"));
        stbRemoteList.add(new RemotelistModel("Time Warner"));
        stbRemoteList.add(new RemotelistModel("Toshiba"));
        stbRemoteList.add(new RemotelistModel("Turksat"));
        stbRemoteList.add(new RemotelistModel("Unity Media"));
        stbRemoteList.add(new RemotelistModel("Vectra"));
        stbRemoteList.add(new RemotelistModel("Verizon Fios"));
        stbRemoteList.add(new RemotelistModel("Viasat Nigeria"));
        stbRemoteList.add(new RemotelistModel("Viasat Ukraine"));
        stbRemoteList.add(new RemotelistModel("Virgin"));
        stbRemoteList.add(new RemotelistModel("Volia"));
        stbRemoteList.add(new RemotelistModel("Wind Telecom"));
        stbRemoteList.add(new RemotelistModel("Wintal"));
        stbRemoteList.add(new RemotelistModel("Zgemma"));
        stbRemoteList.add(new RemotelistModel("ACT Digital"));
        stbRemoteList.add(new RemotelistModel("Arasu Cable"));
        stbRemoteList.add(new RemotelistModel("Asianet"));
        stbRemoteList.add(new RemotelistModel("Bhima Riddhi"));
        stbRemoteList.add(new RemotelistModel("Bhoomika Digital"));
        stbRemoteList.add(new RemotelistModel("Bright Way"));
        stbRemoteList.add(new RemotelistModel("Das Digital"));
        stbRemoteList.add(new RemotelistModel("DD Free Dish"));
        stbRemoteList.add(new RemotelistModel("Dhru Lucky Digital"));
        stbRemoteList.add(new RemotelistModel("Digi Digital"));
        stbRemoteList.add(new RemotelistModel("Digi Global"));
        stbRemoteList.add(new RemotelistModel("E Digital"));
        stbRemoteList.add(new RemotelistModel("Goenkar Digital"));
        stbRemoteList.add(new RemotelistModel("HDS Digital"));
        stbRemoteList.add(new RemotelistModel("Home Digital"));
        stbRemoteList.add(new RemotelistModel("ICC Network"));
        stbRemoteList.add(new RemotelistModel("Jay Netset"));
        stbRemoteList.add(new RemotelistModel("JPR Space Digital"));
        stbRemoteList.add(new RemotelistModel("Kaizen"));
        stbRemoteList.add(new RemotelistModel("Kerala Vision"));
        stbRemoteList.add(new RemotelistModel("Mona Digital"));
        stbRemoteList.add(new RemotelistModel("Oachira Cable Vision"));
        stbRemoteList.add(new RemotelistModel("Pcss Digital"));
        stbRemoteList.add(new RemotelistModel("SCV"));
        stbRemoteList.add(new RemotelistModel("Sea TV"));
        stbRemoteList.add(new RemotelistModel("Sekhawati Digital"));
        stbRemoteList.add(new RemotelistModel("Seven Star Digital"));
        stbRemoteList.add(new RemotelistModel("Shri Balaji Digital"));
        stbRemoteList.add(new RemotelistModel("Siti Cable"));
        stbRemoteList.add(new RemotelistModel("TCCL"));
        stbRemoteList.add(new RemotelistModel("UCN Digital"));
        stbRemoteList.add(new RemotelistModel("V4 Media"));
        stbRemoteList.add(new RemotelistModel("Venkata Sai Digital"));
        stbRemoteList.add(new RemotelistModel("You Scod"));
        stbRemoteList.add(new RemotelistModel("Zippy Tel"));
        stbRemoteList.add(new RemotelistModel("Hathway HD"));
        // The adapter is built after the list is complete, so it starts with every entry and no
        // notify call is needed.
        selectSTBAdapter = new SelectSTBAdapter(this, stbRemoteList);
        recyclerview.setAdapter(selectSTBAdapter);

    }

    /**
     * If checkSelfPermission reports the permission as granted, nothing is requested and
     * onRequestPermissionsResult is not called for this code.
     */
    private void checkPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{permission},
                    requestCode);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);

        // Only the storage request uses this code; an empty grantResults array means the request
        // was cancelled or interrupted before the user answered.
        if (requestCode == STORAGE_PERMISSION_CODE) {
            if (grantResults.length > 0) {

            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called: the method starts MainActivity and finishes this
        // activity, so back from this screen opens MainActivity and removes this screen from the
        // back stack.
        startActivity(new Intent(context, MainActivity.class));
        finish();

    }
}
