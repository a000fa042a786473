/*
 * Handles one local broadcast carrying a WeChat payment response. It loads the intent extras into
 * the pay's shared wxResponseCallback and maps errCode to a PaySDKCallBack result. The errCode is
 * also passed as the third argument, in text form.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.sdk.pay.R;

class YMTPayUtil$WXSDKPay$2 extends BroadcastReceiver {
    final /* synthetic */ YMTPayUtil.WXSDKPay pay;
    final /* synthetic */ YMTPayUtil.PaySDKCallBack callback;

    YMTPayUtil$WXSDKPay$2(final YMTPayUtil.WXSDKPay pay, final YMTPayUtil.PaySDKCallBack callback) {
        this.pay = pay;
        this.callback = callback;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored, and the receiver stays registered.
        if (intent != null) {
            // Unregistering first means each registration handles at most one broadcast.
            LocalBroadcastManager.getInstance(BaseYMTApp.getApp().getCurrentActivity()).unregisterReceiver(this);
            // Replaces any errCode left on the shared object by an earlier response with -6 before
            // the extras are read.
            this.pay.wxResponseCallback.errCode = -6;
            this.pay.wxResponseCallback.fromBundle(intent.getExtras());
            // For example, errCode 0 leads to onSdkResult(1000, success text, "0").
            if (this.pay.wxResponseCallback.errCode == 0) {
                if (this.callback != null) {
                    this.callback.onSdkResult(1000, this.pay.owner.getStringRes(R.string.payway_result_succ), this.pay.wxResponseCallback.errCode + "");
                    return;
                }
                return;
            }
            // A code of -2 reports code 3 with an empty message.
            if (this.pay.wxResponseCallback.errCode == -2) {
                if (this.callback != null) {
                    this.callback.onSdkResult(3, "", this.pay.wxResponseCallback.errCode + "");
                    return;
                }
                return;
            }
            // Any other code raises an alarm and reports 99. A null callback skips both the alarm
            // and the report.
            if (this.callback != null) {
                MonitoringAlarmUtil.reportAlarm("", "", this.pay.wxResponseCallback.errCode + "");
                this.callback.onSdkResult(99, this.pay.owner.getStringRes(R.string.payway_result_error_sdk), this.pay.wxResponseCallback.errCode + "");
            }
        }
    }
}
