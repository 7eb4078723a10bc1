/*
 * Stores one row per mapped user in a single SQL table, linking a Kerberos/NTLM user name and
 * domain to Doxis login settings and two flag columns held as "0" or "1". Each public operation
 * fetches a connection through getDBConnection and releases it in a finally block through
 * silentCloseConnection. That connection is the injected one if setConnection was called,
 * otherwise a new one from PreferencesDBManager. Closing always goes through prefDBManager, so a
 * manager must be set in either case. createKerberosTable builds the full table and its indexes,
 * while alterKerberosTable adds any columns from the constructor's list that an existing table
 * lacks. Rows are inserted with a random UUID id and are read, updated or deleted by user name
 * plus domain.
 */
package com.sytavia.cube.server.ntlm;

import com.sytavia.evITAWeb.options.PreferencesDBManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.log4j.Logger;

/**
 * The database table holding the Kerberos settings.
 *
 */
public class KerberosDatabase {
    public final static String TABLE_NAME = "NTLMsettingsV2";

    public final static String ID = "id";

    /**
     * The Java names differ from the column strings they hold, for example KERBEROS_USERNAME is
     * the column ntlmusername. The create and insert SQL spell the column names out literally, so
     * changing a value here also means changing those strings.
     */
    public final static String KERBEROS_USERNAME = "ntlmusername";
    public final static String KERBEROS_DOMAIN = "ntlmdomain";
    public final static String DOXIS_USERNAME = "doxisusername";
    public final static String DOXIS_SYSTEM = "doxissystem";
    public final static String DOXIS_SECURITYCODE = "doxispassword";
    public final static String DOXIS_SERVER = "doxisserver";
    public final static String ONLY_RSS_USAGE = "onlyrssusage";
    public final static String DOXIS_ID = "doxisid";
    public final static String KERBEROS = "kerberos";

    private final static Logger log = Logger.getLogger(KerberosDatabase.class);
    /**
     * When non-null, this connection is returned for every operation instead of asking
     * prefDBManager for a new one.
     */
    private Connection connection;
    private PreferencesDBManager prefDBManager;
    /**
     * Holds the columns alterKerberosTable may add to an existing table. The id, ntlmusername,
     * doxisusername and doxispassword columns are not in this list, so they are assumed to exist
     * already.
     */
    private List<String> columnsVector = new ArrayList<>();

    /**
     * Constructor
     */
    public KerberosDatabase() {
        columnsVector.add(DOXIS_SERVER);
        columnsVector.add(DOXIS_SYSTEM);
        columnsVector.add(KERBEROS_DOMAIN);
        columnsVector.add(ONLY_RSS_USAGE);
        columnsVector.add(DOXIS_ID);
        columnsVector.add(KERBEROS);
    }

    /**
     * Creates the database index for this table.
     *
     * @param con the database connection
     */
    public static void createKerberosIndexes(Connection con) {
        // Both indexes are created on one Statement. If the first CREATE INDEX fails, for example
        // because the index already exists, the second is skipped, since the exception jumps
        // straight to the catch.
        final String IX_NTLM = "CREATE INDEX ntlm_id ON " + TABLE_NAME + " (" + ID + ")";
        String sql = IX_NTLM;
        try {
            try (Statement stat = con.createStatement()) {
                log.debug(sql);
                stat.execute(sql);
                // Now create index for username
                final String IX_USERNAME = "CREATE INDEX ntlm_username ON " + TABLE_NAME + " (" + KERBEROS_USERNAME + ")";
                sql = IX_USERNAME;
                log.debug(sql);
                stat.execute(sql);
            }

        } catch (SQLException sqle) {
            // The error is only logged, so callers cannot tell whether the indexes exist.
            log.error("Could not create index for NTLM database", sqle);
        }
    }

