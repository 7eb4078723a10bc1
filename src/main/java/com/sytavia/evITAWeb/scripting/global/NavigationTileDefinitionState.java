package com.sytavia.evITAWeb.scripting.global;

import com.sytavia.blueline.dashboards.INavigationTileDefinition;
import com.sytavia.evITAWeb.api.objects.INavigationTileActionState;
import com.sytavia.evITAWeb.api.objects.INavigationTileDefinitionState;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A navigation tile with the states of its actions, by action code.
 */
public class NavigationTileDefinitionState implements INavigationTileDefinitionState {

	private INavigationTileDefinition navigationTileDefinition;
	private Map<String, INavigationTileActionState> navigationTileActions = new LinkedHashMap<>();
	private boolean visible = true;

	/**
	 * Sets the navigation tile definition.
	 */
	public void setNavigationTileDefinition(INavigationTileDefinition navigationTileDefinition) {
		this.navigationTileDefinition = navigationTileDefinition;
	}

	/**
	 * Returns the navigation tile definition.
	 */
	public INavigationTileDefinition getNavigationTileDefinition() {
		return this.navigationTileDefinition;
	}

	/**
	 * Returns the navigation tile actions.
	 */
	public Map<String, INavigationTileActionState> getNavigationTileActions() {
		return this.navigationTileActions;
	}

	/**
	 * Returns the visible; a tile is visible until scripting hides it.
	 */
	public boolean isVisible() {
		return this.visible;
	}

	/**
	 * Sets the visible.
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
