/*
 * Handles the cashier configuration response requested by PayUtil.requestPayConfig and starts the
 * real payment through MerchantBuyManager. A good response becomes a TcoinPayEntity that carries
 * fee data and a MerchantSku built from the order map. The cashier type in the response then picks
 * one of three paths: payByPayLoad for quickpay with autopay on an available default channel,
 * payWithTcoin for other quickpay, and payNormal for any other type. Bad responses are only logged
 * or alarmed, while a failed request reports code 1002 to the caller. Both handlers clear
 * PayUtil.isRequestingConfig at the end so another config request can run.
 */
package com.cyrotec.app.sdk.pay;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.log.ali.LogLevel;
import com.cyrotec.app.log.codelog.CodeLogBuilder;
import com.cyrotec.app.log.codelog.Log;
import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.sdk.pay.interfaces.PayResultCallBack;
import com.cyrotec.app.sdk.pay.ymtinternal.api.YMTPayApi;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.ConfigEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.TcoinPayEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayLoadEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayResultEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.manager.MerchantBuyManager;
import com.cyrotec.app.sdk.pay.ymtinternal.util.MonitoringAlarmUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.apache.http.Header;

final class PayUtil$2 extends APICallback<YMTPayApi.PayConfigResponse> {
    /**
     * params is the map given to requestPayConfig, such as the one PayUtil$1 builds. amount and
     * partner are its amt and partner values parsed to int. requestPayConfig only creates this
     * callback when amount is above 0.
     */
    PayUtil$2(String orderId, int amount, Map params, int partner, String weexNotifyStr, boolean autopay, String defaultPayWayfinal, PayResultCallBack payResultCallBack) {
        this.orderId = orderId;
        this.amount = amount;
        this.params = params;
        this.partner = partner;
        this.weexNotifyStr = weexNotifyStr;
        this.autopay = autopay;
        this.defaultPayWay = defaultPayWayfinal;
        this.callback = payResultCallBack;

    }
    final String orderId;
    final int amount;
    final Map params;
    final int partner;
    final String weexNotifyStr;
    final boolean autopay;
    final String defaultPayWay;
    final PayResultCallBack callback;


