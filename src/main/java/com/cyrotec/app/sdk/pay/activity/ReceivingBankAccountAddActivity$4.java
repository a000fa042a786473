/*
 * The positive button of the real-name dialog. After recording the click, it opens real-name
 * verification: with AppConstants.configReady set it reopens this activity with from_page "9",
 * which onCreate maps to real-name mode; otherwise it hands off to the plugin's real-name auth
 * page. The current activity is not finished here.
 */
package com.cyrotec.app.sdk.pay.activity;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.sdk.pay.AppConstants;

class ReceivingBankAccountAddActivity$4 implements DialogInterface.OnClickListener {
    final ReceivingBankAccountAddActivity activity;

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        if (AppConstants.configReady) {
            activity.startActivity(ReceivingBankAccountAddActivity.getIntent2Me(BaseYMTApp.getApp().getCurrentActivity(), "9"));
        } else {
            PluginWorkHelper.goRealAuth(BaseYMTApp.getApp().getCurrentActivity(), true);
        }
    }

    ReceivingBankAccountAddActivity$4(final ReceivingBankAccountAddActivity activity) {
        this.activity = activity;
    }
}
