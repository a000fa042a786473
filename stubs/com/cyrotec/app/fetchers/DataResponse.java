package com.cyrotec.app.fetchers;

import com.cyrotec.app.fetchers.api.IAPIResponse;

/**
 * Stand-in for the host app's older answer holder. {@code d} and {@code e} are the names the
 * obfuscated callers read, {@code responseData} and {@code success} the plain ones; the network
 * stand-in fills both pairs.
 */
public class DataResponse {
    public IAPIResponse d;
    public boolean e;
    public IAPIResponse responseData;
    public boolean success;

    public DataResponse(boolean success, IAPIResponse responseData) {
        this.success = this.e = success;
        this.responseData = this.d = responseData;
    }
}
