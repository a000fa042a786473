/*
 * Handles the response to a request for resending the card verification code: it toasts the
 * outcome, tells the dialog's ResendVerification whether the resend worked, and dismisses the
 * loading indicator on every path. Transport failures are also logged with the server's X-Logid
 * header and the request parameters serialised from xfPay.paramEntity.
 */
package com.cyrotec.app.mass.pay.util;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.pay.api.YMTPayApi;
import com.cyrotec.app.mass.pay.view.CardQuickVerificationDialog;
import com.cyrotec.app.util.JsonHelper;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

class YMTPayUtil$XFPay$2 extends APICallback {

    final YMTPayUtil.XFPay xfPay;
    final CardQuickVerificationDialog.ResendVerification resendVerification;

    YMTPayUtil$XFPay$2(YMTPayUtil.XFPay xFPay, CardQuickVerificationDialog.ResendVerification resendVerification) {
        xfPay = xFPay;
        this.resendVerification = resendVerification;
    }

    public void completedResponse(IAPIRequest request, IAPIResponse response) {
        YMTPayApi.XFPlaceorderResponse resp = (YMTPayApi.XFPlaceorderResponse) response;
        // A missing body or error status only toasts and dismisses; resendVerification is not
        // notified on this path.
        if (resp.data == null || response.isStatusError()) {
            ToastUtil.show("");
            xfPay.payUtil.dismissLoading();
        } else {
            // Only the exact code 00000 counts as sent; any other code shows the server message
            // and reports a resend error.
            if (resp.data.code.equals("00000")) {
                ToastUtil.show("验证码发送成功");
                resendVerification.onResend();
                xfPay.payUtil.dismissLoading();
            } else {
                ToastUtil.show(resp.data.message);
                resendVerification.onResendError();
                xfPay.payUtil.dismissLoading();
            }
        }
    }

    @Override
    public void failedResponse(int errorCode, String content, Header[] headers) {
        resendVerification.onResendError();
        xfPay.payUtil.dismissLoading();
        xfPay.payUtil.logPayError("xf_pay", "request_error", "log_id:" + getHeaders("X-Logid") +
                "-param_error:" + (xfPay.paramEntity != null ? JsonHelper.toJson(xfPay.paramEntity) : ""));
    }
}
