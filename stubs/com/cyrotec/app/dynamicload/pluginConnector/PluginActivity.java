package com.cyrotec.app.dynamicload.pluginConnector;

import android.app.Activity;

/**
 * Stand-in for the host app's proxy of a plug-in screen: it hands out the activity it stands for.
 */
public interface PluginActivity {
    Activity getActivity();
}
