/*
 * JUnit TestCase checks for Base64: encode and decode are tested against one fixed text and Base64
 * pair, and a string that is not Base64 must come back as its own bytes.
 */
package com.dalverix.util.test;

import com.dalverix.util.Base64;

import junit.framework.Assert;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class TestBase64 extends TestCase {
	private Base64 base64 = null;
	protected void setUp() throws Exception {
		super.setUp();
		base64 = new Base64();
	}

	public static Test suite(){
		TestSuite suite = new TestSuite(TestBase64.class);
		return suite;
	}

	/*
	 * @see TestCase#tearDown()
	 */
	protected void tearDown() throws Exception {
		base64 = null;
		super.tearDown();
	}

	/*
	 * Test method for 'com.dalverix.util.Base64.decode(String)'
	 */
	public void testDecode() {
		// Sixteen Base64 characters ending in two padding signs carry ten bytes, so the five
		// characters below must take ten bytes in the default charset.
		String src = "s1ylXKFCp7v51g==";
		byte[] expectedReturn = ("\u8A31\u529F\u3001\u5B8F\u7881").getBytes();
		byte[] actualReturn = Base64.decode(src);		
		Assert.assertEquals("return value", new String(expectedReturn), new String(actualReturn));
	}

	/*
	 * Test method for 'com.dalverix.util.Base64.encode(byte[])'
	 */
	public void testEncode() {
		String src = "\u8A31\u529F\u3001\u5B8F\u7881";
		String expectedReturn = "s1ylXKFCp7v51g==";
		String actualReturn = Base64.encode(src.getBytes());
		Assert.assertEquals("return value", expectedReturn, actualReturn);
	}

	/*
	 * Text that is not Base64 decodes to its own bytes.
	 */
	public void testDecodeInvalid() {
		// The MIME decoder skips the space and keeps nine characters, leaving one past two groups
		// of four, so decoding throws and the fallback returns the input's bytes.
		String src = "plain text";
		Assert.assertEquals("return value", src, new String(Base64.decode(src)));
	}
}
