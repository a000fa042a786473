/*
 * Receives the YMTPayLoadEntity that CommonBuyDialog delivers through its OtherCompleteListener
 * and passes it to MerchantBuyManager.handleOtherComplete, after the manager, dialog, SKU, two
 * texts and result callback captured in create. The captured values are final, so every call on
 * one instance shares them and only the payload changes. No click tracking or throttling happens
 * here, so each callback reaches the handler.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.manager;

import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.sdk.pay.dialog.CommonBuyDialog;
import com.cyrotec.app.sdk.pay.interfaces.PayResultCallBack;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayLoadEntity;

final class MerchantBuyManager$$Lambda$3 implements CommonBuyDialog.OtherCompleteListener {
    private final MerchantBuyManager merchantBuyManager;
    private final CommonBuyDialog commonBuyDialog;
    private final MerchantSku merchantSku;
    private final String firstText;
    private final String secondText;
    private final PayResultCallBack payResultCallBack;

    private MerchantBuyManager$$Lambda$3(MerchantBuyManager merchantBuyManager, CommonBuyDialog commonBuyDialog, MerchantSku merchantSku, String firstText, String secondText, PayResultCallBack payResultCallBack) {
        this.merchantBuyManager = merchantBuyManager;
        this.commonBuyDialog = commonBuyDialog;
        this.merchantSku = merchantSku;
        this.firstText = firstText;
        this.secondText = secondText;
        this.payResultCallBack = payResultCallBack;
    }

    /**
     * The private constructor makes this the only entry point; arguments are stored as given, with
     * no null checks.
     */
    public static CommonBuyDialog.OtherCompleteListener create(MerchantBuyManager merchantBuyManager, CommonBuyDialog commonBuyDialog, MerchantSku merchantSku, String firstText, String secondText, PayResultCallBack payResultCallBack) {
        return new MerchantBuyManager$$Lambda$3(merchantBuyManager, commonBuyDialog, merchantSku, firstText, secondText, payResultCallBack);
    }

    @Override
    public void onOtherComplete(YMTPayLoadEntity payLoadEntity) {
        MerchantBuyManager.handleOtherComplete(this.merchantBuyManager, this.commonBuyDialog, this.merchantSku, this.firstText, this.secondText, this.payResultCallBack, payLoadEntity);
    }
}
