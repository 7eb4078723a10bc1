// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.dashboards;

import com.sytavia.blueline.metaDataComponents.IColor;

import com.sytavia.blueline.ISession;
import java.util.List;

/** Stand-in for INavigationTileAction. */
public interface INavigationTileAction {
	/** Returns the background color. */
	IColor getBackgroundColor();

	/** Returns the background color mode. */
	NavigationTileColorMode getBackgroundColorMode();

	/** Returns the caption. */
	String getCaption(ISession session);

	/** Returns the code. */
	String getCode();

	/** Returns the foreground color. */
	IColor getForegroundColor();

	/** Returns the foreground color mode. */
	NavigationTileColorMode getForegroundColorMode();

	/** Returns the hint. */
	String getHint(ISession session);

	/** Returns the hint color. */
	IColor getHintColor();

	/** Returns the icon id. */
	String getIconID();

	/** Returns the index. */
	int getIndex();

	/** Returns the item id. */
	String getItemID();

	/** Returns the parameters. */
	java.util.List<String> getParameters();

	/** Returns the style. */
	NavigationTileActionStyle getStyle();

	/** Returns the sub item id. */
	String getSubItemID();

	/** Returns the tooltip. */
	String getTooltip(ISession session);

	/** Returns the type. */
	NavigationTileActionType getType();

	/** Stream. */
	Object stream();
}
