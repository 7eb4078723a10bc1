/*
 * A CubeTab for a single dashboard element: it builds its CubeTabInfo from the element id on first
 * request, reuses it afterwards, and always reports itself as selected.
 */
package com.sytavia.cube.client.ui.dashboard.element;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;

public class DashboardElementTab extends CubeTab {

	private String elementId;
	private CubeTabInfo cubeTabInfo;

	public DashboardElementTab(String elementId) {
		this.elementId = elementId;
	}

	@Override
	public CubeTabInfo getTabInfo() {
		if (cubeTabInfo == null) {
			cubeTabInfo = CubeTabInfo.create("", 690, elementId, null, null);
		}
		return cubeTabInfo;
	}

	@Override
	public boolean isTabSelected() {
		return true;
	}

}
