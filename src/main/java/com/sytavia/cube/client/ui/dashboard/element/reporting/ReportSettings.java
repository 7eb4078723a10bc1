/*
 * Settings screen that holds the URL parameter string of the chosen reporting chart and whether
 * that chart shows a custom UI. A change of selected chart resets the parameters to defaults, and
 * buildScreenUrl turns them plus mandatory parameters into the design-mode URL. Updates come back
 * through functions registered on the browser window under reporting.com, which call
 * setHasCustomUi, onUrlParametersChanged and onTableHeaderVisibilityChanged; each of these fires a
 * setting change event. The screen is active only for a chart whose query has instance rights and
 * update permission, and getViewParameters separately derives the parameters used to display a
 * saved element.
 */
package com.sytavia.cube.client.ui.dashboard.element.reporting;

import com.google.gwt.http.client.URL;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dashboard.Dimensions;
import com.sytavia.cube.client.dashboard.chart.ReportingChartDigest;
import com.sytavia.cube.client.dashboard.definition.ElementDefinition;
import com.sytavia.cube.client.dashboard.definition.ReportingChartElementDefinition;
import com.sytavia.cube.client.ui.dashboard.DashboardTabContext;
import com.sytavia.cube.client.ui.dashboard.util.UrlParamsUtil;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Element detail screen with URL parameters.
 */
public class ReportSettings extends AbstractReportSettingScreen {

  public static final String ID =  GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_WIZARDSCREEN_REPORTSETTINGS_TAB();
  private static final String TITLE = Intl.getIntl().DASHBOARD_SCREEN_CAPTION_REPORTSETTINGS();

  public static final String PROP_UI_ELEMENTS = "uiElements";

  /**
   * Query-string form read and written through UrlParamsUtil; protected so that ReportSettings34
   * can read it.
   */
  protected String urlParameters;
  /**
   * Cleared only by onUrlParametersInvalid and set back to true by every reset, apply or change.
   */
  private boolean urlParametersValid = true;
  private boolean hasCustomUi = false;
  private String chartId;
  private ReportCustomUi reportCustomUi;

  ReportSettings() {
    super(TITLE, ID);
  }

  @Override
  protected void onChartSelectionChanged(ReportingChartDigest reportingChart) {
    // Acts only when the chart id differs, so selecting the same chart again keeps parameters the
    // user already edited.
    if (!Objects.equals(chartId, reportingChart.getId())) {
      this.chartId = reportingChart.getId();
      this.hasCustomUi = CustomUiParser.isCustomUiConfigured(reportingChart.getCustomUi());
      resetUrlParameters();
    }
  }

  private void resetUrlParameters() {
    urlParameters = createDefaultUrlParameters();
    urlParametersValid = true;
  }

  @Override
  public final void applySettings(ReportingChartElementDefinition settings) {
    // Loads saved values but leaves hasCustomUi alone; initHasCustomUi works it out when the
    // screen is shown.
    chartId = settings.getChartId();
    urlParameters = settings.getUrlParameters();
    urlParametersValid = true;
  }

  /**
   * Decision order: a customUi parameter with an empty value turns the custom UI off, a parameter
   * with a value decides directly, and anything else asks the server for the chart's own setting.
   */
  void initHasCustomUi(DashboardTabContext context) {
    Map<String, String> params = UrlParamsUtil.parse(urlParameters);
    if (isCustomUiTurnedOff(params)) {
      setHasCustomUi(false);
    } else {
      initHasCustomUi(params.get("customUi"), context);
    }
  }

  private void initHasCustomUi(String customUi, DashboardTabContext context) {
    if (CustomUiParser.hasCustomUiValue(customUi)) {
      setHasCustomUi(CustomUiParser.isCustomUiConfigured(customUi));
    } else {
      initHasCustomUiAsync(context);
    }
  }

  private boolean isCustomUiTurnedOff(Map<String, String> params) {
    // Uses "".equals so that a missing key, which gives null, does not count as turned off.
    return "".equals(params.get("customUi"));
  }

