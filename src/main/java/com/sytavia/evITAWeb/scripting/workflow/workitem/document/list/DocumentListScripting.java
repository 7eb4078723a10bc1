package com.sytavia.evITAWeb.scripting.workflow.workitem.document.list;

import com.sytavia.evITAWeb.components.workflow.documentlist.CubeDocumentList;
import com.sytavia.evITAWeb.scripting.ScriptingBase;

/**
 * Script of the document list of a work item; the document script names the class.
 */
public class DocumentListScripting extends ScriptingBase {

	private CubeDocumentList documentList;

	/**
	 * Sets the document list.
	 */
	public void setDocumentList(CubeDocumentList documentList) {
		this.documentList = documentList;
	}

	/**
	 * Returns the document list.
	 */
	public CubeDocumentList getDocumentList() {
		return this.documentList;
	}
}
