/*
 * Handles the reply to a receiving-bank-account request for a merchant purchase, picking the card
 * to charge and starting payment through YMTPayUtil. The constructor captures the manager, whose
 * payLoadEntity, weexNotifyStr and paying flag are shared state, plus the caller's result callback
 * and the payment dialog. Only completedResponse does anything, and every branch ends by reporting
 * to back.onPayResult.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.manager;

import com.cyrotec.app.internet.api.DataResponse;
import com.cyrotec.app.internet.api.IAPICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.sdk.pay.dialog.CommonBuyDialog;
import com.cyrotec.app.sdk.pay.interfaces.PayResultCallBack;
import com.cyrotec.app.sdk.pay.ymtinternal.api.PaymentApi;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.MyReceivingBankAccountEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayLoadEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayResultEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.util.YMTPayUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

class BankCardPayCallback implements IAPICallback {
    /**
     * Shared with the payment flow: this class writes payLoadEntity.bankcard_id and clears paying.
     */
    final MerchantBuyManager manager;
    final PayResultCallBack back;
    final CommonBuyDialog dialog;

    BankCardPayCallback(MerchantBuyManager manager, PayResultCallBack back, CommonBuyDialog dialog) {
        this.manager = manager;
        this.back = back;
        this.dialog = dialog;
    }

    @Override
    public void receivedResponse(IAPIRequest API, DataResponse entity) {

    }

    @Override
    public void completedResponse(IAPIRequest API, DataResponse entity) {
        // Responses to any other request type are ignored.
        if (API instanceof PaymentApi.GetReceivingBankAccountRequest) {
            if (entity != null && entity.success && entity.responseData != null) {
                PaymentApi.GetReceivingBankAccountResponse info = (PaymentApi.GetReceivingBankAccountResponse) entity.responseData;
                // A missing or empty account list fails with code 1003 and a toast before any
                // payment starts.
                if (info == null || info.payload == null || info.payload.result == null || info.payload.result.size() == 0) {
                    back.onPayResult(1003, "无可用银行卡", new YMTPayResultEntity(), new YMTPayLoadEntity());
                    ToastUtil.show("无可用银行卡");
                    return;
                }
                // Pay with the first account flagged FLAG_LAST_ACCOUNT
                for (MyReceivingBankAccountEntity itemEntity : info.payload.result) {
                    if (itemEntity.getFlags() == ReceivingBankAccountManager.FLAG_LAST_ACCOUNT) {
                        // The chosen card goes into the manager's shared payload, so the object
                        // sent to startPay is the same one later handed back to the caller.
                        manager.payLoadEntity.bankcard_id = itemEntity.getBankcard_id();
                        YMTPayUtil.getInstance().startPay(manager.payLoadEntity, new YMTPayUtil.PayCallBackListener() {
                            @Override
                            public void onPayResult(int errorCode, String errorDesc, YMTPayResultEntity entity) {
                                // Every payment outcome first clears loading, closes the dialog
                                // without navigation and resets paying.
                                dialog.hideLoading();
                                dialog.dismissWithoutJump();
                                manager.paying = false;
                                // Success also broadcasts pay_succ_notify_weex with the notify
                                // string, order id and the order_pay_no from the result.
                                if (errorCode == YMTPayUtil.RESULT_SUCCESS) {
                                    Map<String, Object> weexMap = new HashMap<>();
                                    weexMap.put("weexNotifyStr", manager.weexNotifyStr);
                                    weexMap.put("order_id", manager.payLoadEntity.order_id);
                                    weexMap.put("order_pay_no", entity.order_pay_no);
                                    RxEvents.getInstance().post("pay_succ_notify_weex", weexMap);
                                }

                                // Code 3 additionally closes the dialog through plain dismiss.
                                if (errorCode == 3) {
                                    dialog.dismiss();
                                }

                                // Unlike the failure branches, the caller gets the manager's real
                                // payload rather than fresh empty entities.
                                back.onPayResult(errorCode, errorDesc, entity, manager.payLoadEntity);
                            }
                        });
                        // Stops the loop so only one payment starts even when several accounts
                        // carry the flag.
                        return;
                    }
                }

                // Reached when no account carries the flag; reported like an empty list.
                back.onPayResult(1003, "无可用银行卡", new YMTPayResultEntity(), new YMTPayLoadEntity());
                ToastUtil.show("无可用银行卡");
            } else {
                // A failed or dataless response clears loading and paying but shows no toast.
                dialog.hideLoading();
                manager.paying = false;
                back.onPayResult(1003, "无可用银行卡", new YMTPayResultEntity(), new YMTPayLoadEntity());
            }
        }
    }
}
