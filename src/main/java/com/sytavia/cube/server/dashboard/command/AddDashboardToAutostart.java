/*
 * Command that adds a dashboard to the current user's autostart list, stored under the user id in
 * the preferences database; the inherited execute validates the session before running it.
 */
package com.sytavia.cube.server.dashboard.command;

import com.sytavia.cube.client.dashboard.definition.DefinitionId;
import com.sytavia.cube.server.session.objects.WebSession;

public class AddDashboardToAutostart extends DashboardServiceCommand<Void> {

	private DefinitionId definitionId;

	public AddDashboardToAutostart(WebSession webSession, DefinitionId definitionId) {
		super(webSession);
		this.definitionId = definitionId;
	}

	@Override
	public Void executeImpl() {
		webSession
				.getEvitaWebSession()
				.getPreferencesDBManager()
				.getSqlHelper()
				.addDashboardToAutostart(webSession.getUserPreferences().getUserId(), definitionId);
		return null;
	}
}
