package com.cyrotec.app.plugin.common.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;

/**
 * Stand-in for the host app's view helper: a hint in a text size of its own (dp).
 */
public class ViewUtil {
    public static void setEditTextHintSize(EditText editText, String hint, int size) {
        SpannableString text = new SpannableString(hint);
        text.setSpan(new AbsoluteSizeSpan(size, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(text);
    }
}
