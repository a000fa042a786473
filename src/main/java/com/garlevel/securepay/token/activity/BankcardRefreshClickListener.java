/*
 * Handles a tap that requests a card refresh for BankcardManageActivity. After the fast double
 * click check and tracking, it passes clickView to AppUtils.recordClick. If a pending value is
 * present, it passes the activity and that value to the static refreshCards.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.securepay.token.util.AppUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

class BankcardRefreshClickListener implements View.OnClickListener {
    BankcardRefreshClickListener(BankcardManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(this.hashCode(),v)){
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppUtils.recordClick(activity.clickView);
        // When no pending value is held, the tap is tracked and recorded but no refresh runs.
        if (activity.pendingRefresh.value != null) {
            BankcardManageActivity.refreshCards(activity, activity.pendingRefresh.value);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    final BankcardManageActivity activity;
}
