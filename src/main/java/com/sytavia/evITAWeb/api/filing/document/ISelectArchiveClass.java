package com.sytavia.evITAWeb.api.filing.document;

import com.sytavia.evITAWeb.api.filing.IFilingEnvironment;

/**
 * Scripting API view of the select archive class.
 */
public interface ISelectArchiveClass extends IFilingEnvironment {

	/**
	 * Returns the archive class id.
	 */
	String getArchiveClassId();
}
