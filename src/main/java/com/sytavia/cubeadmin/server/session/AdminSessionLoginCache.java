/*
 * Keeps the document-server logins of one admin session, keyed by the pair of profile and system
 * database ids. Lookups take the ids directly or resolve them from names through the parent
 * session's server list. Logout paths call logout on the server with the parent's EvitaWebSession
 * before they drop the entry. A failed logout is logged and rethrown as EvitaWebException.
 */
package com.sytavia.cubeadmin.server.session;

import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.framework.ITASystem;
import com.sytavia.wfl.bpmline.BpmLineException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class AdminSessionLoginCache {
	private static final Logger LOG = Logger.getLogger(AdminSessionLoginCache.class);

	private Map<UserDetailsData, DoxisServer> loginDataCache = new HashMap<UserDetailsData, DoxisServer>();
	private AdminSession parent;

	public AdminSessionLoginCache(AdminSession parent) {
		this.parent = parent;
	}

	public void addLogin(DoxisServer docServ) {
		if(docServ == null)
			return;

		// A server without a document server is not cached.
		if(docServ.getDocumentServer() == null)
			return;

		String profileDbId = docServ.getProfileIdFromDB();
		String systemDbId = docServ.getSystemIdFromDB();

		UserDetailsData details = new UserDetailsData(profileDbId, systemDbId);
		// A login with the same profile and system ids replaces the earlier one.
		this.loginDataCache.put(details, docServ);
	}

	public List<DoxisServer> getLoggedInServerList() {
		// The values are copied into a new list, so changing that list does not change the cache.
		return new ArrayList<DoxisServer>(this.loginDataCache.values());
	}

	public DoxisServer getLoginByNames(String profileName, String systemName) {
		// The result is null when the profile name is unknown or the profile has no system of that
		// name.
		DoxisServer ds = parent.getEwSession().getServers().getDocumentServerByProfileName(profileName);

		if(ds != null) {
			String profileId = ds.getProfileIdFromDB();
			ITASystem system = ds.getSystems().getSystem(systemName);

			if(system != null) {
				String systemId = system.getIdFromDb();
				return this.getLogin(profileId, systemId);
			}
		}

		return null;
	}

	/**
	 * @param profileId the database id of the profile
	 * @param systemId the database id of the system
	 * @return found login or null
	 */
	public DoxisServer getLogin(String profileId, String systemId) {
		DoxisServer result = null;

		// A null or empty profile id returns null without a lookup; isLoggedin makes no such
		// check.
		if(profileId == null || "".equals(profileId)) {
			return null;
		}

		UserDetailsData key = new UserDetailsData(profileId, systemId);
		result = this.loginDataCache.get(key);

		return result;
	}

	public boolean isLoggedin(String profileId, String systemId) {
		UserDetailsData key = new UserDetailsData(profileId, systemId);

		return this.loginDataCache.containsKey(key);
	}

	public void clearAndLogout() throws EvitaWebException {
		// If one logout throws, the loop stops and clear is never reached, so every entry stays
		// cached.
		for (DoxisServer ds : this.loginDataCache.values()) {
			this.doLogout(ds);
		}

		this.loginDataCache.clear();
	}

	public boolean removeLoginIfExist(String profileId, String systemId) throws EvitaWebException {
		if(profileId != null && !"".equals(profileId)) {
			UserDetailsData key = new UserDetailsData(profileId, systemId);
			DoxisServer ds = this.loginDataCache.get(key);

			if(ds != null) {
				this.doLogout(ds);
				// The entry is removed only after the logout succeeds; a failed logout throws and
				// leaves it in place.
				this.loginDataCache.remove(key);
				return true;
			}
		}

		return false;
	}

	private void doLogout(DoxisServer ds) throws EvitaWebException {
		try {
			ds.logout(this.parent.getEwSession());
		} catch (BpmLineException e) {
			LOG.error("", e);

			throw new EvitaWebException("Cannot logout from server: "+ ds);
		}
	}
}
