/*
 * Feeds a file to an MD5 digest from MD5UtilString in 4 KB chunks and formats the result as
 * lowercase hex.
 */
package com.talvatia.mobile.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 文件的 MD5
 */
public final class MD5Util {

	private MD5Util() {
	}

	/**
	 * 小写十六进制，读不出（如目录）时为 null
	 */
	public static String getFileMD5(File file) {
		MessageDigest digest = MD5UtilString.digest();
		try (InputStream in = new FileInputStream(file)) {
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; ) {
				digest.update(buffer, 0, n);
			}
		} catch (IOException e) {
			// A failure while opening or reading drops the partial digest and returns null instead
			// of a hash.
			return null;
		}
		return MD5UtilString.hex(digest.digest());
	}
}
