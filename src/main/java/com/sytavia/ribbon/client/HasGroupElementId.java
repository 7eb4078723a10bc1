/*
 * Contract for objects that expose a group element id string.
 */
package com.sytavia.ribbon.client;

public interface HasGroupElementId {
	public String getGroupElementId();
}
