package com.sytavia.evITAWeb.components.archive.objects;

import com.sytavia.blueline.metaDataComponents.IWFQueryClass;
import com.sytavia.evITAWeb.components.workflow.archive.filingenvironments.search.SearchMasksComponentMap;

/**
 * encapsulates Data for the SearchWorkItems Process
 *
 */
public class SearchWorkItems {

	/**
	 * The default query class may differ from the one currently shown, which is tracked by
	 * currentWFQueryClassId.
	 */
	private IWFQueryClass defaultQC;
	
	/**
	 * there may be more than one qclass per Process
	 */
	private IWFQueryClass[] wfQueryClasses = null;
	
	/**
	 * the current is of course the one that is actually being displayed, which does not need to be the default one
	 */
	private String currentWFQueryClassId = "";
	
	/**
	 * Holds the search masks for the query classes of this process.
	 */
	private SearchMasksComponentMap wfSearchMasksComponentMap = new SearchMasksComponentMap();

	public String getCurrentWFQueryClassId() {
		return this.currentWFQueryClassId;
	}

	public IWFQueryClass getDefaultWFQueryClass() {
		return this.defaultQC;
	}

	public IWFQueryClass[] getWFQueryClasses() {
		return this.wfQueryClasses;
	}

	public SearchMasksComponentMap getWFSearchComponents() {
		return this.wfSearchMasksComponentMap;
	}

	public void setCurrentWFQueryClassId(String id) {
		this.currentWFQueryClassId = id;
	}

	public void setDefaultQueryClass(IWFQueryClass qc) {
		this.defaultQC = qc;
	}

	public void setWFQueryClasses(IWFQueryClass[] qcs) {
		this.wfQueryClasses = qcs;
	}
}
