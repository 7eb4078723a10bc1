package com.sytavia.evITAWeb.api.tabs;

import com.sytavia.evITAWeb.api.options.EnumOpenTabLevel;

/**
 * Scripting API view of the record class tab.
 */
public interface IRecordClassTab extends ITab {

	/**
	 * Returns the tab level.
	 */
	EnumOpenTabLevel getTabLevel();

}
