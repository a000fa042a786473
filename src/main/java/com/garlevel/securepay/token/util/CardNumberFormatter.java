package com.garlevel.securepay.token.util;

import java.util.Locale;

/**
 * Groups the digits of card and mobile numbers with spaces as they are typed.
 */
public class CardNumberFormatter {

    /**
     * A card number in groups of four: "6222020000" becomes "6222 0200 00".
     */
    public static void format(FormattedText formatted) {
        group(formatted, new int[]{4, 8, 12, 16});
    }

    /**
     * A mobile number as 3-4-4: "13800000001" becomes "138 0000 0001".
     */
    public static void formatMobile(FormattedText formatted) {
        group(formatted, new int[]{3, 7});
    }

    /**
     * A card's expiry as the bank takes it, MMYY.
     */
    public static String formatValidDate(int month, int year) {
        // year % 100 keeps two digits, so month 3 and year 2031 give "0331".
        return String.format(Locale.getDefault(), "%02d%02d", month, year % 100);
    }

    private static void group(FormattedText formatted, int[] breaks) {
        // Clamps a cursor outside the text so substring cannot throw.
        int cursor = Math.max(0, Math.min(formatted.cursor, formatted.text.length()));
        // Counts digits before the cursor so the cursor lands after that same digit once spaces
        // move. "62220" with the cursor at 5 becomes "6222 0" with the cursor at 6.
        int digitsBeforeCursor = formatted.text.substring(0, cursor).replaceAll("\\D", "").length();
        String digits = formatted.text.replaceAll("\\D", "");
        StringBuilder out = new StringBuilder();
        int position = 0;
        for (int i = 0; i < digits.length(); i++) {
            for (int at : breaks) {
                // A space goes before digit index 4, 8, 12 and 16. Nineteen digits give 4-4-4-4-3,
                // and digits past the twentieth get no further breaks.
                if (i == at) {
                    out.append(' ');
                }
            }
            out.append(digits.charAt(i));
            // With no digits before the cursor, the position stays 0.
            if (i < digitsBeforeCursor) {
                position = out.length();
            }
        }
        formatted.text = out.toString();
        formatted.cursor = position;
        // The selection collapses onto the cursor.
        formatted.selection = position;
    }
}
