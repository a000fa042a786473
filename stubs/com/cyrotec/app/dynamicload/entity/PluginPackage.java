package com.cyrotec.app.dynamicload.entity;

import android.app.Application;

/**
 * Stand-in for the host app's record of a loaded plug-in: its package name and the Application it
 * created for it.
 */
public class PluginPackage {
    private final String packageName;
    private final Application application;

    public PluginPackage(String packageName, Application application) {
        this.packageName = packageName;
        this.application = application;
    }

    public String getPackageName() {
        return packageName;
    }

    public Application getApplication() {
        return application;
    }
}