  private void initHasCustomUiAsync(DashboardTabContext context) {
    // Until this callback runs, hasCustomUi keeps its previous value; chartId comes from
    // applySettings or from the last chart selection.
    context.getDashboardService().getReportingChart(context.getSubSessionName(), chartId,
        CallbackFactory.instance().create(chart -> setHasCustomUi(CustomUiParser.isCustomUiConfigured(chart.getCustomUi())), false));
  }

  /**
   * Called from the browser window through reporting.com.showConfig as well as from Java, and it
   * always fires a setting change.
   */
  public void setHasCustomUi(boolean hasCustomUi) {
    this.hasCustomUi = hasCustomUi;
    fireSettingChangeEvent();
  }

  @Override
  protected String buildScreenUrl(String urlBase) {
    Map<String, String> urlParams = UrlParamsUtil.parse(this.urlParameters);
    // The mandatory parameters are added last, so they replace saved values that have the same
    // keys.
    urlParams.putAll(getMandatoryDesignModeParams());
    // Every "/report?" in the base URL is replaced by "/design-mode?" before the formatted
    // parameters are appended.
    return urlBase.replace("/report?", "/design-mode?") + UrlParamsUtil.format(urlParams, false);
  }

  protected Map<String, String> getMandatoryDesignModeParams() {
    Map<String, String> mandatoryParams = new HashMap<>();

    mandatoryParams.put("dashboard", true + "");
    mandatoryParams.put("locale", DashboardUtil.getWebcubeBCP47LanguageTag());

    return mandatoryParams;
  }

  @Override
  public final boolean isFinishPossible() {
    return urlParametersValid;
  }

  @Override
  public final boolean isActive(Map<String, SettingScreen<?, ?>> definedSettingScreens) {
    ReportSelection querySelection = (ReportSelection) definedSettingScreens.get(ReportSelection.ID);
    // Expects the ReportSelection screen to be registered under its ID; without it the screen
    // stays inactive.
    return querySelection != null && canUpdateChartConfiguration(querySelection.getSelectedChart());
  }

  private boolean canUpdateChartConfiguration(ReportingChartDigest selectedChart) {
    return selectedChart != null && selectedChart.getReportingQuery().hasInstanceRights() &&
        selectedChart.getReportingQuery().hasUpdatePermission();
  }

  @Override
  public final void fillSettings(ReportingChartElementDefinition settings) {
    settings.setUrlParameters(urlParameters);
  }

  protected final void onUrlParametersInvalid() {
    // Also clears hasCustomUi, so invalid parameters never leave a custom UI flagged.
    urlParametersValid = false;
    hasCustomUi = false;
    fireSettingChangeEvent();
  }

  boolean hasCustomUi() {
    return hasCustomUi;
  }

  private String createDefaultUrlParameters() {
    Map<String, String> params = new HashMap<>();
    // Defaults used after each chart change: all headers hidden, a floating menu and tables with
    // ten rows per page.
    params.put("showPageHeader", false + "");
    params.put("showChartHeader", false + "");
    params.put("showTableHeader", false + "");
    params.put("menuLocation", "floating");
    params.put("tablePageLength", 10 + "");
    return UrlParamsUtil.format(params);
  }

  /** JSNI method - keep name and package in sync with ReportCustomUi */
  @Override
  protected native void registerReportingComFunction() /*-{
      $wnd.reporting = $wnd.reporting || {};
      $wnd.reporting.com = $wnd.reporting.com || {};
      var self = this;
      $wnd.reporting.com.showConfig = $entry(function(show) { self.@com.sytavia.cube.client.ui.dashboard.element.reporting.ReportSettings::setHasCustomUi(Z)(!!show); });
      $wnd.reporting.com.onUrlParametersChanged = $entry(function(urlParameters, hasCustomUi) { self.@com.sytavia.cube.client.ui.dashboard.element.reporting.ReportSettings::onUrlParametersChanged(Ljava/lang/String;Z)(urlParameters, !!hasCustomUi); });
      $wnd.reporting.com.onTableHeaderVisibilityChanged = $entry(function(visible) { self.@com.sytavia.cube.client.ui.dashboard.element.reporting.ReportSettings::onTableHeaderVisibilityChanged(Z)(!!visible); });
      $wnd.reporting.com.getDateInputSupportConfiguration = $entry(@com.sytavia.cube.client.dashboard.chart.model.AdvisorHelper::getDateInputSupportConfiguration());
  }-*/;

