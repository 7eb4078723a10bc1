/*
 * Tab context that hands the base class the dashboard tab and answers the sub-session name, tab
 * session name and context information object id by asking the record component it holds.
 */
package com.sytavia.cube.client.ui.dashboard;

import com.sytavia.cube.client.recordsmanager.RecordComponent;

public class RecordDashboardTabContextImpl extends DashboardTabContextImpl implements RecordDashboardTabContext {

    /**
     * Set once in the constructor; every record-specific getter reads through it.
     */
    private final RecordComponent recordComponent;

    public RecordDashboardTabContextImpl(DashboardTab<?> dashboardTab, RecordComponent recordComponent) {
	super(dashboardTab);
	this.recordComponent = recordComponent;
    }

    @Override
    public RecordComponent getRecordComponent() {
	return recordComponent;
    }

    @Override
    public String getSubSessionName() {
	return recordComponent.getSubSessionName();
    }

    @Override
    public String getTabSessionName() {
	return recordComponent.getTabSessionName();
    }

    @Override
    public String getContextInformationObjectId() {
	return recordComponent.getInformationObjectId();
    }

}
