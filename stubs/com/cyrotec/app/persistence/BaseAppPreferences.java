package com.cyrotec.app.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrotec.app.application.BaseYMTApp;

/**
 * Stand-in for the host app's preferences: {@code a(key, value)} stores a switch.
 * {@code getInstance} and {@code putBoolean} are the same under their plain names; the merchant's
 * public key is stored too.
 */
public class BaseAppPreferences {
    private static final BaseAppPreferences INSTANCE = new BaseAppPreferences();

    public static BaseAppPreferences i() {
        return INSTANCE;
    }

    public void a(String key, boolean value) {
        SharedPreferences preferences = BaseYMTApp.getApp().getSharedPreferences("host_app", Context.MODE_PRIVATE);
        preferences.edit().putBoolean(key, value).apply();
    }

    public static BaseAppPreferences getInstance() {
        return INSTANCE;
    }

    public void putBoolean(String key, boolean value) {
        a(key, value);
    }

    public String getPublicKey() {
        return BaseYMTApp.getApp().getSharedPreferences("host_app", Context.MODE_PRIVATE).getString("public_key", "");
    }

    public void setPublicKey(String key) {
        BaseYMTApp.getApp().getSharedPreferences("host_app", Context.MODE_PRIVATE).edit().putString("public_key", key).apply();
    }
}
