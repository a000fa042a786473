package com.cyrotec.app.sdk.pay.ymtinternal.apiEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable so a chosen SKU can be passed between screens.
 */
public class MarketBuySkuEntity implements Serializable {
    public long id ;                // 这里的id是sku的id
    public String name ;
    public String desc ;
    public String pic ;
    /**
     * Compare this with actual_price to find the discount. For example, 19800 against 12800 gives
     * 7000.
     */
    public long price ;             // 享受折扣前的价格
    public long actual_price ;      // 享受折扣后的价格

    public String discount;         // string 优惠文案；业务已经拼接好直接展示；未展示则不展示

    public String buy_type;         // string 购买优惠类型（256：限时金）
    public String buy_url ;

    /**
     * Kept apart from actual_price, so the two may differ.
     */
    public long total_price ;    // number 折扣后的价格

    public String avg_day ;    // 日均费用

    public String ad_tag;    // 广告标签；如有值，需要在用户签约会员后本字段应置空，不展示

    public int pay_type ;    // 收费类型（1：一次性收费 2：日收费 3：月收费 4：年收费）

    /**
     * Only 1 means preselected; any other value leaves the SKU unselected.
     */
    public int default_selected;                          // 数值 是否默认选中； 0默认不选 1默认选中 【产品】

    public String sell_best ;

    /**
     * Stays null when the SKU has no add-on packages.
     */
    public ArrayList<MarketBuySkuPromotionEntity> promotion ;
}
