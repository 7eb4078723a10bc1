package com.sytavia.cube.client.ui.dashboard.util;

import jsinterop.annotations.JsPackage;
import jsinterop.annotations.JsType;

/**
 * Binds the browser's global JSON object, so stringify and parse call the native functions
 * directly.
 */
@JsType(isNative = true, namespace = JsPackage.GLOBAL)
public class JSON {
	  public static native String stringify(Object obj);
	  public static native Object parse(String obj);
}
