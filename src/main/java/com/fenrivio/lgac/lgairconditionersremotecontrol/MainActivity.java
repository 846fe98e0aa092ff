/*
 * Shows the category menu, whose buttons open the next screen for each device category. All the
 * handlers share mLastClickTime, so a tap on any button within 1000 ms of the last accepted tap is
 * ignored. Most handlers finish this screen after starting the next one, but tvclick leaves it on
 * the back stack. The AC button first asks MyApplication for an interstitial. When
 * requestNewInterstitial returns true, the AC screen opens only after that ad closes.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;

public class MainActivity extends AppCompatActivity {

    ImageView img_back,img_tv,img_ac,img_set_up_box,img_smart_box,img_camara,img_dvd,img_av;
    TextView header_text;
    public static final int STORAGE_PERMISSION_CODE = 101;
    /**
     * Elapsed realtime of the last accepted tap; it starts at 0, so the first tap passes.
     */
    private long mLastClickTime = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);
        // Asks for storage write access only when it is currently denied; the answer arrives in
        // onRequestPermissionsResult.
        checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, STORAGE_PERMISSION_CODE);

        img_back=findViewById(R.id.back);
        header_text=findViewById(R.id.txt_header_name);
        header_text.setText("Category");
        img_back=findViewById(R.id.back);
        img_tv=findViewById(R.id.img_tv);
        img_ac=findViewById(R.id.img_ac);
        img_set_up_box=findViewById(R.id.img_set_up_box);
        img_smart_box=findViewById(R.id.img_smart_box);
        img_camara=findViewById(R.id.img_camara);
        img_dvd=findViewById(R.id.img_dvd);
        img_av=findViewById(R.id.img_av);

        HelperResizer.getheightandwidth(this);
        HelperResizer.setHeight(1080);
        HelperResizer.setSize(img_back, 60, 52,true);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }


    public void tvclick(View view) {
        // For example, with a tap accepted at 5000 ms, a tap at 5600 ms (600 < 1000) is dropped
        // and a tap at 6100 ms goes through. Unlike the other handlers, this one does not finish
        // MainActivity.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            //device avoid multiple click
        }
        else {
            mLastClickTime = SystemClock.elapsedRealtime();
            startActivity(new Intent(MainActivity.this, ModeActivity.class));

        }
    }

    public void set_up_click(View view) {

        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            //device avoid multiple click
        }
        else {
            mLastClickTime = SystemClock.elapsedRealtime();

            startActivity(new Intent(MainActivity.this, SelectSTBActivity.class));
            // This screen is finished, so going back from the next screen does not return here.
            finish();

        }
    }

    public void ac_click(View view) {
         // The AC path runs through admob so that an interstitial can come first.
         admob();
    }

    public void camara_click(View view) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            //device avoid multiple click
        }
        else {
            mLastClickTime = SystemClock.elapsedRealtime();
            startActivity(new Intent(MainActivity.this, SelectCamaraActivity.class));
            finish();

        }
    }

    public void smart_box_click(View view) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            //device avoid multiple click
        }
        else {
            mLastClickTime = SystemClock.elapsedRealtime();
            startActivity(new Intent(MainActivity.this, SelectSmartBoxActivity.class));
            finish();

        }
    }

    public void av_receiver_click(View view) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            //device avoid multiple click
        }
        else {
            mLastClickTime = SystemClock.elapsedRealtime();
            startActivity(new Intent(MainActivity.this, SelectAvReceiverActivity.class));
            finish();

        }
    }

    public void dvd_click(View view) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            //device avoid multiple click
        }
        else {
            mLastClickTime = SystemClock.elapsedRealtime();
            startActivity(new Intent(MainActivity.this, SelectDvdActivity.class));
            finish();

        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Resets the shared HelperResizer.checkAd value to 0 after the default back handling.
        HelperResizer.checkAd = 0;
    }



    private void checkPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == STORAGE_PERMISSION_CODE) {
            if (grantResults.length > 0) {
                int result = grantResults[0];
            }
        }
    }

    private void admob() {
        boolean canDisplayAd = MyApplication.getInstance().requestNewInterstitial();

        // When no interstitial is available, the screen goes straight to SelectACActivity with the
        // same 1000 ms debounce.
        if (!canDisplayAd) {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                //device avoid multiple click
            } else {
                mLastClickTime = SystemClock.elapsedRealtime();
                startActivity(new Intent(MainActivity.this, SelectACActivity.class));
                finish();

            }
        }
        else{
            // Navigation now waits for the interstitial to close; the listener is attached after
            // requestNewInterstitial has returned.
            MyApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                // This field shadows the activity's mLastClickTime and starts at 0, so the check
                // in onAdClosed passes on the first close.
                private long mLastClickTime;
                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    // Detaches and clears the used interstitial and its request, then starts
                    // loading a new one before leaving for SelectACActivity.
                    MyApplication.getInstance().mInterstitialAd.setAdListener(null);
                    MyApplication.getInstance().mInterstitialAd = null;
                    MyApplication.getInstance().ins_adRequest = null;
                    MyApplication.getInstance().LoadAds();

                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                        //device avoid multiple click
                    }
                    else {
                        mLastClickTime = SystemClock.elapsedRealtime();
                        startActivity(new Intent(getApplicationContext(), SelectACActivity.class));
                        finish();

                    }


                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // A failed ad load closes this menu without opening the AC screen.
                    finish();



                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();


        // Reloads the shared interstitial on each resume when none is loaded, so ac_click can find
        // one ready.
        if (!MyApplication.getInstance().isLoaded())
        {
            MyApplication.getInstance().LoadAds();
        }
    }
}
