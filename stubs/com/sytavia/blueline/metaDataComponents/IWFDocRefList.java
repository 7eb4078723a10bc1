// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * WFDocRefList of the document server.
 */
public interface IWFDocRefList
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
	 * Returns the result controls.
	 * @return the result controls
	 */
	IWFResultControl[] getResultControls();

	/**
	 * Returns the version list determination.
	 * @return the version list determination
	 */
	WFDocRefListVersionListDetermination getVersionListDetermination();

	/**
	 * Tells whether use mime type icon.
	 * @return the use mime type icon
	 */
	boolean isUseMimeTypeIcon();
}
