/*
 * Steps through candidate remotes loaded from a JSON file (bundled with the app or unpacked in
 * storage), sends the selected candidate's power code over infrared, and asks whether the device
 * reacted. onCreate loads entry 0 only to learn remote_size, builds one TabModel per candidate and
 * wires the tab strip, the image strip, the arrows and the test buttons. The arrows, tab taps and
 * dialog share the 1-based index and the tabModels list. Each test press runs Asyncetask, which
 * reloads the entry for index and picks a send method by device type and keys. A "yes" in the
 * result dialog opens PairedActivity with the zero-based index_no and the source extras.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivio.lgac.lgairconditionersremotecontrol.Model.TabModel;
import com.fenrivio.lgac.lgairconditionersremotecontrol.adapter.ImageAdapter;
import com.fenrivio.lgac.lgairconditionersremotecontrol.adapter.TabAdapter;
import com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.IIrCommand;
import com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.InfraRed;
import com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.patterns.PatternAdapter;
import com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.patterns.PatternConverter;
import com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.patterns.PatternType;
import com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.transmit.TransmitInfo;
import com.fenrivio.lgac.lgairconditionersremotecontrol.infrared.transmit.TransmitterType;
import com.fenrivio.lgac.lgairconditionersremotecontrol.util.Share;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Receives tab taps through renamedata. Every navigation path rewrites txt_power, which drives the
 * arrow visibility in the TextWatcher.
 */
