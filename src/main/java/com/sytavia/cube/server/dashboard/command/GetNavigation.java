/*
 * Loads a navigation tile definition by id from the document server using the session's DMS
 * session. It checks that the user may use it and maps it to the client Navigation model. Actions
 * that are not available to the session are then removed. A definition that is missing or not
 * permitted throws IllegalStateException, with the id in the message.
 */
package com.sytavia.cube.server.dashboard.command;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.dashboards.INavigationTileDefinition;
import com.sytavia.cube.client.dashboard.definition.Navigation;
import com.sytavia.cube.server.dashboard.definition.NavigationMapper;
import com.sytavia.cube.server.session.objects.WebSession;

import org.apache.log4j.Logger;

public class GetNavigation extends DashboardServiceCommand<Navigation> {

	private static final Logger LOG = Logger.getLogger(GetNavigation.class);

	private String navigationId;

	public GetNavigation(final WebSession webSession, final String navigationId) {
		super(webSession);
		this.navigationId = navigationId;
	}

	@Override
	protected Navigation executeImpl() {
		LOG.debug("read navigationId " + navigationId);

		final ISession session = webSession.getDMSSession().getSession();
			final INavigationTileDefinition navDef
					= webSession.getDoxisServer().getDocumentServer().getNavigationTileDefinition(session, navigationId);
			// A null result means that no navigation with this id could be loaded.
			if (navDef == null) {
				throw new IllegalStateException(String.format("Could not load navigation with id %s", navigationId));
			}
			if (!NavigationHelper.hasNavigationUsePermission(webSession, navDef)) {
				throw new IllegalStateException(String.format("No permission for navigation with id %s", navigationId));
			}
			final Navigation navigation = NavigationMapper.toWebcube(navDef, webSession);
			// Filtering runs after mapping and edits the mapped action list in place, so that list
			// must be mutable.
			navigation.getActions().removeIf(
					action -> !NavigationHelper.isActionAvailable(webSession, action));
			return navigation;
	}
}