    /**
     * Alters the kerberos table to allow the insertion of the missing fields.
     *
     * @throws SQLException if we cannot connect to the database
     */
    public void alterKerberosTable() throws SQLException {
        // Collects the lowercase names of existing columns that also appear in columnsVector.
        List<String> columns = new ArrayList<>();
        Connection con = null;
        try {
            con = getDBConnection("NTLM4");
            try (Statement stat = con.createStatement()) {
                // The query is used only for its metadata, to learn the current column names; no
                // rows are read.
                try (ResultSet rs = stat.executeQuery("select * from " + TABLE_NAME)) {
                    ResultSetMetaData metaData = rs.getMetaData();
                    String name = null;
                    int columnCount = metaData.getColumnCount();
                    for (int i = 1; i <= columnCount; i++) {
                        name = metaData.getColumnName(i);
                        // A null column name becomes empty, which ifColumnExists never matches.
                        if (name == null) {
                            name = "";
                        }
                        if (ifColumnExists(name)) {
                            // Names are lowercased because the contains check below is
                            // case-sensitive and columnsVector holds lowercase names. A database
                            // reporting "DOXISID" therefore still matches "doxisid".
                            columns.add(name.toLowerCase());
                        }
                    }
                }
            }

            // Starts from the full list and removes what exists, leaving only the missing columns.
            // For example, a table lacking doxisid and kerberos yields [doxisid, kerberos].
            List<String> realColumns = new ArrayList<>(columnsVector);
            for (String col : columnsVector) {
                if (columns.contains(col)) {
                    realColumns.remove(col);
                }
            }

            String field = null;
            String sql = null;
            // The kerberos column is added as varchar(1) and every existing row is set to '0', so
            // old rows read back as non-Kerberos users. It is then removed from the list so the
            // loop below does not add it a second time as varchar(100).
            if (realColumns.contains(KERBEROS)) {
                String alterTable = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + KERBEROS + " varchar(1)";
                try (Statement createStatement = con.createStatement()) {
                    createStatement.execute(alterTable);
                    String updateStatement = "UPDATE " + TABLE_NAME + " SET " + KERBEROS + "='0'";
                    createStatement.execute(updateStatement);
                }
                realColumns.remove(KERBEROS);
            }

            for (String f : realColumns) {
                field = f;
                // Each remaining missing column is added as varchar(100), in the constructor's
                // order.
                sql = "ALTER TABLE " + TABLE_NAME + " ADD  " + field + " varchar(100)";
                log.debug("Altering " + TABLE_NAME + ":" + sql);
                try (Statement stm = con.createStatement()) {
                    stm.execute(sql);
                }
            }

        } catch (SQLException sqle) {
            // Any SQL failure stops the remaining ALTERs and is only logged, so the method returns
            // normally despite its throws clause.
            log.error("", sqle);
        } finally {
            silentCloseConnection(con, "NTLM4");
        }
    }

    /**
     * Creates the table with every column in one statement and then both indexes on the same
     * connection. A failure creating the table propagates to the caller, but a failure inside
     * createKerberosIndexes is only logged.
     */
    public void createKerberosTable() throws SQLException {
        final String SQL = "create table " + TABLE_NAME + " (id varchar(200),ntlmusername varchar(250),doxisusername varchar(100),doxispassword varchar(100),doxisserver varchar(100),doxissystem varchar(100),ntlmdomain varchar(100),onlyrssusage varchar(1),doxisid varchar(100),kerberos varchar(1))";
        Connection con = null;
        try {
            con = getDBConnection("NTLM3");
            try (Statement stat = con.createStatement()) {
                log.info(SQL);
                stat.execute(SQL);
                log.debug("Created table " + TABLE_NAME);
                createKerberosIndexes(con);
            }
        } finally {
            silentCloseConnection(con, "NTLM3");
        }
    }

