/*
 * Brings a preferences database up to the current table layout at startup and moves data from
 * older layouts into the new one. setUpWebCubeDatabase builds an instance whose constructor runs
 * setUpDatabase. That method first records the existing table names in upper case, then drives
 * every later step: creating missing tables and columns, one-off data migrations, indices, global
 * properties, the Kerberos table and a final cleanup. Steps borrow connections from the
 * PreferencesDBManager and return them through silentCloseConnection or closeConnection. The four
 * startWith maps are instance state: they are filled while user preferences are migrated and read
 * afterwards when the merged startWithId preference is written.
 */
package com.sytavia.cube.server.database;

import com.sytavia.cube.server.database.itaserversxmlMigration.ITAServersXMLConverter;
import com.sytavia.cube.server.database.itaserversxmlMigration.xmlwrapper.Itaservers;
import com.sytavia.cube.server.ntlm.KerberosDatabase;
import com.sytavia.cube.server.session.techsession.Authenticator;
import com.sytavia.cubeHelper.client.transfer.ValueWithActiveState;
import com.sytavia.cubeadmin.server.profiles.DBActionManager;
import com.sytavia.cubeadmin.server.profiles.GlobalProperty;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.options.PreferencesDBManager;
import com.sytavia.evITAWeb.options.UserPreferences;

import java.io.File;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.MapUtils;
import org.apache.log4j.Logger;

/**
 * An instance is created only by setUpWebCubeDatabase, and all of its work happens inside the
 * constructor, so each instance serves one setup run and its maps start empty for that run.
 */
public class DatabaseSetup {
    private static final Logger LOG = Logger.getLogger(DatabaseSetup.class);

    /**
     * Source of every connection and SQL helper used here; it is assigned in the constructor
     * before setUpDatabase runs, and every method relies on it being set.
     */
    private PreferencesDBManager prefDBManager = null;

    /**
     * Maps a user id to the raw startWith value from commonsettings; server-specific values win,
     * and global values only fill in users that have none.
     */
    private Map<String, String> migStartWith = new HashMap<String, String>();

    /**
     * Maps a user id to the filing mask value, cut before its first '!' when one follows the
     * start; it is used when startWith is "2".
     */
    private Map<String, String> migStartWithFilingMask = new HashMap<String, String>();

    /**
     * Maps a user id to the query mask value, cut the same way; it is used when startWith is "1".
     */
    private Map<String, String> migStartWithQueryMask = new HashMap<String, String>();

    /**
     * Maps a user id to the workbasket value, cut the same way; it is used when startWith is "3".
     */
    private Map<String, String> migStartWithWorkbasket = new HashMap<String, String>();

    /**
     * Empty constructor invoked through this() by the setup constructor; it does no database work.
     */
    private DatabaseSetup() {

    }

    /**
     * Runs the whole schema check and migration synchronously; any SQLException not caught by an
     * individual step leaves setup partly done and reaches the caller of setUpWebCubeDatabase.
     */
    private DatabaseSetup(PreferencesDBManager preferencesDBManager) throws SQLException {
        this();
        prefDBManager = preferencesDBManager;
        setUpDatabase();
    }

    /**
     * Entry point: asks Database for the webcube table definitions and then constructs an instance
     * only for its side effects; the instance itself is not kept.
     */
    public static void setUpWebCubeDatabase(PreferencesDBManager preferencesDBManager)
            throws SQLException {
        Database.getWebCubeTables();
        new DatabaseSetup(preferencesDBManager);
    }

    /**
     * calls drop and create query for a specific table
     * 
     * @param connection
     * @param tabelName
     * @throws SQLException
     */
    public void initializeDBtable(Connection connection, DBTable tabelName) throws SQLException {
        if (tabelName == null) {
            return;
        }

        // If the caller passes no connection, the method borrows one named "createtab1" and closes
        // it in the finally block; a caller-supplied connection stays open.
        Connection dbConnection = connection;
        boolean closeConnection = false;
        if (dbConnection == null) {
            dbConnection = prefDBManager.getConnection("createtab1");
            closeConnection = true;
        }

        // The drop runs first so that creation starts from an empty table; its failure, for
        // example when the table does not exist yet, is only logged at debug level and creation
        // still runs.
        try (Statement st = dbConnection.createStatement()) {
            String query = tabelName.generateDropQuery();
            LOG.debug(query);
            st.execute(query);
        } catch (SQLException e) {
            LOG.debug("", e);
        }

        // Unlike the drop, a failing create propagates to the caller; a borrowed connection is
        // still returned by the finally block.
        try (Statement st = dbConnection.createStatement()) {
            String query = tabelName.generateCreateQuery();
            LOG.debug(query);
            st.execute(query);
        } finally {
            if (closeConnection) {
                dbConnection = silentCloseConnection(dbConnection, "createtab1");
            }
        }
    }

    public void initializeDBtables(Map<String, String> tableNames) throws SQLException {
        // Only the webcube tables whose upper case names are keys of tableNames are dropped and
        // recreated.
        Collection<DBTable> tables = Database.getWebCubeTables().values();
        // One connection is shared by all drop, create and index statements of this call and is
        // released in the finally block even when a create fails.
        Connection dbConnection = prefDBManager.getConnection("UserPref1");
        try {
            boolean usersRecreated = false;
            for (DBTable tableName : tables) {
                // Keys must be upper case because each definition's name is upper-cased before the
                // lookup; for example, a definition named sys_users matches only the key
                // "SYS_USERS".
                if (tableName == null
                        || !tableNames.containsKey(tableName.getName().toUpperCase())) {
                    continue;
                }
                initializeDBtable(dbConnection, tableName);
                // This check ignores case, so the index is created whenever the users table was
                // among those just recreated.
                if ("sys_users".equalsIgnoreCase(tableName.getName())) {
                    usersRecreated = true;
                }
            }

            if (usersRecreated) {
                try (Statement st = dbConnection.createStatement()) {
                    // Runs only when sys_users has been recreated. A failure here propagates and
                    // skips later setup steps.
                    st.execute("CREATE INDEX up_us_new ON sys_users(nuser,server,system)");
                }
            }
        } finally {
            dbConnection = silentCloseConnection(dbConnection, "UserPref1");
        }
    }

    public void migrateITAServersXML(String pathServerXml, PreferencesDBManager preferencesDBManager)
            throws SQLException {
        Itaservers itaServers = null;
        // A null path skips conversion and import, but renameITAServersXML is still called with it
        // below.
        if (pathServerXml != null) {
            itaServers = ITAServersXMLConverter.convert(pathServerXml);
        }

        // The import runs only when the converter produced a result.
        if (itaServers != null) {
            ITAServersXMLConverter.writeToDB(itaServers, preferencesDBManager);
        }

        ITAServersXMLConverter.renameITAServersXML(pathServerXml);
    }

    private void alterTablesAndColumnsWithDataIntegration(HashMap<String, String> dbTables,
            Set<String> newWCTables) throws SQLException {
        // Each copy runs only when the old table existed at startup (dbTables is the snapshot
        // taken before any table was created) and the new table was created in this run, so the
        // copy happens once. Example: with USER_ASSIGN_RECEIVERS_SUGGESTION in the snapshot and
        // user_receiver newly created, receivers are copied; on the next start user_receiver
        // already exists and nothing is copied.
        if (dbTables.containsKey("user_assign_receivers_suggestion".toUpperCase())
                && newWCTables.contains("user_receiver".toLowerCase())) {
            migrateOldUserReceiverToNewTable();
        }
        if (dbTables.containsKey("sys_myprojects".toUpperCase())
                && newWCTables.contains("sys_myprojects_new".toLowerCase())) {
            migrateActionColumnToMultipleActionColumnsInNewTable();
        }
    }

