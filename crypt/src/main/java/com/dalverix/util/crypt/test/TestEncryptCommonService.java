/*
 * Checks that encrypted and plain properties files both read back to the same values, and that
 * string encryption round-trips. Each test gets a fresh temporary file from setUp, which tearDown
 * deletes, so no test sees another's file. The tests expect readConfig to trim the name value,
 * while readCfgFile keeps the trailing space.
 */
package com.dalverix.util.crypt.test;

import com.dalverix.util.FileIO;
import com.dalverix.util.crypt.EncryptCommonService;

import java.io.File;
import java.util.Properties;

import junit.framework.Assert;
import junit.framework.TestCase;

public class TestEncryptCommonService extends TestCase {
	// "name" holds two Chinese characters with a space before and after.
	private static final String CFG = "name = \u4E2D\u6587 \nport=8080\n";
	private File cfgFile = null;

	protected void setUp() throws Exception {
		super.setUp();
		this.cfgFile = File.createTempFile("TestEncryptCommonService", ".properties");
	}

	protected void tearDown() throws Exception {
		this.cfgFile.delete();
		this.cfgFile = null;
		super.tearDown();
	}

	public void testEncryptConfig() throws Throwable {
		byte[] encrypted = EncryptCommonService.encrypt(CFG.getBytes());
		FileIO.writeToFile(encrypted, cfgFile.getPath());
		Assert.assertTrue("marker", new String(encrypted).startsWith(EncryptCommonService.ENCRYPTED_CFG));
		Properties prop = new Properties();
		EncryptCommonService.readConfig(cfgFile, prop);
		Assert.assertEquals("name", "\u4E2D\u6587", prop.getProperty("name"));
		Assert.assertEquals("port", "8080", prop.getProperty("port"));
		// readCfgFile must keep the trailing space, as Properties loading drops only leading
		// whitespace, so " 中文 " loads as "中文 ".
		Assert.assertEquals("readCfgFile", "\u4E2D\u6587 ",
				EncryptCommonService.readCfgFile(cfgFile).getProperty("name"));
	}

	public void testReadPlainConfig() throws Throwable {
		FileIO.writeToFile(CFG.getBytes(), cfgFile.getPath());
		Properties prop = new Properties();
		EncryptCommonService.readConfig(cfgFile, prop);
		// A file without the marker goes through readConfig too and must give the same trimmed
		// value as the encrypted one.
		Assert.assertEquals("readConfig", "\u4E2D\u6587", prop.getProperty("name"));
		Assert.assertEquals("readCfgFile", "\u4E2D\u6587 ",
				EncryptCommonService.readCfgFile(cfgFile).getProperty("name"));
	}

	public void testEncryptMessage() {
		String msg = "Jordan's message";
		String encrypted = EncryptCommonService.encrypt(msg);
		Assert.assertFalse("encrypted", msg.equals(encrypted));
		Assert.assertEquals("decrypt", msg, EncryptCommonService.decrypt(encrypted));
		// Text that was never encrypted must come back unchanged from decrypt, not raise an error.
		Assert.assertEquals("plain text", msg, EncryptCommonService.decrypt(msg));
	}
}
