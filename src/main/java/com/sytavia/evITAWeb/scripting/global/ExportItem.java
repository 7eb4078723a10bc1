package com.sytavia.evITAWeb.scripting.global;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentID;

/**
 * One part document selected for an export.
 */
public class ExportItem {

	private IDocumentID docId;
	private IDocument document;
	private int representation;
	private int partDocumentNr;
	private String contentObjectName;

	/**
	 * Sets the doc id.
	 */
	public void setDocId(IDocumentID docId) {
		this.docId = docId;
	}

	/**
	 * Returns the doc id.
	 */
	public IDocumentID getDocId() {
		return this.docId;
	}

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
	 * Sets the representation.
	 */
	public void setRepresentation(int representation) {
		this.representation = representation;
	}

	/**
	 * Returns the representation.
	 */
	public int getRepresentation() {
		return this.representation;
	}

	/**
	 * Sets the part document nr.
	 */
	public void setPartDocumentNr(int partDocumentNr) {
		this.partDocumentNr = partDocumentNr;
	}

	/**
	 * Returns the part document nr.
	 */
	public int getPartDocumentNr() {
		return this.partDocumentNr;
	}

	/**
	 * Sets the content object name.
	 */
	public void setContentObjectName(String contentObjectName) {
		this.contentObjectName = contentObjectName;
	}

	/**
	 * Returns the content object name.
	 */
	public String getContentObjectName() {
		return this.contentObjectName;
	}
}
