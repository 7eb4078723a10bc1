package com.sytavia.evITAWeb.scripting;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.IDoxisServer;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.components.Scripting;
import com.sytavia.evITAWeb.framework.DoxisServer;

import org.apache.log4j.Logger;

/**
 * Base class of all server-side scripts. A customer script extends one of its subclasses and
 * overrides the hooks it needs; a hook that is not overridden keeps the default behaviour the
 * callers rely on (no follow-up action, values passed through unchanged).
 */
public class ScriptingBase implements Scripting {

	private static final Logger LOG = Logger.getLogger(ScriptingBase.class);

	private DoxisServer doxisServer;
	private String extensionName;

	/**
	 * Returns the server of the session the script runs for.
	 */
	public IDoxisServer getDoxisServer() {
		return this.doxisServer;
	}

	/**
	 * Sets the server of the session the script runs for.
	 */
	public void setDoxisServer(DoxisServer doxisServer) {
		this.doxisServer = doxisServer;
	}

	/**
	 * Returns the name of the extension the script class was loaded from, or null for a script
	 * of the web application itself.
	 */
	public String getExtensionName() {
		return this.extensionName;
	}

	/**
	 * Sets the name of the extension the script class was loaded from.
	 */
	public void setExtensionName(String extensionName) {
		this.extensionName = extensionName;
	}

	/**
	 * Called once the script is bound to its component.
	 */
	public void onInit() throws EvitaWebException {
		trace("onInit");
	}

	/**
	 * Called when the component of the script is submitted.
	 */
	public void onSubmit() throws EvitaWebException {
		trace("onSubmit");
	}

	/**
	 * Logs that a hook ran without a script override.
	 */
	protected void trace(String hook) {
		if (LOG.isDebugEnabled()) {
			LOG.debug(getClass().getName() + "." + hook + ": default behaviour");
		}
	}

	/**
	 * Default of a hook that may return an action: no follow-up action.
	 */
	protected IBasicAction noAction(String hook) {
		trace(hook);
		return null;
	}
}
