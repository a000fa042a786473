package com.cyrotec.app.internet.api;

import org.apache.http.Header;

/**
 * Stand-in for the host app's callback base. {@code completedResponse} gets the parsed answer
 * (also when its status is an error): a subclass overrides the form for any response, or the one
 * for its own response type, which the first hands on to. {@code failedResponse} gets a request
 * the server could not answer. Both run on the main looper.
 */
public class APICallback<T> {

    public APICallback() {
    }

    @SuppressWarnings("unchecked")
    public void completedResponse(IAPIRequest request, IAPIResponse response) {
        completedResponse(request, (T) response);
    }

    public void completedResponse(IAPIRequest request, T response) {
    }

    public void failedResponse(int reason, String message, Header[] headers) {
    }
}
