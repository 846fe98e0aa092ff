/*
 * Acts as an infrared TV remote for one remote definition chosen on an earlier screen. onCreate
 * reads intent extras, detects the device's IR transmitter, builds a matching PatternAdapter and
 * loads the button codes into currentRemote. Those codes come either from a file named in "file"
 * or from a saved file inside a folder. Each button press lands in onClick, which looks up the
 * button's tag in currentRemote and hands the code to sendIRCode; sendIRCode parses the frequency
 * and timing pattern and transmits them. The transmitter is started in onResume and stopped in
 * onDestroy, and a banner ad is loaded at start.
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
import java.util.List;

import org.json.JSONObject;

public class TvremoteActivity extends AppCompatActivity {


    TextView id_header;
    ImageView id_back, img_remote_icon;
    /**
     * Pulses on every button press; the pulse length depends on vibratoronoff.
     */
    Vibrator vibrator;
    InfraRed infraRed;
    PatternAdapter patternAdapter;
    String TAG = "TVREMOTEACTIVITY";
    /**
     * Map from button key to IR code for the open remote; it stays null when loading fails, and
     * then presses send nothing but still vibrate.
     */
    JSONObject currentRemote = null;
    String remote_name;
    TinyDB tinyDB;
    ArrayList<SaveRemoteModel> saveRemoteModels = new ArrayList<>();
    /**
     * Copy of the intent's "index" extra, 0 when the extra is absent.
     */
    int index;
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Picks a long (true) or short buzz per press; toggled by tapping the remote icon.
     */
    boolean vibratoronoff = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tvremote);
        admobBanner();
        // Stores the chosen entry in the static Share.indexvalue, defaulting to 0 when the extra
        // is missing.
        Share.indexvalue = getIntent().getIntExtra("index", 0);
        Log.d(TAG, "onCreate: index = " + getIntent().getIntExtra("index", 0));
        id_header = findViewById(R.id.id_header);
        tinyDB = new TinyDB(this);

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        infraRed = new InfraRed(getApplication());
        // detect picks the transmitter type for this device; that same type creates the
        // transmitter and builds patternAdapter, so the transmit info it produces suits the
        // transmitter in use.
        TransmitterType transmitterType = infraRed.detect();

        // create transmitter based on transmitterType
        infraRed.createTransmitter(transmitterType);
        patternAdapter = new PatternAdapter(transmitterType);
        id_header.setText(getIntent().getStringExtra("remote_name"));
        ImageView view = findViewById(R.id.Ok);

        // This bundle combines the Company, remote and index extras but is only logged here.
        Bundle bundle = new Bundle();
        bundle.putString("content_type", getIntent().getStringExtra("Company") + "==" + getIntent().getStringExtra("remote"));
        bundle.putString("Company", getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0));
        Log.e("TV_Remote_Data", "params_for_tvremote" + bundle);


        index = getIntent().getIntExtra("index", 0);
        remote_name = getIntent().getStringExtra("remote");
        // The presence of "filenamefrommyremote" selects the source. Without it, the remote comes
        // from "file" and is recorded through tinyDB.addSavedRemote under "TV". With it, the
        // remote is read from a saved file inside "foldername" and nothing new is recorded.
        if (getIntent().getStringExtra("filenamefrommyremote") == null) {
            Log.d(TAG, "onCreate: loadCurrentRemote");
            loadCurrentRemote(getIntent().getStringExtra("file"));
            tinyDB.addSavedRemote(saveRemoteModels, getIntent(), "TV");
        } else {
            Log.d(TAG, "onCreate: loadCurrentRemotefrommyremote");

            loadCurrentRemotefrommyremote(this, getIntent().getStringExtra("filenamefrommyremote"), getIntent().getStringExtra("foldername"));
        }
        id_back = findViewById(R.id.id_back);
        id_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // HelperResizer is measured and given its height before every setSize call below.
        HelperResizer.getheightandwidth(this);
        HelperResizer.setHeight(1080);

        HelperResizer.setSize(id_back, 60, 52, true);

        HelperResizer.setSize(findViewById(R.id.powerOnOff), 136, 192, true);
        HelperResizer.setSize(findViewById(R.id.menu_full), 136, 192, true);
        HelperResizer.setSize(findViewById(R.id.id_mute), 136, 192, true);
        HelperResizer.setSize(findViewById(R.id.buttonAV), 136, 192, true);

        HelperResizer.setSize(findViewById(R.id.volume_background), 176, 536, true);
        HelperResizer.setSize(findViewById(R.id.volume_UP), 130, 130, true);
        HelperResizer.setSize(findViewById(R.id.volume_DOWN), 130, 130, true);

        HelperResizer.setSize(findViewById(R.id.ok_round_background), 536, 536, true);
        HelperResizer.setSize(findViewById(R.id.Ok), 216, 216, true);
        HelperResizer.setSize(findViewById(R.id.Ok_Up), 69, 69, true);
        HelperResizer.setSize(findViewById(R.id.OK_Down), 69, 69, true);
        HelperResizer.setSize(findViewById(R.id.Ok_left), 69, 69, true);
        HelperResizer.setSize(findViewById(R.id.Ok_right), 69, 69, true);

        HelperResizer.setSize(findViewById(R.id.ch_bg), 176, 536, true);
        HelperResizer.setSize(findViewById(R.id.channel_UP), 130, 130, true);
        HelperResizer.setSize(findViewById(R.id.channel_DOWN), 130, 130, true);

        HelperResizer.setSize(findViewById(R.id.button11), 140, 140, true);
        HelperResizer.setSize(findViewById(R.id.button12), 140, 140, true);
        HelperResizer.setSize(findViewById(R.id.button13), 140, 140, true);
        HelperResizer.setSize(findViewById(R.id.button14), 140, 140, true);

        HelperResizer.setSize(findViewById(R.id.button1), 210, 110, true);
        HelperResizer.setSize(findViewById(R.id.button2), 210, 110, true);
        HelperResizer.setSize(findViewById(R.id.button3), 210, 110, true);
        HelperResizer.setSize(findViewById(R.id.button4), 210, 110, true);
        HelperResizer.setSize(findViewById(R.id.button5), 210, 110, true);
        HelperResizer.setSize(findViewById(R.id.button6), 210, 110, true);
        HelperResizer.setSize(findViewById(R.id.button7), 210, 110, true);
        HelperResizer.setSize(findViewById(R.id.button8), 210, 110, true);
        HelperResizer.setSize(findViewById(R.id.button9), 210, 110, true);
        HelperResizer.setSize(findViewById(R.id.button0), 210, 110, true);

        HelperResizer.setSize(findViewById(R.id.img_remote_icon), 70, 60, true);

        img_remote_icon = findViewById(R.id.img_remote_icon);
        // Tapping the icon flips vibratoronoff and swaps the icon between the vibrate and regular
        // phone images to show the current state.
        img_remote_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vibratoronoff) {
                    vibratoronoff = false;
                    img_remote_icon.setImageResource(R.drawable.regular_mobile);
                } else {
                    vibratoronoff = true;
                    img_remote_icon.setImageResource(R.drawable.vibrate_mobile);
                }
            }
        });
    }


    /**
     * Each remote button carries a tag naming its key in currentRemote. A code is sent only when
     * that key exists and its value is not empty. Any error, such as a null currentRemote or a
     * view without a tag, is caught and printed, and the vibration below still runs.
     */
    public void onClick(View view) {
        try {
            if (currentRemote.has(view.getTag().toString())) {
                if (!currentRemote.getString(view.getTag().toString()).equalsIgnoreCase("")) {
                    Log.d("REMOTE_CLICK", "onClick:1 " + view.getTag().toString());
                    Log.d("REMOTE_CLICK ", "onClick:2 " + currentRemote.getString(view.getTag().toString()));
                    Log.d("REMOTE_CLICK ", "onClick:3 " + currentRemote.getString(view.getTag().toString()));

                    sendIRCode(currentRemote.getString(view.getTag().toString()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The buzz runs whether or not a code was sent: 50 ms with vibration on and 5 ms with it
        // off, so even the off setting gives a brief pulse.
        if (vibratoronoff) {
            vibrator.vibrate(50);
        } else {
            vibrator.vibrate(5);
        }
    }

    private void loadCurrentRemote(String file) {
        try {
            Log.d("TV_REMOTE_ACTIVITY", "loadCurrentRemote: " + file);
            // Any exception leaves currentRemote as it was, null on first load, and is only
            // logged.
            currentRemote = Share.getRemote(TvremoteActivity.this, file);
            Log.d("TV_REMOTE_ACTIVITY", "loadCurrentRemote: " + currentRemote);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    private void loadCurrentRemotefrommyremote(Context context, String fileName, String foldername) {
        try {
            Log.d("TV_REMOTE_ACTIVITY", "loadCurrentRemotefrommyfile: " + fileName);
            // The file holds a JSON array; the entry at position index is an object read under the
            // same index as a string, e.g. index 2 reads array element 2, then its "2" property.
            currentRemote = Share.getJSONObjectFromFile(context, fileName, foldername)
                    .getJSONObject(getIntent().getIntExtra("index", 0))
                    .getJSONObject(String.valueOf(getIntent().getIntExtra("index", 0)));
            Log.d("TV_REMOTE_ACTIVITY", "loadCurrentRemotefrommyfile: " + currentRemote);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen returns, MyApplication is asked to load ads if none are loaded yet.
        if (!MyApplication.getInstance().isLoaded()) {
            MyApplication.getInstance().LoadAds();
        }
        // The IR transmitter is started on every resume; the matching stop is in onDestroy, not
        // onPause.
        if (infraRed != null)
            infraRed.start();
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
        if (infraRed != null)
            infraRed.stop();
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
        // Back simply finishes, returning to whatever screen launched this one.
        finish();
    }


    /**
     * Accepts either a comma list "frequency,n1,n2,..." or a Pronto hex string starting "0000 ",
     * which Share converts to that comma form first. The first value is the carrier frequency and
     * the rest are durations in carrier cycles (PatternType.Cycles). For example, "38000,342,171"
     * gives frequency 38000 and pattern [342, 171]. A non-numeric field or an empty string throws
     * in parseInt; the exception is caught and printed, and nothing is transmitted.
     */
    public void sendIRCode(String code) {
        try {
            if (code.startsWith("0000 ")) {
                code = Share.convertProntoHexStringToIntString(code);
            }
            String[] irCodesSplitted = code.split(",");
            String frequency = irCodesSplitted[0];

            List<String> collection = new ArrayList<>();
            // Index 0 holds the frequency, so only the fields after it go into the pattern.
            for (int i = 0; i < irCodesSplitted.length; i++) {
                if (i != 0)
                    collection.add(irCodesSplitted[i]);
            }

            int carrierFrequency = Integer.parseInt(frequency);
            String[] split = collection.toArray(new String[collection.size()]);
            int[] pattern = new int[split.length];
            for (int i = 0; i < split.length; i++) {
                pattern[i] = Integer.parseInt(split[i]);
            }
            // PatternConverter takes the cycle counts at this frequency, and patternAdapter turns
            // them into transmit info for the detected transmitter type.
            PatternConverter patternConverter = new PatternConverter(PatternType.Cycles, carrierFrequency, pattern);
            infraRed.transmit(patternAdapter.createTransmitInfo(patternConverter));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads a banner into the layout's adView and makes it visible only in onAdLoaded; the other
     * callbacks do nothing, and onDestroy destroys the view.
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
