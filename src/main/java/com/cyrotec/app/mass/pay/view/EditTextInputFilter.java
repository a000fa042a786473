/*
 * Input filter that accepts an inserted chunk only when every character is a CJK ideograph, Basic
 * Latin outside specialChars, CJK or general punctuation, a half-width or full-width form, or from
 * the Specials block. Any other chunk is dropped whole, and a warning toast is shown.
 */
package com.cyrotec.app.mass.pay.view;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.cyrotec.app.R;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.util.ToastUtil;

import java.lang.Character.UnicodeBlock;

public class EditTextInputFilter implements InputFilter {
	private static String specialChars = "!\"#$%&'()*+,./:;<=>?@[\\]^`{|}~";

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		// Returning empty text replaces the insertion with nothing; deletions, whose source is
		// empty, also map to it.
		CharSequence cs = "";
		if ((source == null || TextUtils.isEmpty(source))) {

		} else {
			if (!isValidInput(source.toString())) {
				ToastUtil.showWarning(BaseYMTApp.getApp().getString(R.string.valid_input_words_limit));

			} else {
				cs = source;
			}

		}

		return cs;
	}

	public static boolean isValidInput(String input) {
		// Empty input counts as invalid.
		if (TextUtils.isEmpty(input)) {
			return false;
		} else {
			for (int i = 0; i < input.length(); i++) {
				char c = input.charAt(i);
				UnicodeBlock ub = UnicodeBlock.of(c);
				boolean b1 = (ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS)
						|| (ub == UnicodeBlock.BASIC_LATIN && !specialChars
								.contains(c + ""))
						|| (ub == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION)
						|| (ub == UnicodeBlock.GENERAL_PUNCTUATION)
						|| (ub == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS)
						|| (ub == UnicodeBlock.SPECIALS);
				if (!b1) {
					return false;
				}
			}
		}
		return true;
	}
}
