package com.garlevel.securepay.token.widget.dialog;

import android.content.DialogInterface;

/**
 * The pay dialog cancelled (back key): the caller hears that the payment was cancelled.
 */
class DialogCancelListener implements DialogInterface.OnCancelListener {
    private final PayVerifyDialog owner;

    DialogCancelListener(PayVerifyDialog owner) {
        this.owner = owner;
    }

    /**
     * Only cancel reaches this, such as the back key; a plain dismiss() reports nothing.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        owner.returnCancelled();
    }
}
