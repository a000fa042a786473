package com.cyrotec.app.fetchers;

import com.cyrotec.app.fetchers.api.IAPIResponse;

/**
 * Stand-in for the host app's older answer holder. {@code d} and {@code e} are the names the
 * obfuscated callers read, {@code responseData}/{@code data} and {@code success} the plain ones;
 * the network stand-in fills them all.
 */
public class DataResponse {
    public IAPIResponse d;
    public IAPIResponse data;
    public boolean e;
    public IAPIResponse responseData;
    public boolean success;

    public DataResponse(boolean success, IAPIResponse responseData) {
        this.success = this.e = success;
        this.responseData = this.d = this.data = responseData;
    }
}
