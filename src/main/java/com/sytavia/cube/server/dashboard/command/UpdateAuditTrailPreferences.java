package com.sytavia.cube.server.dashboard.command;

import com.sytavia.cube.client.audittrail.AuditTrailPreferences;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.components.audittrail.AuditTrailSearchHelper;

/**
 * Command that keeps the audit trail preferences (e.g. grid state) of an audit trail element of a
 * dashboard in the session, under the id of the dashboard instance.
 */
public class UpdateAuditTrailPreferences extends DashboardServiceCommand<Void> {
    private final String dashboardInstanceId;
    private final AuditTrailPreferences preferences;

    public UpdateAuditTrailPreferences(WebSession webSession, String dashboardInstanceId, AuditTrailPreferences preferences) {
        super(webSession);
        this.dashboardInstanceId = dashboardInstanceId;
        this.preferences = preferences;
    }

    @Override
    protected Void executeImpl() {
        AuditTrailSearchHelper.setInitialAuditTrailSearchInformationForPreferences(webSession, dashboardInstanceId, preferences);
        return null;
    }
}
