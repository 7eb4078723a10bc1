/*
 * Extends CustomTab with a document class id and nothing else.
 */
package com.sytavia.cubeHelper.client.scripting;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class CustomQuickFilingTab extends CustomTab implements IsCubeSerializable {
	private static final long serialVersionUID = 5394825147748362068L;

	private String documentClassId = null;

	public CustomQuickFilingTab() {

	}

	/**
	 * Sets no inherited field, so the type stays 0 until setType is called, and 0 matches none of
	 * CustomTab's type checks.
	 */
	public CustomQuickFilingTab(String _documentClassId) {
		this.documentClassId = _documentClassId;
	}

	public String getDocumentClassId() {
		return this.documentClassId;
	}

	public void setDocumentClassId(String documentClassId) {
		this.documentClassId = documentClassId;
	}

}
