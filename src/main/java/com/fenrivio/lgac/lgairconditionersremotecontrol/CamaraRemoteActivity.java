/*
 * Runs a camera remote screen: it loads a JSON object that maps button tags to infrared code
 * strings, and on each button tap it sends the matching code and vibrates the phone. onCreate sets
 * up the ad banner, view sizes and an infrared transmitter of the detected type. It then loads the
 * remote in one of two ways: from the "file" extra, which also records the remote through tinyDB,
 * or from a saved file at the "index" extra. The tap handler and sendIRCode both rely on that
 * loaded object. The transmitter is started in onResume and stopped in onDestroy.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrivio.lgac.lgairconditionersremotecontrol.Model.SaveRemoteModel;
import com.fenrivio.lgac.lgairconditionersremotecontrol.Model.TinyDB;
import com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.InfraRed;
import com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.patterns.PatternAdapter;
import com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.patterns.PatternConverter;
import com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.patterns.PatternType;
import com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.transmit.TransmitterType;
import com.fenrivio.lgac.lgairconditionersremotecontrol.util.Share;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

import org.json.JSONObject;

public class CamaraRemoteActivity extends AppCompatActivity {

    String TAG = "CAMARAREMOTEACTIVITY:";
    TextView id_header;
    /**
     * Maps button tags to code strings. It stays null if neither load succeeds; onClick then
     * throws inside its try, so only the vibration happens.
     */
    JSONObject currentRemote = null;
    ImageView id_back;
    InfraRed infraRed;
    PatternAdapter patternAdapter;
    TinyDB tinyDB;
    ArrayList<SaveRemoteModel> saveRemoteModels = new ArrayList<>();
    /**
     * Chooses the vibration length in onClick, 50 ms when true and 5 ms when false, and is flipped
     * by tapping the remote icon.
     */
    boolean vibratoronoff = true;
    ImageView img_remote_icon;
    Vibrator vibrator;
    int index;
    String remote_name;
    private AdView adView;
    private FrameLayout adContainerView;
    ImageView img_camara;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camara_remote);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        admobBanner();
        id_back = findViewById(R.id.id_back);
        img_camara = findViewById(R.id.img_camara);
        HelperResizer.getheightandwidth(CamaraRemoteActivity.this);
        HelperResizer.setHeight(1080);
        HelperResizer.setSize(id_back, 60, 52, true);
        HelperResizer.setSize(img_camara, 250, 267, true);
        HelperResizer.setSize(findViewById(R.id.img_remote_icon), 70, 60, true);
        img_remote_icon = findViewById(R.id.img_remote_icon);
        img_remote_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the flag and swaps the icon to match: vibrate_mobile while true,
                // regular_mobile while false.
                if (vibratoronoff) {
                    vibratoronoff = false;
                    img_remote_icon.setImageResource(R.drawable.regular_mobile);
                } else {
                    vibratoronoff = true;
                    img_remote_icon.setImageResource(R.drawable.vibrate_mobile);
                }
            }
        });

        id_header = findViewById(R.id.id_header);

        tinyDB = new TinyDB(CamaraRemoteActivity.this);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The detected transmitter type is used both to create the transmitter and to build the
        // pattern adapter, so that sendIRCode hands the transmitter info built for that same type.
        infraRed = new InfraRed(getApplication());
        TransmitterType type = infraRed.detect();
        infraRed.createTransmitter(type);
        patternAdapter = new PatternAdapter(type);
        id_header.setText(getIntent().getStringExtra("remote_name"));
        // This bundle is only written to the log; nothing else reads it.
        Bundle params = new Bundle();
        params.putString("content_type", getIntent().getStringExtra("Company") + "==" + getIntent().getStringExtra("remote"));
        params.putString("Company", getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0));
        Log.e(TAG, "TV_Remote_Data" + "params_for_tvremote" + params);
        index = getIntent().getIntExtra("index", 0);

        remote_name = getIntent().getStringExtra("remote");
        // Without the "filenamefrommyremote" extra, the remote comes from the "file" extra and is
        // added to the saved list under "CAMERA". With it, the remote is read from that saved file
        // and the "foldername" extra, and nothing is added.
        if (getIntent().getStringExtra("filenamefrommyremote") == null) {
            loadCurrentRemote(getIntent().getStringExtra("file"));
            tinyDB.addSavedRemote(saveRemoteModels, getIntent(), "CAMERA");
        } else {
            loadCurrentRemotefrommyremote(CamaraRemoteActivity.this, getIntent().getStringExtra("filenamefrommyremote"), getIntent().getStringExtra("foldername"));
        }
        // Finds the same view again as at the start of onCreate and attaches the back action to
        // it.
        id_back = findViewById(R.id.id_back);
        id_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Uses the tapped view's tag as the key and sends the code only when the key exists and its
     * value is not empty. Any exception, such as a null tag or a null currentRemote, is printed
     * and skipped. The vibration runs after that in every case.
     */
    public void onClick(View v) {

        try {
            if (currentRemote.has(v.getTag().toString())) {
                if (!currentRemote.getString(v.getTag().toString()).equalsIgnoreCase("")) {
                    Log.d("REMOTE_CLICK", "onClick:1 " + v.getTag().toString());
                    Log.d("REMOTE_CLICK", "onClick:2 " + currentRemote.getString(v.getTag().toString()));
                    Log.d("REMOTE_CLICK", "onClick:3 " + currentRemote.getString(v.getTag().toString()));
                    sendIRCode(currentRemote.getString(v.getTag().toString()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (vibratoronoff) {
            vibrator.vibrate(50);
        } else {
            vibrator.vibrate(5);
        }
    }

    private void loadCurrentRemote(String file) {
        try {
            Log.d(TAG, "loadCurrentRemote: " + file);
            currentRemote = Share.getRemote(this, file);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    private void loadCurrentRemotefrommyremote(Context context, String path, String folder) {
        try {
            Log.d("TV_REMOTE_ACTIVITY", "loadCurrentRemotefrommyfile: " + path);

            // Takes element "index" from the parsed file, then the object stored in it under the
            // same number as a string. For example, index 2 reads element 2 and then its key "2".
            currentRemote = Share.getJSONObjectFromFile(context, path, folder).getJSONObject(getIntent().getIntExtra("index", 0)).getJSONObject(String.valueOf(getIntent().getIntExtra("index", 0)));

            Log.d("TV_REMOTE_ACTIVITY", "loadCurrentRemotefrommyfile: " + currentRemote);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the application to load ads again whenever it reports that none are loaded.
        if (!MyApplication.getInstance().isLoaded()) {
            MyApplication.getInstance().LoadAds();
        }
        // The transmitter is started on each resume but stopped only in onDestroy, so it stays
        // started while the screen is paused.
        if (infraRed != null) {
            infraRed.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        if (infraRed != null) {
            infraRed.stop();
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

    @Override
    public void onBackPressed() {

        // Finishes the activity without calling the superclass back handling.
        finish();
    }

    /**
     * Accepts either a Pronto hex string starting with "0000 ", which Share converts to a
     * comma-separated integer string first, or an integer string that is already comma-separated.
     * A number that fails to parse, or a failed transmit, is printed and nothing is sent.
     */
    public void sendIRCode(String input) {
        try {
            if (input.startsWith("0000 ")) {
                input = Share.convertProntoHexStringToIntString(input);
            }
            // For example, "38000,342,171,21" gives frequency 38000 and the pattern [342, 171,
            // 21].
            String[] buff = input.split(",");
            int frequency = 0;

            // The first value is the carrier frequency, the rest is the pulse pattern.
            ArrayList output = new ArrayList();
            for (int i = 0; i < buff.length; i++) {
                if (i == 0) {
                    frequency = Integer.parseInt(buff[0]);
                } else {
                    output.add(buff[i]);
                }
            }
            // Converts the string list into an int array, keeping the order of the values.
            String[] out = (String[]) output.toArray(new String[output.size()]);
            int[] manipulatedPattern = new int[out.length];
            for (int i = 0; i < out.length; i++) {
                manipulatedPattern[i] = Integer.parseInt(out[i]);
            }
            // Tags the pattern as PatternType.Cycles with the parsed frequency, lets the adapter
            // build the transmit info for the detected transmitter type, and sends it.
            infraRed.transmit(patternAdapter.createTransmitInfo(new PatternConverter(PatternType.Cycles, frequency, manipulatedPattern)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a banner ad. The view is shown only in onAdLoaded; the other callbacks do nothing.
     * This must run after setContentView so that the adView lookup finds the view.
     */
    private void admobBanner() {

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

}
