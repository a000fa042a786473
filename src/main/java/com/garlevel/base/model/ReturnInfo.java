package com.garlevel.base.model;

/**
 * The SDK's result codes: each constant answers with its code (the name after "CODE") and the
 * message the caller receives as "ret_code" and "ret_msg".
 */
public enum ReturnInfo {
    CODE0000("交易成功"),
    CODE1004("商户请求参数有误"),
    CODE1006("用户中途取消支付"),
    CODE1007("网络连接繁忙，请稍后重试"),
    CODE1020("微信未安装或版本过低"),
    CODE2102("缺少读取设备信息的权限"),
    CODE9999("系统繁忙，请稍后重试"),
    CODELEWX01("微信支付失败"),
    CODELEWX03("微信支付请求发送失败"),
    CODELEWX04("微信支付授权被拒绝"),
    CODELEWX05("当前微信版本不支持此支付");

    public final String retCode;
    public final String retMsg;

    ReturnInfo(String retMsg) {
        // Drops the four characters of "CODE": CODE1004 gives "1004", CODELEWX01 gives "LEWX01".
        this.retCode = name().substring(4);
        this.retMsg = retMsg;
    }
}
