/*
 * Shows a searchable two-column grid of camera brand names. onCreate locks portrait and
 * fullscreen, sizes the back view and search box with HelperResizer, requests the storage
 * permission when it is denied, and connects the SearchView to SelectCamaraAdapter's filter.
 * addRemote then fills camaraRemoteList and attaches the adapter. Back from the header or the
 * system key opens MainActivity and finishes this activity.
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
import com.fenrivio.lgac.lgairconditionersremotecontrol.adapter.SelectCamaraAdapter;

import java.util.ArrayList;

public class SelectCamaraActivity extends AppCompatActivity {


    RecyclerView recyclerview;
    /**
     * Holds the seven camera brands in the order they are added; it is given to the adapter by
     * reference.
     */
    ArrayList<RemotelistModel> camaraRemoteList = new ArrayList<RemotelistModel>();
    SearchView edit_search;
    /**
     * Assigned only in addRemote; the query listener reads it.
     */
    SelectCamaraAdapter selectCamaraAdapter;
    Context context;
    ImageView img_back;
    TextView txt_header_name;
    ImageView back;
    private FrameLayout adContainerView;


    /**
     * Identifies the storage permission request when its answer comes back.
     */
    public static final int STORAGE_PERMISSION_CODE = 101;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_tv);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);


        context = this;

        txt_header_name = findViewById(R.id.txt_header_name);
        // The shared layout is the same one the TV-named selection screens use; this header text
        // is what marks it as the camera list.
        txt_header_name.setText("Select Camara Brand");

        // img_back and back are the same view, since both come from R.id.back.
        img_back = findViewById(R.id.back);
        edit_search = findViewById(R.id.edit_search);

        HelperResizer.getheightandwidth(this);
        HelperResizer.setHeight(1080);
        HelperResizer.setSize(img_back, 60, 52, true);
        HelperResizer.setSize(edit_search, 999, 110, true);

        // Only a denied permission triggers the request, and the result comes back later, after
        // onCreate has finished.
        checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, STORAGE_PERMISSION_CODE);

        recyclerview = findViewById(R.id.recyclerview);
        back = findViewById(R.id.back);
        recyclerview.setHasFixedSize(true);
        // Seven brands in two columns make three full rows and a fourth holding only "Sony".
        recyclerview.setLayoutManager(new GridLayoutManager(this,2));

        // The SearchView's own text field, found inside edit_search and given white text and hint.
        TextView searchText = edit_search.findViewById(R.id.search_src_text);
        searchText.setTextColor(Color.WHITE);
        searchText.setHint("     Search here");
        searchText.setHintTextColor(Color.WHITE);

        edit_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping anywhere on the SearchView expands it into an editable field.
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
                // The adapter is in place by then because addRemote runs before onCreate returns;
                // filter results arrive asynchronously on the main thread.
                selectCamaraAdapter.getFilter().filter(newText);

                return false;
            }
        });
        // Must follow the RecyclerView setup because it sets the adapter on that view.
        addRemote();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });



    }

    /**
     * Appends the names and creates a new adapter each time it runs, so it is called once from
     * onCreate.
     */
    public void addRemote(){



        camaraRemoteList.add(new RemotelistModel("Canon"));

        camaraRemoteList.add(new RemotelistModel("Fuji"));

        camaraRemoteList.add(new RemotelistModel("Minolta"));

        camaraRemoteList.add(new RemotelistModel("Nikon"));

        camaraRemoteList.add(new RemotelistModel("Olympus"));

        camaraRemoteList.add(new RemotelistModel("Pentax"));

        camaraRemoteList.add(new RemotelistModel("Sony"));


        selectCamaraAdapter = new SelectCamaraAdapter( this, camaraRemoteList);


        recyclerview.setAdapter(selectCamaraAdapter);
    }

    private void checkPermission(String permission, int requestCode) {
        int permissionStatus = ContextCompat.checkSelfPermission(this, permission);
        // checkSelfPermission yields only granted or denied, so this request happens only when
        // denied.
        if (permissionStatus == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // grantResults can be empty if the request was interrupted, hence the length check before
        // index 0.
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
