/*
 * Builds the dashboard transfer object that executeImpl returns for one dashboard id and type. For
 * the DYNAMIC type it builds a navigation dashboard in memory from the session's global navigation
 * elements. For any other type it loads the stored definition through DefinitionHelper, reads the
 * session's instance rights on it, and maps it to the client-side DashboardDefinition with a
 * global context. After mapping, each hitlist element has its favorite action re-set through
 * FavoriteHelper. The inherited webSession supplies the DMS session, the localization and the
 * rights used at every step.
 */
package com.sytavia.cube.server.dashboard.command;

import com.sytavia.blueline.dashboards.IDashboardDefinition;
import com.sytavia.cube.client.dashboard.DashboardTransferObject;
import com.sytavia.cube.client.dashboard.definition.DashboardConfiguration;
import com.sytavia.cube.client.dashboard.definition.DashboardContext;
import com.sytavia.cube.client.dashboard.definition.DashboardDefinition;
import com.sytavia.cube.client.dashboard.definition.DashboardType;
import com.sytavia.cube.client.dashboard.definition.DefinitionId;
import com.sytavia.cube.client.dashboard.definition.GlobalDashboardContext;
import com.sytavia.cube.client.ui.dashboard.security.DashboardInstanceRight;
import com.sytavia.cube.server.dashboard.definition.DefinitionMapper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.evITAWeb.i18n.Intl;

import java.util.Collections;
import java.util.Set;

import org.apache.log4j.Logger;

public class GetDashboard extends DashboardServiceCommand<DashboardTransferObject> {

	private static final Logger LOG = Logger.getLogger(GetDashboard.class);

	private DefinitionId dashboardId;
	private DashboardType type;

	public GetDashboard(final WebSession webSession, final DefinitionId dashboardId, final DashboardType type) {
		super(webSession);
		this.dashboardId = dashboardId;
		this.type = type;
	}

	@Override
	public DashboardTransferObject executeImpl() {
		LOG.debug("read dashboarddefinition " + dashboardId);

		// For DYNAMIC, dashboardId is ignored and no stored definition is read.
		if (type == DashboardType.DYNAMIC) {
			return new DashboardTransferObject(createDynamicNavigationDashboardDefinition());
		} else {
			// For every other type, the stored definition is looked up by both id and type.
			final IDashboardDefinition dashboardDefinition = DefinitionHelper.getDashboardDefinition(webSession, dashboardId, type);
			return parseDefinition(dashboardDefinition, new GlobalDashboardContext());
		}
	}

	/**
	 * Public so that a caller can supply a context other than the global one. Rights are read from
	 * the source definition, and the returned id is taken from that definition rather than from
	 * the dashboardId field.
	 */
	public DashboardTransferObject parseDefinition(final IDashboardDefinition dashboardDefinition,
	final DashboardContext dashboardContext) {
		final Set<DashboardInstanceRight> dashboardRights = DefinitionHelper.getDashboardInstanceRights(webSession, dashboardDefinition);
		final DashboardDefinition cubeDashboardDefinition = parseWebCubeDefinition(dashboardDefinition, dashboardContext);
		final DefinitionId id = new DefinitionId(dashboardDefinition.getID());
		return new DashboardTransferObject(id, cubeDashboardDefinition, dashboardRights);
	}

	private DashboardDefinition parseWebCubeDefinition(final IDashboardDefinition dashboardDefinition,
	final DashboardContext dashboardContext) {
		// The mapping is given the DMS session and the session localization, so the resulting
		// labels and texts follow the user's locale.
		final DashboardDefinition ret = DefinitionMapper.getInstance().toWebcube(webSession.getDMSSession().getSession(), dashboardDefinition, dashboardContext,
		webSession.getLocalization());
		// Runs after mapping because it walks the hitlist elements of the mapped client
		// definition, which the mapper has just created.
		encrypt(ret);
		return ret;
	}

	private void encrypt(final DashboardDefinition ret) {
		// For each hitlist element, the favorite's current action is handed to FavoriteHelper
		// together with the session and the same favorite object, which then stores the encrypted
		// action.
		DefinitionHelper.getHitlistElementDefinitions(ret).forEach(element -> {
			FavoriteHelper.setEncryptedFavoriteAction(webSession, element.getClientFavorite(), element.getClientFavorite().getAction());
		});
	}

	private DashboardTransferObject createDynamicNavigationDashboardDefinition() {
		final DashboardDefinition dashboardDefinition = new DashboardDefinition();
		dashboardDefinition.setConfiguration(createDynamicNavigationDashboardConfiguration());
		dashboardDefinition.setElements(NavigationHelper.createGlobalNavigationElementDefinitions(webSession));
		dashboardDefinition.setDashboardType(DashboardType.DYNAMIC);
		dashboardDefinition.setDashboardContext(new GlobalDashboardContext());

		// A fixed id is used because this dashboard has no stored definition that could supply
		// one.
		final DefinitionId id = new DefinitionId("DYNAMIC_NAVIGATION_DASHBOARD_ID");
		// The generated dashboard carries only the USE right, so clients get no other instance
		// rights for it.
		return new DashboardTransferObject(id, dashboardDefinition, Collections.singleton(DashboardInstanceRight.USE));
	}

	private DashboardConfiguration createDynamicNavigationDashboardConfiguration() {
		// The label comes from a localized resource key, resolved in the session's locale.
		final String displayLabel = Intl.getLocaleString(this.webSession.getLocalization(), "DASHBOARD_DYNAMIC_DASHBOARD_NAVIGATION");
		return DashboardConfiguration.createDefault(displayLabel, DefinitionHelper.getDefaultNamespaceId(webSession));
	}
}
