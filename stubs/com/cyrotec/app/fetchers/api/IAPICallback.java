package com.cyrotec.app.fetchers.api;

import com.cyrotec.app.fetchers.DataResponse;

/**
 * Stand-in for the host app's older callback: {@code b} gets the answer first, then {@code a}
 * when the request is complete. Both run on the main looper.
 */
public interface IAPICallback {
    void a(IAPIRequest request, DataResponse response);

    void b(IAPIRequest request, DataResponse response);
}
