/*
 * Drives the next button during the verification-code countdown. Each tick keeps the button
 * disabled and shows the seconds left, and finish refreshes the button and restores the get-code
 * label.
 */
package com.garlevel.securepay.token.activity;

import java.util.Locale;

import com.garlevel.securepay.token.model.StringIds;
import com.garlevel.securepay.token.widget.TimerListener;

class ChangeMobCountdownListener implements TimerListener {

    final ChangeMobBindActivity activity;

    ChangeMobCountdownListener(ChangeMobBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.updateNextButton();
        activity.nextButton.setText(StringIds.getVerifyCode);
    }

    @Override
    public void onTick(long millis) {
        activity.nextButton.setEnabled(false);
        // Milliseconds are cut down to whole seconds, so 59999 ms shows as 59.
        activity.nextButton.setText(String.format(Locale.getDefault(), StringIds.countdownFormat, millis / 1000));
    }

}
