/*
 * Turns CommonBuyDialog.OtherCompleteListener callbacks into calls to
 * MerchantBuyManager.access$1100. The manager, dialog, sku and two strings are fixed at creation,
 * and the YMTPayLoadEntity comes from each callback.
 */
package com.cyrotec.app.mass.pay.manager;

import com.cyrotec.app.mass.pay.apiEntity.YMTPayLoadEntity;
import com.cyrotec.app.mass.pay.view.CommonBuyDialog;
import com.cyrotec.app.plugin.common.entity.MerchantSku;

final class MerchantBuyManager$$Lambda$4 implements CommonBuyDialog.OtherCompleteListener {
    private final MerchantBuyManager manager;
    private final CommonBuyDialog dialog;
    private final MerchantSku sku;
    private final String text;
    private final String extraText;

    private MerchantBuyManager$$Lambda$4(MerchantBuyManager merchantBuyManager, CommonBuyDialog commonBuyDialog, MerchantSku merchantSku, String text, String extraText) {
        this.manager = merchantBuyManager;
        this.dialog = commonBuyDialog;
        this.sku = merchantSku;
        this.text = text;
        this.extraText = extraText;
    }

    /**
     * This factory is the only way to create an instance because the constructor is private; the
     * five values are stored as given.
     */
    public static CommonBuyDialog.OtherCompleteListener lambdaFactory$(MerchantBuyManager merchantBuyManager, CommonBuyDialog commonBuyDialog, MerchantSku merchantSku, String text, String extraText) {
        return new MerchantBuyManager$$Lambda$4(merchantBuyManager, commonBuyDialog, merchantSku, text, extraText);
    }

    @Override
    public void onOtherComplete(YMTPayLoadEntity payLoadEntity) {
        // The payload entity from the callback is passed last, after the five fixed values.
        MerchantBuyManager.access$1100(this.manager, this.dialog, this.sku, this.text, this.extraText, payLoadEntity);
    }
}
