/*
 * Builds and opens a '$'-joined hybrid envelope. RSA-OAEP wraps a MAC key and an AES key, AES-CTR
 * encrypts the payload, and HMAC-SHA256 covers the base64 IV plus the ciphertext. parseEnvelope
 * checks that HMAC before decryptEnvelope unwraps the AES key and decrypts. Both directions build
 * the counter block through buildCtrIv, so sender and receiver derive the same initial counter.
 * Every binary field is base64 with NO_WRAP, whose alphabet has no '$' or line breaks, so
 * splitting on '$' recovers the fields unambiguously.
 */
package com.garlevel.base.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    /**
     * Returns wrappedMacKey$wrappedAesKey$iv$ciphertext$hmac, or null on any exception. The aesKey
     * string's bytes are the AES key, so they must be 16, 24 or 32 bytes long. The iv string's
     * bytes must be 8 long so that buildCtrIv yields a 16-byte block.
     */
    public static String encryptEnvelope(String toEncryptStr, String rsaPublicKeyStr, String macKey, String aesKey,
        String iv) {
        try {
            // RSA加密
            String encryptedMacKey = CryptoUtil.rsaEncrypt(macKey, rsaPublicKeyStr);
            String encryptedAESKey = CryptoUtil.rsaEncrypt(aesKey, rsaPublicKeyStr);
            // The IV is only base64-encoded, not RSA-wrapped, so the receiver decodes it directly.
            String encryptedIV = Base64.encodeToString(iv.getBytes(), Base64.NO_WRAP);
            // AESCTR加密
            String cipherText = CryptoUtil.aesCtrEncrypt(toEncryptStr.getBytes("UTF-8"), aesKey.getBytes(),
                iv.getBytes());

            // HMAC计算
            String hmacStr = encryptedIV + "$" + cipherText;
            // The MAC is computed over the encoded IV and ciphertext text exactly as sent, so a
            // receiver can verify it before decoding anything; the two wrapped keys are outside
            // the MAC.
            byte[] hmacSha256 = hmacSha256(hmacStr.getBytes(), macKey.getBytes());
            String hmacSha256Base64 = Base64.encodeToString(hmacSha256, Base64.NO_WRAP);

            // 拼装
            return encryptedMacKey + "$" + encryptedAESKey + "$" + encryptedIV + "$" + cipherText + "$"
                + hmacSha256Base64;
        } catch (Exception e) {
            // Every failure collapses to null, so callers must null-check the result.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decrypts without checking the HMAC (parseEnvelope checks it first); only the AES key, IV and
     * ciphertext are used.
     */
    public static String decryptEnvelope(String cipherText, String encryptedAESKey, String encryptedIV,
        String rsaPrivatekeyStr) {
        try {
            // The unwrapped bytes are used unchanged as the AES key.
            byte[] aesKey = rsaDecrypt(encryptedAESKey, rsaPrivatekeyStr);
            byte[] iv = Base64.decode(encryptedIV, Base64.NO_WRAP);

            String decryptString = aesCtrDecrypt(cipherText, aesKey, iv);
            return decryptString;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The public key is base64 X.509 SubjectPublicKeyInfo DER and the result is base64. OAEP with
     * SHA-1 limits the UTF-8 input to the modulus size minus 42 bytes; for example, a 2048-bit key
     * takes at most 256 - 42 = 214 bytes.
     */
    public static String rsaEncrypt(String encryptedString, String publicKeyStr) throws UnsupportedEncodingException,
        InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
        IllegalBlockSizeException, NoSuchPaddingException {
        byte[] keyBytes = Base64.decode(publicKeyStr, Base64.NO_WRAP);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA1AndMGF1Padding");
        // 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, publicKey);
        byte[] encryptedBytes = cipher.doFinal(encryptedString.getBytes("UTF-8"));
        String eString = Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
        return eString;
    }

    /**
     * Inverse of aesCtrEncrypt. It takes base64 ciphertext and the raw key and IV bytes, and
     * decodes the plaintext as UTF-8.
     */
    public static String aesCtrDecrypt(String cipherText, byte[] raw, byte[] iv)
        throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
        NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        IvParameterSpec ivParameter = buildCtrIv(iv);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameter);
        // CTR with NoPadding keeps the length, so the output byte count equals the decoded input
        // count.
        byte[] deredBytes = cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
        return new String(deredBytes, "UTF-8");
    }

    public static String aesCtrEncrypt(byte[] data, byte[] key, byte[] iv)
        throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
        IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        IvParameterSpec ivParameter = buildCtrIv(iv);
        // Initialising with the same key and counter block as aesCtrDecrypt is what lets the two
        // calls invert each other.
        cipher.init(1, keySpec, ivParameter);
        byte[] encryptedBytes = cipher.doFinal(data);
        String cString = Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
        return cString;
    }

    /**
     * Returns the 32-byte HMAC-SHA256 of data under the given key bytes.
     */
    public static byte[] hmacSha256(byte[] data, byte[] key)
        throws InvalidKeyException, NoSuchAlgorithmException {
        SecretKey skey = new SecretKeySpec(key, "HmacSHA256");
        Mac mac = Mac.getInstance(skey.getAlgorithm());
        mac.init(skey);
        return mac.doFinal(data);
    }

    /**
     * The private key is base64 PKCS#8 DER and the input is base64 OAEP ciphertext. It returns the
     * raw plaintext bytes, not a string.
     */
    public static byte[] rsaDecrypt(String encryptedAES, String rsaPrivatekeyStr)
        throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
        IllegalBlockSizeException, NoSuchPaddingException {
        byte[] keyBytes = Base64.decode(rsaPrivatekeyStr, Base64.NO_WRAP);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA1AndMGF1Padding");
        // 2 is Cipher.DECRYPT_MODE.
        cipher.init(2, privateKey);
        byte[] encryptedBytes = Base64.decode(encryptedAES, Base64.NO_WRAP);
        byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
        return decryptedBytes;
    }

    /**
     * Appends an 8-byte big-endian counter starting at 1 to the caller's IV. An 8-byte IV gives
     * the 16-byte AES block; for example, "abcdefgh" becomes those bytes followed by 00 00 00 00
     * 00 00 00 01. Other lengths make cipher.init throw InvalidAlgorithmParameterException.
     */
    private static IvParameterSpec buildCtrIv(byte[] iv) {
        byte[] zeroSuffixtOfCtr = { 0, 0, 0, 0, 0, 0, 0, 1 };
        byte[] ivs = new byte[iv.length + zeroSuffixtOfCtr.length];
        for (int i = 0; i < iv.length; i++) {
            ivs[i] = iv[i];
        }
        for (int i = 0; i < zeroSuffixtOfCtr.length; i++) {
            ivs[iv.length + i] = zeroSuffixtOfCtr[i];
        }
        IvParameterSpec ivParameter = new IvParameterSpec(ivs);
        return ivParameter;
    }

    // 解析以$分隔的信封串：第2段为加密的MAC密钥，第3段为加密的AES密钥，第4段为IV，第5段为密文，第6段为HMAC
    public static String parseEnvelope(String envelope, String rsaPrivatekeyStr) {
        // Fewer than six parts throws ArrayIndexOutOfBoundsException; a null envelope throws
        // NullPointerException. An HMAC that doesn't match the IV and ciphertext gives null.
        String[] parts = envelope.split("\\$");
        // parts[0] is never read; parsing starts at index 1.
        String encryptedAESKey = parts[2];
        String encryptedIV = parts[3];
        try {
            // The MAC key is unwrapped first so nothing is decrypted until the MAC matches.
            byte[] macKey = rsaDecrypt(parts[1], rsaPrivatekeyStr);
            byte[] hmacSha256 = hmacSha256((encryptedIV + "$" + parts[4]).getBytes(), macKey);
            // MessageDigest.isEqual compares the whole arrays and returns false when their lengths
            // differ.
            if (!MessageDigest.isEqual(hmacSha256, Base64.decode(parts[5], Base64.NO_WRAP))) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Runs only after a matching MAC; decryptEnvelope unwraps the AES key with the same
        // private key.
        return decryptEnvelope(parts[4], encryptedAESKey, encryptedIV, rsaPrivatekeyStr);
    }
}
