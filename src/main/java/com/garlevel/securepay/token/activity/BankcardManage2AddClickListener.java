/*
 * Handles a tap for BankcardManageActivity2. After the instrumentation enter call and a fast
 * double click check, it tracks the tap, passes the activity's clickView to AppUtils.recordClick
 * and then calls addCard on the activity.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.securepay.token.util.AppUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

class BankcardManage2AddClickListener implements View.OnClickListener {
    BankcardManage2AddClickListener(BankcardManageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(this.hashCode(),v)){
            // The early return also calls exit, so enter and exit stay paired.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppUtils.recordClick(activity.clickView);
        activity.addCard();
        NBSActionInstrumentation.onClickEventExit();
    }

    final BankcardManageActivity2 activity;
}
