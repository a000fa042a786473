/*
 * Opens ChangeMobBindActivity for a result when a tap passes the fast double click check, after
 * tracking the tap and passing the activity's smsDialog to AppUtils.recordClick. The card that the
 * activity builds is sent under the extra key bankcard. Request code 2 marks the result that comes
 * back to the activity.
 */
package com.garlevel.securepay.token.activity;

import android.content.Intent;
import android.view.View;

import com.garlevel.securepay.token.util.AppUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

class PaySignChangeMobListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(this.hashCode(),v)){
            NBSActionInstrumentation.onClickEventExit();
            // The exit call is made on this early return too, so the instrumentation enter and
            // exit stay paired.
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppUtils.recordClick(activity.smsDialog);
        Intent intent = new Intent(activity, ChangeMobBindActivity.class);
        intent.putExtra("bankcard", activity.buildBankCard());
        activity.startActivityForResult(intent, 2);
        NBSActionInstrumentation.onClickEventExit();
    }

    PaySignChangeMobListener(PaySignActivity ownerActivity) {
        activity = ownerActivity;
    }

    final PaySignActivity activity;
}
