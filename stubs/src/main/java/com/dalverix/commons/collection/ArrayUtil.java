/*
 * Stand-in for the maker's ArrayUtil library of this name, which can't be had here:
 * only the member that this project calls, handed on to commons-lang.
 */
package com.dalverix.commons.collection;

import org.apache.commons.lang.ArrayUtils;

public class ArrayUtil {
	/**
	 * @return a new array holding the bytes of array1 followed by those of array2
	 */
	public static byte[] addAll(byte[] array1, byte[] array2) {
		return ArrayUtils.addAll(array1, array2);
	}
}
