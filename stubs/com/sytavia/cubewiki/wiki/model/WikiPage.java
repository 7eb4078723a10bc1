// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.cubewiki.wiki.model;

import com.sytavia.blueline.IDocument;

/** A wiki page: its text and the document it is stored in. */
public class WikiPage {

	private final String text;
	private final IDocument document;

	/** Creates the page. */
	public WikiPage(String text, IDocument document) {
		this.text = text;
		this.document = document;
	}

	/** @return the wiki text */
	public String getText() {
		return text;
	}

	/** @return the document holding the page */
	public IDocument getDocument() {
		return document;
	}
}
