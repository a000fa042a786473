/*
 * Turns CommonBuyDialog.OnCompleteListener split-complete callbacks into calls to
 * MerchantBuyManager.access$1400. The manager, dialog, sku and two strings are fixed at creation,
 * and the SplitInfo comes from each callback.
 */
package com.cyrotec.app.mass.pay.manager;

import com.cyrotec.app.mass.pay.view.CommonBuyDialog;
import com.cyrotec.app.plugin.common.entity.MerchantSku;
import com.cyrotec.app.plugin.common.entity.SplitInfo;

final class MerchantBuyManager$$Lambda$15 implements CommonBuyDialog.OnCompleteListener {
    private final MerchantBuyManager manager;
    private final CommonBuyDialog dialog;
    private final MerchantSku sku;
    private final String text;
    private final String extraText;

    private MerchantBuyManager$$Lambda$15(MerchantBuyManager merchantBuyManager, CommonBuyDialog commonBuyDialog, MerchantSku merchantSku, String text, String extraText) {
        this.manager = merchantBuyManager;
        this.dialog = commonBuyDialog;
        this.sku = merchantSku;
        this.text = text;
        this.extraText = extraText;
    }

    /**
     * This factory is the only way to create an instance because the constructor is private.
     */
    public static CommonBuyDialog.OnCompleteListener lambdaFactory$(MerchantBuyManager merchantBuyManager, CommonBuyDialog commonBuyDialog, MerchantSku merchantSku, String text, String extraText) {
        return new MerchantBuyManager$$Lambda$15(merchantBuyManager, commonBuyDialog, merchantSku, text, extraText);
    }

    @Override
    public void onSplitComplete(SplitInfo splitInfo) {
        // The fixed values go first and the SplitInfo goes last, in the same order as the other
        // split-complete listeners; only the target method differs.
        MerchantBuyManager.access$1400(this.manager, this.dialog, this.sku, this.text, this.extraText, splitInfo);
    }
}
