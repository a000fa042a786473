package com.garlevel.securepay.token.util;

/**
 * Checks a resident ID number: 18 characters whose last is the check character of the first 17.
 */
public class IdCardValidator {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECKS = "10X98765432";

    public static boolean isValidIdNo(String idNo) {
        // Accepts only 18 characters, so 15-digit numbers fail. A lowercase x in the last place
        // passes.
        if (idNo == null || !idNo.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum mod 11 indexes CHECKS, so remainder 2 requires X. The last character is
        // upper-cased before comparing.
        return CHECKS.charAt(sum % 11) == Character.toUpperCase(idNo.charAt(17));
    }
}
