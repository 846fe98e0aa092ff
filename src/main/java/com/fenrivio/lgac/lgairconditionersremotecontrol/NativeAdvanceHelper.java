package com.fenrivio.lgac.lgairconditionersremotecontrol;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Fills an ad slot of a screen; the slot stays empty until an ad has loaded.
 */
public class NativeAdvanceHelper {

    public static void loadAd(Activity activity, final FrameLayout frameLayout) {
        final AdView adView = new AdView(activity);
        adView.setVisibility(View.GONE);
        frameLayout.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
