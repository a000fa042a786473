/*
 * Posts the typed SMS code for verification. On ret_code "1144", it asks PayVerifyDialog to show
 * its change-phone prompt with the server message.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.content.Context;

import com.garlevel.securepay.token.task.PayVerifyTask;

import org.json.JSONObject;

/**
 * 提交短信验证码
 */
class SendSmsTask extends PayVerifyTask {
    private final PayVerifyDialog owner;

    SendSmsTask(PayVerifyDialog owner, Context context, String loadingText) {
        super(context, loadingText);
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject json) {
        super.onSuccess(json);
        handleNotify(json);
    }
    @Override
    public void handleError(JSONObject json) {
        super.handleError(json);
        // The prompt is skipped when the showErrorDialog flag from the base task is set.
        if (!showErrorDialog) {
            String retCode = json.optString("ret_code");
            if ("1144".equals(retCode)) {
                String retMsg = json.optString("ret_msg");
                owner.showMessage(retMsg);
            }
        }
    }
}
