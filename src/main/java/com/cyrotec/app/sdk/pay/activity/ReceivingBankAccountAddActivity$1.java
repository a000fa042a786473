/*
 * Handles taps on the title bar's right button, which onCreate sets up outside the real-name
 * layout. After the instrumentation hooks and a fast double-click check, it logs the click and
 * runs the activity's form submission.
 */
package com.cyrotec.app.sdk.pay.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

class ReceivingBankAccountAddActivity$1 implements View.OnClickListener {
    final ReceivingBankAccountAddActivity activity;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {// 防止重复点击
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(v, "com/cyrotec/app/sdk/pay/activity/ReceivingBankAccountAddActivity$1");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // This is the same submitForm path the confirm button uses, so validation and request
        // building happen in one place.
        activity.submitForm();
        NBSActionInstrumentation.onClickEventExit();
    }

    ReceivingBankAccountAddActivity$1(final ReceivingBankAccountAddActivity activity) {
        this.activity = activity;
    }
}
