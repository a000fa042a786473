/*
 * Handles clicks on the sign dialog's get-code button. After the instrumentation and
 * click-throttle checks, it focuses the code input and asks SignDialog for a new code, which also
 * restarts its countdown.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

class AuthCodeFocusClickListener implements View.OnClickListener {
    final SignDialog signDialog;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);

        // Every exit path calls onClickEventExit, so each onClickEventEnter is closed, the early
        // return included.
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

    AuthCodeFocusClickListener(SignDialog signDialog) {
        this.signDialog = signDialog;
    }
}
