package com.sytavia.evITAWeb.api.context;

import com.sytavia.blueline.dashboards.INavigationTileDefinition;

/**
 * Scripting API view of the navigation tile context.
 */
public interface INavigationTileContext extends ISourceContext {

	/**
	 * Returns the navigation tile definition.
	 */
	INavigationTileDefinition getNavigationTileDefinition();
}