public class RemoteActivity extends AppCompatActivity implements TabAdapter.Adapterclick {
    TextView header, testbutton;
    TextView txt_compnay_name;
    private InfraRed infraRed;
    IIrCommand irCommand;
    /**
     * Carrier frequency in hertz, used only by sendIRCoderaw; the other send paths take their
     * frequency from the code data.
     */
    private int feq = 40000;
    PatternAdapter patternAdapter;
    ImageView back;
    ImageView id_test_power, img_working;
    RecyclerView recycle_tab, recyle_image;
    ImageView img_line;
    LinearLayout text_bg;
    TextView txt_power;
    TextView text_remote_total;
    ProgressDialog progressDialog;
    String TAG = "REMOTE_ACTIVITY";
    Context context;
    ImageView id_leftArrow, id_rightArrow;
    /**
     * 1-based position of the selected remote, from 1 to remote_size; TabModel positions and JSON
     * entries are zero-based, so both are reached as index - 1.
     */
    int index = 1;
    /**
     * One list shared by both adapters: navigation clears and refills it, then notifies both, so
     * the tab strip and the image strip always show the same selection.
     */
    ArrayList<TabModel> tabModels = new ArrayList<>();
    JSONObject currentRemote;
    TabAdapter tabAdapter;
    ImageAdapter imageAdapter;
    /**
     * Number of candidate remotes, taken from the length of the loaded file; it stays 0 if loading
     * fails, which leaves both strips empty and the right arrow disabled.
     */
    int remote_size;
    /**
     * Zero-based position of the remote last sent by Asyncetask; the dialog buttons and
     * PairedActivity use it rather than index.
     */
    int index_no;
    public Dialog check_dailog;
    LinearLayout liner_dailog_bg, liner_progress, liner_check_remote;
    ImageView img_no, img_yes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_match);
        context = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        testbutton = findViewById(R.id.testbutton);
        txt_power = findViewById(R.id.txt_power);
        back = findViewById(R.id.back);
        txt_compnay_name = findViewById(R.id.txt_compnay_name);
        id_leftArrow = findViewById(R.id.id_leftArrow);
        id_rightArrow = findViewById(R.id.id_rightArrow);
        id_test_power = findViewById(R.id.id_test_power);
        infraRed = new InfraRed(getApplication());

        // The presence of the "data" extra selects the source: bundled files read by the
        // "remote_name" extra, or storage files read by the "remote" extra. The same test is
        // repeated in Asyncetask, onResume and the "yes" handler. Entry 0 is loaded here mainly so
        // that remote_size is known before the tabs are built below.
        if (getIntent().hasExtra("data"))
        {
            loadCurrentRemote(getIntent().getStringExtra("remote"),0,0);
        }
        else
        {
            loadCurrentRemoteStorage(getIntent().getStringExtra("remote"),0,0);
        }
        recycle_tab = findViewById(R.id.recycle_tab);
        recyle_image = findViewById(R.id.recyle_image);



        // Only the first tab starts selected, matching index = 1; with remote_size 3 the list is
        // (0,true), (1,false), (2,false).
        for (int i = 0; i < remote_size; i++) {
            if (i == 0) {
                tabModels.add(new TabModel(i, true));
            } else {
                tabModels.add(new TabModel(i, false));
            }

        }
        recycle_tab.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        Log.d(TAG, "onCreate: " + txt_power.getText().toString());
        tabAdapter = new TabAdapter(this, tabModels, this);
        recycle_tab.setAdapter(tabAdapter);

        recyle_image.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageAdapter = new ImageAdapter(this, tabModels);
        recyle_image.setAdapter(imageAdapter);
        // The detected transmitter type is used twice: to create the transmitter that InfraRed
        // sends through, and at PatternAdapter construction so cycle patterns are converted for
        // that transmitter.
        TransmitterType deviceType = infraRed.detect();
        infraRed.createTransmitter(deviceType);
        header = findViewById(R.id.txt_header_name);
        text_remote_total = findViewById(R.id.text_remote_total);
        header.setText(getIntent().getStringExtra("remote_name") + " Remote");
        text_remote_total.setText("Total Remote Found For " + getIntent().getStringExtra("remote_name"));
        boolean hasIr;
        // Infrared support is only reported to the user; setup continues either way, so sends are
        // still attempted later.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Toast.makeText(this, "Your device not supported Infrared sensor for connecting remote", Toast.LENGTH_SHORT).show();
        } else {
            hasIr = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
            if (!hasIr) {
                Toast.makeText(this, "Your device not supported Infrared sensor for connecting remote", Toast.LENGTH_SHORT).show();
            }
        }
        patternAdapter = new PatternAdapter(deviceType);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        txt_compnay_name.setText(getIntent().getStringExtra("remote_name"));
        String s;
        // Pads the remote count to two digits for the total label: 7 becomes "07", 10 or more
        // stays as is. Both branches of the index test below write the same text.
        if (remote_size > 9) {
            s = remote_size + "";
        } else {
            s = "0" + remote_size;
        }
        Log.d("index", "onCreate: " + index);
        if (index > 9) {
            txt_power.setText(index + "");
            testbutton.setText(s + "");
        } else {
            txt_power.setText(index + "");
            testbutton.setText(s + "");
        }
        img_working = findViewById(R.id.img_working);
        img_line = findViewById(R.id.img_line);
        text_bg = findViewById(R.id.text_bg);

        HelperResizer.getheightandwidth(this);
        HelperResizer.setHeight(1080);
        HelperResizer.setSize(back, 60, 52, true);
        HelperResizer.setSize(text_bg, 1000, 421, true);
        HelperResizer.setSize(img_line, 3, 110, true);
        HelperResizer.setSize(testbutton, 68, 68, true);
        HelperResizer.setSize(id_leftArrow, 90, 90, true);
        HelperResizer.setSize(id_rightArrow, 90, 90, true);
        HelperResizer.setSize(id_test_power, 316, 319, true);
        HelperResizer.setSize(img_working, 360, 120, true);

        // The power image and the working image have the same touch handler: refresh the labels,
        // then send the current candidate in the background.
        id_test_power.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Each press starts one send. Returning true claims the rest of the gesture.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    final String s;
                    if (remote_size > 9) {
                        s = remote_size + "";
                    } else {
                        s = "0" + remote_size;
                    }
                    if (index > 9) {
                        txt_power.setText(index + "");
                        testbutton.setText(s + "");
                    } else {
                        txt_power.setText(index + "");
                        testbutton.setText(s + "");
                    }

                    // A new task instance is needed for each press, because an AsyncTask can be
                    // executed only once.
                    new Asyncetask().execute("aa");
                }
                return true;
            }
        });
        // Mirrors the power-image handler so that either image tests the current candidate.
        img_working.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    final String s;
                    if (remote_size > 9) {
                        s = remote_size + "";
                    } else {
                        s = "0" + remote_size;
                    }
                    if (index > 9) {
                        txt_power.setText(index + "");
                        testbutton.setText(s + "");
                    } else {
                        txt_power.setText(index + "");
                        testbutton.setText(s + "");
                    }

                    new Asyncetask().execute("aa");

                }
                return true;
            }
        });

        // Sets the initial right-arrow state: it is disabled and dimmed when there is only one
        // candidate or none. The left arrow starts hidden because index starts at 1. The
        // TextWatcher is added afterwards, so the labels set above do not trigger it.
        if (index == remote_size || remote_size == 0) {
            id_rightArrow.setClickable(false);
            id_rightArrow.setAlpha(0.5f);
        } else {
            id_rightArrow.setClickable(true);
            id_rightArrow.setAlpha(1.0f);
        }
        id_leftArrow.setOnClickListener(new clickLeft());
        id_leftArrow.setVisibility(View.GONE);
        id_rightArrow.setOnClickListener(new clickRight());
        // Recomputes arrow visibility whenever the index label changes. The later checks overwrite
        // the earlier ones, so the net rule is: the left arrow shows unless index is 1, and the
        // right arrow shows unless index equals remote_size. Example with 5 remotes: at 1 only
        // right shows, at 3 both show, at 5 only left shows.
        txt_power.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d(TAG, "onTextChanged: " + index);
                if (index <= 1) {
                    id_leftArrow.setVisibility(View.GONE);
                    id_rightArrow.setVisibility(View.VISIBLE);


                } else {
                    id_rightArrow.setVisibility(View.GONE);
                    id_leftArrow.setVisibility(View.VISIBLE);
                }

                if (index == remote_size) {
                    id_leftArrow.setVisibility(View.GONE);
                    id_rightArrow.setVisibility(View.VISIBLE);
                }
                if(index == 1)
                {
                    id_leftArrow.setVisibility(View.GONE);
                    id_rightArrow.setVisibility(View.VISIBLE);
                }
                else {
                    id_leftArrow.setVisibility(View.VISIBLE);
                    id_rightArrow.setVisibility(View.GONE);
                }

                if(index == remote_size)
                {
                    id_rightArrow.setVisibility(View.GONE);
                }else{
                    id_rightArrow.setVisibility(View.VISIBLE);
                    id_rightArrow.setAlpha(1.0f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public int renamedata(int pos) {
        Log.d(TAG, "renamedata: pos" + (pos + 1));
        final String s;
        index = pos;
        if (pos != remote_size) {
            index = pos+1 ;
            Log.d(TAG, "onClick: " + index);
            recycle_tab.smoothScrollToPosition(index - 1);
            recyle_image.smoothScrollToPosition(index - 1);
            // Rebuilding the shared list from scratch keeps exactly one TabModel selected, at
            // index - 1; tapping position 2 of 5 selects (2,true) and sets index to 3.
            tabModels.clear();
            for (int i = 0; i < remote_size; i++) {
                if (i == index - 1) {
                    tabModels.add(new TabModel(i, true));
                } else {
                    tabModels.add(new TabModel(i, false));
                }
                tabAdapter.notifyDataSetChanged();
                imageAdapter.notifyDataSetChanged();
            }
            if (remote_size > 9) {
                s = remote_size + "";
            } else {
                s = "0" + remote_size;
            }
            if (index > 9) {
                txt_power.setText(index + "");
                testbutton.setText(s + "");
            } else {
                txt_power.setText(index + "");
                testbutton.setText(s + "");
            }
        }
        Log.d(TAG, "renamedata: index" + index);
        return pos;
    }


    /**
     * Steps back one remote, refreshes both strips and the labels; at index 1 it does nothing.
     * Sending still waits for a test press.
     */
    class clickLeft implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            if (index != 1) {
                index--;
                Log.d(TAG, "onClick:minusindex " + index);
                recycle_tab.smoothScrollToPosition(index - 1);
                recyle_image.smoothScrollToPosition(index - 1);
                // The list is rebuilt in place rather than replaced, because both adapters hold
                // this same list object.
                tabModels.clear();
                for (int i = 0; i < remote_size; i++) {

                    if (i == index - 1) {
                        tabModels.add(new TabModel(i, true));
                    } else {
                        tabModels.add(new TabModel(i, false));
                    }
                    tabAdapter.notifyDataSetChanged();
                    imageAdapter.notifyDataSetChanged();
                }

                final String s;
                if (remote_size > 9) {
                    s = remote_size + "";
                } else {
                    s = "0" + remote_size;
                }
                if (index > 9) {
                    txt_power.setText(index + "");
                    testbutton.setText(s + "");
                } else {
                    txt_power.setText(index + "");
                    testbutton.setText(s + "");
                }
            }


        }
    }

    /**
     * Steps forward one remote, with the same strip and label refresh as clickLeft.
     */
    class clickRight implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Never steps past the last remote, nor anywhere when none was loaded.
            if (index < remote_size) {
                final String s;
                index++;
                Log.d(TAG, "onClick: " + index + "Remotesize:=>" + remote_size);
                recycle_tab.smoothScrollToPosition(index - 1);
                recyle_image.smoothScrollToPosition(index - 1);
                tabModels.clear();
                for (int i = 0; i < remote_size; i++) {

                    if (i == index - 1) {
                        tabModels.add(new TabModel(i, true));
                    } else {
                        tabModels.add(new TabModel(i, false));
                    }

                    tabAdapter.notifyDataSetChanged();
                    imageAdapter.notifyDataSetChanged();
                }
                if (remote_size > 9) {
                    s = remote_size + "";
                } else {
                    s = "0" + remote_size;
                }

                if (index > 9) {
                    txt_power.setText(index + "");
                    testbutton.setText(s + "");
                } else {
                    txt_power.setText(index + "");
                    testbutton.setText(s + "");
                }
            }

        }

    }



    /**
     * Sends a comma-separated list of integer durations at the fixed 40000 Hz carrier, passed
     * straight to TransmitInfo without PatternAdapter conversion. Spaces are removed first, so
     * "9000, 4500,560" becomes [9000, 4500, 560]. A non-numeric or empty part throws
     * NumberFormatException, which is caught and logged, and nothing is sent.
     */
    public void sendIRCoderaw(String rawdata) {
        try {
            String[] parts = rawdata.replace(" ","").split(",");
            int[] pattern = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                pattern[i] = Integer.parseInt(parts[i]);
            }
            Log.d(TAG, "sendIRCoderaw: " + infraRed.transmit(new TransmitInfo(feq, pattern)));

        }



        catch (Exception e) {

            e.printStackTrace();
            Log.e("Exception",e.getMessage());
        }
    }
    /**
     * Reads entry entryIndex of the file named by the "remote_name" extra in "folder", then the
     * object under key String.valueOf(keyIndex) inside it. remote_size becomes the number of
     * entries. remote is only logged. Any failure is swallowed and leaves currentRemote and
     * remote_size as they were.
     */
    public void loadCurrentRemote(String remote, int entryIndex, int keyIndex) {

        try {
            Log.d("log_for_i", "loadCurrentRemote: str =" + remote);
            currentRemote = Share.getJSONObjectFromFile(this, getIntent().getStringExtra("remote_name"), getIntent().getStringExtra("folder")).getJSONObject(entryIndex).getJSONObject(String.valueOf(keyIndex));
            Log.d("current_remote", "loadCurrentRemote: " + currentRemote);
            remote_size = Share.getJSONObjectFromFile(this, getIntent().getStringExtra("remote_name"), getIntent().getStringExtra("folder")).length();
            Log.d("remote_size", "loadCurrentRemote: " + remote_size);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as loadCurrentRemote but reads from storage, with the file named by remote instead of
     * the "remote_name" extra.
     */
    public void loadCurrentRemoteStorage(String remote, int entryIndex, int keyIndex) {

        try {
            // The lookup runs before the length is read, so a missing entry or key leaves
            // remote_size unchanged as well.
            currentRemote = Share.getJSONObjectFromFileStorage(this, remote,getIntent().getStringExtra("folder")).getJSONObject(entryIndex).getJSONObject(String.valueOf(keyIndex));
            remote_size = Share.getJSONObjectFromFileStorage(this, remote,getIntent().getStringExtra("folder")).length();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds an RC5 or RC6 command from the "freq" key when currentRemote's "type" is rc5 or rc6,
     * and otherwise an NEC command with a fixed 32. The command's cycle pattern then goes through
     * PatternAdapter for the detected transmitter. A null currentRemote or a missing key throws,
     * which is caught, and nothing is sent.
     */
    public void sendIRCodeHex(int code) {
        try {

                if (currentRemote.getString("type").equalsIgnoreCase("rc5")) {
                    irCommand = IIrCommand.RC5.buildRC5(currentRemote.getInt("freq"), code);
                    // The log builds its own TransmitInfo, so each send converts the pattern
                    // twice: once to log it and once to transmit it.
                    Log.d(TAG, "sendIRCodeHex: " + patternAdapter.createTransmitInfo(new PatternConverter(PatternType.Cycles, irCommand.frequency, irCommand.pattern)));
                    infraRed.transmit(patternAdapter.createTransmitInfo(new PatternConverter(PatternType.Cycles, irCommand.frequency, irCommand.pattern)));
                } else if (currentRemote.getString("type").equalsIgnoreCase("rc6")) {
                    irCommand = IIrCommand.RC6.buildRC6(currentRemote.getInt("freq"), code);
                    Log.d(TAG, "sendIRCodeHex: " + patternAdapter.createTransmitInfo(new PatternConverter(PatternType.Cycles, irCommand.frequency, irCommand.pattern)));
                    infraRed.transmit(patternAdapter.createTransmitInfo(new PatternConverter(PatternType.Cycles, irCommand.frequency, irCommand.pattern)));

                } else {
                    irCommand = IIrCommand.NEC.buildNEC(32, code);
                    Log.d(TAG, "sendIRCodeHex: " + patternAdapter.createTransmitInfo(new PatternConverter(PatternType.Cycles, irCommand.frequency, irCommand.pattern)));
                    infraRed.transmit(patternAdapter.createTransmitInfo(new PatternConverter(PatternType.Cycles, irCommand.frequency, irCommand.pattern)));

                }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects "frequency,count,count,…": the first value is the carrier and the rest are counts of
     * carrier cycles, converted by PatternAdapter. "38000,342,171,21" sends [342, 171, 21] at
     * 38000. A string starting with "0000 " is treated as Pronto hex and converted by Share to
     * this form first.
     */
    public void sendIRCode(String rawdata) {
        try {

            if (rawdata.startsWith("0000 ")) {
                rawdata = Share.convertProntoHexStringToIntString(rawdata);
            }

            String[] parts = rawdata.split(",");
            ArrayList<String> listStr = new ArrayList<>();

            // Copies every part after the first, which leaves only the pattern once the frequency
            // is taken off.
            for (int i = 0; i < parts.length; i++) {
                if (i != 0) {
                    listStr.add(parts[i]);
                }
            }
            int freq = Integer.parseInt(parts[0]);
            parts = listStr.toArray(new String[listStr.size()]);
            int[] pattern = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                pattern[i] = Integer.parseInt(parts[i]);
            }

            Log.d(TAG, "sendIRCode: " + infraRed.transmit(patternAdapter.createTransmitInfo(new PatternConverter(PatternType.Cycles, freq, pattern))));

        } catch (Exception e) {

            e.printStackTrace();
        }

    }



    /**
     * Runs one test send: onPreExecute builds the result dialog with its progress panel,
     * doInBackground loads and sends the candidate at index, and onPostExecute swaps in the yes/no
     * panel. The UI steps run on the main thread and the send runs on a worker thread.
     */
    public class Asyncetask extends AsyncTask<String, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            checkremotedailog();
            liner_check_remote.setVisibility(View.GONE);
            liner_progress.setVisibility(View.VISIBLE);

        }


        @Override
        public String doInBackground(String... strings) {

            // Both branches load entry index - 1 and choose the send method the same way. The
            // branch for the last remote also calls checkremotedailog after each send.
            if (index == remote_size) {

                if (getIntent().hasExtra("data")) {
                    Log.d("NewRemoteMatvhActivity", "onTouch: " + getIntent().getStringExtra("remote") + (index - 1) + index + (index - 1));
                    loadCurrentRemote(getIntent().getStringExtra("remote"), index - 1, index - 1);
                } else {
                    loadCurrentRemoteStorage(getIntent().getStringExtra("remote"), index - 1, index - 1);
                }

                // Recorded before sending, so the dialog buttons see the position that was just
                // tested even if navigation changes index afterwards.
                index_no = index - 1;

                try {
                    // AC files hold the code under "Power On": with a "raw" key it is sent as
                    // plain durations at 40000 Hz, otherwise as frequency-first cycles. Other
                    // device types read "power": an integer protocol code when a "type" key
                    // exists, otherwise a frequency-first string. A missing "type" extra or key
                    // throws, which is caught, and nothing is sent.
                    if (getIntent().getStringExtra("type").equalsIgnoreCase("AC")) {
                        if(currentRemote.has("raw")) {
                            Log.d("CHECK_POWER_DATA", "onTouch: " + currentRemote.getString("Power On"));
                            Log.d("CHECK_POWER_DATA1", "onTouch: " + currentRemote);
                            sendIRCoderaw(currentRemote.getString("Power On"));
                            checkremotedailog();
                        }else{
                            Log.d("CHECK_POWER_DATA", "onTouch: " + currentRemote.getString("Power On"));
                            Log.d("CHECK_POWER_DATA1", "onTouch: " + currentRemote);
                            sendIRCode(currentRemote.getString("Power On"));
                            checkremotedailog();

                        }
                    } else {
                        if (currentRemote.has("type")) {
                            Log.d("CHECK_POWER_DATA", "onTouch: " + currentRemote.getInt("power"));
                            Log.d("CHECK_POWER_DATA1", "onTouch: " + currentRemote);
                            sendIRCodeHex(currentRemote.getInt("power"));
                            checkremotedailog();
                        } else {
                            Log.d("CHECK_POWER_DATA", "onTouch: " + currentRemote.getString("power"));
                            Log.d("CHECK_POWER_DATA1", "onTouch: " + currentRemote);
                            sendIRCode(currentRemote.getString("power"));
                            checkremotedailog();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                if (getIntent().hasExtra("data")) {
                    loadCurrentRemote(getIntent().getStringExtra("remote"), index - 1, index - 1);
                } else {
                    loadCurrentRemoteStorage(getIntent().getStringExtra("remote"), index - 1, index - 1);
                }

                index_no = index - 1;
                try {
                    if (getIntent().getStringExtra("type").equalsIgnoreCase("AC")) {
                        if(currentRemote.has("raw")) {
                            Log.d("CHECK_POWER_DATA", "onTouch: " + currentRemote.getString("Power On"));
                            Log.d("CHECK_POWER_DATA1", "onTouch: " + currentRemote);
                            sendIRCoderaw(currentRemote.getString("Power On"));
                        }else {
                            Log.d("CHECK_POWER_DATA", "onTouch: " + currentRemote.getString("Power On"));
                            Log.d("CHECK_POWER_DATA1", "onTouch: " + currentRemote);
                            sendIRCode(currentRemote.getString("Power On"));
                        }

                    } else {
                        Log.d(TAG, "onTouch: myblock");
                        if (currentRemote.has("type")) {
                            Log.d(TAG, "onTouch1: myblock2");
                            Log.d("CHECK_POWER_DATA", "onTouch: " + currentRemote.getInt("power"));
                            Log.d("CHECK_POWER_DATA1", "onTouch: " + currentRemote);
                            sendIRCodeHex(currentRemote.getInt("power"));
                        } else {
                            Log.d(TAG, "onTouch: myblock3");
                            Log.d("CHECK_POWER_DATA", "onTouch: " + currentRemote.getString("power"));
                            Log.d("CHECK_POWER_DATA1", "onTouch: " + currentRemote);
                            sendIRCode(currentRemote.getString("power"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            // These panels belong to the dialog referenced by the fields at this moment, that is,
            // the one most recently built by checkremotedailog.
            liner_check_remote.setVisibility(View.VISIBLE);
            liner_progress.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (getIntent().hasExtra("data")) {
            Log.e("from", "Asstes");
        } else {
            Log.e("from", "Storage");
            File file1 = new File(getApplicationContext().getExternalFilesDir(null).getAbsolutePath()+"/Remotes/Unzip/"+getIntent().getStringExtra("folder")+getIntent().getStringExtra("remote"));
            if(!file1.exists())
            {
                Share.RestartApp(RemoteActivity.this);
            }

            File file = new File(getApplicationContext().getExternalFilesDir(null).getAbsolutePath()+"/Remotes/ac.zip");
            if(!file.exists())
            {
                Share.RestartApp(RemoteActivity.this);
            }


        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
     * Builds a new dialog on every call and points the panel and button fields at it. The callers
     * choose which panel is visible before or after show.
     */
    public void checkremotedailog() {


        check_dailog = new Dialog(this);
        /** Removing the title bar of the dialog */
        check_dailog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        check_dailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        check_dailog.setContentView(R.layout.working_remote_dailog);

        HelperResizer.getheightandwidth(this);
        HelperResizer.setHeight(1080);
        liner_dailog_bg = check_dailog.findViewById(R.id.liner_dailog_bg);
        img_no = check_dailog.findViewById(R.id.img_no);
        img_yes = check_dailog.findViewById(R.id.img_yes);
        liner_check_remote = check_dailog.findViewById(R.id.liner_check_remote);
        liner_progress = check_dailog.findViewById(R.id.liner_progress);
        HelperResizer.setSize(liner_dailog_bg, 900, 450, true);
        HelperResizer.setSize(img_no, 270, 100, true);
        HelperResizer.setSize(img_yes, 270, 100, true);

        // "No" closes the dialog and rewrites the labels, which re-runs the arrow logic. Only when
        // the tested remote was the last one (index_no == remote_size - 1) is a toast added, since
        // there is no next candidate.
        img_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_dailog.dismiss();

                final String s;
                if (remote_size > 9) {
                    s = remote_size + "";
                } else {
                    s = "0" + remote_size;
                }
                if (index > 9) {
                    txt_power.setText(index + "");
                    testbutton.setText(s + "");
                } else {
                    txt_power.setText(index + "");
                    testbutton.setText(s + "");
                }

                if (index_no == remote_size - 1) {
                    check_dailog.dismiss();
                    Log.d(TAG, "onClick: index_no=" + index_no);
                    Log.d(TAG, "onClick: remote_size=" + remote_size);
                    Toast.makeText(RemoteActivity.this, "Set device proper to sensor", Toast.LENGTH_SHORT).show();

                    if (index > 9) {
                        txt_power.setText(index + "");
                        testbutton.setText(s + "");
                    } else {
                        txt_power.setText(index + "");
                        testbutton.setText(s + "");
                    }


                }
            }
        });


        // "Yes" hands the tested candidate to PairedActivity: index_no, a display name made of
        // remote_name plus the type's label, and the source extras. "data" is re-sent as
        // "fromassets" so the next screen reads from the same source. Seven types are matched
        // case-insensitively; any other type leaves the dialog open and starts nothing, and a
        // missing "type" extra throws inside the click.
        img_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (getIntent().getStringExtra("type").equalsIgnoreCase("TV")) {

                    check_dailog.dismiss();
                    Intent intent = new Intent(RemoteActivity.this, PairedActivity.class);
                    intent.putExtra("index", index_no);
                    intent.putExtra("devicename", getIntent().getStringExtra("remote_name") + " " + "TV");
                    Log.d("REMOTEACTIVITY", "index: " + index_no);
                    Log.d("REMOTEACTIVITY", "devicename: " + getIntent().getStringExtra("remote_name") + " " + "TV");
                    Log.d("REMOTEACTIVITY", "remote: " + getIntent().getStringExtra("remote"));
                    Log.d("REMOTEACTIVITY", "remote_name: " + getIntent().getStringExtra("remote_name"));
                    Log.d("REMOTEACTIVITY", "type: " + getIntent().getStringExtra("type"));
                    Log.d("REMOTEACTIVITY", "folder: " + getIntent().getStringExtra("folder"));
                    intent.putExtra("remote", getIntent().getStringExtra("remote"));
                    intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
                    intent.putExtra("type", getIntent().getStringExtra("type"));
                    intent.putExtra("folder", getIntent().getStringExtra("folder"));
                    if (getIntent().hasExtra("data")) {
                        intent.putExtra("data", "fromassets");
                    }
                    startActivity(intent);

                } else if (getIntent().getStringExtra("type").equalsIgnoreCase("STB")) {
                    check_dailog.dismiss();
                    Intent intent = new Intent(RemoteActivity.this, PairedActivity.class);
                    intent.putExtra("index", index_no);
                    intent.putExtra("devicename", getIntent().getStringExtra("remote_name") + " " + "Set-Top-Box");
                    intent.putExtra("remote", getIntent().getStringExtra("remote"));
                    intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
                    intent.putExtra("type", getIntent().getStringExtra("type"));
                    intent.putExtra("folder", getIntent().getStringExtra("folder"));
                    Log.d("REMOTEACTIVITY", "index: " + index_no);
                    if (getIntent().hasExtra("data")) {
                        intent.putExtra("data", "fromassets");
                    }
                    startActivity(intent);
                }

                else if (getIntent().getStringExtra("type").equalsIgnoreCase("AC")) {

                    check_dailog.dismiss();
                    Intent intent = new Intent(RemoteActivity.this, PairedActivity.class);
                    intent.putExtra("index", index_no);
                    intent.putExtra("devicename", getIntent().getStringExtra("remote_name") + " " + "AC");
                    intent.putExtra("remote", getIntent().getStringExtra("remote"));
                    intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
                    intent.putExtra("type", getIntent().getStringExtra("type"));
                    intent.putExtra("folder", getIntent().getStringExtra("folder"));
                    Log.d("REMOTEACTIVITY", "index: " + index_no);
                    if (getIntent().hasExtra("data")) {
                        intent.putExtra("data", "fromassets");
                    }
                    startActivity(intent);
                }
                else if (getIntent().getStringExtra("type").equalsIgnoreCase("Camera")) {
                    check_dailog.dismiss();
                    Intent intent = new Intent(RemoteActivity.this, PairedActivity.class);
                    intent.putExtra("index", index_no);
                    intent.putExtra("devicename", getIntent().getStringExtra("remote_name") + " " + "Camera");
                    intent.putExtra("remote", getIntent().getStringExtra("remote"));
                    intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
                    intent.putExtra("type", getIntent().getStringExtra("type"));
                    intent.putExtra("folder", getIntent().getStringExtra("folder"));
                    Log.d("REMOTEACTIVITY", "index: " + index_no);
                    if (getIntent().hasExtra("data")) {
                        intent.putExtra("data", "fromassets");
                    }
                    startActivity(intent);
                }
                else if (getIntent().getStringExtra("type").equalsIgnoreCase("Projector")) {
                    check_dailog.dismiss();
                    Intent intent = new Intent(RemoteActivity.this, PairedActivity.class);
                    intent.putExtra("index", index_no);
                    intent.putExtra("devicename", getIntent().getStringExtra("remote_name") + " " + "Projector");
                    intent.putExtra("remote", getIntent().getStringExtra("remote"));
                    intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
                    intent.putExtra("type", getIntent().getStringExtra("type"));
                    intent.putExtra("folder", getIntent().getStringExtra("folder"));
                    Log.d("REMOTEACTIVITY", "index: " + index_no);
                    if (getIntent().hasExtra("data")) {
                        intent.putExtra("data", "fromassets");
                    }
                    startActivity(intent);
                }
                else if (getIntent().getStringExtra("type").equalsIgnoreCase("DVD")) {
                    check_dailog.dismiss();
                    Intent intent = new Intent(RemoteActivity.this, PairedActivity.class);
                    intent.putExtra("index", index_no);
                    intent.putExtra("devicename", getIntent().getStringExtra("remote_name") + " " + "DVD");
                    intent.putExtra("remote", getIntent().getStringExtra("remote"));
                    intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
                    intent.putExtra("type", getIntent().getStringExtra("type"));
                    intent.putExtra("folder", getIntent().getStringExtra("folder"));
                    Log.d("REMOTEACTIVITY", "index: " + index_no);
                    if (getIntent().hasExtra("data")) {
                        intent.putExtra("data", "fromassets");
                    }
                    startActivity(intent);
                }
                else if (getIntent().getStringExtra("type").equalsIgnoreCase("AV Receiver")) {
                    check_dailog.dismiss();
                    Intent intent = new Intent(RemoteActivity.this, PairedActivity.class);
                    intent.putExtra("index", index_no);
                    intent.putExtra("devicename", getIntent().getStringExtra("remote_name") + " " + "AV Receiver");
                    intent.putExtra("remote", getIntent().getStringExtra("remote"));
                    intent.putExtra("remote_name", getIntent().getStringExtra("remote_name"));
                    intent.putExtra("type", getIntent().getStringExtra("type"));
                    intent.putExtra("folder", getIntent().getStringExtra("folder"));
                    Log.d("REMOTEACTIVITY", "index: " + index_no);
                    if (getIntent().hasExtra("data")) {
                        intent.putExtra("data", "fromassets");
                    }
                    startActivity(intent);
                }

            }
        });
        // Shown at once with whichever panel the caller set; Asyncetask hides the yes/no panel in
        // onPreExecute and restores it in onPostExecute.
        check_dailog.show();
    }




}
