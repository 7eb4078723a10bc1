package com.sytavia.evITAWeb.api.mail;

import java.util.Map;

/**
 * Scripting API view of the send as link.
 */
public interface ISendAsLink {

	/**
	 * Returns the parameters as string.
	 */
	String getParametersAsString(boolean encode);

	/**
	 * Returns the subject.
	 */
	String getSubject();

	/**
	 * Returns the url parameters.
	 */
	Map<String, String> getUrlParameters();

	/**
	 * Sets the subject.
	 */
	void setSubject(String subject);
}
