package com.sytavia.evITAWeb.api.aggregation;

import com.sytavia.evITAWeb.api.components.IColumnInfo;

/**
 * Scripting API view of the aggregation column properties.
 */
public interface IAggregationColumnProperties {

	/**
	 * The functions that aggregate the values of a column.
	 */
	enum AggregationFunction {
		NONE,
		SUM,
		AVG,
		MIN,
		MAX,
		MEDIAN,
		SD,
		DISTINCT;
	}

	/**
	 * Returns the column.
	 */
	IColumnInfo getColumn();

	/**
	 * Returns the tooltip.
	 */
	String getTooltip();

	/**
	 * Tells whether include descriptors for each task applies.
	 */
	boolean ifIncludeDescriptorsForEachTask();

	/**
	 * Returns the aggregation function.
	 */
	AggregationFunction getAggregationFunction();
}
