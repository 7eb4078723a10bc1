package com.sytavia.doxis4.webcubeapi;

import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISystem;

import java.util.Collection;

/**
 * What an extension is given: its name, class loader and configuration folder, the document
 * server and system it works with and the server profiles of the application.
 */
public interface IWebCubeExtensionContext {

	String getName();

	ClassLoader getClassloader();

	String getConfPath();

	IDocumentServer getServer();

	ISystem getSystem();

	String getServerProfileName();

	/**
	 * @return the server profiles of the application that have a document server
	 */
	Collection<IWebCubeExtensionProfile> getAvailableServers();
}
