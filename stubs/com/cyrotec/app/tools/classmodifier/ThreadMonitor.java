package com.cyrotec.app.tools.classmodifier;

/**
 * Stand-in for the host app's woven-in thread monitor, called before a background task runs.
 * The host's monitoring isn't here, so it records nothing.
 */
public class ThreadMonitor {
    public static void preRunAction(String where, String kind) {
    }
}
