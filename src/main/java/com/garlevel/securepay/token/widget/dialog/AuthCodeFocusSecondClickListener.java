/*
 * Follows the same flow as the get-code listener but is bound to the resend button. It focuses the
 * code input, then calls requestAuthCode, which sends a new request and restarts the countdown.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

class AuthCodeFocusSecondClickListener implements View.OnClickListener {
    final SignDialog signDialog;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);

        // When isFastDoubleClick reports true, the click is dropped with no tracking and no code
        // request, after the instrumentation bracket is closed.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        signDialog.authCodeInput.setFocusable(true);
        signDialog.authCodeInput.requestFocus();
        signDialog.requestAuthCode();
        NBSActionInstrumentation.onClickEventExit();
    }

    AuthCodeFocusSecondClickListener(SignDialog signDialog) {
        this.signDialog = signDialog;
    }
}
