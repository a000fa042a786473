/*
 * Click listener that closes the ActionDialog it was given; the date picker binds it to its cancel
 * button.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

final class DismissClickListener implements View.OnClickListener {
    final ActionDialog dialog;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Fast repeat clicks are ignored, and the exit call is still made to pair the enter call.
        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        dialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    DismissClickListener(ActionDialog dialog) {
        this.dialog = dialog;
    }
}
