package com.sytavia.cube.client;

/**
 * This class is for default settings which are only valid for WebCube.
 *
 */
public class WebCubeGlobalOptions {

	/**
	 * Never changed in this class, so isOCXEnabled always returns true.
	 */
	private static boolean enableOCX = true;

	public static boolean isOCXEnabled() {
		return enableOCX;
	}

}
