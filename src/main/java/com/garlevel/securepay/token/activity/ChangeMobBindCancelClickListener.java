/*
 * Calls the activity's submitVerifyCode when its view is clicked, behind the same instrumentation
 * wrapper and fast double-click filter as the other listeners.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

class ChangeMobBindCancelClickListener implements View.OnClickListener {

    final ChangeMobBindActivity activity;

    ChangeMobBindCancelClickListener(ChangeMobBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A quick repeat tap returns here without calling submitVerifyCode again, and the exit
        // call still closes the instrumentation pair.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        activity.submitVerifyCode();
        NBSActionInstrumentation.onClickEventExit();
    }

}
