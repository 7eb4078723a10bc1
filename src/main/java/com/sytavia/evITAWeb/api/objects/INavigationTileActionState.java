package com.sytavia.evITAWeb.api.objects;

/**
 * Scripting API view of the navigation tile action state.
 */
public interface INavigationTileActionState {

	/**
	 * Tells whether visible applies.
	 */
	boolean isVisible();
}
