package com.sytavia.evITAWeb.scripting.global;

import com.sytavia.blueline.dashboards.INavigationTileAction;
import com.sytavia.evITAWeb.api.objects.INavigationTileActionState;

/**
 * Visibility of an action of a navigation tile, which global scripting may change.
 */
public class NavigationTileActionState implements INavigationTileActionState {

	private INavigationTileAction navigationTileAction;
	private boolean visible;

	/**
	 * Sets the navigation tile action.
	 */
	public void setNavigationTileAction(INavigationTileAction navigationTileAction) {
		this.navigationTileAction = navigationTileAction;
	}

	/**
	 * Returns the navigation tile action.
	 */
	public INavigationTileAction getNavigationTileAction() {
		return this.navigationTileAction;
	}

	/**
	 * Sets the visible.
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Returns the visible.
	 */
	public boolean isVisible() {
		return this.visible;
	}
}
