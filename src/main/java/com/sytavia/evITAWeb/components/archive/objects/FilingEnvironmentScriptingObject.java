package com.sytavia.evITAWeb.components.archive.objects;

import com.sytavia.evITAWeb.api.filing.IFilingEnvironment;
import com.sytavia.evITAWeb.scripting.filing.FilingEnvironmentScripting.FilingOperationType;

/**
 * This class represents a filing environment object, which identifies the filing environemnt by the filingEnvironmentId
 * 
 */
public class FilingEnvironmentScriptingObject implements IFilingEnvironment {

	/**
	 * Stays null until setFilingEnvironmentId is called.
	 */
	private String filingEnvironmentId;
	/**
	 * Defaults to UNKNOWN. The public constructor overwrites it with whatever is passed, including
	 * null.
	 */
	private FilingOperationType sourceOperationType = FilingOperationType.UNKNOWN;
	
	public FilingEnvironmentScriptingObject(FilingOperationType filingOperationType) {
		this.sourceOperationType = filingOperationType;
	}
	
	/**
	 * Unused private constructor, which leaves the operation type at UNKNOWN.
	 */
	private FilingEnvironmentScriptingObject() {
		// Nothing to do here
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sytavia.evITAWeb.api.filing.IFilingEnvironment#getFilingEnvironmentId()
	 */
	@Override
	public String getFilingEnvironmentId() {
		
		return this.filingEnvironmentId;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sytavia.evITAWeb.api.filing.IFilingEnvironment#getSourceOperationType()
	 */
	@Override
	public FilingOperationType getSourceOperationType() {
		
		return this.sourceOperationType;
	}

	/**
	 * @param filingEnvironmentId the filingEnvironmentId to set
	 * 
	 */
	public void setFilingEnvironmentId(String filingEnvironmentId) {
		
		this.filingEnvironmentId = filingEnvironmentId;
	}

	
}
