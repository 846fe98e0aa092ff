package com.fenrivio.lgac.lgairconditionersremotecontrol;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes views given in a design space of a fixed width (1080 px) to the screen's width.
 */
public class HelperResizer {

    /** Set to 0 when the category screen is left with back. */
    public static int checkAd = 0;

    static int screenWidth;
    /** The design width that sizes are given in; it stays set between screens. */
    static int designWidth = 1080;

    /** Records the width of the screen that the context shows on; sizes scale with it. */
    public static void getheightandwidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
    }

    /** Sets the design width that sizes are given in; every caller passes 1080. */
    public static void setHeight(int width) {
        designWidth = width;
    }

    /**
     * Writes the scaled size into the view's layout params. With sameRatio both sides scale by the
     * width's factor, so squares stay square; without it the height is taken as given.
     */
    public static void setSize(View view, int width, int height, boolean sameRatio) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width * screenWidth / designWidth;
        params.height = sameRatio ? height * screenWidth / designWidth : height;
        view.setLayoutParams(params);
    }
}
