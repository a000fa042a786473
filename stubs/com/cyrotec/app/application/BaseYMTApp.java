package com.cyrotec.app.application;

import android.app.Activity;
import android.content.ContextWrapper;

import com.cyrotec.app.plugin.common.YmtPluginApp;

/**
 * Stand-in for the host app's Application as plug-ins see it: its context, the signed-in user's
 * session, the page in front and its settings.
 */
public class BaseYMTApp extends ContextWrapper {
    private static BaseYMTApp app;
    private final UserInfo userInfo = new UserInfo();

    private BaseYMTApp() {
        super(YmtPluginApp.getInstance());
    }

    public static BaseYMTApp getApp() {
        if (app == null || app.getBaseContext() != YmtPluginApp.getInstance()) {
            app = new BaseYMTApp();
        }
        return app;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public Activity getCurrentActivity() {
        return YmtPluginApp.getInstance().getCurrentActivity();
    }

    /** The class name of the page shown before the current one, or "" at the first page. */
    public String getLastPageName() {
        return YmtPluginApp.getInstance().getLastPageName();
    }

    public boolean isDebug() {
        return false;
    }

    public Config getConfig() {
        return new Config();
    }

    /** Stand-in for the host's build settings: the action WeChat's pay result is broadcast under. */
    public static class Config {
        public String getWxPayResultAction() {
            return "com.cyrotec.app.mass.WX_PAY_RESULT";
        }
    }

    /**
     * Stand-in for the signed-in user's session: {@code c()} is the secret the requests sign
     * with, the session key encrypts card and ID numbers.
     */
    public static class UserInfo {
        public String c() {
            return "session-secret";
        }

        public String getSessionKey() {
            return "session-key";
        }

        /** The session's token and signing key, which requests are signed with. */
        public String getToken() {
            return "session-token";
        }

        public String getSignKey() {
            return c();
        }
    }
}
