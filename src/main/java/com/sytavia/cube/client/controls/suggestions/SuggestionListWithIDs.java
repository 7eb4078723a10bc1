/*
 * Extends the suggestion list with an array of id strings, set and read as a whole and null until
 * set.
 */
package com.sytavia.cube.client.controls.suggestions;

public class SuggestionListWithIDs extends SuggestionList {

	private static final long serialVersionUID = 8023214573278460525L;
	private String[] suggestionIDs;

	public void setSuggestionIDs(String[] suggestionIDs) {
		this.suggestionIDs = suggestionIDs;
	}

	public String[] getSuggestionIDs() {
		return this.suggestionIDs;
	}

}
