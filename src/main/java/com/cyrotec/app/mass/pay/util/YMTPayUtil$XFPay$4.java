/*
 * Handles the bank card lookup that starts card quick payment. On success it creates the
 * verification dialog for the returned mobile number, stores it in xfPay.verificationDialog, where
 * the place-order callback later dismisses it or flags an input error, and shows it. A missing
 * body, error status or request failure reports code 2 to the callback with no order info and
 * dismisses the loading indicator.
 */
package com.cyrotec.app.mass.pay.util;

import android.view.KeyEvent;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.pay.api.YMTPayApi;
import com.cyrotec.app.mass.pay.view.CardQuickVerificationDialog;

import org.apache.http.Header;

class YMTPayUtil$XFPay$4 extends APICallback {

    final YMTPayUtil.XFPay xfPay;
    final YMTPayUtil.PaySDKCallBack callback;

    YMTPayUtil$XFPay$4(YMTPayUtil.XFPay xFPay, YMTPayUtil.PaySDKCallBack callBack) {
        xfPay = xFPay;
        callback = callBack;
    }

    public void completedResponse(IAPIRequest request, IAPIResponse response) {
        YMTPayApi.BankCardResponse resp = (YMTPayApi.BankCardResponse) response;
        if (resp.data == null || resp.isStatusError()) {
            if (callback != null)
                callback.onResult(2, "", null);
            xfPay.payUtil.dismissLoading();
        } else {
            xfPay.verificationDialog = new CardQuickVerificationDialog(BaseYMTApp.getApp().getCurrentActivity(), resp.data.mobile, xfPay);
            // The back key reports code 3 to the callback and cancels the dialog; returning true
            // consumes the key, so the default back handling does not also run.
            xfPay.verificationDialog.setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (callback != null)
                        callback.onResult(3, "", null);
                    dialog.cancel();
                    return true;
                }
                return false;
            });
            xfPay.verificationDialog.show();
            xfPay.payUtil.dismissLoading();
        }
    }

    @Override
    public void failedResponse(int errorCode, String content, Header[] headers) {
        if (callback != null)
            callback.onResult(2, "", null);
        xfPay.payUtil.dismissLoading();
        xfPay.payUtil.logPayError("xf_pay", "request_error", "log_id:" + getHeaders("X-Logid") + "httpCode:" + errorCode + "--clientError:" + content);
    }
}
