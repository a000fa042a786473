package com.garlevel.mobilebank.url;

/**
 * A pay URL: the gateway's address (the partner scheme, or the gateway's own), then "?token=" and
 * the token.
 */
public class PayUrlValidator {

    public static boolean isValid(String url) {
        return url.matches("[a-z][a-z0-9+.-]*://[^?]+\\?token=.+");
    }
}
