/*
 * Shows a DVD player remote screen that sends infrared codes taken from a JSON table of button
 * codes. onCreate sizes the views, sets up the infrared transmitter and loads the current remote.
 * The remote comes either from a bundled file named by the "file" extra, which is then recorded as
 * a saved DVD remote, or from a saved file named by the "filenamefrommyremote" and "foldername"
 * extras. Each button tap reaches onClick, which uses the view's tag as the key into currentRemote
 * and passes the stored code to sendIRCode. sendIRCode parses the code into a carrier frequency
 * and a pulse pattern for the transmitter, which is started in onResume and stopped in onDestroy.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol;

import android.annotation.SuppressLint;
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

import org.json.JSONObject;

public class DvdRemoteActivity extends AppCompatActivity {
String  TAG="DVDREMOTEACTIVITY";

    ImageView id_back,img_power_on_off,img_menu,img_mute,img_eject,Ok_Up,Ok_left,img_ok,Ok_right,OK_Down;
    ImageView img_volume_plus,img_volume_minus,img_backword,img_fast_backword,img_fast_forword,img_forword,img_stop,img_play_pause,img_pause;
  TextView id_header;
    LinearLayout  ok_round_background,liner_volume,liner_forword_backword,liner_play_pause;
    /**
     * Button-code table for the loaded remote, keyed by the button views' tags. It stays null if
     * loading fails, and then onClick's lookup throws inside its try, so no code is sent.
     */
    JSONObject currentRemote = null;
    /**
     * Position read from the "index" extra, or 0 when the extra is missing.
     */
    int index;
    String remote_name;
    InfraRed infraRed;
    /**
     * Built for the same TransmitterType that the transmitter was created with, so sendIRCode's
     * transmit info is prepared for that transmitter.
     */
    PatternAdapter patternAdapter;
    TinyDB tinyDB;
    /**
     * Passed to TinyDB.addSavedRemote when a bundled remote is opened.
     */
    ArrayList<SaveRemoteModel> saveRemoteModels=new ArrayList<>();
    Vibrator vibrator;
    ImageView img_remote_icon;
    /**
     * Set by the remote icon toggle: true gives a 50 ms buzz on each button press, and false gives
     * a 5 ms buzz.
     */
    boolean vibratoronoff = true;
    private AdView adView;
    private FrameLayout adContainerView;




    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dvd_remote);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The banner is requested before the other views are looked up; adView is assigned here
        // and destroyed in onDestroy.
        admobBanner();
        // Publishes the remote's index in the static Share.indexvalue, defaulting to 0 when the
        // extra is absent.
        Share.indexvalue = getIntent().getIntExtra("index", 0);
        Log.d(TAG, "onCreate: index = "+getIntent().getIntExtra("index",0));

        id_back=findViewById(R.id.id_back);
        img_power_on_off=findViewById(R.id.img_power_on_off);
        img_menu=findViewById(R.id.img_menu);
        img_mute=findViewById(R.id.img_mute);
        img_eject=findViewById(R.id.img_eject);
        Ok_Up=findViewById(R.id.Ok_Up);
        Ok_left=findViewById(R.id.Ok_left);
        img_ok=findViewById(R.id.Ok);
        Ok_right=findViewById(R.id.Ok_right);
        OK_Down=findViewById(R.id.OK_Down);


        img_volume_plus=findViewById(R.id.img_volume_plus);
        img_volume_minus=findViewById(R.id.img_volume_minus);
        ok_round_background=findViewById(R.id.ok_round_background);
        liner_volume=findViewById(R.id.liner_volume);
        img_backword=findViewById(R.id.img_backword);
        img_fast_backword=findViewById(R.id.img_fast_backword);
        img_fast_forword=findViewById(R.id.img_fast_forword);
        img_forword=findViewById(R.id.img_forword);
        img_stop=findViewById(R.id.img_stop);
        img_play_pause=findViewById(R.id.img_play_pause);
        img_pause=findViewById(R.id.img_pause);

        liner_forword_backword=findViewById(R.id.liner_forword_backword);
        liner_play_pause=findViewById(R.id.liner_play_pause);


        HelperResizer.getheightandwidth(this);
        // Called after getheightandwidth and before any setSize call, so every size below is given
        // against the 1080 value set here.
        HelperResizer.setHeight(1080);
        HelperResizer.setSize(id_back, 60, 52,true);

        HelperResizer.setSize(img_power_on_off, 136, 192,true);
        HelperResizer.setSize(img_menu, 136, 192,true);
        HelperResizer.setSize(img_mute, 136, 192,true);
        HelperResizer.setSize(img_eject, 136, 192,true);

        HelperResizer.setSize(img_ok, 216, 216,true);
        HelperResizer.setSize(Ok_Up, 69, 69,true);
        HelperResizer.setSize(OK_Down, 69, 69,true);
        HelperResizer.setSize(Ok_left, 69, 69,true);
        HelperResizer.setSize(Ok_right, 69, 69,true);
        HelperResizer.setSize(ok_round_background, 536, 536,true);


        HelperResizer.setSize(liner_volume, 1006, 176,true);
        HelperResizer.setSize(img_volume_plus, 124, 124,true);
        HelperResizer.setSize(img_volume_minus, 124, 124,true);

        HelperResizer.setSize(img_backword, 124, 124,true);
        HelperResizer.setSize(img_fast_backword, 200, 125,true);
        HelperResizer.setSize(img_fast_forword, 200, 125,true);
        HelperResizer.setSize(img_forword, 124, 124,true);
        HelperResizer.setSize(liner_forword_backword, 1006, 176,true);

        HelperResizer.setSize(liner_play_pause, 1006, 176,true);
        HelperResizer.setSize(img_stop, 124, 124,true);
        HelperResizer.setSize(img_play_pause, 124, 124,true);
        HelperResizer.setSize(img_pause, 124, 124,true);


        // The icon is sized through its own lookup because img_remote_icon is only assigned
        // further down.
        HelperResizer.setSize(findViewById(R.id.img_remote_icon), 70, 60,true);


        //------------------------------------------------------- Vibration ----------------------------------------------

        img_remote_icon = findViewById(R.id.img_remote_icon);


        img_remote_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips the vibration mode and swaps the icon to match: regular_mobile for the
                // short 5 ms buzz and vibrate_mobile for the 50 ms one.
                if(vibratoronoff)
                {
                    vibratoronoff = false;
                    img_remote_icon.setImageResource(R.drawable.regular_mobile);

                }
                else
                {
                    vibratoronoff = true;
                    img_remote_icon.setImageResource(R.drawable.vibrate_mobile);
                }

            }
        });


        //----------------------------------------------------- Vibration End ------------------------------------------------------------------


        id_header= findViewById(R.id.id_header);

        tinyDB=new TinyDB(DvdRemoteActivity.this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        infraRed = new InfraRed(getApplication());
        // Detects which transmitter the device offers, creates it, and builds the PatternAdapter
        // for that same type.
        TransmitterType transmitterType = infraRed.detect();
        infraRed.createTransmitter(transmitterType);
        patternAdapter = new PatternAdapter(transmitterType);

        id_header.setText(getIntent().getStringExtra("remote_name"));


        // Combines the Company, remote and index extras into a Bundle that is written to the log.
        // For example, Company "X", remote "Y" and index 3 give content_type "X==Y" and Company
        // "X___Y==>3".
        Bundle params = new Bundle();
        params.putString("content_type", getIntent().getStringExtra("Company") + "==" + getIntent().getStringExtra("remote"));
        params.putString("Company", getIntent().getStringExtra("Company")+ "___" + getIntent().getStringExtra("remote")+ "==>" + getIntent().getIntExtra("index", 0));
        Log.e(TAG, "TV_Remote_Data" + "params_for_tvremote" + params);





        index = getIntent().getIntExtra("index", 0);
        remote_name = getIntent().getStringExtra("remote");

        // With no "filenamefrommyremote" extra, the remote comes from the bundled "file" and is
        // recorded through TinyDB under "DVD". Otherwise it is read from the saved file in
        // "foldername" and nothing is recorded.
        if (getIntent().getStringExtra("filenamefrommyremote") == null){

            loadCurrentRemote(getIntent().getStringExtra("file"));
            tinyDB.addSavedRemote(saveRemoteModels, getIntent(), "DVD");
        }else {
            loadCurrentRemotefrommyremote(this,getIntent().getStringExtra("filenamefrommyremote"),getIntent().getStringExtra("foldername"));
            
        }


        // id_back is looked up again here; the back arrow ends the screen through onBackPressed.
        id_back=findViewById(R.id.id_back);
        id_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



    }

    /**
     * Shared tap handler for the remote buttons. The tapped view's tag names the key in
     * currentRemote, and only a present, non-empty code is sent. Any failure, including a view
     * with no tag or a null currentRemote, is caught and printed, and the phone still vibrates, so
     * every tap gets feedback.
     */
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        try {
            // A tag whose entry is the empty string is skipped without sending anything.
            if (currentRemote.has(view.getTag().toString()) && !currentRemote.getString(view.getTag().toString()).equalsIgnoreCase("")) {

                Log.d("REMOTE_CLICK", "onClick:1 "+view.getTag().toString());
                Log.d("REMOTE_CLICK", "onClick:2 "+currentRemote.getString(view.getTag().toString()));
               Log.d("REMOTE_CLICK", "onClick:3 "+ currentRemote.getString(view.getTag().toString()));
                sendIRCode(currentRemote.getString(view.getTag().toString()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        //------------------------------------------------------- Vibration ----------------------------------------------

        if(vibratoronoff)
            vibrator.vibrate(50);
        else
            vibrator.vibrate(5);

//----------------------------------------------------- Vibration End ------------------------------------------------------------------



    }

    /**
     * Loads a bundled remote by name through Share.getRemote. On failure, currentRemote keeps its
     * previous value, which is null on the first load.
     */
    private void loadCurrentRemote(String remote) {
        try {
            Log.d(TAG, "loadCurrentRemote: "+remote);
            currentRemote = Share.getRemote(this, remote);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }private void loadCurrentRemotefrommyremote(Context context, String file_name, String directory_path) {
        // Reads the saved file, takes the element at the index extra, and then takes that
        // element's object keyed by the same index as text. With index 2 it reads element 2 and
        // then its key "2".
        try {
            Log.d("TV_REMOTE_ACTIVITY", "loadCurrentRemotefrommyfile: "+file_name);
            currentRemote = Share.getJSONObjectFromFile(context,file_name,directory_path).getJSONObject(getIntent().getIntExtra("index",0)).getJSONObject(String.valueOf(getIntent().getIntExtra("index",0)));
            Log.d("TV_REMOTE_ACTIVITY", "loadCurrentRemotefrommyfile: "+currentRemote);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // Reloads the app-wide interstitial when none is loaded. The infrared transmitter is then
        // started each time the screen returns to the front; it is stopped only in onDestroy.
        if (!MyApplication.getInstance().isLoaded())
        {
            MyApplication.getInstance().LoadAds();
        }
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
        // The banner and the transmitter are each null-checked before being released.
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
        // Finishes at once instead of running the default back handling.
        finish();
    }


    /**
     * Turns a stored code into a transmission. Pronto hex text starting with "0000 " is first
     * converted by Share into the comma form, whose first number is the carrier frequency and
     * whose remaining numbers are the pattern. For "38000,342,171,21" the frequency is 38000 and
     * irDataArray is [342,171,21]; both go to PatternConverter as PatternType.Cycles and then
     * through the adapter to the transmitter. A non-numeric entry throws NumberFormatException,
     * which is caught, so nothing is sent.
     */
    public void sendIRCode(String codeValue) {


        try {

            // Pronto hex codes are converted to a comma separated frequency and pattern
            String fixedCode;
            if(codeValue.startsWith("0000 ")){
                fixedCode = Share.convertProntoHexStringToIntString(codeValue);
            }
            else
                fixedCode = codeValue;


            // First value is the carrier frequency, the rest is the pattern
            String[] stringArray = fixedCode.split(",");
            ArrayList<String> stringObjects = new ArrayList<>();
            // Skips index 0, the frequency, so only the pattern values remain.
            for (int i = 0; i < stringArray.length; i++) {
                if(i!=0)
                    stringObjects.add(stringArray[i]);
            }
            int frequency = Integer.parseInt(stringArray[0]);
            String[] pattern = stringObjects.toArray(new String[stringObjects.size()]);
            int[] irDataArray = new int[pattern.length];
            for (int i = 0; i < pattern.length; i++) {
                irDataArray[i] = Integer.parseInt(pattern[i]);
            }
            infraRed.transmit(patternAdapter.createTransmitInfo(new PatternConverter(PatternType.Cycles, frequency, irDataArray)));

        }catch (Exception e){

            e.printStackTrace();
        }

    }

    @SuppressLint("LongLogTag")
    private void admobBanner() {
        // Needs R.id.adView in activity_dvd_remote; the banner is requested with a default
        // AdRequest.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);

        // Only a successful load has an effect, which is to make the banner visible; the other
        // callbacks do nothing.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.

                adView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }
        });

    }





}
