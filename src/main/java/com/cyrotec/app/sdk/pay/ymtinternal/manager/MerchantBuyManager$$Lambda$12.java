/*
 * Adapts a YMTPayUtil.PayCallBackListener to MerchantBuyManager.handlePayResult. The manager, the
 * buy dialog and the caller's result callback are fixed at creation, and each onPayResult call
 * appends the code, message and result entity after them. Unlike the view listeners beside it,
 * this one does no click tracking or throttling, so every result reaches the handler.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.manager;

import com.cyrotec.app.sdk.pay.dialog.CommonBuyDialog;
import com.cyrotec.app.sdk.pay.interfaces.PayResultCallBack;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.YMTPayResultEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.util.YMTPayUtil;

final class MerchantBuyManager$$Lambda$12 implements YMTPayUtil.PayCallBackListener {
    private final MerchantBuyManager merchantBuyManager;
    private final CommonBuyDialog commonBuyDialog;
    private final PayResultCallBack payResultCallBack;

    private MerchantBuyManager$$Lambda$12(MerchantBuyManager merchantBuyManager, CommonBuyDialog commonBuyDialog, PayResultCallBack payResultCallBack) {
        this.merchantBuyManager = merchantBuyManager;
        this.commonBuyDialog = commonBuyDialog;
        this.payResultCallBack = payResultCallBack;
    }

    public static YMTPayUtil.PayCallBackListener create(MerchantBuyManager merchantBuyManager, CommonBuyDialog commonBuyDialog, PayResultCallBack payResultCallBack) {
        return new MerchantBuyManager$$Lambda$12(merchantBuyManager, commonBuyDialog, payResultCallBack);
    }

    @Override
    public void onPayResult(int code, String message, YMTPayResultEntity payResultEntity) {
        // Arguments go in a fixed order, the captured values first and the three result values
        // last, matching the handler's parameter list.
        MerchantBuyManager.handlePayResult(this.merchantBuyManager, this.commonBuyDialog, this.payResultCallBack, code, message, payResultEntity);
    }
}
