/*
 * Payment-order data in public fields; order_info starts empty, and order_amt and payType start at
 * zero.
 */
package com.cyrotec.app.mass.pay.apiEntity;

public class YMTPayEntity {

	/**
	 * 订单号
	 */
	public String order_id;
	/**
	 * 订单名称
	 */
	public String order_name;
	/**
	 * 备注信息
	 */
	public String order_info = "";
	/**
	 * 金额
	 */
	public int order_amt;

	/**
	 * 支付类型
	 */
	public int payType;

}
