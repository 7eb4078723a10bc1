package com.sytavia.evITAWeb.scripting.toolbar;

import com.sytavia.evITAWeb.api.IDoxisServer;
import com.sytavia.evITAWeb.api.toolbar.ButtonAction;
import com.sytavia.evITAWeb.framework.DoxisServer;

/**
 * Base of the classes a ribbon button of a script runs when clicked.
 */
public abstract class ToolbarButtonAction implements ButtonAction {

	private DoxisServer doxisServer;
	private String id;

	/**
	 * Sets the doxis server.
	 */
	public void setDoxisServer(DoxisServer doxisServer) {
		this.doxisServer = doxisServer;
	}

	/**
	 * Returns the server of the session.
	 */
	public IDoxisServer getDoxisServer() {
		return this.doxisServer;
	}

	/**
	 * Sets the id.
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Returns the id.
	 */
	public String getId() {
		return this.id;
	}
}
