/*
 * Declares a single no-argument destroy call that implementing classes provide.
 */
package com.sytavia.cubeHelper.client.ui;

public interface IsDestroyable {
	public void destroy();
}
