// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * WFPIView of the document server.
 */
public interface IWFPIView
{
	/**
	 * Returns the default item.
	 * @return the default item
	 */
	int getDefaultItem();

	/**
	 * Returns the pi view items.
	 * @return the pi view items
	 */
	IWFPIViewItem[] getPIViewItems();

	/**
	 * Returns the show.
	 * @return the show
	 */
	int getShow();
}
