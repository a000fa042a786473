package com.cyrotec.app.log.codelog;

/**
 * Stand-in for the host app's code log: it writes to logcat. {@code c}, {@code d} and {@code e}
 * are obfuscated names: a record, a debug line and an error.
 */
public class Log {
    public static void record(String tag, String message, String source) {
        android.util.Log.i(tag, message + " (" + source + ")");
    }

    public static void error(String tag, String message, String source) {
        android.util.Log.e(tag, message + " (" + source + ")");
    }

    public static void c(String tag, String message, String source) {
        record(tag, message, source);
    }

    public static void d(String tag, String message, String source) {
        android.util.Log.d(tag, message + " (" + source + ")");
    }

    public static void e(String tag, String message, String source) {
        error(tag, message, source);
    }
}
