package com.cyrotec.app.plugin.common.entity;

import java.io.Serializable;

/**
 * Stand-in for the host app's coupon terms on a product: type 1 money off, 2 extra quantity,
 * 3 a special unit price; amount is the threshold, discount the value in the type's unit.
 */
public class MarketingInfo implements Serializable {
    public int marketing_type;
    public long amount;
    public long discount;
    public int unit;
}
