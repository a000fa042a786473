/*
 * Handles the reply to a trade-order pay request logged as t_coin_pay, a path that settles without
 * an external SDK. On success it broadcasts an ActivityFinish intent through LocalBroadcastManager
 * for the current activity. It then sets sdk_ret to 1000 and moves on to queryOrderPayResult,
 * whose callback reads sdk_ret to decide on retries. Status errors in channelSet are only logged;
 * other status errors and transport failures call onPayError and raise alarms.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.util;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.internet.api.YmtResponse;
import com.cyrotec.app.log.codelog.Log;
import com.cyrotec.app.router.YMTIntent;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayParamEntity;
import com.cyrotec.app.util.JsonHelper;

import org.apache.http.Header;

class YMTPayUtil$6 extends APICallback {
    final YMTPayUtil payUtil;
    final YMTPayParamEntity entity;
    final YMTPayUtil.PayCallBackListener listener;

    YMTPayUtil$6(YMTPayUtil payUtil, YMTPayParamEntity ymtPayParamEntity, YMTPayUtil.PayCallBackListener payCallBackListener) {
        this.payUtil = payUtil;
        this.entity = ymtPayParamEntity;
        this.listener = payCallBackListener;
    }

    public void completedResponse(IAPIRequest iapiRequest, IAPIResponse response) {
        if (!response.isStatusError()) {
            LocalBroadcastManager.getInstance(BaseYMTApp.getApp().getCurrentActivity()).a(new YMTIntent("ActivityFinish"));
            // sdk_ret must be 1000 before the query: when the order still shows unpaid, the result
            // callback retries for sdk_ret 1000 instead of reporting pending at once.
            this.entity.sdk_ret = 1000;
            this.payUtil.queryOrderPayResult(this.entity, this.listener);
        } else {
            // The response is cast to YmtResponse only to read status and msg; this error path
            // does not finish the activity.
            YmtResponse ymtResponse = (YmtResponse) response;
            if (YMTPayUtil.channelSet.contains(ymtResponse.getStatus())) {
                Log.d("PAY_WARN", "logid: " + getHeaders("X-Logid") + "tradeorder/pay接口status异常:" + ymtResponse.getStatus() + "msg:" + ymtResponse.getMsg(), "com/cyrotec/app/sdk/pay/ymtinternal/util/YMTPayUtil$6");
            } else {
                this.payUtil.onPayError("支付网关异常,请重试", this.listener);
                MonitoringAlarmUtil.reportAlarm("21", getHeaders("X-Logid"), "tradeorder/pay接口status:" + ymtResponse.getStatus() + "msg:" + ymtResponse.getMsg());
                this.payUtil.logPayError("t_coin_pay", "request_error", "log_id:" + getHeaders("X-Logid") + "-request_error：ymtpay_paycorex/tradeorder/pay:" + (response != null ? JsonHelper.toJson(response) : ""));
            }
        }
    }

    @Override
    public void failedResponse(int i, String str, Header[] headerArr) {
        this.payUtil.onPayError("支付网关异常,请重试", this.listener);
        if (headerArr != null) {
            MonitoringAlarmUtil.reportAlarm("22", getHeaders("X-Logid"), "tradeorder/pay接口failed");
        }
        this.payUtil.logPayError("t_coin_pay", "request_error", "log_id:" + getHeaders("X-Logid") + "-request_error：ymtpay_paycorex/tradeorder/pay:" + "httpCode:" + i + "--clientError:" + str);
    }
}
