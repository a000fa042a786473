/*
 * Calls the activity's sendBindMobile when its view is clicked, behind the shared instrumentation
 * wrapper and fast double-click filter.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

class ChangeMobBindClickListener implements View.OnClickListener {

    final ChangeMobBindActivity activity;

    ChangeMobBindClickListener(ChangeMobBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A quick repeat tap returns before sendBindMobile, so one burst of taps sends no second
        // request, and the exit call still closes the instrumentation pair.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        activity.sendBindMobile();
        NBSActionInstrumentation.onClickEventExit();
    }

}
