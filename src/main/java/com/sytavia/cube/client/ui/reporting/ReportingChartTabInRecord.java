/*
 * Extends the reporting tab for charts opened from a record. When the fetched chart declares
 * custom UI elements, it first asks the record actions service for their value for this record and
 * stores it. Only then does it load the iframe, with that value added as the customUiValue
 * parameter; charts without custom UI elements load as in the base tab.
 */
package com.sytavia.cube.client.ui.reporting;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.common.CallbackFactory;
import com.sytavia.cube.client.dashboard.DashboardUtil;
import com.sytavia.cube.client.dashboard.definition.navigation.ReportingChart;
import com.sytavia.cube.client.recordsmanager.RecordActionsHelper;
import com.sytavia.cube.client.ui.dashboard.element.reporting.CustomUiParser;

import java.util.Collection;
import java.util.Map;

public class ReportingChartTabInRecord extends ReportingChartTab {

    private final String recordId;
    private String customUiValue;

    public ReportingChartTabInRecord(final ReportingChart reportingChart, final String recordId) {
        super(reportingChart);
        this.recordId = recordId;
    }

    @Override
    protected void onChartUpdated(final com.sytavia.cube.client.dashboard.chart.ReportingChart reportingChart) {

        // An empty collection means the chart declares no custom UI, so the iframe loads at once.
        final Collection customUiElements =
                CustomUiParser.getCustomUiElementsWithDescriptorFromParameterValue(reportingChart.getCustomUi());

        if(customUiElements.isEmpty()) {
            super.onChartUpdated(reportingChart);
        } else {
            final AsyncCallback<String> c = CallbackFactory.instance().create((String value) ->
            {
                DashboardUtil.log("getCustomUiValue (decoded) : " + DashboardUtil.decodeQueryStringNullSafe(value));
                // Stored before the base call, because the base call builds the URL through
                // getViewParameters, which reads this field.
                ReportingChartTabInRecord.this.customUiValue = value;
                super.onChartUpdated(reportingChart);
            }, true, this);

            RecordActionsHelper.getService().getCustomUiValue(customUiElements, subSessionName, tabSessionName,
                    recordId, c);
        }

    }

    @Override
    protected Map<String, String> getViewParameters() {
        final Map<String, String> queryStringMap = super.getViewParameters();
        // Left out while no value has been fetched, e.g. for a chart whose custom UI yields no
        // elements.
        if(customUiValue != null) {
            queryStringMap.put("customUiValue", customUiValue);
        }
        return queryStringMap;
    }


}
