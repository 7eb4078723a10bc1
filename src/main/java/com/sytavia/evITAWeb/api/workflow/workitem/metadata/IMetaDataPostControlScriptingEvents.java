package com.sytavia.evITAWeb.api.workflow.workitem.metadata;

/**
 * Scripting API view of the meta data post control scripting events.
 */
public interface IMetaDataPostControlScriptingEvents {

	/**
	 * Returns the main window refresh event.
	 */
	IMainWindowRefreshEvent getMainWindowRefreshEvent();

	/**
	 * Tells whether opening workbasket to be refreshed applies.
	 */
	boolean isOpeningWorkbasketToBeRefreshed();
}
