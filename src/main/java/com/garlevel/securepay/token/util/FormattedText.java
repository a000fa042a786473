package com.garlevel.securepay.token.util;

/**
 * Text being formatted, with the cursor position that moves with it.
 */
public class FormattedText {
    public String text;
    public int cursor;
    public int selection;

    /**
     * The selection starts equal to the cursor. The formatter overwrites all three public fields
     * in place.
     */
    public FormattedText(String text, int cursor) {
        this.text = text;
        this.cursor = cursor;
        this.selection = cursor;
    }
}
