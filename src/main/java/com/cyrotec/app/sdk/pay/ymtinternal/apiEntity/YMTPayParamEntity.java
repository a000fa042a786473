package com.cyrotec.app.sdk.pay.ymtinternal.apiEntity;

/**
 * <p>
 * Describe: create_ymtpay_entity(ymt provide) 返回参数
 */

public class YMTPayParamEntity {
    /**
     * Several fields are meaningful only in particular steps of the flow, as their notes say.
     */
    public String trans_no; //<是 string 商户订单号
    public String sign; //<是 string 签名，当且仅当not zip时适用
    public String pay_token; //<是 string 支付链接，在第二条时用于获取sdk参数内容，在第一条时存空字符串
    public String sdk_content; //<是 string sdk所需字符串内容，当且仅当零钱支付启用，第一条支付时，这个是直接可用的SDK支付内容，无需再用pay_token去请求获取；is_first为false时，此字段存空字符串
    public YMTPayLoadEntity entity;
    public String mpg_id; //<是 string 商户唯一标识
    /**
     * 0 means the first step had no error.
     */
    public int ymt_ret = 0; //<否 number 标准化的错误码，如为0表示第一条流程没有异常
    public int sdk_ret = 0; //<否 number 支付sdk返回结果，0成功 -1失败 -2用户取消请求，当且仅当零钱支付启用时有效
    public int collect_channel; //<否 number 收款channel id
    public String ret_msg = "";  //<否 string 当为失败时，附带上相关描述信息，当且仅当零钱支付启用时有效
    public String ret_raw = "";  // 如果是微信支付宝就传这个
    /**
     * -1 means neither first nor second step has been set yet.
     */
    public int is_first = -1;  //<否 number 是否是第一条支付
}
