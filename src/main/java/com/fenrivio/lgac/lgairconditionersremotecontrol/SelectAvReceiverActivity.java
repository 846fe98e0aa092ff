/*
 * Shows a searchable two-column grid of A/V receiver brand names. onCreate sets portrait and
 * fullscreen, sizes the header views with HelperResizer, and asks for the storage permission if it
 * is denied. It also attaches a query listener that forwards each text change to
 * SelectAvreceiverAdapter's filter, then calls addRemote to build the list and adapter. The header
 * back view and the system back key both go through onBackPressed, which replaces this screen with
 * MainActivity.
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
import com.fenrivio.lgac.lgairconditionersremotecontrol.adapter.SelectAvreceiverAdapter;

import java.util.ArrayList;

public class SelectAvReceiverActivity extends AppCompatActivity {

    RecyclerView recyclerview;
    /**
     * Filled by addRemote in display order and handed to the adapter by reference.
     */
    ArrayList<RemotelistModel> fenriVioList = new ArrayList<RemotelistModel>();
    SearchView edit_search;
    /**
     * Stays null until addRemote assigns it; the text-change listener depends on that having
     * happened.
     */
    SelectAvreceiverAdapter selectAvreceiverAdapter;
    ImageView img_back;
    TextView txt_header_name;
    Context context;
    ImageView back;
    private FrameLayout adContainerView;

    /**
     * Matches the permission request to its result in onRequestPermissionsResult.
     */
    public static final int STORAGE_PERMISSION_CODE = 101;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the layout of the other selection screens; only the header text set below tells
        // this screen apart.
        setContentView(R.layout.activity_select_tv);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = this;

        txt_header_name = findViewById(R.id.txt_header_name);
        txt_header_name.setText("Select A/V Reciver");

        // Both img_back and back are looked up by R.id.back and so refer to the same view.
        img_back = findViewById(R.id.back);
        edit_search = findViewById(R.id.edit_search);

        HelperResizer.getheightandwidth(this);
        HelperResizer.setHeight(1080);
        HelperResizer.setSize(img_back, 60, 52, true);
        HelperResizer.setSize(edit_search, 999, 110, true);

        // Requests WRITE_EXTERNAL_STORAGE only when it is denied; the system answers
        // asynchronously through onRequestPermissionsResult.
        checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, STORAGE_PERMISSION_CODE);

        recyclerview = findViewById(R.id.recyclerview);
        back = findViewById(R.id.back);
        recyclerview.setHasFixedSize(true);
        // With 23 receiver brands, two columns give 11 full rows and a last row holding only
        // "Zenith".
        recyclerview.setLayoutManager(new GridLayoutManager(this,2));

        // The inner text field of the AppCompat SearchView, restyled to white text and a white,
        // space-padded hint.
        TextView searchText = edit_search.findViewById(R.id.search_src_text);
        searchText.setTextColor(Color.WHITE);
        searchText.setHint("     Search here");
        searchText.setHintTextColor(Color.WHITE);

        edit_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the search field when the collapsed view is tapped.
                edit_search.onActionViewExpanded();
            }
        });

        edit_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering runs asynchronously, and the adapter is already set because addRemote
                // runs before onCreate returns and so before any typing.
                selectAvreceiverAdapter.getFilter().filter(newText);

                return false;
            }
        });
        // Called after the RecyclerView is configured, since it sets the adapter on it.
        addRemote();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Each call appends the 23 names and replaces the adapter, so it runs once, from onCreate.
     */
    public void addRemote(){

        fenriVioList.add(new RemotelistModel("Aiwa"));
        fenriVioList.add(new RemotelistModel("Arcam"));
        fenriVioList.add(new RemotelistModel("Bose"));
        fenriVioList.add(new RemotelistModel("Cambridge Audio"));
        fenriVioList.add(new RemotelistModel("Coby"));
        fenriVioList.add(new RemotelistModel("Denon"));
        fenriVioList.add(new RemotelistModel("Edifier"));
        fenriVioList.add(new RemotelistModel("Fisher"));
        fenriVioList.add(new RemotelistModel("Harman Kardon"));
        fenriVioList.add(new RemotelistModel("Insignia"));
        fenriVioList.add(new RemotelistModel("JBL"));
        fenriVioList.add(new RemotelistModel("Jensen"));
        fenriVioList.add(new RemotelistModel("Kenwood"));
        fenriVioList.add(new RemotelistModel("Krell"));
        fenriVioList.add(new RemotelistModel("Onkyo"));
        fenriVioList.add(new RemotelistModel("Panasonic"));
        fenriVioList.add(new RemotelistModel("Philips"));
        fenriVioList.add(new RemotelistModel("Pioneer"));
        fenriVioList.add(new RemotelistModel("RCA"));
        fenriVioList.add(new RemotelistModel("Samsung"));
        fenriVioList.add(new RemotelistModel("Sony"));
        fenriVioList.add(new RemotelistModel("Yamaha"));
        fenriVioList.add(new RemotelistModel("Zenith"));

        selectAvreceiverAdapter = new SelectAvreceiverAdapter( this, fenriVioList);

        recyclerview.setAdapter(selectAvreceiverAdapter);
    }

    /**
     * Only a PERMISSION_DENIED status triggers the request; a granted permission skips it.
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

        // Ignores other request codes; the length check keeps grantResults[0] from being read on
        // an empty, interrupted result.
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
