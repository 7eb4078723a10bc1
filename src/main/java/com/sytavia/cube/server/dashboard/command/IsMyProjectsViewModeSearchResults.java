package com.sytavia.cube.server.dashboard.command;

import com.sytavia.cube.server.session.objects.WebSession;

/**
 * Checks if my projects are in view mode search results
 */
public class IsMyProjectsViewModeSearchResults extends DashboardServiceCommand<Boolean> {

    /**
     * Constructor
     *
     * @param webSession The web session
     */
    public IsMyProjectsViewModeSearchResults(WebSession webSession) {
        super(webSession);
    }

    @Override
    public Boolean executeImpl() {
        return this.webSession.getCache().isMyProjectsViewModeSearchResults();
    }

}
