// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager;

import com.sytavia.internal.foldermanagerimpl.FolderConnection;

/** Creates connections to the folder server. */
public final class ConnectionFactory {

	private ConnectionFactory() {
	}

	/** @return a new connection for a Sedna server; it works once a session is set (refresh) */
	public static IFolderConnection getSednaFolderConnection() {
		return new FolderConnection(true);
	}

	/** @return a new connection for an ITA server; it needs the server and a session */
	public static IFolderConnection getItaFolderConnection() {
		return new FolderConnection(false);
	}
}
