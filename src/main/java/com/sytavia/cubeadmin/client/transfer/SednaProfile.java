/*
 * Profile holding a list of Sedna servers, its own SystemLogin, a list of system settings, and
 * flags for load balancing, transparent application failover and csb30.
 */
package com.sytavia.cubeadmin.client.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

public class SednaProfile extends DetailedProfile implements IsCubeSerializable {
	private static final long serialVersionUID = -7446767461291322601L;
	
	/**
	 * List setters store the given reference and getters return the live list, so edits through
	 * getSednaServers() change this profile.
	 */
	private List<SednaServer> sednaServers = new ArrayList<SednaServer>();
	/**
	 * There is no setter: each profile owns the one SystemLogin created here, and callers change
	 * it through getSystemLogin().
	 */
	private SystemLogin systemLogin = new SystemLogin();
	private List<SystemSettings> systemSettings = new ArrayList<SystemSettings>();
	/**
	 * All three flags default to false.
	 */
	private boolean loadBalancing = false;
	private boolean transparentApplicationFailover = false;
	private boolean csb30 = false;

	/**
	 * Unlike ITAProfile, the constructor sets no type, so getProfileTyp() stays UNKNOWN_TYPE (-1)
	 * until a caller sets one.
	 */
	public SednaProfile() {
	}

	public void setSednaServers(List<SednaServer> sednaServers) {
		this.sednaServers = sednaServers;
	}

	public List<SednaServer> getSednaServers() {
		return sednaServers;
	}

	public SystemLogin getSystemLogin() {
		return systemLogin;
	}

	public List<SystemSettings> getSystemSettings() {
		return systemSettings;
	}

	public void setSystemSettings(List<SystemSettings> systemSettings) {
		this.systemSettings = systemSettings;
	}

	/**
	 * @return the loadBalancing
	 */
	public boolean useLoadBalancing() {
		return loadBalancing;
	}

	/**
	 * @param loadBalancing the loadBalancing to set
	 */
	public void setLoadBalancing(boolean loadBalancing) {
		this.loadBalancing = loadBalancing;
	}

	/**
	 * @return the transparentApplicationFailover
	 */
	public boolean useTransparentApplicationFailover() {
		return transparentApplicationFailover;
	}

	/**
	 * @param transparentApplicationFailover the transparentApplicationFailover to set
	 */
	public void setTransparentApplicationFailover(
			boolean transparentApplicationFailover) {
		this.transparentApplicationFailover = transparentApplicationFailover;
	}

	/**
	 * @return the csb30
	 */
	public boolean isCsb30() {
		return csb30;
	}

	/**
	 * @param csb30 the csb30 to set
	 */
	public void setCsb30(boolean csb30) {
		this.csb30 = csb30;
	}
}
