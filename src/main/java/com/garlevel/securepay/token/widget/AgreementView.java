/*
 * Styles a plain TextView once, in its constructor, as small grey text; size 12 is in scaled
 * pixels, TextView's default unit.
 */
package com.garlevel.securepay.token.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * The small print under a form.
 */
public class AgreementView extends TextView {

    public AgreementView(Context context) {
        super(context);
        setTextSize(12);
        setTextColor(Color.parseColor("#999999"));
    }
}
