/*
 * Controls a report element. On a refresh of an available element, it fetches the ReportingChart
 * from the dashboard service and builds the iframe URL from the chart URL plus view parameters. It
 * passes the URL and chart to the view, and only then continues with the parent's state handling.
 * A click on the small-view overlay toggles maximize or minimize. The iframe load event and
 * resizes send the small-view pixel size to the report page. setChart is the step a subclass
 * overrides to add URL parameters.
 */
package com.sytavia.cube.client.ui.dashboard.element.reporting;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.cache.ElementTypeAvailabilityCache;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.dashboard.DashboardService;
import com.sytavia.cube.client.dashboard.DashboardServiceAsync;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dashboard.Dimensions;
import com.sytavia.cube.client.dashboard.chart.ReportingChart;
import com.sytavia.cube.client.dashboard.definition.GridBounds;
import com.sytavia.cube.client.dashboard.definition.ReportingChartElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardPanelPresenter;
import com.sytavia.cube.client.ui.dashboard.element.ElementState;
import com.sytavia.cube.client.ui.dashboard.element.url.AbstractUrlElementPresenter;
import com.sytavia.cube.client.ui.dashboard.util.UrlParamsUtil;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Map;

public class ReportElementPresenter extends AbstractUrlElementPresenter<ReportElementView, ReportingChartElementDefinition> {
	
	public ReportElementPresenter(ReportElementView view, DashboardPanelPresenter parentPresenter,
			ReportingChartElementDefinition definition, DashboardServiceAsync dashboardService,
			ElementTypeAvailabilityCache typeAvailabilityCache) {
		super(view, parentPresenter, definition, dashboardService, typeAvailabilityCache);
	}
	
	@Override
	protected void bind() {
		super.bind();
		bindSmallViewClickHandler();
		bindIframeOnLoadHandler();
	}

	private void bindIframeOnLoadHandler() {
		// The ONLOAD listener on the iframe is removed again in cleanup.
		view.addEventListener(view.getIFrameElement(), e -> {
			if(e.getTypeInt() == Event.ONLOAD) {
				onIFrameLoad();
			}
		}, Event.ONLOAD);
	}

	private void bindSmallViewClickHandler() {
		// Clicking the overlay asks the dashboard to maximize or minimize this element.
		registerHandlerForCleanup(view.getSmallViewOverlay().addDomHandler(e -> parentDashboardPresenter.onElementMaximizeOrMinimize(ReportElementPresenter.this), ClickEvent.getType()));
	}

	@Override
	protected void setMinimizedInMaximizedMode(boolean minimizedInMaximizedMode) {
		// Captures the view's flag before super changes it.
		final boolean swapped = view.isMinimizedInMaximizedMode();
		super.setMinimizedInMaximizedMode(minimizedInMaximizedMode);
		// A state change is forced only when the element is past NEW, should be small, and the
		// flag really changed. The view then rebuilds its small state, choosing between the iframe
		// and the parent's small view.
		if(getElementState().getState() != ElementState.State.NEW && shouldBeSmall(view.getGridBounds(), getElementState().getAvailability()) && minimizedInMaximizedMode != swapped) {
			forceStateChanged();
		}
	}

	protected void onIFrameLoad() {
		// Each document loaded into the iframe receives the size again.
		updateSmallViewGridDimensions();
	}

	private void updateSmallViewGridDimensions() {
		final Dimensions dimensions = parentDashboardPresenter.getTileBaseDimensions();
		// The size comes from the element type's fixed small bounds, not from the element's
		// current grid bounds.
		GridBounds outerSmallGridbounds = getElementDefinition().getType().getElementFactory().getSmallGridbounds(); 
		view.updateSmallGridDimensions(computeSmallViewDimensions(dimensions, outerSmallGridbounds));
	}

	@Override
	public void onResized() {
		super.onResized();
		updateSmallViewGridDimensions();
	}
	
	/**
	 * With 100 by 80 tiles and small bounds of width 5 and height 3, the result is 425 by 180
	 * pixels. The int cast truncates any fraction.
	 */
	static Dimensions computeSmallViewDimensions(final Dimensions dimensions, GridBounds outerSmallGridbounds) {
		// Grid width and height are reduced by 0.75 tiles before scaling by the tile size
		return new Dimensions((int)(dimensions.getWidth() * (outerSmallGridbounds.getW() - 0.75)), (int)(dimensions.getHeight() * (outerSmallGridbounds.getH() - 0.75)));
	}

	@Override
	protected void onStateChanged(ElementState oldElementState, ElementState currentElementState, boolean refresh, int eventId) {
		// Only a refresh of an available element fetches the chart, and every other transition
		// goes straight to the parent.
		if(currentElementState.getState().isRefreshOfAvailable(refresh)) {
			retrieveUrlAndRefresh(oldElementState, currentElementState, refresh, eventId);
		} else {
			super.onStateChanged(oldElementState, currentElementState, refresh, eventId);
		}
	}

	private void retrieveUrlAndRefresh(ElementState oldElementState, ElementState currentElementState, boolean refresh, int eventId) {
		// The parent's state handling is wrapped so it runs only after the chart and URL are set.
		final Runnable runnable = () -> super.onStateChanged(oldElementState, currentElementState, refresh, eventId);
		final AsyncCallback<ReportingChart> callback = CallbackFactory.instance().create(chart -> setChart(chart, runnable), false, this);
		DashboardService.Instance.getInstance().getReportingChart(parentDashboardPresenter.getSubSessionName(), getElementDefinition().getChartId(), callback );
	}
	
	protected void setChart(ReportingChart chart, Runnable runAfterChartLoaded) {
		String contentUrl = buildReportingQueryUrl(chart.getUrl());
		view.setContentURL(contentUrl);
		view.setReportingChart(chart);
		DashboardUtil.log(getClass().getSimpleName() + "[" + getElementId() + "]: setChart FINISHED");
		runAfterChartLoaded.run();
	}

	/**
	 * A helper for subclasses to pass extra URL parameters to buildReportingQueryUrl.
	 */
	Map.Entry<String, String> createMapEntry(String key, String value) {
		return new AbstractMap.SimpleEntry<>(key, value);
	}

	@Override
	public void cleanup() {
		super.cleanup();
		view.removeAllEventListeners(view.getIFrameElement());
	}
	
	@SafeVarargs
	final String buildReportingQueryUrl(String contentUrl, Map.Entry<String, String>... additionalParameters) {
		// View parameters come from the definition and tile size. Additional entries are put
		// afterwards, so one with the same key replaces the computed value.
		final Map<String, String> viewParameters = ReportSettings.getViewParameters(getElementDefinition(), parentDashboardPresenter.getTileBaseDimensions());
		Arrays.stream(additionalParameters).forEach(ad -> viewParameters.put(ad.getKey(), ad.getValue()));
		return contentUrl + UrlParamsUtil.format(viewParameters, false);
	}

	@Override
	public void onDragStop(String elementId) {
		super.onDragStop(elementId);
		// Drag stop is broadcast with an element id, and only the dragged element reloads.
		if(getElementId().equals(elementId)) {
			onRefreshButton();
		}
	}
}
