/*
 * Closes the bank card management screen's action dialog when the attached view is tapped, using
 * the activity passed to the constructor.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.securepay.token.util.AppUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

class BankcardClickListener implements View.OnClickListener {

    final BankcardManageActivity activity;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Rapid repeat taps return here. The instrumentation exit call still runs first, so it
        // stays paired with the entry call above.
        if (XClickUtil.isFastDoubleClick(hashCode(),v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppUtils.dismissDialog(activity.actionDialog);
        NBSActionInstrumentation.onClickEventExit();
    }


    BankcardClickListener(BankcardManageActivity bankcardmanageactivity) {
        this.activity = bankcardmanageactivity;

    }
}
