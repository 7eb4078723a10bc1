/*
 * Contract for a container that adds CubeTabs with or without a TabWidget, removes them, and
 * exposes its navigation panel.
 */
package com.sytavia.cube.client;

import com.sytavia.cubeHelper.client.ui.CubeHorizontalDivPanel;

public interface ITabContainer {

	public void add(CubeTab cubeTab, TabWidget tabWidget);

	public void add(CubeTab cubeTab);
	
	public boolean remove(CubeTab cubeTab);

	public CubeHorizontalDivPanel getNavigationContainer();

}
