package com.cyrotec.app.mass.pay;

import android.content.Context;

import com.cyrotec.app.mass.pay.manager.MerchantBuyManager;
import com.cyrotec.app.mass.pay.manager.PaymentManager;
import com.cyrotec.app.persistence.BaseAppPreferences;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.YmtPluginPrefrences;
import com.cyrotec.app.plugin.common.manager.PopupViewManager;
import com.cyrotec.app.sdk.pay.PayUtil;

/**
 * The pay plugin's Application. The host creates it and hands it over through
 * PluginActionRouter.attachPluginPackage, which stores it with setInstance; until then the
 * getters return null. Its start sets up the second version of the pay code (PayUtil) with the
 * merchant's public key the host keeps, and the managers that the host's bus events reach.
 */
public class PayApp extends YmtPluginApp {
    /**
     * Null until the host calls setInstance; onCreate does not set it.
     */
    private static PayApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // PayUtil gets this context and the public key kept in the host's preferences, read on
        // each start.
        PayUtil.init(this, BaseAppPreferences.getInstance().getPublicKey());
        // the managers bind the host's bus events (the pay sheets, isSetPassWord) as they start
        MerchantBuyManager.getInstance();
        PaymentManager.getInstance();
    }

    public static PayApp getInstance() {
        return instance;
    }

    public static void setInstance(PayApp app) {
        instance = app;
    }

    /**
     * The same object as getInstance, typed as a Context, so it is also null before setInstance.
     */
    public static Context getContext() {
        return instance;
    }

    /** The plug-in's preferences, whose plain entries hold what the pay screens remember. */
    public static YmtPluginPrefrences getPluginPrefrs() {
        return PayPreferences.getInstance();
    }

    /**
     * The shared popup manager, not one owned by this instance.
     */
    public PopupViewManager getPopUpViewManager() {
        return PopupViewManager.getInstance();
    }
}