    private void checkForDBAlterations(HashMap<String, String> dbTables) throws SQLException {
        /*
         * check webcubetables if exists.
         */
        Collection<DBTable> dbTablesN = Database.getWebCubeTables().values();

        /*
         * default data source
         */
        Connection dbConnection = prefDBManager.getConnection("UserPrefN");
        try {
            // Existing names are lower-cased so that the comparison with the definition names
            // ignores case.
            List<String> dbTablesLowerCase = new ArrayList<>();
            for (String dbTableName : dbTables.keySet()) {
                dbTablesLowerCase.add(dbTableName.toLowerCase());
            }

            Set<String> newWCTables = new HashSet<>();

            // Tables missing from the snapshot are created by drop-then-create and recorded in
            // lower case in newWCTables, which later decides data migrations and indices.
            for (DBTable tabelName : dbTablesN) {
                String dbTableNameLowerCase = tabelName.getName().toLowerCase();
                if (!dbTablesLowerCase.contains(dbTableNameLowerCase)) {
                    newWCTables.add(dbTableNameLowerCase);
                    // The shared connection is passed in, so initializeDBtable leaves it open for
                    // the following tables.
                    initializeDBtable(dbConnection, tabelName);
                }
            }

            /*
             * check for tables and columns within existing tables
             */
            for (DBTable tabelName : dbTablesN) {
                // Every defined table, including those just created, is compared column by column;
                // a failure here propagates and skips the migrations and indices below.
                checkForTableAlteration(dbConnection, tabelName);
            }

            // Runs after table creation so that the target tables exist when data is copied into
            // them.
            alterTablesAndColumnsWithDataIntegration(dbTables, newWCTables);
            createIndices(newWCTables);

        } finally {
            dbConnection = silentCloseConnection(dbConnection, "UserPrefN");
        }

    }

    /**
     * Unlike fillGlobalPropertiesWithDefaultValues, these two properties are created only when
     * absent, so running on every start adds them to older databases without overwriting stored
     * values.
     */
    private void checkForMissingGlobalProperties() throws SQLException {
        DBActionManager mang = new DBActionManager(prefDBManager);

        createGlobalPropertyIfNotExist(mang, "showCustomersInTheLoginScreen",
                "1");
        createGlobalPropertyIfNotExist(mang,
                "showServerProfilesInTheLoginScreen", "1");
    }

    /**
     * adds missing columns to an existing table and modifies columns whose length has changed.
     * 
     * @param connection
     * @param tableName
     * @throws SQLException
     */
    private void checkForTableAlteration(Connection connection, DBTable tableName)
            throws SQLException {
        if (tableName == null) {
            return;
        }

        Connection dbConnection = connection;
        boolean closeConnection = false;
        if (dbConnection == null) {
            dbConnection = prefDBManager.getConnection("checktab1");
            closeConnection = true;
        }

        // The query is used only for its result set metadata (column names, type names and display
        // sizes); its rows are never read.
        String sql = "select * from " + tableName.name;

        // containts lowercase column names
        List<String> tableColumns = null;
        Map<String, DBColumn> dbColumnsMap = null;

        try {
            tableColumns = new ArrayList<>();
            dbColumnsMap = new HashMap<>();

            try (Statement st = dbConnection.createStatement();
                    ResultSet rs = st.executeQuery(sql)) {
                // The loop runs from 1 to the column count inclusive, because JDBC column indexes
                // start at 1.
                for (int i = 1; i < rs.getMetaData().getColumnCount() + 1; i++) {

                    String columnName = rs.getMetaData().getColumnName(i);
                    String columnName2 = columnName.toLowerCase();
                    tableColumns.add(columnName2);
                    String type = rs.getMetaData().getColumnTypeName(i);

                    int len = rs.getMetaData().getColumnDisplaySize(i);
                    // The existing column's length comes from getColumnDisplaySize, and the
                    // defined lengths are compared against that value below.
                    DBColumn dbColumn = DBColumn.createColumn(columnName, type, len, 0);
                    dbColumnsMap.put(columnName2, dbColumn);
                }
            }

            /*
             * check for new columns new for that table
             */
            List<DBColumn> newDBColumns = new ArrayList<>();

            /*
             * check for existing columns whose length differs from the defined one
             */

            List<DBColumn> changeDBColumns = new ArrayList<>();
            List<DBColumn> dbColumns = tableName.getColumns();
            
            for (DBColumn dbColumn : dbColumns) {
                String dbColumnNameLowerCase = dbColumn.getName().toLowerCase();
                // Multi columns are checked under each of their names. Those names are compared as
                // given, without lower-casing, against the lower-case existing names, and the same
                // DBColumn is added once per missing name.
                if (dbColumn.isMulti()) {
                    List<String> names = dbColumn.getNames();
                    for (String string : names) {
                        if (!tableColumns.contains(string)) {
                            newDBColumns.add(dbColumn);
                        }
                    }

                } else {
                    if (!tableColumns.contains(dbColumnNameLowerCase)) {
                        newDBColumns.add(dbColumn);
                    } else {
                        /* check if column length is different to the existing one */
                        DBColumn dbColumnToCompare = dbColumnsMap.get(dbColumnNameLowerCase);
                        // Only a differing length counts as a change; types are not compared.
                        // Example: a defined length of 255 against a display size of 100 queues a
                        // modification.
                        if (dbColumnToCompare != null
                                && dbColumnToCompare.getLength() != dbColumn.getLength()) {
                            changeDBColumns.add(dbColumn);
                        }
                    }
                }

            }

            if (!newDBColumns.isEmpty()) {
                for (int i = 0; i < newDBColumns.size(); i++) {
                    DBColumn column = newDBColumns.get(i);

                    // Multi columns are skipped here and in the modification loop, so this method
                    // never adds or resizes them.
                    if (column.isMulti()) {
                        continue;
                    }

                    // Each new column is added and then filled with a default through the same
                    // statement; any failure propagates, and the later columns are not added.
                    String queryNewColumn = tableName.generateColumnInsertionQuery(column);
                    String defaultValueForUpdate = null;
                    try (Statement st = dbConnection.createStatement()) {
                        LOG.debug("SQL STATEMENT FOR INSERT NEW VALUE=" + queryNewColumn);
                        st.execute(queryNewColumn);
                        // The active column of sys_systems gets "1" as its default; every other
                        // new column passes null to generateUpdateColumnQueryWithDefaultValue.
                        if ("sys_systems".equals(tableName.getName())) {
                            if ("active".equals(column.getName())) {
                                defaultValueForUpdate = "1";
                            }
                        }
                        // update column with default value
                        String queryUpdate = tableName.generateUpdateColumnQueryWithDefaultValue(
                                column, defaultValueForUpdate);
                        LOG.debug("SQL STATEMENT FOR DEFAULT VALUE UPDATE=" + queryUpdate);
                        st.execute(queryUpdate);
                    }

                }

            }

            if (!changeDBColumns.isEmpty()) {
                for (int i = 0; i < changeDBColumns.size(); i++) {
                    DBColumn column = changeDBColumns.get(i);

                    if (column.isMulti()) {
                        continue;
                    }

                    // The generic statement is replaced by a dialect-specific one. isDerby is
                    // tested first and also answers true for an unknown product name, so an
                    // unnamed database gets the Derby form. Example: "Microsoft SQL Server" gets
                    // the MSSQL form, and "PostgreSQL" keeps the generic form.
                    String queryNewColumn = tableName.generateColumnModificationQuery(column);

                    if (isDerby(dbConnection)) {
                        queryNewColumn = tableName.generateColumnModificationQueryDerby(column);
                    } else if (isMSSQLServer(dbConnection)) {
                        queryNewColumn = tableName.generateColumnModificationQueryMSSQL(column);
                    }
                    try (Statement st = dbConnection.createStatement()) {
                        LOG.debug("SQL STATEMENT FOR COLUMN MODIFY=" + queryNewColumn);
                        st.execute(queryNewColumn);
                    }
                }

            }

        } finally {
            // Only a connection borrowed by this method is closed; a caller's connection stays
            // open for the next table.
            if (closeConnection) {
                dbConnection = silentCloseConnection(dbConnection, "checktab1");
            }
        }

    }

