package com.sytavia.cube.server.dashboard;

import com.sytavia.blueline.reporting.IReportingChart;
import com.sytavia.blueline.reporting.IReportingQuery;
import com.sytavia.blueline.reporting.ReportingQueryStatus;
import com.sytavia.cube.client.dashboard.chart.ReportingChartDigest;
import com.sytavia.cube.client.dashboard.chart.ReportingChartType;
import com.sytavia.cube.client.dashboard.chart.ReportingQuery;
import com.sytavia.sedna.client.bluelineimpl.report.ReportChart;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class ReportingQueryCreator {

	private static final Logger LOG = Logger.getLogger(ReportingQueryCreator.class);
	/**
	 * DocumentBuilder is not Thread Safe thus this is ThreadLocal
	 */
	private static ThreadLocal<DocumentBuilder> documentBuilder = ThreadLocal.withInitial(() -> {
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
		try {
			documentBuilderFactory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			return documentBuilderFactory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	});

	private ReportingQueryCreator() {
	}

	public static ReportingQuery toReportingQuery(IReportingQuery reportingQuery, Map<String, String> namespaceId2name) {
		List<ReportingChartDigest> reportingCharts = toReportingCharts(reportingQuery.getReportingCharts());
		return new ReportingQuery(
				reportingCharts, getCategory(reportingQuery, namespaceId2name),
				reportingQuery.getID(), reportingQuery.getName(), reportingQuery.getDescription(), reportingQuery.getStatus() == ReportingQueryStatus.ACTIVE);
	}

	private static String getCategory(IReportingQuery reportingQuery, Map<String, String> namespaceId2name) {
		String namespace = namespaceId2name.get(reportingQuery.getNamespace());
		return String.format("%s [%s]", reportingQuery.getCategory(), namespace);
	}

	private static List<ReportingChartDigest> toReportingCharts(IReportingChart[] reportingCharts) {
		List<ReportingChartDigest> reportingChartDigests = new ArrayList<>();
		for (IReportingChart reportingChart : reportingCharts) {
			reportingChartDigests.add(toReportingChart(reportingChart));
		}
		return reportingChartDigests;
	}

	private static ReportingChartDigest toReportingChart(IReportingChart reportingChart) {
		return new ReportingChartDigest(
				reportingChart.getID(), reportingChart.getTitle(),
				toReportingChartType(reportingChart.getReportingChartType()), getParameterValueCustomUi(reportingChart));
	}

	private static XPath getXPath() {
		return XPathFactory.newInstance().newXPath();
	}

	/**
	 * reads the parameter 'customUi' from the configuration of the IReportingChart
	 *
	 * @param reportingChart the reporting chart to get the configuration from
	 * @return the parameter 'customUi' value from the reportingChart's configuration or null if an error occurs or the parameter did not exist
	 */
	public static String getParameterValueCustomUi(IReportingChart reportingChart) {
		String configuration = ((ReportChart) reportingChart).getSednaObject().getConfiguration();
		try {
			return readParameterValues(configuration, "customUi").get("customUi");
		} catch (Exception e) {
			LOG.warn("ignoring error parsing parameter values from chart configuration of chart " + reportingChart.getID(), e);
			return null;
		}
	}

	/**
	 * reads the parameters parameterNames with their values from configastring (User defined XML format, belonging to evITA BLUELINE IReportingChart)
	 *
	 * @param userChartConfiguration User defined XML file (or null or empty string, if the configuration does not exist).
	 * @param parameterNames         names of the parameter in the configuration
	 * @return map parameterName -> value (option null value)
	 */
	static Map<String, String> readParameterValues(String userChartConfiguration, String... parameterNames) throws IOException, SAXException {
		if (StringUtils.isBlank(userChartConfiguration) || parameterNames.length == 0) {
			return Collections.emptyMap();
		}

		Document document = parseConfigurationDocument(userChartConfiguration);
		return getConfigurationParameters(document, parameterNames);
	}

	private static Document parseConfigurationDocument(String userChartConfiguration) throws SAXException, IOException {
		return documentBuilder.get().parse(new InputSource(new StringReader(userChartConfiguration)));
	}

	private static Map<String, String> getConfigurationParameters(Document document, String... parameterNames) {
		return Arrays
				.stream(parameterNames)
				.collect(HashMap::new, (map, parameterName) -> {
					String previousValue = map.put(parameterName, getUserChartConfigurationParameterValue(document, parameterName));
				}, HashMap::putAll);
	}

	/**
	 * @param document      assuming root element UserChartConfiguration and containing param-element with attributes 'name' and 'value'
	 * @param parameterName name of the parameter to search for
	 * @return value or null, if the parameter does not exist
	 * @throws IllegalStateException if an XPathExpressionException occurs
	 */
	private static String getUserChartConfigurationParameterValue(Document document, String parameterName) {
		try {
			Boolean nodeExists = (Boolean) getXPath()
					.evaluate("boolean(/UserChartConfiguration/param[@name='" + parameterName + "'])", document.getDocumentElement(), XPathConstants.BOOLEAN);
			if (!Boolean.TRUE.equals(nodeExists)) {
				return null;
			}
			return (String) getXPath()
					.evaluate(
							"/UserChartConfiguration/param[@name='" + parameterName + "']/@value",
							document.getDocumentElement(),
							XPathConstants.STRING);
		} catch (XPathExpressionException e) {
			throw new IllegalStateException(String.format("could not read parameter '%s' from UserChartConfiguration", parameterName), e);
		}
	}

	public static ReportingChartType toReportingChartType(com.sytavia.blueline.reporting.ReportingChartType reportingChartType) {
		switch (reportingChartType) {
			case BAR_CHART:
				return ReportingChartType.BAR_CHART;
			case BAR_HIERARCHICAL:
				return ReportingChartType.BAR_HIERARCHICAL;
			case BAR_STACKED:
				return ReportingChartType.BAR_STACKED;
			case BAR_STACKED_HIERARCHICAL:
				return ReportingChartType.BAR_STACKED_HIERARCHICAL;
			case BUBBLE_CHART:
				return ReportingChartType.BUBBLE_CHART;
			case NO_CHART:
				return ReportingChartType.NO_CHART;
			case PIE_CHART:
				return ReportingChartType.PIE_CHART;
			case SCATTER_CHART:
				return ReportingChartType.SCATTER_CHART;
			case LINE_CHART:
				return ReportingChartType.LINE_CHART;
			default:
				throw new IllegalArgumentException("Unknown reporting chart type: " + reportingChartType);
		}
	}

}
