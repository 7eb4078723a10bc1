/*
 * Turns every navigation tile definition that NavigationHelper returns for the session into a
 * client NavigationDigest, collected into a set.
 */
package com.sytavia.cube.server.dashboard.command;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.dashboards.INavigationTileDefinition;
import com.sytavia.cube.client.dashboard.NavigationDigest;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.dashboard.definition.ObjectContext;

import java.util.Set;
import java.util.stream.Collectors;

public class GetAllNavigations extends DashboardServiceCommand<Set<NavigationDigest>> {

    public GetAllNavigations(WebSession webSession) {
        super(webSession);
    }

    @Override
    public Set<NavigationDigest> executeImpl() {
        ISession session = webSession.getDMSSession().getSession();
        return NavigationHelper.getAllNavigations(webSession).stream()
                .map(definition -> createNavigationDigest(session, definition))
                .collect(Collectors.toSet());
    }

    private NavigationDigest createNavigationDigest(ISession session, INavigationTileDefinition definition) {

        // The display string is resolved with the DMS session. The server object context is mapped
        // to the client enum by constant name, so a name missing in the client enum makes valueOf
        // throw IllegalArgumentException.
        return new NavigationDigest(
                definition.getID(),
                definition.getDisplayString(session),
                definition.getIconID(),
                definition.getIndex(),
                ObjectContext.valueOf(definition.getObjectContext().name()));
    }
}