    private void createGlobalPropertyIfNotExist(DBActionManager mang, String propertyName,
            String propertyValue) throws SQLException {
        // A null or empty result counts as absent; an existing property is left untouched whatever
        // its value.
        List<GlobalProperty> list = mang.findPropertyByName(null, propertyName);
        if (list == null || list.isEmpty()) {
            GlobalProperty prop = mang.createGlobalProperty(propertyName);
            // With a null value, the property is created but updateProperty is not called.
            if (propertyValue != null) {
                prop.setValue(propertyValue);
                mang.updateProperty(prop);
            }
        }
    }

    private void createIndexOnUserSearchDefintion() {

        // Each index method borrows its own connection and logs SQL errors instead of throwing, so
        // a failed index does not stop setup. This one builds CREATE INDEX idx_search_definition
        // ON user_search_definition(searchdialogid,userid).
        Connection dbConnection = null;
        try {
            LOG.debug("create index on user_search_definition");
            dbConnection = prefDBManager.getConnection("create_idx_search_def");

            StringBuilder builder = new StringBuilder();
            builder.append("CREATE INDEX ").append("idx_search_definition").append(" ON ");
            builder.append("user_search_definition").append("(");
            builder.append("searchdialogid").append(",");
            builder.append("userid");
            builder.append(")");

            String queryIndex = builder.toString();

            LOG.debug("SQL STATEMENT FOR INDEX=" + queryIndex);
            try (Statement st = dbConnection.createStatement()) {
                st.execute(queryIndex);
            }
            LOG.debug("index idx_search_definition created");

        } catch (SQLException e) {
            LOG.error("error in " + "createIndexOnUserSearchDefintion"
                    + ". Index might not have been created.", e);
        } finally {
            dbConnection = silentCloseConnection(dbConnection, "create_idx_search_def");
        }

    }

    /**
     * Same pattern, building CREATE INDEX idx_resultlist_preference ON
     * user_resultlist_preference(elementid,userid); a failed getConnection leaves the variable
     * null, which silentCloseConnection accepts.
     */
    private void createIndexOnUserResultlistPreference() {
        Connection dbConnection = null;
        try {
            LOG.debug("create index on user_resultlist_preference");
            dbConnection = prefDBManager.getConnection("create_idx_resultlist_pref");

            StringBuilder builder = new StringBuilder();
            builder.append("CREATE INDEX ").append("idx_resultlist_preference").append(" ON ");
            builder.append("user_resultlist_preference").append("(");
            builder.append("elementid").append(",");
            builder.append("userid");
            builder.append(")");

            String queryIndex = builder.toString();

            LOG.debug("SQL STATEMENT FOR INDEX=" + queryIndex);
            try (Statement st = dbConnection.createStatement()) {
                st.execute(queryIndex);
            }
            LOG.debug("index idx_resultlist_preference created");

        } catch (SQLException e) {
            LOG.error("error in " + "createIndexOnUserResultlistPreference"
                    + ". Index might not have been created.", e);

        } finally {
            dbConnection = silentCloseConnection(dbConnection, "create_idx_resultlist_pref");
        }

    }

    /**
     * Same pattern, building CREATE INDEX idx_feed_setting ON user_feed_setting(feedid,userid).
     */
    private void createIndexOnUserFeedSetting() {
        Connection dbConnection = null;
        try {
            LOG.debug("create index on user_feed_setting");
            dbConnection = prefDBManager.getConnection("create_idx_feed_setting");

            StringBuilder builder = new StringBuilder();
            builder.append("CREATE INDEX ").append("idx_feed_setting").append(" ON ");
            builder.append("user_feed_setting").append("(");
            builder.append("feedid").append(",");
            builder.append("userid");
            builder.append(")");

            String queryIndex = builder.toString();

            LOG.debug("SQL STATEMENT FOR INDEX=" + queryIndex);
            try (Statement st = dbConnection.createStatement()) {
                st.execute(queryIndex);
            }
            LOG.debug("index idx_feed_setting created");

        } catch (SQLException e) {
            LOG.error("error in " + "createIndexOnUserFeedSetting"
                    + ". Index might not have been created.", e);

        } finally {
            dbConnection = silentCloseConnection(dbConnection, "create_idx_feed_setting");
        }

    }

    /**
     * Only tables created in this run get an index, matched against their lower-case names; the
     * set's iteration order does not matter because each index is built independently.
     */
    private void createIndices(Set<String> newWCTables) {
        for (String table : newWCTables) {
            if ("user_search_definition".equals(table)) {
                createIndexOnUserSearchDefintion();
            } else if ("user_resultlist_preference".equals(table)) {
                createIndexOnUserResultlistPreference();
            } else if ("user_feed_setting".equals(table)) {
                createIndexOnUserFeedSetting();
            }
        }
    }

    /**
     * Creates the three default properties without checking for existing ones; it is called only
     * on the path where every webcube table has just been dropped and recreated.
     */
    private void fillGlobalPropertiesWithDefaultValues() throws SQLException {
        DBActionManager mang = new DBActionManager(prefDBManager);
        mang.createGlobalProperty("defaultUser");
        mang.createGlobalProperty("defaultServer");
        mang.createGlobalProperty("defaultSystem");
    }

    /**
     * checks whether the connection belongs to a Derby database
     * 
     * @return true for Derby or an unknown product name
     * @throws SQLException
     */
    private boolean isDerby(Connection dbConnection) throws SQLException {
        // Example: "Apache Derby" lower-cases to a string containing "derby" and yields true; a
        // null product name also yields true.
        String databaseName = dbConnection.getMetaData().getDatabaseProductName();
        if (databaseName != null) {
            return (databaseName.toLowerCase().contains("derby"));
        }
        return true;
    }

    /**
     * Matches any product name containing "microsoft" in any case. In checkForTableAlteration it
     * is consulted only after isDerby returned false, so a null name never reaches it there.
     */
    private boolean isMSSQLServer(Connection dbConnection) throws SQLException {
        String databaseName = dbConnection.getMetaData().getDatabaseProductName();
        if (databaseName != null) {
            return (databaseName.toLowerCase().contains("microsoft"));
        }
        return true;
    }

