package com.sytavia.cube.client.controls.suggestions;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * The suggested values the server found for an input, in display format.
 */
public class SuggestionList implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until set.
	 */
	private String[] suggestions;

	/** @return the suggested values */
	public String[] getSuggestions() {
		return suggestions;
	}

	/** @param suggestions the suggested values */
	public void setSuggestions(String[] suggestions) {
		this.suggestions = suggestions;
	}
}
