package com.sytavia.cube.client;

import com.sytavia.ribbon.client.api.ICubeRibbonElement;

public class TouchHelperMain {

	
	private TouchHelperMain() {
	}
	
	// uses the panel with side navigation when it is enabled for the parent tab
	public static CubeTabPanelData createCubeTabPanel(final String title, final ICubeRibbonElement.CubeMenuElementLocation cubeTabPanelData, HasNavigation container, CubeTab parentTab){
		// The choice depends on the parent tab's session name, so tabs from the same parent get
		// the same panel type.
		if(CubeTabPanelWithSideNavigation.isSideNavEnabled(parentTab.getTabSessionName())){
			return new CubeTabPanelWithSideNavigation(title, cubeTabPanelData, container, parentTab);
		}
		return new CubeTabPanel(title, cubeTabPanelData, container, parentTab);
	}

}
