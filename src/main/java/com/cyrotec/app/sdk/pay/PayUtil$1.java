/*
 * Handles the answer to the market order request sent by PayUtil.pay. On success it merges the
 * returned order with the values pay captured into a string map and passes it to
 * PayUtil.requestPayConfig, the next step of the payment. Each response to the matching request,
 * and each failure, clears PayUtil.isPaying and lastPayTime so another payment can start. Only a
 * failed request tells the caller, through PayResultCallBack with code 1001. A bad order response
 * dismisses the dialog and may raise an alarm, but sends no callback.
 */
package com.cyrotec.app.sdk.pay;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.log.ali.LogLevel;
import com.cyrotec.app.log.codelog.CodeLogBuilder;
import com.cyrotec.app.sdk.pay.interfaces.PayResultCallBack;
import com.cyrotec.app.sdk.pay.ymtinternal.api.MarketApi;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayLoadEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayResultEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.util.MonitoringAlarmUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.view.DialogHelper;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

final class PayUtil$1 extends APICallback<MarketApi.MarketCreateOrderResponse> {
    /**
     * Receives the inputs exactly as pay prepared them: channel_id is already "" when no default
     * pay way was given, and the target URL is already encoded.
     */
    PayUtil$1(MarketApi.MarketCreateOrderRequest marketCreateOrderRequest, String product_name, String product_desc, String finalTargetUrl, int payType, String weexNotifyStr, String cashierType, boolean autopay, String channel_id, String backUrl, String paySucceedUrl, String backPop, PayResultCallBack payResultCallBack) {
        this.orderRequest = marketCreateOrderRequest;
        this.orderName = product_name;
        this.orderInfo = product_desc;
        this.targetUrl = finalTargetUrl;
        this.payType = payType;
        this.weexNotifyStr = weexNotifyStr;
        this.cashierType = cashierType;
        this.autopay = autopay;
        this.defaultPayWay = channel_id;
        this.backPage2 = backUrl;
        this.backPage = paySucceedUrl;
        this.backPop = backPop;
        this.callback = payResultCallBack;
    }
    final MarketApi.MarketCreateOrderRequest orderRequest;
    final String orderName;
    final String orderInfo;
    final String targetUrl;
    final int payType;
    final String weexNotifyStr;
    final String cashierType;
    final boolean autopay;
    final String defaultPayWay;
    /**
     * backPage2 holds the caller's back_page_2 and backPage its back_page; pay turns either one
     * into "" when it is absent.
     */
    final String backPage2;
    final String backPage;
    final String backPop;
    final PayResultCallBack callback;

    @Override
    public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
        onOrderResponse(iapiRequest, (MarketApi.MarketCreateOrderResponse)iapiResponse);
    }

    public void onOrderResponse(IAPIRequest request, MarketApi.MarketCreateOrderResponse response) {
        // Only the response to the request this callback was built for is handled; any other
        // leaves the paying flags as they are.
        if(request.equals(this.orderRequest)) {
            DialogHelper.dismissProgressDialog();
            // An order counts as usable only with a non-error status, a result and a non-empty
            // order_id. Anything else never reaches requestPayConfig.
            if(response != null && !response.isStatusError() && response.result != null && !TextUtils.isEmpty(response.result.order_id)) {
                Map<String, String> orderMap = new HashMap<>();
                orderMap.put("order_id", response.result.order_id);
                // The price becomes a string here and is parsed back to an int as amt in
                // requestPayConfig. There a value that fails to parse becomes 0 and stops the flow
                // with an alarm.
                orderMap.put("amt", String.valueOf(response.result.price));
                orderMap.put("order_name", this.orderName);
                orderMap.put("order_info", this.orderInfo);
                orderMap.put("partner", response.result.merchant_id);
                orderMap.put("trans_category", response.result.trans_category);
                // Already URL-encoded in pay when it is non-empty.
                orderMap.put("target_url", this.targetUrl);
                orderMap.put("auto_jump_result", "1");
                orderMap.put("pay_type", String.valueOf(this.payType));
                orderMap.put("advance", "-1");
                orderMap.put("weexNotifyStr", this.weexNotifyStr);
                orderMap.put("cashier_type", TextUtils.isEmpty(this.cashierType)?"":this.cashierType);
                orderMap.put("business_type", "service_store");
                orderMap.put("autopay", String.valueOf(this.autopay));
                orderMap.put("default_pay_way", this.defaultPayWay);
                orderMap.put("back_page_2", this.backPage2);
                orderMap.put("back_page", this.backPage);
                orderMap.put("back_pop", this.backPop);
                PayUtil.requestPayConfig(orderMap, this.callback);
            } else if(response != null && response.getStatus() != -1) {
                MonitoringAlarmUtil.reportAlarm("5", this.getHeaders("X-Logid"), "商城下单接口返回的参数有误");
            }

            // Cleared on success too, so pay's 30-second repeat guard ends once the order exists.
            // requestPayConfig guards itself with isRequestingConfig.
            PayUtil.isPaying = false;
            PayUtil.lastPayTime = 0L;
        }
    }

    public void failedResponse(int i, String s, Header[] headers) {
        super.failedResponse(i, s, headers);
        PayUtil.isPaying = false;
        PayUtil.lastPayTime = 0L;
        // Failure reaches the caller as 1001, the code pay also uses for missing parameters, with
        // empty result and payload entities.
        this.callback.onPayResult(1001, "下单服务暂不可用,请稍后重试", new YMTPayResultEntity(), new YMTPayLoadEntity());
        DialogHelper.dismissProgressDialog();

        try {
            // The alarm needs headers. The error log below is written either way, and any
            // exception from logging is caught so it stays inside this callback.
            if(headers != null) {
                MonitoringAlarmUtil.reportAlarm("4", this.getHeaders("X-Logid"), "商城下单接口 failed: mstore/order/place");
            }

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("default", "x_log:" + this.getHeaders("X-Logid") + "-request_error：/mstore/order/place");
            (new CodeLogBuilder(LogLevel.ERROR)).category("ymt_pay_info").scene("handle_auto_pay_sku").errorType("request_error").content(jsonObject).commit("com/cyrotec/app/sdk/pay/PayUtil$1");
        } catch (Throwable throwable) {
            LocalLog.log(throwable, "com/cyrotec/app/sdk/pay/PayUtil$1");
            throwable.printStackTrace();
        }

    }
}
