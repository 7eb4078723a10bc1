package com.sytavia.cube.client.controls.proposals;

import com.sytavia.cube.client.controls.suggestions.SuggestionList;
import com.sytavia.cubeHelper.client.objects.Errors;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * The proposals for a control or quick search input, with the error text or the validation errors
 * and exceptions met while searching them.
 */
public class ProposalList extends SuggestionList implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A message why no search was run; null if there is none.
	 */
	private String error;

	private Errors errors = new Errors();

	/** @return the message why no search was run, or null */
	public String getError() {
		return error;
	}

	/** @param error the message why no search was run */
	public void setError(String error) {
		this.error = error;
	}

	/** @return the validation errors and exceptions of the search */
	public Errors getErrors() {
		return errors;
	}
}
