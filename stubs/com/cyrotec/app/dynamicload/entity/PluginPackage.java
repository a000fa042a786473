package com.cyrotec.app.dynamicload.entity;

import android.app.Application;

/**
 * Stand-in for the host app's record of a loaded plug-in: the Application it created for it.
 */
public class PluginPackage {
    private final Application application;

    public PluginPackage(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
