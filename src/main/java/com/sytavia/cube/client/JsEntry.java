/*
 * Native binding to the global JavaScript Object, typed with string key and value fields.
 */
package com.sytavia.cube.client;

import jsinterop.annotations.JsPackage;
import jsinterop.annotations.JsType;

@JsType(isNative = true,namespace = JsPackage.GLOBAL, name="Object")
public class JsEntry {
    String key;
    String value;
}
