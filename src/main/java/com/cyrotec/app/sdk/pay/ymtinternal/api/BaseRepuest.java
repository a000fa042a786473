/*
 * Base for requests of the "pay" plugin, reporting that plugin name and version 1 to
 * YmtPluginRequest.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.api;

import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.plugin.common.YmtPluginRequest;

public class BaseRepuest<T extends IAPIResponse> extends YmtPluginRequest<T> {
    @Override
    public String getPluginName() {
        return "pay";
    }

    @Override
    public int getPluginVersion() {
        return 1;
    }
}
