package com.sytavia.evITAWeb.api.external.application;

/**
 * Scripting API view of the external configuration.
 */
public interface ExternalConfiguration {

	/**
	 * Returns the open url configuration.
	 */
	URLConfiguration getOpenURLConfiguration();
}
