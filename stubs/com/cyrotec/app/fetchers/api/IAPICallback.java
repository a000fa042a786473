package com.cyrotec.app.fetchers.api;

import com.cyrotec.app.fetchers.DataResponse;

/**
 * Stand-in for the host app's older callback: {@code b} gets the answer first, then {@code a}
 * when the request is complete. Both run on the main looper. Callers that override
 * {@code onRequestStarted}/{@code onRequestFinished} get the same two under those names.
 */
public interface IAPICallback {
    default void a(IAPIRequest request, DataResponse response) {
        onRequestFinished(request, response);
    }

    default void b(IAPIRequest request, DataResponse response) {
        onRequestStarted(request, response);
    }

    default void onRequestStarted(IAPIRequest request, DataResponse response) {
    }

    default void onRequestFinished(IAPIRequest request, DataResponse response) {
    }
}
