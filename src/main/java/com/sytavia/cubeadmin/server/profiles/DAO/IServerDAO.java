/*
 * Declares storage of Server records tied to a profile: lookups by id, name or profile id, deletes
 * by id, name or profile id, two create methods that take a profile id, an update, and the manager
 * setter. Only the methods with a Connection parameter let a caller run them on a connection it
 * already holds.
 */
package com.sytavia.cubeadmin.server.profiles.DAO;

import com.sytavia.cubeadmin.server.profiles.Server;
import com.sytavia.evITAWeb.options.PreferencesDBManager;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * 
 * Interface for server DAOs in Derby.
 *
 */



public interface IServerDAO {
	
	
	public List<Server> findServerById(String id) throws SQLException;

	
	public List<Server> findServerByName(String name) throws SQLException;

	
	public List<Server> findServerByProfileId(Connection conn, String id) throws SQLException;

	
	public void deleteServerById(Connection conn, String id) throws SQLException;

	
	public void deleteServerByName(Connection conn, String name) throws SQLException;

	
	public void deleteServerByProfileId(String id) throws SQLException;
	
	
	public Server createServer(String profileId, String serverName) throws SQLException;
	
	
	public Server createServer(String profileId, Server server) throws SQLException;

	
	public void updateServer(Server server) throws SQLException;
	
	
	public void setPrefDBManager(PreferencesDBManager prefDBManager) throws SQLException;

	
}
