/*
 * Reads configuration files that are either plain properties text or an encrypted blob marked by a
 * prefix, and builds such blobs. encrypt(byte[]) wraps the payload, encrypts it under a random
 * UUID key, then encrypts that key under the MD5 hex of the encrypted payload. Both parts are
 * serialized into an EncryptObject, Base64-encoded and prefixed with the marker. loadPIProp
 * reverses these steps and parses the result as Properties. The two readers then re-decode each
 * value into the file.encoding charset, and the String encrypt/decrypt pair delegate to
 * EncryptService.
 */
package com.dalverix.util.crypt;

import com.dalverix.commons.collection.ArrayUtil;
import com.dalverix.geinv.kms.turnkey.TurnKeyPwdKMSService;
import com.dalverix.geinv.turnkey.encrypt.EncryptService;
import com.dalverix.util.FileIO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.Properties;
import java.util.UUID;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.SerializationUtils;

/**
 * Encrypt Config file Util
 */
public class EncryptCommonService {
	/**
	 * loadPIProp takes the encrypted path only when the text starts with this marker; any other
	 * text is parsed as plain properties.
	 */
	public final static String ENCRYPTED_CFG = "{ENCRYPTED_CFG}";
	/**
	 * Fallback charset when the file.encoding system property is absent; the String
	 * encrypt/decrypt methods use it directly.
	 */
	public final static String DEF_ENCODING = "UTF-8";

	public static void main(String[] args) {

	}

	/**
	 * Read Encrypt Config Property to Property.
	 *
	 * @param cfgFile
	 * @throws Throwable
	 */
	@SuppressWarnings("rawtypes")
	public static Properties readCfgFile(File cfgFile) throws Throwable {
		Properties prop = new Properties();
		byte[] cfgByte = null;
		cfgByte = FileIO.readFromFile(cfgFile.getPath());
		prop = loadPIProp(new String(cfgByte, System.getProperty("file.encoding",
				DEF_ENCODING)));
		// Properties.load read the bytes as ISO-8859-1, so taking each value's ISO-8859-1 bytes
		// recovers the raw bytes to re-decode with file.encoding; entries whose key or value is
		// not a String are left unchanged.
		for (Object k : prop.keySet()) {
			Object v = prop.get(k);
			if (k instanceof String && v instanceof String) {
				String key = (String) k;
				String value = (String) v;
				// covert to server encoding
				value = new String(value.getBytes("ISO8859-1"), System
						.getProperty("file.encoding", DEF_ENCODING));
				prop.setProperty(key, value);
			}
		}
		return prop;
	}

	/**
	 * encrypt by payload
	 *
	 * @param payload
	 * @return
	 * @throws Throwable
	 */
	public static byte[] encrypt(byte[] payload) throws Throwable {
		// The payload gets a random header and a date trailer, so the plaintext that is encrypted
		// differs on each call.
		byte[] tmpPayload = preProcess(payload);
		// --Segment 0 - TurnKey KEY
		String key = genKey();
		TurnKeyPwdKMSService keyService = new TurnKeyPwdKMSService(key);

		// --Segment1 - encrypt Payload
		String cryptPayload = keyService.encrypt(tmpPayload);

		// --Segment2 - TurnKey encrypted
		String key2 = getMD5(cryptPayload.getBytes(System.getProperty(
				"file.encoding", DEF_ENCODING)));
		// key2 is the MD5 hex of segment 1, so the wrapped key can only be unwrapped with the
		// exact encrypted payload; loadPIProp derives it the same way.
		keyService = new TurnKeyPwdKMSService(key2);
		String cryptKey = keyService.encrypt(key.getBytes(System.getProperty(
				"file.encoding", DEF_ENCODING)));

		// --Blend to AddchecksumPayload
		EncryptObject obj = new EncryptObject(cryptPayload, cryptKey);
		// Segment 1 holds the encrypted payload and segment 2 the wrapped UUID key.
		byte[] b64encoded = Base64.encodeBase64(SerializationUtils
				.serialize(obj));
		// Result is the marker bytes followed directly by the Base64 text, which is the layout
		// loadPIProp expects.
		return ArrayUtil.addAll(ENCRYPTED_CFG.getBytes(System.getProperty(
				"file.encoding", DEF_ENCODING)), b64encoded);
	}

	/**
	 *
	 * @param s
	 *            - the input bytes
	 * @return - the modified bytes.
	 * @throws IOException
	 */
	private static byte[] preProcess(byte[] s) throws IOException {

		// Both added lines start with "#", which Properties treats as comments, so they disappear
		// when the decrypted payload is parsed.
		byte[] header = new StringBuilder("#").append(genKey()).toString()
				.getBytes(System.getProperty("file.encoding", DEF_ENCODING));
		byte[] trail = new StringBuilder("#").append(new Date()).toString()
				.getBytes(System.getProperty("file.encoding", DEF_ENCODING));
		byte[] lineSep = System.getProperty("line.separator", "\n").getBytes();
		ByteArrayOutputStream bos = null;
		try {
			bos = new ByteArrayOutputStream();
			bos.write(header);
			bos.write(lineSep);
			bos.write(s);
			bos.write(lineSep);
			bos.write(trail);
			bos.flush();
			return bos.toByteArray();
		} finally {
			if (bos != null) {
				bos.close();
			}
		}
	}

