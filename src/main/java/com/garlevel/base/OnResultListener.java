/*
 * A callback that receives one result as a JSONObject. GlobalInfo holds a single instance of it.
 */
package com.garlevel.base;

import org.json.JSONObject;

public interface OnResultListener {

    void onResult(JSONObject jsonObject);
}
