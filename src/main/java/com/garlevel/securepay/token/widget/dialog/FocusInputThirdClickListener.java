/*
 * A third PayVerifyDialog click handler with the same steps: it makes the code input focusable,
 * focuses it, then calls submitPayment.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

class FocusInputThirdClickListener implements View.OnClickListener {

    final PayVerifyDialog page;

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);

        // A throttled click exits after closing the instrumentation bracket, so submitPayment is
        // not reached.
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);

        page.authCodeInput.setFocusable(true);
        page.authCodeInput.requestFocus();
        page.submitPayment();
        NBSActionInstrumentation.onClickEventExit();
    }

    FocusInputThirdClickListener(PayVerifyDialog page) {
        this.page = page;
    }
}
