package com.sytavia.evITAWeb.api.controls.scripting.events;

/**
 * Scripting API view of the search tab post control scripting events.
 */
public interface ISearchTabPostControlScriptingEvents {

	/**
	 * Tells whether execute search applies.
	 */
	boolean isExecuteSearch();
}
