package com.garlevel.securepay.token;

import android.content.Context;

import com.garlevel.base.util.BaseUtil;
import com.garlevel.securepay.token.task.SignInitTask;

import org.json.JSONObject;

/**
 * Sign-init task used by SignFlow. After the parent's success handling it opens the signing page
 * chosen from the reply. On error it hands the reply straight to BaseUtil.deliverResult.
 */
class SignTokenTask extends SignInitTask {

    final SignFlow flow;
    final Context launchContext;

    SignTokenTask(SignFlow flow, Context context, String message, Context launchContext) {
        super(context, message);
        this.flow = flow;
        this.launchContext = launchContext;
    }

    @Override
    public void onSuccess(JSONObject data) {
        super.onSuccess(data);
        flow.startSignActivity(launchContext, data);
    }

    @Override
    public void handleError(JSONObject data) {
        BaseUtil.deliverResult(data);
    }
}
