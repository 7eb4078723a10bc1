/*
 * Extends System with the settings kept for one system: rendering service URLs with active states,
 * the chosen and available retrieval and descriptor profiles, collaboration settings, system
 * groups, preview and picture options, role rules and a descriptor map. The profile maps and the
 * descriptor map start as TreeMaps, so iteration sees keys in sorted String order until a setter
 * replaces them. The collaboration and group maps instead start null and are created by their
 * getters on first read. The loggedIn and deleted flags are separate from the removed and active
 * flags inherited from System.
 */
package com.sytavia.cubeadmin.client.transfer;

import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.transfer.ValueWithActiveState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SystemSettings extends System implements IsCubeSerializable {

	private static final long serialVersionUID = 4533827492680298381L;

	private List<ValueWithActiveState> renderingServiceUrls = new ArrayList<ValueWithActiveState>();
	private String retrievalProfileId = "";
	private String retrievalProfileName = "";
	/**
	 * Starts as a TreeMap for sorted key order; setRetrievalProfiles may swap in any Map,
	 * including one with another order, or null.
	 */
	private Map<String, String> retrievalProfiles = new TreeMap<String, String>();
	private String descriptorProfileId = "";
	private String descriptorProfileName = "";
	private Map<String, String> descriptorProfiles = new TreeMap<String, String>();
	private boolean loggedIn = false;
	private boolean deleted = false;
	/**
	 * Both this and systemGroups start null; their getters create a map on first read.
	 */
	private Map<String, String> collaborationSettings;
	private Map<String, String> systemGroups;
	private String gridPreviewMode = "0";
	private boolean useUserPicture = true;
	private boolean loginWithoutRoleAllowed = false;
	/**
	 * Both role lists start empty and hold BaseObject entries. Their setters store the given list
	 * reference, not a copy.
	 */
	private List<BaseObject> allowedRoles = new ArrayList<BaseObject>();
	private List<BaseObject> allRoleNames = new ArrayList<BaseObject>();
	private Map<String, String> descriptorMap = new TreeMap<String, String>();
	private String smartCubeDescriptorId = "";

	public List<ValueWithActiveState> getRenderingServiceUrls() {
		return renderingServiceUrls;
	}

	public void setRenderingServiceUrls(List<ValueWithActiveState> renderingServiceUrls) {
		this.renderingServiceUrls = renderingServiceUrls;
	}

	public String getRetrievalProfileId() {
		return retrievalProfileId;
	}

	public void setRetrievalProfileId(String retrievalProfileId) {
		this.retrievalProfileId = retrievalProfileId;
	}

	public String getRetrievalProfileName() {
		return retrievalProfileName;
	}

	public void setRetrievalProfileName(String retrievalProfileName) {
		this.retrievalProfileName = retrievalProfileName;
	}

	public Map<String, String> getRetrievalProfiles() {
		return retrievalProfiles;
	}

	public void setRetrievalProfiles(Map<String, String> retrievalProfiles) {
		this.retrievalProfiles = retrievalProfiles;
	}

	public String getDescriptorProfileId() {
		return descriptorProfileId;
	}

	public String getDescriptorProfileName() {
		return descriptorProfileName;
	}

	public void setDescriptorProfileId(String descriptorProfileId) {
		this.descriptorProfileId = descriptorProfileId;
	}

	public void setDescriptorProfileName(String descriptorProfileName) {
		this.descriptorProfileName = descriptorProfileName;
	}

	public Map<String, String> getDescriptorProfiles() {
		return descriptorProfiles;
	}

	public void setDescriptorProfiles(Map<String, String> descriptorProfiles) {
		this.descriptorProfiles = descriptorProfiles;
	}

	/**
	 * System declares no logged-in flag, so this is a field of its own and not an override.
	 */
	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}
	
	/**
	 * deleted is independent of the inherited removed flag; setting one leaves the other
	 * unchanged.
	 */
	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}
	
	public Map<String, String> getCollaborationSettings() {
		// When the field is null, either before any set or after setCollaborationSettings(null),
		// this creates an empty HashMap, stores it and returns it. Callers therefore always get a
		// map they can put into, and their changes stay on this object.
		if ( collaborationSettings == null ) {
			collaborationSettings = new HashMap<String, String>();
		}
		return collaborationSettings;
	}

	public void setCollaborationSettings(Map<String, String> collaborationSettings) {
		this.collaborationSettings = collaborationSettings;
	}

	public Map<String, String> getSystemGroups() {
		// Uses the same lazy creation as getCollaborationSettings: a null field is replaced by a
		// new HashMap that is stored and returned.
		if ( systemGroups == null ) {
			systemGroups = new HashMap<String, String>();
		}
		return systemGroups;
	}

	public void setSystemGroups(Map<String, String> systemGroups) {
		this.systemGroups = systemGroups;
	}

	@Override
	public String toString() {
		// Reads the fields directly, so collaboration settings and system groups print as null
		// until their getters or setters have run. None of the fields inherited from System are
		// included.
		return "SystemSettings [renderingServiceUrls=" + renderingServiceUrls + ", retrievalProfileId=" + retrievalProfileId + ", retrievalProfileName=" + retrievalProfileName
				+ ", retrievalProfiles=" + retrievalProfiles + ", descriptorProfileId=" + descriptorProfileId + ", descriptorProfileName=" + descriptorProfileName
				+ ", descriptorProfiles=" + descriptorProfiles + ", loggedIn=" + loggedIn + ", deleted=" + deleted + ", collaborationSettings=" + collaborationSettings
				+ ", systemGroups=" + systemGroups + ", previewMode=" + gridPreviewMode +  ", previewMode=" + useUserPicture +  ", smartCubeDescriptorId=" + smartCubeDescriptorId + ", descriptorMap=" + descriptorMap + "]";
	}

	public String getGridPreviewMode() {
		return gridPreviewMode;
	}

	public void setGridPreviewMode(String gridPreviewMode) {
		this.gridPreviewMode = gridPreviewMode;
	}

	public boolean isUseUserPicture() {
		return useUserPicture;
	}

	public void setUseUserPicture(boolean useUserPicture) {
		this.useUserPicture = useUserPicture;
	}

	public List<BaseObject> getAllRoleNames() {
		return allRoleNames;
	}

	public void setAllRoleNames(List<BaseObject> allRoles) {
		this.allRoleNames = allRoles;
	}

	public List<BaseObject> getAllowedRoles() {
		return allowedRoles;
	}

	public void setAllowedRoles(List<BaseObject> allowedRoles) {
		this.allowedRoles = allowedRoles;
	}

	public boolean isLoginWithoutRoleAllowed() {
		return loginWithoutRoleAllowed;
	}

	public void setLoginWithoutRoleAllowed(boolean loginWithoutRoleAllowed) {
		this.loginWithoutRoleAllowed = loginWithoutRoleAllowed;
	}

	public Map<String, String> getDescriptorMap() {
		return descriptorMap;
	}

	public void setDescriptorMap(Map<String, String> descriptorMap) {
		this.descriptorMap = descriptorMap;
	}

	public String getSmartCubeDescriptorId() {
		return smartCubeDescriptorId;
	}

	public void setSmartCubeDescriptorId(String smartCubeDescriptorId) {
		this.smartCubeDescriptorId = smartCubeDescriptorId;
	}
}
