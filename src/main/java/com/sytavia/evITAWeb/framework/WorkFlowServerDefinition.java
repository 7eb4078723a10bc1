/*
 * Holds the settings of one workflow server: its name and port, whether it is active, and two
 * flags for how login reacts to workflow problems. All flags start false, and name and port stay
 * null until set.
 */
package com.sytavia.evITAWeb.framework;

public class WorkFlowServerDefinition {
	/**
	 * Read through ifShowNoErrorForNoWFParticipation, not an is-prefixed getter.
	 */
	private boolean showNoErrorForNoWFParticipation = false;
	private boolean terminateLoginIfWFLoginIsUnsuccessful = false;
	private boolean workFlowServerActive = false;
	private String workFlowServerName;
	/**
	 * The port is kept as a String, so no numeric or range check is made here.
	 */
	private String workFlowServerPort;
	
	public String getWorkFlowServerName() {
		return workFlowServerName;
	}

	public String getWorkFlowServerPort() {
		return workFlowServerPort;
	}

	public boolean ifShowNoErrorForNoWFParticipation() {
		return showNoErrorForNoWFParticipation;
	}

	public boolean isTerminateLoginIfWFLoginIsUnsuccessful() {
		return terminateLoginIfWFLoginIsUnsuccessful;
	}

	public boolean isWorkFlowServerActive() {
		return workFlowServerActive;
	}

	public void setShowNoErrorForNoWFParticipation(
			boolean showNoErrorForNoWFParticipation) {
		this.showNoErrorForNoWFParticipation = showNoErrorForNoWFParticipation;
	}

	public void setTerminateLoginIfWFLoginIsUnsuccessful(
			boolean terminateLoginIfWFLoginIsUnsuccessful) {
		this.terminateLoginIfWFLoginIsUnsuccessful = terminateLoginIfWFLoginIsUnsuccessful;
	}

	public void setWorkFlowServerActive(boolean workFlowServerActive) {
		this.workFlowServerActive = workFlowServerActive;
	}

	public void setWorkFlowServerName(String workFlowServerName) {
		this.workFlowServerName = workFlowServerName;
	}

	public void setWorkFlowServerPort(String workFlowServerPort) {
		this.workFlowServerPort = workFlowServerPort;
	}

	@Override
	public String toString() {
		
		// A null name or port prints as "null", so a fresh instance gives "WF Server[null:null]".
		return "WF Server[" + getWorkFlowServerName() + ":" + getWorkFlowServerPort()+"]";
	}
}
