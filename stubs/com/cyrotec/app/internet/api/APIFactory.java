package com.cyrotec.app.internet.api;

import com.cyrotec.app.internet.APIClient;
import com.cyrotec.app.plugin.common.interfaces.IYmtBaseView;

/**
 * Stand-in for the host app's request helper of presenters: the view's requests go through an
 * {@link APIClient} tagged with the view.
 */
public class APIFactory {
    public static APIClient getApiInstance(IYmtBaseView view) {
        return new APIClient(view);
    }
}
