// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * CategoryDefinition of the document server.
 */
public interface ICategoryDefinition
{
	/**
	 * Returns the category descriptor value.
	 * @return the category descriptor value
	 */
	String getCategoryDescriptorValue();

	/**
	 * Returns the critical interval.
	 * @return the critical interval
	 */
	int getCriticalInterval();

	/**
	 * Returns the critical mode.
	 * @return the critical mode
	 */
	int getCriticalMode();

	/**
	 * Returns the critical value.
	 * @return the critical value
	 */
	long getCriticalValue();

	/**
	 * Returns the result dialogid.
	 * @return the result dialogid
	 */
	String getResultDialogID();
}
