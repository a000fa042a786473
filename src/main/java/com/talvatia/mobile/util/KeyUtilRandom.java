/*
 * Builds random strings by drawing each character from a TYPE's alphabet with one shared
 * SecureRandom.
 */
package com.talvatia.mobile.util;

import java.security.SecureRandom;

/**
 * 随机串
 */
public final class KeyUtilRandom {
	private static final SecureRandom RANDOM = new SecureRandom();

	public enum TYPE {
		NUMBER("0123456789"),
		LETTER_CAPITAL_NUMBER_SIGN("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789!@#$%^&*");

		final String chars;

		TYPE(String chars) {
			this.chars = chars;
		}
	}

	private KeyUtilRandom() {
	}

	public static String getRandom(int length, TYPE type) {
		StringBuilder random = new StringBuilder();
		for (int i = 0; i < length; i++) {
			// nextInt(length) gives an index from 0 to length-1, so with NUMBER each of the ten
			// digits is equally likely; a length of 0 or less gives an empty string.
			random.append(type.chars.charAt(RANDOM.nextInt(type.chars.length())));
		}
		return random.toString();
	}
}
