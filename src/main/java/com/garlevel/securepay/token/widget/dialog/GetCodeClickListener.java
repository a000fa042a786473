/*
 * Handles a PayVerifyDialog click by going on to verifyAndSubmit only when the page's smsEnabled
 * flag is set.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

class GetCodeClickListener implements View.OnClickListener {

    final PayVerifyDialog page;

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);

        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);

        // When smsEnabled is false, a short toast asks the user to fetch the SMS code before
        // paying, and nothing is submitted. VerifyCodeCallback.onRequestCode applies the same
        // rule.
        if (page.smsEnabled) {
            page.verifyAndSubmit();
        } else {
            Toast.makeText(page.context, "请获取短信验证码后再进行支付", Toast.LENGTH_SHORT).show();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    GetCodeClickListener(PayVerifyDialog page) {
        this.page = page;
    }
}
