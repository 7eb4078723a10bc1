// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.reporting;

/** Stand-in for IReportingChart. */
public interface IReportingChart {
	/** Returns the id. */
	String getID();

	/** Returns the reporting chart type. */
	ReportingChartType getReportingChartType();

	/** Returns the title. */
	String getTitle();
}
