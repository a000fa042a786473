/*
 * First step of the order status query chain started by BaseUtil.deliverResultOrQuery. It owns the
 * progress dialog and query context that the later steps reach through their references back to
 * it. If trade_state is "1" it hands off to RetryQueryCallback. For any other response or for an
 * error it dismisses the dialog, passes the result to the GlobalInfo listener, finishes the SDK's
 * activities and resets GlobalInfo.
 */
package com.garlevel.base.util;

import android.app.Dialog;
import android.content.Context;

import com.garlevel.base.GlobalInfo;
import com.garlevel.base.OnResultListener;
import com.garlevel.base.SDKActivityManager;
import com.garlevel.base.ebank.PayBillQueryTask;

import org.json.JSONException;
import org.json.JSONObject;

// 查询交易
final class TradeQueryCallback extends PayBillQueryTask {
    /**
     * Passed on as the context for each later query in the chain.
     */
    final Context queryContext;
    /**
     * Shown by BaseUtil before this task starts. The step that ends the chain dismisses it.
     */
    final Dialog dialog;

    TradeQueryCallback(Context activity, String payType, Context context, Dialog dialog) {
        super(activity, payType);
        queryContext = context;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        // State "1" starts the second query, and the dialog stays open for it.
        if (null != response && null != response.optString("trade_state") && "1".equals(response.optString("trade_state"))) {
            RetryQueryCallback handler = new RetryQueryCallback(TradeQueryCallback.this, queryContext, "");
            handler.execute();
        } else if (response.optString("trade_state") != null && "0".equals(response.optString("trade_state"))) {
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
            JSONObject jsonObject = new JSONObject();
            try {
                // If "pay_notify" is missing, the exception is printed and the empty object above
                // is delivered.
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
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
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
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        OnResultListener listener = GlobalInfo.getResultListener();
        if (listener != null) {
            listener.onResult(response);
        }
        SDKActivityManager.getInstance().finishAllActivities();
        GlobalInfo.reset();
    }
}
