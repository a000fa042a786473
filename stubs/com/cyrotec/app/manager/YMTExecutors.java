package com.cyrotec.app.manager;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the host app's thread pools: the background one runs tasks off the main thread.
 * {@code background()} is the same pool under another name.
 */
public class YMTExecutors {
    private static final Executor BACKGROUND = Executors.newCachedThreadPool();

    public static Executor getBackgroundExecutor() {
        return BACKGROUND;
    }

    public static Executor background() {
        return BACKGROUND;
    }
}
