package com.garlevel.mobilebank.sdk;

/**
 * The token of the pay URL, which names the order to the gateway.
 */
public class UserToken {
    private final String token;

    /**
     * Package-private, so tokens are made only in this package, as setPayUrl does.
     */
    UserToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
