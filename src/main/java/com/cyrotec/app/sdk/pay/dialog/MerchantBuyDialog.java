package com.cyrotec.app.sdk.pay.dialog;

import android.app.Activity;
import android.view.View;

import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.ConfigEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.apiEntity.TcoinPayEntity;
import com.cyrotec.app.sdk.pay.ymtinternal.manager.MerchantBuyManager;

import java.util.ArrayList;

/**
 * The T-coin buy sheet: the common pay sheet for a sku's title and price (fen), under the names
 * MerchantBuyManager calls it by. The back key leaves it through {@link OnDialogCallbacks#onDismiss}.
 */
public class MerchantBuyDialog extends CommonBuyDialog {
    private OnDialogCallbacks callbacks;

    public MerchantBuyDialog(Activity activity, String title, int price) {
        super(activity, new TcoinPayEntity(), title, price, "", 0, null, null);
    }

    /** The pay way shown as chosen. */
    public void a(ConfigEntity config) {
        updateConfig(config);
    }

    /** The pay ways to choose from. */
    public void a(ArrayList<ConfigEntity> configs) {
        bindPayWays(configs, true);
    }

    public void a(MerchantBuyManager.onBankAddListener listener) {
        setBankAddListener(listener);
    }

    /** The confirm button. */
    public void a(String text, View.OnClickListener listener) {
        setConfirmButton(text, listener);
    }

    /** The cancel button. */
    public void b(String text, View.OnClickListener listener) {
        setCancelButton(text, listener);
    }

    /** The T-coin top-up, on the dimmed confirm button. */
    public void a(View.OnClickListener listener) {
        setConfirmListener(listener);
    }

    /** The chosen pay way's row. */
    public void b(View.OnClickListener listener) {
        setPayWayClickListener(listener);
    }

    /** Shows one of the sheet's screens (2: the pay ways). */
    public void a(int sense) {
        setShowMode(sense);
    }

    public void a(OnDialogCallbacks callbacks) {
        this.callbacks = callbacks;
        setPayWaySelectListener(config -> {
            // the way picked shows on the sheet, and the manager keeps it
            a(config);
            callbacks.onPayWayCallbacks(config);
        });
    }

    @Override
    public void onBackPressed() {
        // the back key leaves the sheet: the manager closes it
        if (callbacks != null) {
            callbacks.onDismiss(this, false);
        } else {
            super.onBackPressed();
        }
    }

    public interface OnDialogCallbacks {
        void onDismiss(MerchantBuyDialog dialog, boolean isInterception);

        void onPayWayCallbacks(ConfigEntity config);
    }
}
