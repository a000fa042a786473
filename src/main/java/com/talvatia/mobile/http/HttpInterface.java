package com.talvatia.mobile.http;

/**
 * 请求回调，在主线程
 */
public interface HttpInterface {
	/**
	 * 服务器应答了报文
	 */
	void requestSuccess(HttpResponse httpResponse);

	/**
	 * 请求没有送达，或服务器没有应答成功（HTTP 状态）
	 */
	void requestFailed(HttpResponse httpResponse);

	/**
	 * 应答报文读不出
	 */
	void executeFailed(HttpResponse httpResponse);
}
