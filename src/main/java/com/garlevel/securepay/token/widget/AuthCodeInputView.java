package com.garlevel.securepay.token.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;

/**
 * The SMS code input of the pay and sign dialogs. In cell mode (any mode but "disable") it takes
 * six digits and, once all six are in, asks its listener to go on with the code.
 */
public class AuthCodeInputView extends InputEditText {
    private VerifyCodeListener listener;
    private boolean cells = true;

    /**
     * Until setCellMode runs, cell mode is on but no length limit or number keypad is set.
     */
    public AuthCodeInputView(Context context) {
        super(context);
        addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // This fires on every change that leaves six characters, so deleting and retyping
                // the sixth calls the listener again.
                if (cells && listener != null && s.length() == 6) {
                    listener.onRequestCode();
                }
            }
        });
    }

    /**
     * The code is typed in either way: the SDK reads no SMS.
     */
    public void setIsAutoGetAuthCode(boolean autoGetAuthCode) {
    }

    public void setCellMode(String mode) {
        cells = !"disable".equals(mode);
        // Replaces all filters. In "disable" mode up to 10 characters of any text, and no
        // automatic call.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(cells ? 6 : 10)});
        setInputType(cells ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
    }

    public void setAuthCodeListener(VerifyCodeListener listener) {
        this.listener = listener;
    }
}
