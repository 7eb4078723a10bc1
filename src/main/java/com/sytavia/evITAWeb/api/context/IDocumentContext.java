package com.sytavia.evITAWeb.api.context;

import com.sytavia.blueline.IDocument;

/**
 * Scripting API view of the document context.
 */
public interface IDocumentContext extends ISourceContext {

	/**
	 * Returns the document.
	 */
	IDocument getDocument();
}
