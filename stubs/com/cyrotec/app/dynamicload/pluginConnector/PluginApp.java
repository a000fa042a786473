package com.cyrotec.app.dynamicload.pluginConnector;

import android.app.Application;

import com.cyrotec.app.plugin.common.YmtPluginApp;

/**
 * Stand-in for the plug-in framework's handle on the plug-in's Application.
 */
public class PluginApp {
    public static Application getInstance() {
        return YmtPluginApp.getInstance();
    }
}
