/*
 * Shows a full-screen, portrait remote whose buttons send infrared codes read from a JSON remote
 * definition. onCreate sizes the views and sets up the InfraRed transmitter with a PatternAdapter
 * for the detected transmitter type. It then loads currentRemote either from a bundled file, which
 * is also recorded through TinyDB, or from a saved "my remote" file. A button click routed to
 * onClick looks up the view's tag in currentRemote and hands the stored string to sendIRCode,
 * which parses it into a frequency and a pattern and transmits it. The transmitter is started in
 * onResume and stopped in onDestroy.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol;

import android.content.Context;
import android.content.Intent;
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

import java.util.ArrayList;

import org.json.JSONObject;

public class ProjRemoteActivity extends AppCompatActivity {
    ImageView img_power_on_off, img_menu,img_mute,ok,Ok_Up,OK_Down,Ok_left,Ok_right,img_volume_plus,img_volume_minus, img_remote_icon,page_next, page_pre;;
    LinearLayout ok_round_background,liner_page,liner_volume ;
    InfraRed infraRed;
    PatternAdapter patternAdapter;
    String TAG = "PROJREMOTEACTIVITY";
    /**
     * Maps each button tag to its IR code string. It stays null if loading fails, and then every
     * click falls into onClick's catch and sends nothing.
     */
    JSONObject currentRemote = null;
    Vibrator vibrator;
    Intent intent;
    TinyDB tinyDB;
    int index;
    ArrayList<SaveRemoteModel> saveRemoteModels = new ArrayList<>();
    TextView id_header;
    private FrameLayout adContainerView;
    /**
     * True selects the 50 ms click vibration in onClick and false the 5 ms one; the remote icon
     * toggles it.
     */
    boolean vibratoronoff = true;
    String remote_name;
    ImageView  id_back;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proj_remote);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Static index shared through Share, taken from the "index" extra and defaulting to 0 when
        // the extra is absent.
        Share.indexvalue = getIntent().getIntExtra("index", 0);
        Log.d(TAG, "onCreate: index = " + getIntent().getIntExtra("index", 0));
        id_back = findViewById(R.id.id_back);
        img_power_on_off = findViewById(R.id.img_power_on_off);
        img_menu = findViewById(R.id.img_menu);
        img_mute = findViewById(R.id.img_mute);
        Ok_Up = findViewById(R.id.Ok_Up);
        Ok_left = findViewById(R.id.Ok_left);
        ok = findViewById(R.id.Ok);
        Ok_right = findViewById(R.id.Ok_right);
        OK_Down = findViewById(R.id.OK_Down);
        page_next = findViewById(R.id.page_next);
        page_pre = findViewById(R.id.page_pre);
        img_volume_plus = findViewById(R.id.img_volume_plus);
        img_volume_minus = findViewById(R.id.img_volume_minus);
        ok_round_background = findViewById(R.id.ok_round_background);
        liner_page = findViewById(R.id.liner_page);
        liner_volume = findViewById(R.id.liner_volume);
        // The screen measurement and base height are set before any setSize call, and every sizing
        // call below depends on them.
        HelperResizer.getheightandwidth(this);
        HelperResizer.setHeight(1080);
        HelperResizer.setSize(id_back,60,52,true);
        HelperResizer.setSize(img_power_on_off,136,192,true);
        HelperResizer.setSize(img_menu,136,192,true);
        HelperResizer.setSize(img_mute,136,192,true);
        HelperResizer.setSize(ok,216,216,true);
        HelperResizer.setSize(Ok_Up,69,69,true);
        HelperResizer.setSize(OK_Down,69,69,true);
        HelperResizer.setSize(Ok_left,69,69,true);
        HelperResizer.setSize(Ok_right,69,69,true);
        HelperResizer.setSize(ok_round_background,536,536,true);
        HelperResizer.setSize(liner_page,1006,176,true);
        HelperResizer.setSize(liner_volume,1006,176,true);
        HelperResizer.setSize(page_next,124,124,true);
        HelperResizer.setSize(page_pre,124,124,true);
        HelperResizer.setSize(img_volume_plus,124,124,true);
        HelperResizer.setSize(img_volume_minus,124,124,true);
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
        id_header = findViewById(R.id.id_header);


        tinyDB = new TinyDB(this);
        vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);

        // The PatternAdapter is built for the same type that detect() reported and the transmitter
        // was created for, so the transmit info it produces matches that transmitter.
        infraRed = new InfraRed(this.getApplication());
        TransmitterType transmitterType = this.infraRed.detect();
        this.infraRed.createTransmitter(transmitterType);
        patternAdapter = new PatternAdapter(transmitterType);

        id_header.setText(getIntent().getStringExtra("remote_name"));

        // Builds a Bundle from the company, remote and index extras that is only logged here; for
        // Company "X", remote "Y" and index 3, the Company entry reads X___Y==>3.
        Bundle params = new Bundle();
        params.putString("content_type", getIntent().getStringExtra("Company") + "==" + getIntent().getStringExtra("remote"));
        params.putString("Company", getIntent().getStringExtra("Company") + "___" + getIntent().getStringExtra("remote") + "==>" + getIntent().getIntExtra("index", 0));
        Log.e(TAG, "TV_Remote_Data" + "params_for_tvremote" + params);


        index = getIntent().getIntExtra("index", 0);
        remote_name = getIntent().getStringExtra("remote");

        // Without a "filenamefrommyremote" extra the remote is a bundled one: it is recorded
        // through TinyDB under the "proj" tag and loaded from the "file" extra. Otherwise it is
        // read from the user's saved file in the "foldername" folder.
        if (getIntent().getStringExtra("filenamefrommyremote") == null){
            tinyDB.addSavedRemote(saveRemoteModels, getIntent(), "proj");
            loadCurrentRemote(getIntent().getStringExtra("file"));}
        else {
            loadCurrentRemotefrommyremote(this, getIntent().getStringExtra("filenamefrommyremote"), getIntent().getStringExtra("foldername"));
        }

        findViewById(R.id.id_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Each button's tag is the JSON key of its code, and keys that are missing or map to an empty
     * string send nothing. Any exception, such as a null tag or an unloaded remote, is printed and
     * swallowed, and the vibration below still runs on every click.
     */
    public void onClick(View view) {
        try {
            if (currentRemote.has(view.getTag().toString()) && !currentRemote.getString(view.getTag().toString()).equalsIgnoreCase("")) {
                Log.d("REMOTE_CLICK", "onClick:1 " + view.getTag().toString());
                Log.d("REMOTE_CLICK", "onClick:2 " + currentRemote.getString(view.getTag().toString()));
                Log.d("REMOTE_CLICK", "onClick:3 " + currentRemote.getString(view.getTag().toString()));
                sendIRCode(currentRemote.getString(view.getTag().toString()));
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
            Log.d(TAG, "loadCurrentRemote: " + file);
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
        // Starts the transmitter on every resume; the matching stop is in onDestroy, not onPause.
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
     * Pronto hex, recognized by a leading "0000 ", is converted to the decimal list first. That
     * list splits on commas only, so "38000,342,171,21" yields frequency 38000 and rawdata
     * {342,171,21}, sent as a Cycles pattern. Spaces around commas make parseInt throw, and any
     * parse or transmit error aborts the send silently.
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
}
