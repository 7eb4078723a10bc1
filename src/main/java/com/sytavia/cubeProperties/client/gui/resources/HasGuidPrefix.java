/*
 * Implementors expose a prefix string through the single getGuidPrefix method.
 */
package com.sytavia.cubeProperties.client.gui.resources;

public interface HasGuidPrefix {
	String getGuidPrefix();
}