    @Override
    public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
        onConfigResponse(iapiRequest, (YMTPayApi.PayConfigResponse)iapiResponse);
    }

    public void onConfigResponse(IAPIRequest request, YMTPayApi.PayConfigResponse response) {
        // A null response skips the status branch below and is reported as an alarm.
        if(response != null && response.data != null && !response.isStatusError()) {
            response.updateConfig();
            TcoinPayEntity tcoinPayEntity = new TcoinPayEntity();
            tcoinPayEntity.credit_fee_rate = response.data.credit_fee_rate;
            tcoinPayEntity.credit_fee_amt = response.data.credit_fee_amt;
            MerchantSku merchantSku = new MerchantSku();
            merchantSku.order_id = this.orderId;
            merchantSku.price = this.amount;
            // Keys map to fields as written: order_name goes to desc and order_info goes to title.
            merchantSku.desc = (String)this.params.get("order_name");
            merchantSku.title = (String)this.params.get("order_info");
            merchantSku.auto_jump_url = (String)this.params.get("back_page");
            merchantSku.business_type = (String)this.params.get("business_type");
            merchantSku.trans_category = (String)this.params.get("trans_category");
            // PayUtil$1 never puts pre_order_id, so on that route this stays null.
            merchantSku.pre_order_id = (String)this.params.get("pre_order_id");
            merchantSku.merchant_id = String.valueOf(this.partner);
            // service_store is also the value PayUtil$1 always puts, so maps from other callers
            // get the same default.
            if(TextUtils.isEmpty(merchantSku.business_type)) {
                merchantSku.business_type = "service_store";
            }

            tcoinPayEntity.weexNotifyStr = this.weexNotifyStr;
            tcoinPayEntity.merchantSku = merchantSku;
            tcoinPayEntity.response = response;
            // The path is chosen by the cashier type the server returns, not by the cashier_type
            // the caller sent.
            if("quickpay".equals(response.data.cashier_type)) {
                // For quickpay the jump-back URL prefers target_url and falls back to back_page.
                merchantSku.auto_jump_url = TextUtils.isEmpty((CharSequence)this.params.get("target_url"))?(String)this.params.get("back_page"):(String)this.params.get("target_url");
                ArrayList<ConfigEntity> configEntityArrayList = response.data.pay_ordered_list;
                // Autopay needs three things: the caller asked for it, the server sent a channel
                // list, and isChannelAvailable accepts the default channel for this amount.
                // Otherwise, for example with TCOINPAY, a balance of 500 and an amount of 800, the
                // flow falls to payWithTcoin.
                if(this.autopay && configEntityArrayList != null && PayUtil.isChannelAvailable(this.defaultPayWay, configEntityArrayList, this.amount)) {
                    merchantSku.autopay = this.autopay;
                    if(tcoinPayEntity != null && tcoinPayEntity.response != null && tcoinPayEntity.response.data != null) {
                        // The server's default channel is replaced by the caller's, so the payload
                        // path uses the channel that was just checked.
                        tcoinPayEntity.response.data.default_pay_way = this.defaultPayWay;
                    }

                    MerchantBuyManager.getInstance().payByPayLoad(tcoinPayEntity, this.callback);
                } else {
                    MerchantBuyManager.getInstance().payWithTcoin(tcoinPayEntity, this.callback);
                }
            } else {
                // Only the back_pop parse can throw here. The catch lets payNormal go ahead with
                // whatever fields were already set.
                try {
                    String paySucceedUrl = (String)this.params.get("back_page");
                    String backUrl = (String)this.params.get("back_page_2");
                    String backPop = TextUtils.isEmpty((CharSequence)this.params.get("back_pop"))?"0":(String)this.params.get("back_pop");
                    // A back_page of "1" means return to this order's detail page. For order 42
                    // backUrl becomes order_detail?order_id=42 and paySucceedUrl stays unset. Any
                    // other non-empty back_page becomes the success URL.
                    if(!TextUtils.isEmpty(paySucceedUrl) && "1".equals(paySucceedUrl)) {
                        backUrl = "order_detail?order_id=" + this.orderId;
                    } else if(!TextUtils.isEmpty(paySucceedUrl)) {
                        tcoinPayEntity.paySucceedUrl = paySucceedUrl;
                    }

                    if(!TextUtils.isEmpty(backUrl)) {
                        tcoinPayEntity.backUrl = backUrl;
                    }

                    // A non-numeric back_pop throws NumberFormatException into the catch below.
                    if(backPop != null) {
                        tcoinPayEntity.back_pop = Integer.parseInt(backPop);
                    }
                } catch (Exception e) {
                    LocalLog.log(e, "com/cyrotec/app/sdk/pay/PayUtil$2");
                    e.printStackTrace();
                }

                // Copied only when present. The map from PayUtil$1 has neither origin_cost nor
                // coupon_amt_str, so on that route both stay unset.
                if(!TextUtils.isEmpty((CharSequence)this.params.get("origin_cost"))) {
                    tcoinPayEntity.origin_cost = (String)this.params.get("origin_cost");
                }

                if(!TextUtils.isEmpty((CharSequence)this.params.get("coupon_amt_str"))) {
                    tcoinPayEntity.coupon_amt_str = (String)this.params.get("coupon_amt_str");
                }

                MerchantBuyManager.getInstance().payNormal(tcoinPayEntity, this.callback);
            }
        } else if(response != null && response.getStatus() == 23001) {
            Log.c("PAY_WARN", "logid: " + this.getHeaders("X-Logid") + "/config接口status异常:" + response.getStatus() + "msg:" + response.getMsg(), "com/cyrotec/app/sdk/pay/PayUtil$2");
        } else {
            MonitoringAlarmUtil.reportAlarm("8", this.getHeaders("X-Logid"), "/config返回的参数有误");
        }

        // Cleared after every response so requestPayConfig accepts its next call.
        PayUtil.isRequestingConfig = false;
    }

    public void failedResponse(int i, String s, Header[] headers) {
        super.failedResponse(i, s, headers);
        Log.e("XYZ_NET", "failedResponse: i:" + i + " s:" + s + "headers[]:" + Arrays.toString(headers), "com/cyrotec/app/sdk/pay/PayUtil$2");
        // Unlike a bad config response, a failed request is reported to the caller, with code
        // 1002.
        this.callback.onPayResult(1002, "支付服务暂不可用，请稍后重试", new YMTPayResultEntity(), new YMTPayLoadEntity());

        try {
            // The alarm needs headers. The error log is written regardless, and any exception from
            // logging is caught.
            if(headers != null) {
                MonitoringAlarmUtil.reportAlarm("7", this.getHeaders("X-Logid"), "/config请求failed");
            }

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("default", "x_log:" + this.getHeaders("X-Logid") + "-request_error：ymtpay_cashierx/config");
            (new CodeLogBuilder(LogLevel.ERROR)).category("ymt_pay_info").scene("handle_ymt_pay").errorType("request_error").content(jsonObject).commit("com/cyrotec/app/sdk/pay/PayUtil$2");
        } catch (Throwable throwable) {
            LocalLog.log(throwable, "com/cyrotec/app/sdk/pay/PayUtil$2");
            throwable.printStackTrace();
        }

        PayUtil.isRequestingConfig = false;
    }
}
