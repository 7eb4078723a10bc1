package com.sytavia.cubeHelper.client.websocket;

/**
 * Decodes the standard Base64 text of binary web socket messages.
 */
public final class Base64Utils {

	private Base64Utils() {
	}

	/**
	 * @param data standard Base64 text
	 * @return the bytes it encodes
	 */
	public static byte[] fromBase64(String data) {
		String binary = decode(data);
		byte[] bytes = new byte[binary.length()];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) binary.charAt(i);
		}
		return bytes;
	}

	/**
	 * @return one character (0-255) per byte
	 */
	private static native String decode(String data)
	/*-{
		return $wnd.atob(data);
	}-*/;
}
