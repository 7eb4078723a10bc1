package com.sytavia.cube.client.workflow.workitem;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.ui.table.BasicGrid;
import com.sytavia.cube.client.ui.table.SmartGrid;

import java.util.HashMap;
import java.util.Map;

public class HistoryTab extends CubeTab {

	/**
	 * the history grid
	 */
	protected BasicGrid grid = null;

	/**
	 * the work item tab
	 */
	private WorkitemTab parent = null;

	/**
	 * indicates if the view will be refreshed
	 */
	private boolean bRefresh;

	/**
	 * indicated if the view is initied
	 */
	private boolean bInit = false;

	public HistoryTab(TabWidget tabWidget, WorkitemTab parent) {
		this.parent = parent;
	}

	public CubeTabInfo getTabInfo() {
		return null;
	}

	@Override
	public void onShow() {
		show();
		refreshGrid();
		super.onShow();
	}

	/**
	 * Creates the history grid on first show, otherwise resizes it
	 * 
	 */
	public void show() {

		// The grid is created once; after that, a show only resizes it.
		if (bInit == false) {
			MainEntryPoint.showPleaseWait(0);
			Map<String, String> params = new HashMap<String, String>();
			params.put("workitemid", parent.getWorkItemId());
			SmartGrid grid = new SmartGrid(getTabSessionName(), 1, params, 0, 600,
					300, getNavigation());
			getUserInterfaceHandler().addSmartGrid(grid);
			this.grid = grid;
			setWidget(grid);
			bInit = true;
		} else {
			if (grid != null)
				grid.resizeGrid();
		}
	}

	@Override
	public void showNavigationIcons() {
		parent.getWorkItemToolbar().changeState(3);
	}

	/**
	 * Sets the refresh flag
	 * 
	 */
	public void refresh() {
		bRefresh = true;
		// Reloads at once only while the toolbar is in the history state (3), the same state
		// showNavigationIcons() sets; otherwise the reload waits for the next onShow().
		if (parent.getWorkItemToolbar().getToolbarState() == 3) {
			refreshGrid();
		}
	}

	/**
	 * Refresh the history grid - if needed
	 * 
	 */
	private void refreshGrid() {
		if (bRefresh == false)
			return;

		// If the grid is missing, the refresh flag stays set for a later show.
		if (grid != null) {
			grid.refresh(true);
			MainEntryPoint.hidePleaseWait();
			bRefresh = false;
		}
	}
}
