/*
 * Handles the confirm button of the error dialog built by ChangeMobBindCallback, reaching the
 * dialog through the callback's activity field and dismissing it.
 */
package com.garlevel.securepay.token.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garlevel.securepay.token.util.AppUtils;
import com.cyrotec.app.plugin.common.util.XClickUtil;

class ChangeMobBindDialogClickListener implements View.OnClickListener {

    final ChangeMobBindCallback parentCallback;

    ChangeMobBindDialogClickListener(ChangeMobBindCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // loadingDialog is read at click time, so this dismisses whatever dialog the activity
        // holds at that moment. That is the error dialog unless something has replaced it.
        AppUtils.dismissDialog(parentCallback.activity.loadingDialog);
        NBSActionInstrumentation.onClickEventExit();
    }

}
