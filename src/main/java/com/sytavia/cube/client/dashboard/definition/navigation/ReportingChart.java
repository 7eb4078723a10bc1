package com.sytavia.cube.client.dashboard.definition.navigation;

import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cube.client.ui.reporting.ReportingChartTab;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Objects;

/**
 * Opens the reporting chart with the given id in a new tab.
 */
public class ReportingChart extends Action implements IsCubeSerializable {

	private static final long serialVersionUID = 1L;

	private String chartId;

	/**
	 * Extra URL parameters of the chart view ("a=b&c=d"); null for none.
	 */
	private String urlParameters;

	/** @return the id of the reporting chart */
	public String getChartId() {
		return chartId;
	}

	/** @param chartId the id of the reporting chart */
	public void setChartId(String chartId) {
		this.chartId = chartId;
	}

	/** @return the extra URL parameters of the chart view, or null */
	public String getUrlParameters() {
		return urlParameters;
	}

	@Override
	public void executeAction(DashboardTabContext dashboardTabContext) {
		ReportingChartTab.create(this, dashboardTabContext);
	}

	@Override
	public int hashCode() {
		return Objects.hash(super.hashCode(), chartId);
	}

	@Override
	public boolean equals(Object obj) {
		if(this == obj) return true;
		if(obj == null) return false;
		if(!super.equals(obj)) return false;
		if(getClass() != obj.getClass()) return false;
		ReportingChart other = (ReportingChart) obj;
		return Objects.equals(chartId, other.chartId);
	}
}
