package com.cyrotec.app.internet.api;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the host app's request base: its fields are the request body, and its type
 * argument names the response class the answer is parsed into.
 */
public class YmtRequest<T extends IAPIResponse> implements IAPIRequest {

    @Override
    public JSONObject toJSONObject() throws JSONException {
        return new JSONObject(new Gson().toJson(this));
    }

    @Override
    public byte[] getPostBlob() {
        try {
            return toJSONObject().toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            return null;
        }
    }
}
