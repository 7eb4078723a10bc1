// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.documentservice;

import com.sytavia.sedna.client.bluelineimpl.system.Session;

/** Stand-in for DocumentService. */
public class DocumentService {
	private final Session session;

	/** Creates the service of a session. */
	public DocumentService(Session session) {
		this.session = session;
	}
}
