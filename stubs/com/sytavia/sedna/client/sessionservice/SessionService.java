// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.sessionservice;

import com.sytavia.blueline.IRole;
import com.sytavia.sedna.client.bluelineimpl.system.DocumentServer;
import com.sytavia.sedna.client.bluelineimpl.system.ServerInfo;
import com.sytavia.sedna.client.bluelineimpl.system.Session;
import com.sytavia.sedna.client.model.Role;

/** The session service: role and server version of a session. */
public class SessionService {
	private final Session session;

	/** Creates the service of a session. */
	public SessionService(Session session) {
		this.session = session;
	}

	/** Returns the role the user logged in with, or null. */
	public Role getRoleUserIsLoggedIn() {
		IRole r = session.getCurrentRole();
		return r == null ? null : new Role(r.getID(), r.getName());
	}

	/** Returns the server's version. */
	public ServerInfo getCsbServerVersion() {
		DocumentServer s = (DocumentServer) session.getDocumentServer();
		return (ServerInfo) s.getServerInfo();
	}
}
