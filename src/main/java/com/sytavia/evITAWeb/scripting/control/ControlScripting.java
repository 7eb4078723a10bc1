package com.sytavia.evITAWeb.scripting.control;

import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.api.controls.scripting.IControlScripting;
import com.sytavia.evITAWeb.api.controls.scripting.events.IControlScriptingEvents;

/**
 * Base of the scripts a script attaches to a control of a mask; it knows the control it belongs to.
 */
public abstract class ControlScripting implements IControlScripting {

	private IControl sourceControl;
	private IControlScriptingEvents onChangedEvents;
	private boolean refreshDialog;

	/**
	 * Creates the scripting of the given control.
	 */
	protected ControlScripting(IControl sourceControl) {
		this.sourceControl = sourceControl;
	}

	/**
	 * Returns the source control.
	 */
	public IControl getSourceControl() {
		return this.sourceControl;
	}

	/**
	 * Returns the events to run when the value of the control changes, or null.
	 */
	public IControlScriptingEvents getOnChangedEvents() {
		return this.onChangedEvents;
	}

	/**
	 * Sets the on changed events.
	 */
	public void setOnChangedEvents(IControlScriptingEvents onChangedEvents) {
		this.onChangedEvents = onChangedEvents;
	}

	/**
	 * Returns the refresh dialog.
	 */
	public boolean isRefreshDialog() {
		return this.refreshDialog;
	}

	/**
	 * Sets the refresh dialog.
	 */
	public void setRefreshDialog(boolean refreshDialog) {
		this.refreshDialog = refreshDialog;
	}
}
