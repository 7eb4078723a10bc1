package com.sytavia.evITAWeb.api.tabs;

/**
 * Scripting API view of the workbasket tab.
 */
public interface IWorkbasketTab extends ITab {

	/**
	 * Returns the workbasket definition id.
	 */
	String getWorkbasketDefinitionId();
}
