/*
 * Runs the screen shown before RemoteActivity. It reports how many remotes were found for the
 * chosen brand, taking the count as the length of the JSON read from assets when a "data" extra is
 * present and from external storage otherwise. It also shows instructions built from the "type"
 * extra. The start button forwards the selection extras to RemoteActivity and ignores repeated
 * taps that come too fast. On the storage path, onResume restarts the app when the unpacked remote
 * file or the downloaded zip is missing.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrivio.lgac.lgairconditionersremotecontrol.util.Share;

import java.io.File;

public class ConnectingToTVActivity extends AppCompatActivity {
    String TAG = "Connecting_to_tv";
    ImageView letsStart, back;
    TextView text_type;
    TextView text_type_responce;
    TextView tvremotesize;
    LinearLayout liner_background;
    /**
     * Stays 0 when loading fails, so the text then reads "We found 0 remotes".
     */
    int remote_size;
    TextView header_text;
    private FrameLayout adContainerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_connectiong_to_t_v);
        letsStart = findViewById(R.id.next);
        text_type = findViewById(R.id.text_type);
        text_type_responce = findViewById(R.id.text_type_responce);
        tvremotesize = findViewById(R.id.tvremotesize);
        liner_background = findViewById(R.id.liner_background);
        header_text = findViewById(R.id.header_text);
        back = findViewById(R.id.back);

        header_text.setText(getIntent().getStringExtra("remote_name") + " Remote");

        HelperResizer.getheightandwidth(ConnectingToTVActivity.this);
        HelperResizer.setHeight(1080);
        HelperResizer.setSize(back, 60, 52, true);
        HelperResizer.setSize(liner_background, 1008, 968, true);
        HelperResizer.setSize(letsStart, 380, 120, true);

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

        letsStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore taps that come within a second of the previous one.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                // The time is recorded only for taps that are accepted. For example, after a tap
                // accepted at 5000 ms, a tap at 5600 ms is ignored and a tap at 6100 ms goes
                // through.
                mLastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(ConnectingToTVActivity.this, RemoteActivity.class);
                intent.putExtra("remote", getIntent().getStringExtra("remote"));
                intent.putExtra("folder", getIntent().getStringExtra("folder"));
                intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
                intent.putExtra("type", getIntent().getStringExtra("type"));
                // Only the presence of "data" is passed on: RemoteActivity always receives the
                // literal "fromassets", whatever the original value was.
                if (getIntent().hasExtra("data")) {
                    intent.putExtra("data", "fromassets");
                }
                startActivity(intent);
                Log.d(TAG, " remotename:" + getIntent().getStringExtra("remote"));
                Log.d(TAG, "folder: " + getIntent().getStringExtra("folder"));
                Log.d(TAG, "type :" + getIntent().getStringExtra("type"));
                Log.d(TAG, "data: " + getIntent().getStringExtra("data"));
                Log.d(TAG, "remote: " + getIntent().getStringExtra("remote_name"));
            }
        });

        // The "data" extra decides the source: assets when present, the app's external storage
        // otherwise. Both paths set remote_size before the text below uses it.
        if (getIntent().hasExtra("data")) {
            Log.e("from", "Asstes1" + getIntent().hasExtra("data"));
            Log.e("from", "Asstes1" + getIntent().getStringExtra("remote"));
            loadCurrentRemote(getIntent().getStringExtra("remote"));
        } else {
            Log.e("from", "Storage");
            loadCurrentRemoteStorage(getIntent().getStringExtra("remote"));
        }

        // The toast only warns the user; the screen still loads and the start button still works.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR)) {
            Toast.makeText(this, "Device Not Supported", Toast.LENGTH_SHORT).show();
        }
        Log.d("Remotesize", "onCreate: " + remote_size);
        tvremotesize.setText("" + "We found" + " " + remote_size + " remotes for your " + getIntent().getStringExtra("remote_name") + " " + getIntent().getStringExtra("type"));
        text_type.setText("Point the remote at " + getIntent().getStringExtra("type") + " and tap the button.");
        text_type_responce.setText("Make sure " + getIntent().getStringExtra("type") + " responds. ");
    }

    /**
     * Counts the entries read through Share.getJSONObjectFromFile, using the "remote_name" and
     * "folder" extras. A failure is printed and leaves remote_size unchanged.
     */
    private void loadCurrentRemote(String file) {
        try {
            Log.d("assdfg", "data_from_assesst1 " + getIntent().getStringExtra("folder"));
            Log.d("assdfg", "data_from_assesst1str " + getIntent().getStringExtra("remote_name"));

            remote_size = Share.getJSONObjectFromFile(ConnectingToTVActivity.this, getIntent().getStringExtra("remote_name"), getIntent().getStringExtra("folder")).length();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads through the storage variant, using the "remote" extra passed in and the "folder"
     * extra, and counts the entries.
     */
    private void loadCurrentRemoteStorage(String file) {
        try {
            remote_size = Share.getJSONObjectFromFileStorage(ConnectingToTVActivity.this, file, getIntent().getStringExtra("folder")).length();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the storage path checks files; the assets path just logs.
        if (getIntent().hasExtra("data")) {
            Log.e("from", "Asstes2" + getIntent().hasExtra("data"));
        } else {
            Log.e("from", "Storage");
            // Restart the app when the unpacked remote files are missing.
            // folder and remote are joined with no separator, so any slash between them has to be
            // part of the folder extra.
            File remoteFile = new File(getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes/Unzip/" + getIntent().getStringExtra("folder") + getIntent().getStringExtra("remote") + "");
            if (remoteFile.exists()) {
            } else {
                Share.RestartApp(ConnectingToTVActivity.this);
            }
            // The zip is checked at a fixed path under the same external files directory. This
            // check runs separately from the one above, so each missing file leads to its own
            // restart call.
            File zipFile = new File(getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes/ac.zip");
            if (zipFile.exists()) {
            } else {
                Share.RestartApp(ConnectingToTVActivity.this);
            }
        }
    }

    /**
     * Starts at 0, so the first tap goes through once the device has been up for at least a
     * second.
     */
    public long mLastClickTime = 0;

}
