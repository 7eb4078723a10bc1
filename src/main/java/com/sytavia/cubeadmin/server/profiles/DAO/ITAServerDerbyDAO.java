/*
 * Maps ITA server objects to rows of sys_itaservers and back. The two create methods and the
 * update build SQL text with quotes doubled by escapeSql and hand it to the SQLHelper without a
 * connection, while the delete passes the caller's connection along with its statement. The lookup
 * binds the id as a parameter and, when it is given no connection, borrows one from the
 * PreferencesDBManager and returns it afterwards. Flags are written as "1" or "0" (the id-only
 * create writes empty strings) and are read back as true only for "1". setPrefDBManager must run
 * before any other method, since it is the only place that fills both fields.
 */
package com.sytavia.cubeadmin.server.profiles.DAO;

import com.sytavia.cube.server.database.SQLHelper;
import com.sytavia.cubeadmin.server.profiles.ITAServer;
import com.sytavia.evITAWeb.options.PreferencesDBManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Derby DAO for ITA server rows in sys_itaservers. Writes go through the SQLHelper; reads and deletes
 * use a caller's connection or borrow one from the PreferencesDBManager.
 */
public class ITAServerDerbyDAO implements IITAServerDAO {

    /**
     * Supplies connections for lookups that get none, and guards both create methods, which return
     * null while it is unset.
     */
    private PreferencesDBManager prefDBManager;
    /**
     * Runs every write in this class; setPrefDBManager takes it from the manager or builds one
     * around it.
     */
    private SQLHelper sqlHelper;

    /**
     * Inserts a row holding only the id, with every other column, both flags included, set to an
     * empty string, and returns a new ITAServer that carries just that id. A null manager or a
     * null id returns null without touching the database.
     */
    @Override
    public ITAServer createITAServer(String id) throws SQLException {
        if (prefDBManager == null) {
            return null;
        }
        if (id == null) {
            return null;
        }
        String archiveserver = "";
        String archiveport = "";
        String protocol = "";
        String proxy = "";
        String port = "";
        String proxyactive = "";
        String active = "";
        // Only the id needs escaping here, because every other part is one of the empty literals
        // above; e.g. the id a'b appears in the statement as 'a''b'.
        String sql = "insert into sys_itaservers (serverid,archiveserver,archiveport,protocol,proxy,port,proxy_active,active) values ('"
                + escapeSql(id) + "','" + archiveserver + "','" + archiveport + "','" + protocol + "','" + proxy + "','" + port + "','" + proxyactive + "','" + active + "')";
        // If this throws, the SQLException propagates and no object is created or returned.
        sqlHelper.executeSQLStatement(sql);
        ITAServer itaServer = new ITAServer();
        itaServer.setId(id);
        return itaServer;
    }

    /**
     * Inserts the given server's fields under the id passed in, then sets that id on the same
     * object and returns it, so the caller's instance is changed rather than copied. A null
     * manager, id or server returns null with no insert.
     */
    @Override
    public ITAServer createITAServer(String id, ITAServer itaServer) throws SQLException {
        if (prefDBManager == null) {
            return null;
        }
        if (id == null) {
            return null;
        }
        if (itaServer == null) {
            return null;
        }

        String archiveserver = itaServer.getArchiveServer();
        String archiveport = itaServer.getArchivePort();
        String protocol = itaServer.getProtocol();
        String proxy = itaServer.getProxy();
        String port = itaServer.getPort();
        // Flags are stored as "1" for true and "0" for false, the form that findITAServerById
        // reads back.
        String proxyactive;
        if (itaServer.isProxyActive()) {
            proxyactive = "1";
        } else {
            proxyactive = "0";
        }
        String active;
        if (itaServer.isActive()) {
            active = "1";
        } else {
            active = "0";
        }

        // A null field passes escapeSql as an empty string, so it is stored empty rather than as
        // the text 'null'.
        String sql = "insert into sys_itaservers (serverid,archiveserver,archiveport,protocol,proxy,port,proxy_active,active) values ('"
                + escapeSql(id) + "','" + escapeSql(archiveserver) + "','" + escapeSql(archiveport) + "','" + escapeSql(protocol) + "','" + escapeSql(proxy) + "','" + escapeSql(port) + "','" + proxyactive + "','" + active + "')";
        sqlHelper.executeSQLStatement(sql);
        // Runs only after the insert has succeeded; if the insert throws, the object keeps its old
        // id.
        itaServer.setId(id);
        return itaServer;
    }

    /**
     * Removes every row whose serverid matches, sending the statement on the caller's connection;
     * a null id returns before any SQL is built.
     */
    @Override
    public void deleteITAServerById(Connection con, String id) throws SQLException {
        if (id == null) {
            return;
        }
        String sql = "delete from sys_itaservers where serverid='" + escapeSql(id) + "'";
        sqlHelper.executeSQLStatement(con, sql);
    }

