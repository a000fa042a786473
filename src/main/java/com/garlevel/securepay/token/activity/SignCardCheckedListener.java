/*
 * Tracks each change of a compound button with the analytics helper and copies its checked state
 * into the activity's protocolAgreed flag, both when it is checked and when it is unchecked.
 */
package com.garlevel.securepay.token.activity;

import android.widget.CompoundButton;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

class SignCardCheckedListener implements CompoundButton.OnCheckedChangeListener {
    SignCardCheckedListener(SignCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        activity.protocolAgreed = isChecked;
    }

    final SignCardActivity activity;
}
