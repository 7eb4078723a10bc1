/*
 * Carries the settings for a workbasket portlet on top of the common size, URL and session
 * settings, and reports itself as PortletType.WF. Display mode and workgroup come from the
 * constructor but can also be changed by setters. The workbasket list, user preferences, user name
 * and workflow open types are only set through setters and stay null until then.
 */
package com.sytavia.cube.client.portal.objects;

import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;

import java.util.List;

/**
 * Parameters used for Workbasket WebCube portlet initialization
 */
public class WbPortletParameters extends PortletParameters {
    private static final long serialVersionUID = -2162473500630012757L;
    private WbPortletType displayMode;
    private List<WorkBasketObject> workBasketObjects;
    private String workgroup;
    private ClientUserPreferences clientUserPreferences;
    private String userName;
    private PortletOpenType.WfOpenTypes wfOpenTypes;

    /**
     * No-argument form for deserialization: TECHNICAL session, null heights, grouping off, null
     * URL, height 0, and null workbasket fields.
     */
    public WbPortletParameters() {
	super(SessionHandlingType.TECHNICAL, null, null, false, null, 0);
    }

    public WbPortletParameters(SessionHandlingType sessionHandlingType, WbPortletType displayMode, String workgroup,
	    Integer minHeight, Integer maxHeight, boolean allowForGrouping, String url, int height) {
	// Size, URL and session values go to the superclass, which has no setters for url and height.
	super(sessionHandlingType, minHeight, maxHeight, allowForGrouping, url, height);
	this.displayMode = displayMode;
	this.workgroup = workgroup;
    }

    /**
     * Fixed to WF so callers can tell this apart from DmsPortletParameters.
     */
    @Override
    public PortletType getPortletType() {
	return PortletType.WF;
    }

    public List<WorkBasketObject> getWorkBasketObjects() {
	return workBasketObjects;
    }

    /**
     * Stores the caller's list itself, so later changes to it show through here.
     */
    public void setWorkBasketObjects(List<WorkBasketObject> workBasketObjects) {
	this.workBasketObjects = workBasketObjects;
    }

    public String getWorkgroup() {
	return workgroup;
    }

    public void setWorkgroup(String workgroup) {
	this.workgroup = workgroup;
    }

    public ClientUserPreferences getClientUserPreferences() {
	return clientUserPreferences;
    }

    public void setClientUserPreferences(ClientUserPreferences clientUserPreferences) {
	this.clientUserPreferences = clientUserPreferences;
    }

    public WbPortletType getDisplayMode() {
	return displayMode;
    }

    public void setDisplayMode(WbPortletType displayMode) {
	this.displayMode = displayMode;
    }

    public String getUserName() {
	return userName;
    }

    public void setUserName(String userName) {
	this.userName = userName;
    }

    public PortletOpenType.WfOpenTypes getWfOpenTypes() {
	return wfOpenTypes;
    }

    /**
     * Starts null, unlike PorletConfigObject, which creates its WfOpenTypes eagerly with a WEBCUBE
     * default.
     */
    public void setWfOpenTypes(PortletOpenType.WfOpenTypes wfOpenTypes) {
	this.wfOpenTypes = wfOpenTypes;
    }
}
