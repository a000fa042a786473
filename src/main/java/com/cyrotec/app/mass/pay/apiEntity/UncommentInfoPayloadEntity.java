package com.cyrotec.app.mass.pay.apiEntity;

/**
 * 账户流水传递各种参数
 * more : MoreArgsList 中的 arg_dial ，arg_avatar，arg_name 可以选填 只需填supply type
 * 去评价参数
 * 查看评价参数
 */
public class UncommentInfoPayloadEntity {
    public String arg_title = "";//评论title
    /**
     * Id used to open or post the comment.
     */
    public long arg_related_id;
    public String arg_dial = "";//供应商电话
    public String arg_type = "";//类型
    public String arg_avatar = "";//供应图像
    public String arg_name = "";//供应名称
    public long arg_customer_id;//供应id
    public String arg_price = "";//供应的价格
    public int arg_price_unit;
    public String arg_product = "";//供应产品

}
