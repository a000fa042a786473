package com.cyrotec.app.log.codelog;

/**
 * Stand-in for the host app's code log: it writes to logcat.
 */
public class Log {
    public static void record(String tag, String message, String source) {
        android.util.Log.i(tag, message + " (" + source + ")");
    }

    public static void error(String tag, String message, String source) {
        android.util.Log.e(tag, message + " (" + source + ")");
    }
}
