// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.relationshipservice;

import com.sytavia.sedna.client.bluelineimpl.system.Session;

/** Stand-in for RelationshipService. */
public class RelationshipService {
	private final Session session;

	/** Creates the service of a session. */
	public RelationshipService(Session session) {
		this.session = session;
	}
}
