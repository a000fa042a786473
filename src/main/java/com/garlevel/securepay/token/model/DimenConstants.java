package com.garlevel.securepay.token.model;

/**
 * Sizes of the views built in code, in dp (AppUtils turns them into pixels).
 */
public class DimenConstants {
    /**
     * These values are dp, not pixels. At density 2.0, inputHeight 44 becomes 88 pixels.
     */
    public static final int margin = 12;
    public static final int horizontalPadding = 16;
    public static final int inputHeight = 44;
    public static final int buttonWidth = 240;
    public static final int buttonHeight = 44;
    public static final int buttonTextSize = 8;
    public static final int actionButtonWidth = 120;
    public static final int actionButtonHeight = 40;
}
