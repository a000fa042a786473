/*
 * Hashes strings with MD5 and supplies the digest factory and hex formatter that MD5Util also
 * uses.
 */
package com.talvatia.mobile.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 字符串的 MD5
 */
public final class MD5UtilString {

	private MD5UtilString() {
	}

	/**
	 * UTF-8 字节的 MD5，小写十六进制
	 */
	public static String MD5Encode(String text) {
		return hex(digest().digest(text.getBytes(StandardCharsets.UTF_8)));
	}

	static MessageDigest digest() {
		try {
			return MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			// MD5 is required on every Java platform, so the checked exception is wrapped in an
			// unchecked one.
			throw new IllegalStateException(e);
		}
	}

	static String hex(byte[] bytes) {
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes) {
			// b & 0xff maps the signed byte to 0..255, so -1 prints as ff; 16 digest bytes give 32
			// characters.
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
