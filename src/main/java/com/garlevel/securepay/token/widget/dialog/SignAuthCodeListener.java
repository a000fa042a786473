package com.garlevel.securepay.token.widget.dialog;

import com.garlevel.securepay.token.widget.VerifyCodeListener;

/**
 * A whole code typed into the sign dialog is checked and sent.
 */
class SignAuthCodeListener implements VerifyCodeListener {
    private final SignDialog signDialog;

    SignAuthCodeListener(SignDialog signDialog) {
        this.signDialog = signDialog;
    }

    @Override
    public void onRequestCode() {
        signDialog.validateAndSubmit();
    }

    /**
     * The countdown hooks do nothing here; only a whole code leads to validateAndSubmit.
     */
    @Override
    public void onCountdownEnd() {
    }

    @Override
    public void onCountdownStart() {
    }
}
