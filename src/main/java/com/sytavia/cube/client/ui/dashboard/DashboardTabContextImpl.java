/*
 * Captures a dashboard tab's context once: the constructor reads the dashboard type, rights,
 * session names, tab id and object context from the given DashboardTab, and the getters hand back
 * those captured values. The async dashboard service comes from DashboardService.Instance rather
 * than from the tab.
 */
package com.sytavia.cube.client.ui.dashboard;

import com.sytavia.cube.client.dashboard.DashboardService;
import com.sytavia.cube.client.dashboard.DashboardServiceAsync;
import com.sytavia.cube.client.dashboard.definition.DashboardType;
import com.sytavia.cube.client.ui.dashboard.security.DashboardInstanceRight;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;

import java.util.Set;

public class DashboardTabContextImpl implements DashboardTabContext {

	private final DashboardType dashboardType;
	private final Set<DashboardInstanceRight> rights;
	private final String subSessionName;
	private final String tabSessionName;
	private final DashboardServiceAsync dashboardService;
	private final String dashboardTabId;
	private final ObjectContext objectContext;

	/**
	 * The tab's definition and DTO must already be set, because both are dereferenced here. Later
	 * changes to the tab's session names or id are not seen by this object.
	 */
	public DashboardTabContextImpl(final DashboardTab dashboardTab) {
		this.dashboardType = dashboardTab.getDashboardDefinition().getDashboardType();
		this.rights = dashboardTab.getDTO().getRights();
		this.subSessionName = dashboardTab.getSubSession();
		this.tabSessionName = dashboardTab.getTabSessionName();
		this.dashboardService = DashboardService.Instance.getInstance();
		this.dashboardTabId = dashboardTab.getDashboardTabId();
		this.objectContext = dashboardTab.getObjectContext();
	}

	@Override
	public ObjectContext getObjectContext() {
		return this.objectContext;
	}

	@Override
	public String getDashboardTabId() {
		return dashboardTabId;
	}

	@Override
	public boolean hasRight(final DashboardInstanceRight right) {
		// Plain set membership, so a right that is absent from the DTO's set yields false.
		return this.rights.contains(right);
	}

	@Override
	public DashboardType getDashboardType() {
		return dashboardType;
	}

	@Override
	public String getSubSessionName() {
		return subSessionName;
	}

	@Override
	public String getTabSessionName() {
		return tabSessionName;
	}

	@Override
	public DashboardServiceAsync getDashboardService() {
		return dashboardService;
	}

	@Override
	public String getContextInformationObjectId() {
		// Always null for a tab context.
		return null;
	}
}
