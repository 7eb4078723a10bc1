package com.sytavia.evITAWeb.api.workflow.workitem.document;

/**
 * Scripting API view of the documents view.
 */
public interface IDocumentsView {

	/**
	 * Returns the list class name.
	 */
	String getListClassName();

	/**
	 * Returns the toolbar class name.
	 */
	String getToolbarClassName();
}
