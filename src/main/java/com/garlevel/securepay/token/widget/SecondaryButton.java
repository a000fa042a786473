package com.garlevel.securepay.token.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

/**
 * A dialog's other button: grey text on white.
 */
public class SecondaryButton extends Button {

    public SecondaryButton(Context context) {
        super(context);
        // Replaces the platform button background with plain white, with grey text.
        setBackgroundColor(Color.WHITE);
        setTextColor(Color.parseColor("#666666"));
    }
}
