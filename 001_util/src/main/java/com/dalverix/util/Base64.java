package com.dalverix.util;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

public class Base64 {
	
	public static byte[] decode(String src){
		try{
			BASE64Decoder decoder = new BASE64Decoder();
			return decoder.decodeBuffer(src);
		}catch(Exception e){
			// If decoding throws, the input string's own bytes are returned in place of an error.
			return src.getBytes();
		}
	}
	
	public static String encode(byte[] src){
		BASE64Encoder encoder = new BASE64Encoder();
		return encoder.encode(src);
	}
	
	public static void main(String args[])
	{
	    new Base64();
	}
}
