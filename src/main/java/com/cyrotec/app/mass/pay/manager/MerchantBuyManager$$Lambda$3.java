/*
 * Turns the CommonBuyDialog paying-complete callback into a call to MerchantBuyManager.access$1000
 * on the fixed manager.
 */
package com.cyrotec.app.mass.pay.manager;

import com.cyrotec.app.mass.pay.view.CommonBuyDialog;

final class MerchantBuyManager$$Lambda$3 implements CommonBuyDialog.OnPayingComplete {
    private final MerchantBuyManager manager;

    private MerchantBuyManager$$Lambda$3(MerchantBuyManager merchantBuyManager) {
        this.manager = merchantBuyManager;
    }

    public static CommonBuyDialog.OnPayingComplete lambdaFactory$(MerchantBuyManager merchantBuyManager) {
        return new MerchantBuyManager$$Lambda$3(merchantBuyManager);
    }

    @Override
    public void onPayingComplete() {
        // The callback carries no data, so the manager is the only argument.
        MerchantBuyManager.access$1000(this.manager);
    }
}
