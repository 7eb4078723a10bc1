/*
 * Maps profile objects to rows of sys_profiles and back. Inserts and the update collect DBValue
 * column-value pairs against the sys_profiles definition from Database and pass them to the
 * SQLHelper, while the delete sends escaped SQL text on the caller's connection. The three lookups
 * bind parameters, borrow a connection from the PreferencesDBManager when given none, and share
 * findProfiles to turn rows into Profile objects. New rows get a random UUID as id, and flags are
 * stored as strings that read back as true only for "1". setPrefDBManager must be called first,
 * since it alone fills both fields.
 */
package com.sytavia.cubeadmin.server.profiles.DAO;

import com.sytavia.cube.server.database.DBTable;
import com.sytavia.cube.server.database.DBValue;
import com.sytavia.cube.server.database.Database;
import com.sytavia.cube.server.database.SQLHelper;
import com.sytavia.cubeadmin.server.profiles.Profile;
import com.sytavia.evITAWeb.options.PreferencesDBManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Derby DAO for profiles
 */
public class ProfileDerbyDAO implements IProfileDAO {

    /**
     * Source of connections for the lookups when the caller passes none.
     */
    private PreferencesDBManager prefDBManager;
    /**
     * Performs the inserts, the update and the delete.
     */
    private SQLHelper sqlHelper;

    /**
     * Inserts a profile with a new random id and the given name, every other column, flags
     * included, set to an empty string, and returns a Profile with only name and id set. A null
     * name returns null with no insert.
     */
    @Override
    public Profile createProfile(String name) throws SQLException {
        if (name == null) {
            return null;
        }
        // A random UUID string, so each call inserts under a different id.
        String id = UUID.randomUUID().toString();
        String type = "";
        String fmtxtini = "";
        String formini = "";
        String ssl = "";
        String active = "";
        String isdefaultbinding = "";
        String loadbalancing = "";
        String transparentapplicationfailover = "";
        // Column objects come from the table definition that Database holds; the list pairs each
        // of the ten columns with its text and goes to insertProfile in one call.
        DBTable profilesTable = Database.getTable("sys_profiles");
        List<DBValue> values = new ArrayList<>();
        values.add(new DBValue(profilesTable.getColumn("profileid"), id));
        values.add(new DBValue(profilesTable.getColumn("profilename"), name));
        values.add(new DBValue(profilesTable.getColumn("profiletype"), type));
        values.add(new DBValue(profilesTable.getColumn("fmtxtini"), fmtxtini));
        values.add(new DBValue(profilesTable.getColumn("formini"), formini));
        values.add(new DBValue(profilesTable.getColumn("SSL"), ssl));
        values.add(new DBValue(profilesTable.getColumn("active"), active));
        values.add(new DBValue(profilesTable.getColumn("isdefaultprofile"), isdefaultbinding));
        values.add(new DBValue(profilesTable.getColumn("loadbalancing"), loadbalancing));
        values.add(new DBValue(profilesTable.getColumn("transparentapplicationfailover"), transparentapplicationfailover));
        sqlHelper.insertProfile(values);
        Profile profile = new Profile();
        profile.setName(name);
        profile.setId(id);
        return profile;
    }


    /**
     * Inserts the profile's fields under a newly generated UUID and returns only that id. No
     * setter is called on the profile, so its own id stays as it was. A null profile returns null.
     */
    @Override
    public String createNonDeepProfile(Profile profile) throws SQLException {
        if (profile == null) {
            return null;
        }
        String id = UUID.randomUUID().toString();
        // Null text fields are stored as empty strings, as in createProfile.
        String fmtxtini = profile.getFmtxtini() == null ? "" : profile.getFmtxtini();
        String formini = profile.getFormini() == null ? "" : profile.getFormini();
        String name = profile.getName() == null ? "" : profile.getName();
        String type = profile.getType() == null ? "" : profile.getType();
        // Each of the five booleans is stored as "1" for true or "0" for false, the form
        // findProfiles reads back.
        String active = profile.isActive() ? "1" : "0";
        String isdefaultbinding = profile.isDefaultProfile() ? "1" : "0";
        String ssl = profile.isSsl() ? "1" : "0";
        String loadbalancing = profile.useLoadBalancing() ? "1" : "0";
        String transparentapplicationfailover = profile.useTransparentApplicationFailover() ? "1" : "0";
        DBTable profilesTable = Database.getTable("sys_profiles");
        List<DBValue> values = new ArrayList<>();
        values.add(new DBValue(profilesTable.getColumn("profileid"), id));
        values.add(new DBValue(profilesTable.getColumn("profilename"), name));
        values.add(new DBValue(profilesTable.getColumn("profiletype"), type));
        values.add(new DBValue(profilesTable.getColumn("fmtxtini"), fmtxtini));
        values.add(new DBValue(profilesTable.getColumn("formini"), formini));
        values.add(new DBValue(profilesTable.getColumn("SSL"), ssl));
        values.add(new DBValue(profilesTable.getColumn("active"), active));
        values.add(new DBValue(profilesTable.getColumn("isdefaultprofile"), isdefaultbinding));
        values.add(new DBValue(profilesTable.getColumn("loadbalancing"), loadbalancing));
        values.add(new DBValue(profilesTable.getColumn("transparentapplicationfailover"), transparentapplicationfailover));
        sqlHelper.insertProfile(values);
        return id;
    }

