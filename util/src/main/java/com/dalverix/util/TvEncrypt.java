package com.dalverix.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class TvEncrypt {
	// 128-bit AES key held in the class: encode and decode must use the same one.
	private static final SecretKeySpec KEY = new SecretKeySpec(
			"dalverix-TvCrypt".getBytes(), "AES");

	/**
	 * Encrypt a string and return the cipher text as Base64 text.
	 * @param src
	 * @return the encoded text, or src itself when encrypting fails
	 */
	public static String encode(String src){
		try{
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.ENCRYPT_MODE, KEY);
			return Base64.encode(cipher.doFinal(src.getBytes("UTF-8")));
		}catch(Exception e){
			return src;
		}
	}

	/**
	 * Decrypt Base64 text made by encode.
	 * @param src
	 * @return the source string, or src itself when decrypting fails
	 */
	public static String decode(String src){
		try{
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, KEY);
			return new String(cipher.doFinal(Base64.decode(src)), "UTF-8");
		}catch(Exception e){
			return src;
		}
	}
}
