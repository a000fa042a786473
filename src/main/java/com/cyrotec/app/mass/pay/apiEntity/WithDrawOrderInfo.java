/*
 * A data holder for a withdrawal order: a description, an order id and a product, all public
 * strings.
 */
package com.cyrotec.app.mass.pay.apiEntity;

public class WithDrawOrderInfo {
    /**
     * 提现说明
     */
    public String desc;
    public String order_id;
    public String product;
}
