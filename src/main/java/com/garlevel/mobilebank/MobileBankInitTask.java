/*
 * Runs the payment init request. On success it opens MobileBankActivity from the launch context;
 * on error it passes the response JSON to BaseUtil.deliverResult.
 */
package com.garlevel.mobilebank;

import android.content.Context;
import android.content.Intent;

import com.garlevel.base.util.BaseUtil;
import com.garlevel.mobilebank.activity.MobileBankActivity;
import com.garlevel.mobilebank.task.PayInitTask;

import org.json.JSONObject;

class MobileBankInitTask extends PayInitTask {
    final MobileBankLauncher launcher;
    /**
     * Context used to start the activity. MobileBankLauncher passes the same context here and to
     * the superclass.
     */
    final Context launchContext;

    MobileBankInitTask(MobileBankLauncher launcher, Context context, int messageResId, Context launchContext) {
        super(context, messageResId);
        this.launcher = launcher;
        this.launchContext = launchContext;
    }

    @Override
    public void onSuccess(JSONObject result) {
        // The superclass handling runs before the activity is started.
        super.onSuccess(result);
        Intent intent = new Intent(this.launchContext, MobileBankActivity.class);
        this.launchContext.startActivity(intent);
    }

    @Override
    public void handleError(JSONObject result) {
        // Error results skip the superclass and go straight to result delivery.
        BaseUtil.deliverResult(result);
    }
}
