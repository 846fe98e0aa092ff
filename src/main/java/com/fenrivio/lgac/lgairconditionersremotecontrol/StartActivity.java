package com.fenrivio.lgac.lgairconditionersremotecontrol;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivio.lgac.lgairconditionersremotecontrol.Model.TinyDB;
import com.fenrivio.lgac.lgairconditionersremotecontrol.adapter.Myremoteadapter;

/**
 * The launcher: Start opens the categories, and the list below it shows the saved remotes. The
 * list is read again each time the screen comes to the front and written back when it leaves, so
 * a remote deleted here stays deleted.
 */
public class StartActivity extends AppCompatActivity {

    TinyDB tinyDB;
    RecyclerView recycler_my_remote;
    Myremoteadapter myremoteadapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        tinyDB = new TinyDB(this);

        recycler_my_remote = findViewById(R.id.recycler_my_remote);
        recycler_my_remote.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.btn_start).setOnClickListener(v ->
                startActivity(new Intent(StartActivity.this, MainActivity.class)));
    }

    @Override
    public void onResume() {
        super.onResume();
        myremoteadapter = new Myremoteadapter(this, tinyDB.getAdListObject_SaveModel(TinyDB.SAVED_REMOTES));
        recycler_my_remote.setAdapter(myremoteadapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        tinyDB.putAdListObject(TinyDB.SAVED_REMOTES, myremoteadapter.saveRemoteModels);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(StartActivity.this, ExitActivity.class));
    }
}
