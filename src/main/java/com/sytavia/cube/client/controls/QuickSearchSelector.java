/*
 * Extends the search selector with the id of a quick-search definition, which stays null until
 * set, and a text of its own.
 */
package com.sytavia.cube.client.controls;

import com.sytavia.cube.client.api.controls.IQuickSearchSelector;

public class QuickSearchSelector extends SearchSelector implements
	IQuickSearchSelector {

	private static final long serialVersionUID = 1702073288726734767L;

	private String quickSearchDefinitionId;
	/**
	 * Starts as an empty string. getText and setText read and write only this field.
	 */
	private String text = "";

	@Override
	public String getQuickSearchDefinitionId() {
		return this.quickSearchDefinitionId;
	}

	@Override
	public void setQuickSearchDefinitionId(String quickSearchDefinitionId) {
		this.quickSearchDefinitionId = quickSearchDefinitionId;
	}

	public String getText() {
		return this.text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
