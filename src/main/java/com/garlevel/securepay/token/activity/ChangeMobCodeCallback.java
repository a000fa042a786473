/*
 * Handles the result of the request for a verification code for the new number. Success keeps the
 * server's no_agree value on the activity. An error stops the countdown and shows the server
 * message in a dialog.
 */
package com.garlevel.securepay.token.activity;

import android.content.Context;

import com.garlevel.securepay.token.model.StringIds;
import com.garlevel.securepay.token.task.ModifyPhoneApplyTask;
import com.garlevel.securepay.token.util.AppUtils;
import com.garlevel.securepay.token.widget.dialog.SimpleDialogs;

import org.json.JSONObject;

class ChangeMobCodeCallback extends ModifyPhoneApplyTask {

    final ChangeMobBindActivity activity;

    ChangeMobCodeCallback(ChangeMobBindActivity activity, Context context, String mobile) {
        super(context, mobile);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject json) {
        // A missing "no_agree" key stores an empty string, not null.
        activity.noAgree = json.optString("no_agree", "");
    }

    @Override
    public void handleError(JSONObject json) {
        // The countdown is stopped before the dialog is shown, so it does not keep running after
        // the send has failed.
        activity.stopTimer();

        AppUtils.dismissDialog(activity.loadingDialog);
        final String message = json.optString("ret_msg");
        activity.loadingDialog = SimpleDialogs.create(activity, message, null, new ChangeMobCodeDialogClickListener(this));
        activity.loadingDialog.setButtonText(StringIds.confirm);
    }

}
