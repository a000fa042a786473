/*
 * Unchecks the activity's agreementCheckBox whenever the edited text becomes anything other than
 * the fixed literal 长期. Text equal to that literal leaves the box as it is.
 */
package com.garlevel.securepay.token.activity;

import android.text.Editable;

import com.garlevel.securepay.token.widget.SimpleTextWatcher;

class ExpiryTextWatcher extends SimpleTextWatcher {
    ExpiryTextWatcher(PaySignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!"长期".equals(editable.toString())) {
            activity.agreementCheckBox.setChecked(false);
        }
    }

    final PaySignActivity activity;
}
