/*
 * Stand-in for the maker's TurnKeyPwdKMSService library of this name, which can't be had here:
 * password-based encryption with AES-GCM, the AES key being the SHA-256 of the key string.
 * Cipher text is Base64 of the 12-byte IV followed by the encrypted bytes.
 */
package com.dalverix.geinv.kms.turnkey;

import com.dalverix.commons.collection.ArrayUtil;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TurnKeyPwdKMSService {
	private final SecretKeySpec key;

	public TurnKeyPwdKMSService(String key) throws Exception {
		this.key = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(
				key.getBytes("UTF-8")), "AES");
	}

	public String encrypt(byte[] data) throws Exception {
		byte[] iv = new byte[12];
		new SecureRandom().nextBytes(iv);
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
		return Base64.getEncoder().encodeToString(ArrayUtil.addAll(iv, cipher.doFinal(data)));
	}

	/**
	 * @throws Exception when text was not encrypted with this key string
	 */
	public byte[] decrypt(String text) throws Exception {
		byte[] raw = Base64.getDecoder().decode(text);
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, raw, 0, 12));
		return cipher.doFinal(raw, 12, raw.length - 12);
	}
}
