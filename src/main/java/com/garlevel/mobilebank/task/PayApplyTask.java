/*
 * Submits a pay-apply request. The entries of the first JSON argument are copied as strings into a
 * new object, device fields are added by addDeviceInfo, and the result of request(..., "payapply")
 * is returned. onSuccess does nothing.
 */
package com.garlevel.mobilebank.task;

import android.content.Context;

import com.garlevel.base.BaseTask;
import com.garlevel.base.Constants;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付申请异步提交类
 */
public class PayApplyTask extends BaseTask {

    public PayApplyTask(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    protected JSONObject doInBackground(JSONObject... params) {
        return requestPayApply(params);
    }

    protected JSONObject requestPayApply(JSONObject... params) {
        JSONObject requestInfo = new JSONObject();
        JSONObject tmpData = params[0];

        try {
            Iterator<String> it = tmpData.keys();
            while(it.hasNext()) {
                String key = it.next();
                String value = tmpData.getString(key);

                requestInfo.put(key, value);
            }

            addDeviceInfo(requestInfo);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The shared Constants.sessionType is 9 only while request runs, and goes back to 0 once
        // it returns.
        Constants.sessionType = 9;
        JSONObject res = request(requestInfo, "payapply");
        Constants.sessionType = 0;

        return res;
    }

    @Override
    public void onSuccess(JSONObject data) {
    }
}
