/*
 * One-shot local receiver that turns the pay_first_result broadcast sent by the place-order
 * callback in XFPay$3 into a PaySDKCallBack result tagged with the order info captured at
 * construction, then clears xfPay.payInProgress so another payment can start.
 */
package com.cyrotec.app.mass.pay.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyrotec.app.mass.pay.PayApp;

class YMTPayUtil$XFPay$1 extends BroadcastReceiver {

    final YMTPayUtil.XFPay xfPay;
    final YMTPayUtil.PaySDKCallBack callback;
    final String orderInfo;

    YMTPayUtil$XFPay$1(YMTPayUtil.XFPay xFPay, YMTPayUtil.PaySDKCallBack callBack, String s) {
        xfPay = xFPay;
        callback = callBack;
        orderInfo = s;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Shown for every received intent, before the action is checked.
        xfPay.payUtil.showLoading();
        if (intent != null && "pay_first_result".equals(intent.getAction())) {
            LocalBroadcastManager.getInstance(PayApp.getContext()).unregisterReceiver(this);
            // Both extras are required; otherwise the callback gets code 2 with the order info and
            // the error is logged under xf_pay/param_error.
            if (intent.hasExtra("pay_code") && intent.hasExtra("pay_message")) {
                int payCode = intent.getIntExtra("pay_code", 99);
                String message = intent.getStringExtra("pay_message");
                if (callback != null) {
                    callback.onResult(payCode, message, orderInfo);
                }
            } else {
                if (callback != null)
                    callback.onResult(2, "", "" + orderInfo);
                xfPay.payUtil.logPayError("xf_pay", "param_error", "strOrderInfo:" + orderInfo);
            }
            xfPay.payInProgress = false;
        }
    }

}
