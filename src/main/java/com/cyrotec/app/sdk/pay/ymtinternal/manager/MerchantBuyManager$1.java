/*
 * Handles the reply to a receiving-bank-account lookup for a pending payment. It picks the first
 * account whose flags equal 3, writes that account's bank card id into the captured pay load, and
 * starts payment through YMTPayUtil with a MyPayResultCallBack that wraps the caller's callback.
 * Every other outcome reports code 1003 with the no-card message to the caller and shows the same
 * message as a toast: a failed or empty response, or no account with flags 3.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.manager;

import com.cyrotec.app.internet.api.DataResponse;
import com.cyrotec.app.internet.api.IAPICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.sdk.pay.interfaces.PayResultCallBack;
import com.cyrotec.app.sdk.pay.ymtinternal.api.PaymentApi;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.MyReceivingBankAccountEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.TcoinPayEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayLoadEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayResultEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.util.YMTPayUtil;
import com.cyrotec.app.util.ToastUtil;

class MerchantBuyManager$1 implements IAPICallback {
    final MerchantBuyManager merchantBuyManager;
    final PayResultCallBack payResultCallBack;
    /**
     * Changed in place: bankcard_id is overwritten before the object is passed to startPay, so the
     * caller's own reference sees the chosen card.
     */
    final YMTPayLoadEntity payLoadEntity;
    final TcoinPayEntity tcoinPayEntity;

    MerchantBuyManager$1(MerchantBuyManager merchantBuyManager, PayResultCallBack payResultCallBack, YMTPayLoadEntity yMTPayLoadEntity, TcoinPayEntity tcoinPayEntity) {
        this.merchantBuyManager = merchantBuyManager;
        this.payResultCallBack = payResultCallBack;
        this.payLoadEntity = yMTPayLoadEntity;
        this.tcoinPayEntity = tcoinPayEntity;
    }

    /**
     * Intermediate responses are ignored; all handling happens in completedResponse.
     */
    public void receivedResponse(IAPIRequest iAPIRequest, DataResponse dataResponse) {
    }

    /**
     * Only a GetReceivingBankAccountRequest response is handled; any other request type leaves
     * the pay result callback uncalled, and a null or failed response reports no usable card.
     */
    public void completedResponse(IAPIRequest iAPIRequest, DataResponse dataResponse) {
        if (iAPIRequest instanceof PaymentApi.GetReceivingBankAccountRequest) {
            // Failure results carry fresh, empty result and load entities rather than the captured
            // pay load.
            if (dataResponse == null || !dataResponse.success || dataResponse.responseData == null) {
                this.payResultCallBack.onPayResult(1003, "无可用银行卡", new YMTPayResultEntity(), new YMTPayLoadEntity());
                ToastUtil.showMessage("无可用银行卡");
                return;
            }
            PaymentApi.GetReceivingBankAccountResponse getReceivingBankAccountResponse = (PaymentApi.GetReceivingBankAccountResponse) dataResponse.responseData;
            // An empty account list is treated the same as a failed request.
            if (getReceivingBankAccountResponse == null || getReceivingBankAccountResponse.payload == null || getReceivingBankAccountResponse.payload.result == null || getReceivingBankAccountResponse.payload.result.size() == 0) {
                this.payResultCallBack.onPayResult(1003, "无可用银行卡", new YMTPayResultEntity(), new YMTPayLoadEntity());
                ToastUtil.showMessage("无可用银行卡");
                return;
            }
            // Accounts are scanned in response order and the first match wins; for example, flags
            // of [1, 3, 3] select the second account.
            for (MyReceivingBankAccountEntity myReceivingBankAccountEntity : getReceivingBankAccountResponse.payload.result) {
                if (myReceivingBankAccountEntity.getFlags() == 3) {
                    this.payLoadEntity.bankcard_id = myReceivingBankAccountEntity.getBankcard_id();
                    // The result callback is built on the static MerchantBuyManager.instance, not
                    // on the captured manager field.
                    YMTPayUtil.getInstance().startPay(this.payLoadEntity, new MerchantBuyManager.MyPayResultCallBack(MerchantBuyManager.instance, this.tcoinPayEntity.merchantSku, this.payLoadEntity, this.payResultCallBack));
                    return;
                }
            }
            // Reached only when the list is non-empty but no account has flags 3.
            this.payResultCallBack.onPayResult(1003, "无可用银行卡", new YMTPayResultEntity(), new YMTPayLoadEntity());
            ToastUtil.showMessage("无可用银行卡");
        }
    }
}