    /**
     * Returns each row with the given serverid as an ITAServer, in result order, and an empty list
     * (not null) when none match. A null id binds SQL NULL, which equals nothing, so it also
     * yields an empty list.
     */
    @Override
    public List<ITAServer> findITAServerById(Connection con, String id) throws SQLException {
        List<ITAServer> servers = new ArrayList<>();
        String sql = "select * from  sys_itaservers where serverid=?";
        // True only when this method borrowed the connection, so a connection passed in by the
        // caller is never closed here.
        boolean closeConnection = false;
        Connection myCon = con;
        if (myCon == null) {
            myCon = prefDBManager.getConnection("ITAServerDerbyDAO.findITAServerById");
            closeConnection = true;
        }
        // Statement and result set close through try-with-resources before the finally block hands
        // a borrowed connection back.
        try (PreparedStatement stmt = myCon.prepareStatement(sql)) {
            stmt.setString(1, id);
            try (ResultSet rs = stmt.executeQuery()) {
                while (rs.next()) {
                    String id2 = rs.getString("serverid");
                    String archiveserver = rs.getString("archiveserver");
                    String archiveport = rs.getString("archiveport");
                    String protocol = rs.getString("protocol");
                    String proxy = rs.getString("proxy");
                    String port = rs.getString("port");
                    String active = rs.getString("active");
                    String proxyactive = rs.getString("proxy_active");
                    //create
                    ITAServer server = new ITAServer();
                    // Null columns become empty strings, so the text fields of a loaded server are
                    // never null.
                    server.setId(id2 == null ? "" : id2);
                    server.setArchiveServer(archiveserver == null ? "" : archiveserver);
                    server.setArchivePort(archiveport == null ? "" : archiveport);
                    server.setProtocol(protocol == null ? "" : protocol);
                    server.setProxy(proxy == null ? "" : proxy);
                    server.setPort(port == null ? "" : port);
                    // Only the exact string "1" means true; "0", the empty string written by the
                    // id-only create, or null all give false.
                    if ("1".equals(active)) {
                        server.setActive(true);
                    } else {
                        server.setActive(false);
                    }
                    if ("1".equals(proxyactive)) {
                        server.setProxyActive(true);
                    } else {
                        server.setProxyActive(false);
                    }
                    // Cleared last, after all the setters above have run, so a freshly loaded
                    // server ends with its dirty flag false.
                    server.setDirty(false);
                    //add to list of servers
                    servers.add(server);
                }
            }
        } finally {
            if (closeConnection) {
                prefDBManager.closeConnection(myCon, "ITAServerDerbyDAO.findITAServerById");
            }
        }
        return servers;
    }

    /**
     * Rewrites every column of the row whose serverid equals the object's id, serverid itself
     * included with the same value; a null server returns without a statement.
     */
    @Override
    public void updateITAServer(ITAServer itaServer) throws SQLException {
        if (itaServer == null) {
            return;
        }
        String id = itaServer.getId();
        String archiveserver = itaServer.getArchiveServer();
        String archiveport = itaServer.getArchivePort();
        String protocol = itaServer.getProtocol();
        String proxy = itaServer.getProxy();
        String port = itaServer.getPort();
        String active = "0";
        if (itaServer.isActive()) {
            active = "1";
        }
        String proxyactive = "0";
        if (itaServer.isProxyActive()) {
            proxyactive = "1";
        }
        // A null id escapes to an empty string, so the where clause then targets rows whose
        // serverid is ''.
        String sql = "update sys_itaservers set serverid='" + escapeSql(id) + "', archiveserver ='" + escapeSql(archiveserver) + "', "
                + "archiveport ='" + escapeSql(archiveport) + "', protocol ='" + escapeSql(protocol) + "', proxy ='" + escapeSql(proxy) + "', port ='" + escapeSql(port) + "', active ='" + active + "', proxy_active ='" + proxyactive + "'  where serverid='" + escapeSql(id) + "'";
        sqlHelper.executeSQLStatement(sql);
    }

    /**
     * Reuses the manager's own SQLHelper when it has one, otherwise builds a new one over the
     * manager. A null manager is stored and then throws NullPointerException at the getSqlHelper
     * call.
     */
    @Override
    public void setPrefDBManager(PreferencesDBManager prefDBManager) {
        this.prefDBManager = prefDBManager;
        if (prefDBManager.getSqlHelper() != null) {
            this.sqlHelper = prefDBManager.getSqlHelper();
        } else {
            this.sqlHelper = new SQLHelper(this.prefDBManager);
        }
    }

    // doubles single quotes so a value stays inside its SQL string literal
    private static String escapeSql(String value) {
        // Null becomes an empty string, which is why a missing field is stored as '' instead of
        // the text null; e.g. a'b becomes a''b.
        return value == null ? "" : value.replace("'", "''");
    }
}
