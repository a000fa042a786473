package com.garlevel.securepay.token.widget;

import android.content.Context;
import android.widget.EditText;

/**
 * A one-line input of the SDK's forms.
 */
public class InputEditText extends EditText {

    public InputEditText(Context context) {
        super(context);
        // Single line at 15sp; subclasses set their own input type.
        setSingleLine();
        setTextSize(15);
    }
}
