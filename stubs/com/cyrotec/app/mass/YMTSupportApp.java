package com.cyrotec.app.mass;

import android.app.Activity;
import android.content.ContextWrapper;

import com.cyrotec.app.plugin.common.YmtPluginApp;

/**
 * Stand-in for the host app's Application as the second version of the pay code reaches it: its
 * context, the page in front, and the page's tag that requests carry ({@code j()} is an
 * obfuscated name of {@code getCurrentStagPage()}; the user's and the request's tag are the same
 * page's).
 */
public class YMTSupportApp extends ContextWrapper {
    private static YMTSupportApp app;

    private YMTSupportApp() {
        super(YmtPluginApp.getInstance());
    }

    public static YMTSupportApp getApp() {
        if (app == null || app.getBaseContext() != YmtPluginApp.getInstance()) {
            app = new YMTSupportApp();
        }
        return app;
    }

    public Activity getCurrentActivity() {
        return YmtPluginApp.getInstance().getCurrentActivity();
    }

    public YmtPluginApp.StagPage getCurrentStagPage() {
        return YmtPluginApp.getInstance().getCurrentStagPage();
    }

    public YmtPluginApp.StagPage j() {
        return getCurrentStagPage();
    }

    public YmtPluginApp.StagPage getUserInfo() {
        return getCurrentStagPage();
    }

    public Object getRequestTag() {
        return getCurrentStagPage().getMyStag();
    }
}
