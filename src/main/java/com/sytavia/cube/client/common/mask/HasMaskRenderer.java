/*
 * Lets a component return the mask renderer it belongs to.
 */
package com.sytavia.cube.client.common.mask;

public interface HasMaskRenderer {
	public MaskRenderer getMaskRenderer();
}
