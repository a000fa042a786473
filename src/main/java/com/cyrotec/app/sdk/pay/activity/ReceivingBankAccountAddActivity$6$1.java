/*
 * Runs 500 ms after a successful real-name request. It opens the next step: this activity again
 * with from_page "8" when configReady is set, or the plugin's real-name page otherwise. Either way
 * it then finishes the current screen.
 */
package com.cyrotec.app.sdk.pay.activity;

import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.sdk.pay.AppConstants;

class ReceivingBankAccountAddActivity$6$1 implements Runnable {
    final ReceivingBankAccountAddActivity$6 outer;

    @Override
    public void run() {
        if (AppConstants.configReady) {
            outer.activity.startActivity(ReceivingBankAccountAddActivity.getIntent2Me(outer.activity, "8"));
        } else {
            PluginWorkHelper.goRealAuth(outer.activity);
        }
        outer.activity.finish();
    }

    ReceivingBankAccountAddActivity$6$1(final ReceivingBankAccountAddActivity$6 outer) {
        this.outer = outer;
    }
}
