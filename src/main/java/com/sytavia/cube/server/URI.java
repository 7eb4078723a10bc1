/*
 * Static wrappers over URLDecoder and URLEncoder that take the charset name; an unknown name
 * throws UnsupportedEncodingException.
 */
package com.sytavia.cube.server;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * URI encode/decoder helper
 */
public class URI {
	private URI(){
		
	}

	public static String decode(String value, String encoding) throws UnsupportedEncodingException{
		return URLDecoder.decode(value, encoding);
	}
	
	public static String encode(String value, String encoding) throws UnsupportedEncodingException{
		return URLEncoder.encode(value, encoding);
	}
}
