package com.cyrotec.app.sdk.pay.ymtinternal.apiEntity;

/**
 * Carries only identifiers and the amount; the order itself is not included.
 */
public class MarketCreateOrderResultEntity {
    //创建订单 返回的 结果

    public String trans_category;    // string 交易类型代码
    public String order_id;          // string 订单ID
    public String merchant_id;       // string 开通商品 商户id
    /**
     * Counted in fen, so 12800 means 128 yuan.
     */
    public long price;               //分

}
