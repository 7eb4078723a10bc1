/*
 * Copies one user's rows from the old user_layout table into user_layout_v8, once per user.
 * migrateUserLayoutDbV8 takes the SQL helper and preferences DB manager from the session and
 * checks that the old table exists. It adds a migration_timestamp column if that column is absent,
 * and stops for a user whose first old row already carries a timestamp. Otherwise it reads the
 * user's rows, groups them by result dialog, inserts them into the new table and then stamps the
 * old rows. Each step opens and closes its own connection, and an SQLException skips the remaining
 * steps and is only logged.
 */
package com.sytavia.cube.server.database;

import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.cube.server.common.DateHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.options.PreferencesDBManager;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class UserLayoutMigrationV8 {

	private static final Logger LOGGER = Logger.getLogger(UserLayoutMigrationV8.class);
	private static final String TABLE_OLD_USER_LAYOUT = "user_layout";
	private static final String COLUMN_MIGRATION_TIMESTAMP = "migration_timestamp";
	/**
	 * Both helper fields stay null until migrateUserLayoutDbV8 fills them from the session, so
	 * every other instance method must run after that.
	 */
	private PreferencesDBManager prefDBManager;
	private SQLHelper sqlHelper;


	/**
	 * Instances are only created through startMigration.
	 */
	private UserLayoutMigrationV8() {
	}

	/**
	 * Each call builds a new instance whose helper fields are then filled from this session's
	 * preferences DB manager.
	 */
	public static void startMigration(WebSession session) {
		UserLayoutMigrationV8 migration = new UserLayoutMigrationV8();
		migration.migrateUserLayoutDbV8(session);
	}

	/**
	 * Builds one value array per old row and files it under resultDialogId, then objectId. The
	 * resultdialogid slot stays empty here; insertUserV8Rows fills it only for result dialogs that
	 * have a single entry.
	 */
	private void addResultSetEntryToMap(WebSession session, String uid, DBColumn dbColumn, ResultSet rs,
			Map<String, Map<String, String[]>> resultDialogIdToObjectIdToNewDbValues) throws SQLException {
		String objectId = rs.getString("objectid");
		String objectType = rs.getString("objecttype");

		// initialize values array
		String[] dbColumns = new String[4 + dbColumn.getMultiLevel()];
		// Slot order must match the column list built in insertUserLayoutV8RowsByUserId. For
		// example, with a multi level of 3 the array has 7 slots, and indices 4 to 6 take the
		// layout columns in getNames order.
		dbColumns[0] = uid;
		// skip resultDialogId to be able to process also search dialogs without resultDialogId 
		dbColumns[1] = "";
		dbColumns[2] = objectId;
		dbColumns[3] = objectType;

		int index = 4;
		Iterator<String> columnsIterator = dbColumn.getNames().iterator();
		while (columnsIterator.hasNext()) {
			String col = columnsIterator.next();
			// Writing past the array end throws if getNames yields more names than getMultiLevel
			// allows for.
			dbColumns[index] = rs.getString(col);
			index++;
		}

		// The key is "" for any object type other than 1, and for a type 1 entry without a result
		// dialog.
		String resultDialogId = getResultDialogIdForEntry(session, objectId, objectType);
		if (resultDialogIdToObjectIdToNewDbValues.containsKey(resultDialogId)) {
			// existing resultDialogId
			Map<String, String[]> map = resultDialogIdToObjectIdToNewDbValues.get(resultDialogId);
			// A second row with the same objectId under the same key replaces the earlier array,
			// so only the last one is inserted.
			map.put(objectId, dbColumns);
		} else {
			// new one
			Map<String, String[]> objectMap = new HashMap<>();
			objectMap.put(objectId, dbColumns);
			resultDialogIdToObjectIdToNewDbValues.put(resultDialogId, objectMap);
		}
	}

	/**
	 * Adds the varchar(20) timestamp column that isUserAlreadyMigrated and
	 * updateMigrationTimestamp depend on. The metadata lookup is retried with upper-case names
	 * because many databases report unquoted identifiers in upper case.
	 */
	private void alterTableIfMigrationTimestampNotExists() throws SQLException {
		Connection con = prefDBManager.getConnection("migrationColumnCheck");
		try {
			boolean migrationColumnExistsAlready = false;
			try (ResultSet rs = con.getMetaData().getColumns(null, null, TABLE_OLD_USER_LAYOUT, COLUMN_MIGRATION_TIMESTAMP)) {
				if (rs.next()) {
					migrationColumnExistsAlready = true;
				}
			}

			if (!migrationColumnExistsAlready) {
				// perhaps column has to be compared with uppercase string
				try (ResultSet rs = con.getMetaData().getColumns(null, null, TABLE_OLD_USER_LAYOUT.toUpperCase(), COLUMN_MIGRATION_TIMESTAMP.toUpperCase())) {
					if (rs.next()) {
						migrationColumnExistsAlready = true;
					}
				}
			}
			
			if (!migrationColumnExistsAlready) {
				try (Statement stmt = con.createStatement()) {
					String updateSql = "alter table " + TABLE_OLD_USER_LAYOUT + " add " + COLUMN_MIGRATION_TIMESTAMP + " varchar (20)";
					stmt.execute(updateSql);
				}
			}
			
			if (migrationColumnExistsAlready) {
				LOGGER.debug("old table " + TABLE_OLD_USER_LAYOUT + " column " + COLUMN_MIGRATION_TIMESTAMP + " exists");
			} else {
				LOGGER.debug("old table user layout column " + COLUMN_MIGRATION_TIMESTAMP + " created");
			}
			
		} finally {
			prefDBManager.silentCloseConnection(con, "migrationColumnCheck");
		}
	}

	/**
	 * Returns "" unless the entry is a search dialog (object type "1") for which BluelineHelper
	 * finds a result dialog.
	 */
	private String getResultDialogIdForEntry(WebSession session, String objectId, String objectType) {
		String resultDialogId = "";
		// a result dialog is only looked up for object type 1
		if (objectType.equals(String.valueOf(1))) {
			IResultDlg resultDlg = BluelineHelper.getResultDialogFromSearchDialogId(objectId, session);
			if (resultDlg != null) {
				resultDialogId = resultDlg.getID();
				LOGGER.debug("result dialog ID " + resultDialogId + " found for objectId:" + objectId);
			} else {
				LOGGER.debug("no result dialog ID found for objectId:" + objectId);
			}
		}
		return resultDialogId;
	}

	/**
	 * dbColumns, onList and dbValues must all have the same count, one placeholder per value.
	 */
	private void insertRow(Connection con, String dbColumns, String onList, String[] dbValues) throws SQLException {
		String sql = "insert into user_layout_v8 (" + dbColumns + ") values (" + onList + ")";
		SQLHelper.SafePreparedStatement ps = sqlHelper.getSafePreparedStatement(sql, con);
		try {
			ps.executeInsert(dbValues);
		} finally {
			ps.closeStatementSilently();
		}
	}

	/**
	 * Reads all of the user's old rows into memory before inserting any, with both phases on the
	 * same connection.
	 */
	private void insertUserLayoutV8RowsByUserId(WebSession session) throws SQLException {
		int oldRowCount = 0;
		int insertedRowCount = 0;
		String uid = session.getUserPreferences().getUserId();
		Connection con = prefDBManager.getConnection("userLayoutMigration");
		try {
			DBTable userLayoutTableV8 = Database.getWebCubeTables().get("user_layout_v8");
			DBColumn columnsDbColumn = userLayoutTableV8.getColumn("columns");

			Map<String, Map<String, String[]>> resultDialogIdToObjectIdToNewDbValues = new HashMap<>();

			// Each name is followed by a comma that the substring calls below remove. For example,
			// names a and b give "userid,resultdialogid,objectid,objecttype,a,b" and
			// "?,?,?,?,?,?".
			StringBuilder dbColumns = new StringBuilder("userid,resultdialogid,objectid,objecttype,");
			StringBuilder onList = new StringBuilder("?,?,?,?,");
			for (String col : columnsDbColumn.getNames()) {
				dbColumns.append(col).append(",");
				onList.append("?,");
			}

			String selectSql = "select * from " + TABLE_OLD_USER_LAYOUT + " where userid=?";
			SQLHelper.SafePreparedStatement selectStmt = sqlHelper.getSafePreparedStatement(selectSql, con);
			try {
				// The user id is the only bound parameter.
				try (ResultSet selectRs = selectStmt.executeSelect(uid)) {
					while (selectRs.next()) {
						addResultSetEntryToMap(session, uid, columnsDbColumn, selectRs, resultDialogIdToObjectIdToNewDbValues);
						oldRowCount++;
					}
				}
			} finally {
				selectStmt.closeStatementSilently();
			}
			insertedRowCount = insertUserV8Rows(con, resultDialogIdToObjectIdToNewDbValues, dbColumns.toString().substring(0, dbColumns.length() - 1), 
					onList.toString().substring(0, onList.length() - 1));
		} finally {
			prefDBManager.silentCloseConnection(con, "userLayoutMigration");
		}
		LOGGER.debug("migration for user " + uid + ": total DB entries " + TABLE_OLD_USER_LAYOUT + ": " + oldRowCount + ", " + 
				"inserted DB entries: " + insertedRowCount);
	}

	/**
	 * Returns the number of rows inserted, which can be lower than the number of old rows read
	 * because duplicate objectIds under one key were merged.
	 */
	private int insertUserV8Rows(Connection con, Map<String, Map<String, String[]>> resultDialogIdToObjectIdToNewDbValues, 
			String dbColumns, String onList) throws SQLException {
		int insertedRows = 0;
		Iterator<Map.Entry<String, Map<String, String[]>>> rdIdToObjIdToDbValuesIterator = resultDialogIdToObjectIdToNewDbValues.entrySet().iterator();
		while (rdIdToObjIdToDbValuesIterator.hasNext()) {
			Map.Entry<String, Map<String, String[]>> entryPair = rdIdToObjIdToDbValuesIterator.next();
			String resultDlgId = entryPair.getKey();
			Map<String, String[]> objectIdToDbValues = entryPair.getValue();
			// Suppose result dialog R is reached from a single search dialog S. The row is then
			// stored as (uid, R, "", type, ...), keyed by the result dialog. If R is reached from
			// two search dialogs, two rows are stored, each with an empty resultdialogid and its
			// own objectId. Entries under the empty key are always stored separately.
			if (objectIdToDbValues.size() == 1 && !resultDlgId.isEmpty()) {
				// single entry for this result dialog -> save as resultDialogId entry without objectId
				String[] dbValues = objectIdToDbValues.values().iterator().next();
				// This modifies the array kept in the map.
				dbValues[1] = resultDlgId;
				dbValues[2] = "";
				LOGGER.debug("DB entry for result dialog id: " + resultDlgId);
				this.insertRow(con, dbColumns, onList, dbValues);
				insertedRows++;
			} else {
				// no resultDialogId or several entries -> save all entries separately
				Iterator<String[]> objectIdToDbValuesIterator = objectIdToDbValues.values().iterator();
				while (objectIdToDbValuesIterator.hasNext()) {
					String[] dbValues = objectIdToDbValuesIterator.next();
					this.insertRow(con, dbColumns, onList, dbValues);
					insertedRows++;
				}
			}
		}
		return insertedRows;
	}

	/**
	 * Searches all schemas ("%") for an object of type TABLE only, first under the lower-case name
	 * and then under the upper-case one.
	 */
	private boolean isOldTableUserLayoutExists() throws SQLException {
		boolean tableExists = false;
		Connection con = prefDBManager.getConnection("metadataCheck");
		try {
			DatabaseMetaData dmd = con.getMetaData();
			String[] filter = { "TABLE" };
			try (ResultSet rs = dmd.getTables(null, "%", TABLE_OLD_USER_LAYOUT, filter)) {
				if (rs.next()) {
					tableExists = true;
				}
			}

			if (!tableExists) {
				// perhaps user_layout has to be compared with uppercase string
				try (ResultSet rs = dmd.getTables(null, "%", TABLE_OLD_USER_LAYOUT.toUpperCase(), filter)) {
					if (rs.next()) {
						tableExists = true;
					}
				}
			}

			if (tableExists) {
				LOGGER.debug("old table " + TABLE_OLD_USER_LAYOUT + " exists");
			} else {
				LOGGER.debug("no migration - old table " + TABLE_OLD_USER_LAYOUT + " does not exist");
			}

		} finally {
			prefDBManager.silentCloseConnection(con, "metadataCheck");
		}
		return tableExists;
	}

	/**
	 * Only the first returned row is examined, which is enough because updateMigrationTimestamp
	 * stamps all of the user's rows in one update. A user with no old rows counts as not migrated,
	 * so the insert and the stamp run again on each call and change nothing.
	 */
	private boolean isUserAlreadyMigrated(WebSession session) throws SQLException {
		String uid = session.getUserPreferences().getUserId();
		boolean alreadyMigrated = false;
		Connection con = prefDBManager.getConnection("migratedCheck");
		String sql = "select * from " + TABLE_OLD_USER_LAYOUT + " where userid=?";
		SQLHelper.SafePreparedStatement ps = sqlHelper.getSafePreparedStatement(sql, con);
		try {
			try (ResultSet rs = ps.executeSelect(uid)) {
				if (rs.next()) {
					// Reading this column needs it to exist, which
					// alterTableIfMigrationTimestampNotExists ensures before this check.
					String migrationTimestamp = rs.getString(COLUMN_MIGRATION_TIMESTAMP);
					if ((migrationTimestamp != null) && (!migrationTimestamp.isEmpty())) {
						alreadyMigrated = true;
					}
				}
				if (alreadyMigrated) {
					LOGGER.debug("migration has already been executed for user " + uid + " - no further actions required");
				} else {
					LOGGER.debug("migration has not yet been executed for " + uid);
				}
			}
		} finally {
			ps.closeStatementSilently();
			prefDBManager.silentCloseConnection(con, "migratedCheck");
		}

		return alreadyMigrated;
	}

	/**
	 * The order matters. The column must exist before the migrated check reads it, and the stamp
	 * is written only after the inserts return normally, so an SQLException during the inserts
	 * leaves the user unstamped.
	 */
	private void migrateUserLayoutDbV8(WebSession session) {
		this.sqlHelper = session.getEvitaWebSession().getPreferencesDBManager().getSqlHelper();
		this.prefDBManager = this.sqlHelper.getPrefDBManager();

		long start = System.currentTimeMillis();
		String uid = session.getUserPreferences().getUserId();
		LOGGER.debug("start database migration: " + TABLE_OLD_USER_LAYOUT + " -> user_layout_v8 for user: " + uid);

		try {
			if (this.isOldTableUserLayoutExists()) {
				this.alterTableIfMigrationTimestampNotExists();
				if (!this.isUserAlreadyMigrated(session)) {
					this.insertUserLayoutV8RowsByUserId(session);
					this.updateMigrationTimestamp(session);
				}
			}
		} catch (SQLException e) {
			LOGGER.error("SQLException in migrateUserLayoutDbV8", e);
		}

		long diff = System.currentTimeMillis() - start;
		// Integer division truncates, so 1999 ms is logged as 1 second.
		long runningTime = diff / 1000;
		LOGGER.debug("finish database migration for " + TABLE_OLD_USER_LAYOUT + " -> user_layout_v8 for user " + uid + " in " + runningTime + " seconds");
	}

	private void updateMigrationTimestamp(WebSession session) throws SQLException {
		String uid = session.getUserPreferences().getUserId();
		String timeNow = DateHelper.formatDateForDbTimestamp(Calendar.getInstance().getTime());
		// The order matches the placeholders: the timestamp first, then the userid.
		String[] dbValues = { timeNow, uid };
		String sql = "update " + TABLE_OLD_USER_LAYOUT + " set " + COLUMN_MIGRATION_TIMESTAMP + "=? where userid=?";
		Connection con = prefDBManager.getConnection("userLayoutUpdateTimestamp");
		try {
			SQLHelper.SafePreparedStatement ps = sqlHelper.getSafePreparedStatement(sql, con);
			try {
				ps.executeUpdate(dbValues);
			} finally {
				ps.closeStatementSilently();
			}
		} finally {
			prefDBManager.silentCloseConnection(con, "userLayoutUpdateTimestamp");
		}
	}

}
