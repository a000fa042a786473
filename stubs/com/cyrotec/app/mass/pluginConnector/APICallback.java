package com.cyrotec.app.mass.pluginConnector;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;

import org.apache.http.Header;

/**
 * Stand-in for the host app's plugin-connector callback: {@code a(request, response)} gets the
 * parsed answer, {@code a(code, message, headers)} a request the server could not answer. Both
 * run on the main looper. {@code onResponse}/{@code onFailure} are the same two under their plain
 * names, for the callers that override those.
 */
public class APICallback {

    public void a(IAPIRequest request, IAPIResponse response) {
        onResponse(request, response);
    }

    public void a(int code, String message, Header[] headers) {
        onFailure(code, message, headers);
    }

    public void onResponse(IAPIRequest request, IAPIResponse response) {
    }

    public void onFailure(int code, String message, Header[] headers) {
    }
}
