/*
 * Handles the confirm-pay click in the buy dialog. It builds a fresh YMTPayLoadEntity on the
 * manager from the sku, the order id and the pay way stored in selectedConfig, then starts payment
 * through YMTPayUtil with a MyPayResultCallBack. For the LIANLIANQUICKPAY channel a bank card id
 * is needed: the dialog's selection is used when positive. Otherwise the receiving bank accounts
 * are fetched and the first with flags 3 is used, or code 1003 is reported. The dialog is
 * dismissed once the payment or the fetch has been started.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.manager;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.DataResponse;
import com.cyrotec.app.internet.api.IAPICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.mass.YMTSupportApp;
import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.sdk.pay.dialog.MerchantBuyDialog;
import com.cyrotec.app.sdk.pay.interfaces.PayResultCallBack;
import com.cyrotec.app.sdk.pay.ymtinternal.api.PaymentApi;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.MyReceivingBankAccountEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayLoadEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayResultEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.util.YMTPayUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

class MerchantBuyManager$6 implements View.OnClickListener {
    final MerchantBuyManager merchantBuyManager;
    final MerchantSku merchantSku;
    final String orderId;
    final MerchantBuyDialog merchantBuyDialog;
    final PayResultCallBack payResultCallBack;

    MerchantBuyManager$6(MerchantBuyManager merchantBuyManager, MerchantSku merchantSku, String str, MerchantBuyDialog merchantBuyDialog, PayResultCallBack payResultCallBack) {
        this.merchantBuyManager = merchantBuyManager;
        this.merchantSku = merchantSku;
        this.orderId = str;
        this.merchantBuyDialog = merchantBuyDialog;
        this.payResultCallBack = payResultCallBack;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/cyrotec/app/sdk/pay/ymtinternal/manager/MerchantBuyManager$6");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // A new entity replaces any earlier one, so each confirm click starts from fresh fields;
        // the fetch callback below reads the entity through this manager field when the reply
        // arrives, not through a copy taken now.
        this.merchantBuyManager.payLoadEntity = new YMTPayLoadEntity();
        this.merchantBuyManager.payLoadEntity.amt = this.merchantSku.price;
        this.merchantBuyManager.payLoadEntity.order_id = this.orderId;
        this.merchantBuyManager.payLoadEntity.partner = this.merchantSku.merchant_id;
        this.merchantBuyManager.payLoadEntity.business_type = this.merchantSku.business_type;
        // Requires selectedConfig to have been set by a pay-way selection; its channel_id also
        // decides the branch below.
        this.merchantBuyManager.payLoadEntity.collect_channel_id = this.merchantBuyManager.selectedConfig.channel_id;
        this.merchantBuyManager.payLoadEntity.pre_order_id = this.merchantSku.pre_order_id;
        // trans_category is held as text on the sku; a non-numeric value such as "abc" is logged,
        // the field is not assigned, and payment continues.
        try {
            this.merchantBuyManager.payLoadEntity.trans_category = Integer.parseInt(this.merchantSku.trans_category);
        } catch (NumberFormatException e) {
            LocalLog.log(e, "com/cyrotec/app/sdk/pay/ymtinternal/manager/MerchantBuyManager$6");
            e.printStackTrace();
        }
        // Business type falls back to service_store when the sku gives null or an empty string.
        if (TextUtils.isEmpty(this.merchantBuyManager.payLoadEntity.business_type)) {
            this.merchantBuyManager.payLoadEntity.business_type = "service_store";
        }
        this.merchantBuyManager.payLoadEntity.pay_desk_type = 1;
        if ("LIANLIANQUICKPAY".equals(this.merchantBuyManager.selectedConfig.channel_id)) {
            // A bank card id of 0 or below counts as no selection; for example, -1 triggers the
            // account lookup instead.
            if (this.merchantBuyDialog.getSelectedBankcardId() > 0) {
                this.merchantBuyManager.payLoadEntity.bankcard_id = this.merchantBuyDialog.getSelectedBankcardId();
                YMTPayUtil.getInstance().startPay(this.merchantBuyManager.payLoadEntity, new MerchantBuyManager.MyPayResultCallBack(MerchantBuyManager.instance, this.merchantSku, this.merchantBuyManager.payLoadEntity, this.payResultCallBack));
            } else {
                // The fetch is tied to the app's current page tag, and the dialog is dismissed
                // below without waiting for its reply.
                API.fetch(new PaymentApi.GetReceivingBankAccountRequest(), new IAPICallback() {
                    public void receivedResponse(IAPIRequest iAPIRequest, DataResponse dataResponse) {
                    }

                    public void completedResponse(IAPIRequest iAPIRequest, DataResponse dataResponse) {
                        // A failed or mismatched response reports 1003 to the caller, as when no
                        // card is found.
                        if ((iAPIRequest instanceof PaymentApi.GetReceivingBankAccountRequest) && dataResponse != null && dataResponse.success && dataResponse.responseData != null) {
                            // The cast assumes a reply to this request type carries a
                            // GetReceivingBankAccountResponse.
                            PaymentApi.GetReceivingBankAccountResponse getReceivingBankAccountResponse = (PaymentApi.GetReceivingBankAccountResponse) dataResponse.responseData;
                            if (getReceivingBankAccountResponse == null || getReceivingBankAccountResponse.payload == null || getReceivingBankAccountResponse.payload.result == null || getReceivingBankAccountResponse.payload.result.size() == 0) {
                                MerchantBuyManager$6.this.payResultCallBack.onPayResult(1003, "无可用银行卡", new YMTPayResultEntity(), new YMTPayLoadEntity());
                                ToastUtil.showMessage("无可用银行卡");
                                return;
                            }
                            // Same selection rule as MerchantBuyManager$1: the first account in
                            // list order with flags 3 wins; for example, flags [2, 3] pick the
                            // second card.
                            for (MyReceivingBankAccountEntity myReceivingBankAccountEntity : getReceivingBankAccountResponse.payload.result) {
                                if (myReceivingBankAccountEntity.getFlags() == 3) {
                                    MerchantBuyManager$6.this.merchantBuyManager.payLoadEntity.bankcard_id = myReceivingBankAccountEntity.getBankcard_id();
                                    YMTPayUtil.getInstance().startPay(MerchantBuyManager$6.this.merchantBuyManager.payLoadEntity, new MerchantBuyManager.MyPayResultCallBack(MerchantBuyManager.instance, MerchantBuyManager$6.this.merchantSku, MerchantBuyManager$6.this.merchantBuyManager.payLoadEntity, MerchantBuyManager$6.this.payResultCallBack));
                                    return;
                                }
                            }
                            // Reached when accounts exist but none has flags 3.
                            MerchantBuyManager$6.this.payResultCallBack.onPayResult(1003, "无可用银行卡", new YMTPayResultEntity(), new YMTPayLoadEntity());
                            ToastUtil.showMessage("无可用银行卡");
                        } else {
                            MerchantBuyManager$6.this.payResultCallBack.onPayResult(1003, "无可用银行卡", new YMTPayResultEntity(), new YMTPayLoadEntity());
                            ToastUtil.showMessage("无可用银行卡");
                        }
                    }
                }, YMTSupportApp.getApp().getCurrentPageTag());
            }
        } else {
            // Every other channel starts payment at once, without a bank card id.
            YMTPayUtil.getInstance().startPay(this.merchantBuyManager.payLoadEntity, new MerchantBuyManager.MyPayResultCallBack(MerchantBuyManager.instance, this.merchantSku, this.merchantBuyManager.payLoadEntity, this.payResultCallBack));
        }
        // Runs on all three branches, including right after the account lookup is started.
        this.merchantBuyDialog.dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }
}
