/*
 * Handles the help icon that SignDialog puts in its title bar. It closes the sign dialog and
 * reports a cancel result through reportCancel.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

class CancelOrderClickListener implements View.OnClickListener {
    final SignDialog signDialog;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);

        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        // dismiss() runs first, which also stops the SMS countdown; only then is the cancel result
        // delivered.
        signDialog.dismiss();
        signDialog.reportCancel();
        NBSActionInstrumentation.onClickEventExit();
    }

    CancelOrderClickListener(SignDialog signDialog) {
        this.signDialog = signDialog;
    }
}
