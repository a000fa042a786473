package com.cyrotec.app.plugin.common.entity;

import com.cyrotec.app.plugin.common.api.YMTPayApi;

import java.io.Serializable;

/**
 * Stand-in for the host app's entity of a pay request it hands the plug-in: what is bought, the
 * cashier's configuration and where to go afterwards.
 */
public class TcoinPayEntity implements Serializable {
    public MerchantSku merchantSku;
    public YMTPayApi.PayConfigResponse response;
    public String weexNotifyStr;
    public String backUrl = "";
    public String paySucceedUrl = "";
    public String origin_cost;
    public String coupon_amt_str;
    public int back_pop;
}
