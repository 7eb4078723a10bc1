/*
 * Finds one reporting chart by id across all reporting queries of the session's reporting service.
 * It returns a digest of the chart together with the chart's URL as a string. The digest holds the
 * id, the title, the chart type converted by ReportingQueryCreator and the custom-UI parameter
 * values. The URL comes from the reporting service and is passed through ReportingProxyUtil with
 * the subsession name, the session and the HTTP request, which may return a proxied URL.
 */
package com.sytavia.cube.server.dashboard.command;

import com.sytavia.blueline.reporting.IReportingChart;
import com.sytavia.blueline.reporting.IReportingQuery;
import com.sytavia.blueline.reporting.IReportingService;
import com.sytavia.cube.client.dashboard.chart.ReportingChart;
import com.sytavia.cube.client.dashboard.chart.ReportingChartDigest;
import com.sytavia.cube.server.dashboard.ReportingProxyUtil;
import com.sytavia.cube.server.dashboard.ReportingQueryCreator;
import com.sytavia.cube.server.session.objects.WebSession;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

import javax.servlet.http.HttpServletRequest;

public class GetReportingChart extends DashboardServiceCommand<ReportingChart> {

	private final String reportingChartId;
	private HttpServletRequest request;

	public GetReportingChart(final WebSession webSession, HttpServletRequest request, final String reportingChartId) {
		super(webSession);
		this.request = request;
		this.reportingChartId = reportingChartId;
	}

	@Override
	public ReportingChart executeImpl() throws MalformedURLException, URISyntaxException {
		final IReportingService reportingService = webSession.getDMSSession().getSession().getReportingService();
		// The lookup runs before the URL is built, so an unknown id throws IllegalStateException
		// before any URL work happens.
		final IReportingChart reportingChart = findReportingChart(reportingService);
		final URL reportingChartUrl = createReportingChartUrl(reportingService);
		return new ReportingChart(
				new ReportingChartDigest(
						reportingChart.getID(),
						reportingChart.getTitle(),
						ReportingQueryCreator.toReportingChartType(reportingChart.getReportingChartType()),
						ReportingQueryCreator.getParameterValueCustomUi(reportingChart)),
				reportingChartUrl.toString());
	}

	/**
	 * Scans every chart of every query in order and returns the first chart whose id equals
	 * reportingChartId.
	 */
	private IReportingChart findReportingChart(final IReportingService reportingService) {
		final IReportingQuery[] reportingQueries = reportingService.getReportingQueries();
		for (final IReportingQuery q : reportingQueries) {
			final IReportingChart[] charts = q.getReportingCharts();
			for (final IReportingChart chart : charts) {
				if (chart.getID().equals(reportingChartId)) {
					return chart;
				}
			}
		}
		throw new IllegalStateException(String.format("ReportingChart with id %s not found", reportingChartId));
	}

	private URL createReportingChartUrl(IReportingService reportingService) throws MalformedURLException, URISyntaxException {
		// The request is needed here because ReportingProxyUtil receives it along with the
		// subsession name when deciding on a proxy.
		return ReportingProxyUtil.maybeAddProxy(
				reportingService.getReportChartURL(reportingChartId), webSession.getSubSessionName(), webSession, request);
	}
}
