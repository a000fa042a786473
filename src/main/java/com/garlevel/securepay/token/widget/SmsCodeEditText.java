package com.garlevel.securepay.token.widget;

import android.content.Context;

/**
 * The input of an SMS code; its page sets the length and kind of code.
 */
public class SmsCodeEditText extends InputEditText {

    /**
     * No length or input type is set here; the page sets both.
     */
    public SmsCodeEditText(Context context) {
        super(context);
    }
}
