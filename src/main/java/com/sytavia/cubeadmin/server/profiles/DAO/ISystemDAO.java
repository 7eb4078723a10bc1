/*
 * Declares storage of SERSystem records. Lookups by profile id, name or system id and the delete
 * by profile id take a caller's Connection; the deletes by id or name take none. It also declares
 * create from an id and name, an update, and the manager setter. Lookups return lists, so callers
 * handle zero or several matches.
 */
package com.sytavia.cubeadmin.server.profiles.DAO;

import com.sytavia.cubeadmin.server.profiles.SERSystem;
import com.sytavia.evITAWeb.options.PreferencesDBManager;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * 
 * Interface for system DAOs in Derby.
 *
 */


public interface ISystemDAO {
	
	
	
	public List<SERSystem> findSystemByProfileId(Connection conn, String profileId) throws SQLException;
	
	
	
	public List<SERSystem> findSystemByName(Connection conn, String name) throws SQLException;
	
	
	
	public List<SERSystem> findSystemBySystemId(Connection conn, String systemId) throws SQLException;
	
	
	
	public void deleteSystemById(String id) throws SQLException;
	
	
	
	public void deleteSystemByName(String name) throws SQLException;
	
	
	
	public void deleteSystemByProfileId(Connection conn, String profileId) throws SQLException;
	
	
	
	public SERSystem createSystem(String id, String name) throws SQLException;
	
	
	
	public void updateSystem(SERSystem system) throws SQLException;
	
	
	
	public void setPrefDBManager(PreferencesDBManager prefDBManager) throws SQLException;
	
	

}
