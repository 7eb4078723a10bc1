package com.sytavia.evITAWeb.api;

import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISession;

/**
 * Scripting API view of the doxis server.
 */
public interface IDoxisServer {

	/**
	 * Returns the document server.
	 */
	IDocumentServer getDocumentServer();

	/**
	 * Returns the session.
	 */
	ISession getSession();
}