    /**
     * Deletes every row whose profileid matches; a null id returns before any SQL is built. The id
     * is quote-escaped and embedded in the text, e.g. a'b gives where profileid='a''b'.
     */
    @Override
    public void deleteProfileById(Connection con, String id) throws SQLException {
        if (id == null) {
            return;
        }
        String sql = "delete from sys_profiles where profileid='" + escapeSql(id) + "'";
        sqlHelper.executeSQLStatement(con, sql);
    }

    /**
     * Returns the rows with the given profileid as Profiles through findProfiles, on the caller's
     * connection if one is given, otherwise on one borrowed here. A null id binds SQL NULL and
     * matches no row.
     */
    @Override
    public List<Profile> findProfileById(Connection con, String id) throws SQLException {
        String sql = "select * from  sys_profiles where profileid=?";
        // True only when this method borrowed the connection, so a connection passed in by the
        // caller is never closed here.
        boolean closeConnection = false;
        Connection myCon = con;
        if (myCon == null) {
            closeConnection = true;
            myCon = prefDBManager.getConnection("findProfileById");
        }
        try (PreparedStatement stmt = myCon.prepareStatement(sql)) {
            stmt.setString(1, id);
            try (ResultSet rs = stmt.executeQuery()) {
                // The return still runs the finally block, so a borrowed connection is closed only
                // after the whole list has been built from the open result set.
                return findProfiles(rs);
            }
        } finally {
            if (closeConnection) {
                prefDBManager.closeConnection(myCon, "findProfileById");
            }
        }
    }

    /**
     * Reads each remaining row of rs into a new Profile and returns them in cursor order, or an
     * empty list when there are none. It never closes rs; the callers' try-with-resources do that.
     */
    private List<Profile> findProfiles(ResultSet rs) throws SQLException {
        List<Profile> profiles = new ArrayList<>();
        while (rs.next()) {
            String id = rs.getString("profileid");
            String name = rs.getString("profilename");
            String profiletype = rs.getString("profiletype");
            String fmtxtini = rs.getString("fmtxtini");
            String formini = rs.getString("formini");
            String ssl = rs.getString("SSL");
            String active = rs.getString("active");
            String isdefaultbinding = rs.getString("isdefaultprofile");
            String loadbalancing = rs.getString("loadbalancing");
            String transparentapplicationfailover = rs.getString("transparentapplicationfailover");
            //create
            Profile profile = new Profile();
            // Null text columns become empty strings, so a loaded profile never holds null in
            // these five fields.
            profile.setId(id == null ? "" : id);
            profile.setName(name == null ? "" : name);
            profile.setType(profiletype == null ? "" : profiletype);
            profile.setFmtxtini(fmtxtini == null ? "" : fmtxtini);
            profile.setFormini(formini == null ? "" : formini);
            // Only the exact string "1" gives true, so the empty strings written by createProfile,
            // a "0" or a null all read as false.
            if ("1".equals(ssl)) {
                profile.setSsl(true);
            } else {
                profile.setSsl(false);
            }
            if ("1".equals(active)) {
                profile.setActive(true);
            } else {
                profile.setActive(false);
            }
            if ("1".equals(isdefaultbinding)) {
                profile.setDefaultProfile(true);
            } else {
                profile.setDefaultProfile(false);
            }
            // Cleared before, not after, the load balancing and failover setters below.
            profile.setDirty(false);
            if ("1".equals(loadbalancing)) {
                profile.setLoadBalancing(true);
            } else {
                profile.setLoadBalancing(false);
            }
            if ("1".equals(transparentapplicationfailover)) {
                profile.setTransparentApplicationFailover(true);
            } else {
                profile.setTransparentApplicationFailover(false);
            }
            //add to list of profiles
            profiles.add(profile);
        }
        return profiles;
    }

