package com.garlevel.securepay.token;

import android.content.Context;
import android.content.Intent;

import com.garlevel.securepay.token.activity.PayBankListActivity;
import com.garlevel.securepay.token.task.PayApplyTask;

import org.json.JSONObject;

/**
 * Pay-apply task for the quick-pay step of PayFlow. Both a success reply and an error reply go to
 * the inherited handleNotify. A special result, after the parent's handling, opens the bank card
 * list from the launching context.
 */
class PayExecuteTask extends PayApplyTask {

    final PayFlow flow;
    final Context launchContext;

    PayExecuteTask(PayFlow flow, Context context, String message, Context launchContext) {
        super(context, message);
        this.flow = flow;
        this.launchContext = launchContext;
    }

    @Override
    public void onSuccess(JSONObject data) {
        super.onSuccess(data);
        handleNotify(data);
    }

    @Override
    public void onSpecialResult(JSONObject data) {
        super.onSpecialResult(data);
        Intent intent = new Intent(launchContext, PayBankListActivity.class);
        launchContext.startActivity(intent);
    }

    @Override
    public void handleError(JSONObject data) {
        // Errors take the same handleNotify path as success and do not call the parent's
        // handleError.
        handleNotify(data);
    }
}
