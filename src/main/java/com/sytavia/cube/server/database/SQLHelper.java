/*
 * Builds and runs SQL against the preferences database reached through a PreferencesDBManager, for
 * favorites and MRU entries, My Projects entries, user and collaboration attributes, scripting and
 * profile rows, rendering service URLs, autostart dashboards, receiver suggestions and the
 * captcha, forgot-password and account-management settings. Layout, search definition, result list
 * preference and feed setting storage goes to static storage-function classes that receive this
 * helper and an open connection. Methods that take a Connection use it and leave it open; given
 * null, they open one labelled through the manager and close it themselves. The generic insert,
 * update and delete take DBValue lists: column names go into the SQL text, and values are bound as
 * strings in list order through executeSQLStatement. The inner SafePreparedStatement binds every
 * parameter with setString, and when it opened its own connection it closes statement and
 * connection after each update-type call.
 */
package com.sytavia.cube.server.database;

import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.QueryPart;
import com.sytavia.cube.client.dashboard.definition.DefinitionId;
import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.server.collaboration.myprojects.MyProjectsObject;
import com.sytavia.cube.server.common.DateHelper;
import com.sytavia.cubeHelper.client.BooleanHelper;
import com.sytavia.cubeHelper.client.TransferObjectStatus;
import com.sytavia.cubeHelper.client.captcha.CaptchaVersion;
import com.sytavia.cubeHelper.client.captcha.ShowCaptchaFrequency;
import com.sytavia.cubeHelper.client.transfer.ValueWithActiveState;
import com.sytavia.cubeadmin.client.security.accountmanagement.transfer.AccountManagementTransferObject;
import com.sytavia.cubeadmin.client.security.forgotPassword.transfer.ForgotPasswordTransferObject;
import com.sytavia.cubeadmin.client.security.securitymechanisms.transfer.SecurityMechanismTransferObject;
import com.sytavia.cubeadmin.client.security.securitymechanisms.transfer.SecurityMechanisms;
import com.sytavia.evITAWeb.components.search.SearchDefinition;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.framework.favorites.Favorite;
import com.sytavia.evITAWeb.options.PreferencesDBManager;
import com.sytavia.evITAWeb.options.UserPreferences;

import de.serac.bluelineimpl.interfaces.IInternalQueryParameter;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.log4j.Logger;

/**
 * This class should have only sql statement generating methods.<br/>
 * Every sql statement execution means also resources recycling.<br/>
 * Therefore, methods of this class should also care about it (closing statements and connections).
 */
public class SQLHelper {

	/**
	 * Shared log4j logger; the statement helpers write SQL text, bind values and timings at debug
	 * level and failures at error level.
	 */
	private static final Logger			LOGGER = Logger.getLogger(SQLHelper.class);
	/**
	 * Label handed to PreferencesDBManager when connections are opened and closed for generic
	 * execution, so each open is paired with a close under the same name.
	 */
	private static final String			CONNECTION_NAME_EXEC_SQL = "execSQL";
	private static final String			UPDATE = "update ";
	private static final String			INSERT_INTO = "insert into ";
	private static final String			SELECT = "select ";
	private static final String			DELETE_FROM = "delete from ";
	private static final String			WHERE = " where ";
	private static final String			SET = " set ";
	private static final String			FROM = " from ";
	public static final String			SELECT_WHERE = "SELECT * WHERE ";		//be careful: this is not a DB statement, but a query text chunk

	/**
	 * Source of every connection this helper opens; set once by the public constructor and also
	 * exposed through getPrefDBManager.
	 */
	private PreferencesDBManager	prefDBManager;

	/**
	 * Reachable only by chaining from the public constructor, so no instance exists without a
	 * manager.
	 */
	private SQLHelper() {
	}
	
	/**
	 * All database access goes through the given manager, so it must not be null before any
	 * statement method is called.
	 */
	public SQLHelper(PreferencesDBManager preferencesDBManager) {
		this();
		prefDBManager = preferencesDBManager;
	}

	/**
	 * A null clause makes the call a no-op rather than deleting every row. No values are bound, so
	 * the clause must be complete SQL text without placeholders.
	 */
	public void delete(final String tableName, final String whereClause) throws SQLException {
		if (whereClause != null) {
			executeSQLStatement(DELETE_FROM + tableName + WHERE + whereClause);
		}
	}

	/**
	 * With no connection passed, the statement opens its own, and executeDelete closes both
	 * statement and connection after running, so nothing is left to release here.
	 */
	public void deleteAllFavoritesOrMRUEntries(final String favType) throws SQLException {
		getSafePreparedStatement("delete from user_favorites where favoritetype=?").executeDelete(favType);
	}

	/**
	 * The statement runs on the caller's connection, so only the statement is closed and the
	 * connection stays open for the caller's further work.
	 */
	public void deleteCollaborationSettings(final String systemid, final Connection conn) throws SQLException {
		SafePreparedStatement psDelete = getSafePreparedStatement("delete from sys_attributes where systemid=?", conn);
		psDelete.executeDelete(systemid);
		psDelete.close();
	}

	/**
	 * Passing null makes the statement and the layout deletion each acquire and release their own
	 * connection.
	 */
	public void deleteFavorite(final String objectid) throws SQLException {
		deleteFavorite(objectid, null);
	}

	/**
	 * Deletes the favorite row, then its stored layout, in that order, on the same connection when
	 * one is given.
	 */
	public void deleteFavorite(final String objectid, final Connection conn) throws SQLException {
		SafePreparedStatement psDelete = getSafePreparedStatement("delete from user_favorites where objectid=?", conn);
		psDelete.executeDelete(objectid);
		// With a null conn the statement owns its connection and executeDelete already closed
		// both, so an explicit close is only needed when the caller's connection is used.
		if (conn != null) psDelete.close();
		// The layout removal is delegated with the same connection, so when conn is null the
		// storage function receives null as well.
		deleteFavoriteLayout(objectid, conn);
	}

	public void deleteFavoriteLayout(final String favid, final Connection crConn) throws SQLException {
		LayoutStorageFunctions.deleteFavoriteLayout(this, favid, crConn);
	}
	
	/**
	 * Opens a connection only for the delegated deletion and closes it silently in finally, so
	 * exceptions from the deletion still propagate but a close failure does not mask them.
	 */
	public void deleteLayout(LayoutObject layoutObject, final String layoutName) throws SQLException {
		Connection connection = null;
		try {
			connection  = prefDBManager.getConnection("deleteLayout");
			LayoutStorageFunctions.deleteLayout(this, layoutObject, layoutName, connection);
		} finally {
			prefDBManager.silentCloseConnection(connection, "deleteLayout");
		}
	}
	
	/**
	 * Each statement opens and closes its own connection. The second one removes the layout stored
	 * for this system id under the user id MY_PROJECTS, the id used when My Projects layouts are
	 * saved.
	 */
	public void deleteMyProjectsEntry(final String systemid) throws SQLException {
		getSafePreparedStatement("delete from sys_myprojects_new where systemid=?").executeDelete(systemid);
		// Both bind values go in placeholder order: systemid to objectid, then the constant
		// MY_PROJECTS to userid.
		getSafePreparedStatement("delete from user_layout_v8 where objectid=? and userid=?").executeDelete(systemid, "MY_PROJECTS");
	}

	/**
	 * The id is bound through a DBValue tied to the scriptingid column, and the private delete
	 * then runs it with its own connection.
	 */
	public void deleteScripting(final String scriptingid) throws SQLException {
		List<DBValue> conditionValues = new ArrayList<>();
		conditionValues.add(new DBValue(Database.getTable("sys_scripting").getColumn("scriptingid"), scriptingid));
		delete("sys_scripting", "scriptingid=?", conditionValues);
	}

	/**
	 * Uses the caller's connection and closes just the statement, as in
	 * deleteCollaborationSettings.
	 */
	public void deleteUserPreferences(final String userid, final Connection conn) throws SQLException {
		SafePreparedStatement psDelete = getSafePreparedStatement("delete from user_prefs where userid=?", conn);
		psDelete.executeDelete(userid);
		psDelete.close();
	}
	
	/**
	 * Same open, delegate and silently close pattern as deleteLayout, labelled with the method
	 * name.
	 */
	public void deleteUserSearchDefinition(final String definitionId, final String userId) throws SQLException {
		Connection connection = null;
		try {
			connection  = prefDBManager.getConnection("deleteUserSearchDefinition");
			SearchDefintionStorageFunctions.deleteUserSearchDefinition(this, definitionId, userId, connection);
		} finally {
			prefDBManager.silentCloseConnection(connection, "deleteUserSearchDefinition");
		}
	}


	/**
	 * Selects the listed columns from tablename and returns one map per row keyed by DBColumn.
	 * condition and orderby are inserted as raw SQL and skipped when null. A null or empty column
	 * list returns an empty list without running any query.
	 */
	public List<Map<DBColumn, String>> executeSQLQueryStatement(List<DBColumn> columnList, String tablename, String condition, String orderby) throws SQLException {
		Connection connection = null;
		List<Map<DBColumn, String>> resultList = new ArrayList<>();
		try {
			// Guards the query build; without columns there would be nothing after select.
			if ((columnList != null) && (!columnList.isEmpty())) {
				StringBuilder query = new StringBuilder(256);
				query.append(SELECT);
				boolean first = true; 
				for (DBColumn column : columnList) {
					if (!first) {
						query.append(",");
					} else {
						first = false;
					}
					query.append(column.getNameSql());
				}
				query.append(FROM + tablename);
				// The condition is plain SQL text; this path binds no parameters.
				if (condition != null) query.append(WHERE + condition);
				if (orderby != null) query.append(" order by " + orderby);
				String queryString = query.toString();
				LOGGER.debug(queryString);
				// The connection is requested only after the SQL is complete, so a bad column list
				// opens no connection.
				connection = prefDBManager.getConnection(SQLHelper.CONNECTION_NAME_EXEC_SQL);
				try (Statement st = connection.createStatement();
					ResultSet rs = st.executeQuery(queryString);) {
					while (rs.next()) {
						// Each row becomes a map in which multi-level columns are joined from
						// their numbered parts and SQL nulls become empty strings.
						resultList.add(createMapFromColumns(rs, columnList));
					}
				}
			}
		} finally {
			prefDBManager.closeConnection(connection, SQLHelper.CONNECTION_NAME_EXEC_SQL);
		}

		return resultList;
	}

	/**
	 * Convenience overload that lets the callee open and close its own connection.
	 */
	public List<Map<String, String>> executeSQLQueryStatement(String tablename, DBTable table) throws SQLException {
		return executeSQLQueryStatement(tablename, table, null);
	}

