package com.cyrotec.app.internet.ymtinternal.util;

/**
 * Stand-in for the host app's request-body encryption: the public key it encrypts with.
 */
public class BodyEncodeUtil {
    public static String publicKey;
}
