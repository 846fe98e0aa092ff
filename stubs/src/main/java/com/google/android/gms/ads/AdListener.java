// Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x), which is not served here:
// only the members this app calls. It serves no ads.
package com.google.android.gms.ads;

/** Receives the outcome of an ad load; every method does nothing unless overridden. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
