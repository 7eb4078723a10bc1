/*
 * Wizard screen that shows the reporting page's custom UI form in design mode and records the
 * value the user enters there. It is active only when a report is selected and ReportSettings
 * reports a custom UI. The page URL is the chart URL plus the element's URL parameters, overridden
 * by fixed design-mode parameters, plus the current customUiValue. The page reports back through
 * functions placed on window.reporting.com, which call onCustomUiValueChanged or
 * onCustomUiValueInvalid. These update the value and the validity flag and fire a setting change,
 * and the flag decides whether the wizard can finish.
 */
package com.sytavia.cube.client.ui.dashboard.element.reporting;

import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dashboard.chart.ReportingChartDigest;
import com.sytavia.cube.client.dashboard.definition.ReportingChartElementDefinition;
import com.sytavia.cube.client.ui.dashboard.util.UrlParamsUtil;
import com.sytavia.cube.client.ui.dashboard.wizard.SettingScreen;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ReportCustomUi extends AbstractReportSettingScreen {

    public static final String ID = GUIResourceIDHelper.getGUIResourceIDs().DASHBOARD_WIZARDSCREEN_REPORTCUSTOMUI_TAB();
    private static final String TITLE = Intl.getIntl().DASHBOARD_SCREEN_CAPTION_REPORTCUSTOMUI();

    /**
     * Holds the value exactly as the page delivered it; buildScreenUrl decodes it only for
     * logging.
     */
    protected String customUiValue;
    /**
     * Starts true and turns false only when the page reports an invalid value; a new value,
     * applySettings or a reset sets it back to true.
     */
    private boolean customUiValueValid = true;
    protected String urlParameters;
    protected String chartId;
    
    ReportCustomUi() {
        super(TITLE, ID);
    }
    
    @Override
    protected void onChartSelectionChanged(ReportingChartDigest selectedChart) {
        if (!Objects.equals(this.chartId, selectedChart.getId())) {
            this.chartId = selectedChart.getId();
            reset();
        }
    }
    
    private void reset() {
        resetCustomUiValue();
        urlParameters = null;
    }

    private void resetCustomUiValue() {
        customUiValueValid = true;
        customUiValue = null;
    }

    @Override
    public void applySettings(ReportingChartElementDefinition reportingChartDef) {
        urlParameters = reportingChartDef.getUrlParameters();
        customUiValue = reportingChartDef.getCustomUiValue();
        customUiValueValid = true;
        chartId = reportingChartDef.getChartId();
    }  

    @Override
    protected String buildScreenUrl(String reportingChartUrl) {
        Map<String, String> urlParams = UrlParamsUtil.parse(urlParameters);
        
        // first set the mandatory parameters for the Custom UI 
        urlParams.putAll(getMandatoryDesignModeParams());

        // and then add the value after that, so that it is still possible to override the values
        String currentCustomUiValue = getCurrentCustomUiValue();
        DashboardUtil.log("buildScreenUrl currentCustomUiValue (decoded): '" + DashboardUtil.decodeQueryStringNullSafe(currentCustomUiValue) + "'");
        if (currentCustomUiValue != null && currentCustomUiValue.trim().length() > 0) {
            urlParams.put(VIEW_PARAMETER_CUSTOM_UI_VALUE, currentCustomUiValue);
        }
        
        return reportingChartUrl + UrlParamsUtil.format(urlParams, false);
    }

    /**
     * Overridable hook that supplies the value placed in the URL; here it is the stored field.
     */
    protected String getCurrentCustomUiValue() {
        return customUiValue;
    }

    /**
     * Builds a new map on each call; the locale tag comes from DashboardUtil.
     */
    private Map<String, String> getMandatoryDesignModeParams() {
        Map<String, String> mandatoryParameters = new HashMap<>();
        mandatoryParameters.put(VIEW_PARAMETER_DASHBOARD, Boolean.TRUE.toString());
        mandatoryParameters.put(VIEW_PARAMETER_SHOW_CUSTOM_UI, Boolean.TRUE.toString());
        mandatoryParameters.put(VIEW_PARAMETER_SHOW_CUSTOM_UI_ON_START, Boolean.TRUE.toString());
        mandatoryParameters.put(VIEW_PARAMETER_SUBMIT_SEARCH, "onValueChange");
        mandatoryParameters.put(VIEW_PARAMETER_SHOW_TABLE, Boolean.FALSE.toString());
        mandatoryParameters.put(VIEW_PARAMETER_SHOW_CHART, Boolean.FALSE.toString());
        mandatoryParameters.put(VIEW_PARAMETER_SHOW_PAGE_HEADER, Boolean.FALSE.toString());
        mandatoryParameters.put(VIEW_PARAMETER_MENU_LOCATION, "pageHeader");
        mandatoryParameters.put(VIEW_PARAMETER_SHOW_CUSTOM_UI_HEADER, Boolean.FALSE.toString());
        mandatoryParameters.put(VIEW_PARAMETER_LOCALE, DashboardUtil.getWebcubeBCP47LanguageTag());
        return mandatoryParameters;
    }

    @Override
    public boolean isFinishPossible() {
        return customUiValueValid;
    }

    @Override
    public boolean isActive(Map<String, SettingScreen<?, ?>> predecessors) {
        ReportSelection reportSelection = (ReportSelection) predecessors.get(ReportSelection.ID);
        ReportSettings reportSettings = (ReportSettings) predecessors.get(ReportSettings.ID);
        return reportSelection != null && reportSelection.isItemSelected()
                    && reportSettings != null && reportSettings.hasCustomUi();
    }

    @Override
    public void fillSettings(ReportingChartElementDefinition reportingChartDef) {
        reportingChartDef.setCustomUiValue(customUiValue);
    }

    /**
     * Called by the page through the registered onCustomUiValueInvalid function; the change event
     * lets the wizard check isFinishPossible again.
     */
    protected void onCustomUiValueInvalid() {
        customUiValueValid = false;
        fireSettingChangeEvent();
    }

    /**
     * Called by the page through onCustomUiValueChanged with the new value, which also clears an
     * earlier invalid state.
     */
    protected void onCustomUiValueChanged(String currentValue) {
        customUiValue = currentValue;
        customUiValueValid = true;
        fireSettingChangeEvent();
    }

    /** JSNI method - keep name and package in sync with ReportSettings */
    @Override
    protected native void registerReportingComFunction() /*-{
        var self = this;
        $wnd.reporting = $wnd.reporting || {};
        $wnd.reporting.com = $wnd.reporting.com || {};
        $wnd.reporting.com.onCustomUiValueChanged = $entry(function(currentValue) { self.@com.sytavia.cube.client.ui.dashboard.element.reporting.ReportCustomUi::onCustomUiValueChanged(Ljava/lang/String;)(currentValue); });
        $wnd.reporting.com.onCustomUiValueInvalid = $entry(function() { self.@com.sytavia.cube.client.ui.dashboard.element.reporting.ReportCustomUi::onCustomUiValueInvalid()(); });
    }-*/;

    /** JSNI method - keep name and package in sync with ReportSettings */
    @Override
    protected native void unregisterReportingComFunction() /*-{
        if (!$wnd.reporting) {
            return; // never registered: the screen was not shown
        }
        $wnd.reporting.com.onCustomUiValueChanged = undefined;
        $wnd.reporting.com.onCustomUiValueInvalid = undefined;
    }-*/;

    /**
     * Replaces the base parameters for the next URL. Unless keepCustomUiValue is true, the entered
     * value is dropped and marked valid again.
     */
    public void onUrlParametersChanged(String updateUrlParameters, boolean keepCustomUiValue) {
        urlParameters = updateUrlParameters;
        if (!keepCustomUiValue) {
            resetCustomUiValue();
        }
    }
    
}
