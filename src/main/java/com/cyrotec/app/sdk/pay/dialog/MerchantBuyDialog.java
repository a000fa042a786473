package com.cyrotec.app.sdk.pay.dialog;

import android.app.Activity;

import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.ConfigEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.TcoinPayEntity;

/**
 * The T-coin buy sheet: the common pay sheet for a sku's title and price (fen). The back key leaves
 * it through {@link OnDialogCallbacks#onDismiss}.
 */
public class MerchantBuyDialog extends CommonBuyDialog {
    private OnDialogCallbacks callbacks;

    public MerchantBuyDialog(Activity activity, String title, int price) {
        // Each sheet gets a fresh TcoinPayEntity.
        super(activity, new TcoinPayEntity(), title, price, "", 0, null, null);
    }

    public void setDialogCallbacks(OnDialogCallbacks callbacks) {
        this.callbacks = callbacks;
        // Giving the callbacks also installs the pay-way listener; the sheet updates to the way
        // picked before the callbacks hear of it.
        setPayWaySelectListener(config -> {
            // the way picked shows on the sheet, and the manager keeps it
            updateConfig(config);
            callbacks.onPayWayCallbacks(config);
        });
    }

    @Override
    public void onBackPressed() {
        // the back key leaves the sheet: the manager closes it
        if (callbacks != null) {
            // false for isInterception. The sheet is not closed here; the callback decides.
            callbacks.onDismiss(this, false);
        } else {
            // With no callbacks set, the back key does what the base sheet does.
            super.onBackPressed();
        }
    }

    public interface OnDialogCallbacks {
        void onDismiss(MerchantBuyDialog dialog, boolean isInterception);

        void onPayWayCallbacks(ConfigEntity config);
    }
}
