/*
 * Presents a dashboard's embedded cube tabs to the content clean-up flow as a tab container. tabs
 * and elementsViews are parallel lists kept index-aligned by add and removeImpl, and the first
 * entry is treated as the selected tab and gets the focus-for-closing style. When clean-up starts
 * both lists are copied to backups and the dashboard tab gets the closing style. On cancel or
 * completion resetData restores both lists and removes the styles, so removals during clean-up do
 * not outlast it.
 */
package com.sytavia.cube.client.ui.dashboard;

import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.ITabContainerForClosing;
import com.sytavia.cube.client.ui.dashboard.element.TabWrapperElementPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the tabs of a dashboard for closing and updates the style of the dashboard tabs.
 * There are only some methods which are implemented.
 */

public class DashboardTabContainerForClosing implements ITabContainerForClosing {

	private static final String CSS_DASHBOARD_TAB_CLOSING = "dashboard-tab-closing";

	/**
	 * Index i in tabs belongs to index i in elementsViews; add and removeImpl must change both
	 * lists together.
	 */
	private List<CubeTab> tabs = new ArrayList<>();
	private List<TabWrapperElementPresenter.View> elementsViews = new ArrayList<>();
	/**
	 * Snapshots taken in onContentCleanUpStarted and restored by resetData.
	 */
	private List<CubeTab> tabsBackup = new ArrayList<>();
	private List<TabWrapperElementPresenter.View> elementsViewsBackup = new ArrayList<>();
	private DashboardTab dashboardTab;

	public DashboardTabContainerForClosing(DashboardTab dashboardTab) {
		this.dashboardTab = dashboardTab;
	}

	public void add(TabWrapperElementPresenter.View widget, CubeTab cubeTab) {
		this.elementsViews.add(widget);
		this.tabs.add(cubeTab);
	}

	@Override
	public boolean isCubeTabLoaded(CubeTab cubeTab) {
		return true;
	}

	@Override
	public CubeTab getSelectedCubeTab() {
		if (hasTab()) {
			return this.tabs.get(0);
		}
		return null;
	}

	@Override
	public CubeTab getWidget(int index) {
		return this.tabs.get(index);
	}

	@Override
	public void refreshTabCurrentPositionsAndResize() {
	}

	@Override
	public List<CubeTab> getCubeTabs() {
		return tabs;
	}

	@Override
	public int getWidgetIndex(CubeTab widget) {
		return this.tabs.indexOf(widget);
	}

	@Override
	public int getWidgetCount() {
		return tabs.size();
	}

	@Override
	public boolean remove(CubeTab cubeTab) {
		// A tab that is not held here returns false and changes nothing.
		final int index = getWidgetIndex(cubeTab);
		if (index < 0) {
			return false;
		}

		removeImpl(cubeTab, index);
		return true;
	}

	private void removeImpl(CubeTab cubeTab, int index) {
		this.tabs.remove(index);
		// The removed view loses its focus style before the controller is told the tab is gone.
		this.elementsViews.remove(index).unfocusForClosing();
		ContentCleanUpController.removeTab(cubeTab);
		ContentCleanUpController.checkCleanUpFinishState();
		// If tabs remain, the new first entry gets the focus style and is reported to the
		// controller as selected.
		if (hasTab()) {
			addEntryStyleImpl();
			ContentCleanUpController.onTabSelected(this.tabs.get(0));
		}
	}

	private boolean hasTab() {
		return !this.tabs.isEmpty();
	}

	private void addEntryStyleImpl() {
		this.elementsViews.get(0).focusForClosing();
	}

	private void resetData() {
		this.tabs.clear();
		this.tabs.addAll(tabsBackup);
		this.elementsViews.clear();
		this.elementsViews.addAll(elementsViewsBackup);
		// After restoring, every view is unfocused and the dashboard tab loses the closing style,
		// whether clean-up was cancelled or completed.
		clearFocusedStyle();
		this.dashboardTab.removeStyleName(CSS_DASHBOARD_TAB_CLOSING);
	}

	private void clearFocusedStyle() {
		elementsViews.forEach(TabWrapperElementPresenter.View::unfocusForClosing);
	}

	@Override
	public void onContentCleanUpStarted() {
		clearFocusedStyle();
		tabsBackup.clear();
		tabsBackup.addAll(this.tabs);
		elementsViewsBackup.clear();
		elementsViewsBackup.addAll(this.elementsViews);
		if (hasTab()) {
			addEntryStyleImpl();
			this.dashboardTab.addStyleName(CSS_DASHBOARD_TAB_CLOSING);
		}
	}

	@Override
	public void onContentCleanUpCancel() {
		resetData();
	}

	@Override
	public void onContentCleanUpComplete() {
		resetData();
	}

	@Override
	public void handleTabFocusedStyle(CubeTab cubeTab) {
		// A null tab, or one not held here, just leaves every view unfocused.
		clearFocusedStyle();
		if (cubeTab == null) {
			return;
		}
		int widgetIndex = getWidgetIndex(cubeTab);
		if (widgetIndex < 0) {
			return;
		}
		this.elementsViews.get(widgetIndex).focusForClosing();
	}

}
