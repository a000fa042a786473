/*
 * Click handler for the header's right image, attached in PayResultActivity.initViews. It holds
 * only the activity reference. Every return path calls onClickEventExit, so each onClickEventEnter
 * is closed.
 */
package com.cyrotec.app.mass.pay.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Listener for the top-right arrow: it records the to_home event, goes to the home page and closes
 * the result page.
 */
class PayResultActivity$1 implements View.OnClickListener {
    final PayResultActivity activity;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The double-click guard is keyed on this listener's hashCode. The exit call before the
        // early return keeps the instrumentation's enter and exit calls paired.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/pay/activity/PayResultActivity$1");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        StatServiceUtil.trackEvent("pay_result_click", "0", "to_home", "", "");
        PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/main_page");
        // This runs PayResultActivity's overridden finish, so leaving through this arrow also
        // sends the local "ymt_pay_result" broadcast.
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }

    PayResultActivity$1(PayResultActivity payResultActivity) {
        activity = payResultActivity;
    }
}
