/*
 * Closes the tip dialog created by SignDialog.showErrorDialog and leaves the sign dialog itself
 * open; it is wired as that tip's cancel choice.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

class CancelRequestClickListener implements View.OnClickListener {
    final SignDialog signDialog;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);

        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        // signDialog.tipDialog is read at click time, so the tip that is current then is the one
        // closed.
        com.garlevel.securepay.token.util.AppUtils.dismissDialog(signDialog.tipDialog);
        NBSActionInstrumentation.onClickEventExit();
    }

    CancelRequestClickListener(SignDialog page) {
        this.signDialog = page;
    }
}
