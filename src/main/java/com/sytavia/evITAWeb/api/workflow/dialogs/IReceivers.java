package com.sytavia.evITAWeb.api.workflow.dialogs;

import com.sytavia.evITAWeb.EvitaWebException;

/**
 * Scripting API view of the receivers.
 */
public interface IReceivers {

	/**
	 * Returns the number of entries.
	 */
	int size() throws EvitaWebException;

	/**
	 * Adds the given value.
	 */
	void add(String recipient) throws EvitaWebException;
}
