/*
 * Records the agreement checkbox's new state in the sign activity's agreementChecked flag on every
 * change, after reporting the tap to analytics. The flag therefore always matches the last toggle.
 */
package com.garlevel.securepay.token.activity;

import android.widget.CompoundButton;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

class PaySignCheckedListener implements CompoundButton.OnCheckedChangeListener {


    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        activity.agreementChecked = arg1;
    }


    PaySignCheckedListener(PaySignActivity paysignactivity) {
        this.activity = paysignactivity;
    }


    private final PaySignActivity activity;

}
