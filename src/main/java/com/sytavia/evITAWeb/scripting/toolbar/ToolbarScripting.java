package com.sytavia.evITAWeb.scripting.toolbar;

import com.sytavia.evITAWeb.api.toolbar.Toolbar;
import com.sytavia.evITAWeb.scripting.ScriptingBase;

/**
 * Script adding buttons to the ribbon of a workbasket; the reference is the workbasket id.
 */
public class ToolbarScripting extends ScriptingBase {

	private Toolbar toolbar;

	/**
	 * Sets the toolbar.
	 */
	public void setToolbar(Toolbar toolbar) {
		this.toolbar = toolbar;
	}

	/**
	 * Returns the toolbar.
	 */
	public Toolbar getToolbar() {
		return this.toolbar;
	}
}
