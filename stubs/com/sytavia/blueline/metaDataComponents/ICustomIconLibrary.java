// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * CustomIconLibrary of the document server.
 */
public interface ICustomIconLibrary
{
	/**
	 * Returns the icons.
	 * @return the icons
	 */
	ICustomIcon[] getIcons();
}
