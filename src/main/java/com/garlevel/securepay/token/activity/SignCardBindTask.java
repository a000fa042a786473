/*
 * Runs the SignVerifyTask request with the given service type for SignCardActivity. On success the
 * parent's handling runs first and then handleNotify receives the same response. Errors go only to
 * the parent.
 */
package com.garlevel.securepay.token.activity;

import android.content.Context;

import com.garlevel.securepay.token.task.SignVerifyTask;

import org.json.JSONObject;

class SignCardBindTask extends SignVerifyTask {
    SignCardBindTask(SignCardActivity activity, Context context, String serviceType) {
        super(context, serviceType);
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject info) {
        super.onSuccess(info);
        handleNotify(info);
    }

    @Override
    public void handleError(JSONObject info) {
        super.handleError(info);
    }

    final SignCardActivity activity;
}
