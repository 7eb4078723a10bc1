/*
 * Deletes a batch of dashboard definitions for the session's user. executeImpl reads the user's
 * autostart dashboard ids once, then deleteDashboard handles each transfer object in list order.
 * For each one it resolves the modifiable definition, deletes it on the document server, drops the
 * id from autostart if it was listed, and logs the name.
 */
package com.sytavia.cube.server.dashboard.command;

import com.sytavia.blueline.dashboards.IDashboardDefinition;
import com.sytavia.cube.client.dashboard.DashboardTransferObject;
import com.sytavia.cube.client.dashboard.definition.DefinitionId;
import com.sytavia.cube.server.session.objects.WebSession;

import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;

public class DeleteDashboardDefinitions extends DashboardServiceCommand<Void> {
    private static final Logger LOG = Logger.getLogger(DeleteDashboardDefinitions.class);
    private final List<DashboardTransferObject> dashboardTransferObjects;

    public DeleteDashboardDefinitions(WebSession webSession, List<DashboardTransferObject> dashboardTransferObjects) {
        super(webSession);
        this.dashboardTransferObjects = dashboardTransferObjects;
    }

    @Override
    public Void executeImpl() throws SQLException {
        String userID = webSession.getUserPreferences().getUserId();
        // Read once before the loop, so every deletion checks against this same snapshot instead
        // of querying the preferences database for each dashboard.
        List<DefinitionId> autostartDashboards = webSession.getEvitaWebSession().getPreferencesDBManager().getSqlHelper().getAutostartDashboards(userID);

        for (DashboardTransferObject dashboardTransferObject : dashboardTransferObjects) {
            // An exception from any deletion propagates out of the loop, so later entries in the
            // list are left untouched.
            deleteDashboard(autostartDashboards, dashboardTransferObject);
        }

        return null;
    }

    private void deleteDashboard(List<DefinitionId> autostartDashboards, DashboardTransferObject dashboardTransferObject) {
        IDashboardDefinition dashboardDefinition = DefinitionHelper.getModifiableDashboardDefinition(dashboardTransferObject, webSession);
        // The definition is deleted before the autostart entry is removed, so if the deletion
        // throws, the autostart entry stays.
        removeDefinition(dashboardDefinition);

        // Membership is decided by DefinitionId equality with the transfer object's id.
        if (autostartDashboards.contains(dashboardTransferObject.getId())) {
            RemoveDashboardFromAutostart.removeDashboardFromAutostart(webSession, dashboardTransferObject.getId());
        }

        LOG.info(String.format("deleted dashboard %s", dashboardTransferObject.getDashboardDefinition().getConfiguration().getDashboardName()));
    }

    /**
     * Deletes the passed dashboardDefinition from the server.
     * 
     * @param dashboardDefinition the dashboard definition to delete
     */
    private void removeDefinition(IDashboardDefinition dashboardDefinition) {
    	webSession.getDoxisServer().getDocumentServer().deleteDashboardDefinition(webSession.getDMSSession().getSession(), dashboardDefinition);
    }
}
