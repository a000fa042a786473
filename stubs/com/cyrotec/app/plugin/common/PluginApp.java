package com.cyrotec.app.plugin.common;

import android.app.Application;

/**
 * Stand-in for the host app's base of a plug-in's Application.
 */
public class PluginApp extends Application {
}
