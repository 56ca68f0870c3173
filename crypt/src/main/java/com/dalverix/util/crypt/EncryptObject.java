package com.dalverix.util.crypt;

import java.io.Serializable;

/**
 * The two segments of an encrypted config file: segment 1 is the encrypted payload, segment 2
 * the encrypted key.
 */
public class EncryptObject implements Serializable {
	private String segment1;
	private String segment2;

	public EncryptObject(String segment1, String segment2) {
		this.segment1 = segment1;
		this.segment2 = segment2;
	}

	public String getSegment1() {
		return segment1;
	}

	public String getSegment2() {
		return segment2;
	}
}
