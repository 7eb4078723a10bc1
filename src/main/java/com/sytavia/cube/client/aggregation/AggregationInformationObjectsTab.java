/*
 * Shows the server-side list of information objects behind the aggregation cells chosen in an
 * AggregationTab. The tab is captioned with the opener's result-list title. Its grid is built
 * lazily on the first onShow and is keyed by the opener's aggregationTabId, which
 * AggregationActionHelper stores the selection under before opening this tab.
 */
package com.sytavia.cube.client.aggregation;

import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.TabWidgetCloseListener;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.ResultTab;
import com.sytavia.cube.client.common.list.SmartResultGrid;
import com.sytavia.cube.client.common.GridMapping;

import java.util.HashMap;
import java.util.Map;

public class AggregationInformationObjectsTab extends ResultTab {
	
	private static final String AGGREGATION_INFORMATION_OBJECTS_TAB_ID = "aggregationInformationObjectsTab";
	
	/**
	 * Set by loadResultComponent, so later onShow calls reuse the existing grid.
	 */
	private boolean isInitialized = false;
	
	private AggregationTab openerTab;
	
	public AggregationInformationObjectsTab(final AggregationTab openerTab) {
		this.openerTab = openerTab;
		final String aggregationResultListTitle = openerTab.getAggregationClientObject().getAggregationResultListTitle();
		// 84 here matches the value used in getTabInfo below.
		tabWidget = new TabWidget(aggregationResultListTitle, AggregationInformationObjectsTab.this, 84, "tabAggregationResultList");
		addCloseTabHandler(tabWidget);
	}
	
	@Override
	public CubeTabInfo getTabInfo() {
		// The id is a constant, so every instance reports the same tab info whatever its opener,
		// and it has no ribbon.
		return CubeTabInfo.create(AGGREGATION_INFORMATION_OBJECTS_TAB_ID, 84, AGGREGATION_INFORMATION_OBJECTS_TAB_ID, null);
		
	}
	
	private void addCloseTabHandler(final TabWidget tabWidget) {
		tabWidget.setExecuteCloseHandler(new TabWidgetCloseListener(tabWidget));
		
	}
	
	@Override
	public void onShow() {
		super.onShow();
		
		if (!isInitialized) {
			loadResultComponent();
			
		}
	}
	
	@Override
	public void showNavigationIcons() {
		// Depends on onShow having set the result component first.
		getNavigation().clearAndAddNavigationTab(getResultComponent().getToolbar());
		
	}
	
	private void loadResultComponent() {
		MainEntryPoint.showPleaseWait(0);
		
		final Map<String, String> nameValueMap = new HashMap<String, String>();
		// Passing the opener's id lets the grid load the cell selection stored for that
		// aggregation tab.
		nameValueMap.put("aggregationTabId", openerTab.getAggregationTabId());
		final SmartResultGrid grid = new SmartResultGrid(tabSessionName, GridMapping.AGGREGATION_INFORMATION_OBJECT_LIST, nameValueMap, 0, 600, 500);
		
		final ResultComponent resultComponent = new ResultComponent(tabSessionName, grid);
		resultComponent.setParentTabSession(tabSessionName);
		resultComponent.setCubeTab(this);
		grid.setResultComponent(resultComponent);
		getUserInterfaceHandler().addSmartGrid(grid);
		resultComponent.setResultView(null);
		
		setResultComponent(resultComponent);
		
		getUserInterfaceHandler().addSmartGrid(grid);
		
		// The result component, not the bare grid, becomes the tab content, so its toolbar and
		// grid show together.
		setWidget(getResultComponent());
		
		isInitialized = true;
		
	}
	
}
