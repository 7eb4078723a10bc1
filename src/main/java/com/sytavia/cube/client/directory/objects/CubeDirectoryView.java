package com.sytavia.cube.client.directory.objects;

import com.sytavia.cubeHelper.client.scripting.ribbon.RibbonState;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * The view of a directory consists of its display
 * configuration and its ribbon state.
 */
public class CubeDirectoryView implements IsCubeSerializable {

	private static final long		serialVersionUID	= 7966244065936175980L;
	/**
	 * Null until setDisplay is called, so callers of getDisplay must handle null.
	 */
	private CubeDirectoryDisplay	display				= null;
	/**
	 * Never null by default, unlike display, but it has no setter, so callers change the returned
	 * instance directly.
	 */
	private RibbonState				ribbonState			= new RibbonState();

	/**
	 * Default constructor
	 */
	public CubeDirectoryView() {

		// nothing to do
	}

	/**
	 * Returns the configuration for the display of the directory.
	 *
	 * @return the display
	 */
	public CubeDirectoryDisplay getDisplay() {
		return this.display;
	}

	public RibbonState getRibbonState() {
		return this.ribbonState;
	}

	/**
	 * Sets the configuration for the display of the directory.
	 *
	 * @param display
	 *            the display to set
	 */
	public void setDisplay(final CubeDirectoryDisplay display) {
		this.display = display;
	}
}
