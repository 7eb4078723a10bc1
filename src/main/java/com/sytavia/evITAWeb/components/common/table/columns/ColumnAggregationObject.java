package com.sytavia.evITAWeb.components.common.table.columns;

import com.sytavia.evITAWeb.api.aggregation.IAggregationColumnProperties;

/**
 * Aggregation settings for one column. The defaults are function NONE, not aggregated by task, and
 * an empty tooltip.
 */
public class ColumnAggregationObject
{
	private IAggregationColumnProperties.AggregationFunction	aggregationFunction 	= IAggregationColumnProperties.AggregationFunction.NONE;
	private boolean	aggregationResultByTask 		= false;
	private String	tooltip 						= "";

	/**
	 * @return the aggregationFunction
	 */
	public IAggregationColumnProperties.AggregationFunction getAggregationFunction()
	{
		return aggregationFunction;
	}

	/**
	 * @return the aggregationResultByTask
	 */
	public boolean isAggregationResultByTask()
	{
		return aggregationResultByTask;
	}

	/**
	 * @return the tooltip
	 */
	public String getTooltip()
	{
		return tooltip;
	}

	/**
	 * @param aggregationFunction the aggregationFunction to set
	 */
	public void setAggregationFunction(IAggregationColumnProperties.AggregationFunction aggregationFunction)
	{
		this.aggregationFunction = aggregationFunction;
	}

	/**
	 * @param aggregationResultByTask the aggregationResultByTask to set
	 */
	public void setAggregationResultByTask(boolean aggregationResultByTask)
	{
		this.aggregationResultByTask = aggregationResultByTask;
	}

	/**
	 * @param tooltip the tooltip to set
	 */
	public void setTooltip(String tooltip)
	{
		this.tooltip = tooltip;
	}
}
