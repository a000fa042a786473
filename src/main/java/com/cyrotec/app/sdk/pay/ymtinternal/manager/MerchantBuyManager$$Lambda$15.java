/*
 * Holds the manager, buy dialog, SKU, two texts and result callback, and forwards them to
 * MerchantBuyManager.handleSplitComplete with each SplitInfo that CommonBuyDialog reports. It has
 * the same fields and factory as the listeners routing to handleSplitCompleteForBuyPanel and
 * handleSplitCompleteForPayWay. Only the target method differs, so the choice of create call fixes
 * where a split goes.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.manager;

import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.plugin.common.entity.SplitInfo;
import com.cyrotec.app.sdk.pay.dialog.CommonBuyDialog;
import com.cyrotec.app.sdk.pay.interfaces.PayResultCallBack;

final class MerchantBuyManager$$Lambda$15 implements CommonBuyDialog.OnCompleteListener {
    /**
     * All six captured fields are final and set once by the constructor, and no method changes
     * them, so one instance serves only the dialog and SKU it was created with.
     */
    private final MerchantBuyManager merchantBuyManager;
    private final CommonBuyDialog commonBuyDialog;
    private final MerchantSku merchantSku;
    private final String firstText;
    private final String secondText;
    private final PayResultCallBack payResultCallBack;

    private MerchantBuyManager$$Lambda$15(MerchantBuyManager merchantBuyManager, CommonBuyDialog commonBuyDialog, MerchantSku merchantSku, String firstText, String secondText, PayResultCallBack payResultCallBack) {
        this.merchantBuyManager = merchantBuyManager;
        this.commonBuyDialog = commonBuyDialog;
        this.merchantSku = merchantSku;
        this.firstText = firstText;
        this.secondText = secondText;
        this.payResultCallBack = payResultCallBack;
    }

    public static CommonBuyDialog.OnCompleteListener create(MerchantBuyManager merchantBuyManager, CommonBuyDialog commonBuyDialog, MerchantSku merchantSku, String firstText, String secondText, PayResultCallBack payResultCallBack) {
        return new MerchantBuyManager$$Lambda$15(merchantBuyManager, commonBuyDialog, merchantSku, firstText, secondText, payResultCallBack);
    }

    @Override
    public void onSplitComplete(SplitInfo splitInfo) {
        MerchantBuyManager.handleSplitComplete(this.merchantBuyManager, this.commonBuyDialog, this.merchantSku, this.firstText, this.secondText, this.payResultCallBack, splitInfo);
    }
}
