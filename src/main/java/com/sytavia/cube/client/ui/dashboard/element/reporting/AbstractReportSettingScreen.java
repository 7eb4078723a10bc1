/*
 * Base wizard screen that loads a reporting page into an embedded iframe and covers it with a
 * loading overlay while the page loads. The constructor builds the overlay, the iframe, a 40em
 * panel that clips the iframe, and a main panel that stacks the iframe panel and the overlay. When
 * the screen is shown, it registers the subclass's page-communication functions and takes the
 * selected chart from the ReportSelection predecessor. It then fetches that chart from the
 * dashboard service and points the iframe at the URL the subclass builds from the chart URL. The
 * overlay is shown before each load and hidden by the iframe's load event. Handler registrations
 * are collected and removed in cleanup, which also unregisters the communication functions.
 */
package com.sytavia.cube.client.ui.dashboard.element.reporting;

import com.google.gwt.dom.client.Style.Display;
import com.google.gwt.dom.client.Style.Overflow;
import com.google.gwt.dom.client.Style.Position;
import com.google.gwt.dom.client.Style.Unit;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Frame;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dashboard.chart.ReportingChart;
import com.sytavia.cube.client.dashboard.chart.ReportingChartDigest;
import com.sytavia.cube.client.dashboard.definition.ReportingChartElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cube.client.ui.dashboard.wizard.AbstractSettingScreen;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cubeHelper.client.rtl.RTLController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public abstract class AbstractReportSettingScreen extends AbstractSettingScreen<ReportingChartElementDefinition, DashboardTabContext> {
    private static final String CSS_CLASS_REPORT_SETTING_SCREEN_IFRAME = "reporting-iframe";
    private static final String REPORT_SETTING_SCREEN_IFRAME_NAME = "da";

    /**
     * Public keys for the reporting page's URL parameters; subclasses put them into the map behind
     * buildScreenUrl, for example ReportCustomUi with the customUiValue key.
     */
    public static final String VIEW_PARAMETER_CUSTOM_UI_VALUE = "customUiValue";

    public static final String VIEW_PARAMETER_SHOW_PAGE_HEADER = "showPageHeader";
    public static final String VIEW_PARAMETER_SHOW_CHART_HEADER = "showChartHeader";
    public static final String VIEW_PARAMETER_SHOW_TABLE_HEADER = "showTableHeader";
    public static final String VIEW_PARAMETER_TABLE_PAGE_LENGTH = "tablePageLength";
    public static final String VIEW_PARAMETER_MENU_LOCATION = "menuLocation";
    public static final String VIEW_PARAMETER_DASHBOARD = "dashboard";
    public static final String VIEW_PARAMETER_LINK_MODE = "linkMode";
    public static final String VIEW_PARAMETER_EXPORT_MODE = "exportMode";
    public static final String VIEW_PARAMETER_SMALL_VIEW_DIMENSIONS = "smallViewDimensions";
    public static final String VIEW_PARAMETER_SMALL_VIEW_POLICY = "smallViewPolicy";
    public static final String VIEW_PARAMETER_SHOW_DESIGN_MODE = "showDesignMode";
    public static final String VIEW_PARAMETER_SHOW_DESIGN_MODE_HEADER = "showDesignModeHeader";
    public static final String VIEW_PARAMETER_CUSTOM_UI = "customUi";
    public static final String VIEW_PARAMETER_SHOW_CUSTOM_UI = "showCustomUi";
    public static final String VIEW_PARAMETER_SHOW_CUSTOM_UI_ON_START = "showCustomUiOnStart";
    public static final String VIEW_PARAMETER_SUBMIT_SEARCH = "submitSearch";
    public static final String VIEW_PARAMETER_SHOW_TABLE = "showTable";
    public static final String VIEW_PARAMETER_SHOW_CHART = "showChart";
    public static final String VIEW_PARAMETER_SHOW_CUSTOM_UI_HEADER = "showCustomUiHeader";
    public static final String VIEW_PARAMETER_CLIENT_TIME_ZONE_OFFSET_MINUTES = "clientTimeZoneOffsetMinutes";
    public static final String VIEW_PARAMETER_CLIENT = "client";
    public static final String VIEW_PARAMETER_LOCALE = "locale";

    public static final String LINK_MODE_WEBCUBEMESSAGE = "webcubeMessage";
    public static final String CLIENT_WEBCUBE_TAB = "webCubeTab";

    protected static final String DASHBOARD_MESSAGE_SOURCE_DESIGN_MODE = "designMode";
    protected static final String DASHBOARD_MESSAGE_SOURCE_CUSTOM_UI_FORM = "customUiForm";
    /**
     * Filled through addHandlerToClean, starting with the iframe load handler added while the
     * constructor runs; cleanup removes every entry.
     */
    private final List<HandlerRegistration> handlersToClean = new ArrayList<>();

    /**
     * Absolutely positioned over the whole main panel; its display switches between TABLE while a
     * page loads and NONE after the iframe fires its load event.
     */
    private final Widget loadingIndicator;
    private final Frame reportingIFrame;
    private final FlowPanel iFramePanel;
    private final FlowPanel mainPanel;

    /**
     * The order matters because the iframe panel wraps the iframe and the main panel needs both
     * the iframe panel and the overlay. handlersToClean is initialized before this body runs, so
     * createReportingIFrame can register its load handler.
     */
    public AbstractReportSettingScreen(String name, String id) {
        super(name, id);
        this.loadingIndicator = createLoadingIndicator();
        this.reportingIFrame = createReportingIFrame();
        this.iFramePanel = createIFramePanel(reportingIFrame);
        this.mainPanel = createMainPanel(iFramePanel, loadingIndicator);
    }

    /**
     * Sized 100% by 100% and pinned to top 0 and left 0, so it covers the relatively positioned
     * main panel it is added to.
     */
    private Widget createLoadingIndicator() {
        Widget loadingIndicator = DashboardUtil.createLoadingIndicator("100%", "100%");
        loadingIndicator.getElement().getStyle().setPosition(Position.ABSOLUTE);
        loadingIndicator.getElement().getStyle().setTop(0, Unit.PX);
        loadingIndicator.getElement().getStyle().setLeft(0, Unit.PX);
        return loadingIndicator;
    }

    private FlowPanel createMainPanel(Widget... widgets) {
        return addToNewFullSizeFlowPanel(widgets);
    }

    /**
     * Relative positioning makes this panel the reference box for absolutely positioned children
     * such as the overlay. Widgets are added in argument order, so in the main panel the overlay
     * follows the iframe panel.
     */
    private FlowPanel addToNewFullSizeFlowPanel(Widget... widgets) {
        FlowPanel flowPanel = new FlowPanel();
        flowPanel.getElement().getStyle().setPosition(Position.RELATIVE);
        flowPanel.setWidth("100%");
        flowPanel.setHeight("100%");
        Arrays.stream(widgets).forEach(flowPanel::add);
        return flowPanel;
    }

    /**
     * Only a ReportSelection with a selected item triggers a reaction; changes from other screens
     * and an empty selection are ignored.
     */
    @Override
    public void onChange(SettingScreen<?, ?> source) {
        if (source instanceof ReportSelection) {
            ReportSelection reportSelection = (ReportSelection) source;
            if (reportSelection.isItemSelected()) {
                onChartSelectionChanged(reportSelection.getSelectedChart());
            }
        }
    }

    protected abstract void onChartSelectionChanged(ReportingChartDigest selectedChart);

    /**
     * Uses the same 40em height as the iframe, and hidden overflow clips the content when
     * prependToMainPanel inserts widgets above the iframe.
     */
    private FlowPanel createIFramePanel(Frame reportingIFrame) {
        FlowPanel iFramePanel = addToNewFullSizeFlowPanel(reportingIFrame);
        iFramePanel.setHeight("40em");
        iFramePanel.getElement().getStyle().setOverflow(Overflow.HIDDEN);
        return iFramePanel;
    }

    /**
     * The load handler fires on every completed page load, including loads after later src
     * changes, and hides the overlay each time.
     */
    private Frame createReportingIFrame() {
        Frame reportingIFrame = new Frame();
        reportingIFrame.addStyleName(CSS_CLASS_REPORT_SETTING_SCREEN_IFRAME);
        reportingIFrame.getElement().setAttribute("name", REPORT_SETTING_SCREEN_IFRAME_NAME);
        reportingIFrame.getElement().getStyle().setWidth(100, Unit.PCT);
        RTLController.setPaddingLeft(reportingIFrame.getElement().getStyle(), 0.5, Unit.EM);
        reportingIFrame.setHeight("40em");
        reportingIFrame.getElement().setAttribute("scrolling", "auto");
        reportingIFrame.getElement().setAttribute("frameborder", "0");
        reportingIFrame.getElement().setAttribute("seamless", "seamless");
        addHandlerToClean(reportingIFrame.addLoadHandler((event) -> hideLoadingIndicator()));
        return reportingIFrame;
    }

    private void hideLoadingIndicator() {
        loadingIndicator.getElement().getStyle().setDisplay(Display.NONE);
    }

    @Override
    public IsWidget getWidget() {
        return mainPanel;
    }

    protected abstract void registerReportingComFunction();

    protected abstract void unregisterReportingComFunction();

    /**
     * The communication functions are registered before the URL request starts, so they already
     * exist when the page calls back. The predecessors map must contain a ReportSelection with a
     * selected chart.
     */
    @Override
    protected void onShow(Map<String, SettingScreen<?, ?>> predecessors) {
        registerReportingComFunction();
        ReportSelection reportSelection = (ReportSelection) predecessors.get(ReportSelection.ID);
        retrieveUrlFromServerAsync(reportSelection.getSelectedChart().getId());
    }

    @Override
    public void removeSettingChangeHandlers() {
        super.removeSettingChangeHandlers();
        unregisterReportingComFunction();
    }

    /**
     * The overlay is shown at once and again in the callback just before the src changes, because
     * a load event that finishes in between would have hidden it.
     */
    protected void retrieveUrlFromServerAsync(String chartId) {
        showLoadingIndicator();
        getContext().getDashboardService().getReportingChart(getContext().getSubSessionName(), chartId,
                CallbackFactory.instance().create((reportingChart) -> {
                    showLoadingIndicator();
                    loadScreenUrl(reportingChart);
                }, false));
    }

    protected void loadScreenUrl(ReportingChart reportingChart) {
        DashboardUtil.setIFrameSrc(reportingIFrame, buildScreenUrl(reportingChart.getUrl()));
    }

    private void showLoadingIndicator() {
        loadingIndicator.getElement().getStyle().setDisplay(Display.TABLE);
    }

    protected abstract String buildScreenUrl(String reportingChartUrl);

    /**
     * The widget goes into the iframe panel at index 0, above the iframe. The iframe shrinks so
     * the total stays at 40em: for heightEm 3 the widget is 3em and the iframe is 37em. Each call
     * computes the height from 40, not from the iframe's current height.
     */
    protected void prependToMainPanel(Widget widget, int heightEm) {
        widget.getElement().getStyle().setHeight(heightEm, Unit.EM);
        iFramePanel.insert(widget, 0);
        reportingIFrame.getElement().getStyle().setHeight(40 - heightEm, Unit.EM);
    }

    protected void addHandlerToClean(HandlerRegistration handlerToClean) {
        handlersToClean.add(handlerToClean);
    }

    /**
     * Unregistering here as well as in removeSettingChangeHandlers means that either path detaches
     * the page callbacks.
     */
    @Override
    public void cleanup() {
        super.cleanup();
        unregisterReportingComFunction();
        handlersToClean.forEach(HandlerRegistration::removeHandler);
    }
}
