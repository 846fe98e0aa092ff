package com.fenrivio.lgac.lgairconditionersremotecontrol;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the one interstitial ad of the app, which the screens load on resume and the category
 * screen shows before the AC list.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public InterstitialAd mInterstitialAd;
    public AdRequest ins_adRequest;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /** Starts loading an interstitial, making the ad and its request again when they were cleared. */
    public void LoadAds() {
        if (mInterstitialAd == null) {
            mInterstitialAd = new InterstitialAd(this);
        }
        if (ins_adRequest == null) {
            ins_adRequest = new AdRequest.Builder().build();
        }
        mInterstitialAd.loadAd(ins_adRequest);
    }

    public boolean isLoaded() {
        return mInterstitialAd != null && mInterstitialAd.isLoaded();
    }

    /** Shows the loaded interstitial and returns true, or returns false when there is none to show. */
    public boolean requestNewInterstitial() {
        if (!isLoaded()) {
            return false;
        }
        mInterstitialAd.show();
        return true;
    }
}
