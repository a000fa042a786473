/*
 * Sends a card unbinding request to unbindCard.htm from the first JSON argument, copied key by key
 * and passed to addDeviceInfo, and returns the reply. onSuccess is empty, so CardStore's card list
 * is not changed here.
 */
package com.garlevel.securepay.token.task;

import android.content.Context;

import com.garlevel.base.BaseTask;
import com.garlevel.securepay.token.SecurePayConstants;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解绑银行卡
 *
 */
public class UnbindCardTask extends BaseTask {

	public UnbindCardTask(Context ctx, String token) {
		super(ctx, token);
	}

	@Override
	protected JSONObject doInBackground(JSONObject... params) {
		return sendRequest(params);
	}

	/**
	 * 链接云支付
	 */
	protected JSONObject sendRequest(JSONObject... jsonSts) {
		JSONObject jsonSt =jsonSts[0]; 
		JSONObject tempSt = new JSONObject(); 
		try {

			Iterator it=jsonSt.keys();
			while(it.hasNext()){
				String key = (String) it.next();  //获得 key
				String val = jsonSt.getString(key);  //根据key获得value
				tempSt.put(key, val);  //放入新的JSONObject中
			}
			addDeviceInfo(tempSt);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		//设置超时时间
		SecurePayConstants.connectionTimeout = 9;
		// connectionTimeout is static, so setting 9 here and 0 after the call affects every task
		// that reads it in between.
		JSONObject o = request(tempSt, "unbindCard.htm");
		SecurePayConstants.connectionTimeout = 0;
		return o;

	}

	@Override
	public void onSuccess(JSONObject json) {
	}
}
