/*
 * Hands out a new ITAServerDerbyDAO on each call, already given the manager; setPrefDBManager is
 * called here with no catch, so that implementation's version throws no SQLException.
 */
package com.sytavia.cubeadmin.server.profiles.DAO;

import com.sytavia.evITAWeb.options.PreferencesDBManager;

/**
 * 
 * Factory for ITA CSB Server profile DAOs in Derby.
 *
 */

public class ITAServerDAOFactory {
	
	
	
	private ITAServerDAOFactory () {
	}
	
	
	
	public static IITAServerDAO getCSBServerDerbyDAO(PreferencesDBManager prefDBManager) {
		
		ITAServerDerbyDAO derbyServerDAO = new ITAServerDerbyDAO();
		derbyServerDAO.setPrefDBManager(prefDBManager);
		return derbyServerDAO;
		
	}

}
