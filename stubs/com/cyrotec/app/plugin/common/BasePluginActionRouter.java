package com.cyrotec.app.plugin.common;

import com.cyrotec.app.dynamicload.entity.PluginPackage;

/**
 * Stand-in for the host app's plug-in router base: the host attaches the loaded package.
 */
public class BasePluginActionRouter {

    public void attachPluginPackage(PluginPackage pluginPackage) {
    }
}
