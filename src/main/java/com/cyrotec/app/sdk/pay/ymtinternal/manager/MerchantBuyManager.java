/*
 * Runs a merchant checkout: each entry point stores the caller's result callback, picks a starting
 * channel from the server pay config (the entry whose channel_id equals default_pay_way, else the
 * first listed), then either shows a cashier dialog or starts payment at once. Dialog listeners
 * write the shared selectedConfig field, and confirm handlers read it at click time to build a
 * YMTPayLoadEntity for YMTPayUtil.startPay. Results post a success event on RxEvents and are
 * forwarded to the caller's PayResultCallBack. When the Tcoin channel leads the list with too
 * little balance, the buttons are rebound to buy Tcoin instead.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.manager;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.mass.YMTSupportApp;
import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.plugin.common.entity.SplitInfo;
import com.cyrotec.app.plugin.common.manager.PopupViewManager;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.sdk.pay.dialog.CommonBuyDialog;
import com.cyrotec.app.sdk.pay.dialog.MerchantBuyDialog;
import com.cyrotec.app.sdk.pay.interfaces.PayResultCallBack;
import com.cyrotec.app.sdk.pay.ymtinternal.api.PaymentApi;
import com.cyrotec.app.sdk.pay.ymtinternal.api.YMTPayApi;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.ConfigEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.MyReceivingBankAccountEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.TcoinPayEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayLoadEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayResultEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.util.YMTPayUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.JsonHelper;
import com.cyrotec.app.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MerchantBuyManager {

	/**
	 * Status 3 is reported on cancel or dismiss of the MerchantBuyDialog; in doPay a payment
	 * result with this status also dismisses the CommonBuyDialog.
	 */
	public static final int DISMISS_CODE = 3;
	public static final int RETRY_CODE = 6;
	/**
	 * Channel id used to spot Tcoin balance payment; tcoinBalance searches the config list for it.
	 */
	public static final String TCOIN_PAY_CHANNEL = "TCOINPAY";
	/**
	 * Set by payWithTcoin and payNormal but not by payByPayLoad, and copied into every
	 * "pay_succ_notify_weex" event map, so a payByPayLoad success carries whatever value the last
	 * of the other two calls left.
	 */
	String weexNotifyStr;
	//单例
	volatile static MerchantBuyManager instance;
	private MyPayResultCallBack myPayResultCallBack;
	//支付结果回调接口
	private PayResultCallBack payResultCallBack;
	/**
	 * Guards doPay so only one common-dialog payment runs at once; set in doPay and cleared by
	 * each result path, by getInstance, by showCommonBuyDialog and by the dialog's complete
	 * listener.
	 */
	volatile boolean paying;
	/**
	 * Shared channel selection, written by the default-channel picks, pay-way listeners, the
	 * bank-add listener and split setup, and read by the confirm handlers; it is never set back to
	 * null in this class.
	 */
	ConfigEntity selectedConfig = null;

	/**
	 * Double-checked locking on the volatile field creates one shared instance; every call also
	 * clears paying, so fetching the instance releases the doPay guard.
	 */
	public static MerchantBuyManager getInstance() {
		if (instance == null) {
			synchronized (MerchantBuyManager.class) {
				if (instance == null) {
					instance = new MerchantBuyManager();
				}
			}
		}
		instance.paying = false;
		return instance;
	}

	/**
	 * Registers the new object with RxEvents through its binding call.
	 */
	public MerchantBuyManager() {
		RxEvents.getInstance().binding(this);
	}

	/**
	 * 发起支付，弹出商户收银台
	 *
	 * @param tcoinData 支付信息
	 * @param payResultCallBack 支付回调
	 */
	public void payWithTcoin(TcoinPayEntity tcoinData, PayResultCallBack payResultCallBack){
		// Dialog checkout: shows a MerchantBuyDialog for the SKU, whose buttons later start
		// payment through MyPayResultCallBack and onPayResult.
		weexNotifyStr = tcoinData.weexNotifyStr;
		this.payResultCallBack = payResultCallBack;
		MerchantSku merchantSku = tcoinData.merchantSku;
		showBuyDialog(merchantSku, merchantSku.order_id, tcoinData.response, payResultCallBack);
	}

	public void payNormal(TcoinPayEntity tcoinData, PayResultCallBack payResultCallBack){
		// Logs the whole request as JSON at verbose level before showing the common cashier.
		Log.v("zkh","发起常规支付:"+JsonHelper.a(tcoinData));
		weexNotifyStr = tcoinData.weexNotifyStr;
		this.payResultCallBack = payResultCallBack;
		MerchantSku merchantSku = tcoinData.merchantSku;
		// Passes the back URL, back_pop, success URL, original cost and coupon text through to the
		// CommonBuyDialog.
		showCommonBuyDialog(tcoinData,merchantSku, merchantSku.order_id, tcoinData.response,tcoinData.backUrl,tcoinData.back_pop,tcoinData.paySucceedUrl,tcoinData.origin_cost,tcoinData.coupon_amt_str,payResultCallBack);
	}

	/**
	 * Pays with no dialog: the collect channel is taken straight from default_pay_way, while
	 * selectedConfig is only recorded.
	 */
	public void payByPayLoad(TcoinPayEntity tcoinData, PayResultCallBack payResultCallBack){
		this.payResultCallBack = payResultCallBack;
		YMTPayLoadEntity payLoadEntity = new YMTPayLoadEntity();
		payLoadEntity.amt = tcoinData.merchantSku.price;
		payLoadEntity.order_id = tcoinData.merchantSku.order_id;
		payLoadEntity.partner = tcoinData.merchantSku.merchant_id;
		payLoadEntity.business_type = tcoinData.merchantSku.business_type;
		payLoadEntity.collect_channel_id = tcoinData.response.data.default_pay_way;
		payLoadEntity.pre_order_id = tcoinData.merchantSku.pre_order_id;
		// Same pick as in the dialogs: a default_pay_way matching the second entry's channel_id
		// selects that entry; no match falls back to the first entry; an empty list leaves
		// selectedConfig as it was.
		if (!TextUtils.isEmpty(tcoinData.response.data.default_pay_way)) {
			for (ConfigEntity configEntity :tcoinData.response.data.pay_ordered_list) {
				if (tcoinData.response.data.default_pay_way.equals(configEntity.channel_id)) {
					selectedConfig = configEntity;
					break;
				}
			}
			if (selectedConfig == null && tcoinData.response.data.pay_ordered_list.size() > 0) {
				selectedConfig = tcoinData.response.data.pay_ordered_list.get(0);
			}
		} else {
			if (tcoinData.response.data.pay_ordered_list.size() > 0) {
				selectedConfig = tcoinData.response.data.pay_ordered_list.get(0);
			}
		}
		try {
			// A trans_category that is not an integer is logged and the payload keeps its default
			// value.
			payLoadEntity.trans_category = Integer.parseInt(tcoinData.merchantSku.trans_category);
		} catch (NumberFormatException e) {
			LocalLog.log(e, "com/ymt360/app/sdk/pay/ymtinternal/manager/MerchantBuyManager");
			e.printStackTrace();
		}
		// An empty business type falls back to "service_store", as in every payload built here.
		if(TextUtils.isEmpty(payLoadEntity.business_type)){
			payLoadEntity.business_type = "service_store";
		}
		payLoadEntity.pay_desk_type = 1;
		// Bank-card quick pay needs a card id: the first cached receiving account is used,
		// otherwise the list is fetched; an empty reply or an error reports status 3 with a blank
		// result entity and payment never starts.
		if ("LIANLIANQUICKPAY".equals(tcoinData.response.data.default_pay_way)) {
			ArrayList<MyReceivingBankAccountEntity> list = ReceivingBankAccountManager.getInstance().getAccountList();
			if (list != null && list.size() > 0) {
				payLoadEntity.bankcard_id = list.get(0).getBankcard_id();
				// Passes the singleton instance, which is this object when it was reached via
				// getInstance.
				YMTPayUtil.getInstance().startPay(payLoadEntity,new MyPayResultCallBack(instance, tcoinData.merchantSku, payLoadEntity,  payResultCallBack));
			} else {
				PaymentApi.GetReceivingBankAccountRequest getReceivingBankAccountRequest = new PaymentApi.GetReceivingBankAccountRequest();
				API.a(getReceivingBankAccountRequest, new APICallback<PaymentApi.GetReceivingBankAccountResponse>() {
					@Override
					public void onSuccess(PaymentApi.GetReceivingBankAccountResponse response) {
						if (response == null || response.payload == null || response.payload.result == null || response.payload.result.isEmpty()) {
							payResultCallBack.onPayResult(3, "缺少银行账户，无法使用银行卡支付", new YMTPayResultEntity(), payLoadEntity);
							return;
						}
						payLoadEntity.bankcard_id = response.payload.result.get(0).getBankcard_id();
						YMTPayUtil.getInstance().startPay(payLoadEntity,new MyPayResultCallBack(instance, tcoinData.merchantSku, payLoadEntity,  payResultCallBack));
					}

					@Override
					public void onError(int statusCode, String message) {
						payResultCallBack.onPayResult(3, "缺少银行账户，无法使用银行卡支付", new YMTPayResultEntity(), payLoadEntity);
					}
				}, YMTSupportApp.getApp().j());
			}
		} else {
			YMTPayUtil.getInstance().startPay(payLoadEntity, new MyPayResultCallBack(instance, tcoinData.merchantSku, payLoadEntity, payResultCallBack));
		}
	}

	/**
	 * Adapts YMTPayUtil's three-argument result to the manager's onPayResult, keeping the SKU,
	 * payload and caller callback for that one payment; the manager is held only through a
	 * WeakReference.
	 */
	static class MyPayResultCallBack implements YMTPayUtil.PayCallBackListener {
		private WeakReference<MerchantBuyManager> managerRef;
		private MerchantSku sku;
		private PayResultCallBack payResultCallBack;
		private YMTPayLoadEntity payLoadEntity;

		public MyPayResultCallBack(MerchantBuyManager manager, MerchantSku sku, YMTPayLoadEntity payLoadEntity, PayResultCallBack payResultCallBack){
			this.managerRef = new WeakReference<MerchantBuyManager>(manager);
			this.sku = sku;
			this.payResultCallBack = payResultCallBack;
			this.payLoadEntity = payLoadEntity;
		}

		@Override
		public void onPayResult(int status, String result, YMTPayResultEntity entity) {
			managerRef.get().onPayResult(status, result, entity, sku, payLoadEntity, payResultCallBack);
		}
	}
	/**
	 * 渲染对应的支付方式的Dialog
	 * @param sku 订单id 订单信息等
	 * @param order_id 订单号
	 *
	 */

	private void showBuyDialog(MerchantSku sku, String order_id, YMTPayApi.PayConfigResponse response, PayResultCallBack completedCallback) {
		// Opens on the app's current activity with the SKU title and price.
		MerchantBuyDialog dialog = new MerchantBuyDialog(YMTSupportApp.getApp().getCurrentActivity(),sku.title,sku.price);
		if (!TextUtils.isEmpty(response.data.default_pay_way)) {
			for (ConfigEntity configEntity : response.data.pay_ordered_list) {
				if (response.data.default_pay_way.equals(configEntity.channel_id)) {
					selectedConfig = configEntity;
					break;
				}
			}
			if (selectedConfig == null && response.data.pay_ordered_list.size() > 0) {
				selectedConfig = response.data.pay_ordered_list.get(0);
			}
		} else {
			if (response.data.pay_ordered_list.size() > 0) {
				selectedConfig = response.data.pay_ordered_list.get(0);
			}
		}

		/**
		 * 显示Dialog
		 */
		dialog.show();
		// The dialog is shown first, then given the picked channel and the full channel list.
		dialog.updateConfig(selectedConfig);
		dialog.bindPayWays(response.data.pay_ordered_list, true);
		dialog.setBankAddListener(new onBankAddListener() {

			@Override
			public void onBankAdded(MyReceivingBankAccountEntity entity, boolean needExchange) {
				// A bank card added from the dialog becomes a "LIANLIANQUICKPAY" entry with
				// collect_channel 5, is made the default and is put first in the list, then is
				// selected both in the dialog and in selectedConfig.
				ConfigEntity bankConfig = new ConfigEntity();
				bankConfig.channel_id = "LIANLIANQUICKPAY";
				bankConfig.collect_channel = 5;
				bankConfig.is_enable = true;
				bankConfig.title = "银行卡付款";
				response.data.default_pay_way = "LIANLIANQUICKPAY";
				response.data.pay_ordered_list.add(0,bankConfig);
				Iterator<ConfigEntity> iterator = response.data.pay_ordered_list.iterator();
				while(iterator.hasNext()) {
					ConfigEntity configEntity = iterator.next();
					if (!TextUtils.isEmpty(configEntity.channel_id) && configEntity.collect_channel == 5) {
						iterator.remove();
						break;
					}
				}
				dialog.bindPayWays(response.data.pay_ordered_list, true);
				dialog.updateConfig(bankConfig);
				selectedConfig = bankConfig;
			}
		});
		// Confirm listeners are bound before the Tcoin check below, so in the low-balance case
		// bindDialogCallbacks sets its listeners last.
		bindConfirmCallbacks(dialog, sku, order_id, response, completedCallback);
		/**
		 * 设置取消按钮点击回调
		 */
		dialog.setCancelButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if(completedCallback!=null){
					// Cancel reports DISMISS_CODE with null entity and payload, so the callback
					// must accept nulls.
					completedCallback.onPayResult(DISMISS_CODE,"取消支付",null,null);
				}
			}
		});

		/**
		 * 设置回调参数
		 */
		dialog.setDialogCallbacks(new MerchantBuyDialog.OnDialogCallbacks() {
			@Override
			public void onDismiss(MerchantBuyDialog buyDialog, boolean isInterception) {
				// An intercepted dismiss returns without closing the dialog or reporting anything.
				if(isInterception){
					return;
				}
				buyDialog.dismiss();
				if(completedCallback!=null){
					completedCallback.onPayResult(DISMISS_CODE,"支付失败",null,null);
				}
			}

			@Override
			public void onPayWayCallbacks(ConfigEntity payWayEntity) {
				// Choosing a channel only records it; payment starts when the confirm button reads
				// selectedConfig.
				selectedConfig = payWayEntity;
			}
		});

		//如果是田币且余额不足就改变回调
		if (!response.data.pay_ordered_list.isEmpty() && TCOIN_PAY_CHANNEL.equals(response.data.pay_ordered_list.get(0).channel_id) && response.data.pay_ordered_list.get(0).balance < sku.price) {
			bindDialogCallbacks(dialog, sku, order_id, response);
		}
	}

	/**
	 * Offers to buy Tcoin for the shortfall, which is price minus the balance of the Tcoin channel.
	 * For example, a price of 1000 with a balance of 300 gives an order for 700.
	 */
	private void bindDialogCallbacks(final MerchantBuyDialog dialog, final MerchantSku sku, final String order_id, final YMTPayApi.PayConfigResponse response) {
		/**
		 * 田币余额不足时提示购买田币
		 */
		dialog.setConfirmListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					PopupViewManager.getInstance().showPopup_1_2(YMTSupportApp.getApp().getCurrentActivity(), "可用田币不足",
							"现在购买田币有折扣哦~\n面值越大，折扣越多！", "购买田币",
							(popupView) -> placeOrder(sku, order_id, sku.price - tcoinBalance(response.data.pay_ordered_list)));
				}
			});

		/**
		 * 当余额不足时，直接购买田币
		 */
		dialog.setPayWayClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				placeOrder(sku, order_id, sku.price - tcoinBalance(response.data.pay_ordered_list));
				dialog.dismiss();
			}
		});
	}

	/**
	 * Builds the payload from the SKU and whatever selectedConfig holds when the button is tapped,
	 * so the latest of default, list pick or added card wins; unlike payByPayLoad it sets neither
	 * trans_category nor bankcard_id.
	 */
	final void bindConfirmCallbacks(final MerchantBuyDialog dialog, final MerchantSku sku, final String order_id, final YMTPayApi.PayConfigResponse response, final PayResultCallBack completedCallback) {
		/**
		 * 设置确认支付按钮点击回调
		 */
		dialog.setConfirmButton("确认支付", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/**
				 * 按当前选择的支付方式发起支付
				 */
				YMTPayLoadEntity payLoadEntity = new YMTPayLoadEntity();
				payLoadEntity.amt = sku.price;
				payLoadEntity.order_id = order_id;
				payLoadEntity.partner = sku.merchant_id;
				payLoadEntity.business_type = sku.business_type;
				payLoadEntity.collect_channel_id = selectedConfig.channel_id;
				payLoadEntity.pre_order_id = sku.pre_order_id;
				if (TextUtils.isEmpty(payLoadEntity.business_type)) {
					payLoadEntity.business_type = "service_store";
				}
				payLoadEntity.pay_desk_type = 1;
				// The dialog closes before payment starts; the outcome arrives through
				// MyPayResultCallBack and onPayResult.
				dialog.dismiss();
				YMTPayUtil.getInstance().startPay(payLoadEntity, new MyPayResultCallBack(instance, sku, payLoadEntity, completedCallback));
			}
		});

		/**
		 * 有多种支付方式时展开支付方式列表
		 */
		dialog.setPayWayClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Show mode 2 opens the channel list only when more than one channel exists.
				if (response.data.pay_ordered_list.size() > 1) {
					dialog.setShowMode(2);
				}
			}
		});
	}

	/**
	 * On success it posts an order map (weexNotifyStr, order_id, order_pay_no, so entity must be
	 * non-null then) and a Boolean true event; every status, success or not, is then forwarded
	 * with the payload.
	 */
	private void onPayResult(int status, String result, YMTPayResultEntity entity, MerchantSku sku, YMTPayLoadEntity payLoadEntity, PayResultCallBack completedCallback) {
		if(status==YMTPayUtil.RESULT_SUCCESS){
			Map map = new HashMap();
			map.put("weexNotifyStr",weexNotifyStr);
			map.put("order_id",sku.order_id);
			map.put("order_pay_no",entity.order_pay_no);
			RxEvents.getInstance().post("pay_succ_notify_weex", map);
			RxEvents.getInstance().post("start_do_pay_with_tcoin_callback", new Boolean(true));
		}
		completedCallback.onPayResult(status,result,entity, payLoadEntity);
	}

	/**
	 * 下单购买田币
	 */
	final void placeOrder(final MerchantSku sku, final String order_id, final long amount){
		// A progress dialog covers the order request; amount goes to the response handler along
		// with the SKU.
		DialogHelper.showProgressDialog(YMTSupportApp.getApp().getCurrentActivity());
		// The request carries the full SKU price; on success the T-coin quick-buy popup opens for
		// the shortfall amount.
		YMTPayApi.GetPlaceOrderRequest createOrderRequest = new YMTPayApi.GetPlaceOrderRequest(order_id,sku.price,"YTN");
		API.a(createOrderRequest, "/orderv3_pay/place_order/service_store", new MerchantBuyManager$8(this, sku, amount), YMTSupportApp.getApp().j().getMyStag());
	}

	/**
	 * Bank-add callback; neither implementation here reads the account or needExchange.
	 */
	public interface onBankAddListener {
		void onBankAdded(MyReceivingBankAccountEntity entity, boolean needExchange);
	}

	/**
	 * Returns the channel currently chosen, which may still hold an earlier dialog's choice.
	 */
	public ConfigEntity getSelectedConfig() {
		return selectedConfig;
	}

	/*******************************常规地址支付 *************************************************************/

	private void showCommonBuyDialog(TcoinPayEntity entity, MerchantSku sku, String order_id, YMTPayApi.PayConfigResponse response,
									 String backUrl, int backPop, String paySucceedUrl, String origin_price, String coupon_str, PayResultCallBack paySucceedCallback) {
		// The common cashier gets the entity, order id, price, back navigation and price and
		// coupon texts for display.
		CommonBuyDialog dialog =
				new CommonBuyDialog(YMTSupportApp.getApp().getCurrentActivity(),entity, order_id, sku.price, backUrl, backPop,origin_price,coupon_str);
		if (!TextUtils.isEmpty(response.data.default_pay_way)) {
			for (ConfigEntity configEntity : response.data.pay_ordered_list) {
				if (response.data.default_pay_way.equals(configEntity.channel_id)) {
					selectedConfig = configEntity;
					break;
				}
			}
			if (selectedConfig == null && response.data.pay_ordered_list.size() > 0) {
				selectedConfig = response.data.pay_ordered_list.get(0);
			}
		} else {
			if (response.data.pay_ordered_list.size() > 0) {
				selectedConfig = response.data.pay_ordered_list.get(0);
			}
		}
		// Cleared so a new dialog starts unblocked even if an earlier payment left the flag set.
		paying = false;
		dialog.setCompleteListeners(() -> {
			paying = false;
		}, (payLoad) -> {
			// A dialog-supplied payload is paid on the selected channel; doPay copies its payer
			// name, remittance picture and card id.
			doPay(dialog, sku, order_id, selectedConfig.channel_id, payLoad, paySucceedUrl, paySucceedCallback);
		});
		dialog.updateConfig(selectedConfig);
		dialog.bindPayWays(response.data.pay_ordered_list, true);
		// After a card is added the same list is rebound with false and the current selection
		// reapplied; the list itself is not changed here.
		dialog.setBankAddListener((account, needExchange) -> {
			dialog.bindPayWays(response.data.pay_ordered_list, false);
			dialog.updateConfig(selectedConfig);
		});
		bindCommonConfirmCallbacks(dialog, sku, order_id, response, backUrl, paySucceedUrl, paySucceedCallback);
		dialog.setCancelButton("取消", (view) -> {
			dialog.dismiss();
			// Cancel reports status 4 with blank entity and payload, unlike the MerchantBuyDialog
			// path which uses DISMISS_CODE.
			paySucceedCallback.onPayResult(4, "取消收银台", new YMTPayResultEntity(), new YMTPayLoadEntity());
		});

		// Picking a channel acts at once: "YMTMANUALPAY" only updates the dialog, a SPLITPAY
		// supplier shows split options and pays when one is picked, Tcoin with balance below price
		// rebinds buttons to buy Tcoin, and any other channel starts payment.
		dialog.setPayWaySelectListener((config) -> {
			selectedConfig = config;
			dialog.updateConfig(config);
			if (config.channel_id.equals("YMTMANUALPAY")) {
				return;
			}
			if (config.channel_supplier.equals("SPLITPAY")) {
				dialog.bindSplitInfo(response.data.split_pay_info, (split) -> {
					paySplit(dialog, sku, order_id, split, paySucceedUrl, paySucceedCallback);
				});
			} else if (TCOIN_PAY_CHANNEL.equals(selectedConfig.channel_id) && selectedConfig.balance < sku.price) {
				bindCommonDialogCallbacks(dialog, sku, order_id, response);
			} else {
				payWithChannel(dialog, sku, order_id, selectedConfig.channel_id, paySucceedUrl, paySucceedCallback);
			}
		});
		//如果是田币且余额不足就改变回调
		if (!response.data.pay_ordered_list.isEmpty() && TCOIN_PAY_CHANNEL.equals(response.data.pay_ordered_list.get(0).channel_id) && response.data.pay_ordered_list.get(0).balance <
				sku.price) {
			bindCommonDialogCallbacks(dialog, sku, order_id, response);
		}
		// A next_phase above 1 selects the SPLITPAY entry and shows split options; split info with
		// next_phase 1 and an empty or null coupon text shows the back icon instead.
		if (response.data.split_pay_info != null && response.data.split_pay_info.next_phase > 1) {
			for (ConfigEntity configEntity : response.data.pay_ordered_list) {
				if ("SPLITPAY".equals(configEntity.channel_id)) {
					selectedConfig = configEntity;
					break;
				}
			}
			dialog.bindSplitInfo(response.data.split_pay_info, (split) -> {
				paySplit(dialog, sku, order_id, split, paySucceedUrl, paySucceedCallback);
			});
		}else if(response.data.split_pay_info != null && (coupon_str == null || TextUtils.isEmpty(coupon_str))){
			dialog.showBackToSenseIcon();
		}
	}

	/**
	 * Returns the balance of the first Tcoin entry, or 0 when none exists, so the shortfall
	 * becomes the full price: price 500 with no Tcoin entry buys 500.
	 */
	private static long tcoinBalance(ArrayList<ConfigEntity> list) {
		for (ConfigEntity config : list) {
			if (TCOIN_PAY_CHANNEL.equals(config.channel_id)) {
				return config.balance;
			}
		}
		return 0;
	}

	/**
	 * Same rebinding as bindDialogCallbacks for the common cashier: confirm opens the buy-Tcoin
	 * popup, while tapping the pay-way row orders the shortfall directly.
	 */
	private void bindCommonDialogCallbacks(final CommonBuyDialog dialog, final MerchantSku sku, final String order_id, final YMTPayApi.PayConfigResponse
			response) {
		dialog.setConfirmListener((view) -> {
			dialog.dismiss();
			PopupViewManager.getInstance().showPopup_1_2(YMTSupportApp.getApp().getCurrentActivity(), "可用田币不足",
					"现在购买田币有折扣哦~\n面值越大，折扣越多！", "购买田币",
					(popupView) -> placeOrder(sku, order_id, sku.price - tcoinBalance(response.data.pay_ordered_list)));
		});
		dialog.setPayWayClickListener((view) -> {
			placeOrder(sku, order_id, sku.price - tcoinBalance(response.data.pay_ordered_list));
			dialog.dismiss();
		});
	}

	private void paySplit(CommonBuyDialog dialog, MerchantSku sku, String order_id, SplitInfo split_info, String paySucceedUrl, PayResultCallBack paySucceedCallback) {
		// Overwrites the shared SKU's price with the phase price narrowed by an int cast and marks
		// it split, so every later payload built from this SKU carries both values.
		sku.price = (int)split_info.cur_price;
		sku.is_split_pay = 1;
		payWithChannel(dialog, sku, order_id, split_info.split_payway, paySucceedUrl, paySucceedCallback);
	}

	/**
	 * Channel payments carry no dialog payload, so doPay keeps its own fields.
	 */
	private void payWithChannel(CommonBuyDialog dialog, MerchantSku sku, String orderId, String channelId, String paySucceedUrl, PayResultCallBack paySucceedCallback) {
		doPay(dialog, sku, orderId, channelId, null, paySucceedUrl, paySucceedCallback);
	}

	/**
	 * Payload of the latest doPay, read by its async callbacks through MerchantBuyManager.this;
	 * doPay's parameter of the same name shadows it.
	 */
	YMTPayLoadEntity payLoadEntity;

	private void doPay(CommonBuyDialog dialog, MerchantSku sku, String order_id, String collect_channel_id, YMTPayLoadEntity payLoadEntity, String paySucceedUrl, PayResultCallBack paySucceedCallback) {
		// A second tap while a payment runs only shows a toast and starts nothing.
		if (paying) {
			ToastUtil.a("支付中，请稍等");
			return;
		}
		paying = true;
		dialog.showLoading();
		this.payLoadEntity = new YMTPayLoadEntity();
		this.payLoadEntity.amt = sku.price;
		this.payLoadEntity.order_id = order_id;
		this.payLoadEntity.partner = sku.merchant_id;
		this.payLoadEntity.business_type = sku.business_type;
		this.payLoadEntity.collect_channel_id = collect_channel_id;
		this.payLoadEntity.pre_order_id = sku.pre_order_id;
		this.payLoadEntity.is_split_pay = sku.is_split_pay;
		// Credit use follows the dialog's rate checkbox.
		this.payLoadEntity.enable_credit = dialog.isRateChecked();

		if ("LIANLIANQUICKPAY".equals(collect_channel_id)) {
			// The dialog's card id can still be replaced by the supplied payload below.
			this.payLoadEntity.bankcard_id = dialog.getBankcardId();
		}

		try {
			this.payLoadEntity.trans_category = Integer.parseInt(sku.trans_category);
		} catch (NumberFormatException e) {
			LocalLog.log(e, "com/ymt360/app/sdk/pay/ymtinternal/manager/MerchantBuyManager");
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(this.payLoadEntity.business_type)) {
			this.payLoadEntity.business_type = "service_store";
		}
		this.payLoadEntity.pay_desk_type = 1;

		// Fields from a dialog-supplied payload override those built above, including bankcard_id.
		if (payLoadEntity != null) {
			this.payLoadEntity.payor_realname = payLoadEntity.payor_realname;
			this.payLoadEntity.remittance_pic = payLoadEntity.remittance_pic;
			this.payLoadEntity.bankcard_id = payLoadEntity.bankcard_id;
		}
		// With no card id above 0, the first receiving account is fetched; an empty reply or an
		// error clears paying and the loading view and shows a toast, but never calls the caller's
		// callback.
		if ("LIANLIANQUICKPAY".equals(collect_channel_id) && this.payLoadEntity.bankcard_id <= 0) {
			PaymentApi.GetReceivingBankAccountRequest getReceivingBankAccountRequest = new PaymentApi.GetReceivingBankAccountRequest();
			API.a(getReceivingBankAccountRequest, new APICallback<PaymentApi.GetReceivingBankAccountResponse>() {
				@Override
				public void onSuccess(PaymentApi.GetReceivingBankAccountResponse response) {
					if (response == null || response.payload == null || response.payload.result == null || response.payload.result.isEmpty()) {
						paying = false;
						dialog.hideLoading();
						ToastUtil.a("缺少银行账户，无法使用银行卡支付");
						return;
					}
					MerchantBuyManager.this.payLoadEntity.bankcard_id = response.payload.result.get(0).getBankcard_id();
					// Result handler: hides loading, clears paying, posts the success map, closes
					// the dialog on DISMISS_CODE and forwards every status; unlike onPayResult it
					// posts no Tcoin callback event.
					YMTPayUtil.getInstance().startPay(MerchantBuyManager.this.payLoadEntity, (status, msg, entity) -> {
						dialog.hideLoading();
						dialog.onPayFinished();
						paying = false;
						if (status == YMTPayUtil.RESULT_SUCCESS) {
							Map map = new HashMap();
							map.put("weexNotifyStr", weexNotifyStr);
							map.put("order_id", MerchantBuyManager.this.payLoadEntity.order_id);
							map.put("order_pay_no", entity.order_pay_no);
							RxEvents.getInstance().post("pay_succ_notify_weex", map);
						}
						if (status == DISMISS_CODE) {
							dialog.dismiss();
						}
						paySucceedCallback.onPayResult(status, msg, entity, MerchantBuyManager.this.payLoadEntity);
					});
				}

				@Override
				public void onError(int statusCode, String message) {
					paying = false;
					dialog.hideLoading();
					ToastUtil.a("缺少银行账户，无法使用银行卡支付");
				}
			}, YMTSupportApp.getApp().j());
		} else {
			// Same result handling as the bank-card path, for channels that need no account
			// lookup.
			YMTPayUtil.getInstance().startPay(this.payLoadEntity, (status, msg, entity) -> {
				dialog.hideLoading();
				dialog.onPayFinished();
				paying = false;
				if (status == YMTPayUtil.RESULT_SUCCESS) {
					Map map = new HashMap();
					map.put("weexNotifyStr", weexNotifyStr);
					map.put("order_id", this.payLoadEntity.order_id);
					map.put("order_pay_no", entity.order_pay_no);
					RxEvents.getInstance().post("pay_succ_notify_weex", map);
				}
				if (status == DISMISS_CODE) {
					dialog.dismiss();
				}
				paySucceedCallback.onPayResult(status, msg, entity, this.payLoadEntity);
			});
		}

	}

	/**
	 * The confirm button repeats the pay-way select branching on the current selectedConfig, so a
	 * channel chosen earlier can be paid or retried; the pay-way row expands the list only with
	 * more than one channel.
	 */
	private void bindCommonConfirmCallbacks(CommonBuyDialog dialog, MerchantSku Sku, String order_id, YMTPayApi.PayConfigResponse response, String backUrl,
											String paySucceedUrl,
											PayResultCallBack paySucceedCallback) {
		/**
		 * 设置确认支付按钮点击回调
		 */
		dialog.setConfirmButton("确认支付", (view) -> {
			if (selectedConfig.channel_id.equals("YMTMANUALPAY")) {
				return;
			}
			if (selectedConfig.channel_supplier.equals("SPLITPAY")) {
				dialog.bindSplitInfo(response.data.split_pay_info, (split) -> {
					paySplit(dialog, Sku, order_id, split, paySucceedUrl, paySucceedCallback);
				});
			} else if (TCOIN_PAY_CHANNEL.equals(selectedConfig.channel_id) && selectedConfig.balance < Sku.price) {
				bindCommonDialogCallbacks(dialog, Sku, order_id, response);
			} else {
				payWithChannel(dialog, Sku, order_id, selectedConfig.channel_id, paySucceedUrl, paySucceedCallback);
			}
		});

		/**
		 * 有多种支付方式时展开支付方式列表
		 */
		dialog.setPayWayClickListener((view) -> {
			if (response.data.pay_ordered_list.size() > 1) {
				dialog.setShowMode(2);
			}
		});
	}
}
