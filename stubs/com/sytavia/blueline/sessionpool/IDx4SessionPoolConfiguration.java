// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.sessionpool;

import java.util.LinkedHashMap;
import java.util.Map;

import com.sytavia.blueline.IDocumentServer;

/** The configuration of a session pool: server, size and the credentials per system. */
public interface IDx4SessionPoolConfiguration {
	/** Returns a builder for a configuration. */
	static Builder builder() {
		return new Builder();
	}

	/** Returns the server. */
	IDocumentServer getDocumentServer();

	/** Returns the largest number of sessions per system. */
	int getMaxPoolSize();

	/** Returns login, password and role (in this order) of a system, or null. */
	String[] getCredentials(String system);

	/** Builds a configuration. */
	final class Builder {
		private int maxPoolSize = 1;
		private IDocumentServer server;
		private final Map<String, String[]> credentials = new LinkedHashMap<String, String[]>();

		/** Sets the largest number of sessions per system. */
		public Builder setMaxPoolSize(int maxPoolSize) {
			this.maxPoolSize = maxPoolSize;
			return this;
		}

		/** Sets the server. */
		public Builder setDocumentServer(IDocumentServer server) {
			this.server = server;
			return this;
		}

		/** Adds the credentials for a system. */
		public Builder addSessionCredentials(String system, String login, String password, String role) {
			credentials.put(system, new String[] { login, password, role });
			return this;
		}

		/** Builds the configuration. */
		public IDx4SessionPoolConfiguration build() {
			final int size = maxPoolSize;
			final IDocumentServer s = server;
			final Map<String, String[]> c = new LinkedHashMap<String, String[]>(credentials);
			return new IDx4SessionPoolConfiguration() {
				@Override
				public IDocumentServer getDocumentServer() {
					return s;
				}

				@Override
				public int getMaxPoolSize() {
					return size;
				}

				@Override
				public String[] getCredentials(String system) {
					return c.get(system);
				}
			};
		}
	}
}
