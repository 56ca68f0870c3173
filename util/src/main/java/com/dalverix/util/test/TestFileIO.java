/*
 * Checks FileIO on a temporary file made in setUp and deleted in tearDown: a write replaces longer
 * earlier content, reading a missing file returns null, and a write under a folder that doesn't
 * exist throws IOException.
 */
package com.dalverix.util.test;

import com.dalverix.util.FileIO;

import java.io.File;
import java.io.IOException;

import junit.framework.Assert;
import junit.framework.TestCase;

public class TestFileIO extends TestCase {
	private File file = null;

	protected void setUp() throws Exception {
		super.setUp();
		this.file = File.createTempFile("TestFileIO", ".dat");
	}

	protected void tearDown() throws Exception {
		this.file.delete();
		this.file = null;
		super.tearDown();
	}

	public void testWriteAndRead() throws IOException {
		// Writing over a longer file leaves only the new bytes.
		FileIO.writeToFile("a longer old content".getBytes(), file.getPath());
		FileIO.writeToFile("new".getBytes(), file.getPath());
		Assert.assertEquals("return value", "new", new String(FileIO.readFromFile(file.getPath())));
		file.delete();
		Assert.assertNull("missing file", FileIO.readFromFile(file.getPath()));
		try {
			// The temp file is a regular file, so no path beneath it can be created and this write
			// must fail.
			FileIO.writeToFile("new".getBytes(), new File(file, "missing folder").getPath());
			Assert.fail("a write that fails must throw");
		} catch (IOException expected) {
		}
	}
}
