package com.sytavia.evITAWeb.api.navigation;

import java.util.Set;

/**
 * Scripting API view of the ribbon element.
 */
public interface IRibbonElement {

	/**
	 * Scripting API view of the ribbon element location.
	 */
	enum RibbonElementLocation {
		ALL,
		CHANGE_DOC_CLASS,
		DMS_RESULT,
		DMS_SEARCH,
		DOCUMENT,
		FAVORITES,
		FILING,
		KEYCHANGE,
		NOTIFICATION_SEARCH,
		RECORD,
		REPLACE_CONTENT,
		SUBTASKS,
		TASK,
		TASK_REFINEMENT,
		WORKBASKET_SETTINGS,
		WORKFLOW_SEARCH,
		WORKITEM,
		WORKITEMSLIST;
	}

	/**
	 * Returns the class to execute.
	 */
	String getClassToExecute();

	/**
	 * Returns the icon id.
	 */
	String getIconID();

	/**
	 * Returns the id.
	 */
	String getId();

	/**
	 * Returns the text.
	 */
	String getText();

	/**
	 * Returns the tooltip.
	 */
	String getTooltip();

	/**
	 * Tells whether enabled applies.
	 */
	boolean isEnabled();

	/**
	 * Tells whether visible applies.
	 */
	boolean isVisible();

	/**
	 * Returns the ribbon element locations.
	 */
	Set<RibbonElementLocation> getRibbonElementLocations();
}
