package com.networkbench.agent.impl.instrumentation;

/**
 * Stand-in for the Tingyun APM agent's activity lifecycle hooks. The APM service isn't here, so
 * the hooks record nothing.
 */
public class NBSAppInstrumentation {
    public static void activityCreateEndIns() {
    }

    public static void activityRestartBeginIns(String page) {
    }

    public static void activityRestartEndIns() {
    }

    public static void activityResumeBeginIns(String page) {
    }

    public static void activityResumeEndIns() {
    }

    public static void activityStartEndIns() {
    }
}
