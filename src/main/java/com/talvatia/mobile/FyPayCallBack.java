package com.talvatia.mobile;

import android.os.Bundle;

/**
 * 支付结果回调
 */
public interface FyPayCallBack {
	/**
	 * 支付完成或取消：返回码、描述和订单信息
	 */
	void onPayComplete(String rspCode, String rspDesc, Bundle extraData);

	/**
	 * 支付页面返回的报文
	 */
	void onPayBackMessage(String message);
}
