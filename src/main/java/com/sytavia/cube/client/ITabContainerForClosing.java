/*
 * Contract for querying a container's CubeTabs by index, selection and load state, removing one,
 * refreshing positions and focus styles, and being told when content cleanup starts, is cancelled
 * or completes.
 */
package com.sytavia.cube.client;

import java.util.List;

public interface ITabContainerForClosing {

	public boolean isCubeTabLoaded(CubeTab cubeTab);

	public CubeTab getSelectedCubeTab();

	public CubeTab getWidget(int i);

	public void refreshTabCurrentPositionsAndResize();

	public List<CubeTab> getCubeTabs();

	public int getWidgetIndex(CubeTab cubeTab);

	public int getWidgetCount();

	public boolean remove(CubeTab cubeTab);

	public void onContentCleanUpStarted();

	public void onContentCleanUpCancel();

	public void onContentCleanUpComplete();

	public void handleTabFocusedStyle(CubeTab cubeTab);

}
