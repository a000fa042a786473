/*
 * Turns MerchantBuyManager.onBankAddListener callbacks into calls to
 * MerchantBuyManager.access$800. The manager, pay-config result, list and MerchantBuyDialog are
 * fixed when the listener is created, and the added bank account and flag come from each callback.
 */
package com.cyrotec.app.mass.pay.manager;

import com.cyrotec.app.mass.pay.apiEntity.MyReceivingBankAccountEntity;
import com.cyrotec.app.mass.pay.view.MerchantBuyDialog;
import com.cyrotec.app.plugin.common.api.YMTPayApi;

import java.util.ArrayList;

final class MerchantBuyManager$$Lambda$1 implements MerchantBuyManager.onBankAddListener {
    private final MerchantBuyManager manager;
    private final YMTPayApi.PayConfigResponse.Result result;
    private final ArrayList list;
    private final MerchantBuyDialog dialog;

    private MerchantBuyManager$$Lambda$1(MerchantBuyManager merchantBuyManager, YMTPayApi.PayConfigResponse.Result result, ArrayList arrayList, MerchantBuyDialog merchantBuyDialog) {
        this.manager = merchantBuyManager;
        this.result = result;
        this.list = arrayList;
        this.dialog = merchantBuyDialog;
    }

    /**
     * This factory is the only way to create an instance because the constructor is private; the
     * four values are stored as given and never reassigned.
     */
    public static MerchantBuyManager.onBankAddListener lambdaFactory$(MerchantBuyManager merchantBuyManager, YMTPayApi.PayConfigResponse.Result result, ArrayList arrayList, MerchantBuyDialog merchantBuyDialog) {
        return new MerchantBuyManager$$Lambda$1(merchantBuyManager, result, arrayList, merchantBuyDialog);
    }

    @Override
    public void onBankAdded(MyReceivingBankAccountEntity myReceivingBankAccountEntity, boolean flag) {
        // The fixed values go first and the callback's account and flag go last, matching the
        // parameter order of access$800.
        MerchantBuyManager.access$800(this.manager, this.result, this.list, this.dialog, myReceivingBankAccountEntity, flag);
    }
}
