/*
 * Carries one login between client and server: the credentials, the systems offered for choice and
 * the system, server, server profile and descriptor profile picked, plus profile and system ids
 * and a logged-in flag. Every field is a plain get/set pair with no validation. The list setters
 * keep the caller's list reference rather than copying it.
 */
package com.sytavia.cubeadmin.client.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

public class SystemLogin implements IsCubeSerializable {

	private static final long serialVersionUID = -458144057592961405L;

	private String userName = "";
	/**
	 * Unlike the other strings, password has no initial value and stays null until set. toString
	 * relies on that null to print null instead of the mask.
	 */
	private String password;

	/**
	 * Both lists start empty rather than null. Passing null to setSystems or setDescriptorProfiles
	 * replaces them with null, so getters may then return null.
	 */
	private List<String> systems = new ArrayList<String>();
	private String selectedSystem = "";
	private String selectedServer = "";
	private String selectedServerProfil = "";
	private List<DescriptorProfile> descriptorProfiles = new ArrayList<DescriptorProfile>();
	private String selectedDescriptorProfile = "";
	private String profileId = "";
	private String systemId = "";

	private boolean isLoggedIn = false;

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}

	public List<String> getSystems() {
		return systems;
	}

	public String getSelectedSystem() {
		return selectedSystem;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setSystems(List<String> systems) {
		this.systems = systems;
	}

	public void setSelectedSystem(String selectedSystem) {
		this.selectedSystem = selectedSystem;
	}

	public void setLoggedIn(boolean isLoggedIn) {
		this.isLoggedIn = isLoggedIn;
	}

	public boolean isLoggedIn() {
		return isLoggedIn;
	}

	public void setSelectedServer(String selectedServer) {
		this.selectedServer = selectedServer;
	}

	public String getSelectedServer() {
		return selectedServer;
	}

	/**
	 * Stores the given list itself, so later changes the caller makes to it show through
	 * getDescriptorProfiles.
	 */
	public void setDescriptorProfiles(List<DescriptorProfile> serverProfiles) {
		this.descriptorProfiles = serverProfiles;
	}

	public List<DescriptorProfile> getDescriptorProfiles() {
		return descriptorProfiles;
	}

	/**
	 * Writes only selectedDescriptorProfile; selectedServerProfil is a separate field that only
	 * setSelectedServerProfil changes.
	 */
	public void setSelectedDescriptorProfile(String selectedServerProfil) {
		this.selectedDescriptorProfile = selectedServerProfil;
	}

	public String getSelectedDescriptorProfile() {
		return selectedDescriptorProfile;
	}

	public void setSelectedServerProfil(String selectedServerProfil) {
		this.selectedServerProfil = selectedServerProfil;
	}

	public String getSelectedServerProfil() {
		return selectedServerProfil;
	}

	public String getProfileId() {
		return profileId;
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	@Override
	public String toString() {
		// the password is masked so it never ends up in logs
		return "SystemLogin [userName=" + userName + ", password=" + (password == null ? null : "****") + ", systems=" + systems
				+ ", selectedSystem=" + selectedSystem + ", selectedServer=" + selectedServer
				+ ", selectedServerProfil=" + selectedServerProfil + ", descriptorProfiles=" + descriptorProfiles
				+ ", selectedDescriptorProfile=" + selectedDescriptorProfile + ", profileId=" + profileId
				+ ", isLoggedIn=" + isLoggedIn + "]";
	}
}
