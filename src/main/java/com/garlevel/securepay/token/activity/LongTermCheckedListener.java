/*
 * Keeps the sign screen's validity field in step with its long-term checkbox. Checking it writes
 * the long-term marker text, and unchecking it removes that text.
 */
package com.garlevel.securepay.token.activity;

import android.widget.CompoundButton;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

class LongTermCheckedListener implements CompoundButton.OnCheckedChangeListener {


    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        if(arg1){
            activity.validityEdit.setText("长期");
        }else{
            // The field is cleared only while it still holds the marker, so a date the user typed
            // is kept.
            if(activity.validityEdit.getText().toString().equalsIgnoreCase("长期"))
                activity.validityEdit.setText("");
        }
        
    }


    LongTermCheckedListener(PaySignActivity paysignactivity) {
        this.activity = paysignactivity;
    }


    private final PaySignActivity activity;

}
