package com.cyrotec.app.util;

import android.util.DisplayMetrics;

import com.cyrotec.app.application.BaseYMTApp;

/**
 * Stand-in for the host app's size conversions.
 */
public class DisplayUtil {
    private static DisplayMetrics metrics() {
        return BaseYMTApp.getApp().getResources().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * metrics().density);
    }

    /** A dimension resource in pixels. */
    public static int getDimenSize(int dimenId) {
        return BaseYMTApp.getApp().getResources().getDimensionPixelSize(dimenId);
    }

    /** A dimension resource as a text size in sp. */
    public static float getDimension(int dimenId) {
        return getDimenTextSize(dimenId);
    }

    public static float getDimenTextSize(int dimenId) {
        return BaseYMTApp.getApp().getResources().getDimension(dimenId) / metrics().scaledDensity;
    }
}
