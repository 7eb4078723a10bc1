/*
 * Shows the aggregation summary grid for an opener tab, using the server data passed in at
 * construction. The grid is built on the first onShow. A double-click or Enter in it, or the
 * ribbon button, opens the result list. clear resets the server-side aggregation for this tab's
 * id, and refresh reloads the grid.
 */
package com.sytavia.cube.client.aggregation;

import com.google.gwt.user.client.Event;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.TabWidgetCloseListener;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.table.SmartGrid;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Map;
import com.sytavia.cube.client.common.GridMapping;

public class AggregationTab extends CubeTab {
	
	/**
	 * Only the opener's session name is kept, not the tab itself; it is passed to the grid as
	 * "openerTabSessionName".
	 */
	private String openerTabSession = "";
	private NavigationTabInfo aggregationRibbon = null;
	private boolean isInitialized = false;
	private SmartGrid table = null;
	private AggregationClientObject aggregationClientObject = null;
	private String aggregationTabId = "";
	
	public AggregationTab(final CubeTab openerTab, final String aggregationTabId, final AggregationClientObject aggregationClientObject) {
		super();
		this.openerTabSession = openerTab.getTabSessionName();
		this.aggregationClientObject = aggregationClientObject;
		this.aggregationTabId = aggregationTabId;
		
		String aggregationSummaryTitle = aggregationClientObject.getAggregationSummaryTitle();
		// A null or empty summary title falls back to the localized aggregation label, so the tab
		// is never captioned blank.
		if (aggregationSummaryTitle == null || aggregationSummaryTitle.isEmpty()) {
			aggregationSummaryTitle = Intl.getIntl().TXT_RBN_AGGREGATION();
			
		}
		tabWidget = new TabWidget(aggregationSummaryTitle, AggregationTab.this, 83, "tabAggregation");
		addCloseTabHandler(tabWidget);
		
		// init only wraps the ribbon; the AggregationRibbon itself is built the first time the
		// navigation calls createInstance.
		aggregationRibbon = AggregationRibbon.init(this);
		
	}
	
	public String getAggregationTabId() {
		return this.aggregationTabId;
		
	}
	
	public AggregationClientObject getAggregationClientObject() {
		return aggregationClientObject;
		
	}
	
	public SmartGrid getTable(){
		// Null until the first onShow, so callers such as the ribbon's actions need the tab to
		// have been shown.
		return this.table;
	}
	
	@Override
	public void onShow() {
		super.onShow();
		
		if (!isInitialized) {
			loadResultComponent();
			
		}
	}
	
	@Override
	public CubeTabInfo getTabInfo() {
		// Tab id and ribbon are what AggregationActionHelper matches with 83 when it checks
		// whether this aggregation is already open.
		return CubeTabInfo.create(aggregationTabId, 83, aggregationTabId, aggregationRibbon);
		
	}
	
	@Override
	public void showNavigationIcons() {
		getNavigation().clearAndAddNavigationTab(aggregationRibbon);
		
	}
	
	@Override
	public void refresh() {
		// Relies on table being built, so refresh before the first onShow would hit a null table.
		table.refresh(true);
	}

	@Override
	public void clear() {
		super.clear();
		// Runs after the inherited clear; the empty success handler means nothing on the client
		// waits for the reset.
		Settings.getCommonService().resetAggregation(subSessionName, aggregationTabId, new CubeAsyncCallback<Void>() {
			
			@Override
			public void onSuccess(Void result) {
				
			}
		});
	}

	private void loadResultComponent() {
		MainEntryPoint.showPleaseWait(0);
		
		final Map<String, String> nameValueMap = new HashMap<String, String>();
		nameValueMap.put("openerTabSessionName", openerTabSession);
		nameValueMap.put("aggregationTabId", aggregationTabId);
		// Both map entries identify this aggregation to the grid mapping; the selection stored
		// later uses the same aggregationTabId.
		table = new SmartGrid(tabSessionName, GridMapping.AGGREGATION_LIST, nameValueMap, 0, 600, 500, getNavigation()){
			@Override
			protected void onCellDblClick(final String rowId, final String columnId, final Event event) {
				openReferenceList();
			}
			
			@Override
			protected void onEnter(final Event event) {
				openReferenceList();
			}
		};
		getUserInterfaceHandler().addSmartGrid(table);
		setWidget(table);
		
		isInitialized = true;
		
	}
	
	private void addCloseTabHandler(final TabWidget tabWidget) {
		tabWidget.setExecuteCloseHandler(new TabWidgetCloseListener(tabWidget));
		
	}
	
	private void openReferenceList() {
		AggregationActionHelper.openAggregationResultList(this);
	}
	
}
