/*
 * Handles the negative button of AgreementChooserDialog: it records the click with the tracker,
 * then dismisses the dialog interface it was called on.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final AgreementChooserDialog chooser;

    DismissDialogListener(AgreementChooserDialog chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onClick(DialogInterface di, int which) {
        SensorsDataAutoTrackHelper.trackDialog(di, which);

        di.dismiss();
    }
}