    /**
     * writes the startWithId preference of each user from the collected query mask, filing mask
     * or workbasket, depending on the collected startWith value.
     * 
     * @throws SQLException
     */
    private void mergeStartWithOptionsIntoOneField() throws SQLException {

        // Runs after migrateUserPreferences has filled all four maps, and each user writes at most
        // one startWithId. Example: startWith "2" with filingMask "F12" writes startWithId "F12";
        // startWith "1" with no recorded query mask writes a null value.
        for (String key : migStartWith.keySet()) {
            String startWith = migStartWith.get(key);
            String queryMask = migStartWithQueryMask.get(key);
            String filingMask = migStartWithFilingMask.get(key);
            String workbasket = migStartWithWorkbasket.get(key);
            // A missing, empty or "0" startWith writes nothing, and values other than "1" to "3"
            // fall through all three checks without a write.
            if (startWith == null || startWith.isEmpty() || "0".equals(startWith)) {
                continue;
            }
            if ("1".equals(startWith)) {
                prefDBManager.getSqlHelper().insertUserPreference(key, "startWithId", queryMask,
                        null);
            }
            if ("2".equals(startWith)) {
                prefDBManager.getSqlHelper().insertUserPreference(key, "startWithId", filingMask,
                        null);
            }
            if ("3".equals(startWith)) {
                prefDBManager.getSqlHelper().insertUserPreference(key, "startWithId", workbasket,
                        null);
            }

        }

    }

    /**
     * Moves the data of the action column of sys_myprojects into the multiple action columns of
     * sys_myprojects_new, each of them taking the column length of characters.
     * 
     * @throws SQLException
     */
    private void migrateActionColumnToMultipleActionColumnsInNewTable() throws SQLException {
        Connection dbConnection = null;
        try {
            LOG.debug("migration and column changing of table sys_myprojects starting");
            dbConnection = prefDBManager.getConnection("migrate_myprojects");

            // check if the old table sys_myprojects still has the action column (lower or upper
            // case)
            boolean hasActionColumn = false;
            boolean hasActionColumnUpperCase = false;

            DatabaseMetaData metaData = dbConnection.getMetaData();
            // The lookup uses lower-case names first and, only if nothing is found, upper-case
            // names, because databases report unquoted identifiers in different cases.
            ResultSet rsOld = metaData.getColumns(null, null, "sys_myprojects", "action");
            hasActionColumn = rsOld.next();
            rsOld.close();

            if (!hasActionColumn) {
                rsOld = metaData.getColumns(null, null, "sys_myprojects".toUpperCase(),
                        "action".toUpperCase());
                hasActionColumnUpperCase = rsOld.next();
                rsOld.close();
            }

            // Without the old action column there is nothing to split, and sys_myprojects_new is
            // left unchanged.
            if (hasActionColumn || hasActionColumnUpperCase) {
                DBTable newTable = Database.getTable("sys_myprojects_new");
                DBColumn dbColumn = newTable.getColumn("action");
                // The multi column's names give the target columns in order, and its length is the
                // slice size each column receives.
                List<String> actionColumns = dbColumn.getNames();
                int colLen = dbColumn.getLength();

                // fetch all data from the table
                StringBuilder sqlForSelect = new StringBuilder();
                sqlForSelect.append("SELECT").append(" * ").append("FROM ");
                sqlForSelect.append("sys_myprojects");

                LOG.debug("SQL STATEMENT FOR SELECT=" + sqlForSelect);
                // Rows are read through the SQL helper's statement and inserted through separate
                // prepared statements on the same connection.
                SQLHelper.SafePreparedStatement spsSelect = prefDBManager.getSqlHelper()
                        .getSafePreparedStatement(sqlForSelect.toString(), dbConnection);
                ResultSet rsAllEntries = spsSelect.executeSelect();

                while (rsAllEntries.next()) {
                    String action = rsAllEntries.getString("action");
                    if (LOG.isDebugEnabled()) {
                        LOG.debug("action value from sys_myprojects: " + action);
                    }
                    String columns = "";

                    List<String> actionValues = new ArrayList<>();
                    for (int i = 0; i < actionColumns.size(); i++) {
                        String mpColumn = actionColumns.get(i);
                        if (columns.isEmpty()) {
                            columns += mpColumn;
                        } else {
                            columns += ", " + mpColumn;
                        }

                        // Slice i covers characters from i*colLen up to i*colLen+colLen, clipped
                        // to the action's length. Example with colLen 4 and three columns:
                        // "abcdefghij" gives "abcd", "efgh" and "ij". Characters beyond columns
                        // times colLen, such as the last two of a 14-character action, are not
                        // copied.
                        int startIndex = (i * colLen);

                        // When the action is shorter than this slice's start, or empty, the column
                        // gets "" so that values always line up one-to-one with the column list. A
                        // null action is treated like an empty one.
                        if (action != null && !(action.isEmpty()) && action.length() > startIndex) {
                            int endIndex = ((i * colLen) + colLen) > action.length() ? action
                                    .length() : (i * colLen) + colLen;

                            actionValues.add(action.substring(startIndex, endIndex));
                        } else {
                            actionValues.add("");
                        }
                    }

                    // actionValues is empty only when the multi column has no names; in that case
                    // the row is not copied.
                    if (!actionValues.isEmpty()) {

                        // The thirteen fixed columns are listed in the same order as the values
                        // added below and must stay in step with them, because values bind to
                        // placeholders by position.
                        String columnsToInsert = "dbids,duration,fromdate,fromdateopen,hitlimit,hitlimitthreshold,rangetype,resultdlgid,servermaxhits,systemid,todate,todateopen,usermaxhits,"
                                + columns;

                        String dbidsVal = rsAllEntries.getString("dbids");
                        String durationVal = rsAllEntries.getString("duration");
                        String fromdateVal = rsAllEntries.getString("fromdate");
                        String fromdateopenVal = rsAllEntries.getString("fromdateopen");
                        String hitLimitVal = rsAllEntries.getString("hitlimit");
                        String hitLimitThresholdVal = rsAllEntries
                                .getString("hitlimitthreshold");
                        String rangetypeVal = rsAllEntries.getString("rangetype");
                        String resultdlgidVal = rsAllEntries.getString("resultdlgid");
                        String serverMaxhitsVal = rsAllEntries.getString("servermaxhits");
                        String systemidVal = rsAllEntries.getString("systemid");
                        String todateVal = rsAllEntries.getString("todate");
                        String todateopenVal = rsAllEntries.getString("todateopen");
                        String userMaxhitsVal = rsAllEntries.getString("usermaxhits");

                        List<String> values = new ArrayList<>();
                        values.add(dbidsVal);
                        values.add(durationVal);
                        values.add(fromdateVal);
                        values.add(fromdateopenVal);
                        values.add(hitLimitVal);
                        values.add(hitLimitThresholdVal);
                        values.add(rangetypeVal);
                        values.add(resultdlgidVal);
                        values.add(serverMaxhitsVal);
                        values.add(systemidVal);
                        values.add(todateVal);
                        values.add(todateopenVal);
                        values.add(userMaxhitsVal);
                        values.addAll(actionValues);

                        // One placeholder is written per value, so 13 fixed values plus three
                        // action slices give sixteen "?" marks.
                        StringBuilder placeholders = new StringBuilder();
                        for (int i = 0; i < values.size(); i++) {
                            if (i > 0) {
                                placeholders.append(",");
                            }
                            placeholders.append("?");
                        }

                        StringBuilder strBuilder = new StringBuilder();
                        strBuilder.append("INSERT ").append("INTO ").append("sys_myprojects_new");
                        strBuilder.append(" (").append(columnsToInsert).append(")").append(" VALUES ")
                                .append("(").append(placeholders).append(")");

                        String sqlForInsert = strBuilder.toString();
                        LOG.debug("SQL STATEMENT FOR INSERT=" + sqlForInsert);
                        // Every value is bound as a string, whatever the column type; each row is
                        // inserted with its own statement, and a failing insert propagates out of
                        // the loop.
                        try (PreparedStatement psInsert = dbConnection.prepareStatement(sqlForInsert)) {
                            for (int i = 0; i < values.size(); i++) {
                                psInsert.setString(i + 1, values.get(i));
                            }
                            psInsert.executeUpdate();
                        }
                    }

                }
                rsAllEntries.close();
                spsSelect.close();
            }

            LOG.debug("migration and column changing of table sys_myprojects finished");

        } finally {
            if (dbConnection != null) {
                silentCloseConnection(dbConnection, "migrate_myprojects");
            }
        }
    }

