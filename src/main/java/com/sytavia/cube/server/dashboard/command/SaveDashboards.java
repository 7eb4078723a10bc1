/*
 * Persists a batch of dashboards sent by the client and returns the same transfer objects, updated
 * in place. Each one without an id is created as a new public or private definition. Each one with
 * an id is loaded and overwritten only if its modification date still matches the server's. Before
 * mapping to the server model, the favorite actions in hitlist elements are decrypted on a copy.
 * After either path, the server's modification date is copied back and element ids are refreshed,
 * so the client can save again.
 */
package com.sytavia.cube.server.dashboard.command;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.dashboards.IDashboardDefinition;
import com.sytavia.blueline.metaDataComponents.INamespace;
import com.sytavia.blueline.security.DashboardDefinitionRight;
import com.sytavia.blueline.security.SecurityEntryType;
import com.sytavia.blueline.security.SecurityIdentifierType;
import com.sytavia.cube.client.dashboard.DashboardTransferObject;
import com.sytavia.cube.client.dashboard.definition.DashboardDefinition;
import com.sytavia.cube.client.dashboard.definition.DashboardType;
import com.sytavia.cube.client.dashboard.definition.DefinitionId;
import com.sytavia.cube.client.ui.dashboard.security.DashboardInstanceRight;
import com.sytavia.cube.server.dashboard.definition.DefinitionMapper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.evITAWeb.i18n.Intl;

import java.util.List;
import java.util.Objects;

import org.apache.log4j.Logger;

public class SaveDashboards extends DashboardServiceCommand<List<DashboardTransferObject>> {

    private static final Logger LOG = Logger.getLogger(SaveDashboards.class);

    private final List<DashboardTransferObject> dashboards;

    public SaveDashboards(WebSession webSession, List<DashboardTransferObject> dashboards) {
        super(webSession);
        this.dashboards = dashboards;
    }

    @Override
    public List<DashboardTransferObject> executeImpl() {
        // Dashboards are saved one by one; if one fails, those before it are already committed and
        // the exception stops the rest.
        dashboards.forEach(this::save);
        return dashboards;
    }

    private void save(DashboardTransferObject dashboardTransformObject) {
        IDashboardDefinition dashboardDefinition;
        if (dashboardTransformObject.getId() == null) {
            dashboardDefinition = create(dashboardTransformObject);
        } else {
            dashboardDefinition = update(dashboardTransformObject);
        }
        // The modification date copied back here comes from the committed definition, and the next
        // save of this dashboard is compared against it.
        updateDefinition(dashboardTransformObject, dashboardDefinition);
    }

    /**
     * Optimistic check: the client's modification date must equal the stored one. Otherwise a
     * localized stale-dashboard error is thrown before anything is mapped or committed.
     */
    private IDashboardDefinition update(DashboardTransferObject dashboardTransformObject) {
        LOG.info("updating dashboard: " + dashboardTransformObject.getId());
        IDashboardDefinition dashboardDefinition = DefinitionHelper.getModifiableDashboardDefinition(dashboardTransformObject, webSession);
        if (isSameModificationDate(dashboardTransformObject, dashboardDefinition)) {
            DefinitionMapper.getInstance()
                    .toCsb(webSession.getDMSSession()
                            .getSession(), decrypt(dashboardTransformObject.getDashboardDefinition()), dashboardDefinition);
            dashboardDefinition.commit();
        } else {
            throw new IllegalStateException(Intl.getLocaleString(webSession.getLocalization(), "ERR_STALE_DASHBOARD"));
        }
        LOG.info("updated dashboard: " + dashboardDefinition.getID());
        return dashboardDefinition;
    }

    private boolean isSameModificationDate(DashboardTransferObject dashboardTransformObject, IDashboardDefinition dashboardDefinition) {
        // Objects.equals also treats two null dates as the same.
        return Objects.equals(dashboardDefinition.getModificationDate(), dashboardTransformObject.getDashboardDefinition().getModificationDate());
    }

    private void updateDefinition(DashboardTransferObject dashboardTransformObject, IDashboardDefinition dashboardDefinition) {
        dashboardTransformObject.getDashboardDefinition().setModificationDate(dashboardDefinition.getModificationDate());
        dashboardTransformObject.getDashboardDefinition().updateElementIds();
    }

    /**
     * The definition is committed before its id is read, because the new id comes from the
     * committed definition. Initial permissions are set only for non-private dashboards.
     */
    private IDashboardDefinition create(DashboardTransferObject dashboardTransformObject) {
        LOG.info("creating dashboard for ID: " + dashboardTransformObject.getId());
        IDashboardDefinition dashboardDefinition = createDashboardDefinition(dashboardTransformObject);
        DefinitionMapper.getInstance()
                .toCsb(webSession.getDMSSession()
                        .getSession(), decrypt(dashboardTransformObject.getDashboardDefinition()), dashboardDefinition);
        dashboardDefinition.commit();
        dashboardTransformObject.setId(new DefinitionId(dashboardDefinition.getID()));
        if (!dashboardDefinition.isPrivate()) {
            setInitialPublicDashboardPermissions(dashboardDefinition, dashboardTransformObject);
        }
        LOG.info("created dashboard: " + dashboardDefinition.getID());
        return dashboardDefinition;
    }

    private IDashboardDefinition createDashboardDefinition(DashboardTransferObject dashboardTransferObject) {
        ISession session = webSession.getDMSSession().getSession();
        String namespaceId = dashboardTransferObject.getDashboardDefinition().getConfiguration().getNamespaceId();
        INamespace namespace = webSession.getDMSSession().getDocumentServer().getNamespace(session, namespaceId);
        // Only DashboardType.PUBLIC creates a public definition; any other type, including null,
        // creates a private one.
        if (dashboardTransferObject.getDashboardDefinition().getDashboardType() == DashboardType.PUBLIC) {
            return webSession.getDMSSession().getDocumentServer().createPublicDashboardDefinition(session, namespace, null);
        } else {
            return webSession.getDMSSession().getDocumentServer().createPrivateDashboardDefinition(session, namespace, null);
        }
    }

    /**
     * Decrypts favorite actions on a copy made with the copy constructor and returns that copy, so
     * the mapping to the server model receives the decrypted actions.
     */
    private DashboardDefinition decrypt(DashboardDefinition dashboardDefinition) {
        DashboardDefinition dashboardDefinitionCopy = new DashboardDefinition(dashboardDefinition);
        DefinitionHelper.getHitlistElementDefinitions(dashboardDefinitionCopy)
                .forEach(hitlistDefinition -> hitlistDefinition.getClientFavorite()
                        .setAction(FavoriteHelper.getDecryptedFavoriteAction(webSession, hitlistDefinition.getClientFavorite())));
        return dashboardDefinitionCopy;
    }

    /**
     * Grants the creating user EDIT, DELETE and USE as an ALLOW entry for a PERSON identifier, and
     * reports all instance rights back to the client through the transfer object.
     */
    private void setInitialPublicDashboardPermissions(IDashboardDefinition dashboardDefinition, DashboardTransferObject dashboardTransferObject) {
        String id = webSession.getDMSSession()
                .getSession()
                .getUser()
                .getID();

        dashboardDefinition.getSecurityEntries()
                .setSecurityIdentifier(SecurityEntryType.ALLOW,
                        id,
                        SecurityIdentifierType.PERSON,
                        DashboardDefinitionRight.EDIT,
                        DashboardDefinitionRight.DELETE,
                        DashboardDefinitionRight.USE);

        dashboardTransferObject.setRights(DashboardInstanceRight.getAllInstanceRights());
    }
}
