package com.sytavia.evITAWeb.api.tabs;

import com.sytavia.evITAWeb.api.options.EnumOpenTabLevel;

/**
 * Scripting API view of the process class tab.
 */
public interface IProcessClassTab extends ITab {

	/**
	 * Returns the process class id.
	 */
	String getProcessClassId();

	/**
	 * Returns the tab level.
	 */
	EnumOpenTabLevel getTabLevel();
}
