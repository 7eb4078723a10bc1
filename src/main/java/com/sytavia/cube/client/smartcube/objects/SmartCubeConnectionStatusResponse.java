/*
 * Holds the fields of a connection-status reply, a set of identifier and path strings plus one
 * alive flag, each read and written through plain accessors without validation.
 */
package com.sytavia.cube.client.smartcube.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class SmartCubeConnectionStatusResponse implements IsCubeSerializable {

	private static final long serialVersionUID = -8859476851782567818L;

	/**
	 * Every String field starts as the empty string, so getters return empty rather than null on
	 * an unfilled response; only a setter called with null makes them return null.
	 */
	private String csbServerId = "";

	private String csbServerUrl = "";

	/**
	 * Defaults to false, so a response that never had setAlive called reports not alive.
	 */
	private boolean isAlive;

	private String roleId = "";

	private String systemId = "";

	private String userId = "";

	private String documentStoragePath = "";

	public String getCsbServerId() {
		return this.csbServerId;
	}

	public void setCsbServerId(String csbServerId) {
		this.csbServerId = csbServerId;
	}

	public String getCsbServerUrl() {
		return this.csbServerUrl;
	}

	public void setCsbServerUrl(String csbServerUrl) {
		this.csbServerUrl = csbServerUrl;
	}

	public boolean isAlive() {
		return this.isAlive;
	}

	public void setAlive(boolean isAlive) {
		this.isAlive = isAlive;
	}

	public String getRoleId() {
		return this.roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getSystemId() {
		return this.systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getDocumentStoragePath() {
		return documentStoragePath;
	}

	public void setDocumentStoragePath(String documentStoragePath) {
		this.documentStoragePath = documentStoragePath;
	}
}
