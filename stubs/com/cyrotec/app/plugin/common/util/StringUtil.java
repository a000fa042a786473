package com.cyrotec.app.plugin.common.util;

import com.cyrotec.app.zpath.MD5;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the host app's string helper: the digests the requests sign and hash with.
 */
public class StringUtil {
    public static String sha_1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The form a payment password travels in: its MD5 hex. */
    public static String hashPsw(String password) {
        return MD5.md5Hex(password);
    }
}
