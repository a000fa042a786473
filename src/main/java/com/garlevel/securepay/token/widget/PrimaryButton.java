package com.garlevel.securepay.token.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

/**
 * A dialog's main button: blue text on white.
 */
public class PrimaryButton extends Button {

    public PrimaryButton(Context context) {
        super(context);
        // Replaces the platform button background with plain white, with blue text.
        setBackgroundColor(Color.WHITE);
        setTextColor(Color.parseColor("#028ad7"));
    }
}
