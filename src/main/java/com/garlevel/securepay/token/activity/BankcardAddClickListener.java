/*
 * Handles a tap on a BankcardManageActivity view. After the instrumentation enter call and a fast
 * double click check, it reports the tap to the analytics helper, passes the activity's clickView
 * to AppUtils.recordClick and then calls the activity's addCard.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.securepay.token.util.AppUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

class BankcardAddClickListener implements View.OnClickListener {
    BankcardAddClickListener(BankcardManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(this.hashCode(),v)){
            // The early return also makes the exit call, so each enter call is paired with exactly
            // one exit.
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppUtils.recordClick(activity.clickView);
        activity.addCard();
        NBSActionInstrumentation.onClickEventExit();
    }

    final BankcardManageActivity activity;
}
