package com.garlevel.securepay.token.widget;

/**
 * Hears an AuthCodeInputView: a whole code typed in, and a countdown that starts or ends.
 */
public interface VerifyCodeListener {

    /**
     * Called when the input reaches six characters in cell mode.
     */
    void onRequestCode();

    void onCountdownEnd();

    void onCountdownStart();
}
