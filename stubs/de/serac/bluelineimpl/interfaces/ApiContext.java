// Stand-in for the document server's client API (in-memory, for this project only).
package de.serac.bluelineimpl.interfaces;

/** The context of the client API in this class loader: started on first use, shut down once. */
public final class ApiContext {

	private static ApiContext instance;

	private ApiContext() {
	}

	/** @return the context of the client API */
	public static synchronized ApiContext getInstance() {
		if (instance == null) {
			instance = new ApiContext();
		}
		return instance;
	}

	/** Shuts the client API down; a later getInstance starts a new context. */
	public void shutdown() {
		synchronized (ApiContext.class) {
			if (instance == this) {
				instance = null;
			}
		}
	}
}
