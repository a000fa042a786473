/*
 * Feeds the order-request task's response back to the handler that submitted it.
 */
package com.garlevel.mobilebank.pay;

import android.content.Context;

import com.garlevel.mobilebank.task.PayApplyTask;

import org.json.JSONObject;

class PayCallback extends PayApplyTask {

    final BasePayHandler owner;

    PayCallback(BasePayHandler owner, Context ctx, int loadingResId) {
        super(ctx, loadingResId);
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject result) {
        super.onSuccess(result);
        JSONObject payload = result.optJSONObject("payload");
        String gatewayUrl = payload.optString("gateway_url");
        JSONObject metadata = payload.optJSONObject("metadata");
        // Cleared before dispatch, so paying ends up true only if handlePayResult sets it again.
        owner.paying = false;
        // A missing mobileFlag yields "", which BankPayHandler reports as LE9999.
        String mFlag = result.optString("mobileFlag");
        owner.handlePayResult(result, gatewayUrl, metadata, mFlag);
    }

    @Override
    public void handleError(JSONObject result) {
        handleNotify(result);
    }
}
