/*
 * Follows the same sequence as the other add listeners, here for BankcardManageActivity2. A tap
 * that passes the fast double click check is tracked, the activity's clickView goes to
 * AppUtils.recordClick, and addCard runs on the activity.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.securepay.token.util.AppUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

class BankcardManage2AddListener implements View.OnClickListener {
    BankcardManage2AddListener(BankcardManageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A rejected repeat tap skips tracking, recording and addCard, but it still makes the exit
        // call.
        if (XClickUtil.isFastDoubleClick(this.hashCode(),v)){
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
