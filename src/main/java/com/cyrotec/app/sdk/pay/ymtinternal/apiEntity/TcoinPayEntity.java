/*
 * Serializable holder of payment-page state: return and success URLs, a string for a weex page,
 * credit-payment fee estimates, the merchant SKU and the pay-config response. Java serialization
 * of an instance also needs the MerchantSku and PayConfigResponse objects it holds to be
 * serializable.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.apiEntity;

import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.sdk.pay.ymtinternal.api.YMTPayApi;

import java.io.Serializable;

public class TcoinPayEntity implements Serializable {
    public String backUrl="";           // url 返回订单页面url
    public String paySucceedUrl = "";   // url 付款成功，跳转到的url
    public String weexNotifyStr;        // string(weex页)给weex传递用的json字符串
    public int back_pop=0;              // 返回订单弹窗哪里来？0为webview堆栈处离开 1从buy_success离开
    public String coupon_amt_str;

    /**
     * 信用付fee 预估
     */
    public float credit_fee_rate; //number 信用付手续费率
    public int credit_fee_amt;    //number 预估信用付手续费

    public MerchantSku merchantSku;

    public YMTPayApi.PayConfigResponse response;

    public String origin_cost;      //实付
}
