/*
 * Carries three strings from the server: summary id, summary title and result-list title.
 * AggregationTab takes its caption from the summary title, and AggregationInformationObjectsTab
 * takes its caption from the result-list title.
 */
package com.sytavia.cube.client.aggregation;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class AggregationClientObject implements IsCubeSerializable {

	private static final long serialVersionUID = -995025706241260596L;
	
	private String aggregationSummaryId;
	private String aggregationSummaryTitle;
	private String aggregationResultListTitle;
	
	/**
	 * Each field starts as an empty string, so the getters return non-null until a setter stores
	 * null. AggregationTab still checks the summary title for both null and empty.
	 */
	public AggregationClientObject() {
		aggregationSummaryId = "";
		aggregationSummaryTitle = "";
		aggregationResultListTitle = "";
		
	}

	public String getAggregationSummaryId() {
		return aggregationSummaryId;
	}

	public void setAggregationSummaryId(final String aggregationSummaryId) {
		this.aggregationSummaryId = aggregationSummaryId;
	}

	public String getAggregationSummaryTitle() {
		return aggregationSummaryTitle;
	}

	public void setAggregationSummaryTitle(final String aggregationSummaryTitle) {
		this.aggregationSummaryTitle = aggregationSummaryTitle;
	}

	public String getAggregationResultListTitle() {
		return aggregationResultListTitle;
	}

	public void setAggregationResultListTitle(final String aggregationResultListTitle) {
		this.aggregationResultListTitle = aggregationResultListTitle;
	}
	
}