    /**
     * Copies the data of the old table user_assign_receivers_suggestion into the new table
     * user_receiver.
     * 
     * @throws SQLException
     */
    private void migrateOldUserReceiverToNewTable() throws SQLException {
        String oldTableName = "user_assign_receivers_suggestion";
        String oldTableColumnReceiver = "userid";
        String oldTableColumnCreationTime = "creationtime";
        String oldTableColumnWbid = "wbid";
        String newTableName = "user_receiver";
        Connection dbConnection = null;

        try {
            LOG.debug("migration and renaming of user receiver table starting");
            dbConnection = prefDBManager.getConnection("migrate_user_receiver");

            // Builds a single INSERT INTO user_receiver (userid, creationtime, wbid) SELECT
            // userid, creationtime, wbid FROM user_assign_receivers_suggestion, so the copy runs
            // inside the database; the old table is not modified.
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append("INSERT ").append("INTO ").append(newTableName).append(" (");
            strBuilder.append(oldTableColumnReceiver).append(", ");
            strBuilder.append(oldTableColumnCreationTime).append(", ");
            strBuilder.append(oldTableColumnWbid);
            strBuilder.append(")").append(" ");
            strBuilder.append(" SELECT ").append(oldTableColumnReceiver).append(", ").append(
                    oldTableColumnCreationTime);
            strBuilder.append(", ").append(oldTableColumnWbid);
            strBuilder.append(" FROM ").append(oldTableName);
            String sqlForInsert = strBuilder.toString();
            LOG.debug("SQL STATEMENT FOR INSERT=" + sqlForInsert);
            SQLHelper.SafePreparedStatement spsInsert = prefDBManager.getSqlHelper()
                    .getSafePreparedStatement(sqlForInsert, dbConnection);
            spsInsert.executeInsert();
            spsInsert.close();

            LOG.debug("migration and renaming of user receiver table finished");

        } finally {
            if (dbConnection != null) {
                silentCloseConnection(dbConnection, "migrate_user_receiver");
            }

        }

    }

    /**
     * Order matters: the second step reads renderingserviceurl from sys_systems, which the first
     * step fills from sys_profiles.
     */
    private void migrateRenderingServiceUrl() throws SQLException {
        // first part of migration : moving the url from sys_profiles into sys_systems
        migrateRenderingServiceUrlFromProfileToSystem();

        // second part of migration : getting data from sys_systems and
        // inserting into sys_rendering_service
        migrateRenderingServiceUrlFromSystemToImagingServiceTable();

    }

    private void migrateRenderingServiceUrlFromProfileToSystem() throws SQLException {
        ResultSet rs = null;
        Connection dbConnection = null;
        Map<String, String> URLs = new HashMap<>();

        try {
            long startTime = System.currentTimeMillis();
            dbConnection = prefDBManager.getConnection("migImageService");

            boolean hasRenderingColumn = false;
            boolean hasRenderingColumnUpperCase = false;
            // check if rendering column in sys_profiles exists
            String tableName = "sys_profiles";
            String columnName = "renderingserviceurl";

            DatabaseMetaData metaData = dbConnection.getMetaData();
            // Columns are looked up with "%" as the schema pattern, lower case first and upper
            // case only if that finds nothing.
            ResultSet rsOld = metaData.getColumns(null, "%", tableName, columnName);
            hasRenderingColumn = rsOld.next();

            rsOld.close();
            if (!hasRenderingColumn) {
                rsOld = metaData.getColumns(null, "%", tableName.toUpperCase(), columnName
                        .toUpperCase());
                hasRenderingColumnUpperCase = rsOld.next();
                rsOld.close();
            }

            // A missing column means the move already ran, because a completed run drops the
            // column below; the method then returns without touching sys_systems.
            if ((hasRenderingColumn || hasRenderingColumnUpperCase)) {
                // get rendering url from sys_profiles
                long start = System.currentTimeMillis();
                StringBuilder sqlGetRenderingServiceURLFromProfiles = new StringBuilder();
                sqlGetRenderingServiceURLFromProfiles.append("SELECT ");
                // Builds SELECT DISTINCT profileid, renderingserviceurl FROM sys_profiles WHERE
                // renderingserviceurl <> '', so empty URLs are not moved.
                sqlGetRenderingServiceURLFromProfiles.append("DISTINCT ").append("profileid")
                        .append(", ").append("renderingserviceurl").append(" FROM ")
                        .append("sys_profiles");
                sqlGetRenderingServiceURLFromProfiles.append(" WHERE ").append("renderingserviceurl")
                        .append(" <> ").append("''");

                String queryRenderingServiceUrlFromProfiles = sqlGetRenderingServiceURLFromProfiles
                        .toString();

                SQLHelper.SafePreparedStatement queryStatementRenderingServiceUrlFromProfiles = null;

                // try PreparedStatement request for profile
                queryStatementRenderingServiceUrlFromProfiles = prefDBManager.getSqlHelper()
                        .getSafePreparedStatement(queryRenderingServiceUrlFromProfiles,
                                dbConnection);
                rs = queryStatementRenderingServiceUrlFromProfiles.executeSelect();
                if (rs != null) {
                    while (rs.next()) {
                        // If one profile has several distinct URLs, the map keeps whichever row is
                        // read last.
                        URLs.put(rs.getString("profileid"),
                                rs.getString("renderingserviceurl"));
                    }
                    queryStatementRenderingServiceUrlFromProfiles.close();
                    rs.close();
                }
                
                if (MapUtils.isNotEmpty(URLs)) {
                    LOG.debug("Map of Profiles:" + URLs.toString());

                    // now make an update of latest rendering url of every profile into every
                    // assigned system.
                    for (String profile : URLs.keySet()) {
                        // just do it for every profile id
                        String updateSql =
                                "UPDATE sys_systems SET renderingserviceurl = ? WHERE profileid = ?";

                        // Every system with a matching profileid takes that profile's URL; systems
                        // of profiles without a URL keep their current value.
                        try (PreparedStatement psUpdate = dbConnection.prepareStatement(updateSql)) {
                            psUpdate.setString(1, URLs.get(profile));
                            psUpdate.setString(2, profile);
                            psUpdate.executeUpdate();
                        }
                        LOG.debug("Update column renderingserviceurl in sys_systems: [" + updateSql
                                + "] for profile [" + profile + "]");
                    }                   

                    // now set column "active" in sys_systems to '1'
                    SQLHelper.SafePreparedStatement queryStatementActiveFlagToSystem = null;

                    // Sets active to '1' on every row of sys_systems, not only on the rows updated
                    // above.
                    String updateSql = "UPDATE sys_systems SET active = '1'";

                    queryStatementActiveFlagToSystem = prefDBManager.getSqlHelper()
                            .getSafePreparedStatement(updateSql, dbConnection);

                    queryStatementActiveFlagToSystem.executeUpdate();
                    queryStatementActiveFlagToSystem.close();
                    LOG.debug("Update column active in sys_systems: [" + updateSql + "]");

                    // delete column "renderingserviceurl" in sys_profiles
                    SQLHelper.SafePreparedStatement queryStatementDeleteUrlFromProfiles = null;
                    // Dropping the column ends this phase and makes later starts take the "already
                    // done" branch.
                    String deleteSql = "ALTER TABLE sys_profiles DROP COLUMN renderingserviceurl";
                    queryStatementDeleteUrlFromProfiles = prefDBManager.getSqlHelper()
                            .getSafePreparedStatement(deleteSql, dbConnection);
                    queryStatementDeleteUrlFromProfiles.executeDelete();
                    queryStatementDeleteUrlFromProfiles.close();
                    LOG.debug("Deleted column renderingserviceurl in sys_profiles: [" + deleteSql
                            + "]. ImagingService URL migration finished! "
                            + "Duration of call=[" + (System.currentTimeMillis() - start) + "ms]");

                } else {
                    // With no non-empty URL to move, the column is dropped straight away.
                    SQLHelper.SafePreparedStatement queryStatementDeleteUrlFromProfiles = null;
                    String deleteSql = "ALTER TABLE sys_profiles DROP COLUMN renderingserviceurl";
                    queryStatementDeleteUrlFromProfiles = prefDBManager.getSqlHelper()
                            .getSafePreparedStatement(deleteSql, dbConnection);
                    queryStatementDeleteUrlFromProfiles.executeDelete();
                    queryStatementDeleteUrlFromProfiles.close();
                    LOG.debug("Delete column renderingserviceurl in sys_profiles: [" + deleteSql
                            + "]. ImagingService URL migration finished! "
                            + "Duration of call=[" + (System.currentTimeMillis() - start) + "ms]");
                }

            } else {
                LOG.debug("ImagingService URL migration already done! "
                        + "Duration of call=[" + (System.currentTimeMillis() - startTime) + "ms]");
                return;
            }
        } catch (SQLException ex) {
            // SQL failures in this phase are only logged at debug level and do not stop setup;
            // migrateRenderingServiceUrl then still runs the second phase.
            LOG.debug("", ex);
        } finally {
            if (rs != null) {
                rs.close();
            }
            // The connection is closed directly through prefDBManager, so a failure to close
            // propagates to the caller.
            prefDBManager.closeConnection(dbConnection, "migImageService");
        }
    }

