package com.cyrotec.app.plugin.common.util;

import com.cyrotec.app.zpath.MD5;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;

/**
 * Stand-in for the host app's string helper: the digests the requests sign and hash with, the
 * names of the quantity units (by their codes), money and name checks.
 */
public class StringUtil {
    private static final String[] UNITS = {"", "斤", "公斤", "吨", "个", "箱", "件", "株", "头", "只"};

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

    /** The name of a quantity unit, "" for an unknown code. */
    public static String getUnit(int unit) {
        return unit > 0 && unit < UNITS.length ? UNITS[unit] : "";
    }

    /** The unit a price is given in, e.g. 元/斤. */
    public static String getPriceUnit(int unit) {
        return "元/" + getUnit(unit);
    }

    public static String valueOf(long value) {
        return String.valueOf(value);
    }

    /** An amount of yuan with two decimals. */
    public static String getFormatMoney(double yuan) {
        return new DecimalFormat("0.00").format(yuan);
    }

    /** Whether the text is Chinese characters only; an empty text isn't. */
    public static boolean isAllChineseChars(String text) {
        return !text.isEmpty() && text.codePoints().allMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN);
    }

    /** Whether the text holds letters and digits only. */
    public static boolean isValidCharsWithoutSymbols(String text) {
        return text.codePoints().allMatch(Character::isLetterOrDigit);
    }
}
