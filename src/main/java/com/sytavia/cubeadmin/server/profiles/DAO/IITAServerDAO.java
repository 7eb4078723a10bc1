/*
 * Declares storage of ITAServer records: lookup and delete by id on a caller's Connection, two
 * ways to create a record, an update, and the manager setter. ITAServerDAOFactory returns an
 * ITAServerDerbyDAO through this type. The lookup returns a list, so callers handle zero or
 * several matches.
 */
package com.sytavia.cubeadmin.server.profiles.DAO;

import com.sytavia.cubeadmin.server.profiles.ITAServer;
import com.sytavia.evITAWeb.options.PreferencesDBManager;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * 
 * Interface for ITA server DAOs in Derby.
 *
 */

public interface IITAServerDAO {
	
	
	
	public List<ITAServer> findITAServerById(Connection conn, String id) throws SQLException;
	
	
	
	public void deleteITAServerById(Connection conn, String id) throws SQLException;
	
	
	
	public ITAServer createITAServer(String name) throws SQLException;
	
	
	
	public ITAServer createITAServer(String id, ITAServer itaServer) throws SQLException;
	
	
	
	public void updateITAServer(ITAServer itaServer) throws SQLException;



	public void setPrefDBManager(PreferencesDBManager prefDBManager) throws SQLException;
	
	

}
