/*
 * Shows a reporting chart inside a borderless iframe that fills the tab. Construction fetches the
 * chart from the dashboard service, and the reply goes to onChartUpdated. That method sets the
 * iframe source to the chart URL followed by the query parameters from getViewParameters, and
 * subclasses can override either method to delay loading or add parameters. The static create
 * method picks the tab class from the dashboard context, then adds the tab to the workspace and
 * selects it. The refresh element of the lazily built toolbar repeats the fetch through
 * onButtonRefresh.
 */
package com.sytavia.cube.client.ui.reporting;

import com.google.gwt.dom.client.Style;
import com.google.gwt.user.client.ui.Frame;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.dashboard.DashboardService;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dashboard.definition.navigation.ReportingChart;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cube.client.ui.dashboard.RecordDashboardTabContext;
import com.sytavia.cube.client.ui.dashboard.util.UrlParamsUtil;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides an iframe showing a reporting chart.<br>
 *    
 */
public class ReportingChartTab extends CubeTab 
{	

	/**
	 * Shared by all instances: each new iframe takes the current value and increments it, so every
	 * frame gets its own name, e.g. the first is reportingChartTabIframe0 and the second
	 * reportingChartTabIframe1.
	 */
	private static int tabIdSeq = 0;
	
	private final static String REPORTING_CHART_TAB_IFRAME = "reportingChartTabIframe";
	
	/**
	 * Field initializers run before the constructor body, so the frame already exists when it is
	 * set as the widget.
	 */
	private Frame iFrame = createIframe();

	private final ReportingChart reportingChart;

	private NavigationTabInfo toolbar;
	   
	/**
	 * @param reportingChart
	 */
	public ReportingChartTab(final ReportingChart reportingChart)
	{
		this.reportingChart = reportingChart;
		
		setWidget(iFrame);
		
		// Runs before any subclass constructor body, so subclass fields such as the record id are
		// still unset when the request is sent.
		retrieveUrlFromServerAsync(subSessionName);
	}
	
	private static Frame createIframe() 
	{
		final Frame frame = new Frame();
		frame.getElement().setAttribute("name", REPORTING_CHART_TAB_IFRAME + (tabIdSeq++));
		frame.setSize("100%", "100%");
		frame.getElement().getStyle().setBorderWidth(0, Style.Unit.PX);
		return frame;
	}
	
	public void initToolbar() {
		
		// Built once per tab and reused on later selections.
		if (toolbar == null) {
			toolbar = ReportingChartToolbar.newInstance(this);
		}
		
	}

	@Override
	public void showNavigationIcons() 
	{
		super.showNavigationIcons();
		
		// Only the selected tab replaces the navigation tabs with its own toolbar.
		if (isTabSelected()) {
			
			initToolbar();
		
			getNavigation().clearAndAddNavigationTab(toolbar);
			
			this.toolbar.getInstance().repaint();
			
		}
	}

	@Override
	public CubeTabInfo getTabInfo() 
	{
		// The tab id is ReportingTab followed by the chart id, e.g. chart id 7 gives
		// ReportingTab7.
		return CubeTabInfo.create(
			reportingChart.getLabel(),
			691,
			"ReportingTab" + reportingChart.getChartId(),
			null,
			reportingChart.getIconId());
	}
	
	/**
	 * Creates a reporting tab, adds it to the workspace and selects it.<br>
	 * 
	 * @param reportingChart
	 * @param context 
	 */
	public static void create(final ReportingChart reportingChart, final DashboardTabContext context)
	{
		// The please-wait indicator stays up while the tab is built, added and selected.
		MainEntryPoint.showPleaseWait(0);
		
		final ReportingChartTab reportingTab = createTab(reportingChart, context);
		
    	final TabWidget widget = new TabWidget(
    			reportingChart.getLabel(), reportingTab, true, 691, null);
    	
    	MainEntryPoint.get().getTabbedWorkSpace().add(reportingTab, widget);
    	MainEntryPoint.get().getTabbedWorkSpace().selectTab(reportingTab);
    	MainEntryPoint.hidePleaseWait();
	}
	
	private static ReportingChartTab createTab(final ReportingChart reportingChart, 
			final DashboardTabContext context) {
		
		final ReportingChartTab reportingTab;
		// A folder context must be a RecordDashboardTabContext, or the cast below throws
		// ClassCastException; its record id lets the subclass fetch custom UI values for that
		// record.
		if(context.getObjectContext() == ObjectContext.FOLDER) {
			
			final String recordId = ((RecordDashboardTabContext)context).getRecordComponent().getInformationObjectId();
			reportingTab = new ReportingChartTabInRecord(reportingChart, recordId);
			
		} else {
			reportingTab = new ReportingChartTab(reportingChart);
		}
		
		return reportingTab;
	}
	
	
	private void retrieveUrlFromServerAsync(final String sessionName) {
		DashboardService.Instance.getInstance()
				.getReportingChart(sessionName, reportingChart.getChartId(), 
						CallbackFactory.instance().create(this::onChartUpdated, false, this));
	}
	
	/**
	 * Handler passed to the service call, so every refresh ends here again and reloads the iframe.
	 */
	protected void onChartUpdated(final com.sytavia.cube.client.dashboard.chart.ReportingChart reportingChart) {
		
		DashboardUtil.setIFrameSrc(iFrame,	buildReportingQueryUrl(reportingChart));
		
	}
	
	
	private String buildReportingQueryUrl(final com.sytavia.cube.client.dashboard.chart.ReportingChart chart) {
		
		final Map<String, String> queryStringMap = getViewParameters();
		
		return chart.getUrl() + UrlParamsUtil.format(queryStringMap, false);
		
	}
	
	protected Map<String, String> getViewParameters() {
		// Copies the parsed chart parameters into a new map so the entries put below leave the
		// parsed result untouched; each fixed entry replaces a chart parameter of the same name,
		// so exportMode is always download.
		final Map<String, String> queryStringMap = new HashMap<String, String>(
				UrlParamsUtil.parse(reportingChart.getUrlParameters()));
		
		queryStringMap.put("exportMode", "download");
		queryStringMap.put("linkMode", "webcubeMessage");
		queryStringMap.put("clientTimeZoneOffsetMinutes", 
				Integer.toString(UrlParamsUtil.getClientTimeZoneOffsetMinutes()));
		queryStringMap.put("client", "webCubeTab");
		queryStringMap.put("locale", DashboardUtil.getWebcubeBCP47LanguageTag());
		
		return queryStringMap;
	}
	
	
	/**
	 * Called by the toolbar's refresh element; fetching again rebuilds the parameters, including
	 * the current time zone offset.
	 */
	public void onButtonRefresh() {
		retrieveUrlFromServerAsync(subSessionName);
	}
	
	
}
