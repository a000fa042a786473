package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;

/**
 * Stand-in for the host app's entity of what a buyer pays for: the order, its merchant and price
 * (in fen).
 */
public class MerchantSku implements Serializable {
    public String order_id;
    public String pre_order_id;
    public String merchant_id;
    public String business_type;
    public String trans_category;
    public String spec;
    public String auto_jump_url;
    public String desc;
    public String title;
    public int price;
    public int price_type;
    public int is_split_pay;
    public long sku_id;
    public long spu_id;
    public boolean autopay;
}
