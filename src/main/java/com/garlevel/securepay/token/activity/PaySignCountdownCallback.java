/*
 * Drives the activity's payButton from a countdown timer. Each tick disables the button and shows
 * the whole seconds left, and finish re-enables it with the resend text.
 */
package com.garlevel.securepay.token.activity;

import com.garlevel.securepay.token.model.StringIds;
import com.garlevel.securepay.token.widget.TimerListener;

class PaySignCountdownCallback implements TimerListener {
    PaySignCountdownCallback(PaySignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.payButton.setEnabled(true);
        activity.payButton.setText(StringIds.RESEND_TEXT);
    }

    @Override
    public void onTick(long remaining) {
        activity.payButton.setEnabled(false);
        // Integer division truncates, so 4999 ms shows 4 followed by the literal suffix.
        activity.payButton.setText(remaining / 1000L + "秒");
    }

    final PaySignActivity activity;
}
