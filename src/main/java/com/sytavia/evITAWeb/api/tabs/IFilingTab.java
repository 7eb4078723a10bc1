package com.sytavia.evITAWeb.api.tabs;

import com.sytavia.evITAWeb.api.options.EnumOpenTabLevel;

/**
 * Scripting API view of the filing tab.
 */
public interface IFilingTab extends ITab {

	/**
	 * Returns the document class id.
	 */
	String getDocumentClassId();

	/**
	 * Returns the filing environment id.
	 */
	String getFilingEnvironmentId();

	/**
	 * Returns the tab level.
	 */
	EnumOpenTabLevel getTabLevel();
}
