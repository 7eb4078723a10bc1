/*
 * Stores name and value pairs as rows of the sys_global table, each keyed by a random UUID string
 * in attributeid. setPrefDBManager has to run first. It stores the manager that supplies
 * connections for the finders and picks the SQLHelper that runs the insert, update and delete
 * statements. Every statement is built as text with each string value passed through escapeSql.
 * Both finders map their rows through findProperties into a list that is empty when nothing
 * matches.
 */
package com.sytavia.cubeadmin.server.profiles.DAO;

import com.sytavia.cube.server.database.SQLHelper;
import com.sytavia.cubeadmin.server.profiles.GlobalProperty;
import com.sytavia.evITAWeb.options.PreferencesDBManager;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 
 * DAO for ITA SYS_GLOBAL records in Derby database.
 *
 */


public class GlobalPropertyDAO implements IGlobalPropertyDAO {
	
	
	
	/**
	 * Supplies the connections for the finders; while it is null, createGlobalProperty returns
	 * null without writing anything.
	 */
	private PreferencesDBManager prefDBManager;
	
	
	
	/**
	 * Runs every insert, update and delete; it is chosen together with prefDBManager in
	 * setPrefDBManager.
	 */
	private SQLHelper sqlHelper;

	
	
	/**
	 * Inserts a row with a new random id, the given name and an empty value, then returns a
	 * GlobalProperty with that id and name; setValue is not called on it. No existing row with the
	 * same name is looked for, so repeated calls create several rows that findPropertyByName then
	 * returns together.
	 */
	public GlobalProperty createGlobalProperty(String name) throws SQLException {
		
		if (prefDBManager == null) {
			return null;
		}
		
		String id = UUID.randomUUID().toString();
		
		String sqlCommand = "insert into sys_global (attributeid,attributename,attributevalue) values ('" + escapeSql(id) + "','" + escapeSql(name) + "','')";

		sqlHelper.executeSQLStatement(sqlCommand);

		GlobalProperty gp = new GlobalProperty();
		gp.setId(id);
		gp.setName(name);
		return gp;
		
	}

	
	
	public void deletePropertyById(String id) throws SQLException {

		// A null id returns at once without running any statement.
		if (id == null) {
			return;
		}
		
		String sqlCommand = "delete from sys_global where attributeid='" + escapeSql(id) + "'";
		
		sqlHelper.executeSQLStatement(sqlCommand);

	}

	
	/**
	 * Removes every row with this name, so duplicates from repeated createGlobalProperty calls all
	 * go at once; a null name runs nothing.
	 */
	public void deletePropertyByName(String name) throws SQLException {

		if (name == null) {
			return;
		}
		
		String sqlCommand = "delete from sys_global where attributename='" + escapeSql(name) + "'";
		
		sqlHelper.executeSQLStatement(sqlCommand);

	}

	
	public List<GlobalProperty> findPropertyById(String id) throws SQLException {

		List<GlobalProperty> properties = new ArrayList<GlobalProperty>();

		String sqlCommand = "select * from  sys_global where attributeid='" + escapeSql(id) + "'";

		// Always opens its own connection, and the finally block closes it even when the query
		// throws; the Statement and ResultSet close first through try-with-resources.
		Connection conn = prefDBManager.getConnection("findPropertyById");
		try {
			try (Statement st = conn.createStatement();
				 ResultSet resultSet = st.executeQuery(sqlCommand)) {
					properties = findProperties(resultSet);
			}
			
		} finally {
			prefDBManager.closeConnection(conn, "findPropertyById");
		}
			
		return properties;
		
	}
	
	
	/**
	 * Walks the result set from its current position to the end and turns each row into a
	 * GlobalProperty with id, name and value; the cursor is left after the last row.
	 */
	private List<GlobalProperty> findProperties(ResultSet resultSet) throws SQLException {
		
		List<GlobalProperty> properties = new ArrayList<GlobalProperty>();
		
		while (resultSet.next()) {
			
			String id = resultSet.getString("attributeid");
			String name  = resultSet.getString("attributename");
			String value = resultSet.getString("attributevalue");

			GlobalProperty gp = new GlobalProperty();
			gp.setId(id);
			gp.setName(name);
			gp.setValue(value);
			
			properties.add(gp);
		}

		return properties;
		
	}

	
	/**
	 * A connection passed in is used as is and left open for the caller, so the lookup can run
	 * inside the caller's own work; only a connection opened here is closed.
	 */
	public List<GlobalProperty> findPropertyByName(Connection conn, String name) throws SQLException {
		
		// Without a passed connection an own one is opened and closed again here
		boolean isLocalConn=false;
		Connection activeConn=conn; 
		if (activeConn==null) {
			activeConn = prefDBManager.getConnection("findPropertyByName");
			isLocalConn=true;
		}

		List<GlobalProperty> properties = new ArrayList<GlobalProperty>();

		String sqlCommand = "select * from  sys_global where attributename='" + escapeSql(name) + "'";

		try (Statement st = activeConn.createStatement();
			 ResultSet resultSet = st.executeQuery(sqlCommand)) {
				properties = findProperties(resultSet);
		} finally {
			if (isLocalConn) {
				prefDBManager.closeConnection(activeConn, "findPropertyByName");
			}
		}
		
		return properties;
		
	}
	

	
	/**
	 * Matches the row by the property's id and writes its name and value; attributeid is set to
	 * that same id, so it does not change here. A null value is stored as an empty string, as
	 * createGlobalProperty does, and a null property runs nothing.
	 */
	public void updateProperty(GlobalProperty property) throws SQLException {

		if (property == null) {
			return;
		}
		
		String id = property.getId();
		String name  = property.getName();
		String value = property.getValue() == null ? "" : property.getValue();

		String sqlCommand = "update sys_global set attributeid='" + escapeSql(id) + "', attributename ='" + escapeSql(name) + "', attributevalue ='" + escapeSql(value) + "'  where attributeid='" + escapeSql(id) + "'";
		
		sqlHelper.executeSQLStatement(sqlCommand);

	}

	
	/**
	 * Must be called before the other methods, which use the manager and sqlHelper set here; a
	 * null manager throws NullPointerException at the getSqlHelper call.
	 */
	public void setPrefDBManager(PreferencesDBManager prefDBManager) {
		this.prefDBManager = prefDBManager;
		
		// Reuse the manager's SQLHelper if it already has one
		if (prefDBManager.getSqlHelper()!=null) {
			sqlHelper = prefDBManager.getSqlHelper();
		} else {
			// Otherwise create a new one for this manager
			sqlHelper = new SQLHelper(this.prefDBManager);
		}
	}

	
	// Doubles single quotes so a value cannot end its SQL string literal; null stays null
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	
}
