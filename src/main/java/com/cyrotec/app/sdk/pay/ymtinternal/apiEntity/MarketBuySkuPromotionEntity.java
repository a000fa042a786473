package com.cyrotec.app.sdk.pay.ymtinternal.apiEntity;

/**
 * Each package's cost is expressed against the base package, not as a full price.
 */
public class MarketBuySkuPromotionEntity {
    public long id ;        // number 这个开通商品 套餐id
    public String title ;   // 套餐名称
    public String desc ;    // 套餐描述
    public String icon ;    // 套餐图标
    /**
     * An int counted in fen, so 7000 means 70 yuan.
     */
    public int price_diff ; // number 选择套餐相对基础套餐的增加价格（比如198-128，就显示70）,单位分
}
