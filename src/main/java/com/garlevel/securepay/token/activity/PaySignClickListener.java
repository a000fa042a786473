/*
 * Handles a tap for PaySignActivity by tracking it and passing the activity's smsDialog to
 * AppUtils.recordClick. It starts no further action.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.securepay.token.util.AppUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

class PaySignClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A repeat tap rejected by the fast double click check returns early, and it still makes
        // the instrumentation exit call.
        if (XClickUtil.isFastDoubleClick(this.hashCode(),v)){
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppUtils.recordClick(activity.smsDialog);
        NBSActionInstrumentation.onClickEventExit();
    }

    PaySignClickListener(PaySignActivity ownerActivity) {
        activity = ownerActivity;
    }

    final PaySignActivity activity;
}
