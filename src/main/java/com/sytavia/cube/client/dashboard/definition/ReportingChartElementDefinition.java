/*
 * Element definition for REPORTING_QUERY elements that stores the chart and query ids, URL
 * parameters, an optional custom UI value and a flag for using descriptor values in the object
 * context. The copy constructor and copy duplicate all five fields on top of the ElementDefinition
 * state, and equals and hashCode cover the same five fields plus the superclass result. The
 * preferred size follows from the URL parameters: a table is assumed unless they contain
 * showTable=false, and a table gets the larger size.
 */
package com.sytavia.cube.client.dashboard.definition;

import com.sytavia.cube.client.ui.dashboard.element.ElementType;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Objects;

/**
 * Represents the {@link ElementDefinition} for the {@link com.sytavia.cube.client.ui.dashboard.element.ReportingChartElementPresenter}.
 * <p>
 */
public class ReportingChartElementDefinition extends ElementDefinition implements IsCubeSerializable {

    private static final long serialVersionUID = -6425809975240495703L;

    /**
     * The id of the chart to render.
     */
    private String chartId;

    /**
     * The id of the query linked to the chart.
     */
    private String queryId;

    /**
     * The URL parameters used to create diagram charts.
     */
    private String urlParameters;

    /**
     * A custom UI value for the element to be presented as string.
     */
    private String customUiValue;

    /**
     * A flag indicating if descriptor values should be used for the object context.
     */
    private boolean useDescriptorValuesInObjectContext = true;

    public ReportingChartElementDefinition() {
    }

    /**
     * Creates a deep copy of the {@code ReportingChartElement}.
     *
     * @param oldElement the {@code ReportingChartElement} to be copied.
     */
    public ReportingChartElementDefinition(ReportingChartElementDefinition oldElement) {
        // Strings are immutable and the flag is a primitive, so copying these values leaves the
        // new definition independent of the old one for these fields.
        super(oldElement);
        this.chartId = oldElement.chartId;
        this.queryId = oldElement.queryId;
        this.urlParameters = oldElement.urlParameters;
        this.customUiValue = oldElement.customUiValue;
        this.useDescriptorValuesInObjectContext = oldElement.useDescriptorValuesInObjectContext;
    }

    @Override
    public ReportingChartElementDefinition copy() {
        return new ReportingChartElementDefinition(this);
    }

    @Override
    public ElementType getType() {
        return ElementType.REPORTING_QUERY;
    }

    @Override
    public ElementSizeEm getPreferredSize() {
        // Example: null or "a=1" for urlParameters gives 40 by 30, while "a=1&showTable=false"
        // gives 30 by 25.
        return hasTable() ? new ElementSizeEm(40, 30) : new ElementSizeEm(30, 25);
    }

    private boolean hasTable() {
        // A null value counts as having a table; otherwise the text is searched as a plain
        // substring, so only the exact spelling showTable=false turns the table off.
        return this.urlParameters == null || !this.urlParameters.contains("showTable=false");
    }

    public String getChartId() {
        return chartId;
    }

    public void setChartId(String chartId) {
        this.chartId = chartId;
    }

    public void setQueryId(String queryId) {
        this.queryId = queryId;
    }

    public String getQueryId() {
        return queryId;
    }

    public String getUrlParameters() {
        return urlParameters;
    }

    public void setUrlParameters(String urlParameters) {
        this.urlParameters = urlParameters;
    }

    public String getCustomUiValue() {
        return customUiValue;
    }

    public void setCustomUiValue(String customUiValue) {
        this.customUiValue = customUiValue;
    }

    public boolean hasCustomUiValue() {
        // Whitespace-only values count as absent: "  " trims to length 0 and gives false, while "
        // x " gives true.
        return customUiValue != null && customUiValue.trim().length() > 0;
    }

    public boolean isUseDescriptorValuesInObjectContext() {
        return useDescriptorValuesInObjectContext;
    }

    public void setUseDescriptorValuesInObjectContext(boolean useDescriptorValuesInObjectContext) {
        this.useDescriptorValuesInObjectContext = useDescriptorValuesInObjectContext;
    }

    @Override
    public int hashCode() {
        // Uses the superclass hash plus every field that equals compares, so equal definitions
        // always hash alike.
        return Objects.hash(super.hashCode(), chartId, queryId, urlParameters,
                customUiValue, useDescriptorValuesInObjectContext);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // ReportingChartElementDefinition.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ReportingChartElementDefinition that = (ReportingChartElementDefinition) o;
        // The boolean flag is compared with == and the four strings null-safely, so two null chart
        // ids are treated as equal.
        return useDescriptorValuesInObjectContext == that.useDescriptorValuesInObjectContext
                && Objects.equals(chartId, that.chartId) && Objects.equals(queryId, that.queryId)
                && Objects.equals(urlParameters, that.urlParameters)
                && Objects.equals(customUiValue, that.customUiValue);
    }
}
