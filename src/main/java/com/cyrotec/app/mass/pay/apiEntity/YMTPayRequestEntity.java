/*
 * Carries a payment order request: request number, channel, wallet or card id, amount in fen, user
 * id and nested order details.
 */
package com.cyrotec.app.mass.pay.apiEntity;

/**
 * 下单请求体
 */
public class YMTPayRequestEntity {
    public String req_no = "";
    public int channel = 1; //支付渠道（1：妈妈宝；2：汇付宝；3：支付宝；4：微信钱包；5：银联支付； 6：建行支付）
    public long bank_card_id;//  支付渠道=1时为钱包id；否则（充值、下单）为银行卡id
    public int amt;//充值金额（分）
    public String user_id; //		充值用户id
    /**
     * OrderInfo is an inner, non-static class, so each instance is created here through the
     * enclosing request object.
     */
    public OrderInfo order_info = new OrderInfo(); //		下单信息，充值时不用传

    public class OrderInfo{
        public String trade_id;
        public String trade_name;
        public String trade_desc;
    }
}
