package com.cyrotec.app.log.util;

import android.util.Log;

/**
 * Stand-in for the host app's log helper: it writes to logcat. {@code d} and {@code h} are
 * obfuscated names of {@code debug}.
 */
public class LogUtil {
    private static final String TAG = "pay";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void d(String message) {
        debug(message);
    }

    public static void h(String message) {
        debug(message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    /** An obfuscated name: a tagged line. */
    public static void b(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }
}
