/*
 * Serves as the payment SDK's entry point: static methods hand off to one lazily created FyPay
 * instance, which keeps the caller's context, the last order response and the derived order fields
 * as shared state. A card payment runs in a fixed order: executePay signs and posts the merchant
 * order, the response handler checks the returned signature, initdate and initBundle copy the
 * response into fields, and then FyWebActivity opens the local card setup page, while getOrderInfo
 * exposes those fields as JSON. The WeChat path posts its own request and hands a PayReq built
 * from the reply to the caller's callback. TalvatiaPayCallback stores each payment result in
 * AppConfig before notifying the merchant.
 */
package com.talvatia.mobile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talvatia.mobile.activity.FyWebActivity;
import com.talvatia.mobile.bean.MchantMsgBean;
import com.talvatia.mobile.bean.OrderBean;
import com.talvatia.mobile.http.HttpClient;
import com.talvatia.mobile.http.HttpConfig;
import com.talvatia.mobile.http.HttpInterface;
import com.talvatia.mobile.http.HttpResponse;
import com.talvatia.mobile.http.XmlNodeData;
import com.talvatia.mobile.util.AppConfig;
import com.talvatia.mobile.util.DialogUtils;
import com.talvatia.mobile.util.EncryptUtils;
import com.talvatia.mobile.util.FyUtil;
import com.talvatia.mobile.util.InstallHandler;
import com.talvatia.mobile.util.MD5UtilString;
import com.talvatia.mobile.util.ZipUtil;
import com.talvatia.mobile.wxapi.FyWeChatPayCallBack;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付入口
 * 
 */
public final class FyPay {
	/**
	 * Created on first use by getInstance; every static entry point works through this one object,
	 * so its fields are shared across calls.
	 */
	private static FyPay instance = null;
	public static final String KEY_BACKURL = "back_url";
	public static final String KEY_MOB_IN_BANK = "mobinbank";
	public static final String KEY_TYPE = "type";
	public static final String KEY_PAY_TYPE = "payType";
	public static final String KEY_VERSION = "version";
	public static final String KEY_MCHNTORDERID = "mchntOrderId";
	public static final String KEY_ID_CARD = "idcard";
	public static final String KEY_ID_TYPE = "idCardType";
	public static final String KEY_ACC_NAME = "accname";
	public static final String KEY_BANKE_CARD_TYPE = "cardType";
	public static final String KEY_BANK_NAME = "bankname";
	public static final String KEY_CARD_NO = "cardNo";
	public static final String KEY_ORDER_NO = "orderNo";
	public static final String KEY_ACTUAL_MONEY = "actualMoney";
	public static final String KEY_SIGN = "sign";
	public static final String KEY_MCHNT_USER_ID = "mchnt_user_id";
	public static final String KEY = "key";
	public static final String KEY_MCHNT_CD = "mchntCd";
	public static final String KEY_MCHNT_ORDER_NO = "mchntOrderNo";
	public static final String KEY_USER_ID = "userId";
	public static final String KEY_MAC = "mac";

	/**
	 * Reassigned by initBundle; initdate passes the current value back in, so it stays null unless
	 * set elsewhere.
	 */
	private Bundle mBundles;
	/**
	 * 支付回调
	 */
	public static FyPayCallBack fyPayCallBack;


	public static FyWeChatPayCallBack fyWeChatPayCallBack;
	/**
	 * 返回码的键
	 */
	public static final String RSP_KEY_CODE = "rsp_key_code";
	/**
	 * 返回描述的键
	 */
	public static final String RSP_KEY_DESC = "rsp_key_desc";
	/**
	 * 支付完成的 返回码
	 */
	public static final String RSP_CODE_SUCCESS = "0000";
	/**
	 * 支付成功的描述
	 */
	public static final String RSP_DESC_SUCCESS = " 支付成功";
	/**
	 * 支付取消的 返回码
	 */
	public static final String RSP_CODE_CANCEL = "0001";
	/**
	 * 支付取消的描述
	 */
	public static final String RSP_DESC_CANCEL = "用户取消支付";
	/**
	 * 支付成功
	 */
	public static final int PAY_STATUS_OK = 0;
	/**
	 * 参数错误
	 */
	public static final int PAY_STATUS_PARAM_INVALID = 1;
	/**
	 * 没有设置回调接口
	 */
	public static final int PAY_STATUS_CALLBACK_INVALID = 2;
	/**
	 * 有新的更新存在
	 */
	public static final int PAY_STATUS_UPDATE = 3;

