package com.alteto.lib.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple DES (DESede, ECB, PKCS5 padding) with the part's own 24 byte key.
 */
public class DES3Utils {
	private static final String Algorithm = "DESede";
	private static final byte[] keyBytes = "alteto-lib-push-des3-key".getBytes();

	/**
	 * Returns null when the text can't be encrypted.
	 */
	public static byte[] encryptMode(String src) {
		try {
			SecretKey deskey = new SecretKeySpec(keyBytes, Algorithm);
			Cipher cipher = Cipher.getInstance(Algorithm);
			cipher.init(Cipher.ENCRYPT_MODE, deskey);
			return cipher.doFinal(src.getBytes("UTF-8"));
		} catch (Exception e) {
			ReLog.e("DES3Utils", "encryptMode e:" + e);
		}
		return null;
	}

	/**
	 * Returns null when the bytes are not this key's cipher text.
	 */
	public static String decryptMode(byte[] src) {
		try {
			SecretKey deskey = new SecretKeySpec(keyBytes, Algorithm);
			Cipher cipher = Cipher.getInstance(Algorithm);
			cipher.init(Cipher.DECRYPT_MODE, deskey);
			return new String(cipher.doFinal(src), "UTF-8");
		} catch (Exception e) {
			ReLog.e("DES3Utils", "decryptMode e:" + e);
		}
		return null;
	}
}
