/*
 * Gives scripts the navigation tile definition and the action triggered on it, along with the
 * folder origin the factory sets for folder-bound tiles.
 */
package com.sytavia.cube.server.scripting.context;

import com.sytavia.blueline.dashboards.INavigationTileAction;
import com.sytavia.blueline.dashboards.INavigationTileDefinition;
import com.sytavia.evITAWeb.api.context.INavigationTileContext;

public class NavigationTileContext extends CreationContextImpl implements INavigationTileContext {

	/**
	 * Null when the definition is missing or none of its actions has the requested code, so code
	 * reading it must allow for null.
	 */
	private INavigationTileAction navigationTileAction;

	private INavigationTileDefinition navigationTileDefinition;

	public INavigationTileAction getNavigationTileAction() {
		return navigationTileAction;
	}

	public void setNavigationTileAction(INavigationTileAction navigationTileAction) {
		this.navigationTileAction = navigationTileAction;
	}

	@Override
	public INavigationTileDefinition getNavigationTileDefinition() {
		return navigationTileDefinition;
	}

	public void setNavigationTileDefinition(INavigationTileDefinition navigationTileDefinition) {
		this.navigationTileDefinition = navigationTileDefinition;
	}

}
