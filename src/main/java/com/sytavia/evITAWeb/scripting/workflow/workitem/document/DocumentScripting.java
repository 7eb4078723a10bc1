package com.sytavia.evITAWeb.scripting.workflow.workitem.document;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.workflow.workitem.document.IDocumentsView;
import com.sytavia.evITAWeb.scripting.ScriptingBase;
import com.sytavia.evITAWeb.workflow.DocumentsView;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

/**
 * Script of the documents of a work item; the work item view names the class.
 */
public class DocumentScripting extends ScriptingBase {

	private IWFWorkItem workItem;
	private IDocumentsView documentsView = new DocumentsView();

	/**
	 * Sets the work item.
	 */
	public void setWorkItem(IWFWorkItem workItem) {
		this.workItem = workItem;
	}

	/**
	 * Returns the work item.
	 */
	public IWFWorkItem getWorkItem() {
		return this.workItem;
	}

	/**
	 * Returns the view of the documents, which names the document list script.
	 */
	public IDocumentsView getDocumentsView() {
		return this.documentsView;
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onDocumentAdded() throws EvitaWebException {
		trace("onDocumentAdded");
	}
}
