/*
 * Turns MerchantBuyManager.onBankAddListener callbacks into calls to
 * MerchantBuyManager.access$900. The manager, a CommonBuyDialog and a list are fixed at creation,
 * and the added bank account and flag come from each callback.
 */
package com.cyrotec.app.mass.pay.manager;

import com.cyrotec.app.mass.pay.apiEntity.MyReceivingBankAccountEntity;
import com.cyrotec.app.mass.pay.view.CommonBuyDialog;

import java.util.ArrayList;

final class MerchantBuyManager$$Lambda$2 implements MerchantBuyManager.onBankAddListener {
    private final MerchantBuyManager manager;
    private final CommonBuyDialog dialog;
    private final ArrayList list;

    private MerchantBuyManager$$Lambda$2(MerchantBuyManager merchantBuyManager, CommonBuyDialog commonBuyDialog, ArrayList arrayList) {
        this.manager = merchantBuyManager;
        this.dialog = commonBuyDialog;
        this.list = arrayList;
    }

    /**
     * This factory is the only way to create an instance because the constructor is private.
     */
    public static MerchantBuyManager.onBankAddListener lambdaFactory$(MerchantBuyManager merchantBuyManager, CommonBuyDialog commonBuyDialog, ArrayList arrayList) {
        return new MerchantBuyManager$$Lambda$2(merchantBuyManager, commonBuyDialog, arrayList);
    }

    @Override
    public void onBankAdded(MyReceivingBankAccountEntity myReceivingBankAccountEntity, boolean flag) {
        // Unlike the bank listener that targets access$800, this one passes no pay-config result.
        MerchantBuyManager.access$900(this.manager, this.dialog, this.list, myReceivingBankAccountEntity, flag);
    }
}
