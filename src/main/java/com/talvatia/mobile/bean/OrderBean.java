/*
 * Holds one process-wide order record. init fills it from a MchantMsgBean plus the bank name and
 * card type that callers store beforehand in the Bundle from getmBundle(). getOrderInfo then turns
 * the record into a JSON string, and checkReqInfo validates it. Each value passes through
 * FyUtil.notNullValue on the way in.
 */
package com.talvatia.mobile.bean;

import android.os.Bundle;
import android.text.TextUtils;

import com.talvatia.mobile.util.AppConfig;
import com.talvatia.mobile.util.FyUtil;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public final class OrderBean {

	/**
	 * Created lazily by getInstance and shared by all callers.
	 */
	private static OrderBean INSTANCE;

	private Bundle mBundle;
	private String key, version, mchntCd, orderNo,
			money, bankname, yuan, cardType, name, idCard,
			mchntOrderId, paytype, userId, cardno, idcardtype;

	/**
	 * Re-checks null under the class lock so concurrent first calls create the instance and its
	 * Bundle only once.
	 */
	private static synchronized void syncInit() {
		if (INSTANCE == null) {
			INSTANCE = new OrderBean();

			INSTANCE.mBundle = new Bundle();
		}
	}

	/**
	 * The unlocked null check skips synchronization once the instance exists.
	 */
	public static OrderBean getInstance() {
		if (INSTANCE == null) {
			syncInit();
		}
		return INSTANCE;
	}

	public void init(MchantMsgBean msgBean) {
		// Both bundle values are read before clear(), which empties the bundle; reading them
		// afterwards would lose them.
		String bankPrefix = mBundle.getString("bankname");
		String bankCardType = mBundle.getString("cardType");
		getInstance().clear();
		key = FyUtil.notNullValue(msgBean.getSignKey());
		money = FyUtil.notNullValue(msgBean.getAmt());
		version = FyUtil.notNullValue(msgBean.getSdkVersion());
		mchntCd = FyUtil.notNullValue(msgBean.getMchntCd());
		bankname = FyUtil
				.notNullValue(bankPrefix);// 银行卡前缀
		orderNo = FyUtil.notNullValue(msgBean.getOrderId());
		mchntOrderId = FyUtil.notNullValue(msgBean.getOrderId());
		userId = FyUtil.notNullValue(msgBean.getUserId());
		cardno = FyUtil.notNullValue(msgBean.getCardNo()); // 银行卡号
		name = FyUtil.notNullValue(msgBean.getUserName()); // 姓名
		idCard = FyUtil.notNullValue(msgBean.getIDNo()); // 身份证号码
		cardType = FyUtil.notNullValue(bankCardType); // 银行卡类型
		idcardtype = FyUtil.notNullValue(msgBean.getIDcardType()); // 证件类型
		paytype = FyUtil.notNullValue(msgBean.getPayType());
	}

	public void clear() {
		version = mchntCd = orderNo = name = idCard = mchntOrderId = userId = cardno = idcardtype = bankname = cardType = "";
		mBundle.clear();
	}

	/**
	 * 获取支付信息
	 * 
	 */
	public String getOrderInfo() {

		StringBuilder orderInfo = new StringBuilder();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("version", version);
			jsonObject.put("mchntCd", mchntCd);
			jsonObject.put("orderNo", orderNo);
			jsonObject.put("mchntOrderId", mchntOrderId);
			jsonObject.put("userId", userId);
			jsonObject.put("cardno", cardno);
			jsonObject.put("cardType", cardType);
			jsonObject.put("idCard", idCard);
			jsonObject.put("name", name);
			jsonObject.put("paytype", paytype);
			// money keeps the raw amount from the message and is passed through AppConfig.Fen2Yuan
			// only here, so checkReqInfo tests the unconverted string.
			jsonObject.put("money", AppConfig.Fen2Yuan(money));
			jsonObject.put("bankname", bankname);
			jsonObject.put("idcardtype", idcardtype);
			jsonObject.put("key", key);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	
		orderInfo.append(NBSJSONObjectInstrumentation.toString(jsonObject));
	

		// 未加签的商户信息
		return orderInfo.toString();
	}


	/**
	 * True only when every field init writes, except key, is non-empty; TextUtils.isEmpty treats
	 * null and "" alike.
	 */
	public boolean checkReqInfo() {
		return !TextUtils.isEmpty(orderNo) && !TextUtils.isEmpty(version)
				&& !TextUtils.isEmpty(mchntCd)
				&& !TextUtils.isEmpty(mchntOrderId)
				&& !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(cardno)
				&& !TextUtils.isEmpty(cardType) && !TextUtils.isEmpty(idCard)
				&& !TextUtils.isEmpty(name) && !TextUtils.isEmpty(idcardtype)
				&& !TextUtils.isEmpty(paytype) && !TextUtils.isEmpty(money)
				&& !TextUtils.isEmpty(bankname);
	}

	/**
	 * Returns the bundle object itself, so values put into it here are what the next init call
	 * reads.
	 */
	public Bundle getmBundle() {
		return mBundle;
	}

	public String getType() {
		return cardType;
	}
}
