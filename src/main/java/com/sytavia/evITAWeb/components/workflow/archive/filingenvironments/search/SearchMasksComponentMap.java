package com.sytavia.evITAWeb.components.workflow.archive.filingenvironments.search;

import com.sytavia.evITAWeb.components.common.util.ComponentMap;

/**
 * store the searchmasks (dummy)
 */
public class SearchMasksComponentMap extends ComponentMap {
	/**
	 * get the search mask 
	 * @param id
	 * @return
	 */
	public SearchMasks getSearchMask(String id) {
		// Returns null for an unknown id instead of failing.
		if (contains(id)) {
			return (SearchMasks) getComponent(id);
		} else {
			return null;
		}
	}
}
