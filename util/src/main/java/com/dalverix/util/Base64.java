/*
 * Wraps the JDK's MIME Base64 codec; decode falls back to the input's default-charset bytes when
 * decoding throws.
 */
package com.dalverix.util;

public class Base64 {
	
	public static byte[] decode(String src){
		try{
			return java.util.Base64.getMimeDecoder().decode(src);
		}catch(Exception e){
			return src.getBytes();
		}
	}
	
	public static String encode(byte[] src){
		return java.util.Base64.getMimeEncoder().encodeToString(src);
	}
	
	public static void main(String args[])
	{
	    new Base64();
	}
}
