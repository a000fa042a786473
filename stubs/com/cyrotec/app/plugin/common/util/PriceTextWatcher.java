package com.cyrotec.app.plugin.common.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Stand-in for the host app's price field watcher: it keeps at most two decimals and then hands
 * the price text to {@link #afterPrice}.
 */
public abstract class PriceTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        if (dot >= 0 && text.length() - dot - 1 > 2) {
            s.delete(dot + 3, text.length());
        }
        afterPrice(s.toString());
    }

    protected void afterPrice(String price) {
    }

    /** A price starts with a digit. */
    protected boolean checkFirstLetter(char first) {
        return Character.isDigit(first);
    }
}
