package com.cyrotec.app.plugin.common;

import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.internet.api.YmtRequest;

/**
 * Stand-in for the host app's plug-in request base: a request that names the plug-in and
 * version it comes from.
 */
public class YmtPluginRequest<T extends IAPIResponse> extends YmtRequest<T> {

    public String getPluginName() {
        return "";
    }

    public int getPluginVersion() {
        return 0;
    }
}
