/*
 * Adds to Profile the settings that ITAProfile and SednaProfile share: an SSL flag, the strings
 * fmttxtini and formini, and a list of workflow servers.
 */
package com.sytavia.cubeadmin.client.transfer;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.ArrayList;
import java.util.List;

public class DetailedProfile extends Profile implements IsCubeSerializable {
	private static final long serialVersionUID = -1772513832441599725L;
	
	private boolean ssl = false;
	/**
	 * Both strings start as "", so their getters return an empty string rather than null until set
	 * otherwise.
	 */
	private String fmttxtini = "";
	private String formini = "";
	/**
	 * The setter stores the given list reference and the getter returns it, so edits through
	 * getWorkflowServers() change this profile's list.
	 */
	private List<WorkflowServer> workflowServers = new ArrayList<WorkflowServer>();

	public DetailedProfile() {

	}

	public void setFmttxtini(String fmttxtini) {
		this.fmttxtini = fmttxtini;
	}

	public String getFmttxtini() {
		return fmttxtini;
	}

	public void setFormini(String formini) {
		this.formini = formini;
	}

	public String getFormini() {
		return formini;
	}

	/**
	 * @param workflowServers
	 *            the workflowServers to set
	 */
	public void setWorkflowServers(List<WorkflowServer> workflowServers) {
		this.workflowServers = workflowServers;
	}

	/**
	 * @return the workflowServers
	 */
	public List<WorkflowServer> getWorkflowServers() {
		return workflowServers;
	}

	/**
	 * @param ssl
	 *            the useSsl to set
	 */
	public void setSsl(boolean ssl) {
		this.ssl = ssl;
	}

	/**
	 * @return the useSsl
	 */
	public boolean isSsl() {
		return ssl;
	}

}
