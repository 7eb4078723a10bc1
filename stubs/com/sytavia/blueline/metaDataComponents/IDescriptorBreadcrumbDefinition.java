// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * DescriptorBreadcrumbDefinition of the document server.
 */
public interface IDescriptorBreadcrumbDefinition
{
	/**
	 * Returns the assigned string matrix display column.
	 * @return the assigned string matrix display column
	 */
	int getAssignedStringMatrixDisplayColumn();

	/**
	 * Returns the assigned string matrixid.
	 * @return the assigned string matrixid
	 */
	String getAssignedStringMatrixID();

	/**
	 * Returns the assigned string matrix index column.
	 * @return the assigned string matrix index column
	 */
	int getAssignedStringMatrixIndexColumn();

	/**
	 * Returns the descriptorid.
	 * @return the descriptorid
	 */
	String getDescriptorID();
}
