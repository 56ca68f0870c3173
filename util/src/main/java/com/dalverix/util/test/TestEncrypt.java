/*
 * JUnit 3 round-trip test of TvEncrypt: setUp builds a fresh instance before each test method and
 * tearDown clears it afterwards, while the one test calls the static encode and decode.
 */
package com.dalverix.util.test;

import com.dalverix.util.TvEncrypt;

import junit.framework.Assert;
import junit.framework.TestCase;

public class TestEncrypt extends TestCase {
	private TvEncrypt tvEncrypt = null;

	protected void setUp() throws Exception {
		super.setUp();
		this.tvEncrypt = new TvEncrypt();
	}

	protected void tearDown() throws Exception {
		this.tvEncrypt = null;
		super.tearDown();
	}
	
	public void testEncrypt(){
		// The source mixes an apostrophe, spaces and mixed case, so the round trip covers more
		// than plain letters.
		String source = "Jordan's Test Password";
		String tmpReturn;
		// encode must change the text, and decode of encode must return the source unchanged.
		tmpReturn = TvEncrypt.encode(source);
		Assert.assertFalse("encoded", source.equals(tmpReturn));
		String actualReturn = TvEncrypt.decode(tmpReturn);
		Assert.assertEquals("return value", source, actualReturn);
	}
}
