/*
 * Checks TvHash.Digest against fixed uppercase hex digests of one sample string for MD5, SHA-1,
 * SHA-256 and SHA-512, with and without salt and extra rounds, and checks that an unknown
 * algorithm name raises DigestException. Digest is static, so calling it through the instance made
 * in setUp works the same as calling it through the class.
 */
package com.dalverix.util.test;

import com.dalverix.util.TvHash;

import java.security.DigestException;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class TestTvHash extends TestCase {
	
	private TvHash tvHash = null;
	
	protected void setUp() throws Exception {
		super.setUp();
		this.tvHash = new TvHash();
	}
	
	public static Test suite(){
		TestSuite suite = new TestSuite(TestTvHash.class);
		return suite;
	}
	
	protected void tearDown() throws Exception {
		this.tvHash = null;
		super.tearDown();
	}
	
	public void testMd5Digest() throws DigestException{
		String source = "Sample User";
		String algorithm = "MD5";
		String expectedReturn = "460E79E671335A65E4FBDB555E38B68D";
		String actualReturn = tvHash.Digest(source, algorithm);
		Assert.assertEquals("return value", expectedReturn, actualReturn);
	}

	public void testShaDigest() throws DigestException{
		String source = "Sample User";
		// SHA1 is a name the standard JDK providers accept for SHA-1; the expected value has 40
		// hex digits, two for each byte of the 20-byte digest.
		String algorithm = "SHA1";
		String expectedReturn = "DB068302458E4B2BE470E65BBA682A5C6C8488BA";
		String actualReturn = tvHash.Digest(source, algorithm);
		Assert.assertEquals("return value", expectedReturn, actualReturn);
	}
	
	public void testSha2Digest() throws DigestException{
		String source = "Sample User";
		String algorithm = "SHA-256";
		String expectedReturn = "821F185DA23AE2B342E26462F2FD949349FE7DF63B569427D1853657FF5C73BF";
		String actualReturn = tvHash.Digest(source, algorithm);
		Assert.assertEquals("return value", expectedReturn, actualReturn);
	}
	
	public void testSha2DigestWithSalt() throws DigestException{
		String source = "Sample User";
		// The salted form feeds the salt bytes and then the source bytes into one digest, so its
		// result differs from hashing the source alone.
		String salt = "salt";
		String algorithm = "SHA-256";
		String expectedReturn = "21FCB732454EE14819D12828AD69D3F3ECFD6F7D1A2BBFD2DA8171205DBE6CA0";
		String actualReturn = tvHash.Digest(source, salt, algorithm);
		Assert.assertEquals("return value", expectedReturn, actualReturn);
	}
	
	public void testSha2DigestWithSalt1Rounds() throws DigestException{
		String source = "Sample User";
		String salt = "salt";
		String algorithm = "SHA-256";
		// With one round, the salted digest is hashed once more: the result is SHA-256 of the 32
		// raw bytes from the salted case, not of their hex text.
		int rounds = 1;
		String expectedReturn = "D665BC6ADDF0BB67CF8F6466595D8B0C11F73FA0A2CB0905FA104F68C383058C";
		String actualReturn = tvHash.Digest(rounds, source, salt, algorithm);
		Assert.assertEquals("return value", expectedReturn, actualReturn);
	}
	
	public void testSha2DigestWithSalt2Rounds() throws DigestException{
		String source = "Sample User";
		String salt = "salt";
		String algorithm = "SHA-256";
		int rounds = 2;
		String expectedReturn = "19093E95101C989CDB19DB3706C311BDC1A4C66DAE3332CF5D4690EE2BEDBA4C";
		String actualReturn = tvHash.Digest(rounds, source, salt, algorithm);
		Assert.assertEquals("return value", expectedReturn, actualReturn);
	}
	
	public void testSha512Digest() throws DigestException{
		String source = "Sample User";
		String algorithm = "SHA-512";
		// A SHA-512 digest is 64 bytes, so byte2hex yields 128 hex digits.
		String expectedReturn = "62803F6C5B8D2B9DE3D78A1C5E3F4E512E7D4FEB9E366EFD2FCBDDA89908065B55FC2A14E265AA87E9B3A4F0546492E68EE778E74D99AC7C22855EDD7BE0B1F0";
		String actualReturn = tvHash.Digest(source, algorithm);
		Assert.assertEquals("return value", expectedReturn, actualReturn);
	}
	
	public void testUnknownAlgorithm(){
		try{
			// MessageDigest.getInstance throws NoSuchAlgorithmException for this name, and Digest
			// rethrows it as DigestException; reaching fail means no exception came.
			tvHash.Digest("Sample User", "NO-SUCH-HASH");
			fail("DigestException expected");
		}catch(DigestException e){
			// expected
		}
	}
	
}
