/*
 * Implements MerchantBuyManager.onBankAddListener by forwarding each added
 * MyReceivingBankAccountEntity and its boolean flag to MerchantBuyManager.handleBankAdded,
 * together with the manager, buy dialog and pay configuration fixed at creation. Nothing is
 * checked or transformed on the way.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.manager;

import com.cyrotec.app.sdk.pay.dialog.CommonBuyDialog;
import com.cyrotec.app.sdk.pay.ymtinternal.api.YMTPayApi;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.MyReceivingBankAccountEntity;

final class MerchantBuyManager$$Lambda$4 implements MerchantBuyManager.onBankAddListener {
    private final MerchantBuyManager merchantBuyManager;
    private final CommonBuyDialog commonBuyDialog;
    private final YMTPayApi.PayConfigResponse payConfigResponse;

    private MerchantBuyManager$$Lambda$4(MerchantBuyManager merchantBuyManager, CommonBuyDialog commonBuyDialog, YMTPayApi.PayConfigResponse payConfigResponse) {
        this.merchantBuyManager = merchantBuyManager;
        this.commonBuyDialog = commonBuyDialog;
        this.payConfigResponse = payConfigResponse;
    }

    public static MerchantBuyManager.onBankAddListener create(MerchantBuyManager merchantBuyManager, CommonBuyDialog commonBuyDialog, YMTPayApi.PayConfigResponse payConfigResponse) {
        return new MerchantBuyManager$$Lambda$4(merchantBuyManager, commonBuyDialog, payConfigResponse);
    }

    @Override
    public void onBankAdded(MyReceivingBankAccountEntity myReceivingBankAccountEntity, boolean flag) {
        // The flag passes through as given; how it is read is left to handleBankAdded.
        MerchantBuyManager.handleBankAdded(this.merchantBuyManager, this.commonBuyDialog, this.payConfigResponse, myReceivingBankAccountEntity, flag);
    }
}
