/*
 * Holds the settings of one aggregation column: the aggregation function, the column it applies
 * to, a tooltip, and a flag for including descriptors per task. The public constructor and the
 * setters fill the values, and the interface getters expose them read-only.
 */
package com.sytavia.cube.server.scripting.aggregation;

import com.sytavia.evITAWeb.api.aggregation.IAggregationColumnProperties;
import com.sytavia.evITAWeb.api.components.IColumnInfo;

public class AggregationColumnPropertiesImpl implements IAggregationColumnProperties {

	private AggregationFunction aggregationFunction;
	private IColumnInfo column;
	private boolean includeDescriptorsForEachTask;
	private String tooltip;
	
	/**
	 * Chains to the private constructor first, so the descriptor flag starts false before the
	 * function and column are assigned. The tooltip stays null until setTooltip is called.
	 */
	public AggregationColumnPropertiesImpl(AggregationFunction aggregationFunction, IColumnInfo column) {
		this();
		this.aggregationFunction = aggregationFunction;
		this.column = column;
	}

	private AggregationColumnPropertiesImpl() {
		super();
		this.includeDescriptorsForEachTask = false;
	}

	@Override
	public AggregationFunction getAggregationFunction() {
		return aggregationFunction;
	}

	@Override
	public IColumnInfo getColumn() {
		return column;
	}

	@Override
	public String getTooltip() {
		return tooltip;
	}

	@Override
	public boolean ifIncludeDescriptorsForEachTask() {
		return includeDescriptorsForEachTask;
	}


	public void setAggregationFunction(AggregationFunction aggregationFunction) {
		this.aggregationFunction = aggregationFunction;
	}

	public void setColumn(IColumnInfo column) {
		this.column = column;
	}

	public void setIncludeDescriptorsForEachTask(
			boolean includeDescriptorsForEachTask) {
		this.includeDescriptorsForEachTask = includeDescriptorsForEachTask;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}
}
