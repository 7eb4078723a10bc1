/*
 * Command that removes a dashboard from the current user's autostart list by delegating to the
 * preferences database SQL helper, using the user id from the session's user preferences.
 */
package com.sytavia.cube.server.dashboard.command;

import com.sytavia.cube.client.dashboard.definition.DefinitionId;
import com.sytavia.cube.server.session.objects.WebSession;

public class RemoveDashboardFromAutostart extends DashboardServiceCommand<Void> {
    private DefinitionId definitionId;

    public RemoveDashboardFromAutostart(WebSession webSession, DefinitionId definitionId) {
        super(webSession);
        this.definitionId = definitionId;
    }

    @Override
    public Void executeImpl() {
        removeDashboardFromAutostart(webSession, definitionId);
        return null;
    }

    /**
     * Static so it can be called without building a command; executeImpl just forwards the stored
     * id here.
     */
    public static void removeDashboardFromAutostart(WebSession webSession, DefinitionId id) {
        webSession.getEvitaWebSession()
                .getPreferencesDBManager()
                .getSqlHelper()
                .removeDashboardFromAutostart(webSession.getUserPreferences()
                        .getUserId(), id);
    }
}
