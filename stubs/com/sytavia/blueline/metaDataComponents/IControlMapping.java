// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * ControlMapping of the document server.
 */
public interface IControlMapping
{
	/**
	 * Returns the destination.
	 * @return the destination
	 */
	String getDestination();

	/**
	 * Returns the destination type.
	 * @return the destination type
	 */
	ControlReferenceType getDestinationType();

	/**
	 * Returns the source.
	 * @return the source
	 */
	String getSource();

	/**
	 * Returns the source type.
	 * @return the source type
	 */
	ControlReferenceType getSourceType();
}
