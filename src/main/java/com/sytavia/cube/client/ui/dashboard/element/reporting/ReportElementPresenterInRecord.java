/*
 * Report presenter for dashboards in the FOLDER object context. If the definition enables
 * descriptor values and the chart has UI elements linked to descriptors, it asks the record
 * service for a custom UI value computed for the open record from the saved one. That value is
 * added to the report URL as customUiValue before the view is set. Otherwise it behaves like the
 * parent.
 */
package com.sytavia.cube.client.ui.dashboard.element.reporting;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.cache.ElementTypeAvailabilityCache;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.dashboard.DashboardServiceAsync;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dashboard.chart.ReportingChart;
import com.sytavia.cube.client.dashboard.chart.UiElement;
import com.sytavia.cube.client.dashboard.definition.ReportingChartElementDefinition;
import com.sytavia.cube.client.recordsmanager.RecordActionsHelper;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;

import java.util.Collection;

public class ReportElementPresenterInRecord extends ReportElementPresenter {
	
	public ReportElementPresenterInRecord(ReportElementView view, DashboardPanelPresenter parentPresenter,
			ReportingChartElementDefinition definition, DashboardServiceAsync dashboardService,
			ElementTypeAvailabilityCache typeAvailabilityCache) {
		super(view, parentPresenter, definition, dashboardService, typeAvailabilityCache);
	}

	@Override
	protected void setChart(ReportingChart chart, Runnable runAfterChartLoaded) {
		Collection<UiElement> uiElementsWithDescriptor = getUiElementsWithDescriptor(chart);
		// Boolean.TRUE.equals treats a null setting as off. Charts without descriptor elements
		// skip the server call.
		if(Boolean.TRUE.equals(getElementDefinition().isUseDescriptorValuesInObjectContext()) && !uiElementsWithDescriptor.isEmpty()) {
			setChartInRecordContext(chart, runAfterChartLoaded, uiElementsWithDescriptor);
		} else {
			super.setChart(chart, runAfterChartLoaded);
		}
	}

	private Collection<UiElement> getUiElementsWithDescriptor(ReportingChart chart) {
		// Descriptor elements are chosen from the chart using the definition's saved URL
		// parameters.
		return DashboardUtil.getUiElementsWithDescriptor(chart, getElementDefinition().getUrlParameters());
	}

	private void setChartInRecordContext(ReportingChart chart, Runnable runAfterChartLoaded,	Collection<UiElement> uiElementsWithDescriptor) {
		final AsyncCallback<String> asyncCallback = CallbackFactory.instance().create(customUiValue -> {
			DashboardUtil.log("getCustomUiValue : " + customUiValue);
			DashboardUtil.log("getCustomUiValue (decoded) : " + DashboardUtil.decodeQueryStringNullSafe(customUiValue));
			// The customUiValue entry is put after the view parameters, so it overrides any value
			// of the same name.
			view.setContentURL(buildReportingQueryUrl(chart.getUrl(), createMapEntry("customUiValue", customUiValue)));
			view.setReportingChart(chart);
			DashboardUtil.log(getClass().getSimpleName() + "[" + getElementId() + "]: setChart FINISHED");
			// The parent state handling runs only here, once the server has answered.
			runAfterChartLoaded.run();
		}, false, this);
		// Session names come from a context freshly created by the dashboard tab.
		DashboardTabContext context = parentDashboardPresenter.getDashboardTab().createContext();
		RecordActionsHelper.getService().getCustomUiValueOpenRecord(
				uiElementsWithDescriptor, getElementDefinition().getCustomUiValue(), context.getTabSessionName(), context.getSubSessionName(), asyncCallback);
	}
}
