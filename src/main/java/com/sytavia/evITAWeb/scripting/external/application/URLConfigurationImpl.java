package com.sytavia.evITAWeb.scripting.external.application;

import com.sytavia.evITAWeb.api.external.application.URLConfiguration;

import java.net.URL;

/**
 * The URL of an external application a script opens.
 */
public class URLConfigurationImpl implements URLConfiguration {

	private URL uRL;

	/**
	 * Returns the URL to open, or null if the script set none.
	 */
	public URL getURL() {
		return this.uRL;
	}

	/**
	 * Sets the URL to open.
	 */
	public void setURL(URL url) {
		this.uRL = url;
	}
}
