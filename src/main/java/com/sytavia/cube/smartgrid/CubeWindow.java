package com.sytavia.cube.smartgrid;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.SmartResultGrid;
import com.sytavia.cube.client.ui.table.SmartGrid;

/**
 * Window functions of the grid view; each acts on the grid of the selected tab.
 */
public final class CubeWindow {

	private CubeWindow() {
	}

	/**
	 * Switches the result list of the selected tab to the view mode (1 list, 2 graphical, 4
	 * preview, 8 cards); only the view mode of the three values is read.
	 */
	public static void switchView(long first, short second, int viewMode) {
		SmartGrid grid = getSelectedGrid();
		if (grid instanceof SmartResultGrid) {
			((SmartResultGrid) grid).setGraphicalViewSwitchState(grid.getCubeSmartGridState(), viewMode);
		}
	}

	/**
	 * Rebuilds the layout of the selected tab's grid.
	 */
	public static void refreshLayoutProperties() {
		SmartGrid grid = getSelectedGrid();
		if (grid != null) {
			grid.rebuildUILayout();
		}
	}

	/**
	 * Whether the user may save the layout of the selected tab's grid.
	 */
	public static boolean gridViewSaveUserPermissions() {
		SmartGrid grid = getSelectedGrid();
		return grid != null && grid.canDisplayLayoutElement();
	}

	private static SmartGrid getSelectedGrid() {
		CubeTab tab = MainEntryPoint.get().getTabbedWorkSpace().getSelectedCubeTab();
		return tab == null ? null : MainEntryPoint.get().getCache().getGrid(tab.getTabSessionName());
	}
}
