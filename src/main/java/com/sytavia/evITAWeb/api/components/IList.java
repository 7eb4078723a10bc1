package com.sytavia.evITAWeb.api.components;


/**
 * Scripting API view of the list.
 */
public interface IList extends Component {

	/**
	 * Returns the configuration.
	 */
	IListConfiguration getConfiguration();
}
