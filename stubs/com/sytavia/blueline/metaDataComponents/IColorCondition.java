// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * ColorCondition of the document server.
 */
public interface IColorCondition
{
	/**
	 * Returns the background color.
	 * @return the background color
	 */
	IColor getBackgroundColor();

	/**
	 * Returns the foreground color.
	 * @return the foreground color
	 */
	IColor getForegroundColor();

	/**
	 * Returns the operator the value is compared with.
	 * @return the operator
	 */
	String getOperator();

	/**
	 * Returns the value the condition compares with.
	 * @return the value
	 */
	String getValue();
}
