/*
 * Lets the user name a remote, saves it as a favourite and then opens the matching remote screen.
 * On creation it reads the launch intent, fills the name box and loads one JSON remote entry into
 * currentRemote. That entry comes from asset data when the intent has a "data" extra and from
 * storage otherwise. Tapping pair_data with a non-empty name runs save_remote1, which writes
 * currentRemote into a Favourites folder in internal storage and, on success, passes the intent
 * extras on to an activity chosen by the "type" extra. onResume asks for storage permission and,
 * for the storage source, restarts the app when the expected remote files are missing.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenrivio.lgac.lgairconditionersremotecontrol.util.Share;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

/**
 * The live instance is published in the static pairedActivity from onCreate until onDestroy, so
 * other code can reach it while it exists.
 */
public class PairedActivity extends AppCompatActivity {
    String TAG = "PAIREDACTIVITY";
    /**
     * Clickable view whose click validates the typed name and starts the save.
     */
    LinearLayout pair_data;
    EditText ed_device_name;
    /**
     * Remote entry loaded in initViews and written out by save_remote1; it stays null if loading
     * threw, and the save then fails.
     */
    JSONObject currentRemote = null;
    /**
     * Holds the "remote" intent extra, not the "remote_name" extra, which is read directly from
     * the intent wherever it is needed.
     */
    String remote_name;
    /**
     * The same "index" extra selects both the array entry and the key inside it when loading, and
     * it is also put into the saved file name.
     */
    int index;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Layout, views and intent data are set up in this order because initViews writes into the
        // views that findViews has just looked up.
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_paired);
        FrameLayout ad_holder = findViewById(R.id.fl_adplaceholder);
        // Fills the placeholder frame with an ad before the rest of the screen is built.
        NativeAdvanceHelper.loadAd(this, ad_holder);

        findViews();
        initViews();
        // Published only after initViews, so any code reaching the instance through this static
        // sees loaded views and remote data.
        pairedActivity = this;

        ImageView back = findViewById(R.id.id_back);
        TextView textView = findViewById(R.id.t33);
        TextView title = findViewById(R.id.tr1);
        back.setOnClickListener(new PairedActivity.clickBack());

        HelperResizer.getheightandwidth(this);
        HelperResizer.setHeight(1080);
        HelperResizer.setSize(back, 60, 52, true);
        HelperResizer.setSize(ed_device_name, 900, 100, true);
        HelperResizer.setSize(pair_data, 340, 120, true);

    }

    /**
     * Back icon handler; it goes through onBackPressed, so it behaves like the system back button.
     */
    class clickBack implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

    private void findViews() {
        pair_data = findViewById(R.id.pair_data);
        ed_device_name = findViewById(R.id.ed_device_name);
    }

    private void initViews() {
        // All values come from the launch intent, and "index" defaults to 0 when it is absent.
        Log.d(TAG, "intViews:get_index: " + getIntent().getIntExtra("index", 0));
        index = getIntent().getIntExtra("index", 0);
        Log.d(TAG, "intViews:get_remote: " + getIntent().getStringExtra("remote"));
        remote_name = getIntent().getStringExtra("remote");

        Log.d(TAG, "intViews:get_device_ename: " + getIntent().getStringExtra("devicename"));
        // The prefilled name comes from the "devicename" extra, and the next line moves the cursor
        // to its end so typing continues after it.
        ed_device_name.setText(getIntent().getStringExtra("devicename"));
        ed_device_name.setSelection(ed_device_name.length());
        // The mere presence of "data" selects the asset source; its value is not read here.
        // onResume and next_activity make the same check.
        if (getIntent().hasExtra("data")) {
            Log.e(TAG, "From :Asstes");
            Log.d(TAG, "intViews: " + index);
            // Passing index twice means entry N is read under key "N"; for example, index 3 loads
            // element 3 of the array and then its field "3".
            loadCurrentRemote(remote_name, index, index);
        } else {
            Log.e(TAG, "From :Storage");
            loadCurrentRemoteStorage(remote_name, index, index);
        }

        pair_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Only an empty box is rejected, so a name of spaces still passes.
                if (ed_device_name.getText().length() > 0) {
                    Log.d(TAG, "onClick:get_remoat_name " + getIntent().getStringExtra("remote"));
                    new PairedActivity.save_remote1(getIntent().getStringExtra("remote_name") + "@" +
                            ed_device_name.getText().toString() + "@" +
                            getIntent().getStringExtra("remote").replace(".txt", "") + "_" +
                            getIntent().getIntExtra("index", 0) + ".txt").execute();


                } else {
                    Toast.makeText(PairedActivity.this, "Please enter device name", Toast.LENGTH_SHORT).show();

                }


            }
        });
    }

    /**
     * Writes currentRemote to a file off the main thread and then opens the next screen.
     * onPreExecute must run first because it sets path, which doInBackground reads.
     */
    @SuppressLint("StaticFieldLeak")
    public class save_remote1 extends AsyncTask<Void, Void, Void> {

        /**
         * Bare file name built by the pair_data click handler; the folder is added in
         * doInBackground.
         */
        String fileName;

        save_remote1(String fileName) {
            this.fileName = fileName;
        }

        String path;
        ProgressDialog progressDialog;
        File favpath;
        ContextWrapper contextWrapper;
        /**
         * Name of the written file, passed on as the "file" extra by next_activity.
         */
        String name;
        /**
         * Set by doInBackground and read in onPostExecute to choose between an error toast and the
         * next screen.
         */
        Boolean crash = false;

        @Override
        public Void doInBackground(Void... voids) {


            try {
                favpath = new File(path);
                Log.d(TAG, "doInBackground:favpath " + favpath);
                if (!favpath.exists()) {
                    // mkdir creates only the last folder level; the files directory above it is
                    // supplied by the platform.
                    favpath.mkdir();
                }
                // The file is placed directly inside Favourites, and its name keeps the "@"
                // separators from the click handler.
                File file1 = new File(favpath, fileName);
                name = file1.getName();
                Log.d(TAG, "doInBackground: " + currentRemote.toString());
                Log.d(TAG, "doInBackground:filename " + favpath);
                Log.d(TAG, "doInBackground:filename " + file1);
                writeToFile(currentRemote.toString(), favpath, file1);
                crash = false;
            } catch (Exception e) {
                e.printStackTrace();
                crash = true;
                finish();
            }


            return null;
        }

        @Override
        public void onPreExecute() {
            // The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(PairedActivity.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();


            contextWrapper = new ContextWrapper(getApplicationContext());
            // Favourites lives in the app's internal files directory, and the trailing slash is
            // harmless because File normalises the path.
            path = contextWrapper.getFilesDir().getAbsolutePath() + "/Favourites/";
            Log.d(TAG, "onPreExecute: path" + path);


        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The dialog is dismissed before the outcome is checked, so it closes on both success
            // and failure.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            Log.d("file", "file :favpath" + favpath);

            // Recreates the folder if it is missing before its contents are listed.
            if (favpath.exists()) {
                Log.d(TAG, "intViews: Exist");
            } else {
                Log.d(TAG, "intViews: Not Exist");
                favpath.mkdir();
            }

            File[] files = favpath.listFiles();


            Log.d("files", "files:listfile=" + files);

            // Lists every favourite currently saved to the log, including the one just written.
            for (File file : files) {
                Log.d(TAG, "onPostExecute: " + file.getName());

            }

            // The next screen opens only when the remote was saved.
            if (crash) {
                Toast.makeText(PairedActivity.this, "Your remote not save ", Toast.LENGTH_SHORT).show();
            } else {
                next_activity();
            }

        }

        /**
         * Matches the "type" extra without regard to case against TV, STB, AC, Camera, Projector,
         * DVD and AV Receiver, and starts the matching remote activity. When "type" is absent or
         * matches none of these, no activity is started.
         */
        private void next_activity() {

            if (getIntent() != null && getIntent().hasExtra("type") && getIntent().getStringExtra("type").equalsIgnoreCase("TV")) {
                Intent intent;
                intent = new Intent(PairedActivity.this, TvremoteActivity.class);
                // Every branch sends the same extras. The incoming "remote_name" is renamed to
                // "Company", while the outgoing "remote_name" carries the typed device name.
                intent.putExtra("index", getIntent().getIntExtra("index", 0));
                intent.putExtra("remote", getIntent().getStringExtra("remote"));
                intent.putExtra("remote_name", ed_device_name.getText().toString());
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));
                intent.putExtra("folder", getIntent().getStringExtra("folder"));
                // name is set in doInBackground only after the file path is built; this method
                // runs only when crash is false.
                intent.putExtra("file", name);
                Log.d(TAG, "next_activity:index: " + getIntent().getIntExtra("index", 0));
                Log.d(TAG, "next_activity:remote: " + getIntent().getStringExtra("remote"));
                Log.d(TAG, "next_activity:remote_name: " + ed_device_name.getText().toString());
                Log.d(TAG, "next_activity:Company: " + getIntent().getStringExtra("remote_name"));
                Log.d(TAG, "next_activity:folder: " + getIntent().getStringExtra("folder"));
                Log.d(TAG, "next_activity:file: " + name);
                // The source marker is passed on with the fixed value "fromassets", so the next
                // screen can tell the source apart with the same hasExtra check.
                if (getIntent().hasExtra("data")) {
                    Log.d(TAG, "next_activity: datafromassets");
                    intent.putExtra("data", "fromassets");
                }
                startActivity(intent);
            } else if (getIntent() != null && getIntent().hasExtra("type") && getIntent().getStringExtra("type").equalsIgnoreCase("STB")) {
                Intent intent;
                intent = new Intent(PairedActivity.this, STBremoteActivity.class);
                intent.putExtra("index", getIntent().getIntExtra("index", 0));
                intent.putExtra("remote", getIntent().getStringExtra("remote"));
                intent.putExtra("remote_name", ed_device_name.getText().toString());
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));
                intent.putExtra("folder", getIntent().getStringExtra("folder"));
                intent.putExtra("file", name);
                Log.d(TAG, "next_activity:index: " + getIntent().getIntExtra("index", 0));
                Log.d(TAG, "next_activity:remote: " + getIntent().getStringExtra("remote"));
                Log.d(TAG, "next_activity:remote_name: " + ed_device_name.getText().toString());
                Log.d(TAG, "next_activity:Company: " + getIntent().getStringExtra("remote_name"));
                Log.d(TAG, "next_activity:folder: " + getIntent().getStringExtra("folder"));
                Log.d(TAG, "next_activity:file: " + name);
                if (getIntent().hasExtra("data")) {
                    Log.d(TAG, "next_activity: datafromassets");
                    intent.putExtra("data", "fromassets");
                }
                startActivity(intent);
            } else if (getIntent() != null && getIntent().hasExtra("type") && getIntent().getStringExtra("type").equalsIgnoreCase("AC")) {
                Intent intent;
                intent = new Intent(PairedActivity.this, FenriVioActivity.class);
                intent.putExtra("index", getIntent().getIntExtra("index", 0));
                intent.putExtra("remote", getIntent().getStringExtra("remote"));
                intent.putExtra("remote_name", ed_device_name.getText().toString());
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));
                intent.putExtra("folder", getIntent().getStringExtra("folder"));
                intent.putExtra("file", name);
                Log.d(TAG, "next_activity:index: " + getIntent().getIntExtra("index", 0));
                Log.d(TAG, "next_activity:remote: " + getIntent().getStringExtra("remote"));
                Log.d(TAG, "next_activity:remote_name: " + ed_device_name.getText().toString());
                Log.d(TAG, "next_activity:Company: " + getIntent().getStringExtra("remote_name"));
                Log.d(TAG, "next_activity:folder: " + getIntent().getStringExtra("folder"));
                Log.d(TAG, "next_activity:file: " + name);
                if (getIntent().hasExtra("data")) {
                    Log.d(TAG, "next_activity: datafromassets");
                    intent.putExtra("data", "fromassets");
                }
                startActivity(intent);
            } else if (getIntent() != null && getIntent().hasExtra("type") && getIntent().getStringExtra("type").equalsIgnoreCase("Camera")) {
                Intent intent;
                intent = new Intent(PairedActivity.this, CamaraRemoteActivity.class);
                intent.putExtra("index", getIntent().getIntExtra("index", 0));
                intent.putExtra("remote", getIntent().getStringExtra("remote"));
                intent.putExtra("remote_name", ed_device_name.getText().toString());
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));
                intent.putExtra("folder", getIntent().getStringExtra("folder"));
                intent.putExtra("file", name);
                Log.d(TAG, "next_activity:index: " + getIntent().getIntExtra("index", 0));
                Log.d(TAG, "next_activity:remote: " + getIntent().getStringExtra("remote"));
                Log.d(TAG, "next_activity:remote_name: " + ed_device_name.getText().toString());
                Log.d(TAG, "next_activity:Company: " + getIntent().getStringExtra("remote_name"));
                Log.d(TAG, "next_activity:folder: " + getIntent().getStringExtra("folder"));
                Log.d(TAG, "next_activity:file: " + name);
                if (getIntent().hasExtra("data")) {
                    Log.d(TAG, "next_activity: datafromassets");
                    intent.putExtra("data", "fromassets");
                }
                startActivity(intent);
            } else if (getIntent() != null && getIntent().hasExtra("type") && getIntent().getStringExtra("type").equalsIgnoreCase("Projector")) {
                Intent intent;
                intent = new Intent(PairedActivity.this, ProjRemoteActivity.class);
                intent.putExtra("index", getIntent().getIntExtra("index", 0));
                intent.putExtra("remote", getIntent().getStringExtra("remote"));
                intent.putExtra("remote_name", ed_device_name.getText().toString());
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));
                intent.putExtra("folder", getIntent().getStringExtra("folder"));
                intent.putExtra("file", name);
                Log.d(TAG, "next_activity:index: " + getIntent().getIntExtra("index", 0));
                Log.d(TAG, "next_activity:remote: " + getIntent().getStringExtra("remote"));
                Log.d(TAG, "next_activity:remote_name: " + ed_device_name.getText().toString());
                Log.d(TAG, "next_activity:Company: " + getIntent().getStringExtra("remote_name"));
                Log.d(TAG, "next_activity:folder: " + getIntent().getStringExtra("folder"));
                Log.d(TAG, "next_activity:file: " + name);
                if (getIntent().hasExtra("data")) {
                    Log.d(TAG, "next_activity: datafromassets");
                    intent.putExtra("data", "fromassets");
                }
                startActivity(intent);
            } else if (getIntent() != null && getIntent().hasExtra("type") && getIntent().getStringExtra("type").equalsIgnoreCase("DVD")) {
                Intent intent;
                intent = new Intent(PairedActivity.this, DvdRemoteActivity.class);
                intent.putExtra("index", getIntent().getIntExtra("index", 0));
                intent.putExtra("remote", getIntent().getStringExtra("remote"));
                intent.putExtra("remote_name", ed_device_name.getText().toString());
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));
                intent.putExtra("folder", getIntent().getStringExtra("folder"));
                intent.putExtra("file", name);
                Log.d(TAG, "next_activity:index: " + getIntent().getIntExtra("index", 0));
                Log.d(TAG, "next_activity:remote: " + getIntent().getStringExtra("remote"));
                Log.d(TAG, "next_activity:remote_name: " + ed_device_name.getText().toString());
                Log.d(TAG, "next_activity:Company: " + getIntent().getStringExtra("remote_name"));
                Log.d(TAG, "next_activity:folder: " + getIntent().getStringExtra("folder"));
                Log.d(TAG, "next_activity:file: " + name);
                if (getIntent().hasExtra("data")) {
                    Log.d(TAG, "next_activity: datafromassets");
                    intent.putExtra("data", "fromassets");
                }
                startActivity(intent);
            } else if (getIntent() != null && getIntent().hasExtra("type") && getIntent().getStringExtra("type").equalsIgnoreCase("AV Receiver")) {
                Intent intent;
                intent = new Intent(PairedActivity.this, AVRemoteActivity.class);
                intent.putExtra("index", getIntent().getIntExtra("index", 0));
                intent.putExtra("remote", getIntent().getStringExtra("remote"));
                intent.putExtra("remote_name", ed_device_name.getText().toString());
                intent.putExtra("Company", getIntent().getStringExtra("remote_name"));
                intent.putExtra("folder", getIntent().getStringExtra("folder"));
                intent.putExtra("file", name);
                Log.d(TAG, "next_activity:index: " + getIntent().getIntExtra("index", 0));
                Log.d(TAG, "next_activity:remote: " + getIntent().getStringExtra("remote"));
                Log.d(TAG, "next_activity:remote_name: " + ed_device_name.getText().toString());
                Log.d(TAG, "next_activity:Company: " + getIntent().getStringExtra("remote_name"));
                Log.d(TAG, "next_activity:folder: " + getIntent().getStringExtra("folder"));
                Log.d(TAG, "next_activity:file: " + name);
                if (getIntent().hasExtra("data")) {
                    Log.d(TAG, "next_activity: datafromassets");
                    intent.putExtra("data", "fromassets");
                }
                startActivity(intent);
            }


        }
    }

    /**
     * Loads from the asset source, using the "remote_name" and "folder" extras to locate the JSON.
     * The remote argument is not used here.
     */
    private void loadCurrentRemote(String remote, int entryIndex, int keyIndex) {

        try {
            // Share's result is indexed with entryIndex, and that element's field named by
            // keyIndex as text becomes the current remote. Any failure leaves currentRemote
            // unchanged.
            currentRemote = Share.getJSONObjectFromFile(this, getIntent().getStringExtra("remote_name"), getIntent().getStringExtra("folder")).getJSONObject(entryIndex).getJSONObject(String.valueOf(keyIndex));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads from the storage source, locating the JSON by the remote argument and the "folder"
     * extra. It picks the entry the same way as loadCurrentRemote.
     */
    private void loadCurrentRemoteStorage(String remote, int entryIndex, int keyIndex) {

        try {
            currentRemote = Share.getJSONObjectFromFileStorage(this, remote, getIntent().getStringExtra("folder")).getJSONObject(entryIndex).getJSONObject(String.valueOf(keyIndex));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only if the static still points at this instance, so an instance created later
        // is not wiped out.
        if (pairedActivity == this) {
            pairedActivity = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Reached both from the system back button and from clickBack; it only applies the default
     * behaviour.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, and the permission prompt appears only while the permission is
        // denied.
        checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, STORAGE_PERMISSION_CODE);
        if (getIntent() != null) {
            // The asset source needs no files on disk, and its early return also skips the ad
            // check at the end of this method.
            if (getIntent().hasExtra("data")) {
                Log.e("from", "Asstes");
                return;
            } else {
                Log.e("from", "Storage");
                // folder and remote are joined with nothing between them, under the app's external
                // files directory.
                File remoteFile = new File(getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes/Unzip/"
                        + getIntent().getStringExtra("folder") + getIntent().getStringExtra("remote"));
                if (!remoteFile.exists()) {
                    // A missing remote file or a missing ac.zip each trigger Share.RestartApp.
                    Share.RestartApp(this);
                }
                File zipFile = new File(getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes/ac.zip");
                if (!zipFile.exists()) {
                    Share.RestartApp(this);
                }
            }
        }
        // Ads are requested again only when the application reports none loaded.
        if (!MyApplication.getInstance().isLoaded()) {
            MyApplication.getInstance().LoadAds();
        }
    }


    /**
     * Creates the folder tree with mkdirs, replaces any existing file and writes the text with the
     * platform default charset.
     */
    public void writeToFile(String data,
                            File path, File file) throws IOException {
        if (!path.exists()) {
            path.mkdirs();
        }

        try {
            if (file.exists()) {
                // Deleting first means the file holds only the new data, never leftovers from an
                // older, longer save.
                file.delete();
            }
            file.createNewFile();
            BufferedOutputStream buf = new BufferedOutputStream(new FileOutputStream(file));
            buf.write(data.getBytes());
            buf.flush();
            buf.close();
        } catch (IOException e) {
            // Reaches doInBackground, which reports the failed save.
            throw e;
        } catch (Exception e) {
            // Exceptions other than IOException are only logged, so the save then counts as
            // successful.
            e.printStackTrace();

            Log.d(TAG, "writeToFile: " + e.toString());
        }
    }


    /**
     * requestCode comes back to onRequestPermissionsResult, which matches it against
     * STORAGE_PERMISSION_CODE.
     */
    private void checkPermission(String permission, int requestCode) {

        // The request is made only when the permission is not yet granted.
        if (ContextCompat.checkSelfPermission(PairedActivity.this, permission) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(PairedActivity.this, new String[]{permission}, requestCode);
        }
    }

    /**
     * Request code used by onResume and checked in onRequestPermissionsResult.
     */
    public static final int STORAGE_PERMISSION_CODE = 101;
    /**
     * Holds the current instance, as set in onCreate and cleared in onDestroy.
     */
    public static PairedActivity pairedActivity;


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for other request codes go only to the superclass call above.
        if (requestCode == STORAGE_PERMISSION_CODE) {
            if (grantResults.length > 0) {
                // Only the first entry is read, matching the single permission that
                // checkPermission requests.
                int resultforStorage = grantResults[0];

            }
        }
    }
}
