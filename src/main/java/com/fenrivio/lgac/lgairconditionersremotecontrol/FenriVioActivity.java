/*
 * Drives an air-conditioner remote screen: it loads one remote's key-to-code map as a JSON object,
 * keeps power, temperature and the positions of the mode, swing and fan cycles in fields, and
 * turns button presses into infrared transmissions. Each button handler builds a key string from
 * that state and passes it to ircode, which looks the key up in currentRemote and picks
 * sendIRCoderaw or sendIRCode depending on whether the remote has a "raw" key. sendIRCoderaw
 * transmits a comma list at the fixed feq, while sendIRCode reads the frequency from the code's
 * first number and converts the rest through the PatternAdapter built in onCreate. The
 * temperature, mode, swing and speed handlers send nothing until onClick has set powerOn.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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
import com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.transmit.TransmitInfo;
import com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.transmit.TransmitterType;
import com.fenrivio.lgac.lgairconditionersremotecontrol.util.Share;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

import org.json.JSONObject;

public class FenriVioActivity extends AppCompatActivity {

    /**
     * Created in onCreate from the application context; every transmission in this class goes
     * through it.
     */
    InfraRed infraRed;
    /**
     * Built from the detected transmitter type and used only by sendIRCode; sendIRCoderaw bypasses
     * it.
     */
    PatternAdapter patternAdapter;
    String TAG = "AC_REMOTE_ACTIVITY";
    ImageView id_back, img_temp_plus, img_temp_minus, img_on_background, img_off_background, img_remote_icon;
    LinearLayout ac_on_off, liner_speed_background, liner_swing_background, temp_liner_background, liner_mode_off;
    TextView id_header, text_ac_on_off, text_mode_on_off, text_speed_on_off, text_swim_on_off;
    Button current_temp;
    TinyDB tinyDB;
    Vibrator vibrator;
    String remote_name;
    /**
     * Copy of the intent's "index" extra; loadCurrentRemotefrommyremote reads the extra again
     * rather than this field.
     */
    int index;
    /** Stays empty when loading fails, so every key is missing and nothing is sent. */
    JSONObject currentRemote = new JSONObject();
    /**
     * Fan cycle used by speed_click for every remote type: the entry at fanrawposition is sent,
     * then the position advances and wraps to 0 after "Fan Low".
     */
    String[] fanraw = {"Fan Medium", "Fan High", "Fan Auto", "Fan Low"};
    int fanrawposition = 0;
    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * Frequency passed to TransmitInfo by sendIRCoderaw only; sendIRCode takes its frequency from
     * the first number of each code instead.
     */
    private int feq = 40000;

    /**
     * Mode labels for remotes with a "json" key; mode_click shows these but sends the fixed keys
     * "C23F1" for position 0 and "H29F3" for position 1.
     */
    String[] json = {"Cool", "Heat"};
    int jsonposition = 0;

    /**
     * Mode cycle for remotes that have neither "json" nor both "raw" and "type", including remotes
     * with "raw" but no "type".
     */
    String[] notype = {"Cool", "Dry", "Fan", "Heat", "Auto"};
    int notypeposition = 0;

    /**
     * Position and labels of the swing cycle used when the remote does not have both "raw" and
     * "type".
     */
    int notypepositionswim = 0;
    String[] notypeswim = {"Swing 1", "Swing 2"};

    /**
     * Changed only by onClick; the other handlers check it before sending.
     */
    boolean powerOn = false;

    /**
     * Mode cycle used only when the remote has both "raw" and "type"; the labels double as lookup
     * keys.
     */
    String[] row = {"Cool", "Heat", "Auto"};
    int rowposition = 0;

    ArrayList<SaveRemoteModel> saveRemoteModels = new ArrayList<>();
    /**
     * Swing cycle for remotes with both "raw" and "type"; each label is also the key looked up in
     * currentRemote.
     */
    String[] swimraw = {"swing auto", "swing up", "swing down", "swing middle"};
    int swimrawposition = 0;
    /**
     * Starting temperature; the plus and minus handlers clamp it to 18..30, and it is not sent
     * until a temperature button is pressed while on.
     */
    int temp = 26;
    /**
     * Chooses vibration length for feedback: true gives 50 ms, false gives 5 ms.
     */
    boolean vibratoronoff = true;
    ImageView img_ac_on_off;
 @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ac_remote);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        admobBanner();
        // The "index" extra defaults to 0 when absent and is also stored in the static
        // Share.indexvalue.
        Share.indexvalue = getIntent().getIntExtra("index", 0);
        Log.d(TAG, "onCreate:index " + getIntent().getIntExtra("index", 0));
     img_ac_on_off = findViewById(R.id.img_ac_on_off);
        img_on_background = findViewById(R.id.img_on_background);
        img_off_background = findViewById(R.id.img_off_background);
        ac_on_off = findViewById(R.id.ac_on_off);
        text_ac_on_off = findViewById(R.id.text_ac_on_off);
        current_temp = findViewById(R.id.current_temp);
        text_mode_on_off = findViewById(R.id.text_mode_on_off);
        liner_mode_off = findViewById(R.id.liner_mode_off);
        liner_speed_background = findViewById(R.id.liner_speed_background);
        liner_swing_background = findViewById(R.id.liner_swing_background);
        text_speed_on_off = findViewById(R.id.text_speed_on_off);
        text_swim_on_off = findViewById(R.id.text_swim_on_off);
        id_header = findViewById(R.id.id_header);
        tinyDB = new TinyDB(this);

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // The transmitter type from detect() feeds both createTransmitter and the PatternAdapter,
        // so detection must come first.
        TransmitterType transmitterType = null;
            infraRed = new InfraRed(getApplication());
            transmitterType = infraRed.detect();
            infraRed.createTransmitter(transmitterType);
            patternAdapter = new PatternAdapter(transmitterType);

        id_header.setText(getIntent().getStringExtra("remote_name"));
        // This bundle is built only to be logged; nothing else reads it.
        Bundle params=new Bundle();
        params.putString("content_type",getIntent().getStringExtra("Company")+"=="+getIntent().getStringExtra("remote"));
        params.putString("Company",getIntent().getStringExtra("Company")+"___"+getIntent().getStringExtra("remote")+"==>"+getIntent().getIntExtra("index",0));
        Log.e(TAG,"stringbuilder"+"params_for_tvremote"+params);


        index = getIntent().getIntExtra("index", 0);
        remote_name = getIntent().getStringExtra("remote");

        // Without "filenamefrommyremote" the remote is loaded by the "file" extra and added to
        // TinyDB's saved list under "AC"; with it, the remote is read back from the named file in
        // "foldername" and not added again.
        if (getIntent().getStringExtra("filenamefrommyremote") == null) {
            loadCurrentRemote(getIntent().getStringExtra("file"));
            tinyDB.addSavedRemote(saveRemoteModels, getIntent(), "AC");
        } else {
            loadCurrentRemotefrommyremote(this, getIntent().getStringExtra("filenamefrommyremote"), getIntent().getStringExtra("foldername"));

        }

        id_back = findViewById(R.id.id_back);
        temp_liner_background = findViewById(R.id.temp_liner_background);
        img_temp_plus = findViewById(R.id.img_temp_plus);
        img_temp_minus = findViewById(R.id.img_temp_minus);

        id_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FenriVioActivity.this.onBackPressed();

            }
        });


        // Screen dimensions are read before the setSize calls below, and 1080 is set as the height
        // they work against.
        HelperResizer.getheightandwidth(this);
        HelperResizer.setHeight(1080);

        HelperResizer.setSize(id_back, 60, 52, true);

        HelperResizer.setSize(img_off_background, 210, 437, true);
        HelperResizer.setSize(img_ac_on_off, 500, 517, true);
        HelperResizer.setSize(img_on_background, 210, 437, true);
        HelperResizer.setSize(ac_on_off, 396, 316, true);
        HelperResizer.setSize(liner_mode_off, 396, 316, true);


        HelperResizer.setSize(temp_liner_background, 826, 216, true);
        HelperResizer.setSize(img_temp_plus, 150, 150, true);
        HelperResizer.setSize(current_temp, 90, 90, true);
        HelperResizer.setSize(img_temp_minus, 150, 150, true);
        HelperResizer.setSize(liner_speed_background, 396, 316, true);
        HelperResizer.setSize(liner_swing_background, 396, 316, true);

        HelperResizer.setSize(findViewById(R.id.img_remote_icon), 70, 60, true);

        img_remote_icon = findViewById(R.id.img_remote_icon);
        // Toggles only the vibration length and its icon; it does not change what is sent.
        img_remote_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vibratoronoff == true) {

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
     * Power toggles before the code lookup, so the key is read after the tag change. When the view
     * passed in is img_ac_on_off, turning on looks up "Power On" and turning off looks up "Power
     * Off". If the view has no tag, getTag().toString() throws; the catch swallows it and nothing
     * is sent.
     */
    public void onClick(View view) {
        try {
            if (powerOn == false) {
                Log.d(TAG, "onClick:1 " + powerOn);
                img_off_background.setImageResource(R.drawable.off_unpress);
                img_on_background.setImageResource(R.drawable.on_press);
                ac_on_off.setBackground(getResources().getDrawable(R.drawable.ac_on_press));
                text_ac_on_off.setText("On");
                img_ac_on_off.setTag("Power On");
                // The other handlers send codes only while powerOn is true.
                powerOn = true;
                Log.d(TAG, "onClick:2 " + powerOn);
            } else {
                Log.d(TAG, "onClick:3" + powerOn);
                img_off_background.setImageResource(R.drawable.off_press);
                img_on_background.setImageResource(R.drawable.on_unpress);
                ac_on_off.setBackground(getResources().getDrawable(R.drawable.ac_off_press));
                text_ac_on_off.setText("Off");
                img_ac_on_off.setTag("Power Off");
                powerOn = false;
                Log.d(TAG, "onClick:4" + powerOn);
            }
            // Remotes with a "raw" key go out through sendIRCoderaw, as in ircode().
            if (currentRemote.has(view.getTag().toString()) && !currentRemote.getString(view.getTag().toString()).equalsIgnoreCase("")) {
                Log.d("REMOTE_CLICK", "onClick:tag " + view.getTag().toString());
                Log.d("REMOTE_CLICK", "onClick:2 " + currentRemote.getString(view.getTag().toString()));
                Log.d("REMOTE_CLICK", "onClick:3 " + currentRemote.getString(view.getTag().toString()));
                if (currentRemote.has("raw")) {
                    sendIRCoderaw(currentRemote.getString(view.getTag().toString()));
                } else {
                    sendIRCode(currentRemote.getString(view.getTag().toString()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Vibration sits outside the try, so it happens on every press, even when no code was
        // found or sending threw.
        if (vibratoronoff == true) {
            vibrator.vibrate(50);
        } else {
            vibrator.vibrate(5);
        }
    }


    /**
     * Steps the temperature down to a floor of 18. At 18, the same code is resent and temp is not
     * lowered. While powerOn is false, only the display is refreshed. The key format depends on the
     * remote. With "raw" and "type", 26 becomes "Temp 25". With "json", 26 becomes "C25F1". With
     * neither, 26 becomes "Cool Temp 25". With "raw" but no "type", nothing is sent.
     */
    public void img_minus_event(View view) {
        if (!powerOn) {
            current_temp.setText("" + temp);

        } else {
            if (currentRemote.has("raw") && currentRemote.has("type")) {
                if (temp == 18) {
                    ircode("Temp " + temp);
                    current_temp.setText("" + temp);

                } else {
                    temp = temp - 1;
                    current_temp.setText("" + temp);
                    ircode("Temp " + temp);
                }
            } else if (currentRemote.has("raw") && !currentRemote.has("type")) {
                Log.d(TAG, "img_minus_event:2 " + currentRemote.has("raw"));
                Log.d(TAG, "img_minus_event:2type " + currentRemote.has("type"));
            } else if (currentRemote.has("json")) {
                Log.d(TAG, "img_minus_event:3 " + currentRemote.has("json"));
                if (temp == 18) {
                    ircode("C" + temp + "F1");
                    current_temp.setText("" + temp);

                } else {
                    temp = temp - 1;
                    current_temp.setText("" + temp);
                    ircode("C" + temp + "F1");
                }
            } else {
                Log.d(TAG, "img_minus_event: " + temp);
                if (temp == 18) {
                    ircode("Cool Temp " + temp);
                    current_temp.setText("" + temp);
                } else {
                    temp = temp - 1;
                    current_temp.setText("" + temp);
                    ircode("Cool Temp " + temp);

                }
            }

        }

    }

    /**
     * Mirrors img_minus_event with a ceiling of 30 instead of a floor of 18, using the same three
     * key formats. For example, 26 becomes "Temp 27", "C27F1" or "Cool Temp 27". At 30 the same
     * key is resent without changing temp, and a remote with "raw" but no "type" sends nothing.
     */
    public void img_plus_click(View view) {
        if (!powerOn) {
            current_temp.setText("" + temp);

        } else {
            if (currentRemote.has("raw") && currentRemote.has("type")) {
                if (temp == 30) {
                    current_temp.setText("" + temp);
                    ircode("Temp " + temp);
                } else {
                    temp = temp + 1;
                    current_temp.setText("" + temp);
                    ircode("Temp " + temp);
                }
            } else if (currentRemote.has("raw") && !currentRemote.has("type")) {
                Log.d(TAG, "img_minus_event:2 " + currentRemote.has("raw"));
                Log.d(TAG, "img_minus_event:2type " + currentRemote.has("type"));
            } else if (currentRemote.has("json")) {
                Log.d(TAG, "img_minus_event:3 " + currentRemote.has("raw"));
                if (temp == 30) {
                    ircode("C" + temp + "F1");
                    current_temp.setText("" + temp);

                } else {
                    temp = temp + 1;
                    current_temp.setText("" + temp);
                    ircode("C" + temp + "F1");
                }
            } else {
                Log.d(TAG, "img_minus_event: " + temp);
                if (temp == 30) {
                    current_temp.setText("" + temp);
                    ircode("Cool Temp " + temp);
                } else {
                    temp = temp + 1;
                    current_temp.setText("" + temp);
                    ircode("Cool Temp " + temp);

                }
            }
        }

    }

    /**
     * Sends the entry at the current position, then advances, so the first press while on sends
     * the first label, such as "Cool". While off, only the background and the "Mode" text are
     * reset; positions are kept for the next press.
     */
    public void mode_click(View view) {
        if (!powerOn) {
            liner_mode_off.setBackground(getResources().getDrawable(R.drawable.mode_off_event));
            text_mode_on_off.setText("Mode");

        } else {
            liner_mode_off.setBackground(getResources().getDrawable(R.drawable.mode_on_event));
            if (currentRemote.has("raw") && currentRemote.has("type")) {
                text_mode_on_off.setText(row[rowposition]);
                ircode(row[rowposition]);
                Log.d(TAG, "mode_click: " + row.length);
                if (rowposition == row.length - 1) {
                    rowposition = 0;
                } else {
                    rowposition = rowposition + 1;
                }
            } else if (currentRemote.has("json")) {
                text_mode_on_off.setText(json[jsonposition]);
                // The json branch does not use temp: "Cool" always sends key "C23F1" and "Heat"
                // always sends "H29F3", whatever the displayed temperature.
                if (jsonposition == 0) {
                    ircode("C23F1");
                } else {
                    ircode("H29F3");
                }
                Log.d(TAG, "mode_click: " + json.length);
                if (jsonposition == json.length - 1) {
                    jsonposition = 0;
                } else {
                    jsonposition = jsonposition + 1;
                }

            } else {
                text_mode_on_off.setText(notype[notypeposition]);
                ircode(notype[notypeposition]);
                Log.d(TAG, "mode_click: " + notype.length);
                if (notypeposition == notype.length - 1) {
                    notypeposition = 0;
                } else {
                    notypeposition = notypeposition + 1;
                }


            }
        }

    }

    /**
     * While off, only the background changes and the label keeps its last text. While on, remotes
     * with both "raw" and "type" step through four swimraw keys, and all others alternate between
     * "Swing 1" and "Swing 2".
     */
    public void swing_click(View view) {
        if (!powerOn) {
            liner_swing_background.setBackground(getResources().getDrawable(R.drawable.swim_event_off));
        } else {
            liner_swing_background.setBackground(getResources().getDrawable(R.drawable.swim_event_on));
            if (currentRemote.has("raw") && currentRemote.has("type")) {

                text_swim_on_off.setText(swimraw[swimrawposition]);
                ircode(swimraw[swimrawposition]);
                Log.d(TAG, "swing_click: " + swimraw.length);
                if (swimrawposition == swimraw.length - 1) {
                    swimrawposition = 0;
                } else {
                    swimrawposition = swimrawposition + 1;
                }
            } else {
                text_swim_on_off.setText(notypeswim[notypepositionswim]);
                ircode(notypeswim[notypepositionswim]);
                Log.d(TAG, "swing_click: " + notypeswim.length);
                if (notypepositionswim == notypeswim.length - 1) {
                    notypepositionswim = 0;
                } else {
                    notypepositionswim = notypepositionswim + 1;
                }
            }
        }
    }

    /**
     * Both branches step the same fanraw cycle, so every remote type sends "Fan Medium", "Fan
     * High", "Fan Auto", "Fan Low" and then starts again. While off, only the background is
     * switched.
     */
    public void speed_click(View view) {
        if (!powerOn) {
            liner_speed_background.setBackground(getResources().getDrawable(R.drawable.speed_event_off));
        } else {
            liner_speed_background.setBackground(getResources().getDrawable(R.drawable.speed_event_on));
            if (currentRemote.has("raw") && currentRemote.has("type")) {

                text_speed_on_off.setText(fanraw[fanrawposition]);
                ircode(fanraw[fanrawposition]);
                Log.d(TAG, "swing_click: " + fanraw.length);
                if (fanrawposition == fanraw.length - 1) {
                    fanrawposition = 0;
                } else {
                    fanrawposition = fanrawposition + 1;
                }
            } else {
                text_speed_on_off.setText(fanraw[fanrawposition]);
                ircode(fanraw[fanrawposition]);
                Log.d(TAG, "swing_click: " + fanraw.length);
                if (fanrawposition == fanraw.length - 1) {
                    fanrawposition = 0;
                } else {
                    fanrawposition = fanrawposition + 1;
                }
            }
        }
    }

    /**
     * Looks up tag as a key in the loaded remote. Remotes with a "raw" key use sendIRCoderaw at
     * the fixed feq; all others use sendIRCode. A missing key or an empty value sends nothing and
     * does not vibrate.
     */
    public void ircode(String tag) {
        try {
            if (currentRemote != null) {
                if (currentRemote.has(tag) && !currentRemote.getString(tag).equalsIgnoreCase("")) {
                    if (currentRemote.has("raw")) {
                        Log.d("REMOTE_CLICK", "ircode:tag " + tag);
                        Log.d("REMOTE_CLICK", "ircode: jsonobject" + currentRemote);
                        Log.d("REMOTE_CLICK", "ircode:2 " + currentRemote.getString(tag));
                        sendIRCoderaw(currentRemote.getString(tag));
                    } else {
                        Log.d("REMOTE_CLICK", "ircode:tag " + tag);
                        Log.d("REMOTE_CLICK", "ircode: jsonobject" + currentRemote);
                        Log.d("REMOTE_CLICK", "ircode:2 " + currentRemote.getString(tag));
                        sendIRCode(currentRemote.getString(tag));
                    }
                    if (vibratoronoff == true) {
                        vibrator.vibrate(50);
                    } else {
                        vibrator.vibrate(5);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Share.getRemote supplies the whole key-to-code object for the named file; the log line
     * assumes a message, and a null message would make Log.e throw inside the catch.
     */
    private void loadCurrentRemote(String file) {
        try {
            Log.d("AV_REMOTE_ACTIVITY", "loadCurrentRemote:str " + file);
            // If loading fails, currentRemote stays empty.
            this.currentRemote = Share.getRemote(this, file);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    private void loadCurrentRemotefrommyremote(Context context, String fileName, String folder) {
        try {

            Log.d("AV_REMOTE_ACTIVITY", "loadCurrentRemotefrommyfile: " + fileName + folder + getIntent().getIntExtra("index", 0));
            // The file holds a JSON array. The element at the intent's "index" is an object whose
            // key is that same index as a string. For example, index 2 reads
            // array[2].getJSONObject("2"). Any failure leaves currentRemote empty, so ircode sends
            // nothing.
            this.currentRemote = Share.getJSONObjectFromFile(context, fileName, folder).getJSONObject(getIntent().getIntExtra("index", 0)).getJSONObject(String.valueOf(getIntent().getIntExtra("index", 0)));
            Log.d("AV_REMOTE_ACTIVITY", "loadCurrentRemotefrommyfile: " + this.currentRemote);


        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * A raw code is a comma list of numbers sent at feq without going through patternAdapter. For
     * example, "9000, 4500,560" becomes [9000, 4500, 560]. Any non-number makes parseInt throw,
     * and the catch logs it so nothing is sent.
     */
    public void sendIRCoderaw(String codeString) {
        try {
            // Remove any spaces and split by comma
            String[] parts = codeString.replace(" ", "").split(",");

            // Convert to int array
            int[] pattern = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                pattern[i] = Integer.parseInt(parts[i]);
            }

            // Transmit with frequency
            TransmitInfo info = new TransmitInfo(feq, pattern);
            infraRed.transmit(info);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }


    /**
     * Codes starting with "0000 " are converted by Share.convertProntoHexStringToIntString into
     * the same comma form first. The first number is the frequency and the rest are the pattern.
     * For example, "38000,342,171,21" gives frequency 38000 and pattern [342, 171, 21]. An empty
     * or non-numeric code throws at parseInt and is swallowed.
     */
    public void sendIRCode(String code) {
        try {
            String[] parts;
            if (code.startsWith("0000 ")) {
                parts = Share.convertProntoHexStringToIntString(code).split(",");
            } else {
                parts = code.split(",");
            }
            ArrayList patternParts = new ArrayList();
            int i = 0;
            // Copies every element except index 0, which is the frequency and is parsed separately
            // below.
            for (int j = 0; j < parts.length; j++) {
                if (j != 0) {
                    patternParts.add(parts[j]);
                }
            }
            int frequency = Integer.parseInt(parts[0]);
            String[] patternStrings = (String[]) patternParts.toArray(new String[patternParts.size()]);
            int[] pattern = new int[patternStrings.length];
            while (i < patternStrings.length) {
                pattern[i] = Integer.parseInt(patternStrings[i]);
                i++;
            }
            // The pattern is declared as carrier cycles, and patternAdapter turns it into the form
            // the detected transmitter takes.
            PatternConverter patternConverter = new PatternConverter(PatternType.Cycles, frequency, pattern);
            infraRed.transmit(patternAdapter.createTransmitInfo(patternConverter));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        finish();

    }

    /**
     * Needs setContentView to have run, since it looks up R.id.adView. The request is sent before
     * the listener is attached, and only a successful load changes the view, making it visible;
     * the other callbacks do nothing.
     */
    private void admobBanner(){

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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (!MyApplication.getInstance().isLoaded()) {
            MyApplication.getInstance().LoadAds();
        }
    }
}
