/*
 * Serializable transfer record that extends System with a descriptor profile id and name, a map of
 * descriptor profiles and a logged-in flag, each as a plain get/set pair.
 */
package com.sytavia.cubeadmin.client.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Map;
import java.util.TreeMap;

/**
 * Within this package the simple name System refers to the package's own class, not
 * java.lang.System, because same-package types shadow java.lang.
 */
public class DescriptorProfile extends System implements IsCubeSerializable {
	private static final long serialVersionUID = -2934996198159938063L;
	
	private String descriptorProfileId = "";
	private String descriptorProfileName = "";
	/**
	 * The default TreeMap keeps keys sorted, but the setter accepts any map and stores it as
	 * given.
	 */
	private Map<String, String> descriptorProfiles = new TreeMap<String, String>();
	private boolean loggedIn;

	public DescriptorProfile() {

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

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public void setDescriptorProfiles(Map<String, String> descriptorProfiles) {
		this.descriptorProfiles = descriptorProfiles;
	}	
	
}
