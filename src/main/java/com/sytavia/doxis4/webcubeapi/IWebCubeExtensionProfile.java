package com.sytavia.doxis4.webcubeapi;

import com.sytavia.blueline.IDocumentServer;

/**
 * A server profile of the application as an extension sees it.
 */
public interface IWebCubeExtensionProfile {

	String getName();

	IDocumentServer getDocumentServer();
}
