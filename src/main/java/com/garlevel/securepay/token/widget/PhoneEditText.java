package com.garlevel.securepay.token.widget;

import android.content.Context;
import android.text.InputType;

/**
 * The input of a mobile number.
 */
public class PhoneEditText extends InputEditText {

    public PhoneEditText(Context context) {
        super(context);
        // Set after the parent's setup, so the phone keypad overrides the default.
        setInputType(InputType.TYPE_CLASS_PHONE);
    }
}
