package com.garlevel.securepay.token;

import android.content.Context;

import com.garlevel.base.util.BaseUtil;
import com.garlevel.securepay.token.task.PayInitTask;

import org.json.JSONObject;

/**
 * Pay-init task used by PayFlow. After the parent's success handling it passes the reply and the
 * launching context to dispatchByProduct. On error it hands the reply straight to
 * BaseUtil.deliverResult as the result.
 */
class TokenFetchTask extends PayInitTask {

    final PayFlow flow;
    final Context launchContext;

    TokenFetchTask(PayFlow flow, Context context, String messageRes, Context launchContext) {
        super(context, messageRes);
        this.flow = flow;
        this.launchContext = launchContext;
    }

    @Override
    public void onSuccess(JSONObject data) {
        super.onSuccess(data);
        flow.dispatchByProduct(launchContext, data);
    }

    @Override
    public void handleError(JSONObject data) {
        BaseUtil.deliverResult(data);
    }
}
