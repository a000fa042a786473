/*
 * Handles the reply to the pay request that is logged under t_coin_pay. On success it builds an
 * ActivityFinish YMTIntent and passes it to the LocalBroadcastManager's a method. It then sets
 * paramEntity.resultCode to 1000 and hands paramEntity and callBack to queryOrderResult. A status
 * error or a transport failure calls notifyFailure with a retry message and logs the reply or the
 * HTTP details instead.
 */
package com.cyrotec.app.mass.pay.util;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.pay.PayApp;
import com.cyrotec.app.router.YMTIntent;
import com.cyrotec.app.util.JsonHelper;

import org.apache.http.Header;

    class YMTPayUtil$6 extends APICallback {
        final YMTPayUtil payUtil;
        final YMTPayUtil.YMTPayParamEntity paramEntity;
        final YMTPayUtil.PayCallBackListener callBack;

        YMTPayUtil$6(YMTPayUtil payUtil, YMTPayUtil.YMTPayParamEntity paramEntity, YMTPayUtil.PayCallBackListener callBack) {
            super();
            this.payUtil = payUtil;
            this.paramEntity = paramEntity;
            this.callBack = callBack;
        }

        public void completedResponse(IAPIRequest request, IAPIResponse response) {
            if (!response.isStatusError()) {
                LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(PayApp.getContext());
                YMTIntent finishIntent = new YMTIntent("ActivityFinish");
                broadcastManager.a(finishIntent);
                // resultCode is written before queryOrderResult, so the query works on a
                // paramEntity that already carries 1000.
                this.paramEntity.resultCode = 1000;
                this.payUtil.queryOrderResult(this.paramEntity, this.callBack);
            } else {
                this.payUtil.notifyFailure("支付网关异常,请重试", this.callBack);
                YMTPayUtil util = this.payUtil;
                String logId = this.getHeaders("X-Logid");
                String info = "log_id:" + logId + "-" + "request_error" + "：ymtpay_paycorex/tradeorder/pay:" + (response != null ? JsonHelper.toJson(response) : "");
                util.logPayError("t_coin_pay", "request_error", info);
            }
        }

        /**
         * Same notification and log tag as a status error, with httpCode and clientError in place
         * of the response JSON.
         */
        @Override
        public void failedResponse(int httpCode, String clientError, Header[] headers) {
            this.payUtil.notifyFailure("支付网关异常,请重试", this.callBack);
            YMTPayUtil util = this.payUtil;
            String logId = this.getHeaders("X-Logid");
            String info = "log_id:" + logId + "-" + "request_error" + "：ymtpay_paycorex/tradeorder/pay:httpCode:" + httpCode + "--clientError:" + clientError;
            util.logPayError("t_coin_pay", "request_error", info);
        }
    }
