package com.garlevel.securepay.token.activity;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's action on the card number: the number typed so far is taken as the card.
 */
class PaySignEditorActionListener implements TextView.OnEditorActionListener {
    final PaySignActivity activity;

    PaySignEditorActionListener(PaySignActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Runs for any action id, and also when the action comes with a key event.
        activity.onCardNumberCommitted(v.getText().toString());
        // Returning false leaves the action unconsumed, so the keyboard's default handling still
        // runs.
        return false;
    }
}