	/**
	 * The string passed as tablename is executed as the whole query text. Rows are mapped by
	 * result column names resolved against table, and only columns the table knows end up in each
	 * map.
	 */
	public List<Map<String, String>> executeSQLQueryStatement(String tablename, DBTable table, Connection conn) throws SQLException {
		List<Map<String,String>> resultList = new ArrayList<>();
		Connection connection = null;
		// Records whether the connection was borrowed; the finally block closes only one this
		// method opened.
		if (conn == null) connection = prefDBManager.getConnection(SQLHelper.CONNECTION_NAME_EXEC_SQL);
		else connection = conn;
		LOGGER.debug(tablename);
		try {
			try (Statement st = connection.createStatement();
				ResultSet rs = st.executeQuery(tablename);) {
				ArrayList<String> columnVector = new ArrayList<>();
				// Reads the result column names from metadata, which is 1-based, hence the loop
				// from 1 to the column count inclusive.
				for (int ix = 1; ix < rs.getMetaData().getColumnCount() + 1; ix++) {
					columnVector.add(rs.getMetaData().getColumnName(ix));
				}
				while (rs.next()) {
					// Columns absent from table are dropped from the map, so a query alias that is
					// not a known column name yields no entry.
					resultList.add(createMapFromColumns(table, rs, columnVector));
				}
			}
		} finally { 
			// Borrowed connections are left open for the caller.
			if (conn == null) prefDBManager.closeConnection(connection, SQLHelper.CONNECTION_NAME_EXEC_SQL); 
		}
		
		return resultList;
	}
	
	/**
	 * Runs a parameterised select on a fresh connection, binding values in order, and maps rows
	 * like the text-query overload. Statement and connection are always closed before returning.
	 */
	private List<Map<String, String>> executePreparedQueryStatement(String sql, DBTable table, String... values) throws SQLException {
		List<Map<String, String>> resultList = new ArrayList<>();
		Connection connection = prefDBManager.getConnection(SQLHelper.CONNECTION_NAME_EXEC_SQL);
		try {
			SafePreparedStatement ps = getSafePreparedStatement(sql, connection);
			// The ResultSet is closed by try-with-resources before the statement, and the
			// statement before the connection, which is the required release order.
			try (ResultSet rs = ps.executeSelect(values);) {
				ArrayList<String> columnVector = new ArrayList<>();
				for (int ix = 1; ix < rs.getMetaData().getColumnCount() + 1; ix++) {
					columnVector.add(rs.getMetaData().getColumnName(ix));
				}
				while (rs.next()) {
					resultList.add(createMapFromColumns(table, rs, columnVector));
				}
			} finally {
				// The statement was built on an explicit connection, so it does not close the
				// connection itself; the outer finally does that.
				ps.closeStatementSilently();
			}
		} finally {
			prefDBManager.closeConnection(connection, SQLHelper.CONNECTION_NAME_EXEC_SQL);
		}
		return resultList;
	}

	/**
	 * Binds each DBValue's string value to the placeholder at its list position plus one, so the
	 * list order must match the order of placeholders in sql. Example: for update t set a=?, b=?
	 * where id=?, the values list must hold a, b, id in that order.
	 */
	private void executeSQLStatement(String sql, List<DBValue> values) throws SQLException {
		Connection connection = prefDBManager.getConnection(SQLHelper.CONNECTION_NAME_EXEC_SQL);
		PreparedStatement st = null;
		try {
			st = connection.prepareStatement(sql);
			int sizeInt = values.size();
			for (int ix = 0; ix < sizeInt; ix++) {
				// Every value goes through setString regardless of the column's type, leaving any
				// conversion to the driver and database.
				st.setString(ix + 1, values.get(ix).getValue());
			}
			LOGGER.debug("\nPrepared statement=[" + sql + "]\nValues=" + values);
			st.execute();
		} finally {
			if (st != null) st.close();
			prefDBManager.closeConnection(connection, SQLHelper.CONNECTION_NAME_EXEC_SQL);
		}
	}

	/**
	 * Runs sql as plain text with no parameters. A null conn makes this method open a connection
	 * and close it afterwards; a given connection is left open.
	 */
	public void executeSQLStatement(final Connection conn, final String sql) throws SQLException {
		boolean createdCon = false;
		Connection novisConn = conn;
		// createdCon remembers the ownership decision so that the finally block does not close a
		// caller's connection.
		if (novisConn == null) {
			novisConn = prefDBManager.getConnection(SQLHelper.CONNECTION_NAME_EXEC_SQL);
			createdCon = true;
		}
		LOGGER.debug("execute SQL statement: " + sql);
		Statement st = null;
		try {
			st = novisConn.createStatement();
			LOGGER.debug(sql);
			st.execute(sql);
		} finally { 
			if (st != null) st.close();
			// The statement is closed before the connection, whether execution succeeded or threw.
			if (createdCon) prefDBManager.closeConnection(novisConn, SQLHelper.CONNECTION_NAME_EXEC_SQL); 
		}
	}

	/**
	 * Always runs on a connection of its own.
	 */
	public void executeSQLStatement(String sql) throws SQLException {
		executeSQLStatement(null, sql);
	}

	/**
	 * Returns the stored wbid values for the user ordered by creationtime ascending, so index 0 is
	 * the oldest suggestion; writeAssignReceiverSuggestion relies on this order to drop the oldest
	 * first.
	 */
	public List<String> getAssignReceiverSuggestions(String userid) throws SQLException {
		StringBuilder q = new StringBuilder();
		// The only bind parameter is the userid.
		q.append(SELECT).append("wbid").append(FROM).append("user_receiver").append(WHERE).append("userid").append("=? order by ").append("creationtime");
		List<Map<String, String>> resultlist = executePreparedQueryStatement(q.toString(), Database.getTable("user_receiver"), userid);
		List<String> newList = new ArrayList<>();
		for (Map<String, String> map : resultlist) {
			newList.add(map.get("wbid"));
		}
		
		return newList;
	}
	
	/**
	 * Reads the dashboard uuids registered for autostart and wraps each in a DefinitionId; an
	 * empty list means none.
	 */
	public List<DefinitionId> getAutostartDashboards(String userid) throws SQLException {
		StringBuilder q = new StringBuilder();
		q.append(SELECT).append("uuid").append(FROM).append("autostart_dashboards").append(WHERE).append("userid").append("=?");
		List<Map<String, String>> resultlist = executePreparedQueryStatement(q.toString(), Database.getTable("autostart_dashboards"), userid);
		List<DefinitionId> newList = new ArrayList<>();
		for (Map<String, String> map : resultlist) {
			String uuid = map.get("uuid");
			newList.add(new DefinitionId(uuid));
		}
		
		return newList;
	}

	
	public PreferencesDBManager getPrefDBManager() {
		return prefDBManager;
	}

	/**
	 * Takes at most one optional connection: exactly one element is used as is, while no argument
	 * or more than one leaves it null. A null connection, including an explicit null passed as the
	 * single element, makes the statement open and own a connection.
	 */
	public SafePreparedStatement getSafePreparedStatement(String preparedSql, Connection... existingConnection) throws SQLException {
		Connection connection = null;
		// A varargs parameter is normally a non-null array, but a caller can still pass a null
		// array explicitly, which this check tolerates.
		if (existingConnection != null) {
			if (existingConnection.length == 1) {
				connection = existingConnection[0];
			}
		}
		return new SafePreparedStatement(connection, preparedSql);
	}
	
