/*
 * Extends SearchView with the state of a mapped search: the search mask being mapped, the controls
 * that take result values, an optional pre-fetched information object id, and a flag for whether
 * the user picks the result. Each member is a plain bean property with no logic. The flag starts
 * true and the other three fields start null, so readers must allow for null when nothing was set.
 */
package com.sytavia.cube.client.objects;

import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;

/**
 * Represents a mapped search view
 */
public class MappedSearchView extends SearchView {

	private static final long serialVersionUID = 8421678507110292222L;

	/** Setted as false if we have an auto map feature combined with a search script */
	private boolean letUserChooseResult = true;

	/** the search mask object that is mapped*/
	private SearchMaskObject searchMaskObject = null;

	private ControlsTransferObject resultValueControls = null;

	/**
	 * Null unless a caller sets it; no getter or setter replaces null with a default.
	 */
	private String preFetchedInformationObjectId = null;

	public boolean isLetUserChooseResult() {
		return letUserChooseResult;
	}
	public void setLetUserChooseResult(boolean letUserChooseResult) {
		this.letUserChooseResult = letUserChooseResult;
	}

	public ControlsTransferObject getResultValueControls() {
		return resultValueControls;
	}
	public void setResultValueControls(ControlsTransferObject resultValueControls) {
		this.resultValueControls = resultValueControls;
	}

	public SearchMaskObject getSearchMaskObject() {
		return searchMaskObject;
	}
	public void setSearchMaskObject(SearchMaskObject searchMaskObject) {
		this.searchMaskObject = searchMaskObject;
	}

	public String getPreFetchedInformationObjectId() {
		return preFetchedInformationObjectId;
	}
	public void setPreFetchedInformationObjectId(String preFetchedInformationObjectId) {
		this.preFetchedInformationObjectId = preFetchedInformationObjectId;
	}
}
