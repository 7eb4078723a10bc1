/*
 * Builds a ribbon tab descriptor for a simple frame tab whose createInstance lazily creates one
 * SimpleFrameToolbar bound to that tab and returns that same instance on every later call.
 */
package com.sytavia.cube.client.main.navigation;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

/**
 * Toolbar for simple frame tabs.
 */
public class SimpleFrameToolbar extends NavigationIcons {

	public SimpleFrameToolbar(CubeTab cubeTab){
		super();
		this.cubeTab = cubeTab;
	}

	public static NavigationTabInfo init(CubeTab simpleFrameTab, String description, String title, int position, String ribbonClassName, ICubeRibbonElement.CubeMenuElementLocation cubeMenuElementLocation){
		return new NavigationTabInfo(title, description,position,ribbonClassName,cubeMenuElementLocation){

			private SimpleFrameToolbar tb;

			@Override
			public NavigationIcons createInstance(){
				// Created only on the first request, so callers share one toolbar per descriptor.
				if(tb==null){
					tb = new SimpleFrameToolbar(simpleFrameTab);
				}
				return tb;
			}
		};
	}
}
