package com.garlevel.mobilebank.url;

import android.text.TextUtils;

/**
 * The launcher's first look at its data: invalid when there is none.
 */
public class ParamsValidator {

    public static boolean isInvalid(String data) {
        // Both null and "" are invalid; a string of spaces is not.
        return TextUtils.isEmpty(data);
    }
}
