/*
 * Immutable pair of a server profile's name and its document server, created by
 * WebCubeExtensionContext.getAvailableServers to expose profiles to extensions.
 */
package com.sytavia.doxis4.servlets;

import com.sytavia.blueline.IDocumentServer;
import com.sytavia.doxis4.webcubeapi.IWebCubeExtensionProfile;

class WebCubeExtensionProfile implements IWebCubeExtensionProfile {

	private final String name;

	private final IDocumentServer server;

	public WebCubeExtensionProfile(final String name,final IDocumentServer server) {
		this.name = name;
		this.server = server;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public IDocumentServer getDocumentServer() {
		return server;
	}
}
