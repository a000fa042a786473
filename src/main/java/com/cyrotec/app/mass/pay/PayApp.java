package com.cyrotec.app.mass.pay;

import android.content.Context;

import com.cyrotec.app.persistence.BaseAppPreferences;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.YmtPluginPrefrences;
import com.cyrotec.app.plugin.common.manager.PopupViewManager;
import com.cyrotec.app.sdk.pay.PayUtil;

/**
 * The pay plugin's Application. The host creates it and hands it over through
 * PluginActionRouter.attachPluginPackage, which stores it with setInstance; until then the
 * getters return null. Its start sets up the second version of the pay code (PayUtil) with the
 * merchant's public key the host keeps.
 */
public class PayApp extends YmtPluginApp {
    private static PayApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        PayUtil.init(this, BaseAppPreferences.getInstance().getPublicKey());
    }

    public static PayApp getInstance() {
        return instance;
    }

    public static void setInstance(PayApp app) {
        instance = app;
    }

    public static Context getContext() {
        return instance;
    }

    /** The plug-in's preferences, whose plain entries hold what the pay screens remember. */
    public static YmtPluginPrefrences getPluginPrefrs() {
        return PayPreferences.getInstance();
    }

    public PopupViewManager getPopUpViewManager() {
        return PopupViewManager.getInstance();
    }
}
