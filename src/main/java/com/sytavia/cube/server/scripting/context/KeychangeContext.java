/*
 * Carries a document and the display situation of a key change; unlike the other contexts here, it
 * has no origin or source operation type.
 */
package com.sytavia.cube.server.scripting.context;

import com.sytavia.blueline.IDocument;
import com.sytavia.evITAWeb.api.context.IKeyChangeContext;

public class KeychangeContext implements IKeyChangeContext {

	private KeyChangeContext displayContext;
	private IDocument document = null;
	

	/**
	 * Maps an integer to the first KeyChangeContext constant whose getValue matches, scanning in
	 * declaration order. A number that matches no constant falls back to SHOW_DOCUMENT_KEYCHANGE
	 * instead of null.
	 */
	public static KeyChangeContext valueOf(int iValue) {
		for (KeyChangeContext s : KeyChangeContext.values()) {
			if (s.getValue() == iValue) {
				return s;
			}
		}
		// default
		return KeyChangeContext.SHOW_DOCUMENT_KEYCHANGE;
	}

	@Override
	public KeyChangeContext getDisplayContext() {
		return displayContext;
	}

	@Override
	public IDocument getDocument() {
		return document;
	}


	public void setDisplayContext(KeyChangeContext displayContext) {
		this.displayContext = displayContext;
	}

	public void setDocument(IDocument document) {
		this.document = document;
	}
}
