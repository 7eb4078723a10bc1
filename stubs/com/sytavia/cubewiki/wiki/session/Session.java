// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.cubewiki.wiki.session;

import com.sytavia.blueline.ISession;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubewiki.wiki.model.Menu;
import com.sytavia.cubewiki.wiki.server.ClientProfile;

/** The wiki session of a web session: its profile, server session and navigation menu. */
public class Session {

	private final WebSession webSession;
	private ClientProfile client;
	private Menu embeddedMenu;

	/** Creates the wiki session of a web session. */
	public Session(WebSession webSession) {
		this.webSession = webSession;
	}

	/** @return the wiki profile, read on first use */
	public synchronized ClientProfile getClient() {
		if (client == null) {
			client = new ClientProfile(webSession);
		}
		return client;
	}

	/** @return the document server session */
	public ISession getServerSession() {
		return webSession.getDMSSession().getSession();
	}

	/** @return the navigation menu, or null */
	public Menu getEmbeddedMenu() {
		return embeddedMenu;
	}

	/** Sets the navigation menu. */
	public void setEmbeddedMenu(Menu menu) {
		this.embeddedMenu = menu;
	}
}
