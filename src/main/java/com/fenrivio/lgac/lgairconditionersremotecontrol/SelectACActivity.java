/*
 * Shows a searchable two-column grid of air-conditioner brand names. onCreate locks the screen to
 * portrait and fullscreen, sizes the header views through HelperResizer, asks for the storage
 * permission if it is denied, and wires the SearchView to the adapter's filter. It then calls
 * addRemote, which fills fenriVioList and attaches a new SelectACAdapter to the RecyclerView. Both
 * the header back view and the system back key lead to onBackPressed, which opens MainActivity and
 * finishes this screen.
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
import com.fenrivio.lgac.lgairconditionersremotecontrol.adapter.SelectACAdapter;

import java.util.ArrayList;

public class SelectACActivity extends AppCompatActivity {


    RecyclerView recyclerview;
    /**
     * Holds the brand entries in the order addRemote adds them; it starts empty and is filled once
     * per onCreate.
     */
    ArrayList<RemotelistModel> fenriVioList = new ArrayList<RemotelistModel>();
    SearchView edit_search;
    /**
     * Null until addRemote runs; the query listener uses it, so addRemote has to stay in onCreate.
     */
    SelectACAdapter selectACAdapter;
    ImageView img_back;
    TextView txt_header_name;
    Context context;
    ImageView back;
    private FrameLayout adContainerView;


    /**
     * Sent with the permission request and compared again in onRequestPermissionsResult to pick
     * out its answer.
     */
    public static final int STORAGE_PERMISSION_CODE = 101;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to provide txt_header_name, back, edit_search and recyclerview; the A/V,
        // camera and DVD selection screens load this same layout.
        setContentView(R.layout.activity_select_tv);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        context = this;

        // FLAG_FULLSCREEN hides the status bar while this window is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        txt_header_name = findViewById(R.id.txt_header_name);
        txt_header_name.setText("Select AC Brand ");

        // img_back and back below are both found by R.id.back, so they are one view: this
        // reference is resized and the other one gets the click listener.
        img_back = findViewById(R.id.back);
        edit_search = findViewById(R.id.edit_search);

        HelperResizer.getheightandwidth(this);
        HelperResizer.setHeight(1080);
        HelperResizer.setSize(img_back, 60, 52, true);
        HelperResizer.setSize(edit_search, 999, 110, true);

        // Asks only when the permission is currently denied; the request is asynchronous, so
        // onCreate carries on and the answer arrives later in onRequestPermissionsResult.
        checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, STORAGE_PERMISSION_CODE);

        recyclerview = findViewById(R.id.recyclerview);
        back = findViewById(R.id.back);
        // A fixed size lets the RecyclerView skip re-measuring itself when the adapter's contents
        // change, such as after each filter result.
        recyclerview.setHasFixedSize(true);
        // Two columns: the 37 brands from addRemote fill 18 full rows and leave one entry alone in
        // row 19.
        recyclerview.setLayoutManager(new GridLayoutManager(this,2));

        // search_src_text is the text field inside the AppCompat SearchView; looking it up through
        // edit_search restyles only this search box.
        TextView searchText = edit_search.findViewById(R.id.search_src_text);
        searchText.setTextColor(Color.WHITE);
        searchText.setHint("     Search here");
        searchText.setHintTextColor(Color.WHITE);

        edit_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Expands the SearchView when its body is tapped, so the text field opens and not
                // just the icon.
                edit_search.onActionViewExpanded();
            }
        });

        edit_search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The filter runs off the main thread and publishes its results back on it, so the
                // grid updates shortly after each keystroke; the adapter exists by then because
                // addRemote runs before onCreate returns.
                selectACAdapter.getFilter().filter(newText);

                return false;
            }
        });

        // Runs after the RecyclerView and its layout manager are set up, because it attaches the
        // adapter to that view.
        addRemote();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Adds the names in list order and builds the adapter over the list; a second call would
     * append all 37 names again and replace the adapter.
     */
    public void addRemote(){



        fenriVioList.add(new RemotelistModel("Americool"));

        fenriVioList.add(new RemotelistModel("Bosch"));

        fenriVioList.add(new RemotelistModel("Boss"));

        fenriVioList.add(new RemotelistModel("Carrier"));

        fenriVioList.add(new RemotelistModel("Consul"));

        fenriVioList.add(new RemotelistModel("Daikin"));

        fenriVioList.add(new RemotelistModel("Electra"));

        fenriVioList.add(new RemotelistModel("Electrolux"));

        fenriVioList.add(new RemotelistModel("Gree"));

        fenriVioList.add(new RemotelistModel("Haier"));

        fenriVioList.add(new RemotelistModel("Hisense"));

        fenriVioList.add(new RemotelistModel("Hitachi"));

        fenriVioList.add(new RemotelistModel("Hyundai"));

        fenriVioList.add(new RemotelistModel("LG"));

        fenriVioList.add(new RemotelistModel("Lloyd"));

        fenriVioList.add(new RemotelistModel("M1AC"));

        fenriVioList.add(new RemotelistModel("Midea"));

        fenriVioList.add(new RemotelistModel("Mitsubishi Heavy Industries"));

        fenriVioList.add(new RemotelistModel("Multi Jocker"));

        fenriVioList.add(new RemotelistModel("National"));

        // The leading space is stored as part of the name, as is the trailing space in "Panasonic
        // " below.
        fenriVioList.add(new RemotelistModel(" O General"));

        fenriVioList.add(new RemotelistModel("Onida"));

        fenriVioList.add(new RemotelistModel("Other"));


        fenriVioList.add(new RemotelistModel("Panasonic "));

        fenriVioList.add(new RemotelistModel("PhilcoAir Cleanerlon"));

        fenriVioList.add(new RemotelistModel("Samsung"));

        fenriVioList.add(new RemotelistModel("Sanyo"));

        fenriVioList.add(new RemotelistModel("Sharp"));

        fenriVioList.add(new RemotelistModel("Toshiba"));

        fenriVioList.add(new RemotelistModel("Toyotomi"));

        fenriVioList.add(new RemotelistModel("Trane"));

        fenriVioList.add(new RemotelistModel("United"));

        fenriVioList.add(new RemotelistModel("Vestel"));

        fenriVioList.add(new RemotelistModel("Videcon"));

        fenriVioList.add(new RemotelistModel("Voltas"));

        fenriVioList.add(new RemotelistModel("Whirlpool"));

        fenriVioList.add(new RemotelistModel("York"));

        selectACAdapter = new SelectACAdapter( this, fenriVioList);


        recyclerview.setAdapter(selectACAdapter);
    }

    /**
     * checkSelfPermission returns either PERMISSION_GRANTED or PERMISSION_DENIED, so the request
     * goes out only in the denied case.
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

        // The result array can be empty when the request is interrupted, so index 0 is read only
        // after the length check.
        if (requestCode == STORAGE_PERMISSION_CODE && grantResults.length > 0) {
            int permission1 = grantResults[0];
        }

    }

}
