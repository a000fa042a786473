/*
 * Wraps one private SharedPreferences file for the SDK's string values, and converts amounts in
 * fen to yuan.
 */
package com.talvatia.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.math.BigDecimal;

/**
 * SDK 的存储：商户写入的订单字段，以及支付结果（返回码、描述、报文）
 */
public final class AppConfig {
	public static final String RSPCODE = "rsp_code";
	public static final String RSPDESC = "rsp_desc";
	public static final String SDK_DATA = "sdk_data";
	public static final String RESULT_STATUE = "result_statue";
	/**
	 * 商户应用的微信 appid，随微信下单送出
	 */
	public static String appid = "";

	private AppConfig() {
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("talvatia_config", Context.MODE_PRIVATE);
	}

	public static void setData(Context context, String key, String value) {
		// commit writes before it returns, so a read right after sees the value, but the calling
		// thread waits on the disk.
		preferences(context).edit().putString(key, value).commit();
	}

	/**
	 * 存储的值，没有时为 ""
	 */
	public static String getData(Context context, String key) {
		return preferences(context).getString(key, "");
	}

	/**
	 * 分转元，如 "1234" 为 "12.34"
	 */
	public static String Fen2Yuan(String fen) {
		try {
			// movePointLeft(2) and then setScale(2) give exactly two decimals, so "5" becomes
			// "0.05" and "1234" becomes "12.34". Text that isn't a number is returned unchanged.
			return new BigDecimal(fen).movePointLeft(2).setScale(2).toPlainString();
		} catch (NumberFormatException e) {
			return fen;
		}
	}
}
