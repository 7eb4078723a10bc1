// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.report;

import com.sytavia.blueline.reporting.IReportingChart;
import com.sytavia.blueline.reporting.ReportingChartType;

/** A report chart with its configuration. */
public class ReportChart implements IReportingChart {
	private final String id;
	private final String title;
	private final ReportingChartType type;
	private final String configuration;

	/** Creates the chart. */
	public ReportChart(String id, String title, ReportingChartType type, String configuration) {
		this.id = id;
		this.title = title;
		this.type = type;
		this.configuration = configuration;
	}

	/** Returns the server's model object of the chart (the chart itself). */
	public ReportChart getSednaObject() {
		return this;
	}

	/** Returns the configuration. */
	public String getConfiguration() {
		return configuration;
	}

	@Override
	public String getID() {
		return id;
	}

	@Override
	public ReportingChartType getReportingChartType() {
		return type;
	}

	@Override
	public String getTitle() {
		return title;
	}
}
