/*
 * Receives a local broadcast carrying an SDK payment response, loads its extras into the shared
 * wxPay.payResp and reports one result to the callback. It unregisters itself first, so each
 * registration handles at most one broadcast. errCode 0 maps to code 1000 with the success string,
 * -2 to code 3 with an empty message, and anything else to 99 with the SDK error string; the raw
 * errCode goes in as text as the third argument.
 */
package com.cyrotec.app.mass.pay.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;

class YMTPayUtil$WXSDKPay$2 extends BroadcastReceiver {

    final YMTPayUtil.WXSDKPay wxPay;
    final YMTPayUtil.PaySDKCallBack callback;

    YMTPayUtil$WXSDKPay$2(YMTPayUtil.WXSDKPay wxsdkPay, YMTPayUtil.PaySDKCallBack callBack) {
        wxPay = wxsdkPay;
        callback = callBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored and leaves the receiver registered.
        if (intent != null) {
            LocalBroadcastManager.getInstance(PayApp.getContext()).unregisterReceiver(this);
            // default to an error code in case the extras carry none
            wxPay.payResp.errCode = -6;
            wxPay.payResp.fromBundle(intent.getExtras());
            if (wxPay.payResp.errCode == 0) {
                if (callback != null)
                    callback.onResult(1000, wxPay.payUtil.getResString(R.string.payway_result_succ), "" + wxPay.payResp.errCode);
            } else if (wxPay.payResp.errCode == -2) {
                if (callback != null)
                    callback.onResult(3, "", "" + wxPay.payResp.errCode);
            } else {
                if (callback != null)
                    callback.onResult(99, wxPay.payUtil.getResString(R.string.payway_result_error_sdk), "" + wxPay.payResp.errCode);
            }
        }
    }
}
