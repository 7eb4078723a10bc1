// Stand-in for the document server's client API (in-memory, for this project only).
package de.sst.ita.net;

import java.util.HashMap;
import java.util.Map;

/** Keeps the connection settings per server and port. */
public final class ConnectionFactory {

	private static final ConnectionFactory INSTANCE = new ConnectionFactory();

	private final Map<String, Boolean> useSSL = new HashMap<>();

	private ConnectionFactory() {
	}

	/** @return the single instance */
	public static ConnectionFactory getInstance() {
		return INSTANCE;
	}

	/** @return whether connections to the server and port use SSL */
	public synchronized boolean isUseSSL(String server, int port) {
		return Boolean.TRUE.equals(useSSL.get(server + ":" + port));
	}

	/** Sets whether connections to the server and port use SSL. */
	public synchronized void setUseSSL(String server, int port, boolean ssl) {
		useSSL.put(server + ":" + port, ssl);
	}
}
