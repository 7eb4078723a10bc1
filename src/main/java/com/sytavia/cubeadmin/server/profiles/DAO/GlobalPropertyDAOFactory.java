/*
 * Hands out a new GlobalPropertyDAO on each call, already given the manager its methods need; the
 * private constructor leaves only the static method.
 */
package com.sytavia.cubeadmin.server.profiles.DAO;

import com.sytavia.evITAWeb.options.PreferencesDBManager;

/**
 * 
 * DAO Factory for ITA SYS_GLOBAL records in Derby DAO.
 *
 */

public class GlobalPropertyDAOFactory {

	private GlobalPropertyDAOFactory() {
	}
	
	
	
	public static IGlobalPropertyDAO getPropertyDerbyDAO(PreferencesDBManager prefDBManager) {
		GlobalPropertyDAO globalPropertyDAO = new GlobalPropertyDAO();
		globalPropertyDAO.setPrefDBManager(prefDBManager);
		return globalPropertyDAO;
	}
	
	

}
