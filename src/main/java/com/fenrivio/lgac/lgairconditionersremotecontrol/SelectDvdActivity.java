/*
 * Shows a searchable two-column grid of DVD player brand names. onCreate locks portrait and
 * fullscreen, sizes the back view and search box with HelperResizer, and requests the storage
 * permission if it is denied. It hooks each search text change to SelectDvdAdapter's filter and
 * calls addRemote, which fills dvdremote and sets the adapter on the RecyclerView. Back from the
 * header view or the system key starts MainActivity and finishes this screen.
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
import com.fenrivio.lgac.lgairconditionersremotecontrol.adapter.SelectDvdAdapter;

import java.util.ArrayList;

public class SelectDvdActivity extends AppCompatActivity {

    RecyclerView recyclerview;
    /**
     * The DVD brand entries in insertion order, handed to the adapter by reference.
     */
    ArrayList<RemotelistModel> dvdremote = new ArrayList<RemotelistModel>();
    SearchView edit_search;
    /**
     * Created in addRemote; until then it is null, and the text-change listener depends on it.
     */
    SelectDvdAdapter selectDvdAdapter;
    Context context;
    ImageView img_back;
    TextView txt_header_name;
    ImageView back;
    private FrameLayout adContainerView;



    /**
     * Compared in onRequestPermissionsResult to recognise the answer to this screen's request.
     */
    public static final int STORAGE_PERMISSION_CODE = 101;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same layout as the other selection screens, so the ids used below have to exist
        // there.
        setContentView(R.layout.activity_select_tv);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        context = this;

        // The header text is what makes the shared layout read as the DVD screen.
        txt_header_name = findViewById(R.id.txt_header_name);
        txt_header_name.setText("Select DVD Brand");

        // img_back and back both refer to the view with id back; one is resized, the other handles
        // clicks.
        img_back = findViewById(R.id.back);
        edit_search = findViewById(R.id.edit_search);

        HelperResizer.getheightandwidth(this);
        HelperResizer.setHeight(1080);
        HelperResizer.setSize(img_back, 60, 52, true);
        HelperResizer.setSize(edit_search, 999, 110, true);

        // Requests the permission only when it is denied; the answer arrives asynchronously while
        // onCreate continues.
        checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, STORAGE_PERMISSION_CODE);

        recyclerview = findViewById(R.id.recyclerview);
        back = findViewById(R.id.back);
        // The RecyclerView keeps its own size when the adapter's items change, as they do after
        // each filter pass.
        recyclerview.setHasFixedSize(true);
        // The 34 DVD brands divide evenly into 17 rows of two.
        recyclerview.setLayoutManager(new GridLayoutManager(this,2));

        // The text field inside the AppCompat SearchView, restyled with white text and a padded
        // white hint.
        TextView searchText = edit_search.findViewById(R.id.search_src_text);
        searchText.setTextColor(Color.WHITE);
        searchText.setHint("     Search here");
        searchText.setHintTextColor(Color.WHITE);

        edit_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Expands the SearchView on tap so the field is editable at once.
                edit_search.onActionViewExpanded();
            }
        });

        edit_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // False lets the SearchView run its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering runs in the background and results are posted back to the main thread;
                // the adapter is already set because addRemote runs before onCreate returns.
                selectDvdAdapter.getFilter().filter(newText);

                return false;
            }
        });
        // Runs after the RecyclerView has its layout manager, since it attaches the adapter to it.
        addRemote();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Appends all 34 names and creates a fresh adapter; a repeat call would duplicate every entry.
     */
    public void addRemote(){



        dvdremote.add(new RemotelistModel("Aiwa"));

        dvdremote.add(new RemotelistModel("Akai"));

        dvdremote.add(new RemotelistModel("Audiovox"));

        dvdremote.add(new RemotelistModel("Coby"));

        dvdremote.add(new RemotelistModel("Cyberhome"));

        dvdremote.add(new RemotelistModel("Durabrand"));

        dvdremote.add(new RemotelistModel("Emerson"));

        dvdremote.add(new RemotelistModel("Fisher"));

        dvdremote.add(new RemotelistModel("Haier"));

        dvdremote.add(new RemotelistModel("Hitachi"));

        dvdremote.add(new RemotelistModel("Hyundai"));

        dvdremote.add(new RemotelistModel("Insignia"));

        dvdremote.add(new RemotelistModel("Jensen"));

        dvdremote.add(new RemotelistModel("JVC"));

        dvdremote.add(new RemotelistModel("Kenwood"));

        dvdremote.add(new RemotelistModel("Lexicon"));

        dvdremote.add(new RemotelistModel("LG"));

        dvdremote.add(new RemotelistModel("Linn"));

        dvdremote.add(new RemotelistModel("Magnavox"));

        dvdremote.add(new RemotelistModel("Majestic"));

        dvdremote.add(new RemotelistModel("Memorex"));

        dvdremote.add(new RemotelistModel("Mitsubishi"));

        dvdremote.add(new RemotelistModel("Onida"));

        dvdremote.add(new RemotelistModel("OppoDigital"));

        dvdremote.add(new RemotelistModel("Panasonic"));

        dvdremote.add(new RemotelistModel("Philco"));

        dvdremote.add(new RemotelistModel("Philips"));

        dvdremote.add(new RemotelistModel("Pioneer"));

        dvdremote.add(new RemotelistModel("RCA"));

        dvdremote.add(new RemotelistModel("Samsung"));

        dvdremote.add(new RemotelistModel("Sony"));

        dvdremote.add(new RemotelistModel("Toshiba"));

        dvdremote.add(new RemotelistModel("Zenith"));

        // Added after "Zenith", so it sits at the end of the list rather than among the other LG
        // entries.
        dvdremote.add(new RemotelistModel("LG Blue-Ray"));

        selectDvdAdapter = new SelectDvdAdapter( this, dvdremote);

        recyclerview.setAdapter(selectDvdAdapter);
    }

    /**
     * Only a PERMISSION_DENIED status leads to the request; granted skips it.
     */
    private void checkPermission(String permission, int requestCode) {
        int permissionStatus = ContextCompat.checkSelfPermission(this, permission);
        if (permissionStatus == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Other request codes are ignored, and an empty array from an interrupted request is never
        // indexed.
        if (requestCode == STORAGE_PERMISSION_CODE && grantResults.length > 0) {
            int permission1 = grantResults[0];
        }

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        finish();
    }


}
