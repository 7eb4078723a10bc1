package com.sytavia.evITAWeb.api.archive;

/**
 * Scripting API view of the file object.
 */
public interface IFileObject {

	/**
	 * Returns the name.
	 */
	String getName();
}
