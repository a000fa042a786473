/*
 * Wraps a manager so that when CommonBuyDialog signals that paying has completed,
 * MerchantBuyManager.updateBalance runs for that manager.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.manager;

import com.cyrotec.app.sdk.pay.dialog.CommonBuyDialog;

final class MerchantBuyManager$$Lambda$2 implements CommonBuyDialog.OnPayingComplete {
    private final MerchantBuyManager merchantBuyManager;

    private MerchantBuyManager$$Lambda$2(MerchantBuyManager merchantBuyManager) {
        this.merchantBuyManager = merchantBuyManager;
    }

    public static CommonBuyDialog.OnPayingComplete create(MerchantBuyManager merchantBuyManager) {
        return new MerchantBuyManager$$Lambda$2(merchantBuyManager);
    }

    @Override
    public void onPayingComplete() {
        // Takes no data from the dialog; only the manager captured in create reaches the handler.
        MerchantBuyManager.updateBalance(this.merchantBuyManager);
    }
}
