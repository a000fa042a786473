package com.cyrotec.app.fetchers.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the host app's older request interface: a request serialises itself for the
 * network layer.
 */
public interface IAPIRequest {
    JSONObject toJSONObject() throws JSONException;

    byte[] getPostBlob();
}
