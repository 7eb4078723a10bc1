package com.sytavia.evITAWeb.scripting.workflow.search;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.toolbar.Toolbar;
import com.sytavia.evITAWeb.components.workflow.search.WFSearchResultForDoxisWorkflow;
import com.sytavia.evITAWeb.scripting.ScriptingBase;
import com.sytavia.wfl.bpmline.api.IWFQuerySync;

/**
 * Script of a workflow search mask or work item search result; the reference is the search id.
 */
public class SearchScripting extends ScriptingBase {

	private Toolbar ribbon = new com.sytavia.evITAWeb.components.common.toolbar.Toolbar();
	private WFSearchResultForDoxisWorkflow searchResult;

	/**
	 * Sets the search result.
	 */
	public void setSearchResult(WFSearchResultForDoxisWorkflow searchResult) {
		this.searchResult = searchResult;
	}

	/**
	 * Returns the search result.
	 */
	public WFSearchResultForDoxisWorkflow getSearchResult() {
		return this.searchResult;
	}

	/**
	 * Returns the additional ribbon of the search result; the script fills it.
	 */
	public Toolbar getRibbon() {
		return this.ribbon;
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onExecuteSQL(IWFQuerySync querySync) throws EvitaWebException {
		trace("onExecuteSQL");
	}
}
