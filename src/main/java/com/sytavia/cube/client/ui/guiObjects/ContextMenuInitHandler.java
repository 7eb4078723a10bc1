package com.sytavia.cube.client.ui.guiObjects;

/**
 * Abstract class to fire something, what should be done before contextmenu
 * appears on the screen. Implement your own contextmenu init handler to
 * allow/deactivate certain menu items.
 *
 */
public abstract class ContextMenuInitHandler {
	
	/**
	 * Returns whether this handler wants the menu treated as initialised.
	 */
	public abstract boolean init();
	
}
