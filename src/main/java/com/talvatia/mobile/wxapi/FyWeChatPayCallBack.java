/*
 * Callback that receives the WeChat order's response code and description, together with the
 * PayReq built for WeChat.
 */
package com.talvatia.mobile.wxapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * 微信支付下单回调：下单结果和发给微信的支付请求
 */
public interface FyWeChatPayCallBack {
	void onWeChatPayComplete(String rspCode, String rspDesc, PayReq req);
}
