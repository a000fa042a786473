package com.cyrotec.app.mass.pay.view;

import android.app.Activity;

import com.cyrotec.app.mass.pay.manager.MerchantBuyManager;
import com.cyrotec.app.plugin.common.entity.ConfigEntity;

import java.util.ArrayList;

/**
 * The T-coin buy sheet: the common pay sheet for a sku's title and price (fen), under the names
 * MerchantBuyManager calls it by.
 */
public class MerchantBuyDialog extends CommonBuyDialog {

    public MerchantBuyDialog(Activity activity, String title, int price) {
        // The remaining arguments are fixed: an empty string, 0 and two nulls.
        super(activity, title, price, "", 0, null, null);
    }

    public void populatePayWays(ArrayList<ConfigEntity> configs) {
        // Always passes true for the second argument.
        populatePayWays(configs, true);
    }

    public void setOnBankAddListener(MerchantBuyManager.onBankAddListener listener) {
        setBankAddListener(listener);
    }

    public void setOnPayWaySelectedListener(OnPayWaySelectListener listener) {
        setPayWaySelectListener(listener);
    }

    public void switchPage(int step) {
        // The step is handed to the base sheet unchanged.
        setStep(step);
    }
}
