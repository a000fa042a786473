/*
 * Starts a payment: pay checks the caller's string parameters and sends a market order request.
 * PayUtil$1 turns the created order into a map for requestPayConfig, and PayUtil$2 starts payment
 * through MerchantBuyManager from the cashier config that comes back. The steps share static
 * state: isPaying and lastPayTime block a second pay within 30 seconds and tag the order request
 * for cancellation, and isRequestingConfig lets only one config request run at a time. The init
 * overloads store the plugin app and the merchant public key and return the shared instance. That
 * instance binds itself to RxEvents when created, so a status of 201 requests the public key
 * again. walletPay and showNoSetPswDialog show the payment-password dialogs.
 */
package com.cyrotec.app.sdk.pay;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.log.ali.LogLevel;
import com.cyrotec.app.log.codelog.CodeLogBuilder;
import com.cyrotec.app.log.codelog.Log;
import com.cyrotec.app.mass.YMTSupportApp;
import com.cyrotec.app.mass.pay.view.NumKeyboardView;
import com.cyrotec.app.mass.pay.view.PasswordView;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.PopupViewManager;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.sdk.pay.interfaces.PayResultCallBack;
import com.cyrotec.app.sdk.pay.ymtinternal.api.MarketApi;
import com.cyrotec.app.sdk.pay.ymtinternal.api.YMTPayApi;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.ConfigEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayLoadEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayResultEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.manager.KeyManager;
import com.cyrotec.app.sdk.pay.ymtinternal.manager.MerchantBuyManager;
import com.cyrotec.app.sdk.pay.ymtinternal.util.MonitoringAlarmUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.JsonHelper;
import com.cyrotec.app.util.ToastUtil;
import com.cyrotec.app.view.DialogHelper;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class PayUtil {
	public static PayUtil instance = new PayUtil();
	public static YmtPluginApp pluginApp;// 标记插件
	/**
	 * Replaced only by the init overloads that take a wxAppId.
	 */
	public static String wxAppId = "WX_APP_ID_PLACEHOLDER";

	/**
	 * Set by pay, then cleared by pay's error exits and by PayUtil$1 once the order request ends.
	 */
	static boolean isPaying = false;
	/**
	 * The start time of the current pay, in milliseconds. As a string it also tags the order
	 * request, so the next pay can cancel it. It is reset to 0 whenever isPaying is cleared.
	 */
	static long lastPayTime = 0;

	public static int payMode = 0;

	PayUtil() {
		// the host's "handlerStatus" events reach onStatusChanged
		RxEvents.getInstance().binding(this);
	}

	/**
	 * Saves the key and calls MerchantBuyManager.getInstance() ahead of the first payment.
	 */
	public static PayUtil init(YmtPluginApp ymtApp, String merchantPublicKey, String wxAppId) {
		PayUtil.pluginApp = ymtApp;
		PayUtil.wxAppId = wxAppId;
		KeyManager.savePublicKey(merchantPublicKey);
		MerchantBuyManager.getInstance();
		return instance;
	}

	public static PayUtil init(YmtPluginApp ymtApp, String merchantPublicKey, String wxAppId, int payMode) {
		PayUtil.pluginApp = ymtApp;
		PayUtil.wxAppId = wxAppId;
		PayUtil.payMode = payMode;
		KeyManager.savePublicKey(merchantPublicKey);
		MerchantBuyManager.getInstance();
		return instance;
	}

	public static PayUtil init(YmtPluginApp ymtApp, String merchantPublicKey) {
		PayUtil.pluginApp = ymtApp;
		KeyManager.savePublicKey(merchantPublicKey);
		MerchantBuyManager.getInstance();
		return instance;
	}

	/**
	 * Receives the bus events bound in the constructor. Only 201 triggers
	 * KeyManager.requestPublicKey; other values are ignored.
	 */
	public void onStatusChanged(Integer status) {
		if (status == 201) {
			KeyManager.requestPublicKey();
		}
	}

	/**
	 * True from the start of requestPayConfig until PayUtil$2 finishes or the amount check fails.
	 * While it is true, further calls return without a callback.
	 */
	static boolean isRequestingConfig = false;

	/**
	 * Creates a market order and continues to requestPayConfig through PayUtil$1. The callback
	 * hears about missing required keys and failed order requests. A missing product name or
	 * description, or a parse error, only resets state and logs.
	 */
	public static void pay(final Map<String, String> param, final PayResultCallBack payResultCallBack) {
		Activity act = YMTSupportApp.getApp().getCurrentActivity();
		// A repeat call is dropped silently, but only within 30 s of the last start. If a pay
		// starts at t=0, a call at t=20000 ms returns here, while one at t=31000 ms proceeds and
		// cancels the first request.
		if (isPaying && System.currentTimeMillis() - lastPayTime <= 30 * 1000) {
			Log.e("xyz", "重复发起支付请求", "com/ymt360/app/sdk/pay/PayUtil");
			return;
		}
		Log.c("xyz", "发起支付", "com/ymt360/app/sdk/pay/PayUtil");
		// Cancels any order request still tagged with the previous start time before a new tag is
		// taken.
		API.cancel(String.valueOf(lastPayTime));
		isPaying = true;
		lastPayTime = System.currentTimeMillis();
		final String stag = param.get("stag");
		final String cashierType = param.get("cashier_type");
		// A missing back_page or back_page_2 becomes "", and a missing back_pop becomes "0".
		final String paySucceedUrl = TextUtils.isEmpty(param.get("back_page")) ? "" : param.get("back_page");
		final String backUrl = TextUtils.isEmpty(param.get("back_page_2")) ? "" : param.get("back_page_2");
		final String backPop = TextUtils.isEmpty(param.get("back_pop")) ? "0" : param.get("back_pop");
		try {
			final String spuIdStr = param.get("spu_id");
			final String skuIdStr = param.get("sku_id");
			final String promotionIdStr = param.get("promotion_id");
			final String actualPriceStr = param.get("actual_price");
			final String payTypeStr = param.get("pay_type");
			// These five keys are required. Their absence stops here, before any parsing, and the
			// caller hears it as a failed order (1001).
			if (spuIdStr == null || skuIdStr == null || promotionIdStr == null || actualPriceStr == null || payTypeStr == null) {
				Log.e("xyz", "支付参数解析异常:" + JsonHelper.toJson(param), "com/ymt360/app/sdk/pay/PayUtil");
				ToastUtil.show("支付参数异常");
				isPaying = false;
				lastPayTime = 0;
				payResultCallBack.onPayResult(1001, "支付参数异常", new YMTPayResultEntity(), new YMTPayLoadEntity());
				return;
			}
			// A non-numeric value throws NumberFormatException into the catch below, which ends
			// the call without a callback.
			final long specId = Long.valueOf(spuIdStr);
			final long sku_id = Long.valueOf(skuIdStr);
			final long promtionId = Long.valueOf(promotionIdStr);
			final long actualPrice = Long.valueOf(actualPriceStr);
			final int payType = Integer.valueOf(payTypeStr);
			final String product_desc = param.get("product_desc");
			final String product_name = param.get("product_name");
			final String startTime = param.get("start_time");
			final String parter = param.get("parter");
			String targetUrl = param.get("target_url");

			// Only a non-empty URL is encoded, and the encoded form is what PayUtil$1 later puts
			// as target_url.
			if (!TextUtils.isEmpty(targetUrl)) {
				targetUrl = URLEncoder.encode(targetUrl, "utf-8");
			}
			final String finalTargetUrl = targetUrl;
			final String target_id = param.get("target_id");
			final String weexNotifyStr = param.get("weexNotifyStr");
			String autopayStr = param.get("autopay");
			// Boolean.parseBoolean gives true only for "true", ignoring case. Any other value, or
			// none, turns autopay off.
			final boolean autopay = autopayStr != null ? Boolean.parseBoolean(autopayStr) : false;
			final String defaultPayWay = param.get("default_pay_way");
			// Unlike the check above, this one resets the flags and raises an alarm, but shows no
			// toast and does not call the caller back.
			if (product_desc == null || product_name == null) {
				isPaying = false;
				lastPayTime = 0;

				MonitoringAlarmUtil.reportAlarm("2", "", "商城下单参数异常:product_desc and product_name null");
				Log.e("xyz", "支付参数product_desc或者product_name解析异常", "com/ymt360/app/sdk/pay/PayUtil");
				// log
				try {
					JsonObject jsonObject = new JsonObject();
					jsonObject.addProperty("default", "param_error：product_desc or product_name");
					new CodeLogBuilder(LogLevel.ERROR).category("ymt_pay_info").scene("handle_auto_pay_sku").errorType("param_error").content(jsonObject).commit("com/ymt360/app/sdk/pay/PayUtil");
				} catch (Throwable throwable) {
					LocalLog.log(throwable, "com/ymt360/app/sdk/pay/PayUtil");
					throwable.printStackTrace();
				}
				// log
				return;
			}
			// PayUtil$1 dismisses this dialog when the order request returns or fails.
			DialogHelper.showProgressDialog(act);
			// An absent default pay way becomes "", so the autopay check in PayUtil$2 compares
			// against an empty channel id.
			String channel_id = TextUtils.isEmpty(defaultPayWay) ? "" : defaultPayWay;
			MarketApi.MarketCreateOrderRequest marketCreateOrderRequest = new MarketApi.MarketCreateOrderRequest(specId, sku_id, promtionId, actualPrice, payType, target_id, startTime);
			// Tagged with lastPayTime, the same value the next pay cancels by. When the caller
			// gives no stag, the user's own stag is used.
			API.fetch(String.valueOf(lastPayTime), marketCreateOrderRequest,
					new PayUtil$1(marketCreateOrderRequest, product_name, product_desc, finalTargetUrl, payType, weexNotifyStr, cashierType, autopay, channel_id, backUrl, paySucceedUrl, backPop, payResultCallBack),
					TextUtils.isEmpty(stag) ? YMTSupportApp.getApp().getUserInfo().getMyStag() : stag);

		} catch (Exception e) {
			// Any exception while parsing or sending resets the flags, raises alarm 3 and is
			// logged; the caller's callback is not called.
			LocalLog.log(e, "com/ymt360/app/sdk/pay/PayUtil");
			MonitoringAlarmUtil.reportAlarm("3", "", "商城下单参数解析异常:" + JsonHelper.toJson(param));
			Log.e("xyz", "支付参数解析异常", "com/ymt360/app/sdk/pay/PayUtil");
			isPaying = false;
			lastPayTime = 0;
			// log
			try {
				JsonObject jsonObject = new JsonObject();
				jsonObject.addProperty("default", "param_error：handle_auto_pay_sku");
				new CodeLogBuilder(LogLevel.ERROR).category("ymt_pay_info").scene("handle_auto_pay_sku").errorType("param_error").content(jsonObject).commit("com/ymt360/app/sdk/pay/PayUtil");
			} catch (Throwable throwable) {
				LocalLog.log(throwable, "com/ymt360/app/sdk/pay/PayUtil");
				throwable.printStackTrace();
			}
			// log
			return;
		}


	}

	/**
	 * Requests the cashier config for an order map and hands the response to PayUtil$2. It is
	 * public, so it takes such a map from any caller, not only from PayUtil$1. A call made while
	 * another request is running is dropped with no callback.
	 */
	public static void requestPayConfig(final Map<String, String> params, final PayResultCallBack payResultCallBack) {
		if (isRequestingConfig) {
			return;
		}
		isRequestingConfig = true;

		final String orderId = params.get("order_id") == null ? "" : params.get("order_id");
		final String stag = params.get("stag");
		final String weexNotifyStr = params.get("weexNotifyStr");
		final String related_pay_no = params.get("related_pay_no");
		final String cashierType = params.get("cashier_type") == null ? "" : params.get("cashier_type");
		final int transCategory;
		final int amount;
		final int partner;

		final String target_url = params.get("target_url");
		final String related_pay_no_str = "".equals(related_pay_no) ? null : related_pay_no;
		int amount_ = 0;
		// Numeric fields that are missing or malformed fall back to 0. A 0 amount then stops the
		// request below.
		try {
			String amountStr = params.get("amt");
			amount_ = amountStr != null ? Integer.parseInt(amountStr) : 0;
		} catch (NumberFormatException e) {
			LocalLog.log(e, "com/ymt360/app/sdk/pay/PayUtil");
			amount_ = 0;
		}
		int partner_ = 0;
		try {
			String partnerStr = params.get("partner");
			partner_ = partnerStr != null ? Integer.parseInt(partnerStr) : 0;
		} catch (NumberFormatException e) {
			LocalLog.log(e, "com/ymt360/app/sdk/pay/PayUtil");
			partner_ = 0;
		}
		int trans_category = 0;
		try {
			String trans_categoryStr = params.get("trans_category");
			trans_category = trans_categoryStr != null ? Integer.parseInt(trans_categoryStr) : 0;
		} catch (NumberFormatException e) {
			LocalLog.log(e, "com/ymt360/app/sdk/pay/PayUtil");
			trans_category = 0;
		}

		// pay_type picks the currency: 1 gives CNY, 0 gives ALL, and any other value keeps YTN.
		// That includes a missing or unparsable value, which stays -1.
		int pay_type = -1;
		try {
			String pay_type_str = params.get("pay_type");
			pay_type = pay_type_str != null ? Integer.parseInt(pay_type_str) : -1;
		} catch (NumberFormatException e) {
			LocalLog.log(e, "com/ymt360/app/sdk/pay/PayUtil");
		}
		String currency_code = "YTN";
		if (pay_type == 1) {
			currency_code = "CNY";
		} else if (pay_type == 0) {
			currency_code = "ALL";
		}

		amount = amount_;
		partner = partner_;
		transCategory = trans_category;
		boolean autopay_ = false;
		try {
			String autopayStr = params.get("autopay");
			autopay_ = autopayStr != null ? Boolean.parseBoolean(autopayStr) : false;
		} catch (NumberFormatException e) {
			LocalLog.log(e, "com/ymt360/app/sdk/pay/PayUtil");
			autopay_ = false;
		}
		String defaultPayWay = "";
		try {
			defaultPayWay = params.get("default_pay_way");
		} catch (NumberFormatException e) {
			LocalLog.log(e, "com/ymt360/app/sdk/pay/PayUtil");
			defaultPayWay = "";
		}
		final String defaultPayWayfinal = defaultPayWay;
		final boolean autopayfinal = autopay_;

		long now = System.currentTimeMillis();
		// For example, amt "1200" sends the request. A missing amt, or "abc" or "0", raises alarm
		// 6 and clears the flag so a later call can run.
		if (amount > 0) {
			YMTPayApi.PayConfigYMTRequest request = new YMTPayApi.PayConfigYMTRequest(orderId, amount, partner, transCategory, currency_code, now, related_pay_no_str, cashierType);
			API.fetchWithPath(request, "ymtpay_cashierx/config" + "?app_key=" + 0 + "&client_time=" + now,
					new PayUtil$2(orderId, amount, params, partner, weexNotifyStr, autopayfinal, defaultPayWayfinal, payResultCallBack),
					TextUtils.isEmpty(stag) ? YMTSupportApp.getApp().getUserInfo().getMyStag() : stag);
		} else {
			MonitoringAlarmUtil.reportAlarm("6", "", "amt必须大于0");
			isRequestingConfig = false;
		}
	}

	/**
	 * 判断渠道是否可用
	 */
	static boolean isChannelAvailable(String channelId, List<ConfigEntity> configEntities, int counterFee) {
		// The first config whose channel_id equals channelId decides. TCOINPAY is rejected when
		// its balance is below counterFee (balance 500 and fee 800 give false), and any other
		// match is accepted. No match gives false.
		for (ConfigEntity config : configEntities) {
			if (channelId.equals(config.channel_id)) {

				if ("TCOINPAY".equals(channelId) && config.balance < counterFee) {
					return false;
				}
				if ("LIANLIANQUICKPAY".equals(channelId)) {
				} else if ("UCFQUICKPAY".equals(channelId)) {
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * 钱包支付：the payment password, typed on the number keyboard in a dialog over the page in
	 * front, goes to the listener; closing the dialog leaves the payment. Answers the dialog shown.
	 */
	public static Dialog walletPay(final OnPayResultListener listener) {
		final Dialog dialog = new Dialog(YMTSupportApp.getApp().getCurrentActivity());
		dialog.setContentView(com.cyrotec.app.mass.pay.R.layout.activity_input_psw);
		((TextView) dialog.findViewById(com.cyrotec.app.mass.pay.R.id.tv_hint)).setText("请输入支付密码");
		PasswordView passwordView = (PasswordView) dialog.findViewById(com.cyrotec.app.mass.pay.R.id.psw);
		((NumKeyboardView) dialog.findViewById(com.cyrotec.app.mass.pay.R.id.keyboard_view)).setEditable(passwordView.getEditable());
		passwordView.setOnPasswordChangedListener(new PasswordView.OnPasswordChangedListener() {
			@Override
			public void onPasswordIncomplete(String password) {
			}

			@Override
			public void onPasswordComplete(String password) {
				// Partial input is ignored. Once the password is complete the dialog closes and
				// the password goes to the listener.
				dialog.dismiss();
				listener.onPayPswSucc(password);
			}
		});
		dialog.show();
		return dialog;
	}

	/**
	 * No payment password is set: the host's page sets one.
	 */
	public static void showNoSetPswDialog() {
		PopupViewManager.getInstance().showPopup_2(YMTSupportApp.getApp().getCurrentActivity(), "未设置支付密码", "余额支付前请先设置支付密码",
				"取消", null, "去设置", v -> PluginWorkHelper.jump("set_psw?action=ACTION_SET_PSW"), true);
	}

	public interface OnPayResultListener {
		void onPayPswSucc(String psw);
	}
}
