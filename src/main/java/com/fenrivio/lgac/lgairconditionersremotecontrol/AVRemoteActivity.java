/*
 * Shows a remote-control screen for an AV receiver and sends infrared codes when its buttons are
 * tapped. onCreate sizes the views, finds an IR transmitter and builds a matching PatternAdapter,
 * then fills currentRemote from a remote file or from a saved "my remote" file. onClick looks up
 * the tapped view's tag in currentRemote, passes the code string to sendIRCode and vibrates.
 * sendIRCode turns the string into a frequency and an int pattern for the transmitter. The
 * transmitter is started in onResume and stopped in onDestroy, and a banner ad is requested during
 * onCreate.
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
import android.widget.LinearLayout;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class AVRemoteActivity extends AppCompatActivity {

    String TAG = "AVRECEVERREMOTEACTIVITY";

    ImageView id_back, powerOnOff, id_mute;


    private AdView adView;
    private FrameLayout adContainerView;

    LinearLayout liner_forword_backword, liner_play_pause, liner_volume;
    ImageView img_backword, img_fast_backword, img_fast_forword, img_forword, img_stop, img_play_pause, img_pause, img_volume_plus, img_volume_minus, img_remote_icon;

    InfraRed infraRed;

    /**
     * Maps button tag strings to IR code strings. It stays null if loading throws. In that case
     * onClick's lookup raises an exception that is caught, so a tap only vibrates.
     */
    JSONObject currentRemote = null;

    PatternAdapter patternAdapter;
    TextView id_header;

    /**
     * Passed to tinyDB.addSavedRemote together with the intent when the remote is opened from a
     * plain remote file.
     */
    ArrayList<SaveRemoteModel> saveRemoteModels = new ArrayList<>();
    TinyDB tinyDB;
    Vibrator vibrator;
    /**
     * Chooses the tap vibration length: true gives 50 ms, false gives 5 ms. Tapping
     * img_remote_icon flips it and swaps the icon.
     */
    boolean vibratoronoff = true;

    /**
     * Read from the "index" extra, or 0 if absent. loadCurrentRemotefrommyremote reads the same
     * extra again rather than using this field.
     */
    int index;

    String remote_name;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avremote);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Runs before the other views are looked up, so the banner request starts early in
        // onCreate.
        admobBanner();

        // Stored in a static field on Share, so other code can read the index of the remote opened
        // last.
        Share.indexvalue = getIntent().getIntExtra("index", 0);


        Log.d(TAG, "onCreate: index = " + getIntent().getIntExtra("index", 0));

         id_back = findViewById(R.id.id_back);
        powerOnOff = findViewById(R.id.powerOnOff);
        id_mute = findViewById(R.id.id_mute);

        img_backword = findViewById(R.id.img_backword);
        img_fast_backword = findViewById(R.id.img_fast_backword);
        img_fast_forword = findViewById(R.id.img_fast_forword);
        img_forword = findViewById(R.id.img_forword);
        img_stop = findViewById(R.id.img_stop);
        img_play_pause = findViewById(R.id.img_play_pause);
        img_pause = findViewById(R.id.img_pause);

        liner_forword_backword = findViewById(R.id.liner_forword_backword);
        liner_play_pause = findViewById(R.id.liner_play_pause);
        liner_volume = findViewById(R.id.liner_volume);
        img_volume_minus = findViewById(R.id.img_volume_minus);
        img_volume_plus = findViewById(R.id.img_volume_plus);

        // HelperResizer reads the screen dimensions here, and it needs them before the setSize
        // calls below. The numbers passed are design sizes that it rescales against the 1080 given
        // to setHeight.
        HelperResizer.getheightandwidth(this);

        HelperResizer.setHeight(1080);
        HelperResizer.setSize(id_back,60,52,true);
        HelperResizer.setSize(powerOnOff, 136, 192,true);
        HelperResizer.setSize(id_mute, 136, 192,true);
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
        HelperResizer.setSize(img_backword,124,124,true);
        HelperResizer.setSize(img_fast_backword,200,125,true);
        HelperResizer.setSize(img_fast_forword,200,125,true);
        HelperResizer.setSize(img_forword,124,124,true);
        HelperResizer.setSize(liner_forword_backword,1006,176,true);
        HelperResizer.setSize(liner_play_pause,1006,176,true);
        HelperResizer.setSize(liner_volume,1006,176,true);
        HelperResizer.setSize(img_stop,124,124,true);
        HelperResizer.setSize(img_play_pause,124,124,true);
        HelperResizer.setSize(img_pause,124,124,true);
        HelperResizer.setSize(img_volume_plus,124,124,true);
        HelperResizer.setSize(img_volume_minus,124,124,true);
         HelperResizer.setSize(findViewById(R.id.img_remote_icon),70,60,true);



        img_remote_icon = findViewById(R.id.img_remote_icon);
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

         id_header = findViewById(R.id.id_header);

        tinyDB = new TinyDB(this);

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // The detected transmitter type is used both to create the transmitter and to build
        // patternAdapter. The transmit info built in sendIRCode therefore matches the transmitter
        // in use.
        infraRed = new InfraRed(getApplication());
        TransmitterType transmitterType = infraRed.detect();
        infraRed.createTransmitter(transmitterType);

        patternAdapter = new PatternAdapter(transmitterType);

        id_header.setText(getIntent().getStringExtra("remote_name"));


        // This bundle is only written to the log. It joins the Company and remote extras, and it
        // also appends the index.
        Bundle params = new Bundle();
        params.putString("content_type", getIntent().getStringExtra("Company") + "==" + getIntent().getStringExtra("remote"));
        params.putString("Company", getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0));


        Log.e(TAG, "TV_Remote_Data" + "params_for_tvremote" + params);

        index = getIntent().getIntExtra("index", 0);

        remote_name = getIntent().getStringExtra("remote");



        // Without a "filenamefrommyremote" extra, the codes come from the "file" extra and the
        // remote is recorded in the saved list under the type "AV". Otherwise they come from the
        // saved file in the "foldername" folder.
        if (getIntent().getStringExtra("filenamefrommyremote")==null){

            loadCurrentRemote(getIntent().getStringExtra("file"));
            tinyDB.addSavedRemote(saveRemoteModels, getIntent(), "AV");

        }
        else {

            loadCurrentRemotefrommyremote(this,getIntent().getStringExtra("filenamefrommyremote"),getIntent().getStringExtra("foldername"));

        }


        // Finds the same view that was already assigned earlier in onCreate, then attaches the
        // back handler.
        id_back = findViewById(R.id.id_back);
        id_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



    }

    /**
     * Handles a button tap. The view's tag must be a key of currentRemote whose value is not
     * empty; otherwise no code is sent. Vibration happens in every case, including when the lookup
     * throws.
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

    /**
     * Loads the remote's JSON object through Share.getRemote. Any exception is only logged, so
     * currentRemote keeps its previous value.
     */
    private void loadCurrentRemote(String file) {
        try {

            Log.d(TAG, "loadCurrentRemote: "+file);
            currentRemote = Share.getRemote(this, file);

        } catch (Exception e) {

            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }
    /**
     * The saved file holds a JSON array. The element at the intent's index is an object that keys
     * the remote under that same index as a string. For example, index 2 reads array[2] and then
     * its key "2". An index out of range throws, and the exception is logged.
     */
    private void loadCurrentRemotefrommyremote(Context context, String file, String fullpatfolder) {
        try {

            Log.d("TV_REMOTE_ACTIVITY", "loadCurrentRemotefrommyfile: "+file);
            JSONArray jsonArray=Share.getJSONObjectFromFile(context,file,fullpatfolder);
            JSONObject jsonObjects=jsonArray.getJSONObject(getIntent().getIntExtra("index",0));
             currentRemote=jsonObjects.getJSONObject(String.valueOf(getIntent().getIntExtra("index",0)));


            Log.d("TV_REMOTE_ACTIVITY", "loadCurrentRemotefrommyfile: "+currentRemote);





        } catch (Exception e) {

            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the application to load ads again whenever none are loaded at the moment this
        // screen resumes.
        if (MyApplication.getInstance().isLoaded()) {

        } else {
            MyApplication.getInstance().LoadAds();
        }
        // The transmitter is started on every resume but stopped only in onDestroy, so it stays
        // started while the activity is paused or stopped.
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
        // Releases the banner's resources when the activity is destroyed.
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
        finish();
    }


    /**
     * Strings starting with "0000 " are treated as Pronto hex and converted first. Either way, the
     * result must be comma-separated integers. For example, "38000,342,171,21" gives hFreq 38000
     * and data [342,171,21], which are passed with PatternType.Cycles.
     */
    public void sendIRCode(String irCodeInString) {
        try {
            if (irCodeInString.startsWith("0000 ")) {
                irCodeInString = Share.convertProntoHexStringToIntString(irCodeInString);
            }

            // first value is the carrier frequency, the rest is the pattern
            String array[] = irCodeInString.split(",");
            ArrayList<String> newArray = new ArrayList<>();
            // Copies every field except the first into newArray. A string with no comma therefore
            // leaves data empty.
            for (int i = 0; i < array.length; i++) {
                if (i != 0)
                    newArray.add(array[i]);
            }

            // The frequency is parsed only after the split, so spaces or other non-numeric text in
            // any field makes parseInt throw. The catch below then skips the transmit.
            int hFreq = Integer.parseInt(array[0]);
            String[] novi = new String[newArray.size()];
            novi = newArray.toArray(novi);

            int[] data = new int[novi.length];
            for (int i = 0; i < novi.length; i++) {
                data[i] = Integer.parseInt(novi[i]);
            }
            infraRed.transmit(patternAdapter.createTransmitInfo(new PatternConverter(PatternType.Cycles, hFreq, data)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one banner ad for the adView in the layout. The listener makes the view visible
     * only when an ad loads; failure and the other ad events do nothing.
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
            public void onAdFailedToLoad(LoadAdError loadAdError) {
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
