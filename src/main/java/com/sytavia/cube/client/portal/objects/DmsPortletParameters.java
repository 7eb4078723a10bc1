/*
 * Carries the settings for a documents portlet on top of the common size, URL and session settings
 * from PortletParameters, and reports itself as PortletType.DMS. Reference, display mode, the two
 * flags and the query checksum are fixed by the constructor and have no setters. Search mask,
 * search view, user preferences and document open types are filled in afterwards through setters
 * and stay null until then.
 */
package com.sytavia.cube.client.portal.objects;

import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.objects.SearchView;

/**
 * Parameters used for Documents WebCube portlet initialization.
 */
public class DmsPortletParameters extends PortletParameters {
    private static final long serialVersionUID = 8846614451952977232L;
    private String reference;
    private DmsPortletDisplayMode displayMode;
    private boolean defaultSearchTab;
    private boolean queryAdminMode;

    private SearchMaskObject searchMask;
    private SearchView searchView;

    private String queryCheckSum;

    private ClientUserPreferences clientUserPreferences;
    
    private PortletOpenType.DocumentOpenTypes documentOpenTypes;

    /**
     * No-argument form for deserialization: TECHNICAL session, null heights, grouping off, null
     * URL, height 0, and every documents-specific field left null or false.
     */
    public DmsPortletParameters() {
	super(SessionHandlingType.TECHNICAL, null, null, false, null, 0);
    }

    public DmsPortletParameters(SessionHandlingType sessionHandlingType, String reference, 
	    DmsPortletDisplayMode displayMode, boolean defaultSearchTab, boolean queryAdminMode, 
	    Integer minHeight, Integer maxHeight, String queryCheckSum, boolean allowForGrouping, 
	    String url, int height) {
	// Size, URL and session values go to the superclass, since PortletParameters has no setters
	// for url and height.
	super(sessionHandlingType, minHeight, maxHeight, allowForGrouping, url, height);
	this.reference = reference;
	this.displayMode = displayMode;
	this.defaultSearchTab = defaultSearchTab;
	this.queryAdminMode = queryAdminMode;
	this.queryCheckSum = queryCheckSum;
    }

    /**
     * Fixed to DMS, so code that switches on PortletType can treat this instance as a documents
     * portlet.
     */
    @Override
    public PortletType getPortletType() {
	return PortletType.DMS;
    }

    public String getReference() {
	return reference;
    }

    public DmsPortletDisplayMode getDisplayMode() {
	return displayMode;
    }

    public boolean isDefaultSearchTab() {
	return defaultSearchTab;
    }

    public boolean isQueryAdminMode() {
	return queryAdminMode;
    }

    public SearchMaskObject getSearchMask() {
	return searchMask;
    }

    public void setSearchMask(SearchMaskObject searchMask) {
	this.searchMask = searchMask;
    }

    public SearchView getSearchView() {
	return searchView;
    }

    public void setSearchView(SearchView searchView) {
	this.searchView = searchView;
    }

    public ClientUserPreferences getClientUserPreferences() {
	return clientUserPreferences;
    }

    public void setClientUserPreferences(ClientUserPreferences clientUserPreferences) {
	this.clientUserPreferences = clientUserPreferences;
    }

    public String getQueryCheckSum() {
	return queryCheckSum;
    }
    
    public PortletOpenType.DocumentOpenTypes getDocumentOpenTypes() {
	return documentOpenTypes;    
    }
    
    /**
     * The name is singular but it replaces the whole DocumentOpenTypes object that
     * getDocumentOpenTypes returns.
     */
    public void setDocumentOpenType(PortletOpenType.DocumentOpenTypes documentOpenTypes) {
	this.documentOpenTypes = documentOpenTypes;
    }
}
