/*
 * Runs the network task that SignDialog.submitVerifyCode uses with the typed code. On success the
 * reply goes to the superclass and then to the inherited handleNotify; errors go only to the
 * superclass handling.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.content.Context;

import com.garlevel.securepay.token.task.SignVerifyTask;

import org.json.JSONObject;

class VerifyCodeTask extends SignVerifyTask {
    final SignDialog signDialog;

    VerifyCodeTask(SignDialog signDialog, Context context, String message) {
        super(context, message);
        this.signDialog = signDialog;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        handleNotify(jsonObject);
    }

    @Override
    public void handleError(JSONObject jsonObject) {
        super.handleError(jsonObject);
    }
}
