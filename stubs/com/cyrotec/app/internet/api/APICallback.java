package com.cyrotec.app.internet.api;

import org.apache.http.Header;

/**
 * Stand-in for the host app's callback base. {@code completedResponse} gets the parsed answer
 * (also when its status is an error): a subclass overrides the form for any response, or the one
 * for its own response type, which the first hands on to; that one hands the answer on to
 * {@code onSuccess}, in both its forms. {@code failedResponse} gets a request the server could not
 * answer, and hands it on to {@code onError}. Both run on the main looper. The stand-in's answers
 * carry no HTTP headers.
 */
public class APICallback<T> {
    private static final int HTTP_OK = 200;

    public APICallback() {
    }

    @SuppressWarnings("unchecked")
    public void completedResponse(IAPIRequest request, IAPIResponse response) {
        completedResponse(request, (T) response);
    }

    public void completedResponse(IAPIRequest request, T response) {
        onSuccess(response);
        onSuccess(HTTP_OK, response);
    }

    public void handleResponse(IAPIRequest request, T response) {
    }

    public void onSuccess(T response) {
    }

    public void onSuccess(int statusCode, T response) {
    }

    public void failedResponse(int reason, String message, Header[] headers) {
        onError(reason, message);
    }

    public void onError(int statusCode, String message) {
    }

    public String getHeaders(String name) {
        return null;
    }
}
