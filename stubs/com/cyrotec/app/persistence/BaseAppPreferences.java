package com.cyrotec.app.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrotec.app.application.BaseYMTApp;

/**
 * Stand-in for the host app's preferences: {@code a(key, value)} stores a switch.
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
}
