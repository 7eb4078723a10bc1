/*
 * Extends CustomTab with a document class id. The three-argument constructor fills the type, the
 * id and that class id through setters.
 */
package com.sytavia.cubeHelper.client.scripting;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class CustomFilingTab extends CustomTab implements IsCubeSerializable {
	private static final long serialVersionUID = 6604877451105720703L;

	private String documentClassId = null;

	public CustomFilingTab() {

	}

	/**
	 * The type is used exactly as given, with no check. Passing FILING_ADD_DOC or FILING_ADD_WI is
	 * what makes isFiling true.
	 */
	public CustomFilingTab(String id, String documentClassId, int type) {
		this.setType(type);
		this.setId(id);
		this.setDocumentClassId(documentClassId);
	}

	public String getDocumentClassId() {
		return this.documentClassId;
	}

	public void setDocumentClassId(String documentClassId) {
		this.documentClassId = documentClassId;
	}

}
