/*
 * Declares storage of Profile records: lookups by id, by name and of all profiles, and a delete by
 * id, each taking a Connection. It also declares create by name, createNonDeepProfile returning a
 * String, update, and the manager setter. Lookups return lists, so callers handle zero or several
 * matches.
 */
package com.sytavia.cubeadmin.server.profiles.DAO;

import com.sytavia.cubeadmin.server.profiles.Profile;
import com.sytavia.evITAWeb.options.PreferencesDBManager;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * 
 * Interface for profile DAOs in Derby.
 *
 */


public interface IProfileDAO {
	
	
	
	public List<Profile> findProfileById(Connection conn, String id) throws SQLException;
	
	
	
	public List<Profile> findProfileByName(Connection conn, String name) throws SQLException;
	
	
	
	public List<Profile> findAllProfiles(Connection conn) throws SQLException;
	
	
	
	public void deleteProfileById(Connection conn, String id) throws SQLException;
	
	
	
	public Profile createProfile(String name) throws SQLException;
	
	
	
	public String createNonDeepProfile(Profile profile) throws SQLException;
	
	

	public void updateProfile(Profile profile) throws SQLException;

	
	
	public void setPrefDBManager(PreferencesDBManager prefDBManager) throws SQLException;
	
	

}
