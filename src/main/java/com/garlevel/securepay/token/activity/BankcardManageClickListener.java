/*
 * Handles a tap on a BankcardManageActivity view. A tap that passes the fast double click check is
 * tracked, the activity's clickView goes to AppUtils.recordClick, and then addCard runs on the
 * activity.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.securepay.token.util.AppUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

class BankcardManageClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(this.hashCode(),v)){
            // The early return still calls exit, so the instrumentation enter and exit stay
            // paired.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppUtils.recordClick(activity.clickView);
        activity.addCard();
        NBSActionInstrumentation.onClickEventExit();
    }

    BankcardManageClickListener(BankcardManageActivity ownerActivity) {
        activity = ownerActivity;
    }

    final BankcardManageActivity activity;
}
