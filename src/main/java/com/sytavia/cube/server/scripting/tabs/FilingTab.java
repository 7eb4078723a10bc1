package com.sytavia.cube.server.scripting.tabs;

import com.sytavia.evITAWeb.api.tabs.IFilingTab;

/**
 * The filing environment id is kept as the tab id, so setId and setFilingEnvironmentId change the
 * same value.
 */
public class FilingTab extends FilingBaseTab implements IFilingTab{
	
	private String documentClassId = null; 

	/**
	 * @param filingEnvironmentId id of the filing environment
	 * @param documentClassId id of the document class
	 * @param type tab type
	 */
	public FilingTab(String filingEnvironmentId, String documentClassId, int type) {
		super();
		// The caller sets the tab type here, unlike the tabs with a fixed type.
		this.type = type;
		setId(filingEnvironmentId);
		setDocumentClassId(documentClassId);
	}

	/**
	 * Returns the document-class that has been selected for filing a record.
	 * @return document-class id
	 */
	@Override
	public String getDocumentClassId() {
		return documentClassId;
	}

	/**
	 * Returns the ID of the filing environment that has been selected for filing the record.
	 * @return id of the filing environment
	 */
	@Override
	public String getFilingEnvironmentId() {
		return getId();
	}

	public void setDocumentClassId(String documentClassId) {
		this.documentClassId = documentClassId;
	}
	
	public void setFilingEnvironmentId(String filingEnvironmentId) {
		setId(filingEnvironmentId);
	}
}
