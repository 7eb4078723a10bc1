/*
 * Shows a report in the inherited iframe and adds an invisible overlay that covers the element in
 * small state, so clicks reach the overlay instead of the report. The small-grid pixel size is
 * posted to the iframe's window as JSON, prefixed with a fixed source tag and a colon. The overlay
 * is shown when the element enters the available small state outside minimized-in-maximized mode.
 * It is hidden when the element leaves small state or becomes unavailable, and the chart title
 * serves as its tooltip.
 */
package com.sytavia.cube.client.ui.dashboard.element.reporting;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Panel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dashboard.Dimensions;
import com.sytavia.cube.client.dashboard.chart.ReportingChart;
import com.sytavia.cube.client.dashboard.definition.ElementSettings;
import com.sytavia.cube.client.dashboard.definition.Overflow;
import com.sytavia.cube.client.dashboard.definition.ReportingChartElementDefinition;
import com.sytavia.cube.client.ui.dashboard.element.ElementState;
import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cube.client.ui.dashboard.element.url.UrlElement;

public class ReportElement extends UrlElement<ReportingChartElementDefinition> implements ReportElementView {

	/**
	 * This prefix lets the report page recognise messages coming from the dashboard.
	 */
	private static final String MESSAGE_SOURCE_DASHBOARD_TO_REPORT = "webcube_dashboard_reportelement";
	private static final String CSS_CLASS_REPORT_SMALLVIEW_OVERLAY = "report-smallview-overlay";
	
	private Widget smallViewOverlay;
	private ReportingChart reportingChart;

	public ReportElement(Overflow scrollPolicy) {
		super(ElementType.REPORTING_QUERY, scrollPolicy);
		// Creating the overlay through the getter here means the field is non-null for every later
		// use.
		add(getSmallViewOverlay());
	}

	@Override
	public void setReportingChart(ReportingChart reportingChart) {
		this.reportingChart = reportingChart;
	}

	@Override
	public Widget getSmallViewOverlay() {
		// The overlay is created lazily and only once, so the presenter's click handler and this
		// view share the same widget.
		if(smallViewOverlay == null) {
			smallViewOverlay = createSmallViewOverlay();
		}
		return smallViewOverlay;
	}

	@Override
	public void updateSmallGridDimensions(Dimensions smallGridbounds) {
		// For a small grid of 400 by 200, the iframe receives
		// webcube_dashboard_reportelement:{"width":400,"height":200}.
		sendSmallGridBoundsMessage(createSmallViewDimensionsJsonMessage(smallGridbounds.getWidth(), smallGridbounds.getHeight()));
	}

	public static native String createSmallViewDimensionsJsonMessage(int w, int h) /*-{
		return JSON.stringify({ width: w, height: h });
	}-*/;

	private native void sendSmallGridBoundsMessage(String scale) /*-{
		var messageSource = @com.sytavia.cube.client.ui.dashboard.element.reporting.ReportElement::MESSAGE_SOURCE_DASHBOARD_TO_REPORT;
		var iframeInternal = this.@com.sytavia.cube.client.ui.dashboard.element.reporting.ReportElement::getIFrameElement()().contentWindow;
		if(iframeInternal) {
			iframeInternal.postMessage(messageSource + ":" + scale, "*");
		}
	}-*/;
	
	private Widget createSmallViewOverlay() {
		Panel overlay = new FlowPanel();
		overlay.setStyleName(CSS_CLASS_REPORT_SMALLVIEW_OVERLAY);
		// Absolute positioning with all four edges at 0 stretches the overlay over the whole
		// element.
		overlay.getElement().getStyle().setPosition(Style.Position.ABSOLUTE);
		overlay.getElement().getStyle().setTop(0, Style.Unit.PX);
		overlay.getElement().getStyle().setLeft(0, Style.Unit.PX);
		overlay.getElement().getStyle().setRight(0, Style.Unit.PX);
		overlay.getElement().getStyle().setBottom(0, Style.Unit.PX);
		// At opacity 0 the overlay is invisible but still receives clicks.
		overlay.getElement().getStyle().setOpacity(0);
		return overlay;
	}

	@Override
	protected Element createSmallViewElement() {
		// In minimized-in-maximized mode the parent's small view is used; otherwise the live
		// iframe itself serves as the small view.
		if(minimizedInMaximizedMode) {
			return super.createSmallViewElement();
		}
		return getIFrameElement();
	}

	@Override
	public void onStateChanged(ElementState oldState, ElementState currentState, ReportingChartElementDefinition elementDefinition, boolean refresh) {
		// The overlay is hidden before the parent handles the state, so an unavailable element
		// keeps no click-catching layer.
		if(currentState.getState().isNotAvailable()) {
			hideSmallViewOverlay();
		}
		super.onStateChanged(oldState, currentState, elementDefinition, refresh);
	}
	
	@Override
	protected void toAvailableSmallStateImpl() {
		super.toAvailableSmallStateImpl();
		// The overlay and tooltip only apply when the iframe is the small view.
		if (!minimizedInMaximizedMode) {
			showSmallViewOverlay();
			setToolTip();
		}
	}

	private void setToolTip() {
		final String toolTip = getSmallViewText();
		smallViewOverlay.setTitle(toolTip);
		getModalPanel().setTitle(toolTip);
	}
	
	@Override
	protected String getSmallViewText() {
		// reportingChart is set by the presenter's setChart and is null before the first chart
		// arrives.
		return reportingChart.getTitle();
	}

	@Override
	protected void switchFromSmallState(ElementSettings elementSettings) {
		super.switchFromSmallState(elementSettings);
		hideSmallViewOverlay();
		invalidateSmallViewElement();
	}

	private void showSmallViewOverlay() {
		getSmallViewOverlay().getElement().getStyle().setDisplay(Style.Display.BLOCK);
	}

	private void hideSmallViewOverlay() {
		getSmallViewOverlay().getElement().getStyle().setDisplay(Style.Display.NONE);
	}

	@Override
	protected void setIFrameSrc() {
		// The src is set in a deferred command, after the current browser event finishes.
		Scheduler.get().scheduleDeferred(() -> DashboardUtil.setIFrameSrc(getIFrameElement(), getContentURL()));
	}
}
