package com.sytavia.evITAWeb.api.workflow.workitem.metadata;

/**
 * Tells whether the main window is to be refreshed after a metadata control event.
 */
public interface IMainWindowRefreshEvent {

	/**
	 * Tells whether the main window is to be refreshed.
	 */
	boolean isMainWindowToBeRefreshed();
}
