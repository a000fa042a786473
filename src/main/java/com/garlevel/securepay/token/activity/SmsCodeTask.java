/*
 * Sends the pay apply request for PaySignActivity and keeps the activity's smsSent flag and
 * countdown in step with the outcome. Only onSpecialResult sets the flag. A plain onSuccess shows
 * a toast, clears the flag and stops the countdown, and an error clears the flag and stops the
 * countdown as well.
 */
package com.garlevel.securepay.token.activity;

import android.content.Context;
import android.widget.Toast;

import com.garlevel.base.util.ToastUtil;
import com.garlevel.securepay.token.task.PayApplyTask;

import org.json.JSONObject;

class SmsCodeTask extends PayApplyTask {
    SmsCodeTask(PaySignActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject info) {
        super.onSuccess(info);
        ToastUtil.showToastText(activity, "\u77ed\u4fe1\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT);
        activity.smsSent = false;
        activity.stopCountdown();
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
        activity.stopCountdown();
        if (!showErrorDialog) {
            String retCode = info.optString("ret_code");
            // Return code 1144 opens the SMS dialog with ret_msg when the parent showed no error
            // dialog. Other codes add nothing here.
            if ("1144".equals(retCode)) {
                String msg = info.optString("ret_msg");
                activity.showSmsDialog(msg);
            }
        }
    }

    final PaySignActivity activity;
}
