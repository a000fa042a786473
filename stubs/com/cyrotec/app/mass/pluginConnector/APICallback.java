package com.cyrotec.app.mass.pluginConnector;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;

import org.apache.http.Header;

/**
 * Stand-in for the host app's plugin-connector callback: {@code a(request, response)} gets the
 * parsed answer, {@code a(code, message, headers)} a request the server could not answer. Both
 * run on the main looper. {@code onResponse}/{@code onFailure} are the same two under their plain
 * names, for the callers that override those; {@code onSuccess} gets the answer as the response
 * type the callback names.
 */
public class APICallback<T extends IAPIResponse> {

    public void a(IAPIRequest request, IAPIResponse response) {
        onResponse(request, response);
    }

    public void a(int code, String message, Header[] headers) {
        onFailure(code, message, headers);
    }

    @SuppressWarnings("unchecked")
    public void onResponse(IAPIRequest request, IAPIResponse response) {
        onSuccess(request, (T) response);
    }

    public void onSuccess(IAPIRequest request, T response) {
    }

    public void onFailure(int code, String message, Header[] headers) {
    }
}
