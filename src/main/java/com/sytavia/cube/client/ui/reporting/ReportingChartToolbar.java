/*
 * Builds the ribbon toolbar of a reporting chart tab, with one common group holding a refresh
 * element that calls back into its tab. newInstance returns a navigation tab info whose
 * createInstance builds the toolbar on first request and returns the same object afterwards. The
 * private constructor runs init, which creates the group, then the refresh element, then puts the
 * element into the group and the group into the panel. Each step needs the objects made by the
 * steps before it.
 */
package com.sytavia.cube.client.ui.reporting;

import com.sytavia.cube.client.main.navigation.Group;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupIcon;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

/**
 * ReportingToolbar providing icons for additional functions like:
 * <ul>
 * <li> Refresh
 * </ul>
 * 
 */
public class ReportingChartToolbar extends NavigationIcons 
{
	
	private GroupElement elementRefresh;

	private Group groupCommon;

	private ReportingChartTab reportingTab;
	
	/**
	 * @param reportingTab
	 */
	private ReportingChartToolbar(ReportingChartTab reportingTab) 
	{
		this.reportingTab = reportingTab;
		
		init();
	}
	
	/**
	 * Creates a tab info for the ReportingToolbar.
	 * 
	 * @param dashboardTab
	 * 
	 * @return the tab info creating the toolbar on demand
	 */
	public static NavigationTabInfo newInstance(final ReportingChartTab dashboardTab) {

		final String title = Intl.getIntl().RBN_REPORTING_SELECT();
		
		final String guiResourceId = GUIResourceIDHelper.getGUIResourceIDs().RBN_TAB_REPORTING();
		
		final NavigationTabInfo toolbarInfo = new NavigationTabInfo(title,
				"REPORTINGCHART Toolbar", 691, null, ICubeRibbonElement.CubeMenuElementLocation.REPORTING, guiResourceId)
		{
			private ReportingChartToolbar tb;

			@Override
			public NavigationIcons createInstance() 
			{
				// One toolbar per tab info, created on first request.
				if (tb == null)
				{
					tb = new ReportingChartToolbar(dashboardTab);
				}
				
				return tb;
			}
		};
		
		return toolbarInfo;
	}
	
	private void init() 
	{
		// Order matters: fillGroups needs both groupCommon and elementRefresh, or it throws
		// NullPointerException.
		initGroups();
		initGroupIcons();
		fillGroups();
		fillPanel();
	}
	
	private void initGroups() 
	{
		groupCommon = Group.create("Allgemein", "group_common");
	}
	
	/**
	 * Initiates Ribbon icons that are specific to ReportingTab.
	 */
	protected void initGroupIcons() 
	{	
		final String RBN_DASHB_REFRESH = Intl.getIntl().TOOLTIP_REFRESH();
		elementRefresh = new GroupElement(new GroupIcon(RBN_DASHB_REFRESH, images.refresh(), false),
			RBN_DASHB_REFRESH, "refresh")
		{
			@Override
			public void onClick()
			{			
				// Refetches the chart URL of the tab that owns this toolbar.
				reportingTab.onButtonRefresh();
			}
		};
	}
	
	private void fillGroups() 
	{
		// Cleared first so that filling again does not add the refresh element twice.
		groupCommon.clear();
		groupCommon.addGroupElement(elementRefresh);
	}
	
	private void fillPanel() 
	{		
		groupCommon.setHeight("100%");
		addGroup(groupCommon);
	}

}
