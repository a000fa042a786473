package com.cyrotec.app.mass.pay.apiEntity;

/**
 * 立即提货弹窗接口返回
 */
public class MyPickUpResponseEntity {
    /**
     * Both fields may be null when the response omits them.
     */
    public String desc;//装货单号描述; //提货描述
    public String order_id;//装货单号	string	订单号
}
