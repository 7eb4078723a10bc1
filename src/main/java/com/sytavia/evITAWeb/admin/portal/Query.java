/*
 * Holds the query text and admin-mode flag for a DMS portlet. The text starts empty and admin mode
 * starts false.
 */
package com.sytavia.evITAWeb.admin.portal;

public class Query {

	private boolean adminMode;
	private String queryString = "";

	public String getQueryString() {
		return queryString;
	}

	public boolean isAdminMode() {
		return adminMode;
	}

	public void setAdminMode(boolean adminMode) {
		this.adminMode = adminMode;
	}

	public void setQueryString(String queryString) {
		this.queryString = queryString;
	}
}