    /**
     * make a migration of data from sys_systems into new table sys_rendering_service. If
     * sys_rendering_service already holds any data, the migration is skipped.
     * 
     * @throws SQLException
     */
    private void migrateRenderingServiceUrlFromSystemToImagingServiceTable() throws SQLException {
        Connection dbConnection = null;

        try {
            StringBuilder sbExistingEntries = new StringBuilder();
            sbExistingEntries.append("select ").append("url")
                    .append(" from ").append("sys_rendering_service");

            dbConnection = prefDBManager.getConnection("migRenderingServiceUrlInTable");
            // Existing rows in sys_rendering_service mean the copy has already been done, so
            // repeated starts do not duplicate URLs.
            if (prefDBManager.getSqlHelper().hasEntries(sbExistingEntries.toString(), dbConnection)) {
                return;
            }

            LOG.debug("migrateRenderingServiceUrlFromSystemToImagingServiceTable start");

            StringBuilder sbSql = new StringBuilder();

            sbSql.append("select ");
            sbSql.append("systemid").append(", ");
            sbSql.append("renderingserviceurl").append(" from ");
            sbSql.append("sys_systems").append(" where ");
            // Only systems with a non-empty URL are copied; each one becomes an active entry for
            // its system id.
            sbSql.append("renderingserviceurl").append("!=''");

            String sql = sbSql.toString();

            try (Statement statement = dbConnection.createStatement(); ResultSet rs = statement.executeQuery(sql)) {
                while (rs.next()) {
                    String systemId = rs.getString("systemid");
                    String url = rs.getString("renderingserviceurl");
                    prefDBManager.getSqlHelper().insertRenderingServiceUrl(systemId,
                            new ValueWithActiveState(url, true), "1");

                }
            }
            LOG.debug("migrateRenderingServiceUrlFromSystemToImagingServiceTable end");

        } finally {
            silentCloseConnection(dbConnection, "migRenderingServiceUrlInTable");
        }
    }

