/*
 * Cancels the bank card picker dialog when its cancel view is clicked, wrapped in the same
 * instrumentation and throttle steps as the other listeners.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

class CancelClickListener implements View.OnClickListener {

    final BankCardPickerDialog dialog;

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);

        // A throttled click skips the cancel as well as the tracking call.
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);

        dialog.cancel();
        NBSActionInstrumentation.onClickEventExit();
    }

    CancelClickListener(BankCardPickerDialog dialog) {
        this.dialog = dialog;
    }
}
