/*
 * Builds the one-line status bar text from a login result, the web session's current role and
 * unit, and the document servers held in the servlet context. makeStatusText fetches those servers
 * through getDocumentServers and counts the active ones with countNumberOfActiveServers to decide
 * whether a server name is shown. Empty pieces are left out, except the server name and the user
 * name.
 */
package com.sytavia.cube.server.common;

import com.sytavia.blueline.IRole;
import com.sytavia.blueline.IUnit;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeadmin.server.profiles.Profile;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.i18n.Intl;

import java.util.Vector;

import javax.servlet.ServletContext;

import org.apache.log4j.Logger;

/**
 * Helper methods that take care of building the status bar text.
 *
 */
public class StatusBarHelper {



	private static final Logger log = Logger.getLogger(StatusBarHelper.class);

	private StatusBarHelper() {
		// hidden
	}

	/**
	 * Get the document servers from session context
	 */
	public static Vector<DoxisServer> getDocumentServers(ServletContext context) {
		return EvitaWebObjects.getEvitaWebSession(context).getDocumentServers();
	}

	/**
	 * With server "Prod", system "Archive", full name "user1", role "Clerk" and unit "Sales", the
	 * result is "Prod / Archive : user1 in " + TXT_ROLE text + " Clerk (" + TXT_UNIT text + ":
	 * Sales)".
	 */
	public static String makeStatusText(LoginReturnObject status, WebSession websession, ServletContext context) {
		String serverName = "";
		String systemDisplayName = "";
		String roleName = "";
		String unitName = "";
		// Without a web session or DMS session, roleName and unitName stay empty, so the role and
		// unit parts are left out.
		if (websession != null && websession.getDMSSession().getSession() != null) {
			IRole role = websession.getDMSSession().getSession().getCurrentRole();
			IUnit unit = null;
			if (role != null) {
				unit = role.getUnit();
				roleName = DisplayNameHelper.getDisplayName(websession, role);
			}
			if (unit != null) {
				unitName = DisplayNameHelper.getDisplayName(websession, unit);
			}
		}
		// When no server is active, serverName stays empty and the text begins with " : ".
		if (countNumberOfActiveServers(getDocumentServers(context)) > 0) {
			// prefer the name of the configured profile, fall back to the server name
			try {
				Profile profile = websession.getEvitaWebSession().getServers().getProfiles().get(websession.getDoxisServer().getProfileIdFromDB());
				if (profile != null) {
					serverName = profile.getName();
				}
			} catch (Exception e) {
				// Any failure in the profile lookup chain is only logged at debug level, and the
				// status server name is used instead.
				log.debug("", e);
			}
			if (serverName == null || "".equals(serverName)) {
				serverName = status.getServerName();
			}
		}
		int numberOfSystems = -1;
		try {
			numberOfSystems = websession.getDoxisServer().getSystems().getSystems().size();
		} catch (Exception e) {
			// Any exception while reading the systems counts as zero systems, so no system display
			// name is shown.
			numberOfSystems = 0;
		}
		if (numberOfSystems > 0) {
			systemDisplayName = status.getSystemDisplayName();
		}
		if ("NoRole".equalsIgnoreCase(roleName)) {
			roleName = "";
		}
		// "NoUnit" is blanked only when a role name remains; with an empty role it is kept and
		// shown.
		if (!"".equals(roleName) && "NoUnit".equalsIgnoreCase(unitName)) {
			unitName = "";
		}
		String text = serverName;
		if (!"".equals(systemDisplayName)) {
			text = text + " / " + systemDisplayName;
		}
		if (status.getUserFullName() != null && !"".equals(status.getUserFullName())) {
			text = text + " : " + status.getUserFullName();
		} else {
			text = text + " : " + status.getUserName();
		}
		if (!"".equals(roleName)) {
			text = text + " in " + Intl.getLocaleString(websession.getLocalization(), "TXT_ROLE") + " " + roleName;
		}
		if (!"".equals(unitName)) {
			text = text + " (" + Intl.getLocaleString(websession.getLocalization(), "TXT_UNIT") + ": " + unitName + ")";
		}

		return text;
	}

	/**
	 * An empty vector gives 0.
	 */
	private static int countNumberOfActiveServers(Vector<DoxisServer> servers) {
		int numberOfActiveServers = 0;
		for (int index = 0; index < servers.size(); index++) {
			DoxisServer currentServer = servers.get(index);
			if (currentServer.isActive()) {
				numberOfActiveServers++;
			}
		}
		return numberOfActiveServers;
	}

}