    /**
     * Deletes the NTLM user from the table.
     *
     * @param ntmlUsername the NTLM username
     * @param domain       the NTLM domain
     * @throws SQLException if we cannot write to the database
     */
    public void deleteByKerberosName(String ntmlUsername, String domain) throws SQLException {
        // Removes every row matching both user name and domain, so duplicate mappings for the pair
        // are deleted together.
        String sql = "delete from " + TABLE_NAME + " where " + KERBEROS_USERNAME + "=? and " + KERBEROS_DOMAIN + "=?";
        Connection con = null;
        try {
            con = getDBConnection("NTLM1");
            try (PreparedStatement creatStatement = con.prepareStatement(sql)) {
                creatStatement.setString(1, ntmlUsername);
                creatStatement.setString(2, domain);
                log.debug(creatStatement.toString());
                creatStatement.execute();
            }
        } finally {
            silentCloseConnection(con, "NTLM1");
        }
    }

    /**
     * Gets the Kerberos username objects from the database for a given username and
     * domain.
     *
     * @param username the NTLM username
     * @param domain the NTLM domain
     *
     * @return the {@link KerberosUserObject}
     * @throws SQLException if we cannot connect to the database
     */
    public List<KerberosUserObject> getKerberosUserObjects(String username, String domain) throws SQLException {
        List<KerberosUserObject> users = new ArrayList<>();
        Connection con = null;
        try {
            con = getDBConnection("NTLM6");
            // insert never checks for an existing user and domain pair, so several rows can match.
            // That is why a list is returned, and it is empty when nothing matches.
            String sql = "select * from " + TABLE_NAME + " where " + KERBEROS_USERNAME + "=? and " + KERBEROS_DOMAIN + "=?";
            log.debug(sql);
            try (PreparedStatement dbStatement = con.prepareStatement(sql)) {
                dbStatement.setString(1, username);
                dbStatement.setString(2, domain);
                try (ResultSet rs = dbStatement.executeQuery()) {
                    while (rs.next()) {
                        KerberosUserObject userObject = new KerberosUserObject();
                        // Columns are read by name. The two flag columns go through setters that
                        // map "1" to true and anything else, including null, to false.
                        userObject.setId(rs.getString(ID));
                        userObject.setKerberosDomain(rs.getString(KERBEROS_DOMAIN));
                        userObject.setKerberosUsername(rs.getString(KERBEROS_USERNAME));
                        userObject.setDoxisUsername(rs.getString(DOXIS_USERNAME));
                        userObject.setDoxisSystem(rs.getString(DOXIS_SYSTEM));
                        userObject.setDoxisServer(rs.getString(DOXIS_SERVER));
                        userObject.setOnlyRssUsage(rs.getString(ONLY_RSS_USAGE));
                        userObject.setDoxisId(rs.getString(DOXIS_ID));
                        userObject.setKerberos(rs.getString(KERBEROS));
                        users.add(userObject);
                    }
                }
            }
        } finally {
            // Close connection
            silentCloseConnection(con, "NTLM6");
        }
        return users;
    }

