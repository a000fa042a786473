package com.garlevel.securepay.token.model;

/**
 * How the SMS code is got: the user types it, the SDK reads no SMS.
 */
public class PayConfig {

    public static boolean isAutoGetAuthCode() {
        // Always false, so the SMS code is never read automatically.
        return false;
    }
}
