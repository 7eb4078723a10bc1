/*
 * Routes list actions for a custom information-objects tab: only the refresh operation is claimed
 * as overridden, and execute forwards it to the tab's refresh, which reloads the grid; other
 * operation names do nothing here.
 */
package com.sytavia.cube.client.dms.custom;

import com.sytavia.cube.client.objects.ActionHandler;
import com.sytavia.cubeHelper.client.objects.CrossVector;

public class CustomInformationObjectsListActionHandler extends ActionHandler {

	private CustomInformationObjectsListTab customTab;
	
	public CustomInformationObjectsListActionHandler (CustomInformationObjectsListTab customTab) {
		this.customTab = customTab;
	}

	@Override
	public void execute(String strOperation, CrossVector<String> vSelected) {
		if ("refresh".equals(strOperation)) {
			customTab.refresh();
		}
	}

	@Override
	public CrossVector<String> getOperationsToBeOverRidden() {
		CrossVector<String> ret = new CrossVector<>();

		// This list overrides the refresh
		ret.add("refresh");
		
		return ret;
	}

	/**
	 * Selection changes need no handling for this list.
	 */
	@Override
	public void onDocumentSelected(CrossVector<String> vSelected) {
	}

}
