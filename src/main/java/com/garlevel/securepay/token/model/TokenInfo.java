package com.garlevel.securepay.token.model;

/**
 * The token of the flow's URL, sent with every request.
 */
public class TokenInfo {
    private final String token;

    /**
     * Package-private, so only classes in this package can create one. The token never changes
     * after that.
     */
    TokenInfo(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
