package com.sytavia.evITAWeb.scripting.display;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.cube.server.scripting.document.DocumentViewImpl;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.archive.IFileUploadProperties;
import com.sytavia.evITAWeb.api.external.application.ExternalConfiguration;
import com.sytavia.evITAWeb.scripting.ScriptingBase;

/**
 * Script of a document class for displaying documents (deprecated type, kept for existing configurations); the reference is the document class id.
 */
public class DisplayScripting extends ScriptingBase {

	private IDocument document;
	private DocumentViewImpl documentView;
	private boolean renderAnnotations = true;

	/**
	 * Sets document, documentView.
	 */
	public void setDocument(IDocument document, DocumentViewImpl documentView) {
		this.document = document;
		this.documentView = documentView;
	}

	/**
	 * Returns the document.
	 */
	public IDocument getDocument() {
		return this.document;
	}

	/**
	 * Returns the external application configuration of the displayed document.
	 */
	public ExternalConfiguration getExternalConfiguration() {
		return this.documentView.getExternalConfiguration();
	}

	/**
	 * Returns the upload properties of the displayed document.
	 */
	public IFileUploadProperties getFileUploadProperties() {
		return this.documentView.getFileUploadProperties();
	}

	/**
	 * Returns whether annotations are shown, true unless the script turns them off.
	 */
	public boolean renderAnnotations() {
		return this.renderAnnotations;
	}

	/**
	 * Lets the script show or hide annotations.
	 */
	public void setRenderAnnotations(boolean renderAnnotations) {
		this.renderAnnotations = renderAnnotations;
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void preViewDocument() throws EvitaWebException {
		trace("preViewDocument");
	}

	/**
	 * Script hook; without a script it only traces the event.
	 */
	public void onAddRepresentation(IRepresentation representation) throws EvitaWebException {
		trace("onAddRepresentation");
	}
}
