package com.networkbench.agent.impl.background;

/**
 * Stand-in for the Tingyun APM agent's foreground/background monitor. The APM service isn't
 * here, so nothing is recorded.
 */
public class NBSApplicationStateMonitor {
    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted(String page) {
    }

    public void activityStopped(String page) {
    }
}
