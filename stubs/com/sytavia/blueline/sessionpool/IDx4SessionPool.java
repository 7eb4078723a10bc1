// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.sessionpool;

import com.sytavia.blueline.ISession;
import com.sytavia.sedna.client.bluelineimpl.system.SessionPool;

/** A pool of technical sessions logged in with fixed credentials. */
public interface IDx4SessionPool {
	/** Creates a pool with the configuration. */
	static IDx4SessionPool create(IDx4SessionPoolConfiguration configuration) {
		return new SessionPool(configuration);
	}

	/** Takes a session of the system from the pool, waiting at most maxWaitMillis when all are in use. */
	ISession getSession(String system, long maxWaitMillis);

	/** Gives a session back to the pool. */
	void releaseSession(ISession session);
}