    /**
     * Returns every row whose profilename equals profileName exactly, using the same connection
     * handling as findProfileById. A null name binds SQL NULL and matches no row.
     */
    @Override
    public List<Profile> findProfileByName(Connection con, String profileName) throws SQLException {
        String sql = "select * from  sys_profiles where profilename=?";
        boolean closeConnection = false;
        Connection myCon = con;
        if (myCon == null) {
            closeConnection = true;
            myCon = prefDBManager.getConnection("findProfileByName");
        }
        try (PreparedStatement stmt = myCon.prepareStatement(sql)) {
            stmt.setString(1, profileName);
            try (ResultSet rs = stmt.executeQuery()) {
                return findProfiles(rs);
            }
        } finally {
            if (closeConnection) {
                prefDBManager.closeConnection(myCon, "findProfileByName");
            }
        }
    }

    /**
     * Loads every row of sys_profiles with a plain Statement, since there is nothing to bind.
     * Resources declared in one try close in reverse order, the result set before the statement,
     * and both close before the finally returns a borrowed connection.
     */
    @Override
    public List<Profile> findAllProfiles(Connection con) throws SQLException {
        String sql = "select * from  sys_profiles";
        boolean closeConnection = false;
        Connection myCon = con;
        if (myCon == null) {
            closeConnection = true;
            myCon = prefDBManager.getConnection("findAllProfiles");
        }
        try (Statement stmt = myCon.createStatement();
             ResultSet rs = stmt.executeQuery(sql)) {
            return findProfiles(rs);
        } finally {
            if (closeConnection) {
                prefDBManager.closeConnection(myCon, "findAllProfiles");
            }
        }
    }

    /**
     * Writes all fields of the profile to the row keyed by its own id through
     * sqlHelper.updateProfile; a null profile returns without a call.
     */
    @Override
    public void updateProfile(Profile profile) throws SQLException {
        if (profile == null) {
            return;
        }
        // Unlike the two inserts, null text fields are passed on as null rather than replaced with
        // empty strings.
        String id = profile.getId();
        String profileName = profile.getName();
        String profileType = profile.getType();
        String fmtxtini = profile.getFmtxtini();
        String formini = profile.getFormini();
        boolean ssl = profile.isSsl();
        // Each flag starts at "0" and switches to "1" only when its getter is true.
        String sslFlag = "0";
        String active = "0";
        String isDefaultBinding = "0";
        String loadbalancing = "0";
        String transparentapplicationfailover = "0";
        if (ssl) {
            sslFlag = "1";
        }
        if (profile.isActive()) {
            active = "1";
        }
        if (profile.isDefaultProfile()) {
            isDefaultBinding = "1";
        }
        if (profile.useLoadBalancing()) {
            loadbalancing = "1";
        }
        if (profile.useTransparentApplicationFailover()) {
            transparentapplicationfailover = "1";
        }
        // The same ten columns as the inserts, profileid included, are sent along with the id that
        // selects the row.
        DBTable profilesTable = Database.getTable("sys_profiles");
        List<DBValue> values = new ArrayList<>();
        values.add(new DBValue(profilesTable.getColumn("profileid"), id));
        values.add(new DBValue(profilesTable.getColumn("profilename"), profileName));
        values.add(new DBValue(profilesTable.getColumn("profiletype"), profileType));
        values.add(new DBValue(profilesTable.getColumn("fmtxtini"), fmtxtini));
        values.add(new DBValue(profilesTable.getColumn("formini"), formini));
        values.add(new DBValue(profilesTable.getColumn("SSL"), sslFlag));
        values.add(new DBValue(profilesTable.getColumn("active"), active));
        values.add(new DBValue(profilesTable.getColumn("isdefaultprofile"), isDefaultBinding));
        values.add(new DBValue(profilesTable.getColumn("loadbalancing"), loadbalancing));
        values.add(new DBValue(profilesTable.getColumn("transparentapplicationfailover"), transparentapplicationfailover));
        sqlHelper.updateProfile(values, id);
    }

    /**
     * Reuses the manager's own SQLHelper when it has one, otherwise wraps the manager in a new
     * one. A null manager throws NullPointerException at the getSqlHelper call.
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
        // Null stays null here, unlike the ITA server variant; the only caller, deleteProfileById,
        // has already returned on a null id. e.g. ab'c becomes ab''c.
        return value == null ? null : value.replace("'", "''");
    }
}
