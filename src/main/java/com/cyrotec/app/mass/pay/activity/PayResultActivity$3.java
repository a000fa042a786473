/*
 * Click handler for the second server-supplied action button. It routes to
 * btn_actions.get(1).redirect_url and always closes the result page afterwards, whether routing
 * succeeds or not.
 */
package com.cyrotec.app.mass.pay.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.router.YmtRouter;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class PayResultActivity$3 implements View.OnClickListener {
    final PayResultActivity activity;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/pay/activity/PayResultActivity$3");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        try {
            // Index 1 exists only when initViews saw at least two actions. Any exception from a
            // missing entry or from routing is caught, which skips the stat event.
            activity.startActivity(YmtRouter.getRouteIntent(activity.payResultEntity.btn_actions.get(1).redirect_url));//Intent
            StatServiceUtil.trackEventWithParam("pay_result_click", "position", "reuslt_btn_order_2");
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/pay/activity/PayResultActivity$3");
            e.printStackTrace();
        } finally {
            activity.finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    PayResultActivity$3(PayResultActivity payResultActivity) {
        activity = payResultActivity;
    }
}
