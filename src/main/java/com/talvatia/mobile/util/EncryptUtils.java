/*
 * Gives MD5 hashing of text through MD5UtilString and RSA encryption with a public key read from
 * the talvatia.rsa system property, with the encrypted bytes returned as Base64.
 */
package com.talvatia.mobile.util;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 签名和加密
 */
public final class EncryptUtils {

	private EncryptUtils() {
	}

	public static String md5Encrypt(String text) {
		return MD5UtilString.MD5Encode(text);
	}

	/**
	 * 用服务器的 RSA 公钥加密（RSA/ECB/PKCS1Padding），结果为 Base64。公钥是设置
	 * talvatia.rsa（系统属性，X.509 的 Base64），与服务器地址一起给出
	 */
	public static String rsaEncrypt(String text) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		// The key is read from the property again on every call, so a changed property applies to
		// the next call; a value that fails to decode or parse throws.
		cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
				.generatePublic(new X509EncodedKeySpec(Base64.decode(System.getProperty("talvatia.rsa", "")))));
		return Base64.encode(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
	}
}
