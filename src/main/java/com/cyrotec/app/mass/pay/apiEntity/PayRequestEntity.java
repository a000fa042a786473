package com.cyrotec.app.mass.pay.apiEntity;

public class PayRequestEntity {
    public int collect_bank_id;//	number	银行账户id-回款账户id	账户id
    /**
     * Amount in fen, for example 100 means 1 yuan.
     */
    public int amt;//		提现金额	number	单位:分
    public String payor_realname;//		预留姓名	string	wxpay,alipay用
    public String sign;
}
