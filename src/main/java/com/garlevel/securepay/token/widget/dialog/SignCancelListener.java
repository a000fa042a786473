package com.garlevel.securepay.token.widget.dialog;

import android.content.DialogInterface;

/**
 * The sign dialog cancelled (back key): the caller hears that signing was cancelled.
 */
class SignCancelListener implements DialogInterface.OnCancelListener {
    private final SignDialog signDialog;

    SignCancelListener(SignDialog signDialog) {
        this.signDialog = signDialog;
    }

    /**
     * Only cancel reaches this, such as the back key; a plain dismiss() reports nothing.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        signDialog.reportCancel();
    }
}
