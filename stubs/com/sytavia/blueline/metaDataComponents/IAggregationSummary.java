// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.metaDataComponents;

/**
 * AggregationSummary of the document server.
 */
public interface IAggregationSummary
{
	/**
	 * Returns the category definitions.
	 * @return the category definitions
	 */
	ICategoryDefinition[] getCategoryDefinitions();

	/**
	 * Returns the category descriptor definitions.
	 * @return the category descriptor definitions
	 */
	ICategoryDescriptorDefinition[] getCategoryDescriptorDefinitions();

	/**
	 * Returns the interval descriptor definition.
	 * @return the interval descriptor definition
	 */
	String getIntervalDescriptorDefinition();

	/**
	 * Returns the interval step.
	 * @return the interval step
	 */
	int getIntervalStep();

	/**
	 * Returns the interval title.
	 * @return the interval title
	 */
	String getIntervalTitle();

	/**
	 * Returns the interval unit.
	 * @return the interval unit
	 */
	int getIntervalUnit();

	/**
	 * Returns the result dialogid.
	 * @return the result dialogid
	 */
	String getResultDialogID();

	/**
	 * Returns the summary mode.
	 * @return the summary mode
	 */
	int getSummaryMode();

	/**
	 * Returns the value descriptorid.
	 * @return the value descriptorid
	 */
	String getValueDescriptorID();

	/**
	 * Tells whether show total.
	 * @return the show total
	 */
	boolean isShowTotal();

	/**
	 * Returns the title.
	 * @return the title
	 */
	String getTitle();
}
