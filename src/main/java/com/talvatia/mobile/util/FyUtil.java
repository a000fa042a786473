/*
 * Turns a null string into the empty string and passes any other string through unchanged.
 */
package com.talvatia.mobile.util;

public final class FyUtil {

	private FyUtil() {
	}

	/**
	 * null 为 ""
	 */
	public static String notNullValue(String value) {
		return value == null ? "" : value;
	}
}