    /**
     * for each data for user_prefs temp save the value of startWith In migrateUserPreferences, we
     * copy the data from commonsettings to the new table. If attribute is StartWithXXX we have to
     * use the temp values of migStartWithXXX maps to decide what we should add in migStartWith
     * which we need in mergeStartWithOptionsIntoOneField.
     * 
     * @throws SQLException
     */
    private void migrateUserPreferences() throws SQLException {
        // Phase one registers every distinct user, server and system triple with a non-empty
        // server through insertUser, so the joins below find matching sys_users rows.
        String sql =
                "select distinct nuser,server,system from commonsettings  where server  <> '' ";
        Connection dbConnection = null;
        try {
            dbConnection = prefDBManager.getConnection("mig2");

            try (Statement st1 = dbConnection.createStatement(); ResultSet rs = st1.executeQuery(sql)) {
                while (rs.next()) {

                    String user = rs.getString("nuser");
                    String server = rs.getString("server");
                    String system = rs.getString("system");
                    prefDBManager.getSqlHelper().insertUser(user, server, system);

                }
            }

            List<String> obsoltedAttributesFromOldVersions =
                    UserPreferences.getObsoleteAttributes();

            // Phase two handles server-specific settings, matched to sys_users by user, system and
            // server while ignoring case.
            sql =
                    "select userid, attribute,value from sys_users a, commonsettings  b where lower(a.nuser)=lower(b.nuser) and lower(a.system)=lower(b.system) and lower(a.server)=lower(b.server)";
            try (Statement st3 = dbConnection.createStatement(); ResultSet rs = st3.executeQuery(sql)) {
                while (rs.next()) {

                    String userId = rs.getString("userid");
                    String attr = rs.getString("attribute");
                    String val = rs.getString("value");

                    if (attr == null || "".equals(attr.trim())) {
                        continue;
                    }
                    // Both SQL NULL and the literal text "null" become an empty string.
                    if (val == null) {
                        val = "";
                    }
                    if ("null".equals(val)) {
                        val = "";
                    }
                    // collect data for migStartWith, because we need it later.
                    if (attr.equals("startWith")) {
                        // Later rows for the same user id overwrite earlier ones. The value is
                        // recorded before the obsolete-attribute check, so it is collected even
                        // when startWith is in the obsolete list.
                        migStartWith.put(userId, val);
                    }
                    if (attr.equals("filingMask") || attr.equals("queryMask")
                            || attr.equals("workbasket")) {
                        // The decoded value is cut before its first '!', and the cut value is both
                        // recorded and migrated. Example: decoded "Q17!rest" becomes "Q17". When
                        // '!' is absent or comes first, val keeps its original, undecoded text.
                        String valDecoded = EvitaWebHelper.decode(val);
                        int i = valDecoded.indexOf('!');
                        if (i > 0) {
                            val = valDecoded.substring(0, i);
                        }

                        // collect data for startWithQuery and startWithWorkbasket, because we need
                        // it later.
                        if (attr.equals("queryMask")) {
                            migStartWithQueryMask.put(userId, val);
                        } else if (attr.equals("filingMask")) {
                            migStartWithFilingMask.put(userId, val);
                        } else if (attr.equals("workbasket")) {
                            migStartWithWorkbasket.put(userId, val);
                        }
                    }
                    // Obsolete attributes are skipped only for the copy into user_prefs; their
                    // startWith and mask values have already been collected above.
                    if (obsoltedAttributesFromOldVersions.contains(attr)) {
                        continue;
                    }
                    prefDBManager.getSqlHelper().insertUserPreference(userId, attr, val, dbConnection);
                }
            }

            // Phase three handles global settings (empty system and server), joined on user name
            // only. Each global setting is therefore copied to every sys_users row with that name,
            // ordered by user id and attribute.
            sql =
                    "select userid, attribute,value from sys_users a, commonsettings b where lower(a.nuser)=lower(b.nuser) and b.system='' and b.server='' order by userid,attribute";

            try (Statement st4 = dbConnection.createStatement(); ResultSet rs = st4.executeQuery(sql)) {
                while (rs.next()) {
                    String userId = rs.getString("userid");
                    String attr = rs.getString("attribute");
                    String val = rs.getString("value");

                    if (attr == null || "".equals(attr.trim())) {
                        continue;
                    }
                    // Only SQL NULL becomes an empty string here; the literal "null" is kept as it
                    // is.
                    if (val == null) {
                        val = "";
                    }
                    if (attr.equals("startWith")) {
                        // A global startWith is used only when phase two found no server-specific
                        // one for that user id.
                        if (!migStartWith.containsKey(userId)) {
                            migStartWith.put(userId, val);
                        }
                    }
                    if (obsoltedAttributesFromOldVersions.contains(attr)) {
                        continue;
                    }
                    prefDBManager.getSqlHelper().insertUserPreference(userId, attr, val, dbConnection);

                }
            }

            // This must run last, after both passes have filled the startWith maps.
            mergeStartWithOptionsIntoOneField();
        } finally {
            silentCloseConnection(dbConnection, "mig2");
        }

    }

    /**
     * dbTables is the snapshot from before setup, so these migrations depend on which old tables
     * existed at startup.
     */
    private void migrateOldData(HashMap<String, String> dbTables) throws SQLException {

        if (dbTables.containsKey("commonsettings".toUpperCase())) {
            migrateUserPreferences();
        }

        if (dbTables.containsKey("favorites".toUpperCase())) {
            migrateOldFavorites();
        }
    }

    private void migrateOldFavorites() throws SQLException {
        String sql = "select * from favorites";
        Connection dbConnection = null;
        try {
            dbConnection = prefDBManager.getConnection("mig1");
            try (Statement st1 = dbConnection.createStatement(); ResultSet rs = st1.executeQuery(sql)) {
                while (rs.next()) {
                    String nuser = rs.getString("nuser");
                    String server = rs.getString("server");
                    String system = rs.getString("system");
                    String name = rs.getString("name");
                    String action = rs.getString("action");
                    String type = rs.getString("type");
                    String rangeType = rs.getString("rangetype");
                    String nfrom = rs.getString("nfrom");
                    String nto = rs.getString("nto");
                    String duration = rs.getString("duration");
                    String maxHits = rs.getString("maxhits");
                    String dbIds = rs.getString("dbids");
                    String searchdlgId = rs.getString("searchdlgid");
                    String id = rs.getString("id");
                    String insertionTimes = rs.getString("insertiontimes");
                    String favoriteType = rs.getString("favoritetype");

                    String startOpen = rs.getString("startdateopen");
                    String endOpen = rs.getString("enddateopen");

                    String action2 = null;
                    String action3 = null;
                    String action4 = null;
                    String action5 = null;
                    action2 = rs.getString("action2");
                    action3 = rs.getString("action3");
                    action4 = rs.getString("action4");
                    action5 = rs.getString("action5");

                    // merging of action with action2 to action5
                    if (action == null) {
                        // A null action becomes "", and each non-null action2 to action5 is
                        // appended in order. Example: "ab", null, "cd", null, "e" merge to
                        // "abcde".
                        action = "";
                    }

                    if (action2 != null) {
                        action += action2;
                    }

                    if (action3 != null) {
                        action += action3;
                    }

                    if (action4 != null) {
                        action += action4;
                    }

                    if (action5 != null) {
                        action += action5;
                    }

                    // insertUser returns the identifier used as the favorite's user id; the same
                    // user, server and system triple may be passed for many favorites.
                    String userIdentifier =
                            prefDBManager.getSqlHelper().insertUser(nuser, server, system);

                    FavoriteObject favObj = new FavoriteObject();
                    favObj.setUserid(userIdentifier);
                    favObj.setAction(action);
                    favObj.setDbids(dbIds);
                    favObj.setDuration(duration);
                    favObj.setFavoritetype(favoriteType);
                    favObj.setStartDateOpen(startOpen);
                    favObj.setEndDateOpen(endOpen);
                    favObj.setInsertiontimes(insertionTimes);
                    // The old maxhits column is stored as the favorite's hit limit.
                    favObj.setHitLimit(maxHits);
                    favObj.setName(name);
                    favObj.setNfrom(nfrom);
                    favObj.setNto(nto);
                    favObj.setObjectid(id);
                    favObj.setObjecttype(type);
                    favObj.setRangetype(rangeType);
                    favObj.setSearchdlgid(searchdlgId);

                    // Writes through the same connection that is still iterating the favorites
                    // result set.
                    prefDBManager.getSqlHelper().insertFavoriteOrMRUEntry(favObj, dbConnection);

                }
            }
        } finally {
            silentCloseConnection(dbConnection, "mig1");
        }

    }

