/*
 * Click handler for the first server-supplied action button. It routes to the first btn_actions
 * entry's redirect_url and always closes the result page, whether or not routing succeeds.
 */
package com.cyrotec.app.mass.pay.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.router.YmtRouter;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class PayResultActivity$2 implements View.OnClickListener {
    final PayResultActivity activity;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/mass/pay/activity/PayResultActivity$2");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        try {
            // A null payResultEntity, an empty list or a routing failure throws here and is caught
            // below. The stat event follows startActivity, so it is recorded only when the launch
            // call returns normally.
            activity.startActivity(YmtRouter.getRouteIntent(activity.payResultEntity.btn_actions.get(0).redirect_url));//Intent
            StatServiceUtil.trackEventWithParam("pay_result_click", "position", "reuslt_btn_order_1");
        } catch (Exception e) {
            LocalLog.log(e, "com/cyrotec/app/mass/pay/activity/PayResultActivity$2");
            e.printStackTrace();
        } finally {
            activity.finish();
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    PayResultActivity$2(PayResultActivity payResultActivity) {
        activity = payResultActivity;
    }
}
