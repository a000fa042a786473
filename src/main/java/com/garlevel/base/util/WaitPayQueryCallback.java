/*
 * Last step of the order status query chain, started by RetryQueryCallback when trade_state was
 * still "1". It dismisses the shared dialog first and does not query again. It always ends the
 * flow: a state still at "1" produces a fixed wait-for-payment result, state "0" delivers the
 * "pay_notify" object, and anything else delivers the raw response. It then finishes the SDK's
 * activities and resets GlobalInfo.
 */
package com.garlevel.base.util;

import android.content.Context;

import com.garlevel.base.GlobalInfo;
import com.garlevel.base.OnResultListener;
import com.garlevel.base.SDKActivityManager;
import com.garlevel.base.ebank.PayBillQueryTask;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

class WaitPayQueryCallback extends PayBillQueryTask {
    /**
     * Reaches the dialog through the retry step's reference to the first step.
     */
    final RetryQueryCallback retryCallback;

    WaitPayQueryCallback(RetryQueryCallback callback, Context activity, String payType) {
        super(activity, payType);
        retryCallback = callback;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        // Dismissed before any branch because every path below ends the flow.
        if (retryCallback.tradeCallback.dialog != null
                && retryCallback.tradeCallback.dialog.isShowing()) {
            retryCallback.tradeCallback.dialog.dismiss();
        }
        if (null != response && null != response.optString("trade_state")
                && "1".equals(response.optString("trade_state"))) {
            OnResultListener listener = GlobalInfo.getResultListener();
            if (listener != null) {
                try {
                    listener.onResult(NBSJSONObjectInstrumentation.init("{'ret_code':'LE0004','ret_msg':'等待支付'}"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (response.optString("trade_state") != null && "0".equals(response.optString("trade_state"))) {
            JSONObject jsonObject = new JSONObject();
            try {
                // A missing or non-object "pay_notify" leaves the empty object above as the
                // result.
                jsonObject = response.getJSONObject("pay_notify");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            OnResultListener listener = GlobalInfo.getResultListener();
            if (listener != null) {
                listener.onResult(jsonObject);
            }
        } else {
            // Any other state, including a missing one, delivers the full response.
            OnResultListener listener = GlobalInfo.getResultListener();
            if (listener != null) {
                listener.onResult(response);
            }
        }
        // Cleanup shared by all three branches runs after the listener call.
        SDKActivityManager.getInstance().finishAllActivities();
        GlobalInfo.reset();
    }

    @Override
    public void handleError(JSONObject response) {
        if (retryCallback.tradeCallback.dialog != null && retryCallback.tradeCallback.dialog.isShowing()) {
            retryCallback.tradeCallback.dialog.dismiss();
        }
        OnResultListener listener = GlobalInfo.getResultListener();
        if (listener != null) {
            listener.onResult(response);
        }
        SDKActivityManager.getInstance().finishAllActivities();
        GlobalInfo.reset();
    }
}
