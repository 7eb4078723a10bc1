/*
 * Describes one chart definition (id, title, type, custom UI) and keeps a back reference to the
 * ReportingQuery that owns it. That query sets the reference when it adopts its charts. Equality
 * and hashing include the query reference as well as the four values.
 */
package com.sytavia.cube.client.dashboard.chart;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.Objects;

/**
 * a simple representation of a chart definition or report that has no relation
 * to a specific data collection
 */
public class ReportingChartDigest implements IsCubeSerializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String title;

    private ReportingChartType type;

    private String customUi;

    // back reference - parent of this object
    private ReportingQuery reportingQuery;

    public ReportingChartDigest() {}

    public ReportingChartDigest(String id, String title, ReportingChartType type, String customUi) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.customUi = customUi;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ReportingChartType getType() {
        return type;
    }

    public ReportingQuery getReportingQuery() {
        return reportingQuery;
    }

    /**
     * ReportingQuery calls this when it is built with a chart list. Setting it changes equals and
     * hashCode, so a digest held in a hashed collection should not be given a new query.
     */
    public void setReportingQuery(ReportingQuery reportingQuery) {
        this.reportingQuery = reportingQuery;
    }

    public String getCustomUi() {
        return customUi;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ReportingChartDigest digest = (ReportingChartDigest) o;
        // ReportingQuery defines no equals, so the query part compares by identity: the same chart
        // values under two different query objects are not equal. The type is an enum, so == is
        // enough for it.
        return Objects.equals(id, digest.id)
                && Objects.equals(title, digest.title)
                && type == digest.type
                && Objects.equals(customUi, digest.customUi)
                && Objects.equals(reportingQuery, digest.reportingQuery);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, type, customUi, reportingQuery);
    }

}
