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
		// Expected digests are uppercase hex, two characters per byte: MD5 gives 32, SHA-1 gives
		// 40, SHA-256 gives 64, SHA-512 gives 128.
		String expectedReturn = "6DCF2689E56F137A75B8086FC209CE96";
		String actualReturn = tvHash.Digest(source, algorithm);
		Assert.assertEquals("return value", expectedReturn, actualReturn);
	}

	public void testShaDigest() throws DigestException{
		String source = "Sample User";
		// The name is passed straight to MessageDigest, so this alias must be accepted by the
		// installed provider.
		String algorithm = "SHA1";
		String expectedReturn = "7E6568A9FE1B8241D2000C7CF10A639B9511835B";
		String actualReturn = tvHash.Digest(source, algorithm);
		Assert.assertEquals("return value", expectedReturn, actualReturn);
	}
	
	public void testSha2Digest() throws DigestException{
		String source = "Sample User";
		String algorithm = "SHA-256";
		String expectedReturn = "60D70E8EE07931910E3101569A19410247F9AD88989780D099ED5DB8AE9B28A6";
		String actualReturn = tvHash.Digest(source, algorithm);
		Assert.assertEquals("return value", expectedReturn, actualReturn);
	}
	
	public void testSha2DigestWithSalt() throws DigestException{
		String source = "Sample User";
		String salt = "salt";
		String algorithm = "SHA-256";
		// This is the hash of "salt" followed by "Sample User", so it differs from the unsalted
		// SHA-256 value.
		String expectedReturn = "45E19AB569D68E99B0D8D6C4EAEB0FDB87096ABEEC3E18B862604077E72E8A87";
		String actualReturn = tvHash.Digest(source, salt, algorithm);
		Assert.assertEquals("return value", expectedReturn, actualReturn);
	}
	
	public void testSha2DigestWithSalt1Rounds() throws DigestException{
		String source = "Sample User";
		String salt = "salt";
		String algorithm = "SHA-256";
		int rounds = 1;
		// One round rehashes the 32 raw bytes behind the salted value, not its hex string.
		String expectedReturn = "7901D42E481581FED44AF6499B1E5739B461531C8D1EA58A6851787809D1DAD4";
		String actualReturn = tvHash.Digest(rounds, source, salt, algorithm);
		Assert.assertEquals("return value", expectedReturn, actualReturn);
	}
	
	public void testSha2DigestWithSalt2Rounds() throws DigestException{
		String source = "Sample User";
		String salt = "salt";
		String algorithm = "SHA-256";
		int rounds = 2;
		// Two rounds hash the one-round bytes once more, so each value depends on the one before.
		String expectedReturn = "0F5813D64833F39FDB865B1BCB9DAB1A4FF9BF64CA6E98C3DF1EC0BC7FDF6E49";
		String actualReturn = tvHash.Digest(rounds, source, salt, algorithm);
		Assert.assertEquals("return value", expectedReturn, actualReturn);
	}
	
	public void testSha512Digest() throws DigestException{
		String source = "Sample User";
		String algorithm = "SHA-512";
		String expectedReturn = "27380410F156C975B2A3DCF1C09F4AD1A61F581E7E8388C85324A7529A295140270A4BEE473C8FA6FBF63904FB3B06B5AB32476C3F7BEEC1EC82A9DAD7A59A95";
		String actualReturn = tvHash.Digest(source, algorithm);
		Assert.assertEquals("return value", expectedReturn, actualReturn);
	}
	
}
