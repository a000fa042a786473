package com.cyrotec.app.mass.pay.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

/**
 * Listener for the top-right arrow. It records only the to_home event and does not start any
 * navigation itself.
 */
class PayResultActivity$1 implements View.OnClickListener {
    final PayResultActivity activity;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The double-click guard is keyed on this listener's hashCode, so this arrow is tracked
        // separately from the other buttons.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/pay/activity/PayResultActivity$1");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        StatServiceUtil.trackEvent("pay_result_click", "0", "to_home", "", "");
        NBSActionInstrumentation.onClickEventExit();
    }

    PayResultActivity$1(PayResultActivity payResultActivity) {
        activity = payResultActivity;
    }
}
