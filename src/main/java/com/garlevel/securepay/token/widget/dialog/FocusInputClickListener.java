/*
 * Handles a PayVerifyDialog click by focusing its code input and then calling submitPayment, with
 * the same instrumentation and throttle wrapping as the other listeners.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

class FocusInputClickListener implements View.OnClickListener {

    final PayVerifyDialog page;

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);

        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);

        // setFocusable(true) comes before requestFocus because a view that is not focusable does
        // not take focus.
        page.authCodeInput.setFocusable(true);
        page.authCodeInput.requestFocus();
        page.submitPayment();
        NBSActionInstrumentation.onClickEventExit();
    }

    FocusInputClickListener(PayVerifyDialog page) {
        this.page = page;
    }
}
