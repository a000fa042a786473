package com.garlevel.securepay.token.activity;

import android.text.Editable;

import com.garlevel.securepay.token.widget.SimpleTextWatcher;

/**
 * A change of the SMS code decides whether the confirm button may be used.
 */
class CodeTextWatcher extends SimpleTextWatcher {
    final ChangeMobBindActivity activity;

    CodeTextWatcher(ChangeMobBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every change, including text set in code, so the button state always follows the
        // field.
        activity.updateSendButton();
    }
}
