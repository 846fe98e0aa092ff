// Stand-in for the Google Mobile Ads SDK (play-services-ads 19.x): only the members this app calls.
package com.google.android.gms.ads;

/** Why an ad load failed. */
public class LoadAdError {

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
