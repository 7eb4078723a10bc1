/*
 * Builds the navigation entry and ribbon for an ExternalConfigurationTab and routes ribbon clicks
 * to the tab's frame. init returns an entry whose createInstance makes the ribbon on first call
 * and returns the same one afterwards.
 */
package com.sytavia.cube.client.main.custom;

import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.ui.frames.CustomIFrame;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import com.sytavia.ribbon.client.custom.CustomRibbonEventHandler;

public class ExternalConfigurationTabRibbon extends NavigationIcons {

	public ExternalConfigurationTabRibbon(ExternalConfigurationTab cubeTab) {
		this.cubeTab = cubeTab;
	}

	public static NavigationTabInfo init(final ExternalConfigurationTab homePageTab) {
		
		final String name = homePageTab.getTabWidget().getText();
		NavigationTabInfo returnNavigationElement =  new NavigationTabInfo(name, "Homepage", 85, "rbnHomePage", ICubeRibbonElement.CubeMenuElementLocation.HOMEPAGE, GUIResourceIDHelper.getGUIResourceIDs().RBN_TAB_HOMEPAGE()) {
			
			private ExternalConfigurationTabRibbon tb = null;
			
			@Override
			public NavigationIcons createInstance() {
				if(tb == null){
					tb = new ExternalConfigurationTabRibbon(homePageTab);
				}

				return tb;
			}
		};
		
		return returnNavigationElement;
	}

	/**
	 * Each click goes to the frame's onRibbonItemClicked with the element id and the click
	 * handler, before the click is handled; null is returned when the tab is not an
	 * ExternalConfigurationTab or has no frame. The frame is read when this method runs, so a
	 * frame made later is not seen by a handler already returned.
	 */
	@Override
	public CustomRibbonEventHandler getCustomRibbonEventHandler() {

		ExternalConfigurationTab externalConfigTab = null;
		if (this.getCubeTab() != null && this.getCubeTab() instanceof ExternalConfigurationTab) {
			externalConfigTab = (ExternalConfigurationTab) this.getCubeTab();
		}
		
		if (externalConfigTab != null) {
			final CustomIFrame externalMetadataIFrame = externalConfigTab.getExternalMetadataIFrame();
			if (externalMetadataIFrame != null) {
				return new CustomRibbonEventHandler() {
		
					@Override
					public void preClick(GroupElement ge, CubeHandler onClickedHandler) {
						
						externalMetadataIFrame.onRibbonItemClicked(ge.getGroupElementId(), onClickedHandler);
					}
				};
			}
		}
		return null;
	}
}
