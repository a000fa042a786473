/*
 * Confirm-button listener for DialogHolder that dismisses the holder's current dialog through
 * AppUtils.dismissDialog.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

import com.garlevel.securepay.token.util.AppUtils;

class HolderClickListener implements View.OnClickListener {
    final DialogHolder holder;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(this.hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // holder.dialog is read at click time, not at construction, because DialogHolder assigns
        // it only after SimpleDialogs.create has returned.
        AppUtils.dismissDialog(holder.dialog);
        NBSActionInstrumentation.onClickEventExit();
    }

    HolderClickListener(DialogHolder holder) {
        this.holder = holder;
    }
}
