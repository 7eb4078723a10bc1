/*
 * Holds the identity and state flags of one system as a serializable transfer object: its name,
 * optional display name, id, server name and profile id, plus removed, active, cancel-logon and
 * show-error flags. Each field is a plain get/set pair, except the display name, which falls back
 * to the system name while no display name has been set.
 */
package com.sytavia.cubeadmin.client.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class System implements IsCubeSerializable, HasActiveFlag {

	private static final long serialVersionUID = 712284049985122018L;

	private String systemName = "";

	/**
	 * Null, not the empty string, marks that no display name has been set, and getDisplayName
	 * depends on that null to fall back to systemName.
	 */
	private String systemDisplayName = null;

	private String id = "";

	private boolean removed;

	private boolean active = false;

	private boolean cancelLogon = false;

	private boolean showError = false;

	private String serverName = "";

	private String profileId = "";

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public String getSystemName() {
		return systemName;
	}

	public void setId(String key) {
		this.id = key;
	}

	public String getId() {
		return id;
	}

	public void setRemoved(boolean removed) {
		this.removed = removed;
	}

	public boolean isRemoved() {
		return removed;
	}

	/**
	 * setActive and isActive fulfil HasActiveFlag, so code that works through that interface reads
	 * and writes this same active field.
	 */
	@Override
	public void setActive(boolean active) {
		this.active = active;
	}

	@Override
	public boolean isActive() {
		return active;
	}

	public boolean isCancelLogon() {
		return cancelLogon;
	}

	public void setCancelLogon(boolean cancelLogon) {
		this.cancelLogon = cancelLogon;
	}

	public boolean isShowError() {
		return showError;
	}

	public void setShowError(boolean showError) {
		this.showError = showError;
	}

	/**
	 * Only null triggers the fallback, so after setDisplayName("") this returns an empty string
	 * rather than the system name. For example, with systemName "Prod" and no display name set, it
	 * returns "Prod"; once setDisplayName("Production") runs, it returns "Production".
	 */
	public String getDisplayName() {
		if (systemDisplayName == null) {
			return systemName;
		} else {
			return systemDisplayName;
		}
	}

	public void setDisplayName(String displayName) {
		this.systemDisplayName = displayName;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getProfileId() {
		return profileId;
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

	@Override
	public String toString() {
		return "System [systemName=" + systemName + ", systemDisplayName=" + systemDisplayName + ", id=" + id
				+ ", removed=" + removed + ", active=" + active + ", cancelLogon=" + cancelLogon + ", showError="
				+ showError + ", serverName=" + serverName + ", profileId=" + profileId + "]";
	}

}
