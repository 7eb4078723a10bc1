// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * WFWorkBasketView of the document server.
 */
public interface IWFWorkBasketView
{
	/**
	 * Returns the auto expand group depth.
	 * @return the auto expand group depth
	 */
	int getAutoExpandGroupDepth();

	/**
	 * Returns the color mappings.
	 * @return the color mappings
	 */
	IColorMapping[] getColorMappings();

	/**
	 * Returns the wf result controls.
	 * @return the wf result controls
	 */
	IWFResultControl[] getWFResultControls();
}
