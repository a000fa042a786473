/*
 * Drives the activity's submitButton from a countdown. Each tick disables the button and shows the
 * whole seconds left through the RESEND_COUNTDOWN format, and finish re-enables it with the resend
 * text.
 */
package com.garlevel.securepay.token.activity;

import com.garlevel.securepay.token.model.StringIds;
import com.garlevel.securepay.token.widget.TimerListener;

import java.util.Locale;

class SignCardCountdownCallback implements TimerListener {
    SignCardCountdownCallback(SignCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.submitButton.setEnabled(true);
        activity.submitButton.setText(StringIds.RESEND_TEXT);
    }

    @Override
    public void onTick(long milliseconds) {
        activity.submitButton.setEnabled(false);
        // Seconds are truncated and formatted with the device's default locale, so 59999 ms shows
        // as 59.
        activity.submitButton.setText(String.format(Locale.getDefault(), StringIds.RESEND_COUNTDOWN, milliseconds / 1000L));
    }

    final SignCardActivity activity;
}