    private void migrateUsers() throws SQLException {
        Connection dbConnection = null;
        String query = "";
        List<UserDetails> usersList = new ArrayList<>();
        try {

            // Matches each sys_users row to a profile and a system by profile name and system
            // name, ignoring case; DISTINCT removes the duplicates caused by several sys_servers
            // rows of one profile.
            query =
                    "select distinct"
                            + "  a.profileid, a.profilename, c.systemname, c.systemid, d.userid, d.nuser "
                            + "from sys_profiles a, sys_servers b, sys_systems c, sys_users d "
                            + "where a.profileid=c.profileid and b.profileid=a.profileid and lower(c.systemname)=lower(d.system) and lower(a.profilename)=lower(d.server) "
                            + "order by a.profileid";

            dbConnection = prefDBManager.getConnection("mig2");
            try (Statement st2 = dbConnection.createStatement(); ResultSet rs = st2.executeQuery(query)) {
                while (rs.next()) {
                    String profileId = rs.getString("profileid");
                    String systemId = rs.getString("systemid");
                    String userId = rs.getString("userid");
                    // Rows lacking any of the three ids are skipped, so they are never updated.
                    if (userId == null || "".equals(userId) || profileId == null
                            || "".equals(profileId) || systemId == null || "".equals(systemId)) {
                        continue;
                    }

                    UserDetails usrDet = new UserDetails();
                    usrDet.profileId = profileId;
                    usrDet.systemId = systemId;
                    usrDet.userId = userId;
                    usersList.add(usrDet);
                }
            }

        } finally {
            // All matches are read and the read connection is closed before any update, so no
            // result set over sys_users is open while its rows change.
            silentCloseConnection(dbConnection, "mig2");

        }

        if (usersList.isEmpty()) {
            return;
        }

        // Each user's server and system are overwritten with the profile id and system id,
        // replacing the names the join matched on. Example: server "Prod" and system "Archive",
        // matched to profile 3 and system 12, become "3" and "12".
        String sqlStatement = "update sys_users set server=?, system=? where userid=?";
        Connection updateConnection = null;
        try {
            updateConnection = prefDBManager.getConnection("mig2");
            try (PreparedStatement psUpdate = updateConnection.prepareStatement(sqlStatement)) {
                for (int i = 0; i < usersList.size(); i++) {
                    UserDetails udet = usersList.get(i);
                    LOG.debug("sqlStatement= " + sqlStatement + " [" + udet.profileId + ", "
                            + udet.systemId + ", " + udet.userId + "]");
                    psUpdate.setString(1, udet.profileId);
                    psUpdate.setString(2, udet.systemId);
                    psUpdate.setString(3, udet.userId);
                    psUpdate.executeUpdate();
                }
            }
        } finally {
            silentCloseConnection(updateConnection, "mig2");
        }
    }

    /**
     * Holds one matched row between the read phase and the update phase of migrateUsers.
     */
    private static class UserDetails {
        public String profileId;
        public String systemId;
        public String userId;
    }

    private void setUpDatabase() throws SQLException {
        Connection dbConnection = null;
        HashMap<String, String> dbTables = null;
        try {
            dbConnection = prefDBManager.getConnection("setUpDB");
            dbTables = new HashMap<>();
            DatabaseMetaData metaData = dbConnection.getMetaData();
            // Lists tables of every schema with type TABLE; names are upper-cased so that lookups
            // such as "sys_profiles".toUpperCase() work whatever case the database reports.
            ResultSet rs = metaData.getTables(null, "%", "%", new String[]{"TABLE"});
            while (rs.next()) {
                dbTables.put(rs.getString("TABLE_NAME").toUpperCase(), "");
            }
            rs.close();
        } finally {

            // closeConnection is called directly here, so a close failure aborts setup before any
            // table is checked.
            prefDBManager.closeConnection(dbConnection, "setUpDB");

        }

        // dbTables keeps the names from before this call, so the checks below still see which
        // tables existed at startup, even though missing tables are created now.
        checkForDBAlterations(dbTables);

        String pathServerXml = "";
        // Without a session the path stays empty; otherwise the session supplies the server XML
        // location.
        if (prefDBManager.getEwSession() != null) {
            pathServerXml = prefDBManager.getEwSession().getFilePathServerXML();
        }

        File serverXml = new File(pathServerXml);

        // With no SYS_PROFILES at startup the database is treated as new. Every webcube table is
        // dropped and recreated, default properties are created, the server XML is imported when
        // present, and old commonsettings and favorites data is migrated.
        if (!dbTables.containsKey("sys_profiles".toUpperCase())) {
            HashMap<String, String> allTables = new HashMap<>();
            for (DBTable table : Database.getWebCubeTables().values()) {
                allTables.put(table.getName().toUpperCase(), "");
            }
            initializeDBtables(allTables);
            fillGlobalPropertiesWithDefaultValues();
            if (serverXml.exists()) {
                migrateITAServersXML(pathServerXml, prefDBManager);
            }
            migrateOldData(dbTables);
        } else {
            // On an existing database, a present server XML file causes the five profile, server
            // and global tables to be dropped and recreated before the import, discarding their
            // previous rows.
            if (serverXml.exists()) {
                HashMap<String, String> tablesToCreate = new HashMap<>();
                tablesToCreate.put("sys_profiles".toUpperCase(), "");
                tablesToCreate.put("sys_itaservers".toUpperCase(), "");
                tablesToCreate.put("sys_servers".toUpperCase(), "");
                tablesToCreate.put("sys_systems".toUpperCase(), "");
                tablesToCreate.put("sys_global".toUpperCase(), "");
                initializeDBtables(tablesToCreate);
                migrateITAServersXML(pathServerXml, prefDBManager);
            }
        }

        // Runs on both branches, so databases created earlier also receive the two login-screen
        // properties, each set to "1" when first created.
        checkForMissingGlobalProperties();

        // Runs on every start and rewrites the server and system of matching users to profile and
        // system ids.
        migrateUsers();

        migrateRenderingServiceUrl();

        if (dbTables.containsKey("usercred".toUpperCase())) {
            LOG.debug("Usertable already exists... Drop it as it is not used any more");
            Authenticator.dropCommonSettings(prefDBManager);
        }

        // The name is looked up as NTLMSETTINGSV2 to match the upper-cased snapshot; a missing
        // table is created, and an existing one is altered.
        if (!dbTables.containsKey("NTLMsettingsV2".toUpperCase())) {
            KerberosDatabase kerberosDatabase = new KerberosDatabase();
            kerberosDatabase.setPrefDBManager(prefDBManager);
            kerberosDatabase.createKerberosTable();

        } else {
            LOG.debug("NTLM table already exists.");
            // the existing table gets altered
            KerberosDatabase kerberosDatabase = new KerberosDatabase();
            kerberosDatabase.setPrefDBManager(prefDBManager);
            kerberosDatabase.alterKerberosTable();
        }

        // Cleanup runs last and logs its errors instead of throwing.
        deleteDeprecatedData();

    }

    /**
     * Returns null so callers can write dbConnection = silentCloseConnection(...) to drop their
     * reference; a null connection is ignored, and a close failure is only logged.
     */
    private Connection silentCloseConnection(Connection dbConnection, String queryName) {
        try {
            if (dbConnection != null) {
                prefDBManager.closeConnection(dbConnection, queryName);
            }
        } catch (SQLException e) {
            LOG.error("Could not close connection", e);
        }
        // Reassigning the parameter does not change the caller's variable; only the returned null
        // does.
        dbConnection = null;
        return dbConnection;
    }

    private void deleteDeprecatedData() {
        deleteOldUserPrefAttributes();
    }

    /**
     * The connection is closed by try-with-resources through Connection.close rather than
     * prefDBManager.closeConnection; any SQL failure, including a failed getConnection, is logged
     * and not propagated.
     */
    private void deleteOldUserPrefAttributes() {
        String deleteStatement =
                "DELETE FROM user_prefs WHERE attribute='taskCommentsPosition'";
        try {
            try (Connection dbConnection = prefDBManager.getConnection("deleteOldUserPrefAttr");
                    Statement st = dbConnection.createStatement()) {
                st.execute(deleteStatement);
            }
        } catch (SQLException e) {
            LOG.error("Could not delete from user_prefs", e);
        }
    }
}
