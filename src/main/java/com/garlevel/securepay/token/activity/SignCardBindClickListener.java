/*
 * Opens ChangeMobBindActivity for a result on behalf of SignCardActivity when a tap passes the
 * fast double click check. Before that, the tap is tracked and the activity's smsDialog is passed
 * to AppUtils.recordClick. The built card travels under the extra key bankcard with request code
 * 2.
 */
package com.garlevel.securepay.token.activity;

import android.content.Intent;
import android.view.View;

import com.garlevel.securepay.token.util.AppUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

class SignCardBindClickListener implements View.OnClickListener {
    SignCardBindClickListener(SignCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(this.hashCode(),v)){
            NBSActionInstrumentation.onClickEventExit();
            // This early return still makes the exit call, so every enter call has a matching
            // exit.
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppUtils.recordClick(activity.smsDialog);
        Intent intent = new Intent(activity, ChangeMobBindActivity.class);
        intent.putExtra("bankcard", activity.buildBankCard());
        activity.startActivityForResult(intent, 2);
        NBSActionInstrumentation.onClickEventExit();
    }

    final SignCardActivity activity;
}
