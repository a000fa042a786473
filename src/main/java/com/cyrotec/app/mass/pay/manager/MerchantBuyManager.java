/*
 * Drives a merchant checkout from a sku and a pay-config response: it either submits payment
 * directly or opens one of two dialogs, picks a default channel, and wires the buttons to build a
 * YMTPayLoadEntity and pass it to YMTPayUtil.submitPay. One shared instance holds the selected
 * channel, a flag that blocks a second submit until the pay callback clears it, and the weex
 * notify string stored by each entry point. When the tcoin entry's balance is below the price, the
 * buttons go to placeOrder for the shortfall instead. Results go through handlePayResult or
 * doPay's callback, which post success events and move to a redirect, popup or result page.
 */
package com.cyrotec.app.mass.pay.manager;

import android.text.TextUtils;
import android.util.Log;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.pay.apiEntity.MyReceivingBankAccountEntity;
import com.cyrotec.app.mass.pay.apiEntity.YMTPayLoadEntity;
import com.cyrotec.app.mass.pay.apiEntity.YMTPayResultEntity;
import com.cyrotec.app.mass.pay.util.YMTPayUtil;
import com.cyrotec.app.mass.pay.view.CommonBuyDialog;
import com.cyrotec.app.mass.pay.view.MerchantBuyDialog;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.api.YMTPayApi;
import com.cyrotec.app.plugin.common.entity.ConfigEntity;
import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.plugin.common.entity.SplitInfo;
import com.cyrotec.app.plugin.common.entity.TcoinPayEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.manager.PopupViewManager;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.JsonHelper;
import com.cyrotec.app.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** 商家购买逻辑：选择/确认支付 + 下单 + 支付通道 */
public class MerchantBuyManager {

    /**
     * Result code treated as a user cancel: handlePayResult shows no failure popup for it, and
     * doPay only dismisses the dialog.
     */
    public static final int PAY_CANCEL_CODE = 3;
    public static final int PAY_FAILED_CODE = 6;
    /**
     * Channel id of the tcoin balance channel; when the matching entry's balance is below the sku
     * price, the buttons go to the top-up order flow.
     */
    public static final String TCOIN_CHANNEL_ID = "TCOINPAY";

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile MerchantBuyManager instance;

