/*
 * Split-completion listener for the pay-method flow. It stores the manager, dialog, SKU, two texts
 * and result callback, and passes them with each reported SplitInfo to
 * MerchantBuyManager.handleSplitCompleteForPayWay. It has the same shape as the listeners routing
 * to handleSplitComplete and handleSplitCompleteForBuyPanel, so the create call chosen decides
 * which handler receives the split.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.manager;

import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.plugin.common.entity.SplitInfo;
import com.cyrotec.app.sdk.pay.dialog.CommonBuyDialog;
import com.cyrotec.app.sdk.pay.interfaces.PayResultCallBack;

final class MerchantBuyManager$$Lambda$7 implements CommonBuyDialog.OnCompleteListener {
    private final MerchantBuyManager merchantBuyManager;
    private final CommonBuyDialog commonBuyDialog;
    private final MerchantSku merchantSku;
    private final String firstText;
    private final String secondText;
    private final PayResultCallBack payResultCallBack;

    private MerchantBuyManager$$Lambda$7(MerchantBuyManager merchantBuyManager, CommonBuyDialog commonBuyDialog, MerchantSku merchantSku, String firstText, String secondText, PayResultCallBack payResultCallBack) {
        this.merchantBuyManager = merchantBuyManager;
        this.commonBuyDialog = commonBuyDialog;
        this.merchantSku = merchantSku;
        this.firstText = firstText;
        this.secondText = secondText;
        this.payResultCallBack = payResultCallBack;
    }

    /**
     * Arguments are stored unchecked, so null values reach the handler on each split.
     */
    public static CommonBuyDialog.OnCompleteListener create(MerchantBuyManager merchantBuyManager, CommonBuyDialog commonBuyDialog, MerchantSku merchantSku, String firstText, String secondText, PayResultCallBack payResultCallBack) {
        return new MerchantBuyManager$$Lambda$7(merchantBuyManager, commonBuyDialog, merchantSku, firstText, secondText, payResultCallBack);
    }

    @Override
    public void onSplitComplete(SplitInfo splitInfo) {
        // No pay configuration is held, so the handler receives only the SplitInfo and the six
        // captured values.
        MerchantBuyManager.handleSplitCompleteForPayWay(this.merchantBuyManager, this.commonBuyDialog, this.merchantSku, this.firstText, this.secondText, this.payResultCallBack, splitInfo);
    }
}
