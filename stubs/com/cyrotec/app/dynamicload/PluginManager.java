package com.cyrotec.app.dynamicload;

import android.content.pm.PackageInfo;

/**
 * Stand-in for the plug-in framework's registry: the loaded plug-in's package info (this
 * plug-in, "pay" version 2).
 */
public class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public PackageInfo getPluginInfo() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.cyrotec.app.mass.pay";
        info.versionName = "2";
        return info;
    }
}
