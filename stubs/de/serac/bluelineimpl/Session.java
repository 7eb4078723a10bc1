// Stand-in for the document server's client API (in-memory, for this project only).
package de.serac.bluelineimpl;

import com.sytavia.blueline.ISystem;
import com.sytavia.sedna.client.bluelineimpl.system.DocumentServer;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;
import java.util.concurrent.atomic.AtomicInteger;

/** A session of an ITA server; each session gets the next client number. */
public class Session extends com.sytavia.sedna.client.bluelineimpl.system.Session {

	private static final AtomicInteger CLIENTS = new AtomicInteger();

	private final int clientID = CLIENTS.incrementAndGet();

	/** Opens a session of a user in a system and role. */
	public Session(DocumentServer server, MemoryStore.StoredUser user, ISystem system, String role) {
		super(server, user, system, role);
	}

	/** @return the client number of the session */
	public int getClientID() {
		return clientID;
	}
}
