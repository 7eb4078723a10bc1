/*
 * Builds the instance rights for one reporting query from a single security-service permission
 * check. The boolean result is stored under the UPDATE key.
 */
package com.sytavia.cube.server.dashboard.command;

import com.sytavia.cube.client.dashboard.chart.ReportingQueryInstanceRights;
import com.sytavia.cube.server.session.objects.WebSession;

import java.util.EnumMap;
import java.util.Map;

public class GetReportingQueryInstanceRights extends DashboardServiceCommand<ReportingQueryInstanceRights> {

	private String reportingQueryId;

	public GetReportingQueryInstanceRights(WebSession webSession, String reportingQueryId) {
		super(webSession);
		this.reportingQueryId = reportingQueryId;
	}

	@Override
	public ReportingQueryInstanceRights executeImpl() throws Exception {
		// The reporting query id is the object checked, the fixed permission id is passed as is,
		// and the third argument is null.
		final boolean hasUpdatePermission = webSession.getDMSSession().getSednaSession().getSecurityService().hasPermission(
				reportingQueryId,
				"00000003-0008-9000-0000-000000000004",
				null
		);
		// Only UPDATE is put into the map, so every other PermissionId key stays absent.
		final Map<ReportingQueryInstanceRights.PermissionId, Boolean> permissions = new EnumMap<>(ReportingQueryInstanceRights.PermissionId.class);
		permissions.put(ReportingQueryInstanceRights.PermissionId.UPDATE, hasUpdatePermission);
		return new ReportingQueryInstanceRights(permissions);

	}
}
