/*
 * Split-completion listener for the buy panel flow. It keeps the manager, dialog, SKU, two texts
 * and result callback, and when CommonBuyDialog reports a finished split it passes them with the
 * SplitInfo to MerchantBuyManager.handleSplitCompleteForBuyPanel. Listeners of the same shape
 * route to handleSplitComplete and handleSplitCompleteForPayWay instead, so the choice of create
 * call decides which handler a split reaches.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.manager;

import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.plugin.common.entity.SplitInfo;
import com.cyrotec.app.sdk.pay.dialog.CommonBuyDialog;
import com.cyrotec.app.sdk.pay.interfaces.PayResultCallBack;

final class MerchantBuyManager$$Lambda$13 implements CommonBuyDialog.OnCompleteListener {
    private final MerchantBuyManager merchantBuyManager;
    private final CommonBuyDialog commonBuyDialog;
    private final MerchantSku merchantSku;
    private final String firstText;
    private final String secondText;
    private final PayResultCallBack payResultCallBack;

    private MerchantBuyManager$$Lambda$13(MerchantBuyManager merchantBuyManager, CommonBuyDialog commonBuyDialog, MerchantSku merchantSku, String firstText, String secondText, PayResultCallBack payResultCallBack) {
        this.merchantBuyManager = merchantBuyManager;
        this.commonBuyDialog = commonBuyDialog;
        this.merchantSku = merchantSku;
        this.firstText = firstText;
        this.secondText = secondText;
        this.payResultCallBack = payResultCallBack;
    }

    /**
     * Returns the instance as CommonBuyDialog.OnCompleteListener; the private constructor leaves
     * this factory as the only way to build one.
     */
    public static CommonBuyDialog.OnCompleteListener create(MerchantBuyManager merchantBuyManager, CommonBuyDialog commonBuyDialog, MerchantSku merchantSku, String firstText, String secondText, PayResultCallBack payResultCallBack) {
        return new MerchantBuyManager$$Lambda$13(merchantBuyManager, commonBuyDialog, merchantSku, firstText, secondText, payResultCallBack);
    }

    @Override
    public void onSplitComplete(SplitInfo splitInfo) {
        // The SplitInfo is the only value that changes between calls; the other six are the ones
        // given to create.
        MerchantBuyManager.handleSplitCompleteForBuyPanel(this.merchantBuyManager, this.commonBuyDialog, this.merchantSku, this.firstText, this.secondText, this.payResultCallBack, splitInfo);
    }
}
