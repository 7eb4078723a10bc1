/*
 * Portlet configuration for a DMS view. It adds a display mode, a query and a search-tab flag to
 * the shared settings inherited from PortletConf.
 */
package com.sytavia.evITAWeb.admin.portal;

public class DmsPortlet extends PortletConf {

	public enum DmsPortletDisplayMode {
		HORIZONTAL, RESULT_LIST, SEARCH_MASK, TABS, VERTICAL
	}

	private DmsPortletDisplayMode displayMode = DmsPortletDisplayMode.HORIZONTAL;

	private Query query = new Query();
	private boolean searchTab = true;

	public DmsPortletDisplayMode getDisplayMode() {
		return displayMode;
	}
	
	public Query getQuery() {
		return query;
	}
	
	public boolean getSearchTab() {
		return searchTab;
	}

	public void setDisplayMode(String displayMode) {
		// The input is upper-cased before the lookup, so "tabs" selects TABS. A name that matches
		// no constant throws IllegalArgumentException, and null throws NullPointerException.
		this.displayMode = Enum.valueOf(DmsPortletDisplayMode.class, displayMode.toUpperCase());
	}

	public void setQuery(Query query) {
		this.query = query;
	}
	
	public void setSearchTab(boolean searchTab) {
		this.searchTab = searchTab;
	}

	public String toString() {
		return "DMS Portlet [id: " + id + ", server: " + getServer() + ", system: " + getSystem() + ", reference: "
				+ getReference() + ", displayMode: " + displayMode + ", active: " + active + "]";
	}

}
