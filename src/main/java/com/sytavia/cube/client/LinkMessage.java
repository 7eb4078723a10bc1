/*
 * Types a plain JavaScript object whose params property holds JsEntry values.
 */
package com.sytavia.cube.client;

import jsinterop.annotations.JsPackage;
import jsinterop.annotations.JsType;

@JsType(isNative = true, namespace = JsPackage.GLOBAL, name = "Object")
public class LinkMessage {
	JsEntry[] params;

}
