package com.cyrotec.app.internet.api;

/**
 * Stand-in for the host app's callback: {@code receivedResponse} gets the answer first, then
 * {@code completedResponse}. Both run on the main looper.
 */
public interface IAPICallback {
    void completedResponse(IAPIRequest request, DataResponse response);

    void receivedResponse(IAPIRequest request, DataResponse response);
}
