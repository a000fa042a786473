/*
 * A second PayVerifyDialog click handler with the same body as FocusInputClickListener: it focuses
 * the code input, then calls submitPayment.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

class FocusInputSecondClickListener implements View.OnClickListener {

    final PayVerifyDialog page;

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);

        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);

        // The input is made focusable before requestFocus, or the focus request would not take
        // effect.
        page.authCodeInput.setFocusable(true);
        page.authCodeInput.requestFocus();
        page.submitPayment();
        NBSActionInstrumentation.onClickEventExit();
    }

    FocusInputSecondClickListener(PayVerifyDialog page) {
        this.page = page;
    }
}
