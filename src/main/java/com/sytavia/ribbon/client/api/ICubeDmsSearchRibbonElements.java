package com.sytavia.ribbon.client.api;

/**
 * Exposes all Ids of the search ribbon elements
 */

public interface ICubeDmsSearchRibbonElements {

	/**
	 * SEARCH_BUTTON
	 *
	 **/
	public static final String	SEARCH_BUTTON						= "SearchButton";

	/**
	 * SEARCH_REVERT_MODIFICATION_BUTTON
	 *
	 **/
	public static final String	SEARCH_REVERT_MODIFICATION_BUTTON	= "ID_QueryClearContent";


	/**
	 * SEARCH_DEFINITION_OPTION
	 *
	 **/
	public static final String	SEARCH_DEFINITION_OPTION			= "SearchDefinitionOption";

	/**
	 * SEARCH_DEFINITION_SAVE
	 *
	 **/
	public static final String	SEARCH_DEFINITION_SAVE				= "SearchDefinitionSave";

	/**
	 * SEARCH_DEFINITION_DELETE
	 *
	 **/
	public static final String	SEARCH_DEFINITION_DELETE			= "SearchDefinitionDelete";

}
