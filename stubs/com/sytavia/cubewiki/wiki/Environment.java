// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.cubewiki.wiki;

import com.sytavia.cubewiki.api.IProvider;
import com.sytavia.cubewiki.wiki.provider.DoxisProvider;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import javax.servlet.ServletContext;

/** The wiki environment of the web application (one per application). */
public final class Environment {

	private static Environment instance;

	private final IProvider provider = new DoxisProvider();

	private Environment() {
	}

	/**
	 * Sets the environment up for the application; pages are read through the document server
	 * sessions of the web sessions, so neither context nor application is kept.
	 */
	public static synchronized void setUp(ServletContext context, EvitaWebSession application) {
		instance = new Environment();
	}

	/**
	 * @return the environment
	 * @throws IllegalStateException if it is not set up
	 */
	public static synchronized Environment getInstance() {
		if (instance == null) {
			throw new IllegalStateException("The wiki environment is not set up.");
		}
		return instance;
	}

	/** @return the page provider of the environment */
	public static IProvider getProvider() {
		return getInstance().provider;
	}
}
