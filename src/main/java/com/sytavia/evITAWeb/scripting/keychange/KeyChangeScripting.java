package com.sytavia.evITAWeb.scripting.keychange;

import com.sytavia.blueline.IDocument;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.scripting.ScriptingBase;

/**
 * Script of a document class for changing the descriptors of documents; the reference is the document class id.
 */
public class KeyChangeScripting extends ScriptingBase {

	private IDocument document;
	private IDocument[] documents;
	private boolean viewerShown = true;

	/**
	 * Sets the document.
	 */
	public void setDocument(IDocument document) {
		this.document = document;
	}

	/**
	 * Returns the document.
	 */
	public IDocument getDocument() {
		return this.document;
	}

	/**
	 * Sets the documents.
	 */
	public void setDocuments(IDocument[] documents) {
		this.documents = documents;
	}

	/**
	 * Returns the documents.
	 */
	public IDocument[] getDocuments() {
		return this.documents;
	}

	/**
	 * Returns whether the viewer is shown beside the dialog, true unless the script hides it.
	 */
	public boolean isViewerShown() {
		return this.viewerShown;
	}

	/**
	 * Sets the viewer shown.
	 */
	public void setViewerShown(boolean viewerShown) {
		this.viewerShown = viewerShown;
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onDescriptorValuesSave() throws EvitaWebException {
		return noAction("onDescriptorValuesSave");
	}

	/**
	 * Script hook; without a script there is no follow-up action.
	 */
	public IBasicAction onDescriptorValuesSaved() throws EvitaWebException {
		return noAction("onDescriptorValuesSaved");
	}
}
