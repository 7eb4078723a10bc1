package com.sytavia.evITAWeb.api.filing.process;

/**
 * Scripting API view of the process view.
 */
public interface IProcessView {

	/**
	 * Returns the meta data scripting class name.
	 */
	String getMetaDataScriptingClassName();
}
