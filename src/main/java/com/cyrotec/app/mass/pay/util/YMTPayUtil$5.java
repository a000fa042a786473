/*
 * Handles the gateway reply that supplies SDK pay content and decides the next step of the pay
 * flow. A usable reply needs a payload with a non-empty pay_no. Its content and trade number are
 * copied into the shared paramEntity, the gateway channel may replace the local one in loadEntity,
 * and the matching ConfigEntity in AppConstants.CHANNEL_MAP is updated. A YMTMANUALPAY channel
 * ends with a pending result, and non-empty content_pay goes to startSdkPay. Every other outcome
 * calls notifyFailure and logs through logPayError under get_pay_content.
 */
package com.cyrotec.app.mass.pay.util;

import android.text.TextUtils;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.pay.api.YMTPayApi;
import com.cyrotec.app.mass.pay.apiEntity.YMTPayLoadEntity;
import com.cyrotec.app.mass.pay.apiEntity.YMTPayResultEntity;
import com.cyrotec.app.plugin.common.AppConstants;
import com.cyrotec.app.plugin.common.entity.ConfigEntity;
import com.cyrotec.app.util.JsonHelper;

import org.apache.http.Header;

    class YMTPayUtil$5 extends APICallback {
        final YMTPayUtil payUtil;
        /**
         * loadEntity and paramEntity are changed in place, so any later step holding the same
         * objects sees the new channel, pay info and trade number.
         */
        final YMTPayLoadEntity loadEntity;
        final YMTPayUtil.YMTPayParamEntity paramEntity;
        final YMTPayUtil.PayCallBackListener callBack;

        YMTPayUtil$5(YMTPayUtil payUtil, YMTPayLoadEntity loadEntity, YMTPayUtil.YMTPayParamEntity paramEntity, YMTPayUtil.PayCallBackListener callBack) {
            super();
            this.payUtil = payUtil;
            this.loadEntity = loadEntity;
            this.paramEntity = paramEntity;
            this.callBack = callBack;
        }

        public void completedResponse(IAPIRequest request, IAPIResponse response) {
            String payInfo;
            if (!response.isStatusError()) {
                YMTPayApi.GetSDKContentResponse contentResponse = (YMTPayApi.GetSDKContentResponse) response;
                if (contentResponse != null && contentResponse.payload != null && !TextUtils.isEmpty(contentResponse.payload.pay_no)) {
                    // For FUIOUQUICKPAY the loading indicator stays up here. Every other channel
                    // dismisses it before any branch below runs, including the manual-pay and
                    // empty-content branches.
                    if (!"FUIOUQUICKPAY".equals(this.loadEntity.collect_channel_id)) {
                        this.payUtil.dismissLoading();
                    }

                    this.paramEntity.sdkPayInfo = contentResponse.payload.content_pay;
                    this.paramEntity.tradeNo = contentResponse.payload.mpg_id;
                    if (!TextUtils.isEmpty(contentResponse.payload.channel_id)) {
                        // 以网关返回的渠道覆盖本地渠道
                        if("LIANLIANQUICKPAY".equals(this.loadEntity.collect_channel_id) || "UCFQUICKPAY".equals(this.loadEntity.collect_channel_id)|| "ALIMOBILEPAY".equals(this.loadEntity.collect_channel_id) || "FUIOUQUICKPAY".equals(this.loadEntity.collect_channel_id) || "WECHATMOBILEPAY".equals(this.loadEntity.collect_channel_id)){
                            // Only the five listed local channels take the gateway channel_id; any
                            // other local channel id is kept.
                            this.loadEntity.collect_channel_id = contentResponse.payload.channel_id;
                        }

                        // The key is the gateway channel_id, whether or not it replaced the local
                        // id above. The entry lives in a static map, so its new supplier and
                        // collect channel are seen by every later reader.
                        ConfigEntity configEntity = (ConfigEntity)AppConstants.CHANNEL_MAP.get("" + contentResponse.payload.channel_id);
                        if (configEntity != null) {
                            configEntity.channel_supplier = contentResponse.payload.channel_supplier;
                            configEntity.collect_channel = contentResponse.payload.collect_channel;
                        }
                    }

                    // This test reads collect_channel_id after the override, so a gateway
                    // channel_id of YMTMANUALPAY for one of the five listed channels also ends
                    // here, with trans_no as order_pay_no, status 9999 and no SDK start.
                    if ("YMTMANUALPAY".equals(this.loadEntity.collect_channel_id)) {
                        if (this.callBack != null) {
                            YMTPayResultEntity resultEntity = new YMTPayResultEntity();
                            resultEntity.order_pay_no = contentResponse.payload.trans_no;
                            resultEntity.msg = "订单支付中";
                            resultEntity.order_status = 9999;
                            this.callBack.onResult(9999, "财务mm正在加班加点核实财务信息,\n请耐心等待。客服热线：400-000-0000.", resultEntity);
                        }

                        return;
                    }

                    if (!TextUtils.isEmpty(contentResponse.payload.content_pay)) {
                        // Also read after the override: only UCFQUICKPAY copies is_first into
                        // payMode and the gateway collect_channel into channelFlag before
                        // startSdkPay.
                        if("UCFQUICKPAY".equals(this.loadEntity.collect_channel_id)) {
                            this.paramEntity.payMode = contentResponse.payload.is_first;
                            this.paramEntity.channelFlag = contentResponse.payload.collect_channel;
                        }
                        this.payUtil.startSdkPay(this.paramEntity, this.callBack);
                    } else {
                        // With pay_no present but content_pay empty, the whole response is logged,
                        // e.g. log_id:<X-Logid
                        // value>-request_error:ymtpay_paycorex/tradeorder/pay:{...}.
                        this.payUtil.notifyFailure("支付网关异常", this.callBack);
                        YMTPayUtil util = this.payUtil;
                        String logId = this.getHeaders("X-Logid");
                        String payload = "log_id:" + logId + "-" + "request_error" + ":ymtpay_paycorex/tradeorder/pay:" + JsonHelper.toJson(contentResponse);
                        util.logPayError("get_pay_content", "request_error", payload);
                    }
                } else {
                    this.payUtil.notifyFailure("支付网关异常", this.callBack);
                    YMTPayUtil util = this.payUtil;
                    String logId = this.getHeaders("X-Logid");
                    payInfo = "log_id:" + logId + "-" + "request_error" + ":ymtpay_paycorex/tradeorder/pay:" + (contentResponse != null ? JsonHelper.toJson(contentResponse) : "");
                    util.logPayError("get_pay_content", "request_error", payInfo);
                }
            } else {
                this.payUtil.notifyFailure("支付网关异常", this.callBack);
                YMTPayUtil util = this.payUtil;
                String logId = this.getHeaders("X-Logid");
                payInfo = "log_id:" + logId + "-" + "request_error" + ":ymtpay_paycorex/tradeorder/pay:" + (response != null ? JsonHelper.toJson(response) : "response == null");
                util.logPayError("get_pay_content", "request_error", payInfo);
            }
        }

        /**
         * Transport failures use the order/v3/place_order tag with the code and client error
         * instead of a body, e.g. httpCode 500 and a null clientError give
         * ...:httpCode:500--clientError:null.
         */
        @Override
        public void failedResponse(int httpCode, String clientError, Header[] headers) {
            this.payUtil.notifyFailure("支付网关异常", this.callBack);
            YMTPayUtil util = this.payUtil;
            String logId = this.getHeaders("X-Logid");
            String info = "log_id:" + logId + "-" + "request_error" + ":order/v3/place_order:httpCode:" + httpCode + "--clientError:" + clientError;
            util.logPayError("get_pay_content", "request_error", info);
        }
    }