	/**
	 * Upserts one collaboration attribute for a system: if a row with this systemid and attribute
	 * exists, its value is updated, otherwise a row is inserted. A given connection is reused and
	 * left open; otherwise one is opened and closed here.
	 */
	public void insertCollaborationSetting(String systemid, String attribute, String value, final Connection cr) throws SQLException {
		ResultSet rs = null;
		Connection sysConn = null;
		try {
			if (cr != null) sysConn = cr;
			else sysConn = prefDBManager.getConnection("migCollaboration");
			boolean collaborateSetting = false;
			// The statements come from the manager's helper rather than this instance, but are
			// built on sysConn all the same.
			SafePreparedStatement psCollaboration = prefDBManager.getSqlHelper().getSafePreparedStatement("select attribute from sys_attributes where attribute=?" + " and systemid=?", sysConn);
			rs = psCollaboration.executeSelect(attribute, systemid);
			// Only the existence of a matching row matters, so any number of matches sets the
			// flag.
			while (rs.next()) {
				collaborateSetting = true;
			}
			psCollaboration.close();
			// rs is nulled right after closing so that the finally block does not close it a
			// second time.
			rs.close();
			rs = null;
			if (collaborateSetting) {
				SafePreparedStatement psCollaboration2 = prefDBManager.getSqlHelper().getSafePreparedStatement("update sys_attributes set value=?" + " where systemid=?" + " and attribute=?", sysConn);
				psCollaboration2.executeUpdate(value, systemid, attribute);
				psCollaboration2.close();
			} else {
				SafePreparedStatement psCollaboration1 = prefDBManager.getSqlHelper().getSafePreparedStatement("insert into sys_attributes (systemid,attribute,value) values (?,?,?)", sysConn);
				psCollaboration1.executeInsert(systemid, attribute, value);
				psCollaboration1.close();
			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			// Only a connection opened here is closed, and that is done with close directly rather
			// than through the manager.
			if ((sysConn != null) && (cr == null)) {
				sysConn.close();
			}
		}
	}

	/**
	 * Inserts a full user_favorites row. Column names, placeholders and bind values are built in
	 * three parallel structures that must stay aligned one to one. When the favorite carries a
	 * layout with a columns map, that layout is stored afterwards on the same connection.
	 */
	public void insertFavoriteOrMRUEntry(final FavoriteObject favObject, final Connection conn) throws SQLException {
		/** The column parts of the sql statement */
		StringBuilder mskeys = new StringBuilder(256);
		/** The values part of the statement */
		StringBuilder msvalues = new StringBuilder(32);
		// Holds bind values in column order; its size must equal the number of placeholders in
		// msvalues when the statement executes.
		List<String> list = new ArrayList<>();
		appendKeyValueWithEndComma(mskeys, msvalues, "userid", favObject.getUserid(), list);
		appendKeyValueWithEndComma(mskeys, msvalues, "objectid", favObject.getObjectid(), list);
		appendKeyValueWithEndComma(mskeys, msvalues, "objecttype", favObject.getObjecttype(), list);
		appendKeyValueWithEndComma(mskeys, msvalues, "name", favObject.getName(), list);
		appendKeyValueWithEndComma(mskeys, msvalues, "rangetype", favObject.getRangetype(), list);
		appendKeyValueWithEndComma(mskeys, msvalues, "nfrom", favObject.getNfrom(), list);
		appendKeyValueWithEndComma(mskeys, msvalues, "nto", favObject.getNto(), list);
		appendKeyValueWithEndComma(mskeys, msvalues, "duration", favObject.getDuration(), list);
		appendKeyValueWithEndComma(mskeys, msvalues, "maxhits", favObject.getHitLimit(), list);
		appendKeyValueWithEndComma(mskeys, msvalues, "dbids", favObject.getDbids(), list);
		appendKeyValueWithEndComma(mskeys, msvalues, "searchdlgid", favObject.getSearchdlgid(), list);
		appendKeyValueWithEndComma(mskeys, msvalues, "resultdlgid", favObject.getResultDlgId(), list);
		DBTable favoritesTable = Database.getTable("user_favorites");
		DBColumn column = favoritesTable.getColumn("action");
		// The action column is multi-level: each of its names becomes its own column with its own
		// placeholder, and the matching value parts are added right after the loop so the order
		// stays aligned.
		Iterator<String> iter = column.getNames().iterator();
		while (iter.hasNext()) {
			String name = iter.next();
			mskeys.append(name).append(",");
			msvalues.append("?,");
		}
		// Supplies one value per name of the action column, in the same order as getNames,
		// splitting the action into its per-column parts.
		list.addAll(column.getValuePartsForMultilevelColumn(favObject.getAction()));
		appendKeyValueWithEndComma(mskeys, msvalues, "insertiontimes", favObject.getInsertiontimes(), list);
		appendKeyValueWithEndComma(mskeys, msvalues, "favoritetype", favObject.getFavoritetype(), list);
		appendKeyValueWithEndComma(mskeys, msvalues, "hitlimitthreshold", favObject.getHitLimitThreshold(), list);
		appendKeyValueWithEndComma(mskeys, msvalues, "usermaxhits", favObject.getUserMaxHits(), list);
		appendKeyValueWithEndComma(mskeys, msvalues, "startdateopen", favObject.getStartDateOpen(), list);
		appendKeyValueWithEndComma(mskeys, msvalues, "enddateopen", favObject.getEndDateOpen(), list);
		appendKeyValueWithEndComma(mskeys, msvalues, "autostart", favObject.getAutostart(), list);
		appendKeyValueWithEndComma(mskeys, msvalues, "maximumhits", favObject.getMaximumHits(), list);
		appendKeyValueWithEndComma(mskeys, msvalues, "versionoption", favObject.getCurrentVersionOnly(), list);
		appendKeyValueWithEndComma(mskeys, msvalues, "filtermode", favObject.getFilterMode(), list);
		appendKeyValueWithEndComma(mskeys, msvalues, "filterrange", favObject.getFilterRange(), list);
		appendKeyValueWithEndComma(mskeys, msvalues, "filterrangeunit", favObject.getFilterRangeUnit(), list);
		// The last pair is appended without a trailing comma so the column and value lists close
		// cleanly inside the parentheses.
		appendKeyValueWithoutEndComma(mskeys, msvalues, "roottaskoption", favObject.getRootTaskOnly(), list);
		StringBuilder sb = new StringBuilder(768);
		sb.append(INSERT_INTO).append("user_favorites").append(" (").append(mskeys).append(") values (").append(msvalues).append(")");
		SafePreparedStatement psInsert = getSafePreparedStatement(sb.toString(), conn);
		psInsert.executeInsert(list.toArray(new String[list.size()]));
		// With a null conn the statement owned its connection and was closed by executeInsert, so
		// close is needed only on the caller's connection.
		if (conn != null) psInsert.close();
		// The layout is stored only when it has a columns map; a favorite without one keeps no
		// layout row.
		LayoutObject layout = favObject.getLayoutObject();
		if (layout != null) {
			if (layout.getColumnsMap() != null) {
				insertLayoutForNewFavorite(layout, favObject.getUserid(), conn);
			}
		}
	}

	/**
	 * Delegates to the storage functions, passing this helper and the caller's connection, which
	 * may be null.
	 */
	public void insertLayoutForNewFavorite(final LayoutObject layoutObject, final String userid, final Connection crConn) throws SQLException {
		LayoutStorageFunctions.insertLayoutForNewFavorite(this, layoutObject, userid, crConn);
	}

	/**
	 * Inserts a sys_myprojects_new row on its own connection. Most values are bound, and dates,
	 * numbers and flags are turned into strings with String.valueOf. A layout with a columns map
	 * is then stored under the system id.
	 */
	public void insertMyProjectsEntry(final MyProjectsObject myProjectsObject) throws SQLException {
		DBTable favoritesTable = Database.getTable("sys_myprojects_new");
		DBColumn column = favoritesTable.getColumn("action");
		StringBuilder mskeys = new StringBuilder(512);
		StringBuilder msvalues = new StringBuilder(32);
		List<String> list = new ArrayList<>();

		appendKeyValueWithEndComma(mskeys, msvalues, "systemid", myProjectsObject.getSystemId(), list);
		appendKeyValueWithEndComma(mskeys, msvalues, "dbids", myProjectsObject.getResultListSettings().getDatabaseIdsAsString(), list);
		appendKeyValueWithEndComma(mskeys, msvalues, "resultdlgid", myProjectsObject.getResultDlgDefinitionId(), list);
		
		// The action column's name part comes from DBColumn.getColumnPartForQuery rather than the
		// key helper, since action is described by its DBColumn.
		mskeys.append(DBColumn.getColumnPartForQuery(column)).append(",");
		// The encoded action's values part is appended as text and nothing is added to list for
		// it, so the bind list keeps matching only the placeholders added by the key helpers.
		msvalues.append(DBColumn.getValuesPartForQuery(column, EvitaWebHelper.encode(myProjectsObject.getAction()), Database.OPERATION_TYPES.INSERT)).append(",");
		appendKeyValueWithEndComma(mskeys, msvalues, "fromdate", String.valueOf(Favorite.getDate(myProjectsObject.getResultListSettings().getDateFrom())), list);
		appendKeyValueWithEndComma(mskeys, msvalues, "todate", String.valueOf(Favorite.getDate(myProjectsObject.getResultListSettings().getDateTo())), list);
		appendKeyValueWithEndComma(mskeys, msvalues, "duration", String.valueOf(myProjectsObject.getResultListSettings().getMaxSec()), list);
		appendKeyValueWithEndComma(mskeys, msvalues, "rangetype", String.valueOf(myProjectsObject.getResultListSettings().getDateRange().getValue()), list);
		appendKeyValueWithEndComma(mskeys, msvalues, "fromdateopen", String.valueOf(myProjectsObject.getResultListSettings().isStartRangeOpen()), list);
		appendKeyValueWithEndComma(mskeys, msvalues, "todateopen", String.valueOf(myProjectsObject.getResultListSettings().isEndRangeOpen()), list);
		appendKeyValueWithEndComma(mskeys, msvalues, "servermaxhits", String.valueOf(myProjectsObject.getResultListSettings().getMaximumHits()), list);
		appendKeyValueWithEndComma(mskeys, msvalues, "usermaxhits", String.valueOf(myProjectsObject.getResultListSettings().getUserMaxHits()), list);
		appendKeyValueWithEndComma(mskeys, msvalues, "hitlimit", String.valueOf(myProjectsObject.getResultListSettings().getHitLimit()), list);
		appendKeyValueWithoutEndComma(mskeys, msvalues, "hitlimitthreshold", String.valueOf(myProjectsObject.getResultListSettings().getHitLimitThreshold()), list);

		StringBuilder sb = new StringBuilder(768);
		sb.append(INSERT_INTO).append("sys_myprojects_new").append(" (").append(mskeys).append(") values (").append(msvalues).append(")");
		// No connection is passed, so executeInsert opens and closes its own.
		SafePreparedStatement psInsert = getSafePreparedStatement(sb.toString());
		psInsert.executeInsert(list.toArray(new String[list.size()]));
		LayoutObject layout = myProjectsObject.getLayoutObject();
		if (layout != null) {
			if (layout.getColumnsMap() != null) {
				// Before the layout is saved, it is tied to this entry by setting its object id to
				// the system id and its type to 8, and it is saved under the user id MY_PROJECTS,
				// which deleteMyProjectsEntry matches when removing it.
				layout.setObjectId(myProjectsObject.getSystemId());
				layout.setType(8);
				insertOrUpdateLayout(myProjectsObject.getLayoutObject(), "MY_PROJECTS");
			}
		}
	}	

	/**
	 * Opens a connection only for this call and closes it silently, whatever the storage function
	 * does.
	 */
	public void insertOrUpdateLayout(final LayoutObject layoutObject, final String userid) throws SQLException {
		Connection connection = null;
		try {
			connection  = prefDBManager.getConnection("insertOrUpdateLayout");
			insertOrUpdateLayout(layoutObject, userid, connection);
		} finally {
			prefDBManager.silentCloseConnection(connection, "insertOrUpdateLayout");
		}
	}
	
	/**
	 * Uses the connection as given; with null, whatever the storage function does with it decides
	 * how a connection is obtained.
	 */
	public void insertOrUpdateLayout(final LayoutObject layoutObject, final String userid, final Connection connection) throws SQLException {
		LayoutStorageFunctions.insertOrUpdateLayout(this, layoutObject, userid, connection);
	}
	
	public void insertOrUpdateUserSearchDefinition(final SearchDefinition searchDefinition) throws SQLException {
		Connection connection = null;
		try {
			connection  = prefDBManager.getConnection("insertOrUpdateUserSearchDefinition");
			SearchDefintionStorageFunctions.insertOrUpdateUserSearchDefinition(this, searchDefinition, connection);
		} finally {
			prefDBManager.silentCloseConnection(connection, "insertOrUpdateUserSearchDefinition");
		}
	}

	/**
	 * Thin wrapper: each DBValue names a sys_profiles column and its value.
	 */
	public void insertProfile(List<DBValue> values) throws SQLException {
		insert(values, "sys_profiles");
	}

	public void insertScripting(List<DBValue> values) throws SQLException {
		insert(values, "sys_scripting");
	}
	
	/**
	 * Returns the userid of the sys_users row matching nuser, server and system, and creates one
	 * with a random UUID when none exists. A null argument is treated as an empty string. The
	 * optional first connection is reused and left open; otherwise one is opened and closed here.
	 */
	public String insertUser(String nuser, String server, String system, final Connection... conn) throws SQLException {
		String dbuserid = "";
		String vnuser = "";
		String vserver = "";
		String vsystem = "";
		// Null inputs become empty strings so that the bound values are never null.
		if (nuser != null) {
			vnuser = nuser;
		}
		if (server != null) {
			vserver = server;
		}
		if (system != null) {
			vsystem = system;
		}
		ResultSet rs = null;
		Connection mig1Conn = null;
		try {
			// A connection is borrowed only when the varargs array exists, has at least one
			// element and its first element is not null; the finally block repeats the same test
			// to decide on closing.
			if ((conn != null) && (conn.length > 0) && (conn[0] != null)) {
				mig1Conn = conn[0];
			} else {
				mig1Conn = prefDBManager.getConnection("mig1");
			}
			SafePreparedStatement psUser = getSafePreparedStatement("select userid from " + " sys_users" + " where nuser=?" + " and server=?" + " and system=?", mig1Conn);
			rs = psUser.executeSelect(vnuser, vserver, vsystem);
			// If several rows match, the last one read wins.
			while (rs.next()) {
				dbuserid = rs.getString("userid");
			}
			psUser.close();
			rs.close();
			// An empty dbuserid means no matching user row was found, so a new user row is
			// created.
			if ((dbuserid == null) || (dbuserid.isEmpty())) {
				// Looks up the profile and system ids by profile name and system name. If nothing
				// matches, both stay empty strings and are stored as such in the new row.
				SafePreparedStatement psSystem = getSafePreparedStatement("select a.profileid,b.systemid from" + " sys_profiles a," + " sys_systems b" + " where a.profileid=b.profileid" + " and a.profilename =?" + " and b.systemname=?", mig1Conn);
				rs = psSystem.executeSelect(vserver, vsystem);
				String serverid = "";
				String systemid = "";
				while (rs.next()) {
					serverid = rs.getString("profileid");
					systemid = rs.getString("systemid");
				}
				psSystem.close();
				rs.close();
				// The new user id is a random UUID string, which becomes the returned value.
				dbuserid = UUID.randomUUID().toString();
				SafePreparedStatement psUser1 = getSafePreparedStatement("insert into sys_users (userid,server, system,nuser) values (?,?,?,?)", mig1Conn);
				psUser1.executeInsert(dbuserid, serverid, systemid, vnuser);
				psUser1.close();
			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			// Mirrors the borrow test at the start, so only a connection opened here is closed.
			if ((mig1Conn != null) && ((conn == null) || (conn.length == 0) || (conn[0] == null))) {
				mig1Conn.close();
			}
		}
		return dbuserid;
	}

	/**
	 * Upserts one user preference with the same select, then update or insert pattern as
	 * insertCollaborationSetting, against user_prefs keyed by userid and attribute. A given
	 * connection is reused and left open.
	 */
	public void insertUserPreference(String userid, String attribute, String value, Connection conn) throws SQLException {
		ResultSet rs = null;
		Connection mig1Conn = null;
		try {
			if (conn != null) mig1Conn = conn;
			else mig1Conn = prefDBManager.getConnection("mig1");
			boolean existingPreference = false;
			SafePreparedStatement psUserPrefs = getSafePreparedStatement("select attribute from " + " user_prefs" + " where attribute=?" + " and userid=?", mig1Conn);
			rs = psUserPrefs.executeSelect(attribute, userid);
			while (rs.next()) {
				existingPreference = true;
			}
			psUserPrefs.close();
			rs.close();
			rs = null;
			if (existingPreference) {
				SafePreparedStatement psUserPrefs2 = getSafePreparedStatement("update user_prefs set value=?" + " where userid=?" + " and attribute=?", mig1Conn);
				psUserPrefs2.executeUpdate(value, userid, attribute);
				psUserPrefs2.close();
			} else {
				SafePreparedStatement psUserPrefs1 = getSafePreparedStatement("insert into user_prefs (userid,attribute,value) values (?,?,?)", mig1Conn);
				psUserPrefs1.executeInsert(userid, attribute, value);
				psUserPrefs1.close();
			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			if ((mig1Conn != null) && (conn == null)) {
				mig1Conn.close();
			}
		}
	}
	
	/**
	 * Opens a connection for the lookup and closes it silently after the storage function returns,
	 * so the LayoutObject returned must not depend on that connection.
	 */
	public LayoutObject selectLayout(final String objectid, final String favid, final int objecttype, final String username, final boolean edit) throws SQLException {
		Connection connection = null;
		try {
			connection  = prefDBManager.getConnection("selectLayout");
			return LayoutStorageFunctions.selectLayout(this, objectid, favid, objecttype, username, edit, connection);
		} finally {
			prefDBManager.silentCloseConnection(connection, "selectLayout");
		}
	}
	
	public SearchDefinition selectUserSearchDefinition(final String definitionId, final String userId) throws SQLException {
		Connection connection = null;
		try {
			connection  = prefDBManager.getConnection("selectUserSearchDefinition");
			return SearchDefintionStorageFunctions.selectUserSearchDefinition(this, definitionId, userId, connection);
		} finally {
			prefDBManager.silentCloseConnection(connection, "selectUserSearchDefinition");
		}
	}

	/**
	 * Updates rows matching condition with the given column values. The method returns silently
	 * when values, tableName or condition is null, or values is empty. Only the SET values are
	 * bound, so the condition must hold no placeholders.
	 */
	public void update(List<DBValue> values, String tableName, String condition) throws SQLException {
		// An empty values list would produce an update with an empty SET clause, so it is treated
		// as nothing to do.
		if ((values == null) || (values.isEmpty())) return;
		if (tableName == null) return;
		if (condition == null) return;
		StringBuilder sb = new StringBuilder(256);
		sb.append(UPDATE + tableName + SET);
		boolean first = true;
		for (DBValue value : values) {
			if (!first) sb.append(", ");
			else first = false;
			// Column names are written into the SQL; only the values are parameters, bound in this
			// same order.
			sb.append(value.getColumn().getName() + "=?");
		}
		// Example: values a and b with condition "id='x'" give update t set a=?, b=? where id='x'
		// with two bindings.
		sb.append(WHERE + condition);
		executeSQLStatement(sb.toString(), values);
	}

	/**
	 * Variant whose condition can carry placeholders: conditionValues are bound after the SET
	 * values, so the WHERE placeholders come last both in the text and in the list.
	 */
	private void update(List<DBValue> values, String tableName, String condition, List<DBValue> conditionValues) throws SQLException {
		if ((values == null) || (values.isEmpty())) return;
		List<DBValue> allValues = new ArrayList<>(values);
		// The combined list is a copy, so the caller's values list is not extended with the
		// condition values.
		allValues.addAll(conditionValues);
		StringBuilder sb = new StringBuilder(256);
		sb.append(UPDATE + tableName + SET);
		boolean first = true;
		for (DBValue value : values) {
			if (!first) sb.append(", ");
			else first = false;
			sb.append(value.getColumn().getName() + "=?");
		}
		sb.append(WHERE + condition);
		executeSQLStatement(sb.toString(), allValues);
	}

	/**
	 * Updates every column of a user_favorites row selected by objectid. SET pairs and their bind
	 * values are built together, and the objectid value is appended last to match the final WHERE
	 * placeholder. Afterwards a layout with a columns map is inserted or updated on the same
	 * connection.
	 */
	public void updateFavoriteOrMRUEntry(final FavoriteObject favObject, final Connection conn) throws SQLException {
		DBTable favoritesTable = Database.getTable("user_favorites");
		DBColumn column = favoritesTable.getColumn("action");
		String primaryKeys = "objectid";
		String primaryKeyValues = favObject.getObjectid();
		StringBuilder valuesStringBuilder = new StringBuilder(512);
		List<String> list = new ArrayList<>();
		// This overload writes "key = ?," and adds the value to list in one step, so text and
		// bindings stay in step.
		appendKeyValueWithEndComma(valuesStringBuilder, list, "userid", favObject.getUserid());
		appendKeyValueWithEndComma(valuesStringBuilder, list, "objecttype", favObject.getObjecttype());
		appendKeyValueWithEndComma(valuesStringBuilder, list, "name", favObject.getName());
		appendKeyValueWithEndComma(valuesStringBuilder, list, "rangetype", favObject.getRangetype());
		appendKeyValueWithEndComma(valuesStringBuilder, list, "nfrom", favObject.getNfrom());
		appendKeyValueWithEndComma(valuesStringBuilder, list, "nto", favObject.getNto());
		appendKeyValueWithEndComma(valuesStringBuilder, list, "duration", favObject.getDuration());
		appendKeyValueWithEndComma(valuesStringBuilder, list, "maxhits", favObject.getHitLimit());
		appendKeyValueWithEndComma(valuesStringBuilder, list, "maximumhits", favObject.getMaximumHits());
		appendKeyValueWithEndComma(valuesStringBuilder, list, "usermaxhits", favObject.getUserMaxHits());
		appendKeyValueWithEndComma(valuesStringBuilder, list, "hitlimitthreshold", favObject.getHitLimitThreshold());
		appendKeyValueWithEndComma(valuesStringBuilder, list, "dbids", favObject.getDbids());
		appendKeyValueWithEndComma(valuesStringBuilder, list, "searchdlgid", favObject.getSearchdlgid());
		appendKeyValueWithEndComma(valuesStringBuilder, list, "resultdlgid", favObject.getResultDlgId());
		appendKeyValueWithEndComma(valuesStringBuilder, list, "startdateopen", favObject.getStartDateOpen());
		appendKeyValueWithEndComma(valuesStringBuilder, list, "enddateopen", favObject.getEndDateOpen());
		appendKeyValueWithEndComma(valuesStringBuilder, list, "autostart", favObject.getAutostart());
		appendKeyValueWithEndComma(valuesStringBuilder, list, "versionoption", favObject.getCurrentVersionOnly());
		appendKeyValueWithEndComma(valuesStringBuilder, list, "roottaskoption", favObject.getRootTaskOnly());
		appendKeyValueWithEndComma(valuesStringBuilder, list, "filtermode", favObject.getFilterMode());
		appendKeyValueWithEndComma(valuesStringBuilder, list, "filterrange", favObject.getFilterRange());
		appendKeyValueWithEndComma(valuesStringBuilder, list, "filterrangeunit", favObject.getFilterRangeUnit());
		// The action part is produced by DBColumn as SQL text for an update and adds no bind
		// value; the trailing comma is needed because more pairs follow.
		valuesStringBuilder.append(DBColumn.getValuesPartForQuery(column, favObject.getAction(), Database.OPERATION_TYPES.UPDATE)).append(",");
		appendKeyValueWithEndComma(valuesStringBuilder, list, "insertiontimes", favObject.getInsertiontimes());
		appendKeyValueWithoutEndComma(valuesStringBuilder, list, "favoritetype", favObject.getFavoritetype());
		StringBuilder primaryKeysStringBuilder = new StringBuilder(265);
		// Writes objectid = ? into a separate builder but adds its value to the shared list after
		// all SET values, which is the order the placeholders appear in the final statement.
		appendKeyValueWithoutEndComma(primaryKeysStringBuilder, list, primaryKeys, primaryKeyValues);
		StringBuilder stringBuilder = new StringBuilder(1024);
		stringBuilder.append(UPDATE).append("user_favorites").append(SET).append(valuesStringBuilder).append(WHERE).append(primaryKeysStringBuilder);
		SafePreparedStatement psUpdate  = getSafePreparedStatement(stringBuilder.toString(), conn);
		psUpdate.executeUpdate(list.toArray(new String[list.size()]));
		if (conn != null) psUpdate.close();
		LayoutObject layout  = favObject.getLayoutObject();
		if (layout != null) {
			if (layout.getColumnsMap() != null) {
				insertOrUpdateLayout(favObject.getLayoutObject(), favObject.getUserid(), conn);
			}
		}
	}

	/**
	 * Same build as updateFavoriteOrMRUEntry for sys_myprojects_new, keyed by systemid, which is
	 * also written in SET with its current value. The statement opens its own connection, and a
	 * layout with a columns map is saved under MY_PROJECTS afterwards.
	 */
	public void updateMyProjectsEntry(final MyProjectsObject myProjectsObject) throws SQLException {
		DBTable favoritesTable = Database.getTable("sys_myprojects_new");
		DBColumn column = favoritesTable.getColumn("action");
		String primaryKeys = "systemid"; //TODO: can the system ID be modified after the entry has been inserted?
		String primaryKeyValues = myProjectsObject.getSystemId();
		StringBuilder valuesStringBuilder = new StringBuilder(512);
		List<String> list = new ArrayList<>();
		// The first SET value is systemid itself; since WHERE uses the same value, the row keeps
		// its id.
		appendKeyValueWithEndComma(valuesStringBuilder, list, "systemid", myProjectsObject.getSystemId());
		appendKeyValueWithEndComma(valuesStringBuilder, list, "dbids", myProjectsObject.getResultListSettings().getDatabaseIdsAsString());
		appendKeyValueWithEndComma(valuesStringBuilder, list, "resultdlgid", myProjectsObject.getResultDlgDefinitionId());
		valuesStringBuilder.append(DBColumn.getValuesPartForQuery(column, EvitaWebHelper.encode(myProjectsObject.getAction()), Database.OPERATION_TYPES.UPDATE)).append(",");
		appendKeyValueWithEndComma(valuesStringBuilder, list, "fromdate", String.valueOf(Favorite.getDate(myProjectsObject.getResultListSettings().getDateFrom())));
		appendKeyValueWithEndComma(valuesStringBuilder, list, "todate", String.valueOf(Favorite.getDate(myProjectsObject.getResultListSettings().getDateTo())));
		appendKeyValueWithEndComma(valuesStringBuilder, list, "duration", String.valueOf(myProjectsObject.getResultListSettings().getMaxSec()));
		appendKeyValueWithEndComma(valuesStringBuilder, list, "rangetype", String.valueOf(myProjectsObject.getResultListSettings().getDateRange().getValue()));
		appendKeyValueWithEndComma(valuesStringBuilder, list, "fromdateopen", String.valueOf(myProjectsObject.getResultListSettings().isStartRangeOpen()));
		appendKeyValueWithEndComma(valuesStringBuilder, list, "todateopen", String.valueOf(myProjectsObject.getResultListSettings().isEndRangeOpen()));
		appendKeyValueWithEndComma(valuesStringBuilder, list, "servermaxhits", String.valueOf(myProjectsObject.getResultListSettings().getMaximumHits()));
		appendKeyValueWithEndComma(valuesStringBuilder, list, "usermaxhits", String.valueOf(myProjectsObject.getResultListSettings().getUserMaxHits()));
		appendKeyValueWithEndComma(valuesStringBuilder, list, "hitlimit", String.valueOf(myProjectsObject.getResultListSettings().getHitLimit()));
		appendKeyValueWithoutEndComma(valuesStringBuilder, list, "hitlimitthreshold", String.valueOf(myProjectsObject.getResultListSettings().getHitLimitThreshold()));
		StringBuilder primaryKeysStringBuilder = new StringBuilder(265);
		appendKeyValueWithoutEndComma(primaryKeysStringBuilder, list, primaryKeys, primaryKeyValues);
		StringBuilder stringBuilder = new StringBuilder(1024);
		stringBuilder.append(UPDATE).append("sys_myprojects_new").append(SET).append(valuesStringBuilder).append(WHERE).append(primaryKeysStringBuilder);
		SafePreparedStatement psUpdate  = getSafePreparedStatement(stringBuilder.toString());
		psUpdate.executeUpdate(list.toArray(new String[list.size()]));
		LayoutObject layout  = myProjectsObject.getLayoutObject();
		if (layout != null) {
			if (layout.getColumnsMap() != null) {
				layout.setObjectId(myProjectsObject.getSystemId());
				layout.setType(8);
				insertOrUpdateLayout(myProjectsObject.getLayoutObject(), "MY_PROJECTS");
			}
		}
	}

	/**
	 * Despite the parameter name, the value is matched against profileid; the id is bound after
	 * the SET values.
	 */
	public void updateProfile(List<DBValue> values, String systemid) throws SQLException {
		List<DBValue> conditionValues = new ArrayList<>();
		conditionValues.add(new DBValue(Database.getTable("sys_profiles").getColumn("profileid"), systemid));
		update(values, "sys_profiles", "profileid=?", conditionValues);
	}

	public void updateScripting(List<DBValue> values, String scriptingid) throws SQLException {
		List<DBValue> conditionValues = new ArrayList<>();
		conditionValues.add(new DBValue(Database.getTable("sys_scripting").getColumn("scriptingid"), scriptingid));
		update(values, "sys_scripting", "scriptingid=?", conditionValues);
	}

	/**
	 * Refreshes only insertion times, filter settings, version and root task options and range
	 * type of an existing entry selected by objectid. The bind arguments below follow the SET
	 * order, and objectid comes last for the WHERE placeholder.
	 */
	public void updateExistingMRUEntry(String objectid, FavoriteObject favObject, String timeList, final Connection conn) throws SQLException {
		StringBuilder sb = new StringBuilder();
		sb.append("insertiontimes").append("=?,");
		sb.append("filtermode").append("=?,");
		sb.append("filterrange").append("=?,");
		sb.append("filterrangeunit").append("=?,");
		sb.append("versionoption").append("=?,");
		sb.append("roottaskoption").append("=?,");
		sb.append("rangetype").append("=?");
		// With conn null the statement owns its connection and executeUpdate closes it, which is
		// why close below is called only for a caller's connection.
		SafePreparedStatement psUpdate = getSafePreparedStatement("update user_favorites set " + sb + " where " + "objectid" + "=?", conn);
		psUpdate.executeUpdate(timeList, favObject.getFilterMode(), favObject.getFilterRange(), favObject.getFilterRangeUnit(), favObject.getCurrentVersionOnly(), favObject.getRootTaskOnly(), favObject.getRangetype(), objectid);
		if (conn != null) psUpdate.close();
	}

	/**
	 * Keeps a user's receiver suggestions as a bounded, recency-ordered list: wbid moves to the
	 * newest position, and the oldest entries are trimmed so that after the insert at most the
	 * configured maximum remain. SQL errors are logged and not thrown.
	 */
	public void writeAssignReceiverSuggestion(String userid, String wbid, EvitaWebSession sess) {
		int maxSuggestions = UserPreferences.getMaxAssignReceiverSuggestion(sess);
		try {
			List<String> list = getAssignReceiverSuggestions(userid);
			// Skips all work only when there are no suggestions and the maximum is 0; with a
			// maximum of 0 and existing entries, the code below deletes them all and inserts
			// nothing.
			if (!(list.isEmpty() && maxSuggestions == 0)) {
				DBTable table = Database.getTable("user_receiver");
				StringBuilder sb = new StringBuilder();
				List<DBValue> deleteValues = new ArrayList<>();
				// An existing occurrence of wbid is removed from the list and scheduled for
				// deletion so that it is reinserted with a fresh creationtime instead of
				// duplicated.
				int index = list.indexOf(wbid);
				if (index >= 0) {
					sb.append("?");
					deleteValues.add(new DBValue(table.getColumn("wbid"), wbid));
					list.remove(index);
				}
				// Number of entries beyond the maximum after removing wbid; the loop deletes one
				// more than this to make room for the insert.
				int listOverflow = list.size() - maxSuggestions;
				// Deletes the oldest entries at indexes 0 to listOverflow. Example: max 5 with 5
				// other entries gives overflow 0, so one is deleted and the insert brings the
				// count back to 5. If wbid was one of those 5, overflow is -1 and only wbid itself
				// is deleted.
				for (int ix = 0; ix <= listOverflow && ix < list.size(); ix++) {
					if (sb.length() > 0) sb.append(",");
					sb.append("?");
					deleteValues.add(new DBValue(table.getColumn("wbid"), list.get(ix)));
				}
				if (sb.length() > 0) {
					StringBuilder deleteCondition = new StringBuilder();
					deleteCondition.append("userid").append("=? and ").append("wbid").append(" in(").append(sb.toString()).append(")");
					// userid is put first because the condition's first placeholder is userid,
					// followed by the wbid placeholders in the order they were added.
					deleteValues.add(0, new DBValue(table.getColumn("userid"), userid));
					delete("user_receiver", deleteCondition.toString(), deleteValues);
				}
				// With a maximum of 0, suggestions are only cleared and never stored.
				if (maxSuggestions > 0) {
					List<DBValue> values = new ArrayList<>();
					values.add(new DBValue(table.getColumn("userid"), userid));
					values.add(new DBValue(table.getColumn("wbid"), wbid));
					values.add(new DBValue(table.getColumn("creationtime"), DateHelper.formatDateForDbTimestamp(new Date())));
					insert(values, "user_receiver");
				}
			}
		} catch (SQLException e) {
			LOGGER.error("Error in writeAssignReceiverSuggestion", e);
		}
		
	}
	
	/**
	 * Registers a dashboard for autostart only if it is not already present, using DefinitionId
	 * equality through list.contains. Errors are logged and not thrown.
	 */
	public void addDashboardToAutostart(String userid, DefinitionId uuid) {
		try {
			List<DefinitionId> list = getAutostartDashboards(userid);
			// The read and the insert run on separate connections.
			if (!list.contains(uuid)) {
				List<DBValue> values = getDbValuesForAutostartDashboard(userid, uuid);
				insert(values, "autostart_dashboards");
			}
		} catch (SQLException e) {
			LOGGER.error("Error in addDashboardToAutostart", e);
		}
		
	}

	/**
	 * Bind values ordered userid then uuid, matching both the insert's column order and the
	 * placeholder order of the delete condition in removeDashboardFromAutostart.
	 */
	private List<DBValue> getDbValuesForAutostartDashboard(String userid, DefinitionId uuid) {
		DBTable table = Database.getTable("autostart_dashboards");
		List<DBValue> values = new ArrayList<>();
		values.add(new DBValue(table.getColumn("userid"), userid));
		values.add(new DBValue(table.getColumn("uuid"), uuid.getValue()));
		return values;
	}

	/**
	 * Deletes the autostart entry only when the user's list contains it, so removing an unknown
	 * dashboard is a quiet no-op.
	 */
	public void removeDashboardFromAutostart(String userid, DefinitionId uuid) {
		try {
			List<DefinitionId> list = getAutostartDashboards(userid);
			if (list.contains(uuid)) {
				String deleteQuery = "userid = ? and uuid = ?";
				delete("autostart_dashboards", deleteQuery, getDbValuesForAutostartDashboard(userid, uuid));
			}
		} catch (SQLException e) {
			LOGGER.error("Error in removeDashboardFromAutostart", e);
		}
		
	}


	/**
	 * Runs a parameterised delete; values must be listed in the order of the condition's
	 * placeholders.
	 */
	private void delete(final String tableName, final String whereCondition, List<DBValue> values) throws SQLException {
		executeSQLStatement(DELETE_FROM + tableName + WHERE + whereCondition, values);
	}
	
	/**
	 * Maps result columns to values keyed by the main column name. Multi-level columns are read as
	 * name1 to nameN and concatenated, skipping null parts; single-level columns keep SQL null as
	 * a null map value. Result columns the table cannot resolve are ignored.
	 */
	private Map<String, String> createMapFromColumns(DBTable table, ResultSet rs, ArrayList<String> columnVector) throws SQLException {
		Map<String, String> result = new HashMap<>();
		for (String columnname : columnVector) {
			// Column names from metadata are lowercased before lookup, since drivers may report
			// them in upper case.
			DBColumn column = table.getMainColumn(columnname.toLowerCase());
			if (column != null) {
				// Example: a column with multi-level 3 and parts "ab", null, "c" yields "abc".
				if (column.getMultiLevel() > 1) {
					StringBuilder sb = new StringBuilder();
					for (int ix = 1; ix <= column.getMultiLevel(); ix++) {
						String sqlResult = rs.getString(column.getName() + ix);
						if (sqlResult != null) sb.append(sqlResult);
					}
					result.put(column.getName(), sb.toString());
				} else {
					// Single-level values are read by column name, so the name must be present in
					// the result set.
					result.put(column.getName(), rs.getString(column.getName()));
				}
			}
		}

		return result;
	}
	
	/**
	 * Same joining of multi-level parts as the table-based variant, but keyed by the DBColumn and
	 * with null single values stored as empty strings, so every requested column has a non-null
	 * entry.
	 */
	private Map<DBColumn, String> createMapFromColumns(ResultSet rs, List<DBColumn> columnList) throws SQLException {
		Map<DBColumn, String> result = new HashMap<>();
		for (DBColumn column : columnList) {
			StringBuilder sb = new StringBuilder(256);
			if (column.getMultiLevel() > 1) {
//TODO: there is a problem here. if we create an alias upper(attribute) as attribute ...
//this doesn't match  the mainColumn, so the map will also have all the level columns, which will cause problems.
//so we will always provide column.getName() ... which will not work here...				
				for (int ix = 1; ix <= column.getMultiLevel(); ix++) {
					String sqlResult = rs.getString(column.getName() + ix);
					if (sqlResult != null) sb.append(sqlResult);
				}
			} else {
				String string = rs.getString(column.getName());
				// A null from the driver leaves the builder empty, giving "" in the map.
				if (string != null) sb.append(string);
			}
			result.put(column, sb.toString());
		}

		return result;
	}

	/**
	 * Builds insert into table(c1, c2, ...) values(?, ?, ...) with one placeholder per DBValue and
	 * binds values in list order. A null or empty list or a null table name means nothing is
	 * inserted.
	 */
	public void insert(List<DBValue> values, String tableName) throws SQLException {
		if ((values != null) && (!values.isEmpty()) && (tableName != null)) {
			StringBuilder columnpart = new StringBuilder(256);
			StringBuilder valuepart = new StringBuilder(256);
			boolean first = true;
			for (DBValue value : values) {
				if (!first) {
					columnpart.append(", ");
					valuepart.append(", ");
				} else {
					first = false;
				}
				columnpart.append(value.getColumn().getName());
				valuepart.append("?");
			}
			executeSQLStatement(INSERT_INTO + tableName + "(" + columnpart.toString() + ")" + " values(" + valuepart.toString() + ")", values);
		}
	}

	/**
	 * Update-statement helper: appends "key = ?," and records the value at the same position in
	 * list.
	 */
	protected void appendKeyValueWithEndComma(StringBuilder keys, List<String> list, String key, String value) {
		keys.append(key).append(" = ?,");
		list.add(value);
	}

	/**
	 * Insert helper: adds the key and one "?, " placeholder to separate builders and records the
	 * value, keeping the three aligned.
	 */
	protected void appendKeyValueWithEndComma(StringBuilder keys, StringBuilder placeholders, String key, String value, List<String> list) {
		keys.append(key).append(",");
		placeholders.append("?, ");
		list.add(value);
	}

	/**
	 * Final update pair with no trailing comma; also used to build the WHERE key.
	 */
	protected void appendKeyValueWithoutEndComma(StringBuilder keys, List<String> list, String key, String value) {
		keys.append(key).append(" = ?");
		list.add(value);
	}

	/**
	 * Final insert pair, closing both the column and placeholder lists without a trailing
	 * separator.
	 */
	protected void appendKeyValueWithoutEndComma(StringBuilder keys, StringBuilder placeholders, String key, String value, List<String> list) {
		keys.append(key);
		placeholders.append("?");
		list.add(value);
	}
	
	/**
	 * Opens, delegates and silently closes like the other preference lookups, passing this helper
	 * to the storage function.
	 */
	public ResultlistPreferenceObject selectUserResultlistPreference(final String resultlistId, final String userId) throws SQLException {
		Connection connection = null;
		try {
			connection  = prefDBManager.getConnection("selectUserResultlistPreference");
			return ResultlistPreferenceStorageFunctions.selectUserResultlistPreference(this, resultlistId, userId, connection);
		} finally {
			prefDBManager.silentCloseConnection(connection, "selectUserResultlistPreference");
		}
	}
	
	/**
	 * Wraps the arguments in a ResultlistPreferenceObject stamped with the current time, formatted
	 * by DateHelper for a database timestamp, and leaves the insert or update decision to the
	 * storage function.
	 */
	public void insertOrUpdateResultlistPreference(String resultlistId, String elementId, String elementType, String userId) throws SQLException {
		Connection connection = null;
		try {
			connection  = prefDBManager.getConnection("insertOrUpdateUserResultlistPreference");
			ResultlistPreferenceObject resultlistPreferenceObject = new ResultlistPreferenceObject();
			resultlistPreferenceObject.setResultlistId(resultlistId);
			resultlistPreferenceObject.setElementId(elementId);
			resultlistPreferenceObject.setElementType(elementType);
			resultlistPreferenceObject.setUserId(userId);
			// The creation time is taken when this method runs, not supplied by the caller.
			resultlistPreferenceObject.setCreationTime(DateHelper.formatDateForDbTimestamp(Calendar.getInstance().getTime()));
			ResultlistPreferenceStorageFunctions.insertOrUpdateUserResultlistPreference(this, resultlistPreferenceObject, connection);
		} finally {
			prefDBManager.silentCloseConnection(connection, "insertOrUpdateUserResultlistPreference");
		}
	}
	
	/**
	 * Argument order here is userId, then feedId, and it is passed on in that order.
	 */
	public FeedSettingObject selectUserFeedSetting(String userId, String feedId) throws SQLException {
		Connection connection = null;
		try {
			connection  = prefDBManager.getConnection("selectUserFeedSetting");
			return FeedSettingStorageFunctions.selectUserFeedSetting(this, userId, feedId, connection);
		} finally {
			prefDBManager.silentCloseConnection(connection, "selectUserFeedSetting");
		}
	}

	/**
	 * Same connection handling as the other delegating methods; the feed setting object is passed
	 * through unchanged.
	 */
	public void insertOrUpdateUserFeedSetting(FeedSettingObject feedsetting) throws SQLException {
		Connection connection = null;
		try {
			connection  = prefDBManager.getConnection("insertOrUpdateUserFeedSetting");
			FeedSettingStorageFunctions.insertOrUpdateUserFeedSetting(this, feedsetting, connection);
		} finally {
			prefDBManager.silentCloseConnection(connection, "insertOrUpdateUserFeedSetting");
		}
	}

	// deletes via one prepared statement, executing the batch every 1000 entries
	public void deleteFavorites(List<String> listOfUuidsToBeDeleted) {
		// One statement text is prepared once and reused for every uuid. The connection and
		// statement close automatically, and an SQLException is logged rather than thrown.
		String deleteQuery = deleteFavoriteStatement();
		try (Connection connection = prefDBManager.getConnection("deleteFavConn");
			PreparedStatement stmnt = connection.prepareStatement(deleteQuery);) {
			int executeCounter = 0;
			int processedBatchRows = 0;
			Map<Integer, String> logMessages = new HashMap<>();
			for(String uuid : listOfUuidsToBeDeleted) {
				// Each uuid is wrapped in % wildcards, so it matches anywhere within the first
				// action part, not only exactly.
				stmnt.setString(1, "%" + uuid + "%");
				stmnt.addBatch();
				if(LOGGER.isDebugEnabled()){
					// Log entries are keyed by the uuid's position, which the batch results later
					// address by batch offset plus index.
					logMessages.put(executeCounter, deleteQuery + "; uuid: " + uuid);
				}
				executeCounter++;
				// Each full batch of 1000 is executed and processedBatchRows advances by 1000, so
				// the next batch's results map to the right positions.
				if (executeCounter % 1000 == 0){
					preparelogDeleteFavoritesBatchExecution(logMessages, stmnt.executeBatch(), processedBatchRows);
					processedBatchRows = processedBatchRows + 1000;
				}					
			}
			// Runs the remaining partial batch. Example: 2500 uuids run batches of 1000, 1000 and
			// 500, with offsets 0, 1000 and 2000.
			preparelogDeleteFavoritesBatchExecution(logMessages, stmnt.executeBatch(), processedBatchRows);
			if(LOGGER.isDebugEnabled()){
				StringBuilder logMessagesToBeLogged = new StringBuilder();
				for(String query : logMessages.values()) {
					logMessagesToBeLogged.append(query).append("\n");
				}
				LOGGER.debug(logMessagesToBeLogged.toString());
			}
			
		} catch (SQLException e) {
			LOGGER.error("error in method deleteFavorites: select statement", e);
		} 
	}

	/**
	 * Rewrites each logged query with the deleted-row count the driver reported for it; result
	 * index ix of a batch starting at processedBatchRows refers to log key processedBatchRows +
	 * ix. Does nothing unless debug logging is on.
	 */
	private void preparelogDeleteFavoritesBatchExecution(Map<Integer, String> logMessages, int[] affectedDeleteRows, int processedBatchRows) {
		if(LOGGER.isDebugEnabled()){
			for (int ix = 0; ix < affectedDeleteRows.length; ix++){
				// Key of the uuid in logMessages that this batch result belongs to.
				int msg = processedBatchRows + ix;
				int count = affectedDeleteRows[ix];
				String query = logMessages.get(msg);					
				logMessages.put(msg, "DELETED ROWS: " + count + " FOR QUERY: " + query);
			}
		}
	}
	
	/**
	 * Builds a delete limited to user_favorites rows whose objecttype is one of the six listed
	 * literal values and whose action1 column, the first part under the name-plus-level pattern of
	 * multi-level columns, matches the single LIKE parameter.
	 */
	private String deleteFavoriteStatement() {
		StringBuilder deleteQueryBuilder = new StringBuilder();
		// Object types are written as quoted string literals, so the comparison is against the
		// text values '1', '7', '4', '8', '6' and '10'.
		deleteQueryBuilder.append("delete from ").
		append("user_favorites").append(WHERE).
		append("objecttype").append(" IN('").
		append(1).append("','").
		append(7).append("','").
		append(4).append("','").
		append(8).append("','").
		append(6).append("','").
		append(10).append("')").
		append(" and ").append("action").append("1").append(" LIKE ?");
		
		return deleteQueryBuilder.toString();
	}
	
	/**
	 * Returns the system's rendering service URLs in ascending prio order, each with an active
	 * flag that is true only when the stored value is exactly "1". A null or empty systemId
	 * returns an empty list without touching the database.
	 */
	public List<ValueWithActiveState> getRenderingServiceUrls(String systemId) throws SQLException {
		List<ValueWithActiveState> result = new ArrayList<>();
		if(systemId != null && !systemId.isEmpty()) {
			Connection conn = null;
			try {
				conn  = prefDBManager.getConnection("getRenderingServiceUrls");
				StringBuilder statement = new StringBuilder();
				statement.append("select ").append("url").append(",").append("active").
				append(FROM).append("sys_rendering_service").append(WHERE).append("systemid").
				append("=? order by ").append("prio").append(" asc");
				
				SafePreparedStatement safePreparedStatement = getSafePreparedStatement(statement.toString(), conn);
				ResultSet resultSet = safePreparedStatement.executeSelect(systemId);
				
				// The null check guards the loop in case the select returns no result set.
				if(resultSet != null) {
					while(resultSet.next()) {
						// Reads by position, matching the select order url then active.
						result.add(new ValueWithActiveState(resultSet.getString(1), "1".equals(resultSet.getString(2))));
					}
				}
			} finally {
				prefDBManager.silentCloseConnection(conn, "getRenderingServiceUrls");
			}
		}
		return result;
	}
	
	/**
	 * Replaces the system's URL list: all existing rows are deleted, then each URL is inserted
	 * with prio equal to its list position plus one, so list order becomes prio order. Each delete
	 * and insert runs on its own connection obtained in executeSQLStatement.
	 */
	public void saveRenderingServiceUrls(String systemId, List<ValueWithActiveState> listOfUrls) throws SQLException {
		if(systemId != null && !systemId.isEmpty()) {
			String where = "systemid = ?";
			DBTable table = Database.getTable("sys_rendering_service");
			List<DBValue> valuesForWhere = new ArrayList<>();
			valuesForWhere.add(new DBValue(table.getColumn("systemid"), systemId));
			// Deletes first so that no old rows survive next to the new ones.
			delete("sys_rendering_service", where, valuesForWhere);
			for(int i = 0; i < listOfUrls.size(); i++) {
				// Example: three URLs get prio "1", "2" and "3", which getRenderingServiceUrls
				// reads back in that order.
				String prio = String.valueOf(i + 1);
				insertRenderingServiceUrl(systemId, listOfUrls.get(i), prio);
			}
		}
	}
	
	public void insertRenderingServiceUrl(String systemId, ValueWithActiveState newUrl, String prio) throws SQLException{
		List<DBValue> values = new ArrayList<>();
		DBTable table = Database.getTable("sys_rendering_service");
		values.add(new DBValue(table.getColumn("systemid"), systemId));
		values.add(new DBValue(table.getColumn("url"), newUrl.getValue()));
		values.add(new DBValue(table.getColumn("active"), newUrl.isActive()?"1":"0"));
		values.add(new DBValue(table.getColumn("prio"), prio));
		insert(values, "sys_rendering_service");
	}

	/**
	 * Runs statement as plain text on the caller's connection, which stays open, and reports
	 * whether it returns at least one row; only the first row is read.
	 */
	public boolean hasEntries(String statement, Connection connection) throws SQLException {
		try (Statement selectStatement = connection.createStatement();
			ResultSet resultSet = selectStatement.executeQuery(statement);) {
			if(resultSet != null){
				return resultSet.next();
			}
		}
		return false;
	}
	
	/**
	 * Produces query text without a FROM part. For a plain IQueryParameter it prefixes
	 * SELECT_WHERE to the query text. For an IInternalQueryParameter it asks for the statement
	 * with QueryPart.FROM given as the part list and strips one trailing semicolon.
	 */
	public static String getQueryTextWithoutFrom(IQueryParameter query) {
		String queryText = SELECT_WHERE + query.getQueryText();
		// Internal parameters replace the default text entirely; getQueryStatement is called with
		// a null first argument.
		if(query instanceof IInternalQueryParameter) {
			queryText = ((IInternalQueryParameter)query).getQueryStatement(null, Arrays.asList(QueryPart.FROM)).replaceAll(";$", "");
		}
		
		return queryText;
	}
	
	/**
	 * Inserts one captcha_settings row from the transfer object. Booleans are stored as "true" or
	 * "false" and the captcha version as its numeric value. A null object is ignored, and SQL
	 * errors are logged and not thrown.
	 */
	public void addSecurityMechanism(SecurityMechanismTransferObject object) {
		if(object != null) {
			String mechanismId = object.getSecurityMechanismId();
			String mechanismName = object.getSecurityMechanismName();
			// The version is stored as the number from getValue, which getSecurityMechanisms
			// parses back with Integer.parseInt and CaptchaVersion.getVersion.
			String version = String.valueOf(object.getCaptchaVersion().getValue());
			// String.valueOf of a boolean gives "true" or "false"; the readers convert it back
			// with BooleanHelper.getBoolean.
			String isActive = String.valueOf(object.isActive());
			String sitekey = object.getCaptchaSiteKey();
			String secretkey = object.getSecretCaptchaKey();
			String jsUrl = object.getCaptchaJsUrl();
			String verificationUrl = object.getCaptchaVerificationUrl();
			
			String sql = "insert into captcha_settings (id,name,version,active,sitekey,secretkey,jsurl,verificationurl) values (?,?,?,?,?,?,?,?)";
			try (Connection con = getPrefDBManager().getConnection("CaptchaSettings")) {
				SafePreparedStatement insertStatement = getSafePreparedStatement(sql, con);
				insertStatement.executeInsert(mechanismId,mechanismName,version,isActive,sitekey,secretkey,jsUrl,verificationUrl);
				insertStatement.close();
			} catch(SQLException e){
				LOGGER.error("Error in method addSecurityMechanism: ", e);
			}
		}
	}
	
	/**
	 * Reads every captcha_settings row into a SecurityMechanismTransferObject marked UNCHANGED and
	 * collects them. Any exception is logged and the mechanisms read so far are returned.
	 */
	public SecurityMechanisms getSecurityMechanisms() {
		SecurityMechanismTransferObject object = null;
		Connection con = null;
		SecurityMechanisms securityMechanisms = new SecurityMechanisms();
		String sql = "select * from captcha_settings";
		try {
			con = getPrefDBManager().getConnection("CaptchaSettings");
			SafePreparedStatement selectStatement = getSafePreparedStatement(sql, con);
			try (ResultSet resultSet = selectStatement.executeSelect();) {
				while(resultSet.next()) {
					object = new SecurityMechanismTransferObject();
					object.setSecurityMechanismId(resultSet.getString("id"));
					object.setSecurityMechanismName(resultSet.getString("name"));
					// A null or non-numeric version makes parseInt throw, which ends the loop and
					// leaves only the earlier rows in the result.
					object.setCaptchaVersion(CaptchaVersion.getVersion(Integer.parseInt(resultSet.getString("version"))));
					object.setActive(BooleanHelper.getBoolean(resultSet.getString("active")));
					object.setCaptchaSiteKey(resultSet.getString("sitekey"));
					object.setSecretCaptchaKey(resultSet.getString("secretkey"));
					object.setCaptchaJsUrl(resultSet.getString("jsurl"));
					object.setCaptchaVerificationUrl(resultSet.getString("verificationurl"));
					// Freshly loaded objects are marked UNCHANGED, so only later edits change
					// their state.
					object.setState(TransferObjectStatus.UNCHANGED);
					securityMechanisms.getSecurityMechanismList().add(object);
				}
			}
			if (con != null) {
				con.close();
				selectStatement.close();
			}
		} catch(Exception e) {
			// Catches Exception rather than only SQLException, so parse failures are logged too.
			LOGGER.error("Error in method getSecurityMechanisms: ", e);
		}
		return securityMechanisms;
	}

	/**
	 * Deletes the captcha setting with the given id; an unknown id deletes nothing, and SQL errors
	 * are logged.
	 */
	public void deleteSecurityMechanism(String id) {
		Connection con = null;
		String deleteSQL = "delete from captcha_settings where id = ?";
		try{
			con = getPrefDBManager().getConnection("CaptchaSettings");
			SafePreparedStatement deleteStatement = getSafePreparedStatement(deleteSQL, con);
			deleteStatement.executeDelete(id);
			if(con != null){
				con.close();
				deleteStatement.close();
			}
		} catch(SQLException e){
			LOGGER.error("Error in method deleteSecurityMechanism: ", e);
		}
	}

	/**
	 * Empties both forgot_password_settings and captcha_settings on one connection, in that order.
	 * Unlike its neighbours, it throws SQL errors to the caller.
	 */
	public void resetForgotPasswordConfiguration() throws SQLException {
		try (Connection connection = getPrefDBManager().getConnection("CaptchaSettings");
				Statement stmnt = connection.createStatement();) {
			stmnt.execute("delete from forgot_password_settings");
			stmnt.execute("delete from captcha_settings");
		}
	}
	
	/**
	 * Updates every stored column of the captcha setting identified by the object's id, with the
	 * same string conversions as addSecurityMechanism; the id is bound last for the WHERE
	 * placeholder.
	 */
	public void updateSecurityMechanism(SecurityMechanismTransferObject object) {
		if(object != null) {
			String id = object.getSecurityMechanismId();
			String mechanismName = object.getSecurityMechanismName();
			String version = String.valueOf(object.getCaptchaVersion().getValue());
			String isActive = String.valueOf(object.isActive());
			String sitekey = object.getCaptchaSiteKey();
			String secretkey = object.getSecretCaptchaKey();
			String jsUrl = object.getCaptchaJsUrl();
			String verificationUrl = object.getCaptchaVerificationUrl();
			
			String sql = "update captcha_settings set name=?,version=?,active=?,sitekey=?,secretkey=?,jsurl=?,verificationurl=? where id=?";
			
			try (Connection con = getPrefDBManager().getConnection("CaptchaSettings")) {
				SafePreparedStatement updateStatement = getSafePreparedStatement(sql, con);
				updateStatement.executeUpdate(mechanismName, version, isActive, sitekey, secretkey, jsUrl, verificationUrl, id);
				updateStatement.close();
			} catch(SQLException e){
				LOGGER.error("Error in method updateSecurityMechanism: ", e);
			}
		}
	}

	/**
	 * Loads forgot_password_settings into one object. With no rows, the empty object created here
	 * is returned; with several rows, each overwrites the fields, so the last row read wins.
	 */
	public ForgotPasswordTransferObject getForgotPasswordSettings() {
		ForgotPasswordTransferObject object = new ForgotPasswordTransferObject();
		Connection con = null;
		String sql = "select * from forgot_password_settings";
		try {
			con = getPrefDBManager().getConnection("ForgotPasswordSettings");
			SafePreparedStatement selectStatement = getSafePreparedStatement(sql, con);
			try (ResultSet resultSet = selectStatement.executeSelect();) {
				// The same object is reused for every row rather than replaced.
				while (resultSet.next()) {
					object.setId(resultSet.getString("id"));
					object.setUseForgotPasswordAssistant(BooleanHelper.getBoolean(resultSet.getString("useassistant")));
					object.setUseAdvancedSecurity(BooleanHelper.getBoolean(resultSet.getString("useadvancesecurity")));
					object.setSecurityMechanismId(resultSet.getString("captchasetting"));
				}
			}
			con.close();
			selectStatement.close();
		} catch (Exception e) {
			LOGGER.error("Error in method getForgotPasswordSettings: ", e);
		}
		return object;
	}

	/**
	 * Updates the forgot-password row with the object's id, storing both flags as "true" or
	 * "false"; the id is bound last.
	 */
	public void updateForgotPasswordSettings(ForgotPasswordTransferObject temp) {
		if(temp != null) {
			String id = temp.getId();
			String isUseForgotPasswordAssistant = String.valueOf(temp.isUseForgotPasswordAssistant());
			String isUseAdvancedSecurity = String.valueOf(temp.isUseAdvancedSecurity());
			String securityMechanismId = temp.getSecurityMechanismId();
			
			String sql = "update forgot_password_settings set useassistant=?,useadvancesecurity=?,captchasetting=? where id=?";
			
			try (Connection con = getPrefDBManager().getConnection("ForgotPasswordSettings")) {
				SafePreparedStatement updateStatement = getSafePreparedStatement(sql, con);
				updateStatement.executeUpdate(isUseForgotPasswordAssistant,isUseAdvancedSecurity,securityMechanismId,id);
				updateStatement.close();
			} catch(SQLException e){
				LOGGER.error("Error in method updateForgotPasswordSettings: ", e);
			}
		}
	}
	
	/**
	 * Inserts a forgot-password row with the same value encoding as updateForgotPasswordSettings;
	 * errors are logged.
	 */
	public void createForgotPasswordSettings(ForgotPasswordTransferObject temp) {
		if(temp != null) {
			String id = temp.getId();
			String isUseForgotPasswordAssistant = String.valueOf(temp.isUseForgotPasswordAssistant());
			String isUseAdvancedSecurity = String.valueOf(temp.isUseAdvancedSecurity());
			String securityMechanismId = temp.getSecurityMechanismId();
			
			String sql = "insert into forgot_password_settings (id,useassistant,useadvancesecurity,captchasetting) values (?,?,?,?)";
			
			try (Connection con = getPrefDBManager().getConnection("ForgotPasswordSettings")) {
				SafePreparedStatement insertStatement = getSafePreparedStatement(sql, con);
				insertStatement.executeInsert(id,isUseForgotPasswordAssistant,isUseAdvancedSecurity,securityMechanismId);
				insertStatement.close();
			} catch(SQLException e){
				LOGGER.error("Error in method createForgotPasswordSettings: ", e);
			}
		}
	}
	
	/**
	 * Loads account_management_settings. Each row replaces the object with a new one, so the last
	 * row read is returned, and with no rows an empty object is returned.
	 */
	public AccountManagementTransferObject getAccountManagementSettings() {
		String sql = "select * from account_management_settings";
		AccountManagementTransferObject temp = new AccountManagementTransferObject();
		try {
			Connection con = getPrefDBManager().getConnection("AccountManagementSettings");
			SafePreparedStatement selectStatement = getSafePreparedStatement(sql, con);
			try (ResultSet resultSet = selectStatement.executeSelect();) {
				while (resultSet.next()) {
					// A new object per row means fields from earlier rows never carry over.
					temp = new AccountManagementTransferObject();
					temp.setId(resultSet.getString("id"));
					temp.setUseAdvancedSecurity(BooleanHelper.getBoolean(resultSet.getString("useadvancesecurity")));
					// The captcha frequency is stored as a number and turned back into a
					// ShowCaptchaFrequency via getFrequency; a non-numeric value throws and is
					// logged by the catch below.
					temp.setShowCaptchaFrequency(ShowCaptchaFrequency.getFrequency(Integer.parseInt(resultSet.getString("showcaptcha"))));
					temp.setSecurityMechanismId(resultSet.getString("captchasetting"));
				}
			}
			con.close();
			selectStatement.close();
		} catch(Exception e) {
			LOGGER.error("Error in method getAccountManagementSettings: ", e);
		}
		return temp;
	}
	
	/**
	 * Inserts an account management row, storing the captcha frequency as its numeric value and
	 * the security flag as "true" or "false".
	 */
	public void createAccountManagementSettings(AccountManagementTransferObject temp) {
		if(temp != null) {
			String id = temp.getId();
			String isUseAdvancedSecurity = String.valueOf(temp.isUseAdvancedSecurity());
			String showCaptchaFrequency = String.valueOf(temp.getShowCaptchaFrequency().getValue());
			String securityMechanismId = temp.getSecurityMechanismId();

			String sql = "insert into account_management_settings (id,useadvancesecurity,showcaptcha,captchasetting) values (?,?,?,?)";
			
			try (Connection con = getPrefDBManager().getConnection("AccountManagementSettings")) {
				SafePreparedStatement insertStatement = getSafePreparedStatement(sql, con);
				insertStatement.executeInsert(id,isUseAdvancedSecurity,showCaptchaFrequency,securityMechanismId);
				insertStatement.close();
			} catch(SQLException e){
				LOGGER.error("Error in method createAccountManagementSettings: ", e);
			}
		}
	}
	
	/**
	 * Updates the account management row with the object's id, using the same encodings as
	 * createAccountManagementSettings; the id is bound last.
	 */
	public void updateAccountManagementSettings(AccountManagementTransferObject temp) {
		if(temp != null) {
			String id = temp.getId();
			String isUseAdvancedSecurity = String.valueOf(temp.isUseAdvancedSecurity());
			String showCaptchaFrequency = String.valueOf(temp.getShowCaptchaFrequency().getValue());
			String securityMechanismId = temp.getSecurityMechanismId();

			String sql = "update account_management_settings set useadvancesecurity=?,showcaptcha=?,captchasetting=? where id=?";
			
			try (Connection con = getPrefDBManager().getConnection("AccountManagementSettings")) {
				SafePreparedStatement updateStatement = getSafePreparedStatement(sql, con);
				updateStatement.executeUpdate(isUseAdvancedSecurity, showCaptchaFrequency, securityMechanismId, id);
				updateStatement.close();
			} catch(SQLException e){
				LOGGER.error("Error in method updateAccountManagementSettings: ", e);
			}
		}
	}
	
	/**
	 * Pairs a PreparedStatement with its connection and remembers whether it opened that
	 * connection itself. The execute methods bind all parameters as strings, log the SQL with its
	 * values and timing, and after an insert, update or delete release statement and connection
	 * when it owns the connection.
	 */
	public class SafePreparedStatement {
		private Connection connection;
		private PreparedStatement preparedStatement;
		private String preparedSql = "";
		/**
		 * True only when the constructor obtained the connection itself; update-type executes then
		 * close the statement and the connection.
		 */
		private boolean closeConnection = false;
		
		/**
		 * Private, so instances come only from getSafePreparedStatement. The statement is prepared
		 * here, so SQL errors surface at creation time.
		 */
		private SafePreparedStatement(Connection existingConnection, String preparedStatementSql) throws SQLException {
			connection = existingConnection;
			preparedSql = preparedStatementSql;
			// No caller connection: one is opened under the execSQL label and marked for closing
			// after the first update-type execution.
			if (connection == null) {
				connection = prefDBManager.getConnection(SQLHelper.CONNECTION_NAME_EXEC_SQL);
				closeConnection = true;
			}
			preparedStatement = connection.prepareStatement(preparedStatementSql);
		}
	
		/**
		 * Closes only the statement; the connection is never closed here, even when this object
		 * opened it.
		 */
		public void close() throws SQLException {
			preparedStatement.close();
		}
		
		/**
		 * Close that logs instead of throwing, for use in finally blocks where an exception must
		 * not hide an earlier one.
		 */
		public void closeStatementSilently() {
			try {
				if (preparedStatement != null) {
					preparedStatement.close();
				}
			} catch (SQLException e) {
				LOGGER.error("Could not close prepared statement", e);
			}
		}

		/**
		 * Delete, insert and update all run executeUpdate; the separate names only describe intent
		 * at the call site.
		 */
		public int executeDelete(String... values) throws SQLException {
			return executePreparedUpdate(values);
		}
		
		public int executeInsert(String... values) throws SQLException {
			return executePreparedUpdate(values);
		}

		/**
		 * Binds values and runs the query but closes nothing, since the returned ResultSet needs
		 * its statement and connection open.
		 */
		public ResultSet executeSelect(String... values) throws SQLException {
			return executePreparedQuery(values);
		}

		public int executeUpdate(String... values) throws SQLException {
			return executePreparedUpdate(values);
		}
		
		public Connection getConnection() {
			return connection;
		}
		
		public String getPreparedSql() {
			return preparedSql;
		}
		
		public PreparedStatement getPreparedStatement() {
			return preparedStatement;
		}

		/**
		 * Timing here covers binding and query execution, and the log is written in finally, so it
		 * appears even when the query fails.
		 */
		private ResultSet executePreparedQuery(String[] values) throws SQLException {
			StringBuilder sb = new StringBuilder("executing PreparedStatement:");
			long start = System.currentTimeMillis();
			try {
				prepareStatementStrings(values, sb);
				return preparedStatement.executeQuery();
			} finally {
				sb.append("\nDuration of call=[").append(System.currentTimeMillis() - start).append("]ms.");
				LOGGER.debug(sb.toString());
			}
		}

		/**
		 * Runs the update and returns the affected-row count, or 0 if execution throws before
		 * assigning it. When this object owns the connection, statement and connection are
		 * released in finally whether or not the update succeeded, so an owning instance is
		 * single-use.
		 */
		private int executePreparedUpdate(String[] values) throws SQLException {
			StringBuilder sb = new StringBuilder("executing PreparedStatement:");
			int returnValue = 0;
			try {
				prepareStatementStrings(values, sb);
				long start = System.currentTimeMillis();
				returnValue = preparedStatement.executeUpdate();
				sb.append("\nDuration of call=[").append(System.currentTimeMillis() - start).append("]ms.");
			} finally {
				// Borrowed connections and their statements are left for the caller to close.
				if (closeConnection && connection != null) {
					closeStatementSilently();
					prefDBManager.silentCloseConnection(connection, SQLHelper.CONNECTION_NAME_EXEC_SQL);
				}
				LOGGER.debug(sb.toString());
			}
			return returnValue;
		}

		/**
		 * Binds values[i] to parameter i+1 with setString and logs each binding. The array length
		 * must match the number of placeholders in preparedSql, and an empty array binds nothing.
		 */
		private void prepareStatementStrings(String[] values, StringBuilder sb) throws SQLException {
			sb.append(preparedSql);
			sb.append("  with bind parameters: { ");
			int sizeInt = values.length;
			for (int ix = 0; ix < sizeInt;) {
				int parameterIndex = ix + 1;
				String value = values[ix];
				sb.append(parameterIndex).append(" = '").append(value).append("', ");
				// The value is logged as bound, so debug logs show every parameter, including
				// settings values such as captcha keys.
				preparedStatement.setString(parameterIndex, value);
				++ix;
			}
			sb.append("})");
		}
	}
}
