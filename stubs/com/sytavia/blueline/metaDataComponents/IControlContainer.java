// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

import java.util.List;

/**
 * ControlContainer of the document server.
 */
public interface IControlContainer
{
	/**
	 * Returns the clsid.
	 * @return the clsid
	 */
	String getCLSID();

	/**
	 * Returns the default values.
	 * @return the default values
	 */
	List<String> getDefaultValues();

	/**
	 * Returns the minimum input length.
	 * @return the minimum input length
	 */
	int getMinimumInputLength();

	/**
	 * Returns the relationship operator.
	 * @return the relationship operator
	 */
	int getRelationshipOperator();

	/**
	 * Sets the text.
	 * @param text the text
	 */
	void setText(String text);
}
