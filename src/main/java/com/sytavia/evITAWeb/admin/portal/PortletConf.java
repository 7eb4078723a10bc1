/*
 * Shared configuration for one portal portlet: server, system, reference, session handling,
 * sizing, grouping and activity flags, plus a numeric id. DmsPortlet and WbPortlet extend it with
 * their own view settings. An id is either drawn from a counter shared by every instance of every
 * subclass or set directly through the deprecated setter.
 */
package com.sytavia.evITAWeb.admin.portal;

import com.sytavia.cube.portal.config.PortalConfig;
import com.sytavia.evITAWeb.admin.PortalConf;

public class PortletConf {
	
	/**
	 * Static, so one sequence is shared across all PortletConf, DmsPortlet and WbPortlet objects.
	 */
	protected static int autonumber = 0;

	protected String server = "";
	protected String system = "";
	private String systemDisplayName;
	private String reference = "";
	/**
	 * Stays PORTAL until setSessionHandlingType converts a string value.
	 */
	protected PortalConfig.SessionHandlingType sessionType = PortalConfig.SessionHandlingType.PORTAL;
	private String action;
	private String searchMaskVisibleType;
	private boolean openSingleResultDirectly = false;
	protected String windowID = "";
	/**
	 * Zero until setIdAutonumber or setId assigns it.
	 */
	protected int id;
	
	private boolean csb31 = false;
	
	private String customUrlAddon;
	
	/**
	 * Configures the height for iframe in portal
	 */
	private String height;
	
	/**
	 * Allow grouping on portal level
	 */
	protected boolean allowForGrouping = false;
	
	/**
	 * Boxed so that null can stand for no configured bound.
	 */
	protected Integer minHeight;
	protected Integer maxHeight;

	protected boolean active = true;

	public String getAction() {
		return action;
	}

	public String getCustomUrlAddon() {
		return customUrlAddon;
	}

	public String getHeight() {
		return height;
	}

	public int getId() {
		return id;
	}

	public Integer getMaxHeight() {
		return maxHeight;
	}

	public Integer getMinHeight() {
		return minHeight;
	}

	public String getReference() {
		return reference;
	}

	public String getSearchMaskVisibleType() {
		return searchMaskVisibleType;
	}

	public String getServer() {
		return server;
	}

	public PortalConfig.SessionHandlingType getSessionType() {
		return sessionType;
	}

	public String getSystem() {
		return system;
	}

	public String getSystemDisplayName() {
		// Falls back to the system name when no display name is set. An empty display name is kept
		// rather than replaced.
		if (systemDisplayName == null)
			return getSystem();
		return systemDisplayName;
	}

	public String getWindowID() {
		return windowID;
	}

	public boolean isActive() {
		return active;
	}

	public boolean isAllowForGrouping() {
		return allowForGrouping;
	}

	public boolean isCsb31() {
		return csb31;
	}

	public boolean isOpenSingleResultDirectly() {
		return openSingleResultDirectly;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setAllowForGrouping(boolean allowForGrouping) {
		this.allowForGrouping = allowForGrouping;
	}

	public void setCsb31(boolean csb31) {
		this.csb31 = csb31;
	}

	public void setCustomUrlAddon(String customUrlAddon) {
		this.customUrlAddon = customUrlAddon;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	@Deprecated
	public void setId(int id) {
		this.id = id;
	}

	public void setIdAutonumber() {
		// Pre-increments, so the first call anywhere yields 1 and the next yields 2. This class
		// never resets the counter.
		this.id = ++autonumber;
	}

	public void setMaxHeight(Integer maxHeight) {
		this.maxHeight = maxHeight;
	}

	public void setMinHeight(Integer minHeight) {
		this.minHeight = minHeight;
	}

	public void setOpenSingleResultDirectly(boolean openSingleResultDirectly) {
		this.openSingleResultDirectly = openSingleResultDirectly;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public void setSearchMaskVisibleType(String searchMaskVisibleType) {
		this.searchMaskVisibleType = searchMaskVisibleType;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public void setSessionHandlingType(String value) {
		// PortalConf.getSessionHandlingType does the string-to-enum mapping, so it decides the
		// accepted spellings and the result for unknown input.
		this.sessionType = PortalConf.getSessionHandlingType(value);
	}

	public void setSystem(String system) {
		this.system = system;
	}

	public void setSystemDisplayName(String systemDisplayName) {
		this.systemDisplayName = systemDisplayName;
	}

	public void setWindowID(String windowID) {
		this.windowID = windowID;
	}

}
