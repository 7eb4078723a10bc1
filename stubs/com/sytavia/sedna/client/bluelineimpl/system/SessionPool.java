// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.system;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.ISystem;
import com.sytavia.blueline.ITicket;
import com.sytavia.blueline.sessionpool.IDx4SessionPool;
import com.sytavia.blueline.sessionpool.IDx4SessionPoolConfiguration;

/** A pool of technical sessions, logged in on demand up to the pool size per system. */
public class SessionPool implements IDx4SessionPool {
	private final IDx4SessionPoolConfiguration configuration;
	private final Map<String, List<ISession>> free = new HashMap<String, List<ISession>>();
	private final Map<ISession, String> inUse = new HashMap<ISession, String>();

	/** Creates the pool. */
	public SessionPool(IDx4SessionPoolConfiguration configuration) {
		this.configuration = configuration;
	}

	@Override
	public synchronized ISession getSession(String system, long maxWaitMillis) {
		long end = System.currentTimeMillis() + maxWaitMillis;
		List<ISession> l = free.computeIfAbsent(system, k -> new ArrayList<ISession>());
		while (l.isEmpty() && inUse.values().stream().filter(system::equals).count() >= configuration.getMaxPoolSize()) {
			long wait = end - System.currentTimeMillis();
			if (wait <= 0) {
				throw new BlueLineException("No technical session of " + system + " became free in time.");
			}
			try {
				wait(wait);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new BlueLineException("Interrupted while waiting for a technical session.");
			}
		}
		ISession s = l.isEmpty() ? login(system) : l.remove(0);
		inUse.put(s, system);
		return s;
	}

	private ISession login(String system) {
		String[] c = configuration.getCredentials(system);
		IDocumentServer server = configuration.getDocumentServer();
		ISystem sys = server.getSystem(system);
		if (c == null || sys == null) {
			throw new BlueLineException("No technical session credentials for system " + system);
		}
		ITicket t = server.login(sys, c[0], c[1], null, c[2], null);
		if (!t.isValid()) {
			throw new BlueLineException("The technical session login of " + c[0] + " was refused (state " + t.getState() + ").");
		}
		return server.createSession(t);
	}

	@Override
	public synchronized void releaseSession(ISession session) {
		String system = inUse.remove(session);
		if (system != null) {
			free.computeIfAbsent(system, k -> new ArrayList<ISession>()).add(session);
			notifyAll();
		}
	}
}
