// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.cubewiki.wiki.server;

import com.sytavia.cube.server.session.objects.WebSession;

/** The wiki server of a web session: the document server of the session. */
public class Server {

	private final WebSession webSession;

	/** Creates the server of a web session. */
	public Server(WebSession webSession) {
		this.webSession = webSession;
	}
}
