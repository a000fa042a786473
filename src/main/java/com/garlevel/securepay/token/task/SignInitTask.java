/*
 * Starts card signing: sendRequest posts the first JSON argument, copied and passed to
 * addDeviceInfo, to signinit.htm. onSuccess writes merchant, order, identity and card fields and
 * the agreement list from the reply into the static CardStore. It sets fewer fields than
 * PayInitTask's onSuccess, so fields it leaves out, such as the bank card list and limit amounts,
 * keep whatever an earlier call stored.
 */
package com.garlevel.securepay.token.task;

import android.content.Context;
import android.text.TextUtils;

import com.garlevel.base.BaseTask;
import com.garlevel.securepay.token.SecurePayConstants;
import com.garlevel.securepay.token.model.Agreement;
import com.garlevel.securepay.token.model.CardStore;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签约初始化联云支付
 * 
 */
public class SignInitTask extends BaseTask {

	public SignInitTask(Context ctx, String token) {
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
		// Only the first argument is read, and a call with none throws an index error.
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
		JSONObject o = request(tempSt, "signinit.htm");
		SecurePayConstants.connectionTimeout = 0;
		return o;
	}

	/**
	 * Missing keys become empty strings through optString and overwrite what CardStore held for
	 * them.
	 */
	@Override
	public void onSuccess(JSONObject json) {
		// 商户编号
		CardStore.setOidPartner(json.optString("oid_partner"));
		CardStore.setUserId(json.optString("user_id"));
		// 商户订单号
		CardStore.setNoOrder(json.optString("no_order"));
		// 商户名称
		CardStore.setNameTrader(json.optString("name_trader"));
		// 支付单号
		CardStore.setOidPaybill(json.optString("oid_paybill"));
		// 服务热线
		CardStore.setServicePhone(json.optString("service_phone"));
		CardStore.setJoinMode(json.optString("join_mode"));
		// 错误信息是否需要展示
		CardStore.setErrorShowMode(json.optString("error_show_mode"));
		// 证件类型
		CardStore.setIdType(json.optString("id_type"));
		// 证件号码
		CardStore.setIdNo(json.optString("id_no"));
		CardStore.setAcctName(json.optString("acct_name"));
		CardStore.setCardNo(json.optString("card_no"));
		// 银行代码
		CardStore.setBankCode(json.optString("bank_code"));
		// 银行名称
		CardStore.setBankName(json.optString("bank_name"));
		// 卡类型
		CardStore.setCardType(json.optString("card_type"));
		// 卡要素信息
		CardStore.setCardElements(json.optString("card_elements"));
		// 银行备注
		CardStore.setBankMemo(json.optString("bank_memo"));

		CardStore.setBindMob(json.optString("bind_mob"));
		CardStore.setGridInput(json.optString("grid_input"));
		// 添加协议
		CardStore.setAgreements(parseAgreements(json));
	}

	/**
	 * Parses the same way as in PayInitTask: agreementList is JSON array text, and a missing or
	 * empty one gives an empty list. A parse error silently ends the loop and returns the
	 * agreements read before it.
	 */
	private List<Agreement> parseAgreements(JSONObject json) {
		final List<Agreement> list = new ArrayList<Agreement>();
		{
			try {
				// For example, an agreementList holding two objects yields two Agreement items,
				// with title and URL taken from agreement_title and agreement_url.
				final JSONArray array = !TextUtils.isEmpty(json.optString("agreementList")) ? NBSJSONArrayInstrumentation.init(json
						.optString("agreementList")) : null;
				if (array != null && array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						final JSONObject jsonObject = array.getJSONObject(i);
						final Agreement bankCard = new Agreement();
						bankCard.setTitle(jsonObject.optString("agreement_title"));
						bankCard.setUrl(jsonObject.optString("agreement_url"));
						list.add(bankCard);
					}
				}
			} catch (JSONException e) {
			}
		}
		return list;
	}
}
