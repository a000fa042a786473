package com.cyrotec.app.tools.classmodifier;

import android.util.Log;

/**
 * Stand-in for the host app's woven-in local log: each call writes one line to logcat with the
 * place it came from.
 */
public class LocalLog {
    private static final String TAG = "LocalLog";

    public static void log(Object what) {
        log(what, "");
    }

    public static void log(Object what, String where) {
        if (what instanceof Throwable) {
            Log.w(TAG, where, (Throwable) what);
        } else {
            Log.d(TAG, where + " " + what);
        }
    }
}
