package com.cyrotec.app.mass.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The purchase note's input: an EditText whose hint colour the page sets.
 */
public class FloatingHintEditText extends EditText {
    /**
     * Only the constructor that layout inflation uses is declared.
     */
    public FloatingHintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
