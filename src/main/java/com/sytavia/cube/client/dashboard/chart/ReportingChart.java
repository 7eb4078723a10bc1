/*
 * Wraps a ReportingChartDigest together with a URL and forwards id, title, type and custom UI
 * lookups to that digest. Equality and hashing depend on the digest alone, so two charts with the
 * same digest but different URLs are equal.
 */
package com.sytavia.cube.client.dashboard.chart;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Objects;

/**
 * a specific instance of a chart definition or report that is tied to a
 * specific data collection
 */
public class ReportingChart implements IsCubeSerializable {

    private static final long serialVersionUID = 1L;

    private ReportingChartDigest reportingChartDigest;

    private String url;

    public ReportingChart() {}

    public ReportingChart(ReportingChartDigest reportingChartDigest, String url) {
        this.reportingChartDigest = reportingChartDigest;
        this.url = url;
    }

    /**
     * This and the other delegating getters need a non-null digest; on a default-constructed
     * instance they throw NullPointerException.
     */
    public String getId() {
        return reportingChartDigest.getId();
    }

    public String getTitle() {
        return reportingChartDigest.getTitle();
    }

    public ReportingChartType getType() {
        return reportingChartDigest.getType();
    }

    public String getUrl() {
        return url;
    }

    public String getCustomUi() {
        return reportingChartDigest.getCustomUi();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ReportingChart that = (ReportingChart) o;
        return reportingChartDigest.equals(that.reportingChartDigest);
    }

    @Override
    public int hashCode() {
        return Objects.hash(reportingChartDigest);
    }

}
