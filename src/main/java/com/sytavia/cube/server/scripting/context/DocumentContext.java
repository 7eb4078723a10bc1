/*
 * Wraps a single document for scripts, on top of the origin and operation type inherited from
 * CreationContextImpl; the document is null until setDocument is called.
 */
package com.sytavia.cube.server.scripting.context;

import com.sytavia.blueline.IDocument;
import com.sytavia.evITAWeb.api.context.IDocumentContext;

public class DocumentContext extends CreationContextImpl implements IDocumentContext {

	private IDocument document = null;
	
	@Override
	public IDocument getDocument() {
		return document;
	}
	
	public void setDocument(IDocument document) {
		this.document = document;
	}
}
