/*
 * Second step of the order status query chain started by TradeQueryCallback. If trade_state is
 * still "1", it starts a WaitPayQueryCallback for one last query. Otherwise it ends the flow: it
 * dismisses the shared dialog, gives the listener either the "pay_notify" object (state "0") or
 * the raw response, then finishes the SDK's activities and resets GlobalInfo.
 */
package com.garlevel.base.util;

import android.content.Context;

import com.garlevel.base.GlobalInfo;
import com.garlevel.base.OnResultListener;
import com.garlevel.base.SDKActivityManager;
import com.garlevel.base.ebank.PayBillQueryTask;

import org.json.JSONException;
import org.json.JSONObject;

class RetryQueryCallback extends PayBillQueryTask {
    /**
     * Gives access to the first step's query context and progress dialog, which the rest of the
     * chain reuses.
     */
    final TradeQueryCallback tradeCallback;

    RetryQueryCallback(TradeQueryCallback callback, Context activity, String payType) {
        super(activity, payType);
        tradeCallback = callback;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // The base class handling runs before the state is checked.
        super.onSuccess(response);

        // State "1" means another query is needed. The dialog is left open here because the next
        // step dismisses it.
        if (null != response && null != response.optString("trade_state")
                && "1".equals(response.optString("trade_state"))) {
            WaitPayQueryCallback waitCallback = new WaitPayQueryCallback(RetryQueryCallback.this,
                    tradeCallback.queryContext, "");
            waitCallback.execute();
        } else if (response.optString("trade_state") != null && "0".equals(response.optString("trade_state"))) {
            if (tradeCallback.dialog != null && tradeCallback.dialog.isShowing()) {
                tradeCallback.dialog.dismiss();
            }
            JSONObject jsonObject = new JSONObject();
            try {
                // If "pay_notify" is missing or is not an object, the empty object created above
                // is delivered instead.
                jsonObject = response.getJSONObject("pay_notify");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            OnResultListener listener = GlobalInfo.getResultListener();
            if (listener != null) {
                listener.onResult(jsonObject);
            }
            SDKActivityManager.getInstance().finishAllActivities();
            GlobalInfo.reset();
        } else {
            // Any other state ends the flow with the full response as the result.
            if (tradeCallback.dialog != null && tradeCallback.dialog.isShowing()) {
                tradeCallback.dialog.dismiss();
            }
            OnResultListener listener = GlobalInfo.getResultListener();
            if (listener != null) {
                listener.onResult(response);
            }
            SDKActivityManager.getInstance().finishAllActivities();
            GlobalInfo.reset();
        }
    }

    @Override
    public void handleError(JSONObject response) {
        if (tradeCallback.dialog != null && tradeCallback.dialog.isShowing()) {
            tradeCallback.dialog.dismiss();
        }
        OnResultListener listener = GlobalInfo.getResultListener();
        if (listener != null) {
            listener.onResult(response);
        }
        SDKActivityManager.getInstance().finishAllActivities();
        GlobalInfo.reset();
    }
}
