/*
 * Adds the report operations a presenter needs on top of a URL element view: storing the chart,
 * exposing the small-view overlay for click binding, and posting small-view dimensions to the
 * report.
 */
package com.sytavia.cube.client.ui.dashboard.element.reporting;

import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.dashboard.Dimensions;
import com.sytavia.cube.client.dashboard.chart.ReportingChart;
import com.sytavia.cube.client.dashboard.definition.ReportingChartElementDefinition;
import com.sytavia.cube.client.ui.dashboard.element.url.UrlElementView;

public interface ReportElementView extends UrlElementView<ReportingChartElementDefinition> {

	public void setReportingChart(ReportingChart reportingChart);

	public Widget getSmallViewOverlay();

	public void updateSmallGridDimensions(Dimensions computeSmallViewDimensions);
}
