package com.cyrotec.app.mass.pay.apiEntity;

/**
 * 银行卡所需要的实体
 */
public class YMTPayBankEntity {

	/**
	 * 银行卡编码
	 */
	public String bank_id; // 比如：ABC,BOC
	/**
	 * 银行卡号
	 */
	public String card_no; // 卡号
	/**
	 * 是否签约标记
	 */
	public String no_agree = "";


}
