package com.cyrotec.app.log.trace;

import android.util.Log;

/**
 * Stand-in for the host app's remote error trace. The trace server isn't here, so errors go to
 * logcat.
 */
public class Trace {
    private static final String TAG = "Trace";

    public static void logError(String message, String where) {
        Log.e(TAG, where + " " + message);
    }

    public static void d(String message, String detail, String where) {
        Log.d(TAG, where + " " + message + " " + detail);
    }
}
