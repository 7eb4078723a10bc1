package com.sytavia.evITAWeb.scripting.document;

import com.sytavia.blueline.IDocument;
import com.sytavia.evITAWeb.scripting.toolbar.ToolbarButtonAction;

/**
 * Button action of a document view ribbon.
 */
public abstract class DocumentRibbonButtonAction extends ToolbarButtonAction {

	private IDocument document;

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
}
