/*
 * Mutable settings for a process instance. The process type is fixed when the object is built; the
 * database name and both workbaskets are set afterwards.
 */
package com.sytavia.cube.server.workflow.bpm;

import com.sytavia.blueline.bpm.IProcessType;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.evITAWeb.api.bpmservice.IProcessInstanceProperties;

import java.util.ArrayList;
import java.util.List;

public class ProcessInstanceProperties implements IProcessInstanceProperties {

	private String databaseName;
	/**
	 * Starts empty and has no setter, so callers add IDs through the list returned by
	 * getInformationObjectIDs.
	 */
	private List<String> informationObjectIDs = new ArrayList<String>();	
	private IProcessType processType;
	private IWorkbasket startupWorkbasket;
	private IWorkbasket workbasket;
	
	public ProcessInstanceProperties(IProcessType processType) {
		this.processType = processType;
	}
	
	public String getDatabaseName() {
		return databaseName;
	}
	
	/**
	 * Returns the field itself, not a copy, so changes made by the caller show up here.
	 */
	public List<String> getInformationObjectIDs() {
		return informationObjectIDs;
	}

	public IProcessType getProcessType() {
		return processType;
	}
	
	public IWorkbasket getStartupWorkbasket() {
		return startupWorkbasket;
	}

	public IWorkbasket getWorkbasket() {
		return workbasket;
	}
	
	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}
	
	public void setStartupWorkbasket(IWorkbasket startupWorkbasket) {
		this.startupWorkbasket = startupWorkbasket;
	}
	
	public void setWorkbasket(IWorkbasket workbasket) {
		this.workbasket = workbasket;
	}
}
