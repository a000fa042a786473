/*
 * A pay-verify task for the sign screen that adds a step after the base class's handling.
 * Successful results are passed on to handleNotify, and errors the base class did not show in a
 * dialog may open the activity's SMS dialog.
 */
package com.garlevel.securepay.token.activity;

import android.content.Context;

import com.garlevel.securepay.token.task.PayVerifyTask;

import org.json.JSONObject;

class PaySignRequest extends PayVerifyTask {

    @Override
    public void onSuccess(JSONObject result) {
        super.onSuccess(result);
        handleNotify(result);
    }

    @Override
    public void handleError(JSONObject result) {
        super.handleError(result);
        // Only ret_code "1144" opens that dialog, with ret_msg as its text. optString returns ""
        // for a missing key, so an absent code simply does not match.
        if (!showErrorDialog) {
            if ("1144".equals(result.optString("ret_code"))) {
                String msg = result.optString("ret_msg");
                activity.showSmsDialog(msg);
            }
        }
    }

    PaySignRequest(PaySignActivity paysignactivity, Context context, String s) {
        super(context, s);
        this.activity = paysignactivity;

    }

    private final PaySignActivity activity;
}
