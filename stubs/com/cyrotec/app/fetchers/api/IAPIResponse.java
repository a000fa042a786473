package com.cyrotec.app.fetchers.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the host app's older response interface: a response fills itself from the
 * server's JSON answer.
 */
public interface IAPIResponse {
    boolean isStatusError();

    void populateUsingJSONObject(JSONObject jsonObject) throws JSONException;

    IAPIObject commonResponseData();
}
