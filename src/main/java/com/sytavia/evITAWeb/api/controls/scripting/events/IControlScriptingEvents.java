package com.sytavia.evITAWeb.api.controls.scripting.events;

/**
 * Scripting API view of the control scripting events.
 */
public interface IControlScriptingEvents {

	/**
	 * Tells whether close current tab applies.
	 */
	boolean isCloseCurrentTab();

	/**
	 * Returns the message before tab close.
	 */
	String getMessageBeforeTabClose();
}
