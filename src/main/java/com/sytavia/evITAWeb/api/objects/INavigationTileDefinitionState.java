package com.sytavia.evITAWeb.api.objects;

import java.util.Map;

/**
 * Scripting API view of the navigation tile definition state.
 */
public interface INavigationTileDefinitionState {

	/**
	 * Returns the navigation tile actions.
	 */
	Map<String, INavigationTileActionState> getNavigationTileActions();

	/**
	 * Tells whether the navigation tile is visible.
	 */
	boolean isVisible();

	/**
	 * Shows or hides the navigation tile.
	 */
	void setVisible(boolean visible);
}
