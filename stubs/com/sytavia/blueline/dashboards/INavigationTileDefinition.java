// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.dashboards;

import com.sytavia.blueline.security.ISecurityObject;

import com.sytavia.blueline.metaDataComponents.IColor;

import java.util.List;

import com.sytavia.blueline.ISession;

/** Stand-in for INavigationTileDefinition. */
public interface INavigationTileDefinition extends ISecurityObject {
	/** Returns the actions. */
	List<INavigationTileAction> getActions();

	/** Returns the background color. */
	IColor getBackgroundColor();

	/** Returns the display string. */
	String getDisplayString(ISession session);

	/** Returns the id. */
	String getID();

	/** Returns the icon id. */
	String getIconID();

	/** Returns the index. */
	int getIndex();

	/** Returns the object context. */
	ObjectContext getObjectContext();

	/** Returns the style. */
	NavigationTileStyle getStyle();

	/** Returns the title bar background color. */
	IColor getTitleBarBackgroundColor();

	/** Returns the title bar foreground color. */
	IColor getTitleBarForegroundColor();

	/** Returns the title style. */
	NavigationTileTitleStyle getTitleStyle();
}
