package com.cyrotec.app.plugin.common.entity;

import com.cyrotec.app.plugin.common.interfaces.SimpleEventCallback;

import java.util.ArrayList;

/**
 * Stand-in for the host app's order-button action: the action code, the order it is for, both
 * sides of the trade, and the callback the host's order page refreshes through. The host hands it
 * over as JSON; {@code callBack} is set by whoever dispatches it.
 */
public class StatusActionParamsEntity {
    public int action;
    /** 1 when the user is the buyer, 2 the seller. */
    public int type;
    public String order_id;
    public String order_info;
    public String order_name;
    public int order_status;
    public long order_created_time;
    public long trading_info_id;
    public int trading_info_type;
    public int trans_category;
    public long seller_id;
    public String seller_name;
    public String seller_avatar;
    public String buyer_name;
    public String buyer_avatar;
    public long customer_id;
    public String merchant_id;
    public long sell_price;
    public long sell_fees;
    public String sell_fees_detail;
    public ArrayList<String> sell_fees_imgs;
    public long total_price;
    public String origin_cost;
    public String coupon_amt_str;
    public int price_unit;
    public String product_img;
    public String refund_id;
    public boolean isFromOrderList;
    public Recv recv;
    public Send send;
    public ActivityInfo activity;
    public transient SimpleEventCallback<Boolean> callBack;

    /** Where the goods go. */
    public static class Recv {
        public int location_id;
    }

    /** How the goods were sent: mode 1 by the seller's own driver, 2 by a logistics company. */
    public static class Send {
        public int mode;
        public String logistics_number;
    }

    /** The marketing activity the trade belongs to. */
    public static class ActivityInfo {
        public long activity_id;
    }
}
