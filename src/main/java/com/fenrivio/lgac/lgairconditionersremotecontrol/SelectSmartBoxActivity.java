/*
 * Shows a searchable two-column grid of brand names backed by SelectSmartboxAdapter, in the same
 * flow as SelectSTBActivity. onCreate binds and sizes the views, asks for write-storage permission
 * if it is denied and wires the search box to the adapter's filter. It then calls addRemote, which
 * fills smartboxRemoteList and attaches the adapter. The filter listener needs that adapter, which
 * is created later in the same onCreate, before any text can be entered. Back, from the arrow or
 * the system key, opens MainActivity and finishes this activity.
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
import com.fenrivio.lgac.lgairconditionersremotecontrol.adapter.SelectSmartboxAdapter;

import java.util.ArrayList;

public class SelectSmartBoxActivity extends AppCompatActivity {

    ImageView img_back;
    RecyclerView recyclerview;
    /**
     * Entries in display order; addRemote appends to it on each call.
     */
    ArrayList<RemotelistModel> smartboxRemoteList = new ArrayList<>();
    SelectSmartboxAdapter selectSmartboxAdapter;
    ImageView back;
    public static final int STORAGE_PERMISSION_CODE = 101;
    TextView txt_header_name;
    SearchView edit_search;
    /**
     * Assigned in onCreate and used by onBackPressed to build the Intent for MainActivity.
     */
    Context context;
    private FrameLayout adContainerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_tv);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Setting FLAG_FULLSCREEN as both flag and mask changes only that flag, hiding the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        txt_header_name = findViewById(R.id.txt_header_name);

        txt_header_name.setText("Select Projector Brand");

        context=this;
        img_back = findViewById(R.id.back);
        edit_search = findViewById(R.id.edit_search);
        HelperResizer.getheightandwidth(this);
        HelperResizer.setHeight(1080);
        HelperResizer.setSize(img_back, 60, 52, true);
        HelperResizer.setSize(edit_search, 999, 110, true);


        // The request is asynchronous, so the list is built whatever the user answers.
        checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, STORAGE_PERMISSION_CODE);
        recyclerview = findViewById(R.id.recyclerview);
        back = findViewById(R.id.back);
        recyclerview.setHasFixedSize(true);
        // The 19 entries in two columns give 9 full rows and a tenth row holding one item.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerview.setLayoutManager(layoutManager);

        TextView searchText = edit_search.findViewById(androidx.appcompat.R.id.search_src_text);
        searchText.setTextColor(Color.WHITE);
        searchText.setHint("     Search here");
        searchText.setHintTextColor(Color.WHITE);

        edit_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                // selectSmartboxAdapter exists only after addRemote runs, so addRemote must stay
                // in onCreate ahead of any user typing, or this call throws a
                // NullPointerException.
                selectSmartboxAdapter.getFilter().filter(newText);
                return false;
            }
        });

        addRemote();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Appends 19 fixed entries in display order, then creates and attaches the adapter; calling it
     * again would duplicate every entry and replace the adapter.
     */
    public void addRemote() {
        smartboxRemoteList.add(new RemotelistModel("Acer HP"));
        smartboxRemoteList.add(new RemotelistModel("Anthem"));
        smartboxRemoteList.add(new RemotelistModel("BenQ"));
        smartboxRemoteList.add(new RemotelistModel("Canon"));
        smartboxRemoteList.add(new RemotelistModel("Casio"));
        smartboxRemoteList.add(new RemotelistModel("Dell"));
        smartboxRemoteList.add(new RemotelistModel("EIKI"));
        smartboxRemoteList.add(new RemotelistModel("Epson"));
        smartboxRemoteList.add(new RemotelistModel("Infocus"));
        smartboxRemoteList.add(new RemotelistModel("Lenovo"));
        smartboxRemoteList.add(new RemotelistModel("Mcintosh"));
        smartboxRemoteList.add(new RemotelistModel("NEC"));
        smartboxRemoteList.add(new RemotelistModel("Optoma EH"));
        smartboxRemoteList.add(new RemotelistModel("Panasonic"));
        smartboxRemoteList.add(new RemotelistModel("Philips"));
        smartboxRemoteList.add(new RemotelistModel("Samsung"));
        smartboxRemoteList.add(new RemotelistModel("Sony"));
        smartboxRemoteList.add(new RemotelistModel("Sanyo"));
        smartboxRemoteList.add(new RemotelistModel("ViewSonic PJD"));
        selectSmartboxAdapter = new SelectSmartboxAdapter(this, smartboxRemoteList);
        recyclerview.setAdapter(selectSmartboxAdapter);

    }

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

        if (requestCode == STORAGE_PERMISSION_CODE) {
            // An empty grantResults array means the permission dialog was cancelled or
            // interrupted.
            if (grantResults.length > 0) {

            }
        }
    }
    @Override
    public void onBackPressed() {
        // Instead of the default back behaviour, opens MainActivity and finishes this activity.
        startActivity(new Intent(context, MainActivity.class));
        finish();

    }
}
