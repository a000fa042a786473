/*
 * Handles the change-mobile choice in SignDialog's error tip. It closes the tip and starts
 * ChangeMobBindActivity for a result, passing the current card details, built from CardStore,
 * under the "bankcard" extra.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garlevel.securepay.token.activity.ChangeMobBindActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;

class ChangeMobileClickListener implements View.OnClickListener {
    final SignDialog signDialog;

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);

        if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);

        com.garlevel.securepay.token.util.AppUtils.dismissDialog(signDialog.tipDialog);
        Intent intent = new Intent(signDialog.context, ChangeMobBindActivity.class);
        intent.putExtra("bankcard", signDialog.buildBankCard());

        // The cast requires SignDialog to have been built with an Activity context; any other
        // Context throws ClassCastException here. Request code 2 is what the activity result will
        // carry back.
        Activity activity = (Activity) signDialog.context;
        activity.startActivityForResult(intent, 2);
        NBSActionInstrumentation.onClickEventExit();
    }

    ChangeMobileClickListener(SignDialog signDialog) {
        this.signDialog = signDialog;
    }
}
