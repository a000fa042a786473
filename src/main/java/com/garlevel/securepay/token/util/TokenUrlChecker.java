package com.garlevel.securepay.token.util;

/**
 * A pay flow's token URL: the gateway's address, then "?token=" and the token.
 */
public class TokenUrlChecker {

    public static boolean isValid(String url) {
        // Whole-string match: null, an empty token, or another query parameter before token all
        // fail.
        return url != null && url.matches("https?://[^?]+\\?token=.+");
    }
}
