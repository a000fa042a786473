package com.garlevel.securepay.token.util;

import android.text.TextUtils;

/**
 * The flows' first look at their params. isValid answers as its callers read it: true when the
 * params are missing, which the flows report as a bad "params".
 */
public class ParamsChecker {

    /**
     * True when params is null or empty; any non-empty string gives false.
     */
    public static boolean isValid(String params) {
        return TextUtils.isEmpty(params);
    }
}
