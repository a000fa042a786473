/*
 * Fixes plugin name "pay" and version 2 for requests extending it, through YmtPluginRequest's
 * overridden getters.
 */
package com.cyrotec.app.mass.pay.api;

import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.plugin.common.YmtPluginRequest;

public class BaseRepuest<T extends IAPIResponse> extends YmtPluginRequest<T> {
    @Override
    public String getPluginName() {
        return "pay";
    }

    @Override
    public int getPluginVersion() {
        return 2;
    }
}
