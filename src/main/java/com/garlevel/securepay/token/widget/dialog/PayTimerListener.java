/*
 * Mirrors an SmsTimer on the pay dialog's secondaryButton. On each tick the button is disabled and
 * shows the seconds left; on finish it is enabled again with the get-code text.
 */
package com.garlevel.securepay.token.widget.dialog;

import com.garlevel.securepay.token.model.StringIds;
import com.garlevel.securepay.token.widget.TimerListener;

import java.util.Locale;

/**
 * The pay dialog's SMS countdown, shown on its get-code button.
 */
class PayTimerListener implements TimerListener {
    private final PayVerifyDialog owner;

    PayTimerListener(PayVerifyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.secondaryButton.setEnabled(true);
        owner.secondaryButton.setText(StringIds.getVerifyCode);
    }

    @Override
    public void onTick(long millisLeft) {
        owner.secondaryButton.setEnabled(false);
        // Integer division drops the part second, so 59,400 ms shows 59.
        owner.secondaryButton.setText(String.format(Locale.getDefault(), StringIds.countdownFormat, millisLeft / 1000));
    }
}
