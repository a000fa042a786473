/*
 * Handles the place-order response from the verification step and reports it by broadcasting a
 * local pay_first_result intent with pay_code and pay_message extras, the pair that the one-shot
 * receiver in XFPay$1 forwards to the payment callback. Most outcomes end with the broadcast and
 * the verification dialog being dismissed. Code 399 instead keeps the dialog open with an input
 * error so the user can retry, and sends no broadcast. Request failures broadcast 99 and log the
 * X-Logid header, HTTP code, client error and serialised parameters.
 */
package com.cyrotec.app.mass.pay.util;

import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.mass.pay.R;
import com.cyrotec.app.mass.pay.api.YMTPayApi;
import com.cyrotec.app.router.YMTIntent;
import com.cyrotec.app.util.JsonHelper;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

class YMTPayUtil$XFPay$3 extends APICallback {

    final YMTPayUtil.XFPay xfPay;

    YMTPayUtil$XFPay$3(YMTPayUtil.XFPay xFPay) {
        xfPay = xFPay;
    }

    public void completedResponse(IAPIRequest request, IAPIResponse response) {
        YMTPayApi.XFPlaceorderResponse resp = (YMTPayApi.XFPlaceorderResponse) response;
        Intent intent = new YMTIntent();
        intent.setAction("pay_first_result");
        // An error status or missing body reports 99 with the generic fail string.
        if (response.isStatusError() || resp.data == null) {
            intent.putExtra("pay_code", 99);
            intent.putExtra("pay_message", xfPay.payUtil.getResString(R.string.payway_result_fail));
            xfPay.payUtil.dismissLoading();
        } else {
            if (TextUtils.isEmpty(resp.data.code)) {
                intent.putExtra("pay_code", 99);
                intent.putExtra("pay_message", xfPay.payUtil.getResString(R.string.payway_result_fail));
            } else if (resp.data.code.equals("99")) {
                intent.putExtra("pay_code", 99);
                intent.putExtra("pay_message", TextUtils.isEmpty(resp.data.message) ? xfPay.payUtil.getResString(R.string.payway_result_fail) : resp.data.message);
            } else if (resp.data.code.equals("10000")) {
                intent.putExtra("pay_code", 1000);
                intent.putExtra("pay_message", TextUtils.isEmpty(resp.data.message) ? xfPay.payUtil.getResString(R.string.payway_result_succ) : resp.data.message);

            } else if (resp.data.code.equals("399")) {
                ToastUtil.show(TextUtils.isEmpty(resp.data.message) ? "" : resp.data.message);
                xfPay.payUtil.dismissLoading();
                if (xfPay.verificationDialog != null) {
                    xfPay.verificationDialog.showInputError();
                }
                return;
            } else {
                // Unrecognised codes end up as 99 carrying the server message, or an empty string
                // if there is none.
                intent.putExtra("pay_code", 99);
                intent.putExtra("pay_message", TextUtils.isEmpty(resp.data.message) ? "" : resp.data.message);
            }
        }

        LocalBroadcastManager.getInstance(PayApp.getContext()).sendBroadcast(intent);
        if (xfPay.verificationDialog != null) {
            xfPay.verificationDialog.dismiss();
        }

    }

    @Override
    public void failedResponse(int errorCode, String content, Header[] headers) {
        Intent intent = new YMTIntent();
        intent.setAction("pay_first_result");
        intent.putExtra("pay_code", 99);
        intent.putExtra("pay_message", xfPay.payUtil.getResString(R.string.payway_result_fail));
        LocalBroadcastManager.getInstance(PayApp.getContext()).sendBroadcast(intent);
        xfPay.payUtil.logPayError("xf_pay", "request_error", "log_id:" + (getHeaders("X-Logid") + "-httpCode:" + errorCode + "--clientError:" + content + "--request:"+(xfPay.paramEntity != null ? JsonHelper.toJson(xfPay.paramEntity) : "")));
    }
}
