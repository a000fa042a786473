/*
 * The negative button of the real-name dialog from showRealNameDialog. It records the click for
 * analytics and only dismisses the dialog, so the user stays on this screen.
 */
package com.cyrotec.app.sdk.pay.activity;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

class ReceivingBankAccountAddActivity$3 implements DialogInterface.OnClickListener {
    final ReceivingBankAccountAddActivity activity;

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        dialog.dismiss();
    }

    ReceivingBankAccountAddActivity$3(final ReceivingBankAccountAddActivity activity) {
        this.activity = activity;
    }
}
