/*
 * Runs a pay bill query in the background: queryBill waits 500 ms, sends the stored token plus
 * device info as "ebankPayBillQuery" through the inherited request, and sets the shared
 * Constants.sessionType to 9 for that call only, resetting it to 0.
 */
package com.garlevel.base.ebank;

import android.content.Context;

import com.garlevel.base.BaseTask;
import com.garlevel.base.ConfigConstants;
import com.garlevel.base.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class PayBillQueryTask extends BaseTask {

    public PayBillQueryTask(Context paramContext, String paramString) {
        super(paramContext, paramString);
    }

    protected JSONObject queryBill(JSONObject... paramArrayOfJSONObject) {
        try {
            Thread.sleep(500L);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }

        JSONObject localJSONObject = new JSONObject();
        String url = ConfigConstants.getStoredConfig();
        // Keeps everything after "?token=", e.g. "x?token=ab" gives indexOf 1, plus 7 is 8, so
        // "ab"; without the marker indexOf is -1 and the text from index 6 on is kept.
        url = url.substring(url.indexOf("?token=") + 7);
        try {
            localJSONObject.put("token", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addDeviceInfo(localJSONObject);

        Constants.sessionType = 9;
        JSONObject request = request(localJSONObject, "ebankPayBillQuery");
        Constants.sessionType = 0;

        return request;
    }

    @Override
    public void onSuccess(JSONObject paramJSONObject) {
    }

    @Override
    protected JSONObject doInBackground(JSONObject... paramArrayOfJSONObject) {
        return queryBill(paramArrayOfJSONObject);
    }

}