  /** JSNI method - keep name and package in sync with ReportCustomUi */
  @Override
  protected native void unregisterReportingComFunction() /*-{
      if (!$wnd.reporting) {
          return; // never registered: the screen was not shown
      }
      $wnd.reporting.com.showConfig = undefined;
      $wnd.reporting.com.onUrlParametersChanged = undefined;
      $wnd.reporting.com.onTableHeaderVisibilityChanged = undefined;
      $wnd.reporting.com.getDateInputSupportConfiguration = undefined;
  }-*/;

  static Map<String, String> getViewParameters(ReportingChartElementDefinition settings,
      Dimensions elementDimensions) {
    // The saved parameters are copied into a new map, and the fixed keys below then replace any
    // saved values with the same names.
    Map<String, String> viewParams = new HashMap<>(UrlParamsUtil.parse(settings.getUrlParameters()));
    if (settings.hasCustomUiValue()) {
      viewParams.put("customUiValue", settings.getCustomUiValue());
    }
    viewParams.put("dashboard", String.valueOf(true));
    viewParams.put("linkMode", "webcubeMessage");
    viewParams.put("exportMode", "download");
    viewParams.put("showCustomUi", String.valueOf(false));
    viewParams.put("showCustomUiOnStart", String.valueOf(false));
    // Lower-casing with Locale.ROOT keeps the enum name independent of the browser's default
    // locale.
    viewParams.put("smallViewPolicy", settings.getElementSettings().getSmallViewPolicy().name().toLowerCase(Locale.ROOT));
    viewParams.put("smallViewDimensions", createSmallViewDimensionsParameterValue(settings, elementDimensions));
    viewParams.put("clientTimeZoneOffsetMinutes", UrlParamsUtil.getClientTimeZoneOffsetMinutes()+"");
    viewParams.put("locale", DashboardUtil.getWebcubeBCP47LanguageTag());
    return viewParams;
  }

  @Override
  protected void onShow(Map<String, SettingScreen<?, ?>> definedSettingScreens) {
    super.onShow(definedSettingScreens);
    // ReportCustomUi may be missing from the map, which leaves the field null so that
    // onUrlParametersChanged skips forwarding.
    reportCustomUi = (ReportCustomUi) definedSettingScreens.get(ReportCustomUi.ID);
    // Recomputes the custom UI flag from the current parameters each time the screen is shown.
    initHasCustomUi(getContext());
  }

  private static String createSmallViewDimensionsParameterValue(ElementDefinition settings,
                                                                Dimensions elementDimensions) {
    // The small view size is derived from the element size and the factory's small grid bounds,
    // and the resulting JSON message is path-segment encoded.
    Dimensions smallViewDimensions = ReportElementPresenter.computeSmallViewDimensions(
        elementDimensions,
        settings.getType().getElementFactory().getSmallGridbounds());

    return URL.encodePathSegment(ReportElement.createSmallViewDimensionsJsonMessage(smallViewDimensions.getWidth(), smallViewDimensions.getHeight()));
  }

  /**
   * Stores the table header visibility the design mode reports as the showTableHeader parameter.
   */
  protected void onTableHeaderVisibilityChanged(boolean visible) {
    // Sent through onUrlParametersChanged with the current hasCustomUi, so only the
    // showTableHeader value changes.
    Map<String, String> params = UrlParamsUtil.parse(urlParameters);
    params.put(VIEW_PARAMETER_SHOW_TABLE_HEADER, String.valueOf(visible));
    onUrlParametersChanged(UrlParamsUtil.format(params), hasCustomUi);
  }

  protected void onUrlParametersChanged(String urlParameters, boolean hasCustomUi) {
    // Fields are updated before the event fires, so listeners read the new state; ReportCustomUi
    // is told afterwards.
    this.urlParameters = urlParameters;
    urlParametersValid = true;
    this.hasCustomUi = hasCustomUi;
    fireSettingChangeEvent();
    if (reportCustomUi != null) {
      reportCustomUi.onUrlParametersChanged(urlParameters, hasCustomUi);
    }
  }
}
