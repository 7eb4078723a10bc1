/*
 * Groups chart digests under one category with an id, name, description, active flag and optional
 * instance rights. The full constructor links each chart back to this query, so digests reached
 * through getCharts report it as their parent; the no-arg constructor does no linking. Permission
 * checks go through the instance rights, which must be set before they are asked.
 */
package com.sytavia.cube.client.dashboard.chart;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.List;

/**
 * collection of chart definitions/reports inside the same category
 */
public class ReportingQuery implements IsCubeSerializable {

    private static final long serialVersionUID = 3297375783864627478L;

    private List<ReportingChartDigest> charts;

    private String category;

    private String id;

    private String name;

    private String description;

    private boolean active;

    // additional instance rights for the data collection
    private ReportingQueryInstanceRights instanceRights;

    public ReportingQuery() {}

    public ReportingQuery(List<ReportingChartDigest> charts, String category, String id, String name,
                          String description, boolean active) {
        this.charts = charts;
        this.category = category;
        this.id = id;
        this.name = name;
        this.description = description;
        this.active = active;

        // Runs after the charts field is assigned, because it iterates that field.
        adoptCharts();
    }

    public boolean hasUpdatePermission() {
        // Requires instanceRights to have been set through setInstanceRights; call
        // hasInstanceRights first, since on a query without rights this throws
        // NullPointerException.
        return instanceRights.hasUpdatePermission();
    }

    public boolean hasInstanceRights() {
        return instanceRights != null;
    }

    private void adoptCharts() {
        // A null list is skipped and an empty list links nothing. The list is stored as given, so
        // charts added to it later are not linked.
        if (this.charts != null) {
            for (ReportingChartDigest chart : charts) {
                chart.setReportingQuery(this);
            }
        }
    }

    public List<ReportingChartDigest> getCharts() {
        return charts;
    }

    public String getCategory() {
        return category;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setInstanceRights(ReportingQueryInstanceRights instanceRights) {
        this.instanceRights = instanceRights;
    }

    public boolean isActive() {
        return active;
    }
}
