/*
 * Tab carrying the document class id for quick filing; neither constructor sets the inherited tab
 * type.
 */
package com.sytavia.cube.server.scripting.tabs;

import com.sytavia.evITAWeb.api.tabs.IQuickFilingTab;

public class QuickFilingTab extends Tab implements IQuickFilingTab{
	
	private String documentClassId;

	public QuickFilingTab() {
	  super();
	}

	public QuickFilingTab(String documentClassId) {
		// super() is called implicitly here, as in the no-argument constructor.
		this.documentClassId = documentClassId;
	}

	@Override
	public String getDocumentClassId() {
		return documentClassId;
	}

	public void setDocumentClassId(String documentClassId) {
		this.documentClassId = documentClassId;
	}
}
