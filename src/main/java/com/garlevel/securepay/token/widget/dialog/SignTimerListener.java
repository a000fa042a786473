/*
 * Mirrors an SmsTimer on both of the sign dialog's code buttons, getCodeButton and
 * resendCodeButton. The two buttons always show the same state: disabled with the countdown while
 * it runs, and enabled with the resend text once it ends.
 */
package com.garlevel.securepay.token.widget.dialog;

import android.widget.Button;

import com.garlevel.securepay.token.model.StringIds;
import com.garlevel.securepay.token.widget.TimerListener;

import java.util.Locale;

/**
 * The sign dialog's SMS countdown, shown on its get-code and resend buttons.
 */
class SignTimerListener implements TimerListener {
    private final SignDialog signDialog;

    SignTimerListener(SignDialog signDialog) {
        this.signDialog = signDialog;
    }

    @Override
    public void onFinish() {
        // Both buttons must exist before the timer first ticks or finishes, because each one is
        // used here without a null check.
        for (Button button : new Button[]{signDialog.getCodeButton, signDialog.resendCodeButton}) {
            button.setEnabled(true);
            button.setText(StringIds.RESEND_TEXT);
        }
    }

    @Override
    public void onTick(long millisLeft) {
        for (Button button : new Button[]{signDialog.getCodeButton, signDialog.resendCodeButton}) {
            button.setEnabled(false);
            // Integer division drops the part second, so 30,999 ms shows 30.
            button.setText(String.format(Locale.getDefault(), StringIds.RESEND_COUNTDOWN, millisLeft / 1000));
        }
    }
}
