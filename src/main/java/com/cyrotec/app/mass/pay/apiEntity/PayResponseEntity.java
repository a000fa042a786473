package com.cyrotec.app.mass.pay.apiEntity;

/**
 * 提现接口返回
 */
public class PayResponseEntity {
    /**
     * Unique business number for this withdrawal.
     */
    public String core_business_no;//业务唯一号
    public String order_id;//订单号
    public String client_id;//打款帐号ID

}
