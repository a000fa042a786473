/*
 * Encrypts text with DES in ECB mode using PKCS5 padding, and returns the result as Base64 with no
 * line breaks.
 */
package com.talvatia.mobile.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加密
 */
public final class DESUtils {

	private DESUtils() {
	}

	/**
	 * DES/ECB/PKCS5Padding，key 取前 8 字节，结果为 Base64
	 */
	public static String encryptDES(String data, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
				.generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
		return Base64.encode(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
	}
}
