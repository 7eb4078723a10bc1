// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.model;

/** A namespace of the server's schema. */
public class Namespace extends Identifiable {
	private final String shortCut;
	private final String uri;
	private final boolean internal;

	/** Creates the namespace. */
	public Namespace(String id, String shortCut, String uri, boolean internal) {
		super(id, shortCut);
		this.shortCut = shortCut;
		this.uri = uri;
		this.internal = internal;
	}

	/** Returns the short cut. */
	public String getShortCut() {
		return shortCut;
	}

	/** Returns the URI. */
	public String getUri() {
		return uri;
	}

	/** Whether the namespace is the server's own. */
	public boolean isInternal() {
		return internal;
	}
}
