// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.compoundentities;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.IDirectoryDisplay;

/**
 * DirectoryType of the document server.
 */
public interface IDirectoryType
{
	/**
	 * Returns the directory definitionid.
	 * @return the directory definitionid
	 */
	String getDirectoryDefinitionID();

	/**
	 * Returns the directory display.
	 * @param value the value
	 * @return the directory display
	 */
	IDirectoryDisplay getDirectoryDisplay(String value);

	/**
	 * Returns the directory displays.
	 * @return the directory displays
	 */
	IDirectoryDisplay[] getDirectoryDisplays();

	/**
	 * Returns the id.
	 * @return the id
	 */
	String getID();

	/**
	 * Returns the iconid.
	 * @return the iconid
	 */
	String getIconID();

	/**
	 * Returns the name.
	 * @return the name
	 */
	String getName();

	/**
	 * Returns the display string.
	 * @param session the session
	 * @return the display string
	 */
	String getDisplayString(ISession session);

	/**
	 * Tells whether auto archive settings.
	 * @return the auto archive settings
	 */
	IAutoArchiveSettings getAutoArchiveSettings();
}
