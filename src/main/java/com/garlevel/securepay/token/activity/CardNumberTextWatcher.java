/*
 * Reformats the card number field on each edit and drives the bank lookup from its digits. The
 * text runs through CardNumberFormatter and is written back with the adjusted cursor. Then,
 * depending on the digit count with spaces removed, the activity either clears its bank list and
 * state or queries by prefix.
 */
package com.garlevel.securepay.token.activity;

import android.text.Editable;

import com.garlevel.securepay.token.model.BankItem;
import com.garlevel.securepay.token.util.CardNumberFormatter;
import com.garlevel.securepay.token.util.FormattedText;
import com.garlevel.securepay.token.widget.SimpleTextWatcher;

import java.util.ArrayList;

class CardNumberTextWatcher extends SimpleTextWatcher {
    CardNumberTextWatcher(PaySignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The watcher detaches itself before setText, because setting the text fires
        // afterTextChanged again and would recurse. It is reattached once the cursor is placed.
        activity.cardNumberEdit.removeTextChangedListener(this);
        FormattedText formatted = new FormattedText(editable.toString(), activity.cardNumberEdit.getSelectionStart());
        CardNumberFormatter.format(formatted);
        activity.cardNumberEdit.setText(formatted.text);
        activity.cardNumberEdit.setSelection(formatted.cursor);
        activity.cardNumberEdit.addTextChangedListener(this);
        String plain = formatted.text.replaceAll(" ", "");
        // The two checks are exact complements. For "6222 0212" the plain text has 8 digits, so
        // bankItems is replaced by an empty list and the state is reset.
        if (plain.length() < 10) {
            activity.bankItems = new ArrayList<BankItem>();
            activity.resetState();
        }
        // Card info is looked up by the first 10 digits
        if (plain.length() >= 10) {
            // queryCard runs on every edit while at least 10 digits remain, even when the prefix
            // has not changed.
            String prefix = plain.substring(0, 10);
            activity.queryCard(prefix);
        }
    }

    final PaySignActivity activity;
}
