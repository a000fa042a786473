/*
 * Handles a tap for SignCardActivity by tracking it and passing the activity's smsDialog to
 * AppUtils.recordClick. It starts no further action.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.garlevel.securepay.token.util.AppUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

class SignCardClickListener implements View.OnClickListener {
    SignCardClickListener(SignCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // A repeat tap rejected by the fast double click check returns here, with the exit call
        // still made.
        if (XClickUtil.isFastDoubleClick(this.hashCode(),view)){
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppUtils.recordClick(activity.smsDialog);
        NBSActionInstrumentation.onClickEventExit();
    }

    final SignCardActivity activity;
}
