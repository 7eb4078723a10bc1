/*
 * Builds a result-list tab from a scripted custom tab definition. create() makes the tab, names
 * its session after the definition id and adds it to the workspace. On first load, show() wires a
 * smart grid, a result component and the refresh action handler together. After each grid load,
 * updateRibbon reads hidden grid variables to set the toolbar's result type and hit count. Refresh
 * requests coming back through the action handler reload that grid.
 */
package com.sytavia.cube.client.dms.custom;

import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.ResultTab;
import com.sytavia.cube.client.common.list.SmartResultGrid;
import com.sytavia.cube.client.common.GridMapping;
import com.sytavia.cube.client.main.navigation.ResultToolbar;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.ResultType;
import com.sytavia.cube.client.ui.table.SmartGridCallback;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.scripting.CustomTab;

import java.util.HashMap;

public class CustomInformationObjectsListTab extends ResultTab{

	/**
	 * Set at the end of show() so that later onLoad calls return early instead of building a
	 * second grid and result component.
	 */
	private boolean bInited = false;
	
	private CustomTab customTab;
	/**
	 * Factory constructor to create a configured tab and bind it to the workspace
	 *
	 * @param customTab the definition of the tab
	 * @return the freshly created tab.
	 */
	
	public static CustomInformationObjectsListTab create(CustomTab customTab) {
		CustomInformationObjectsListTab newTab = new CustomInformationObjectsListTab(customTab);
		// This must happen before the tab loads, because show() builds the grid and the result
		// component with getTabSessionName().
		newTab.setTabSessionName(customTab.getId());
		
		TabWidget tw = new TabWidget(customTab.getName(), newTab, 999,null);
        MainEntryPoint.get().getTabbedWorkSpace().add(newTab, tw);
    	
		return newTab;
	}
	
	/**
	 * Constructor of the tab object.
	 * @param customTab
	 */
	public CustomInformationObjectsListTab(CustomTab customTab) {
		this.customTab = customTab;
	}
	
	@Override
	public CubeTabInfo getTabInfo() {
		return CubeTabInfo.create(customTab.getName() , 999,
				String.valueOf(customTab.getName()), null);
	}
	
	@Override
	protected void onLoad() {
		super.onLoad();
		show();
	}
	
	private void show() {
		if (bInited)
			return;
		
		HashMap<String, String> h = new HashMap<String, String>();
		
		SmartResultGrid table = new SmartResultGrid(getTabSessionName(), GridMapping.CUSTOM_DOC_LIST, h, 0, 600, 500);

		
		ResultComponent resultComponent = new ResultComponent(getTabSessionName(), table);
		resultComponent.setCubeTab(this);
		resultComponent.setShowOwnResultRibbon(true);
		resultComponent.setLoadToolbarOnShowNavigationIcons(true);
		resultComponent.setResultListState(4);
		setResultComponent(resultComponent);
		
	    table.setResultComponent(resultComponent);
	    
	    getUserInterfaceHandler().addSmartGrid(table);
	    
	    // The ribbon is updated after every grid load, because updateRibbon reads its values from
	    // the loaded grid.
	    table.setPostLoadUpdater(new SmartGridCallback() {
			
			@Override
			public void onGridLoaded(CubeSmartGridState state) {
				updateRibbon();
				
			}
		});
		
	    getResultComponent().setResultView(null);
	    
	    // The handler holds this tab and calls back into refresh() for the "refresh" operation.
	    CustomInformationObjectsListActionHandler actionHandler = new CustomInformationObjectsListActionHandler(this);
	    getResultComponent().setActionHandler(actionHandler);

		this.setWidget(getResultComponent());
		
		bInited = true;
		}
	
	@Override
	public void showNavigationIcons() {
		// Smart navigation entries are cleared first so the result component can fill the toolbar
		// afresh.
		getNavigation().clearAllSmart();
		
		showResultToolbar();
	}
	
	public void showResultToolbar() {
		if (getResultComponent() != null) {
			getResultComponent().onShowResultComponent();
		}
	}
	
	private void updateRibbon() {
		// Before show() has run there is no component or toolbar, so nothing is updated.
		if (getResultComponent() == null) {
			return;
		}

		ResultToolbar tb = getResultComponent().getResultToolbar();
		if (tb == null) {
			return;
		}
		
		String nDocCount = getResultComponent().getTable().getValueOfHiddenVariable("countofdocs");
		String nResultType = getResultComponent().getTable().getValueOfHiddenVariable("resultlisttype");
		
		try {
			// A value such as "2" is parsed and mapped via ResultType.getResultType(2). A missing
			// or non-numeric value makes parseInt throw; the error is only logged at INFO level
			// and the toolbar keeps its current type.
			tb.changeResultType(ResultType.getResultType(Integer.parseInt(nResultType)));
		} catch (Exception e) {
			MainEntryPoint.logError(LogLevel.INFO, "", e);
		}

		// A count of 42 is shown as "42/42", with the same value on both sides; an empty count
		// leaves the counter text unchanged.
		if (nDocCount.compareTo("") != 0) {
			tb.getHitsCounter().setText(nDocCount + "/" + nDocCount);
		}
	}
	
	@Override
	public void refresh() {
		// Calls made before show() has built the component are ignored.
		if (getResultComponent() == null)
			return;

		getResultComponent().getTable().refresh(true);
	}

}