    /**
     * Inserts a Kerberos user into the table.
     *
     * @param username    the Kerberos username
     * @param domain      the Kerberos domain
     * @param doxisUser   the doxis user
     * @param doxisServer the doxis server
     * @param doxisSystem the doxis system
     * @param onlyRss     onlyRss flag
     * @param doxisId     the active doxis id
     * @param kerberos    flag if the server supports kerberos
     * @throws SQLException if we cannot connect to the database
     */
    public void insert(String username, String domain, String doxisUser,
                       String doxisServer, String doxisSystem, boolean onlyRss, String doxisId, boolean kerberos) throws SQLException {
        Connection con = null;
        String sql = "insert into " + TABLE_NAME +
                " (id,ntlmusername,doxisusername,doxisserver,doxissystem,ntlmdomain,onlyrssusage,doxisid,kerberos" + ") values (?,?,?,?,?,?,?,?,?)";

        try {
            con = getDBConnection("NTLM5");
            try (PreparedStatement creatStatement = con.prepareStatement(sql)) {
                // Each insert gets a fresh UUID string of 36 characters, which fits the
                // varchar(200) id column.
                String id = UUID.randomUUID().toString();
                // Booleans are stored as "1" or "0", the form that setOnlyRssUsage and setKerberos
                // read back.
                String flag = "0";
                if (onlyRss) {
                    flag = "1";
                }
                String kerberosFlag = "0";
                if (kerberos) {
                    kerberosFlag = "1";
                }

                // Parameter order follows the column list in the SQL, not the method's argument
                // order: doxisUser goes to position 3 and domain to position 6.
                creatStatement.setString(1, id);
                creatStatement.setString(2, username);
                creatStatement.setString(3, doxisUser);
                creatStatement.setString(4, doxisServer);
                creatStatement.setString(5, doxisSystem);
                creatStatement.setString(6, domain);
                creatStatement.setString(7, flag);
                creatStatement.setString(8, doxisId);
                creatStatement.setString(9, kerberosFlag);
                log.debug(creatStatement.toString());
                creatStatement.execute();
            }
        } finally {
            silentCloseConnection(con, "NTLM5");
        }
    }

    /**
     * Sets the database connection.
     *
     * @param connection the connection
     */
    public void setConnection(Connection connection) {
        // Once set, every operation uses this connection, but silentCloseConnection still passes
        // it to prefDBManager.closeConnection after each call.
        this.connection = connection;
    }

    /**
     * Sets the {@link PreferencesDBManager}.
     *
     * @param prefDBManager the DB Manager
     */
    public void setPrefDBManager(PreferencesDBManager prefDBManager) {
        this.prefDBManager = prefDBManager;
    }

    /**
     * Updates the only rss usage flag.
     *
     * @param onlyRss    if set to true only rss is allowed
     * @param ntmlUser   the user name
     * @param ntmlDomain the domain
     * @throws SQLException if we cannot write to the database
     */
    public void updateUsage(boolean onlyRss, String ntmlUser, String ntmlDomain) throws SQLException {
        Connection con = null;
        String value = "0";
        String sql = null;
        try {
            con = getDBConnection("NTLM8");
            if (onlyRss) {
                value = "1";
            }
            // The flag can only be "0" or "1", derived from the boolean, so it is written into the
            // SQL directly while user and domain stay bound parameters. Every row for the pair is
            // updated.
            sql = "update " + TABLE_NAME + " set " + ONLY_RSS_USAGE + "=" + "'" + value + "'" + " where " + KERBEROS_USERNAME + "=? and " + KERBEROS_DOMAIN + "=?";
            try (PreparedStatement creatStatement = con.prepareStatement(sql)) {
                creatStatement.setString(1, ntmlUser);
                creatStatement.setString(2, ntmlDomain);
                log.debug(creatStatement.toString());
                creatStatement.execute();
            }
        } finally {
            silentCloseConnection(con, "NTLM8");
        }
    }

    /**
     * The sign string is passed to prefDBManager unchanged. Each caller passes the same sign to
     * silentCloseConnection when releasing the connection.
     */
    private Connection getDBConnection(String sign) throws SQLException {
        if (connection != null) {
            return connection;
        } else {
            return prefDBManager.getConnection(sign);
        }
    }

    private boolean ifColumnExists(String name) {
        for (String column : columnsVector) {
            // Matching ignores case, so "KERBEROS" and "kerberos" are treated as the same column.
            if (name.compareToIgnoreCase(column) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Close failures are logged rather than thrown, so they never replace an exception already
     * leaving the caller's try block. The method always returns null.
     */
    private Connection silentCloseConnection(Connection conn, String sign) {
        if (conn != null) {
            try {
                prefDBManager.closeConnection(conn, sign);
            } catch (SQLException e) {
                log.error("Could not close connection", e);
            }
        }
        return null;
    }
}
