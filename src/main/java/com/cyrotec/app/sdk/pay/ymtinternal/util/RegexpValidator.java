/*
 * Validates MaterialEditText input by requiring the whole text to match a pattern compiled once in
 * the constructor.
 */
package com.cyrotec.app.sdk.pay.ymtinternal.util;

import com.cyrotec.app.plugin.common.view.MaterialEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexpValidator extends MaterialEditText.METValidator {
	private Pattern pattern;

	public RegexpValidator(String errorMsg, String regexp) {
		super(errorMsg);
		// An invalid regexp throws PatternSyntaxException here, at construction.
		pattern = Pattern.compile(regexp);
	}

	@Override
	public boolean isValid(CharSequence text, boolean isEmpty) {
		Matcher matcher = pattern.matcher(text);
		// isEmpty is ignored, so empty text passes only when the pattern matches the empty string.
		return (matcher.matches());
	}
}
