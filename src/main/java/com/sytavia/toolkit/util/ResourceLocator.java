package com.sytavia.toolkit.util;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

import org.apache.log4j.Logger;

/**
 * Finds files and folders the application ships on its class path (e.g. WEB-INF/classes/properties)
 * and gives their path in the file system.
 */
public class ResourceLocator {

	private static final Logger log = Logger.getLogger(ResourceLocator.class);

	/**
	 * Returns the absolute file system path of a resource on the class path.
	 *
	 * @param name the name of the resource, relative to the class path root
	 * @return the path, or null if the resource is not found or not a file
	 */
	public String findResourceAsString(String name) {
		URL url = null;
		ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
		if (contextClassLoader != null) {
			url = contextClassLoader.getResource(name);
		}
		if (url == null) {
			url = ResourceLocator.class.getClassLoader().getResource(name);
		}
		if (url == null || !"file".equals(url.getProtocol())) {
			log.debug("Resource " + name + " not found in the file system");
			return null;
		}
		try {
			return new File(url.toURI()).getAbsolutePath();
		} catch (URISyntaxException | IllegalArgumentException e) {
			log.debug("Resource " + name + " has no file path", e);
			return new File(url.getPath()).getAbsolutePath();
		}
	}
}