    /**
     * Registers this instance with RxEvents when it is built; the constructor is public, so an
     * instance made outside getInstance has its own separate state.
     */
    public MerchantBuyManager() {
        RxEvents.getInstance().binding(this);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static MerchantBuyManager getInstance() {
        if (instance == null) {
            synchronized (MerchantBuyManager.class) {
                if (instance == null) {
                    instance = new MerchantBuyManager();
                }
            }
        }
        return instance;
    }

    // ---------- 公共状态 ----------
    /** 选择好的支付通道 **/
    ConfigEntity selectedPayChannel = null;

    /**
     * Set when a submit starts and cleared in the pay callback; a confirm click while it is true
     * only shows a "please wait" toast. showCommonBuyDialog resets it when it opens.
     */
    volatile boolean payInProgress = false;

    // 支付成功后随通知一起回传给weex页面
    String weexNotifyStr;

    /**
     * Merchant-dialog entry point; the dialog opens only when both sku and response are present,
     * and the order id is turned into a string, so a null id becomes "null".
     */
    public void handleTcoinPay(TcoinPayEntity entity) {
        weexNotifyStr = entity.weexNotifyStr;
        if (entity.merchantSku != null && entity.response != null) showMerchantBuyDialog(entity.merchantSku, entity.merchantSku.order_id + "", entity.response);
    }
    /**
     * Common-dialog entry point; it needs a non-null sku and order id and passes the back,
     * success-url and coupon display values through unchanged.
     */
    public void startNormalPay(TcoinPayEntity entity) {
        Log.v("MerchantBuyManager","发起常规支付:" + JsonHelper.toJson(entity));
        weexNotifyStr = entity.weexNotifyStr;
        if (entity.merchantSku != null && entity.merchantSku.order_id != null)
            showCommonBuyDialog(entity.merchantSku, entity.merchantSku.order_id, entity.response, entity.backUrl, entity.back_pop, entity.paySucceedUrl, entity.origin_cost, entity.coupon_amt_str);
    }

    /**
     * Pays without any dialog, using the response's default_pay_way as the channel; when the
     * response or its data is missing, the channel id stays unset. Nothing happens when the sku is
     * null.
     */
    public void startDirectPay(TcoinPayEntity entity) {
        YMTPayLoadEntity payLoadEntity = new YMTPayLoadEntity();
        if (entity.merchantSku != null) {
            payLoadEntity.amt = entity.merchantSku.price;
            payLoadEntity.order_id = entity.merchantSku.order_id;
            payLoadEntity.partner = entity.merchantSku.merchant_id;
            payLoadEntity.business_type = entity.merchantSku.business_type;
            if (entity.response != null && entity.response.data != null) {
                payLoadEntity.collect_channel_id = entity.response.data.default_pay_way;
            }
            payLoadEntity.pre_order_id = entity.merchantSku.pre_order_id;
            try {
                // trans_category is parsed from its string form; a non-integer value, including
                // null (which becomes "null"), is logged and the field keeps its previous value.
                payLoadEntity.trans_category = Integer.parseInt(entity.merchantSku.trans_category + "");
            } catch (NumberFormatException e) {
                LocalLog.log(e, "com/ymt360/app/mass/pay/manager/MerchantBuyManager");
                e.printStackTrace();
            }
            // An empty business type falls back to "service_store", the same default the other two
            // payload builders use.
            if (TextUtils.isEmpty(payLoadEntity.business_type)) {
                payLoadEntity.business_type = "service_store";
            }
            payLoadEntity.pay_desk_type = 1;
            final MerchantSku finalSku_directPay = entity.merchantSku;
            final YMTPayLoadEntity finalInfo_directPay = payLoadEntity;
            // Direct pay neither checks nor sets payInProgress; the result goes straight to
            // handlePayResult, which keeps the sku and payload so it can offer a retry.
            YMTPayUtil.getInstance().submitPay(payLoadEntity, new YMTPayUtil.PayCallBackListener() {
                @Override
                public void onResult(final int resultCode, String payInfo, final YMTPayResultEntity payResultEntity) {
                    handlePayResult(resultCode, payInfo, payResultEntity, finalSku_directPay, finalInfo_directPay);
                }
            });
        }
    }

    // ---------- Dialog逻辑 ----------
    private void showMerchantBuyDialog(final MerchantSku mSku, final String outerSkuOrderId, YMTPayApi.PayConfigResponse mResponse) {
        // The dialog is built before the list check, so when the response has no data or no list
        // nothing is shown.
        final MerchantBuyDialog dialogPay = new MerchantBuyDialog(BaseYMTApp.getApp().getCurrentActivity(),
                mSku.title+"", mSku.price);

        if (mResponse.data != null && mResponse.data.pay_ordered_list != null) {
            final MerchantSku finalSkuTcoin = mSku;
            final YMTPayApi.PayConfigResponse.Result data = mResponse.data;
            final ArrayList<ConfigEntity> payList = data.pay_ordered_list;
            // Default channel: the entry whose channel_id equals default_pay_way, or else the
            // first entry when no default is named. If a default is named but matches no entry,
            // selectedPayChannel keeps whatever an earlier dialog left in it.
            if (!TextUtils.isEmpty(mResponse.data.default_pay_way)) {
                for (ConfigEntity entity : mResponse.data.pay_ordered_list) {
                    if (mResponse.data.default_pay_way.equals(entity.channel_id)) {
                        selectedPayChannel = entity;
                        break;
                    }
                }
            } else if (mResponse.data.pay_ordered_list.size() > 0) {
                selectedPayChannel = mResponse.data.pay_ordered_list.get(0);
            }

            // Shown before binding, so the dialog exists when the selection and the channel list
            // are filled in.
            dialogPay.show();
            if (selectedPayChannel != null) {
                dialogPay.bindConfigEntity(selectedPayChannel);
            }
            dialogPay.populatePayWays(mResponse.data.pay_ordered_list);
            // 新绑定银行卡后，把银行卡支付放到首位并选中
            dialogPay.setOnBankAddListener((bankAccount, isBankCardCanUse) -> {
                // Builds the new bank-card entry and puts it first; the loop then removes the
                // first other entry that has a channel id and collect_channel 5, replacing an
                // older card entry. Example: [TCOIN, oldCard] becomes [newCard, TCOIN, oldCard],
                // then [newCard, TCOIN].
                ConfigEntity bankCardConfig = new ConfigEntity();
                bankCardConfig.channel_id = "LIANLIANQUICKPAY";
                bankCardConfig.collect_channel = 5;
                bankCardConfig.is_enable = true;
                bankCardConfig.title = "银行卡付款";
                // Writing default_pay_way on the shared response data means later readers of this
                // response see the card as the default.
                data.default_pay_way = "LIANLIANQUICKPAY";
                payList.add(0, bankCardConfig);
                Iterator<ConfigEntity> iterator = payList.iterator();
                while (iterator.hasNext()) {
                    ConfigEntity config = iterator.next();
                    if (config != bankCardConfig && !TextUtils.isEmpty(config.channel_id) && config.collect_channel == 5) {
                        iterator.remove();
                        break;
                    }
                }
                dialogPay.populatePayWays(payList);
                dialogPay.bindConfigEntity(bankCardConfig);
                selectedPayChannel = bankCardConfig;
            });
            // Normal confirm and choose actions are bound first; the select listener and the
            // first-entry check below may replace them with the top-up actions.
            bindConfirmAndCloseActions(dialogPay, finalSkuTcoin, outerSkuOrderId, mResponse);
            dialogPay.setCancelButton("取消", v -> dialogPay.dismiss());
            // Each selection rebinds the buttons, so switching away from an underfunded tcoin
            // entry restores the normal confirm behaviour.
            dialogPay.setOnPayWaySelectedListener(config -> {
                selectedPayChannel = config;
                dialogPay.bindConfigEntity(config);
                if (TCOIN_CHANNEL_ID.equals(config.channel_id) && config.balance < mSku.price) {
                    bindMerchantDialogActions(dialogPay, finalSkuTcoin, outerSkuOrderId, mResponse);
                } else {
                    bindConfirmAndCloseActions(dialogPay, finalSkuTcoin, outerSkuOrderId, mResponse);
                }
            });
            // The initial binding only looks at the first list entry, not at the selected default.
            if (!mResponse.data.pay_ordered_list.isEmpty() && TCOIN_CHANNEL_ID.equals(mResponse.data.pay_ordered_list.get(0).channel_id) && mResponse.data.pay_ordered_list.get(0).balance < mSku.price) {
                bindMerchantDialogActions(dialogPay, finalSkuTcoin, outerSkuOrderId, mResponse);
            }
        }
    }
    /**
     * Rebinds confirm to a "not enough tcoin" popup whose button places a top-up order, and binds
     * choose-pay-way to place that order at once; nothing is bound when the list is missing.
     */
    private void bindMerchantDialogActions(final MerchantBuyDialog dialog, final MerchantSku sku, final String orderId, YMTPayApi.PayConfigResponse response) {
        if (response.data != null && response.data.pay_ordered_list != null) {
            final ArrayList<ConfigEntity> configList = response.data.pay_ordered_list;
            dialog.setConfirmClickListener(v -> {
                dialog.dismiss();
                PopupViewManager.getInstance().showPopup_1_2(BaseYMTApp.getApp().getCurrentActivity(), "可用田币不足",
                        "现在购买田币有折扣哦~\n面值越大，折扣越多！",
                        "购买田币", view -> placeOrder(sku, orderId, sku.price - tcoinBalance(configList)));
            });
            dialog.setChoosePayWayListener(v -> {
                placeOrder(sku, orderId, sku.price - tcoinBalance(configList));
                dialog.dismiss();
            });
        }
    }

    /**
     * Returns the balance of the first tcoin entry, or 0 when there is none. Example: price 1000
     * and balance 300 give a down payment of 700; with no tcoin entry it is the full 1000.
     */
    private static long tcoinBalance(List<ConfigEntity> list) {
        for (ConfigEntity config : list) {
            if (TCOIN_CHANNEL_ID.equals(config.channel_id)) {
                return config.balance;
            }
        }
        return 0;
    }
    /**
     * Confirm builds a payload for the channel selected at click time and submits it; the dialog
     * closes only on success, so the user can retry with another channel.
     */
    final void bindConfirmAndCloseActions(final MerchantBuyDialog dialog, final MerchantSku sku, final String orderId, YMTPayApi.PayConfigResponse response) {
        dialog.setConfirmButton("确认支付", v -> {
            // A second click while a submit is outstanding is refused; with no selected channel
            // the click does nothing.
            if (payInProgress) {
                ToastUtil.showToast("支付中，请稍等");
            } else if (selectedPayChannel != null) {
                payInProgress = true;

                final YMTPayLoadEntity payLoadEntity = new YMTPayLoadEntity();
                payLoadEntity.amt = sku.price;
                payLoadEntity.order_id = orderId;
                payLoadEntity.partner = sku.merchant_id;
                payLoadEntity.business_type = sku.business_type;
                payLoadEntity.collect_channel_id = selectedPayChannel.channel_id;
                payLoadEntity.pre_order_id = sku.pre_order_id;
                try {
                    payLoadEntity.trans_category = Integer.parseInt(sku.trans_category + "");
                } catch (NumberFormatException e) {
                    LocalLog.log(e, "com/ymt360/app/mass/pay/manager/MerchantBuyManager");
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(payLoadEntity.business_type)) {
                    payLoadEntity.business_type = "service_store";
                }
                payLoadEntity.pay_desk_type = 1;
                YMTPayUtil.getInstance().submitPay(payLoadEntity, (resultCode, payInfo, payResultEntity) -> {
                    // Cleared before the result is handled, so the retry popup and later clicks
                    // are not blocked.
                    payInProgress = false;
                    handlePayResult(resultCode, payInfo, payResultEntity, sku, payLoadEntity);
                    if (resultCode == YMTPayUtil.RESULT_SUCCESS) {
                        dialog.dismiss();
                    }
                });
            }
        });

        // The pay-way page opens only when there is more than one channel to choose from.
        dialog.setChoosePayWayListener(v -> {
            if (response.data != null && response.data.pay_ordered_list != null
                    && response.data.pay_ordered_list.size() > 1) {
                dialog.switchPage(2);
            }
        });
    }

    /**
     * Shared result handler for the direct and merchant flows. Success posts the weex notification
     * and a tcoin callback event, then prefers sku.auto_jump_url over the server's dialog_info
     * popup. The cancel and processing codes stay silent; any other code shows a retry popup.
     */
    private void handlePayResult(final int resultCode, String payInfo, final YMTPayResultEntity payResultEntity, final MerchantSku sku, final YMTPayLoadEntity info) {
        if (resultCode == YMTPayUtil.RESULT_SUCCESS) {

            Map<String, Object> map = new HashMap<>();
            // weexNotifyStr holds whatever the most recent entry point stored, because all calls
            // share this instance.
            map.put("weexNotifyStr", weexNotifyStr);
            map.put("order_id", sku.order_id);
            map.put("order_pay_no", payResultEntity.order_pay_no);
            RxEvents.getInstance().post("pay_succ_notify_weex", map);

            RxEvents.getInstance().post("start_do_pay_with_tcoin_callback", new Boolean(true));
            if (!TextUtils.isEmpty(sku.auto_jump_url)) {
                PluginWorkHelper.jump(sku.auto_jump_url);
            } else if (payResultEntity.dialog_info != null) {
                PopupViewManager.getInstance().showPopup_1_2(BaseYMTApp.getApp().getCurrentActivity(),
                        payResultEntity.dialog_info.title + "",
                        payResultEntity.dialog_info.tips + "",
                        payResultEntity.dialog_info.btn_txt + "", v -> {
                            // The popup button opens btn_url in a new page for "new_webview",
                            // jumps to it for "webview", and goes back otherwise.
                            if ("new_webview".equals(payResultEntity.dialog_info.jump_type)) {
                                PluginWorkHelper.open(payResultEntity.dialog_info.btn_url);
                            } else if ("webview".equals(payResultEntity.dialog_info.jump_type)) {
                                PluginWorkHelper.jump(payResultEntity.dialog_info.btn_url);
                            } else {
                                PluginWorkHelper.onPageBackPressed();
                            }
                        });
            }
        } else if (resultCode != PAY_CANCEL_CODE && resultCode != YMTPayUtil.RESULT_PROCESSING) {

            // Fixed fallback message, used unless the result carries its own non-empty msg.
            String msg = "支付遇到问题，请尝试重新支付";
            if (payResultEntity != null && !TextUtils.isEmpty(payResultEntity.msg)) {
                msg = payResultEntity.msg;
            }
            // Retry resubmits the same payload and feeds the outcome back into this method, so
            // repeated failures keep offering a retry.
            PopupViewManager.getInstance().showPopup_2(BaseYMTApp.getApp().getCurrentActivity(), "支付失败", msg, "重新支付",
                    v -> YMTPayUtil.getInstance().submitPay(info, (retryCode, retryInfo, retryResult) ->
                            handlePayResult(retryCode, retryInfo, retryResult, sku, info)),
                    "取消", v -> {
                    }, false);
        }
    }

    /**
     * 下单接口
     *
     * @param mSku        商品
     * @param orderId     订单id
     * @param downPayment 需补足的差额
     */
    private void placeOrder(final MerchantSku mSku, final String orderId, final long downPayment) {
        // Reached only from the top-up actions of both dialogs; the progress dialog is shown on
        // the current activity while the order request runs.
        DialogHelper.showProgressDialog(BaseYMTApp.getApp().getCurrentActivity());
        // The request carries the full sku price; on success the T-coin quick-buy popup opens for
        // downPayment, and an error closes the progress dialog.
        API.fetch(new com.cyrotec.app.mass.pay.api.YMTPayApi.GetPlaceOrderRequest(orderId, mSku.price, "YTN"), "/orderv3_pay/place_order/service_store",
                new MerchantBuyManager$11(this, mSku, downPayment), YmtPluginApp.getInstance().getCurrentStagPage().getMyStag());
    }

    /**
     * Uses the same default-channel rules as the merchant dialog, but its buttons can also lead to
     * manual, split and bank-card payment, and payments go through doPay, which shows loading and
     * its own result page.
     */
    private void showCommonBuyDialog(final MerchantSku mSku, final String outerSkuOrderId, YMTPayApi.PayConfigResponse mResponse, String backUrl, int back_pop, String paySucceedUrl, String originCost, String coupon_amt_str) {
        final CommonBuyDialog dialogPay = new CommonBuyDialog(BaseYMTApp.getApp().getCurrentActivity(), outerSkuOrderId, mSku.price, backUrl, back_pop, originCost, coupon_amt_str);
        if (mResponse.data != null && mResponse.data.pay_ordered_list != null) {
            final MerchantSku finalSkuTcoin = mSku;
            final YMTPayApi.PayConfigResponse.Result data = mResponse.data;
            final ArrayList<ConfigEntity> payList = data.pay_ordered_list;
            if (!TextUtils.isEmpty(mResponse.data.default_pay_way)) {
                for (ConfigEntity entity : mResponse.data.pay_ordered_list) {
                    if (mResponse.data.default_pay_way.equals(entity.channel_id)) {
                        selectedPayChannel = entity;
                        break;
                    }
                }
            } else if (mResponse.data.pay_ordered_list.size() > 0) {
                selectedPayChannel = mResponse.data.pay_ordered_list.get(0);
            }
            //支付中状态重置
            payInProgress = false;
            // After a card is added, the list is redrawn with the second argument false and the
            // current selection is bound again; unlike in the merchant dialog, the list is not
            // reordered.
            dialogPay.setBankAddListener((bankAccount, isBankCardCanUse) -> {
                dialogPay.populatePayWays(payList, false);
                if (selectedPayChannel != null) {
                    dialogPay.bindConfigEntity(selectedPayChannel);
                }
            });
            // The dialog is shown only when a default channel was found; its first listener clears
            // payInProgress, and the second pays the payload it receives on the channel selected
            // at that moment.
            if (selectedPayChannel != null) {
                dialogPay.showWithListeners(() -> payInProgress = false, payLoad -> {
                    if (selectedPayChannel != null) {
                        doPay(dialogPay, finalSkuTcoin, outerSkuOrderId, selectedPayChannel.channel_id, payLoad, paySucceedUrl);
                    }
                });
                dialogPay.bindConfigEntity(selectedPayChannel);
            }
            // The channel list is filled even when the dialog was not shown, here with the second
            // argument true, unlike the card-added refresh.
            dialogPay.populatePayWays(mResponse.data.pay_ordered_list, true);
            bindCommonConfirmAction(dialogPay, finalSkuTcoin, outerSkuOrderId, mResponse, backUrl, paySucceedUrl);
            dialogPay.setCancelButton("取消", v -> dialogPay.dismiss());
            // Selecting a channel acts at once: the manual channel only binds and stops, a split
            // supplier opens split setup, an underfunded tcoin entry switches to the top-up
            // actions, and any other channel starts payment immediately.
            dialogPay.setPayWaySelectListener(config -> {
                selectedPayChannel = config;
                dialogPay.bindConfigEntity(config);
                if (config.channel_id.equals("YMTMANUALPAY")) {
                    return;
                }
                if (config.channel_supplier.equals("SPLITPAY")) {
                    SplitInfo splitPayInfo = data.split_pay_info;
                    if (splitPayInfo != null) {
                        dialogPay.setupSplitPay(splitPayInfo, splitInfo -> applySplitPay(dialogPay, finalSkuTcoin, outerSkuOrderId, splitInfo, paySucceedUrl));
                    }
                } else if (selectedPayChannel != null && TCOIN_CHANNEL_ID.equals(selectedPayChannel.channel_id) && selectedPayChannel.balance < mSku.price) {
                    bindCommonDialogActions(dialogPay, finalSkuTcoin, outerSkuOrderId, mResponse);
                } else if (selectedPayChannel != null) {
                    payWithChannel(dialogPay, finalSkuTcoin, outerSkuOrderId, selectedPayChannel.channel_id, paySucceedUrl);
                }
            });
            // As in the merchant dialog, only the first entry is tested for insufficient tcoin
            // balance.
            if (mResponse.data.pay_ordered_list != null && !mResponse.data.pay_ordered_list.isEmpty() && TCOIN_CHANNEL_ID.equals(mResponse.data.pay_ordered_list.get(0).channel_id) && mResponse.data.pay_ordered_list.get(0).balance < mSku.price) {
                bindCommonDialogActions(dialogPay, finalSkuTcoin, outerSkuOrderId, mResponse);
            }

            // Split setup opens at once when next_phase is above 1; otherwise, if split info
            // exists and there is no coupon text, a cross back button is shown. With no split
            // info, neither happens.
            if (mResponse.data.split_pay_info != null && mResponse.data.split_pay_info.next_phase > 1) {
                dialogPay.setupSplitPay(mResponse.data.split_pay_info, splitInfo -> applySplitPay(dialogPay, finalSkuTcoin, outerSkuOrderId, splitInfo, paySucceedUrl));
            } else if (mResponse.data.split_pay_info != null && (coupon_amt_str == null || TextUtils.isEmpty(coupon_amt_str))) {//没有拆单的情况下  显示一个叉
                dialogPay.showCrossBackButton();
            }
        }
    }

    /**
     * Top-up actions for the common dialog; unlike the merchant version, the list is read when the
     * button is clicked, and choose-pay-way dismisses the dialog only when the response has data.
     */
    private void bindCommonDialogActions(final CommonBuyDialog dialog, final MerchantSku sku, final String orderId, YMTPayApi.PayConfigResponse response) {
        dialog.setConfirmClickListener(v -> {
            dialog.dismiss();
            PopupViewManager.getInstance().showPopup_1_2(BaseYMTApp.getApp().getCurrentActivity(), "可用田币不足",
                    "现在购买田币有折扣哦~\n面值越大，折扣越多！",
                    "购买田币", view -> {
                        if (response.data != null && response.data.pay_ordered_list != null) {
                            // The top-up amount uses the tcoin entry's balance from the list.
                            placeOrder(sku, orderId, sku.price - tcoinBalance(response.data.pay_ordered_list));
                        }
                    });
        });

        dialog.setChoosePayWayListener(v -> {
            if (response.data != null) {
                if (response.data.pay_ordered_list != null) {
                    placeOrder(sku, orderId, sku.price - tcoinBalance(response.data.pay_ordered_list));
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Confirm repeats the select listener's branching for the current selection; the manual
     * channel does nothing here, and an underfunded tcoin selection only rebinds the buttons, so
     * the next click shows the top-up popup.
     */
    private void bindCommonConfirmAction(final CommonBuyDialog dialog, final MerchantSku sku, final String orderId, YMTPayApi.PayConfigResponse response, String backUrl, String paySucceedUrl) {
        dialog.setConfirmButton("确认支付", v -> {
            if (selectedPayChannel != null) {
                if (selectedPayChannel.channel_id.equals("YMTMANUALPAY")) {
                    return;
                }
                if (selectedPayChannel.channel_supplier.equals("SPLITPAY")) {
                    if (response.data != null) {
                        SplitInfo splitPayInfo = response.data.split_pay_info;
                        if (splitPayInfo != null) {
                            dialog.setupSplitPay(splitPayInfo, splitInfo -> applySplitPay(dialog, sku, orderId, splitInfo, paySucceedUrl));
                        }
                    }
                } else if (TCOIN_CHANNEL_ID.equals(selectedPayChannel.channel_id) && selectedPayChannel.balance < sku.price) {
                    bindCommonDialogActions(dialog, sku, orderId, response);
                } else {
                    payWithChannel(dialog, sku, orderId, selectedPayChannel.channel_id, paySucceedUrl);
                }
            }
        });

        // Moves to step 2 only when more than one channel is available.
        dialog.setChoosePayWayListener(v -> {
            if (response != null && response.data != null && response.data.pay_ordered_list != null
                    && response.data.pay_ordered_list.size() > 1) {
                dialog.setStep(2);
            }
        });
    }

    /**
     * Replaces the sku price with the split's current price, narrowed to int, marks the sku as
     * split, then pays on the split's channel; the shared sku keeps these changes for any later
     * payment.
     */
    private void applySplitPay(final CommonBuyDialog dialog, final MerchantSku sku, final String orderId, SplitInfo splitInfo, String paySucceedUrl) {
        sku.price = (int) splitInfo.cur_price;
        sku.is_split_pay = 1;
        payWithChannel(dialog, sku, orderId, splitInfo.split_payway, paySucceedUrl);
    }

    /**
     * Pays with no extra payload, so doPay fills only the fields taken from the sku and the
     * channel.
     */
    private void payWithChannel(final CommonBuyDialog dialog, final MerchantSku sku, final String orderId, String splitPayway, String paySucceedUrl) {
        doPay(dialog, sku, orderId, splitPayway, null, paySucceedUrl);
    }

    /**
     * Builds and submits the payload behind the payInProgress guard and shows loading until the
     * callback runs. A caller-supplied payload adds real name, remittance picture and bank card
     * id, and its bankcard_id replaces the one read from the dialog.
     */
    private void doPay(final CommonBuyDialog dialog, final MerchantSku sku, final String orderId, String collectChannelId, final YMTPayLoadEntity entity, final String paySucceedUrl) {
        if (payInProgress) {
            ToastUtil.showToast("支付中，请稍等");
        } else {

            payInProgress = true;
            dialog.showLoading();

            final YMTPayLoadEntity payLoadEntity = new YMTPayLoadEntity();
            payLoadEntity.amt = sku.price;
            payLoadEntity.order_id = orderId;
            payLoadEntity.partner = sku.merchant_id;
            payLoadEntity.business_type = sku.business_type;
            payLoadEntity.collect_channel_id = collectChannelId;
            payLoadEntity.pre_order_id = sku.pre_order_id;
            payLoadEntity.is_split_pay = sku.is_split_pay;
            // Only the bank-card channel takes the card id from the dialog.
            if ("LIANLIANQUICKPAY".equals(collectChannelId)) {
                payLoadEntity.bankcard_id = dialog.getBankcardId();
            }
            try {
                payLoadEntity.trans_category = Integer.parseInt(sku.trans_category + "");
            } catch (NumberFormatException e) {
                LocalLog.log(e, "com/ymt360/app/mass/pay/manager/MerchantBuyManager");
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(payLoadEntity.business_type)) {
                payLoadEntity.business_type = "service_store";
            }
            payLoadEntity.pay_desk_type = 1;
            if (entity != null) {
                payLoadEntity.payor_realname = entity.payor_realname;
                payLoadEntity.remittance_pic = entity.remittance_pic;
                payLoadEntity.bankcard_id = entity.bankcard_id;
            }
            // Callback order: hide loading and clear the flag, notify weex on success, then
            // navigate. A server redirect_url wins for any result code; a success with
            // paySucceedUrl goes there; otherwise the result page is built.
            final YMTPayUtil.PayCallBackListener callBack = (resultCode, payInfo, payResultEntity) -> {
                dialog.hideLoading();
                payInProgress = false;
                if (resultCode == YMTPayUtil.RESULT_SUCCESS) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("weexNotifyStr", weexNotifyStr);
                    map.put("order_id", payLoadEntity.order_id);
                    map.put("order_pay_no", payResultEntity.order_pay_no);
                    RxEvents.getInstance().post("pay_succ_notify_weex", map);
                }
                if (payResultEntity != null && !TextUtils.isEmpty(payResultEntity.redirect_url)) {
                    ToastUtil.showSuccessToast("支付完成");
                    PluginWorkHelper.jump(payResultEntity.redirect_url);
                } else if (resultCode == YMTPayUtil.RESULT_SUCCESS && !TextUtils.isEmpty(paySucceedUrl)) {
                    PluginWorkHelper.jump(paySucceedUrl);
                } else {
                    int orderStatus;
                    String tips = payInfo;
                    // Status for the result page: 1 for success with the server's tips, 2 for
                    // processing with payInfo kept as tips, 3 for failure with a fixed hint. A
                    // cancel skips the page and just dismisses the dialog.
                    if (resultCode == YMTPayUtil.RESULT_SUCCESS) {
                        orderStatus = 1;
                        tips = payResultEntity.tips;
                    } else if (resultCode == YMTPayUtil.RESULT_PROCESSING) {
                        orderStatus = 2;
                    } else {
                        if (resultCode == PAY_CANCEL_CODE) {
                            dialog.dismiss();
                            return;
                        }
                        tips = "您可以尝试其他方式完成支付";
                        orderStatus = 3;
                    }
                    List<YMTPayResultEntity.BtnActionEntity> btnActions = new ArrayList<>();
                    // The server's buttons are used when it sends at least two; otherwise two
                    // defaults are built: order detail for this order, plus a second button chosen
                    // by the parity of the user id.
                    if (payResultEntity != null && payResultEntity.btn_actions != null && payResultEntity.btn_actions.size() >= 2) {
                        btnActions = payResultEntity.btn_actions;
                    } else {
                        YMTPayResultEntity.BtnActionEntity secondaryAction = new YMTPayResultEntity.BtnActionEntity();
                        YMTPayResultEntity.BtnActionEntity detailAction = new YMTPayResultEntity.BtnActionEntity();
                        detailAction.title = "订单详情";
                        detailAction.redirect_url = "ymtpage://com.cyrotec.app.mass/weex?page_name=order_detail&order_id=" + orderId;
                        // An even uid gets the order list and an odd uid the home page; for
                        // example uid 1234 goes to the order list, and a negative odd uid gives
                        // remainder -1, so it also gets the home page.
                        if (UserInfoManager.getInstance().getUid() % 2L == 0L) {
                            secondaryAction.title = "订单列表";
                            secondaryAction.redirect_url = "ymtpage://com.cyrotec.app.mass/weex?page_name=order_list&user_type=7";
                        } else {
                            secondaryAction.title = "跳到首页";
                            secondaryAction.redirect_url = "ymtpage://com.cyrotec.app.mass/main_page";
                        }
                        btnActions.add(secondaryAction);
                        btnActions.add(detailAction);
                    }
                    // Text fields are joined with "", so null values become the text "null"; amt
                    // and trans_category keep their own types in the JSON.
                    HashMap<String, Object> orderItem = new HashMap<>();
                    orderItem.put("order_name", "" + payLoadEntity.order_name);
                    orderItem.put("order_id", "" + orderId);
                    orderItem.put("amt", payLoadEntity.amt);
                    orderItem.put("partner", "" + payLoadEntity.partner);
                    orderItem.put("trans_category", payLoadEntity.trans_category);
                    orderItem.put("order_info", "" + payLoadEntity.order_info);
                    orderItem.put("business_type", "" + payLoadEntity.business_type);
                    try {
                        // The JSON for the buttons and the order item is URL-encoded twice, so for
                        // example '{' becomes %7B and then %257B in the page link.
                        PluginWorkHelper.jump(new StringBuilder()
                                .append("ymtpage://com.cyrotec.app.mass/weex?page_name=pay_result&order_status=").append(orderStatus)
                                .append("&tips=").append(TextUtils.isEmpty(tips) ? "" : tips).append("&btn_actions=")
                                .append(URLEncoder.encode(URLEncoder.encode(JsonHelper.toJson(btnActions), "utf-8"), "utf-8"))
                                .append("&order_item=")
                                .append(URLEncoder.encode(URLEncoder.encode(JsonHelper.toJson(orderItem), "utf-8"), "utf-8")).toString());
                    } catch (UnsupportedEncodingException e) {
                        // Java platforms must support UTF-8, so this catch exists only for the
                        // checked exception; if it ever ran, no navigation would happen.
                        LocalLog.log(e, "com/ymt360/app/mass/pay/manager/MerchantBuyManager");
                        e.printStackTrace();
                    }
                }
            };
            YMTPayUtil.getInstance().submitPay(payLoadEntity, callBack);
        }
    }


    /**
     * Callback for a newly added bank account, with a flag for whether the card can be used; the
     * lambdas given to setOnBankAddListener and setBankAddListener take these same two arguments.
     */
    public interface onBankAddListener{
        void onBankAdded(MyReceivingBankAccountEntity bankAccount, boolean isBankCardCanUse);
    }
}
