package com.cyrotec.app.plugin.common;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the host app's plug-in Application: the instance the host created, and the pages
 * the host has in front.
 */
public class YmtPluginApp extends PluginApp {
    private static YmtPluginApp instance;
    private Activity currentActivity;
    private String lastPageName = "";

    public static YmtPluginApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (currentActivity != null && currentActivity != activity) {
                    lastPageName = currentActivity.getClass().getName();
                }
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    /** The page in front, whose requests are tagged with it. */
    public StagPage getCurrentStagPage() {
        return new StagPage(currentActivity);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public String getLastPageName() {
        return lastPageName;
    }

    /** A page, as the tag its requests carry. */
    public static class StagPage {
        private final Object stag;

        StagPage(Object stag) {
            this.stag = stag;
        }

        public Object getMyStag() {
            return stag;
        }
    }
}
