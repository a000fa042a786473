package com.cyrotec.app.internet.api;

/**
 * Stand-in for the host app's answer holder: whether the request went through, and the parsed
 * response.
 */
public class DataResponse {
    public boolean success;
    public IAPIResponse responseData;

    public DataResponse(boolean success, IAPIResponse responseData) {
        this.success = success;
        this.responseData = responseData;
    }
}
