// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.reporting;

/** Stand-in for ReportingChartType. */
public enum ReportingChartType {
	BAR_CHART, BAR_HIERARCHICAL, BAR_STACKED, BAR_STACKED_HIERARCHICAL, BUBBLE_CHART, LINE_CHART, NO_CHART, PIE_CHART, SCATTER_CHART;
}
