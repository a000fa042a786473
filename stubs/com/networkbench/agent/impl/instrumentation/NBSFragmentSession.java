package com.networkbench.agent.impl.instrumentation;

import android.view.ViewGroup;

/**
 * Stand-in for the Tingyun APM agent's fragment lifecycle hooks. The APM service isn't here, so
 * the hooks record nothing.
 */
public class NBSFragmentSession {
    private static final NBSFragmentSession INSTANCE = new NBSFragmentSession();

    public static NBSFragmentSession getInstance() {
        return INSTANCE;
    }

    public static void fragmentOnCreateEnd(String page) {
    }

    public static void fragmentOnCreateViewBegin(String page, String method, ViewGroup container) {
    }

    public static void fragmentOnCreateViewEnd(String page, String method) {
    }

    public static void fragmentSessionResumeBegin(String page, String method) {
    }

    public static void fragmentSessionResumeEnd(String page) {
    }

    public static void fragmentSessionResumeEnd(String page, String method) {
    }

    public static void fragmentStartEnd(String page, String method) {
    }

    public void fragmentSessionPause(String page, boolean visible) {
    }

    public void fragmentSessionStarted(String page, String method) {
    }
}
