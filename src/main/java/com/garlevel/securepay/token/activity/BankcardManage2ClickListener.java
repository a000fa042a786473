/*
 * Handles a tap for BankcardManageActivity2 by tracking it and passing the activity's clickView to
 * AppUtils.recordClick. Unlike the sibling listeners, it starts no card action on the activity.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.securepay.token.util.AppUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

class BankcardManage2ClickListener implements View.OnClickListener {
    BankcardManage2ClickListener(BankcardManageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Repeat taps that the fast double click check rejects return before tracking, and the
        // exit call is still made.
        if (XClickUtil.isFastDoubleClick(this.hashCode(),v)){
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppUtils.recordClick(activity.clickView);
        NBSActionInstrumentation.onClickEventExit();
    }

    final BankcardManageActivity2 activity;
}
