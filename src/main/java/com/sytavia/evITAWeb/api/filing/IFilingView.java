package com.sytavia.evITAWeb.api.filing;

/**
 * Scripting API view of the filing view.
 */
public interface IFilingView {

	/**
	 * Tells whether batch archiving enabled applies.
	 */
	boolean isBatchArchivingEnabled();

	/**
	 * Tells whether multiple part documents enabled applies.
	 */
	boolean isMultiplePartDocumentsEnabled();

	/**
	 * Tells whether reset dialog enabled applies.
	 */
	boolean isResetDialogEnabled();
}
