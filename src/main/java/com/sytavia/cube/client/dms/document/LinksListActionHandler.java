/*
 * Sends actions from a links list to its LinksListTab by action name only, dropping the data, and
 * names ID_RemoveReference as the one operation it takes over.
 */
package com.sytavia.cube.client.dms.document;

import com.sytavia.cube.client.objects.ActionHandler;
import com.sytavia.cubeHelper.client.objects.CrossVector;

public class LinksListActionHandler extends ActionHandler {
	private LinksListTab customTab;

	public LinksListActionHandler(LinksListTab customTab) {
		this.customTab = customTab;
	}

	@Override
	public void execute(String action, CrossVector<String> data) {
		customTab.execute(action);
	}

	@Override
	public CrossVector<String> getOperationsToBeOverRidden() {
		// A new list is built on each call and holds only this one operation.
		CrossVector<String> overRiddedOperations = new CrossVector<String>();
		overRiddedOperations.add("ID_RemoveReference");
		return overRiddedOperations;
	}

	/**
	 * Selecting a document does nothing here.
	 */
	@Override
	public void onDocumentSelected(CrossVector<String> data) {
	}
}
