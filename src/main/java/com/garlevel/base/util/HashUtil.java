package com.garlevel.base.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests for request signing.
 */
public class HashUtil {

    /**
     * The SHA-256 of the text's UTF-8 bytes, as lower-case hex.
     */
    public static String sha256(String text) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            // %02x keeps leading zeros, and a negative byte such as -1 prints as "ff", so the
            // result is always 64 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
