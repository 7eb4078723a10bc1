package com.sytavia.evITAWeb.api.bpmservice;

import com.sytavia.evITAWeb.api.external.application.ExternalConfiguration;

/**
 * Scripting API view of the process view.
 */
public interface IProcessView {

	/**
	 * Returns the dialog type.
	 */
	String getDialogType();

	/**
	 * Returns the external configuration.
	 */
	ExternalConfiguration getExternalConfiguration();

	/**
	 * Returns the process display type.
	 */
	String getProcessDisplayType();
}
