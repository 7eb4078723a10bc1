// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * WFPIViewItem of the document server.
 */
public interface IWFPIViewItem
{
	/**
	 * Returns the type.
	 * @return the type
	 */
	String getType();

	/**
	 * Tells whether visible.
	 * @return the visible
	 */
	boolean isVisible();
}
