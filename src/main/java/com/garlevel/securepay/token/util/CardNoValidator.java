package com.garlevel.securepay.token.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Checks what the user types about a card and its owner.
 */
public class CardNoValidator {

    public static boolean isValidMobile(String mobile) {
        // Exactly 11 digits starting with 1. Text grouped by formatMobile, such as "138 0000
        // 0001", fails unless its spaces are removed first.
        return mobile != null && mobile.matches("1\\d{10}");
    }

    public static boolean isValidPhone(String phone) {
        return isValidMobile(phone);
    }

    /**
     * A name of two to twenty Chinese or Latin letters, middle dots and spaces.
     */
    public static boolean isValidName(String name) {
        // The 2 to 20 length counts spaces and dots too.
        return name != null && name.matches("[\\u4e00-\\u9fa5A-Za-z·• ]{2,20}");
    }

    /**
     * An ID's validity end date, yyyyMMdd, a real date.
     */
    public static boolean isValidExpiry(String date) {
        if (date == null || !date.matches("\\d{8}")) {
            return false;
        }
        // A fresh instance per call means no shared state between threads. With lenient off, month
        // 13 or day 32 makes the input fail.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