	/**
	 * 线程同步方式初始化
	 */
	private static synchronized void syncInit() {
		// Checked again under the lock so that two threads that both passed the unlocked check in
		// getInstance still create only one instance.
		if (instance == null) {
			instance = new FyPay();
		}
	}

	/**
	 * 单例
	 * 
	 * @return FyPay
	 */
	public static FyPay getInstance() {
		// Fast path without locking once the instance exists.
		if (instance == null) {
			syncInit();
		}
		return instance;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 *            context
	 */
	public static void init(Context context) {
		// Whether the unpacked card_setup_debit.html exists under the root path decides between
		// first-time setup and the later-start routine.
		String isSetup = ZipUtil.getRootPath(context)
					+ "card_setup_debit.html";
		if (!ZipUtil.isExists(isSetup)) {
			InstallHandler.firstInit(context);
		} else {
			InstallHandler.unfirstInit(context);
		}
	}

	/**
	 * 跳转卡管理
	 * 
	 * @return int
	 */
	public static int toCardManager(Context context, MchantMsgBean orderBean) {
		return FyPay.getInstance().executeCardManager(context, orderBean);
	}

	private int executeCardManager(Context context, MchantMsgBean orderBean) {
		// When InstallHandler reports flag "2", the call returns PAY_STATUS_UPDATE (3) before
		// storing the order or opening any page.
		if ("2".equals(InstallHandler.getUPDATE_FLAG())) {
			return PAY_STATUS_UPDATE;
		}

		// 订单信息
		OrderBean.getInstance().init(orderBean);
		// Explicit class plus the action string; key_url carries the file URL of the local
		// card_manager.html for the web activity to load.
		Intent intent = new Intent();
		intent.setAction("com.talvatia.mobile.action_pay");
		String bankCard = "file:///" + ZipUtil.getRootPath(context)
				+ "card_manager.html";
		intent.putExtra("key_url", bankCard);
		intent.setClass(context, FyWebActivity.class);
		context.startActivity(intent);
		// Same value as PAY_STATUS_OK.
		return 0;

	}

	/**
	 * 支付入口
	 * 
	 * @return int 返回码
	 */
	public static int pay(Context context, MchantMsgBean orderBean,
			FyPayCallBack fuyouPayCallBack) {
		return FyPay.getInstance().executePay(context, orderBean,
				fuyouPayCallBack);
	}

	/**
	 * 微信支付入口
	 * 
	 * @return int 返回码
	 */
	public static int WeChatPay(Context context, Bundle bundle,
			FyWeChatPayCallBack fyWeChatPayCallBack) {
		return FyPay.getInstance().executeWeChatPay(context, bundle,
				fyWeChatPayCallBack);
	}
	
	/**
	 * mXmlNodeData holds the last order response for initBundle to read; mContext is replaced by
	 * each pay or WeChatPay call and used by the response handlers and TalvatiaPayCallback.
	 */
	XmlNodeData mXmlNodeData;
	Context mContext;

	private int executeWeChatPay(Context context, Bundle bundle,
			final FyWeChatPayCallBack fyWeChatPayCallBack) {

		// Stored before validation, so even a call that is then rejected replaces the saved
		// context.
		mContext = context;

		// 回调校验
		if (fyWeChatPayCallBack == null) {
			// Callback is checked first: with both callback and bundle null the result is 2, not
			// 1.
			return PAY_STATUS_CALLBACK_INVALID;
		}
		// 参数校验
		if (bundle == null) {
			return PAY_STATUS_PARAM_INVALID;
		}
		// Bundle keys are renamed to the upper-case request fields; Bundle.getString yields null
		// for a key that was never put.
		HashMap<String, String> map_sdk = new HashMap<String, String>();
		map_sdk.put("MCHNTCD", bundle.getString(FyPay.KEY_MCHNT_CD));
		map_sdk.put("VERSION", bundle.getString(FyPay.KEY_VERSION));
		map_sdk.put("AMT", bundle.getString(FyPay.KEY_ACTUAL_MONEY));
		map_sdk.put("MCHNTORDERID", bundle.getString(FyPay.KEY_MCHNT_ORDER_NO));
		map_sdk.put("USERID", bundle.getString(FyPay.KEY_MCHNT_USER_ID));
		map_sdk.put("TYPE", bundle.getString(FyPay.KEY_TYPE));
		map_sdk.put("BACKURL", bundle.getString(FyPay.KEY_BACKURL));
		map_sdk.put("SIGN", bundle.getString(FyPay.KEY_SIGN));

		// 生成一个八位随机数
		int rem = 0;
		// Redraws until the value has eight digits: Math.random() * 100000000 lies in [0,
		// 100000000) and the cast truncates, so 0.0423 gives 4230000 and is redrawn, while 0.5731
		// gives 57310000 and is kept.
		while (rem < 10000000) {
			double nu = Math.random() * 100000000;
			rem = (int) nu;
		}
		map_sdk.put("REM", rem + "");
		map_sdk.put("REM1", "1.5");
		map_sdk.put("REM2", AppConfig.appid);
		// Literal key equal to KEY_PAY_TYPE.
		map_sdk.put("LOGOTP", bundle.getString("payType"));
		Log.i("wyl", "微信支付请求的数据:" + map_sdk.toString());
		HttpClient.getXMLWithPostUrl("h5pay/sdkAction.pay", map_sdk,
				new HttpInterface() {
					@Override
					public void requestSuccess(HttpResponse httpResponse) {
						XmlNodeData xml_getnres = httpResponse.getXml();
						String rspCode = xml_getnres.getText("RESPONSECODE");
						String rspDesc = xml_getnres.getText("RESPONSEMSG");
						// "".equals(null) is false, so a null code reaches the null test safely;
						// null or empty codes both end in the generic dialog.
						if (!"".equals(rspCode) && rspCode != null) {
							// Only "0000" builds a PayReq; its fields come from the SDK_* nodes,
							// with prepayId taken from SESSION_ID.
							if ("0000".equals(rspCode)) {
								PayReq req = new PayReq();
								String timeStamp = xml_getnres
										.getText("SDK_TIMESTAMP").toString();
								String appId = xml_getnres.getText("SDK_APPID")
										.toString();
								String partnerId = xml_getnres.getText(
										"SDK_PARTNERID").toString();
								String prepayId = xml_getnres.getText(
										"SESSION_ID").toString();
								String nonceStr = xml_getnres.getText(
										"SDK_NONCESTR").toString();
								String packagevalue = xml_getnres.getText(
										"SDK_PACKAGE").toString();
								String sign = xml_getnres.getText("SDK_PAYSIGN")
										.toString();
								req.appId = appId;
								req.partnerId = partnerId;
								req.prepayId = prepayId;
								req.nonceStr = nonceStr;
								req.timeStamp = timeStamp;
								req.packageValue = packagevalue;
								req.sign = sign;
								req.extData = "app data";
								Log.i("wyl", "requestSuccess rspCode=="
										+ rspCode);
								// The request is handed to the caller together with code and
								// description; this class does not send it.
								fyWeChatPayCallBack.onWeChatPayComplete(
										rspCode, rspDesc, req);
							} else {
								// Failure codes are shown to the user as "description|code", or as
								// the generic text when no description came back.
								if ("".equals(rspDesc) || rspDesc == null) {
									DialogUtils.showDialog(mContext, "返回数据异常");
								} else {
									DialogUtils.showDialog(mContext, rspDesc
											+ "|" + rspCode);
								}
							}
						} else {
							DialogUtils.showDialog(mContext, "返回数据异常");
						}
					}

					@Override
					public void requestFailed(HttpResponse httpResponse) {
						// Transport failures show a dialog; neither failure branch calls the
						// WeChat callback.
						DialogUtils.showDialog(mContext, "请求发送失败，请重试！");
						Log.i("wyl",
								"requestFailed ="
										+ httpResponse.getText());
					}

					@Override
					public void executeFailed(HttpResponse httpResponse) {
						// Only logged: no dialog and no callback for this case.
						Log.i("wyl", "executeFailed" + httpResponse.getText());
					}
				});

		// Returned whatever the server answers; the outcome reaches the caller only through the
		// callback or the dialogs.
		return PAY_STATUS_OK;
	}

	/**
	 * Filled by initBundle and read by getOrderInfo; the m-prefixed values are captured from the
	 * merchant bean in executePay, because initBundle takes amount, name, ID data and card number
	 * from there rather than from the response.
	 */
	private String cardType, bankname, cardno;
	private String userId, name, orderNo, money, version, mchntCd,
			mchntOrderId, mmoney, mcardno;
	private String idCard, paytype, idcardtype, misRelease, midcardtype,
			mname, midCard;

	private int executePay(Context context, MchantMsgBean orderBean,
			FyPayCallBack fuyouPayCallBack) {
		mContext = context;
		// The update check comes before the callback check, so a pending update returns 3 even
		// with a null callback.
		if ("2".equals(InstallHandler.getUPDATE_FLAG())) {
			return PAY_STATUS_UPDATE;
		}
		// 回调校验
		if (fuyouPayCallBack == null) {
			return PAY_STATUS_CALLBACK_INVALID;
		}
		// 订单信息
		OrderBean.getInstance().init(orderBean);
		// 记录回调
		FyPay.fyPayCallBack = fuyouPayCallBack;
		HashMap<String, String> map = new HashMap<String, String>();
		// Captured before the request, since initBundle later needs these merchant values.
		midcardtype = orderBean.getIDcardType();
		mmoney = orderBean.getAmt();
		mname = orderBean.getUserName();
		midCard = orderBean.getIDNo();
		mcardno = orderBean.getCardNo();
		// Signing string: twelve fields joined with "|" in fixed order, ending with the merchant
		// key, for example "02|2.0|cd|order|user|amt|card|url|name|id|idtype|key"; its MD5 becomes
		// SIGN, so the field order must match the verifying side.
		String fmacinfo = "02" + "|" + "2.0" + "|" + orderBean.getMchntCd()
				+ "|" + orderBean.getOrderId() + "|" + orderBean.getUserId()
				+ "|" + orderBean.getAmt() + "|" + orderBean.getCardNo() + "|"
				+ orderBean.getBackUrl() + "|" + orderBean.getUserName() + "|"
				+ orderBean.getIDNo() + "|" + orderBean.getIDcardType() + "|"
				+ orderBean.getKey();
		orderBean.setMchntCd(orderBean.getMchntCd());
		orderBean.setAmt(orderBean.getAmt());
		orderBean.setBackUrl(orderBean.getBackUrl());
		orderBean.setCardNo(orderBean.getCardNo());
		orderBean.setOrderId(orderBean.getOrderId());
		orderBean.setIDcardType(orderBean.getIDcardType());
		orderBean.setUserId(orderBean.getUserId());
		orderBean.setIDNo(orderBean.getIDNo());
		orderBean.setUserName(orderBean.getUserName());
		orderBean.setSignKey(MD5UtilString.MD5Encode(fmacinfo));
		orderBean.setSdkSignTp("MD5");
		orderBean.setSdkType("02");
		orderBean.setSdkVersion("2.0");
		// The request map repeats the signed values; REM2 and REM3 are sent empty.
		map.put("VERSION", orderBean.getSdkVersion());
		map.put("MCHNTCD", orderBean.getMchntCd());
		map.put("MCHNTORDERID", orderBean.getOrderId());
		map.put("USERID", orderBean.getUserId());
		map.put("AMT", orderBean.getAmt());
		map.put("TYPE", orderBean.getSdkType());
		map.put("BANKCARD", orderBean.getCardNo());
		map.put("BACKURL", orderBean.getBackUrl());
		map.put("NAME", orderBean.getUserName());
		map.put("IDNO", orderBean.getIDNo());
		map.put("IDTYPE", orderBean.getIDcardType());
		map.put("REM1", "1.5");
		map.put("REM2", "");
		map.put("REM3", "");
		map.put("SIGNTP", orderBean.getSdkSignTp());
		map.put("SIGN", orderBean.getSignKey());
		HttpClient.getXMLWithPostUrl("sdkpay/orderAction.pay", map,
				new HttpInterface() {
					@Override
					public void requestSuccess(HttpResponse httpResponse) {
						// Kept on the instance so initBundle can read this response after
						// verification.
						mXmlNodeData = httpResponse.getXml();
						if (mXmlNodeData.getText("RESPONSECODE") != null
								&& "0000".equals(mXmlNodeData
										.getText("RESPONSECODE"))) {
							// Rebuilds the response signature from ten trimmed response fields
							// joined with "|", then appends the double MD5 of "02", the same value
							// getOrderInfo sends under KEY.
							String tmpStr = mXmlNodeData.getText("TYPE").trim()
									+ "|"
									+ mXmlNodeData.getText("VERSION").trim()
									+ "|"
									+ mXmlNodeData
											.getText("RESPONSECODE").trim()
									+ "|"
									+ mXmlNodeData.getText("MCHNTCD").trim()
									+ "|"
									+ mXmlNodeData.getText("MCHNTORDERID")
											.trim()
									+ "|"
									+ mXmlNodeData.getText("USERID").trim()
									+ "|"
									+ mXmlNodeData.getText("ORDERID").trim()
									+ "|"
									+ mXmlNodeData.getText("CTP").trim()
									+ "|"
									+ mXmlNodeData.getText("CNM").trim()
									+ "|"
									+ mXmlNodeData.getText("INSCD").trim()
									+ "|"
									+ MD5UtilString.MD5Encode(
											MD5UtilString.MD5Encode("02"))
											.trim();
							// Lower-cased and compared with equals, which is case-sensitive, so
							// SIGN must arrive as lower-case hex to match; on a mismatch a dialog
							// is shown and no page opens.
							String signString = EncryptUtils.md5Encrypt(tmpStr)
									.toLowerCase();
							if (!signString.equals(mXmlNodeData
									.getText("SIGN"))) {
								DialogUtils.showDialog(mContext, "数据被篡改");
								return;
							}
							// Reached only after the code is "0000" and the signature matches.
							initdate();
						} else {
							// Any other code shows the server's RESPONSEMSG.
							DialogUtils.showDialog(mContext,
									mXmlNodeData.getText("RESPONSEMSG"));
						}
					}

					@Override
					public void requestFailed(HttpResponse httpResponse) {
						// HTTP status is appended to the network message.
						DialogUtils.showDialog(mContext, "请求失败,请检查网络!"
								+ httpResponse.getHttpStatus());
					}

					@Override
					public void executeFailed(HttpResponse httpResponse) {
						DialogUtils.showDialog(mContext, "请求失败!");
					}
				});
		return PAY_STATUS_OK;
	}
	
	/**
	 * Records the environment as the string "true" or "false" for getOrderInfo, fills the order
	 * fields and then opens the local card setup page in FyWebActivity.
	 */
	final void initdate(){
		if (HttpConfig.getInstance().isRelease()) {
			misRelease = "true";
		} else {
			misRelease = "false";
		}
		FyPay.getInstance().initBundle(mBundles);
		Intent intent = new Intent();
		intent.setAction("com.talvatia.mobile.action_pay");
		String cardsetup = "file:///" + ZipUtil.getRootPath(mContext)
				+ "card_setup_debit.html";
		intent.putExtra("key_url", cardsetup);
		intent.setClass(mContext, FyWebActivity.class);
		mContext.startActivity(intent);
	}

	public void initBundle(Bundle bundles) {
		// Requires mXmlNodeData to already hold an order response; a non-null bundle is emptied
		// before it is kept.
		mBundles = bundles;
		if (mBundles != null) {
			mBundles.clear();
		}
		instance.mBundles = bundles;
		version = mXmlNodeData.getText("VERSION");
		mchntCd = mXmlNodeData.getText("MCHNTCD");
		orderNo = mXmlNodeData.getText("ORDERID");
		mchntOrderId = mXmlNodeData.getText("MCHNTORDERID");
		userId = mXmlNodeData.getText("USERID");
		// Card number, ID, name, amount and ID type come from the merchant's request; the
		// remaining fields come from the verified response.
		cardno = mcardno;
		cardType = mXmlNodeData.getText("CTP");
		idCard = midCard;
		name = mname;
		paytype = mXmlNodeData.getText("TYPE");
		money = mmoney;
		bankname = mXmlNodeData.getText("CNM");
		idcardtype = midcardtype;
	}

	/**
	 * Fields still null, as before any verified pay, are dropped from the JSON, because
	 * JSONObject.put removes a key whose value is null.
	 */
	public String getOrderInfo() {
		JSONObject object = new JSONObject();
		try {
			object.put(KEY_VERSION, version);
			object.put(KEY_MCHNT_CD, mchntCd);
			object.put(KEY_ORDER_NO, orderNo);
			object.put(KEY_MCHNTORDERID, mchntOrderId);
			object.put(KEY_USER_ID, userId);
			object.put("cardno", cardno);
			object.put(KEY_BANKE_CARD_TYPE, cardType);
			object.put("idCard", idCard);
			object.put("name", name);
			object.put("paytype", paytype);
			object.put("money", money);
			object.put(KEY_BANK_NAME, bankname);
			object.put("misRelease", misRelease);
			object.put("idcardtype", idcardtype);
			// Same double MD5 of "02" that the response signature check appends.
			object.put(KEY, MD5UtilString.MD5Encode(MD5UtilString.MD5Encode("02")));
		} catch (JSONException e) {
			// On JSONException the keys added so far are still returned.
			e.printStackTrace();
		}
		return object.toString();
	}

	/**
	 * 商户的支付回调：结果存入 AppConfig（RSPCODE、RSPDESC、SDK_DATA）后通知
	 */
	public abstract static class TalvatiaPayCallback implements FyPayCallBack {

		/**
		 * 返回码和描述
		 */
		public abstract void onResultReceived(String rspCode, String rspDesc);

		/**
		 * 新的结果已存入 AppConfig
		 */
		public abstract void onResultNewRsp();

		@Override
		public void onPayComplete(String rspCode, String rspDesc, Bundle extraData) {
			// Completion without a message stores "" as SDK_DATA, clearing any earlier message.
			onResult(rspCode, rspDesc, "");
		}

		/**
		 * 支付页面返回的应答报文（RESPONSECODE、RESPONSEMSG）
		 */
		@Override
		public void onPayBackMessage(String message) {
			// Empty defaults stay if parsing fails; the raw message is still stored as SDK_DATA.
			String rspCode = "", rspDesc = "";
			try {
				XmlNodeData xml = new XmlNodeData(message);
				rspCode = FyUtil.notNullValue(xml.getText("RESPONSECODE"));
				rspDesc = FyUtil.notNullValue(xml.getText("RESPONSEMSG"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			onResult(rspCode, rspDesc, message);
		}

		private void onResult(String rspCode, String rspDesc, String data) {
			// Uses the context saved by the most recent pay or WeChatPay call; it is null if
			// neither has run.
			Context context = FyPay.getInstance().mContext;
			// All three values are stored before either notification, so both abstract methods can
			// read them back from AppConfig.
			AppConfig.setData(context, AppConfig.RSPCODE, rspCode);
			AppConfig.setData(context, AppConfig.RSPDESC, rspDesc);
			AppConfig.setData(context, AppConfig.SDK_DATA, data);
			onResultReceived(rspCode, rspDesc);
			onResultNewRsp();
		}
	}

	/**
	 * 设置是否为调试环境
	 * 
	 * @param isRelease
	 *            是否为生产环境
	 */
	public static void setDev(boolean isRelease) {
		// true selects production despite the method's name.
		HttpConfig.getInstance().setRelease(isRelease);
	}
}
