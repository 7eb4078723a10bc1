// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.foldermanager;

import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISession;

/** Connection to the folder server. */
public interface IFolderConnection {
	/** Sets the document server and service the connection works for. */
	void setServer(IDocumentServer server, String serviceName);

	/** Binds the connection to a (renewed) session. */
	void refresh(ISession session);

	/** @return a new, not yet stored folder */
	IFolder createFolder();

	/** @return the stored folder with the id */
	IFolder getFolder(String id);

	/** @return the folder definitions */
	IFolderDefinitions getFolderDefinitions();

	/** @return the server version */
	IServerInfo getServerInfo(String url);

	/** Ends the connection. */
	void logout();
}
