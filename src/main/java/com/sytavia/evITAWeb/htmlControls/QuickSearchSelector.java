/*
 * Adds to a search selector the identifier of a quick search definition, which the setter stores
 * and the getter returns unchanged; it is null until set.
 */
package com.sytavia.evITAWeb.htmlControls;

import com.sytavia.evITAWeb.api.controls.IQuickSearchSelectionControl;

public class QuickSearchSelector extends SearchSelector implements IQuickSearchSelectionControl {
	private String quickSearchDefinitionID;

	public void setQuickSearchDefinitionID(String quickSearchDefinitionID) {
		this.quickSearchDefinitionID = quickSearchDefinitionID;
	}

	@Override
	public String getQuickSearchDefinitionID() {
		return quickSearchDefinitionID;
	}
}
