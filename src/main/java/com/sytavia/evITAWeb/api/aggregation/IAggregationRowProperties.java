package com.sytavia.evITAWeb.api.aggregation;

/**
 * Scripting API view of the aggregation row properties.
 */
public interface IAggregationRowProperties {

	/**
	 * Returns the caption.
	 */
	String getCaption();

	/**
	 * Tells whether visible applies.
	 */
	boolean isVisible();
}
