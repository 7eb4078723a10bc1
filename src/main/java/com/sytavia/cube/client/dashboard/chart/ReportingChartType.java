/*
 * Lists the chart kinds a report can use and maps each one to a localized label through Intl.
 * getDisplayString reads Intl.getIntl() on every call, so the label follows whatever localization
 * that call returns at the time.
 */
package com.sytavia.cube.client.dashboard.chart;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

public enum ReportingChartType implements IsCubeSerializable {

    BAR_CHART,
    BAR_HIERARCHICAL,
    BAR_STACKED,
    BAR_STACKED_HIERARCHICAL,
    BUBBLE_CHART,
    NO_CHART,
    PIE_CHART,
    SCATTER_CHART,
    LINE_CHART;

    public String getDisplayString() {
        // Each of the nine constants has its own case returning the matching Intl message; the
        // cases are in a different order from the declarations, which has no effect.
        switch (this) {
            case NO_CHART: {
                return Intl.getIntl().REPORT_CHART_TYPE_NO_CHART();
            }
            case BAR_CHART: {
                return Intl.getIntl().REPORT_CHART_TYPE_BAR();
            }
            case BAR_STACKED: {
                return Intl.getIntl().REPORT_CHART_TYPE_BAR_STACKED();
            }
            case BAR_STACKED_HIERARCHICAL: {
                return Intl.getIntl().REPORT_CHART_TYPE_BAR_STACKED_HIERARCHICAL();
            }
            case LINE_CHART: {
                return Intl.getIntl().REPORT_CHART_TYPE_LINE_CHART();
            }
            case PIE_CHART: {
                return Intl.getIntl().REPORT_CHART_TYPE_PIE_CHART();
            }
            case BAR_HIERARCHICAL: {
                return Intl.getIntl().REPORT_CHART_TYPE_BAR_HIERARCHICAL();
            }
            case BUBBLE_CHART: {
                return Intl.getIntl().REPORT_CHART_TYPE_BUBBLE_CHART();
            }
            case SCATTER_CHART: {
                return Intl.getIntl().REPORT_CHART_TYPE_SCATTER_CHART();
            }
        }
        // Java requires a return after a switch on an enum; for the present constants this line is
        // not reached.
        return "TODO: " + toString();
    }

}
