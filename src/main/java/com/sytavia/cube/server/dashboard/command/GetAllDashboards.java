/*
 * Builds the set of dashboard digests sent to the client from three sources: the user's private
 * definitions, the public ones that pass a permission check and have object context NONE, and one
 * dynamic navigation dashboard when the user may use at least one navigation. executeImpl first
 * stores the user's autostart ids in a field. createDigest and loadDynamicDashboards read that
 * field, so they depend on that step running first.
 */
package com.sytavia.cube.server.dashboard.command;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.dashboards.IDashboardDefinition;
import com.sytavia.blueline.dashboards.ObjectContext;
import com.sytavia.cube.client.dashboard.DashboardTransferObjectDigest;
import com.sytavia.cube.client.dashboard.definition.DefinitionId;
import com.sytavia.cube.server.session.objects.WebSession;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

public class GetAllDashboards extends DashboardServiceCommand<Set<DashboardTransferObjectDigest>> {
    private static final Logger LOG = Logger.getLogger(GetAllDashboards.class);
    /**
     * Null until executeImpl loads it; shared by every digest built in one run.
     */
    private List<DefinitionId> autostartDashboards;

    public GetAllDashboards(WebSession webSession) {
        super(webSession);
    }

    @Override
    public Set<DashboardTransferObjectDigest> executeImpl() throws SQLException {
        String userID = webSession.getUserPreferences().getUserId();
        // Must run before the three loaders below, otherwise the digests would be built with a
        // null autostart list.
        this.autostartDashboards = webSession.getEvitaWebSession().getPreferencesDBManager().getSqlHelper().getAutostartDashboards(userID);

        // A HashSet merges digests that are equal, so the count logged below can be smaller than
        // the sum of the three sources.
        Set<DashboardTransferObjectDigest> set = new HashSet<>();

        set.addAll(loadPrivateDashboards());
        set.addAll(loadPublicDashboards());
        set.addAll(loadDynamicDashboards());

        LOG.info("returning " + set.size() + " dashboarddefinitions (incl. the dynamic navigation dashboard) to client");

        return set;
    }

    /**
     * load the private dashboard definitions and create a digest of each for the client
     */
    private Set<DashboardTransferObjectDigest> loadPrivateDashboards() {
        ISession session = webSession.getDMSSession().getSession();
        return webSession.getDoxisServer().getDocumentServer().getPrivateDashboardDefinitions(session).stream()
                .map(this::createDigest).collect(Collectors.toSet());
    }

    /**
     * create the dynamic navigation dashboard in a way that it is usable for the
     * client
     */
    private Set<DashboardTransferObjectDigest> loadDynamicDashboards() {
        LOG.debug("create dynamic dashboarddefinition");

        if (NavigationHelper.hasUseRightForOneNavigation(webSession)) {
            return Collections.singleton(DefinitionHelper.createDynamicDashboardTransferObjectDigest(webSession, autostartDashboards));
        } else {
            return Collections.emptySet();
        }
    }

    /**
     * load the public dashboard definitions the user has permission for and that
     * have no object context, and create a digest of each for the client
     */
    private Set<DashboardTransferObjectDigest> loadPublicDashboards() {
        ISession session = webSession.getDMSSession().getSession();
        return webSession.getDoxisServer().getDocumentServer().getPublicDashboardDefinitions(session).stream()
                .filter(definition -> DefinitionHelper.hasPermission(webSession, definition, 4L))
                .filter(definition -> Objects.equals(ObjectContext.NONE , definition.getObjectContext()))
                .map(this::createDigest)
                .collect(Collectors.toSet());
    }

    /**
     * Used by both stored-definition loaders; DefinitionHelper builds the digest from the
     * definition and the autostart list loaded in executeImpl.
     */
    private DashboardTransferObjectDigest createDigest(IDashboardDefinition definition) {
        LOG.debug("creating dashboarddefinition digest for dashboard " + definition.getName());
        return DefinitionHelper.getDashboardTransferObjectDigest(webSession, definition, autostartDashboards);
    }

}
