/*
 * Turns YMTPayUtil.PayCallBackListener results into calls to MerchantBuyManager.access$2200. The
 * manager, CommonBuyDialog, payload entity and two strings are fixed when the listener is created,
 * and the result code, message and result entity come from each callback.
 */
package com.cyrotec.app.mass.pay.manager;

import com.cyrotec.app.mass.pay.apiEntity.YMTPayLoadEntity;
import com.cyrotec.app.mass.pay.apiEntity.YMTPayResultEntity;
import com.cyrotec.app.mass.pay.util.YMTPayUtil;
import com.cyrotec.app.mass.pay.view.CommonBuyDialog;

final class MerchantBuyManager$$Lambda$12 implements YMTPayUtil.PayCallBackListener {
    private final MerchantBuyManager manager;
    private final CommonBuyDialog dialog;
    private final YMTPayLoadEntity payLoadEntity;
    private final String text;
    private final String extraText;

    private MerchantBuyManager$$Lambda$12(MerchantBuyManager merchantBuyManager, CommonBuyDialog commonBuyDialog, YMTPayLoadEntity payLoadEntity, String text, String extraText) {
        this.manager = merchantBuyManager;
        this.dialog = commonBuyDialog;
        this.payLoadEntity = payLoadEntity;
        this.text = text;
        this.extraText = extraText;
    }

    /**
     * This factory is the only way to create an instance because the constructor is private; the
     * five values are stored as given.
     */
    public static YMTPayUtil.PayCallBackListener lambdaFactory$(MerchantBuyManager merchantBuyManager, CommonBuyDialog commonBuyDialog, YMTPayLoadEntity payLoadEntity, String text, String extraText) {
        return new MerchantBuyManager$$Lambda$12(merchantBuyManager, commonBuyDialog, payLoadEntity, text, extraText);
    }

    @Override
    public void onResult(int code, String message, YMTPayResultEntity payResultEntity) {
        // The fixed values go first and the callback's code, message and result entity follow in
        // the order received.
        MerchantBuyManager.access$2200(this.manager, this.dialog, this.payLoadEntity, this.text, this.extraText, code, message, payResultEntity);
    }
}
