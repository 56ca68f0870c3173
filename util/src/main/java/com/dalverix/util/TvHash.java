package com.dalverix.util;

import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class TvHash {
	/**
	 * 
	 * @param source
	 * @param algorithm of [MD5 | SHA | SHA-256 | SHA-512]
	 * @return return the HEX digest of source
	 * @throws DigestException
	 */
	public static String Digest(String source,String algorithm)
		throws DigestException{
		byte[] digest = null;
		try{
			MessageDigest md = MessageDigest.getInstance(algorithm);
			// getBytes uses the platform default charset, so digests of non-ASCII text depend on
			// it.
			md.update(source.getBytes());
			digest = md.digest();
		}catch(NoSuchAlgorithmException ex){
			// An unknown algorithm name surfaces as DigestException rather than
			// NoSuchAlgorithmException.
			throw new DigestException("No Such Hash Algorithm : " + algorithm);
		}
		return byte2hex(digest);
	}
	
	/**
	 * 
	 * @param source
	 * @param salt
	 * @param algorithm of [MD5 | SHA | SHA-256 | SHA-512]
	 * @return return the HEX digest of source
	 * @throws DigestException
	 */
	public static String Digest(String source,String salt,String algorithm)
	  	throws DigestException{
		byte[] digest = null;
		try{
			MessageDigest md = MessageDigest.getInstance(algorithm);
			// Salt goes in before source, so the result is H(salt + source); swapping them changes
			// every value.
			md.update(salt.getBytes());
			digest = md.digest(source.getBytes());
		}catch(NoSuchAlgorithmException ex){
			throw new DigestException("No Such Hash Algorithm : " + algorithm);
		}
		return byte2hex(digest);
	}
	
	/**
	 * 
	 * @param rounds the number of extra times the digest is hashed again
	 * @param source
	 * @param salt
	 * @param algorithm of [MD5 | SHA | SHA-256 | SHA-512]
	 * @return return the HEX digest of source
	 * @throws DigestException
	 */
	public static String Digest(int rounds, String source,String salt,String algorithm)
	  throws DigestException{
		byte[] digest = null;
		try{
			MessageDigest md = MessageDigest.getInstance(algorithm);
			md.update(salt.getBytes());
			digest = md.digest(source.getBytes());
			// Rounds of zero or less give the same result as the salted three-argument form; each
			// round hashes the raw digest bytes, not the hex text.
			for (int i = 0; i < rounds; i++){
				md.reset();
				digest = md.digest(digest);
			}
		}catch(NoSuchAlgorithmException ex){
			throw new DigestException("No Such Hash Algorithm : " + algorithm);
		}
		return byte2hex(digest);
	}
	
	private static String byte2hex(byte[] b) {
        String hex = "";
        String hexByte = "";
        for (int n = 0; n < b.length; n++) {
            // Masking with 0xFF stops negative bytes sign-extending, e.g. (byte)-1 gives "ff", not
            // "ffffffff".
            hexByte = Integer.toHexString(b[n] & 0xFF);
            // Single-digit values are zero-padded, e.g. 0x0A becomes "0a".
            if (hexByte.length() == 1)
                hex += ('0' + hexByte);
            else
                hex += hexByte;
        }
        // Two uppercase hex characters per byte, e.g. 32 SHA-256 bytes give 64 characters.
        return hex.toUpperCase();
    }
}
