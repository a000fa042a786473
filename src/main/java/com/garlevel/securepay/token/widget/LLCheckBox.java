package com.garlevel.securepay.token.widget;

import android.content.Context;
import android.widget.CheckBox;

/**
 * A check box of the SDK's forms.
 */
public class LLCheckBox extends CheckBox {

    public LLCheckBox(Context context) {
        super(context);
        // 13sp, the default unit being sp.
        setTextSize(13);
    }
}
