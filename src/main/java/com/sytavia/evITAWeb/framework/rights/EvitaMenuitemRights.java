package com.sytavia.evITAWeb.framework.rights;

import com.sytavia.cube.client.objects.MenuRights;
import com.sytavia.evITAWeb.framework.DoxisServer;

/**
 * Server-side checks of the user's menu item rights; they read the rights cached in the session
 * and answer as the client's MenuRights does.
 */
public final class EvitaMenuitemRights {

	private EvitaMenuitemRights() {
	}

	/**
	 * @return true if the user may lock and unlock folders
	 */
	public static boolean canFolderLockUnLock(DoxisServer server) {
		return getMenuRights(server).canFolderLockUnLock();
	}

	/**
	 * @return true if the user may open folders locked
	 */
	public static boolean canShowFolderLocked(DoxisServer server) {
		return getMenuRights(server).canShowFolderLocked();
	}

	/**
	 * @return true if the user may open documents with their keys
	 */
	public static boolean canShowDocumentWithKeys(DoxisServer server) {
		return getMenuRights(server).canShowDocumentWithKeys();
	}

	/**
	 * @return true if the user may view workflow process instances
	 */
	public static boolean canViewPI(DoxisServer server) {
		return getMenuRights(server).canViewPI();
	}

	private static MenuRights getMenuRights(DoxisServer server) {
		MenuRights rights = new MenuRights();
		rights.setMenuRights(server.getWebSession().getCache().getMenuRights(false));
		return rights;
	}
}
