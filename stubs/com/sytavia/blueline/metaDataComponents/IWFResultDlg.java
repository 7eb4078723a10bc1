// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * WFResultDlg of the document server.
 */
public interface IWFResultDlg
{
	/**
	 * Returns the auto expand group depth.
	 * @return the auto expand group depth
	 */
	int getAutoExpandGroupDepth();

	/**
	 * Tells whether color mappings.
	 * @return the color mappings
	 */
	IColorMapping[] getColorMappings();

	/**
	 * Returns the wf result controls.
	 * @return the wf result controls
	 */
	IWFResultControl[] getWFResultControls();
}
