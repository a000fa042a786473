/*
 * Handles the reply to the trade-order pay request that yields SDK pay content for a prepared
 * YMTPayParamEntity. On success it copies content_pay and mpg_id into the entity and may overwrite
 * the order's collect_channel_id. It also updates the shared config for the returned channel. It
 * then reports a manual-pay pending result, starts the SDK through launchSdkPay, or reports a
 * gateway error. Status errors whose code is in YMTPayUtil.channelSet are only logged; other
 * status errors and transport failures go through onPayError with an alarm and an error log.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.util;

import android.text.TextUtils;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.log.codelog.Log;
import com.cyrotec.app.sdk.pay.AppConstants;
import com.cyrotec.app.sdk.pay.ymtinternal.api.YMTPayApi;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.ConfigEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayParamEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayResultEntity;
import com.cyrotec.app.util.JsonHelper;

import org.apache.http.Header;

class YMTPayUtil$5 extends APICallback {
    final YMTPayUtil payUtil;
    final YMTPayParamEntity entity;
    final YMTPayUtil.PayCallBackListener listener;

    YMTPayUtil$5(YMTPayUtil payUtil, YMTPayParamEntity ymtPayParamEntity, YMTPayUtil.PayCallBackListener payCallBackListener) {
        this.payUtil = payUtil;
        this.entity = ymtPayParamEntity;
        this.listener = payCallBackListener;
    }

    public void completedResponse(IAPIRequest iapiRequest, IAPIResponse response) {
        YMTPayApi.GetSDKContentResponse getSDKContentResponse = (YMTPayApi.GetSDKContentResponse) response;
        if (!response.isStatusError()) {
            // An empty pay_no counts as a malformed reply even though the status was fine; the
            // reply may be null here, hence the null-guarded toJson in the log line.
            if (getSDKContentResponse == null || getSDKContentResponse.payload == null || TextUtils.isEmpty(getSDKContentResponse.payload.pay_no)) {
                this.payUtil.onPayError("支付网关异常", this.listener);
                MonitoringAlarmUtil.reportAlarm("15", getHeaders("X-Logid"), "tradeorder/pay接口参数异常");
                this.payUtil.logPayError("get_pay_content", "request_error", "log_id:" + getHeaders("X-Logid") + "-request_error:ymtpay_paycorex/tradeorder/pay:" + (getSDKContentResponse != null ? JsonHelper.toJson(getSDKContentResponse) : ""));
                return;
            }
            // Loading is hidden only once the payload passes validation; the early-return branch
            // above does not call hideLoading itself.
            this.payUtil.hideLoading();
            this.entity.sdk_content = getSDKContentResponse.payload.content_pay;
            this.entity.mpg_id = getSDKContentResponse.payload.mpg_id;
            // The server's channel_id overrides collect_channel_id only for the three listed
            // values, while the config lookup below runs for any non-empty channel_id, using it as
            // a String key.
            if (!TextUtils.isEmpty(getSDKContentResponse.payload.channel_id)) {
                if (getSDKContentResponse.payload.channel_id.equals("ALIMOBILEPAY") || getSDKContentResponse.payload.channel_id.equals("LIANLIANQUICKPAY") || getSDKContentResponse.payload.channel_id.equals("WECHATMOBILEPAY")) {
                    this.entity.entity.collect_channel_id = getSDKContentResponse.payload.channel_id;
                }
                // AppConstants.configEntityMap is shared static state, so the supplier and collect
                // channel written here are seen by later readers of that channel's config.
                ConfigEntity configEntity = AppConstants.configEntityMap.get("" + getSDKContentResponse.payload.channel_id);
                if (configEntity != null) {
                    configEntity.channel_supplier = getSDKContentResponse.payload.channel_supplier;
                    configEntity.collect_channel = getSDKContentResponse.payload.collect_channel;
                }
            }
            // collect_channel_id is read after the possible override above, so a server-chosen
            // channel decides this branch; it must not be null at this point.
            if (this.entity.entity.collect_channel_id.equals("YMTMANUALPAY")) {
                if (this.listener != null) {
                    // The manual-pay path finishes without any SDK: the listener gets code 9999
                    // and a pending result whose order_pay_no is the payload's trans_no and whose
                    // order_status is also 9999.
                    YMTPayResultEntity resultEntity = new YMTPayResultEntity();
                    resultEntity.order_pay_no = getSDKContentResponse.payload.trans_no;
                    resultEntity.msg = "订单支付中";
                    resultEntity.order_status = 9999;
                    this.listener.onPayResult(9999, "财务mm正在加班加点核实财务信息,\n请耐心等待。客服热线：400-000-0000.", resultEntity);
                }
            } else if (!TextUtils.isEmpty(getSDKContentResponse.payload.content_pay)) {
                this.payUtil.launchSdkPay(this.entity, this.listener);
            } else {
                this.payUtil.onPayError("支付网关异常", this.listener);
                MonitoringAlarmUtil.reportAlarm("16", getHeaders("X-Logid"), "tradeorder/pay接口参数异常");
                this.payUtil.logPayError("get_pay_content", "request_error", "log_id:" + getHeaders("X-Logid") + "-request_error:ymtpay_paycorex/tradeorder/pay:" + JsonHelper.toJson(getSDKContentResponse));
            }
        } else if (YMTPayUtil.channelSet.contains(getSDKContentResponse.getStatus())) {
            Log.d("PAY_WARN", "logid: " + getHeaders("X-Logid") + "tradeorder/pay接口status异常:" + getSDKContentResponse.getStatus() + "msg:" + getSDKContentResponse.getMsg(), "com/cyrotec/app/sdk/pay/ymtinternal/util/YMTPayUtil$5");
        } else {
            this.payUtil.onPayError("支付网关异常", this.listener);
            MonitoringAlarmUtil.reportAlarm("14", getHeaders("X-Logid"), "tradeorder/pay接口status异常:" + getSDKContentResponse.getStatus() + "msg:" + getSDKContentResponse.getMsg());
            this.payUtil.logPayError("get_pay_content", "request_error", "log_id:" + getHeaders("X-Logid") + "-request_error:ymtpay_paycorex/tradeorder/pay:" + (response != null ? JsonHelper.toJson(response) : "response == null"));
        }
    }

    @Override
    public void failedResponse(int i, String str, Header[] headerArr) {
        this.payUtil.onPayError("支付网关异常", this.listener);
        if (headerArr != null) {
            MonitoringAlarmUtil.reportAlarm("17", getHeaders("X-Logid"), "tradeorder/pay接口failed");
        }
        this.payUtil.logPayError("get_pay_content", "request_error", "log_id:" + getHeaders("X-Logid") + "-request_error:order/v3/place_order:" + "httpCode:" + i + "--clientError:" + str);
    }
}
