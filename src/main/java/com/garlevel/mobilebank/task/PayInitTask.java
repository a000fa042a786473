/*
 * Sends the pay-init request and, on success, copies the order fields of the reply into
 * MobileBankSdk. requestPayInit builds the request from the entries of the first argument plus
 * device fields, then posts it as "payinit" with Constants.sessionType set to 9 for the call.
 * onSuccess then stores the partner, user, order number, amount, bill, goods name, bank code and
 * return URL.
 */
package com.garlevel.mobilebank.task;

import android.content.Context;

import com.garlevel.base.BaseTask;
import com.garlevel.base.Constants;
import com.garlevel.mobilebank.sdk.MobileBankSdk;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付初始化异步提交类
 */
public class PayInitTask extends BaseTask {

    public PayInitTask(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    protected JSONObject doInBackground(JSONObject... params) {
        return requestPayInit(params);
    }

    protected JSONObject requestPayInit(JSONObject... params) {
        JSONObject requestInfo = new JSONObject();
        JSONObject tmpData = params[0];

        // A JSONException on any key stops the copy and skips addDeviceInfo, but the partly built
        // object is still sent below.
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

        Constants.sessionType = 9;
        JSONObject res = request(requestInfo, "payinit");
        Constants.sessionType = 0;

        return res;
    }

    @Override
    public void onSuccess(JSONObject data) {
        // optString yields "" for a missing key, so each setter gets an empty string rather than
        // null.
        MobileBankSdk.setPartnerId(data.optString("oid_partner"));
        MobileBankSdk.setUserId(data.optString("user_id"));
        MobileBankSdk.setOrderNo(data.optString("no_order"));
        MobileBankSdk.setOrderAmount(data.optString("money_order"));
        MobileBankSdk.setBillId(data.optString("oid_paybill"));
        MobileBankSdk.setGoodsName(data.optString("name_goods"));
        MobileBankSdk.setBankCode(data.optString("bank_code"));
        MobileBankSdk.setReturnUrl(data.optString("url_return"));
    }
}
