/*
 * Declares lookup, create, update and delete of global properties plus the setter for the
 * connection manager; GlobalPropertyDAO implements it. Lookups return lists, so callers handle
 * both no match and several matches. findPropertyByName accepts a caller's connection, and in
 * GlobalPropertyDAO a null one makes it open and close its own.
 */
package com.sytavia.cubeadmin.server.profiles.DAO;

import com.sytavia.cubeadmin.server.profiles.GlobalProperty;
import com.sytavia.evITAWeb.options.PreferencesDBManager;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * 
 * Interface for ITA SYS_GLOBAL DAOs in Derby.
 *
 */


public interface IGlobalPropertyDAO {

	
	
	public List<GlobalProperty> findPropertyById(String id) throws SQLException;
	
	
	
	public List<GlobalProperty> findPropertyByName(Connection conn, String name) throws SQLException;
	
	
	
	public void deletePropertyById(String id) throws SQLException;

	
	
	public void deletePropertyByName(String name) throws SQLException;

	

	public GlobalProperty createGlobalProperty(String name) throws SQLException;
	
	

	public void updateProperty(GlobalProperty property) throws SQLException;

	
	
	public void setPrefDBManager(PreferencesDBManager prefDBManager) throws SQLException;
	
	

}
