/*
 * Shows an exit screen with a native ad placed in fl_adplaceholder and a sized exit button.
 * Tapping the button calls finishAffinity, which closes this activity and the activities below it
 * in the task that share its affinity.
 */
package com.fenrivio.lgac.lgairconditionersremotecontrol;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class ExitActivity extends AppCompatActivity {

    Context context;
    ImageView img_exit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);


        NativeAdvanceHelper.loadAd(this, findViewById(R.id.fl_adplaceholder));

        context = ExitActivity.this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        img_exit=findViewById(R.id.img_exit);

        // The screen size is read before setSize is applied to the exit button.
        HelperResizer.getheightandwidth(context);
        HelperResizer.setSize(img_exit, 500, 200,true);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void exit_click(View view) {
       finishAffinity();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the shared interstitial whenever this screen resumes and none is loaded.
        if (!MyApplication.getInstance().isLoaded())
        {
            MyApplication.getInstance().LoadAds();
        }
    }




}