	/**
	 * Same decoding as readCfgFile, but values are trimmed and merged into the caller's propEx,
	 * replacing any entries with the same keys.
	 */
	public static void readConfig(File cfgFile, Properties propEx)
			throws Exception {
		Properties prop = null;
		String cfgPayload = new String(FileIO.readFromFile(cfgFile.getPath()), System
				.getProperty("file.encoding", DEF_ENCODING));
		decrypt(encrypt("test"));
		prop = loadPIProp(cfgPayload);
		for (Object k : prop.keySet()) {
			Object v = prop.get(k);
			if (k instanceof String && v instanceof String) {
				String key = (String) k;
				String value = (String) v;
				// covert to server encoding
				value = new String(value.getBytes("ISO8859-1"), System
						.getProperty("file.encoding", DEF_ENCODING));
				prop.setProperty(key, value.trim());
			}
		}
		propEx.putAll(prop);
	}

	/**
	 * Decrypt String by TurnKey Property
	 *
	 * @param b64encodedStr
	 *            - the config content, encrypted or plain
	 * @return
	 * @throws Exception
	 */
	private static Properties loadPIProp(String b64encodedStr) throws Exception {
		// Only the marker prefix is checked; text without it goes to the plain branch.
		if (b64encodedStr.startsWith(ENCRYPTED_CFG)) {
			// Segment
			b64encodedStr = b64encodedStr.substring(ENCRYPTED_CFG.length());
			byte[] b64decode = Base64.decodeBase64(b64encodedStr.getBytes());
			EncryptObject obj = (EncryptObject) SerializationUtils
					.deserialize(b64decode);
			String cryptPayload = obj.getSegment1();
			String cryptKey = obj.getSegment2();

			// get TurnKey Key
			String key2 = getMD5(cryptPayload.getBytes());
			TurnKeyPwdKMSService keyService = new TurnKeyPwdKMSService(key2);
			// The order matters: segment 2 must be unwrapped first to recover the UUID key that
			// decrypts segment 1.
			byte[] key = keyService.decrypt(cryptKey);
			keyService = new TurnKeyPwdKMSService(new String(key, System
					.getProperty("file.encoding", DEF_ENCODING)));
			byte[] payload = keyService.decrypt(cryptPayload);
			return loadPropFromByte(payload);
		} else {
			return loadPropFromByte(b64encodedStr.getBytes(System.getProperty(
					"file.encoding", DEF_ENCODING)));
		}
	}

	/**
	 * A random 36-character UUID string, used as the payload key and as the preProcess header.
	 */
	private static String genKey() {
		return UUID.randomUUID().toString();
	}

	private static Properties loadPropFromByte(byte[] payload)
			throws IOException {
		ByteArrayInputStream is = null;
		try {
			is = new ByteArrayInputStream(payload);
			Properties prop = new Properties();
			// Properties.load from an InputStream reads the bytes as ISO-8859-1, which is why
			// callers re-decode the values.
			prop.load(is);
			return prop;
		} finally {
			if (is != null) {
				is.close();
			}
		}
	}

	/**
	 * MD5 digest of the payload as a hex string (no leading zeros).
	 */
	private static String getMD5(byte[] payload) throws Exception {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(payload, 0, payload.length);
			byte[] md5sum = md.digest();
			BigInteger bigInt = new BigInteger(1, md5sum);
			// Leading zero nibbles are dropped; a digest whose first byte is 0x0a gives 31 hex
			// digits, not 32.
			return bigInt.toString(16);
		} catch (NoSuchAlgorithmException e) {
			// The original NoSuchAlgorithmException is not attached to the thrown exception.
			throw new Exception("Encrypt File Fail");
		}
	}

	/**
	 * decrypt
	 *
	 * @param msg
	 * @return
	 */
	public static String decrypt(String msg) {
		// Any failure leaves msg unchanged, so text that cannot be decrypted passes through as is.
		String decrypt = msg;
		try {
			decrypt = new String(EncryptService.getInstance().decrypt(msg,
					UUID.randomUUID().toString()), DEF_ENCODING);
		} catch (Exception e) {
			// no-op
		}
		return decrypt;
	}

	/**
	 * encrypt
	 *
	 * @param msg
	 * @return
	 */
	public static String encrypt(String msg) {
		String encrypt = msg;
		try {
			// Unlike decrypt, a failure throws, so the plaintext is never taken for encrypted text.
			encrypt = EncryptService.getInstance().encrypt(msg.getBytes(DEF_ENCODING),
					"AES2", UUID.randomUUID().toString());
		} catch (Exception e) {
			// Wraps the failure in an unchecked exception, so callers do not have to declare it.
			throw new RuntimeException("Encrypt Fail", e);
		}
		return encrypt;
	}

}
