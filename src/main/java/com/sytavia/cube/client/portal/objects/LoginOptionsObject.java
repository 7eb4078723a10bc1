/*
 * Holds the server, system, portal user and remember-me choice offered on a portlet login form, as
 * a serializable bean with no logic beyond getters and setters.
 */
package com.sytavia.cube.client.portal.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class LoginOptionsObject implements IsCubeSerializable{

	private static final long serialVersionUID = 1L;

	private String server;
	
	private String system;
	
	private boolean rememberMeEnabled;
	private String portalUser;
	
	/**
	 * The encoded forms start as empty strings, so their getters return non-null until a setter
	 * passes null, while server, system and portalUser start as null.
	 */
	private String encodedServer = "";
	private String encodedSystem = "";
	
	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public String getSystem() {
		return system;
	}

	public void setSystem(String system) {
		this.system = system;
	}
	public boolean isRememberMeEnabled() {
		return rememberMeEnabled;
	}
	public void setRememberMeEnabled(boolean rememberMe) {
		this.rememberMeEnabled = rememberMe;
	}
	public String getPortalUser() {
		return portalUser;
	}
	public void setPortalUser(String portalUser) {
		this.portalUser = portalUser;
	}
	public String getEncodedServer() {
		return encodedServer;
	}
	public void setEncodedServer(String encodedServer) {
		this.encodedServer = encodedServer;
	}

	public String getEncodedSystem() {
		return encodedSystem;
	}

	public void setEncodedSystem(String encodedSystem) {
		this.encodedSystem = encodedSystem;
	}
	
}
