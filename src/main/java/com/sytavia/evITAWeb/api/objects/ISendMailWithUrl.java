package com.sytavia.evITAWeb.api.objects;

import java.util.Map;

/**
 * Scripting API view of the send mail with url.
 */
public interface ISendMailWithUrl {

	/**
	 * Returns the parameters as string.
	 */
	String getParametersAsString(boolean encode);

	/**
	 * Returns the subject.
	 */
	String getSubject();

	/**
	 * Returns the url parameter.
	 */
	Map<String, String> getUrlParameter();

	/**
	 * Tells whether encoding enabled applies.
	 */
	boolean isEncodingEnabled();

	/**
	 * Sets the encoding enabled.
	 */
	void setEncodingEnabled(boolean encodingEnabled);

	/**
	 * Sets the subject.
	 */
	void setSubject(String subject);

	/**
	 * Sets the url parameter.
	 */
	void setUrlParameter(Map<String, String> urlParameter);
}
