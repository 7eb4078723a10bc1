/*
 * Abstract pair of operations to show and remove the ribbon for a given CubeTab.
 */
package com.sytavia.cube.client.listener.ribbon;

import com.sytavia.cube.client.CubeTab;

public abstract class RibbonListener {

	public abstract void showRibbon(CubeTab cubeTab);
	public abstract void removeRibbon(CubeTab cubeTab);
}
