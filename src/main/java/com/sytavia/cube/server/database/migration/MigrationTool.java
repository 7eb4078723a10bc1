/*
 * Copies the content of every table that Database.getWebCubeTables lists from one configured
 * database into another. migrateDB checks the two resource names and opens a PreferencesDBManager
 * for each. Only when both connect does it build an instance and call setUpTargetDatabase. That
 * method, table by table, empties the target table, reads all source rows into memory and inserts
 * them one prepared statement at a time, all on one target transaction. Input and connection
 * problems come back as a map from field to message key; SQL failures while copying are thrown.
 */
package com.sytavia.cube.server.database.migration;

import com.sytavia.cube.server.database.DBColumn;
import com.sytavia.cube.server.database.DBTable;
import com.sytavia.cube.server.database.Database;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.options.PreferencesDBManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;

import org.apache.log4j.Logger;

public class MigrationTool {

	private static final Logger LOGGER = Logger.getLogger(MigrationTool.class);

	/**
	 * Used only by setUpTargetDatabase: rows are read from source and written to target.
	 */
	private PreferencesDBManager source;
	private PreferencesDBManager target;
	
	/**
	 * Constructor
	 * 
	 * @param source
	 * @param target
	 */
	public MigrationTool(PreferencesDBManager source,
			PreferencesDBManager target) {
		this();
		this.source = source;
		this.target = target;
	}

	private MigrationTool() {
		/* not to be called */
	}
	
	/**
	 * Migrate User Database
	 * 
	 * @param sourceDbName
	 * @param targetDbName
	 * @param servletContext
	 * 
	 * @return map of input fields to error keys, empty on success
	 */
	public static Map<String, String> migrateDB(String sourceDbName, String targetDbName, ServletContext servletContext) throws EvitaWebException, SQLException {
		Map<String, String> errormap = new HashMap<String,String>();

		// Only an empty string is rejected here; a null name passes this check and goes on to
		// setResourceName.
		if( (targetDbName != null) && (targetDbName.isEmpty()) ) 
			errormap.put("dbname", "adm_wronginput");

		if ((sourceDbName != null) && (sourceDbName.isEmpty())) 
			errormap.put("jndi", "adm_wronginput");

		if (errormap.isEmpty()) {
			PreferencesDBManager prefdbsource = new PreferencesDBManager(servletContext);
			PreferencesDBManager prefdbtarget = new PreferencesDBManager(servletContext);
			prefdbsource.setResourceName(sourceDbName);
			try{	
				// Both connections are tried even when the first fails, so one call can report
				// errors for both fields.
				prefdbsource.setUpDB();
			}catch (Exception e)
			{
				errormap.put("jndi", "adm_noconnect");
				LOGGER.error("Connecting to database " + sourceDbName + " failed",e);
			}
			prefdbtarget.setResourceName(targetDbName);
			try{	
				prefdbtarget.setUpDB();
			}catch (Exception e)
			{
				errormap.put("dbname", "adm_noconnect");
				LOGGER.error("Connecting to database " + targetDbName + " failed",e);
			}
			// Copying starts only when both databases are reachable; otherwise the map holds one
			// adm_noconnect entry per failed side.
			if (!errormap.isEmpty())
			{
				return errormap;
			} else {
				MigrationTool migrationTool = new MigrationTool(prefdbsource, prefdbtarget);
				migrationTool.setUpTargetDatabase();
			}
		}
		return errormap;
	}


	/**
	 * 
	 * @throws SQLException
	 */
	public void setUpTargetDatabase() throws SQLException {
		Map<String, DBTable> tables = Database.getWebCubeTables();

		Connection sourceConnection = null;
		Connection targetConnection = null;
		Statement statement = null;
		ResultSet resultSet = null;

		try {
			sourceConnection = this.source.getConnection("s1");
			targetConnection = this.target.getConnection("s2");
			// All tables are replaced in one transaction, committed after the last one.
			targetConnection.setAutoCommit(false);

			Collection<DBTable> dbTables = tables.values();
			for (DBTable dbTable : dbTables) {

				// DELETES ALL DATA FROM A TABLE
				String deleteAll = dbTable.generateDeleteAllQuery();
				// Target rows are deleted before the source is read, in the transaction of the
				// run, so a failed copy leaves every table of the target as it was.
				this.target.getSqlHelper().executeSQLStatement(targetConnection, deleteAll);

				String sqlstatement = dbTable.generateSelectAllQuery();
				statement = sourceConnection.createStatement();
				resultSet = statement.executeQuery(sqlstatement);

				List<DBColumn> dbColumn2 = dbTable.getColumns();

				// SQLInsertAllStatement with one placeholder per column value
				StringBuilder localBuilder = new StringBuilder();
				// One placeholder is added for each name of each column, e.g. columns with multi
				// levels 1 and 2 give " values( ?,?,? ) ".
				localBuilder.append(dbTable.generateInsertAllQuery());
				localBuilder.append(" values( ");

				int localSize = dbColumn2.size();
				for (int i = 0; i < localSize; i++) {
					DBColumn currentColum = dbColumn2.get(i);
					for (int j = 0; j < currentColum.getMultiLevel(); j++) {
						localBuilder.append("?");

						if (j != currentColum.getMultiLevel() - 1) {
							localBuilder.append(",");
						}
					}

					if (i != localSize - 1) {
						localBuilder.append(",");
					}
				}
				localBuilder.append(" ) ");
				String insertStatement = localBuilder.toString();

				// values of all rows to insert
				List<List<String>> rows = new ArrayList<List<String>>();

				// The read loop walks the same columns and names in the same order as the
				// placeholders, so the value at list index k binds to parameter k+1.
				while (resultSet.next()) {
					List<String> row = new ArrayList<String>();

					for (int i = 0; i < localSize; i++) {
						DBColumn currentColum = dbColumn2.get(i);
						List<String> currentNames = currentColum.getNames();
						for (int j = 0; j < currentColum.getMultiLevel(); j++) {
							String value = resultSet.getString(currentNames
									.get(j));

							// SQL NULL is stored as an empty string, so the target receives ''
							// where the source had no value.
							if (value == null) {
								row.add("");
							} else {
								row.add(value);
							}
						}
					}

					rows.add(row);
				}

				// Every row of the table is held in memory at this point; the source statement is
				// closed before any insert runs.
				statement.close();
				resultSet.close();

				for (List<String> row : rows) {
					LOGGER.debug(insertStatement);
					// A new statement is prepared and closed for each row; keeping it in statement
					// lets the finally block close it if execute throws.
					PreparedStatement insert = targetConnection.prepareStatement(insertStatement);
					statement = insert;
					for (int k = 0; k < row.size(); k++) {
						insert.setString(k + 1, row.get(k));
					}
					insert.execute();
					insert.close();
				}

			}
			targetConnection.commit();
		} finally {
			try {
				if (resultSet != null) {
					resultSet.close();
				}
			} finally {
				try {
					if (statement != null) {
						statement.close();
					}
				} finally {
					try {
						if (sourceConnection != null) {
							sourceConnection.close();
						}
					} finally {
						if (targetConnection != null) {
							// undoes what a failure left uncommitted; after the commit there is nothing left
							try {
								targetConnection.rollback();
							} finally {
								targetConnection.close();
							}
						}
					}
				}
			}
		}
	}
}
