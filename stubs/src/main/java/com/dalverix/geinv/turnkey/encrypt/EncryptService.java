/*
 * Stand-in for the maker's turnkey EncryptService library of this name, which can't be had here.
 * The key comes from the key name alone (through TurnKeyPwdKMSService), and the text that
 * encrypt returns is "keyName:cipherText", so any later run can decrypt it. The id only names
 * the call.
 */
package com.dalverix.geinv.turnkey.encrypt;

import com.dalverix.geinv.kms.turnkey.TurnKeyPwdKMSService;

public class EncryptService {
	private static final EncryptService INSTANCE = new EncryptService();

	public static EncryptService getInstance() {
		return INSTANCE;
	}

	public String encrypt(byte[] data, String keyName, String id) throws Exception {
		return keyName + ":" + new TurnKeyPwdKMSService(keyName).encrypt(data);
	}

	/**
	 * @throws Exception when text was not made by encrypt
	 */
	public byte[] decrypt(String text, String id) throws Exception {
		int sep = text.indexOf(':');
		if (sep < 0) {
			throw new IllegalArgumentException("No key name in encrypted text");
		}
		return new TurnKeyPwdKMSService(text.substring(0, sep)).decrypt(text.substring(sep + 1));
	}
}
