/*
 * Shows a full-screen remote with a banner ad whose buttons send infrared codes from a JSON remote
 * definition. onCreate loads the banner and prepares the InfraRed transmitter with a matching
 * PatternAdapter. It then loads currentRemote from a bundled file or a saved one, and sizes the
 * views. onClick picks the send path on each click: definitions with a "type" key hold integer
 * codes that sendIRCodeHex encodes as RC5, RC6 or NEC, and the others hold raw strings that
 * sendIRCode parses. The transmitter starts in onResume and is released together with the ad view
 * in onDestroy.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol;

import android.content.Context;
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
import com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.IIrCommand;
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

public class STBremoteActivity extends AppCompatActivity {

    /**
     * Assigned by admobBanner during onCreate and destroyed in onDestroy.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    
    InfraRed infraRed;
    PatternAdapter patternAdapter;
    String TAG = "STB_REMOTE_ACTIVITY";
    /**
     * Maps button tags to codes and may also carry "type" and "freq" entries. It stays null if
     * loading fails, which makes every click send nothing.
     */
    JSONObject currentRemote = null;
    Vibrator vibrator;
    TinyDB tinyDB;
    int index;
    ArrayList<SaveRemoteModel> saveRemoteModels = new ArrayList<>();
    TextView id_header;
    /**
     * True selects the 50 ms click vibration in onClick and false the 5 ms one; the remote icon
     * toggles it.
     */
    boolean vibratoronoff = true;
    String remote_name;
    IIrCommand irCommand;
    ImageView img_remote_icon,  id_back;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stbremote);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must come after setContentView, because admobBanner looks up the ad view in the inflated
        // layout.
        admobBanner();
        // Static index shared through Share, taken from the "index" extra and defaulting to 0 when
        // the extra is absent.
        Share.indexvalue = getIntent().getIntExtra("index", 0);
        Log.d(TAG, "onCreate: index = " + getIntent().getIntExtra("index", 0));
        id_header = findViewById(R.id.id_header);

        tinyDB = new TinyDB(this);
        vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);

        infraRed = new InfraRed(this.getApplication());
        // The adapter is built for the same detected type the transmitter was created for, so the
        // transmit info it produces suits that transmitter.
        TransmitterType transmitterType = this.infraRed.detect();
        this.infraRed.createTransmitter(transmitterType);
        patternAdapter = new PatternAdapter(transmitterType);

        id_header.setText(getIntent().getStringExtra("remote_name"));

        // Builds a Bundle from the extras that is only logged here; for Company "X", remote "Y"
        // and index 3, the Company entry reads X___Y==>3.
        Bundle params = new Bundle();
        params.putString("content_type", getIntent().getStringExtra("Company") + "==" + getIntent().getStringExtra("remote"));
        params.putString("Company", getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0));
        Log.e(TAG, "stringbuilder" + "params_for_tvremote" + params);


        index = getIntent().getIntExtra("index", 0);
        remote_name = getIntent().getStringExtra("remote");
        // A bundled remote is loaded from the "file" extra and then recorded through TinyDB under
        // the "stb" tag. A saved remote is read from the "filenamefrommyremote" file in the
        // "foldername" folder and is not recorded again.
        if (getIntent().getStringExtra("filenamefrommyremote") == null) {
            loadCurrentRemote(getIntent().getStringExtra("file"));
            tinyDB.addSavedRemote(saveRemoteModels, getIntent(), "stb");
        } else {
            loadCurrentRemotefrommyremote(this, getIntent().getStringExtra("filenamefrommyremote"), getIntent().getStringExtra("foldername"));
        }

        id_back = findViewById(R.id.id_back);
        id_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The screen measurement and base height are set before the setSize calls, and every
        // sizing call below depends on them.
        HelperResizer.getheightandwidth(this);

        HelperResizer.setHeight(1080);
        HelperResizer.setSize(findViewById(R.id.powerOnOff),136,192,true);
        HelperResizer.setSize(findViewById(R.id.menu_full),136,192,true);
        HelperResizer.setSize(findViewById(R.id.id_mute),136,192,true);
        HelperResizer.setSize(findViewById(R.id.buttonextra),136,192,true);
        HelperResizer.setSize(findViewById(R.id.volume_background),176,536,true);
        HelperResizer.setSize(findViewById(R.id.volume_UP),130,130,true);
        HelperResizer.setSize(findViewById(R.id.volume_DOWN),130,130,true);
        HelperResizer.setSize(findViewById(R.id.ok_round_background),536,536,true);
        HelperResizer.setSize(findViewById(R.id.Ok),216,216,true);
        HelperResizer.setSize(findViewById(R.id.Ok_Up),69,69,true);
        HelperResizer.setSize(findViewById(R.id.OK_Down),69,69,true);
        HelperResizer.setSize(findViewById(R.id.Ok_left),69,69,true);
        HelperResizer.setSize(findViewById(R.id.Ok_right),69,69,true);
        HelperResizer.setSize(findViewById(R.id.ch_bg),176,536,true);
        HelperResizer.setSize(findViewById(R.id.channel_UP),130,130,true);
        HelperResizer.setSize(findViewById(R.id.channel_DOWN),130,130,true);
        HelperResizer.setSize(findViewById(R.id.button11),140,140,true);
        HelperResizer.setSize(findViewById(R.id.button12),140,140,true);
        HelperResizer.setSize(findViewById(R.id.button13),140,140,true);
        HelperResizer.setSize(findViewById(R.id.button14),140,140,true);
        HelperResizer.setSize(findViewById(R.id.button1),210,110,true);
        HelperResizer.setSize(findViewById(R.id.button2),210,110,true);
        HelperResizer.setSize(findViewById(R.id.button3),210,110,true);
        HelperResizer.setSize(findViewById(R.id.button4),210,110,true);
        HelperResizer.setSize(findViewById(R.id.button5),210,110,true);
        HelperResizer.setSize(findViewById(R.id.button6),210,110,true);
        HelperResizer.setSize(findViewById(R.id.button7),210,110,true);
        HelperResizer.setSize(findViewById(R.id.button8),210,110,true);
        HelperResizer.setSize(findViewById(R.id.button9),210,110,true);
        HelperResizer.setSize(findViewById(R.id.button0),210,110,true);
        HelperResizer.setSize(findViewById(R.id.id_back_btn),210,110,true);
        // Sized by lookup before the field is assigned on the next line; both refer to the same
        // view.
        HelperResizer.setSize(findViewById(R.id.img_remote_icon),70,60,true);
        img_remote_icon = findViewById(R.id.img_remote_icon);
        img_remote_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the vibration strength used by onClick and swaps the icon to match:
                // regular_mobile for the 5 ms pulse, vibrate_mobile for the 50 ms one.
                if (vibratoronoff)
                {
                    vibratoronoff =false;
                    img_remote_icon.setImageResource(R.drawable.regular_mobile);
                }else {
                    vibratoronoff = true;
                    img_remote_icon.setImageResource(R.drawable.vibrate_mobile);
                }
            }
        });

    }

    /**
     * Each button's tag is the JSON key of its code, and missing or empty entries send nothing.
     * Any exception, such as a null tag, an unloaded remote or a bad code, is printed and
     * swallowed, and the vibration below still runs on every click.
     */
    public void onClick(View view) {
        try {
            if (currentRemote.has(view.getTag().toString()) && !currentRemote.getString(view.getTag().toString()).equalsIgnoreCase("")) {
                Log.d("REMOTE_CLICK", "onClick:1 " + view.getTag().toString());
                Log.d("REMOTE_CLICK", "onClick:2 " + currentRemote.getString(view.getTag().toString()));
                Log.d("REMOTE_CLICK", "onClick:3 " + currentRemote.getString(view.getTag().toString()));
                // Remotes with a protocol type store plain integer codes
                if (currentRemote.has("type")) {
                    // getInt throws when the value under this tag cannot be read as an int, and
                    // then nothing is sent for the click.
                    sendIRCodeHex(currentRemote.getInt(view.getTag().toString()));
                } else {
                    sendIRCode(currentRemote.getString(view.getTag().toString()));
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

    /**
     * Loads the bundled definition through Share; on failure the error is logged and currentRemote
     * keeps its previous value.
     */
    private void loadCurrentRemote(String file) {
        try {
            Log.d("TV_REMOTE_ACTIVITY", "loadCurrentRemote: " + file);
            currentRemote = Share.getRemote(this, file);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * The saved file holds a JSON array. For index 2 this takes element 2 of the array and then
     * that element's "2" key, so each stored object must be keyed by its own position.
     */
    private void loadCurrentRemotefrommyremote(Context context, String filenamefrommyremote, String folder) {
        try {
            Log.d("TV_REMOTE_ACTIVITY", "loadCurrentRemotefrommyfile: " + filenamefrommyremote);
            currentRemote = Share.getJSONObjectFromFile(context, filenamefrommyremote, folder).getJSONObject(getIntent().getIntExtra("index", 0)).getJSONObject(String.valueOf(getIntent().getIntExtra("index", 0)));
            Log.d("TV_REMOTE_ACTIVITY", "loadCurrentRemotefrommyfile: " + currentRemote);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // On every resume, asks the application to load its ad whenever it reports that none is
        // loaded.
        if (!MyApplication.getInstance().isLoaded()) {
            MyApplication.getInstance().LoadAds();
        }
        // Starts the transmitter each time the activity resumes; the matching stop is in
        // onDestroy, not onPause.
        if (this.infraRed != null) {
            this.infraRed.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad view is null only if onCreate did not reach admobBanner.
        if (adView != null) {
            adView.destroy();
        }
        if (this.infraRed != null) {
            this.infraRed.stop();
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
        finish();
    }

    /**
     * Chooses the encoder from the remote's "type" compared case-insensitively: "rc5" and "rc6"
     * also need the remote's "freq" value, and any other type uses the NEC builder with the
     * constant 32. Each branch builds the transmit info twice, once for the log line and once for
     * transmit. A missing key or builder error is printed and nothing is sent.
     */
    public void sendIRCodeHex(int irdatahex) {
        try {


            if (currentRemote.getString("type").equalsIgnoreCase("rc5")) {

                // irCommand holds only the last built command; each send overwrites it.
                irCommand = IIrCommand.RC5.buildRC5(currentRemote.getInt("freq"), irdatahex);


                Log.d(TAG, "sendIRCodeHex: " + patternAdapter.createTransmitInfo(new PatternConverter(PatternType.Cycles, irCommand.frequency, irCommand.pattern)));
                this.infraRed.transmit(patternAdapter.createTransmitInfo(new PatternConverter(PatternType.Cycles, irCommand.frequency, irCommand.pattern)));

            } else if (currentRemote.getString("type").equalsIgnoreCase("rc6")) {
                irCommand = IIrCommand.RC6.buildRC6(currentRemote.getInt("freq"), irdatahex);


                Log.d(TAG, "sendIRCodeHex: " + patternAdapter.createTransmitInfo(new PatternConverter(PatternType.Cycles, irCommand.frequency, irCommand.pattern)));
                this.infraRed.transmit(patternAdapter.createTransmitInfo(new PatternConverter(PatternType.Cycles, irCommand.frequency, irCommand.pattern)));

            } else {
                irCommand = IIrCommand.NEC.buildNEC(32, irdatahex);


                Log.d(TAG, "sendIRCodeHex: " + patternAdapter.createTransmitInfo(new PatternConverter(PatternType.Cycles, irCommand.frequency, irCommand.pattern)));
                this.infraRed.transmit(patternAdapter.createTransmitInfo(new PatternConverter(PatternType.Cycles, irCommand.frequency, irCommand.pattern)));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pronto hex, recognized by a leading "0000 ", is converted to the decimal list first. That
     * list splits on commas only, so "38000,342,171,21" yields frequency 38000 and rawdata
     * {342,171,21}, sent as a Cycles pattern. Spaces around commas make parseInt throw, and any
     * error aborts the send silently.
     */
    public void sendIRCode(String irdata) {
        try {
            if (irdata.startsWith("0000 ")) {
                irdata = Share.convertProntoHexStringToIntString(irdata);
            }

            int rawdata[] = null;
            String rawArray[] = irdata.split(",");
            ArrayList<String> strings = new ArrayList<String>();
            int frequency = 0;

            // First value is the carrier frequency, the rest is the pattern
            for (int i = 0; i < rawArray.length; i++) {
                if (i == 0) {
                    frequency = Integer.parseInt(rawArray[i]);
                } else {
                    strings.add(rawArray[i]);
                }
            }
            String[] arr = strings.toArray(new String[strings.size()]);
            rawdata = new int[arr.length];
            for (int i = 0; i < arr.length; i++) {
                rawdata[i] = Integer.parseInt(arr[i]);
            }
            this.infraRed.transmit(patternAdapter.createTransmitInfo(new PatternConverter(PatternType.Cycles, frequency, rawdata)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a banner for the layout's adView. The view is made visible only once onAdLoaded
     * fires, while the other callbacks do nothing, so a failed load leaves the view's visibility
     * as the layout set it.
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
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }
}
