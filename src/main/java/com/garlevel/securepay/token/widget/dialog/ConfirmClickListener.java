/*
 * Handles the SignDialog confirm button. After the instrumentation and throttle steps, it hands
 * control to validateAndSubmit, which checks the code length and either submits the code or shows
 * a toast.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

class ConfirmClickListener implements View.OnClickListener {
    final SignDialog signDialog;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);

        // A throttled click returns before tracking, so no submission starts.
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        signDialog.validateAndSubmit();
        NBSActionInstrumentation.onClickEventExit();
    }

    ConfirmClickListener(SignDialog signDialog) {
        this.signDialog = signDialog;
    }
}
