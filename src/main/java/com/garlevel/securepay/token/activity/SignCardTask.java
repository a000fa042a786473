/*
 * Sends the sign apply request for SignCardActivity and keeps its smsSent flag in step with the
 * outcome. A special result sets the flag, while an error clears it and dismisses the loading
 * view. On success the parent runs first and then handleNotify gets the response.
 */
package com.garlevel.securepay.token.activity;

import android.content.Context;

import com.garlevel.securepay.token.task.SignApplyTask;

import org.json.JSONObject;

class SignCardTask extends SignApplyTask {
    SignCardTask(SignCardActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject info) {
        super.onSuccess(info);
        handleNotify(info);
    }

    @Override
    public void onSpecialResult(JSONObject info) {
        super.onSpecialResult(info);
        activity.smsSent = true;
    }

    @Override
    public void handleError(JSONObject info) {
        super.handleError(info);
        activity.smsSent = false;
        activity.dismissLoading();
        if (!showErrorDialog) {
            String retCode = info.optString("ret_code");
            // Only return code 1144 brings up the message dialog with ret_msg, and only when the
            // parent showed no error dialog.
            if ("1144".equals(retCode)) {
                String msg = info.optString("ret_msg");
                activity.showMessageDialog(msg);
            }
        }
    }

    final SignCardActivity activity;
}
