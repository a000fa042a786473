/*
 * Checks MaterialEditText input by requiring the whole text to match a regular expression compiled
 * once in the constructor. The error message goes to the superclass.
 */
package com.cyrotec.app.mass.pay.util;

import android.support.annotation.NonNull;

import com.cyrotec.app.plugin.common.view.MaterialEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * using regexp to validate a MaterialEditText
 */
public class RegexpValidator extends MaterialEditText.METValidator {

    private Pattern pattern;

    public RegexpValidator(@NonNull String errorMessage, @NonNull String regexp) {
        super(errorMessage);
        // A malformed regexp throws PatternSyntaxException here, so it fails at construction
        // rather than during validation.
        pattern = Pattern.compile(regexp);
    }

    @Override
    public boolean isValid(@NonNull CharSequence text, boolean isEmpty) {
        Matcher matcher = pattern.matcher(text);
        // matches() needs the entire text to match. The isEmpty flag is ignored, so empty text
        // passes only if the pattern accepts "".
        return matcher.matches();
    }
}
