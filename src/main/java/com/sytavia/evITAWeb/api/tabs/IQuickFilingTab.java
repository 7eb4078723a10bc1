package com.sytavia.evITAWeb.api.tabs;

/**
 * Scripting API view of the quick filing tab.
 */
public interface IQuickFilingTab extends ITab {

	/**
	 * Returns the document class id.
	 */
	String getDocumentClassId();
}
