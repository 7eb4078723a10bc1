package com.sytavia.evITAWeb.api.external.application;

import java.net.URL;

/**
 * Scripting API view of the url configuration.
 */
public interface URLConfiguration {

	/**
	 * Returns the url.
	 */
	URL getURL();
}
