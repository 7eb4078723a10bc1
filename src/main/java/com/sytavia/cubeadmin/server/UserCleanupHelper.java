/*
 * Static helpers behind the admin page that removes user data stored in the preferences database.
 * Candidate lists come from sys_users rows for a whole server or for a server and system pair.
 * Other lists compare local logins with the users returned by the CSB login cached in the admin
 * session: logins missing there count as non-existing, and logins disabled there count as
 * inactive. performDeletion checks the session, deletes by mode and returns the users still
 * matching that mode. Each candidate map is keyed by userid with the login (nuser) as value.
 * Deletion goes through DBActionManager one user at a time, or truncates the user tables for a
 * full reset.
 */
package com.sytavia.cubeadmin.server;

import com.sytavia.blueline.AccountStatus;
import com.sytavia.blueline.IUser;
import com.sytavia.cube.server.database.SQLHelper;
import com.sytavia.cubeadmin.server.profiles.DBActionManager;
import com.sytavia.cubeadmin.server.profiles.Profile;
import com.sytavia.cubeadmin.server.profiles.SERSystem;
import com.sytavia.cubeadmin.server.session.AdminSession;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.framework.Servers;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public final class UserCleanupHelper
{
    private static final Logger LOG = Logger.getLogger(UserCleanupHelper.class);

    /**
     * The trailing space matters because the table name is appended directly.
     */
    private static final String TRUNCATE_TABLE = "truncate table ";
    /**
     * Column labels read from the result sets of the queries below.
     */
    private static final String NUSER = "nuser";
    private static final String USERID = "userid";

    private UserCleanupHelper()
    {}

    /**
     * Deletes all user related data from the EVITA tables.
     * @param session
     * @throws SQLException
     */
    private static void deleteEverything(EvitaWebSession session) throws SQLException
    {
        // All nine truncates share one connection, which is released in finally under the same
        // "execSQL" name it was taken with. A failing statement stops the remaining truncates and
        // the SQLException propagates.
        SQLHelper sqlHelper = session.getPreferencesDBManager().getSqlHelper();
        Connection con = session.getPreferencesDBManager().getConnection("execSQL");
        try
        {
            sqlHelper.executeSQLStatement(con, TRUNCATE_TABLE + "user_favorites");
            sqlHelper.executeSQLStatement(con, TRUNCATE_TABLE + "user_prefs");
            sqlHelper.executeSQLStatement(con, TRUNCATE_TABLE + "user_layout_v8");
            sqlHelper.executeSQLStatement(con, TRUNCATE_TABLE + "sys_users");
            sqlHelper.executeSQLStatement(con, TRUNCATE_TABLE + "user_receiver");
            sqlHelper.executeSQLStatement(con, TRUNCATE_TABLE + "user_search_definition");
            sqlHelper.executeSQLStatement(con, TRUNCATE_TABLE + "autostart_dashboards");
            sqlHelper.executeSQLStatement(con, TRUNCATE_TABLE + "user_resultlist_preference");
            sqlHelper.executeSQLStatement(con, TRUNCATE_TABLE + "user_feed_setting");
        }
        finally
        {
            session.getPreferencesDBManager().closeConnection(con, "execSQL");
        }
    }

    /**
     * Deletes user data from EVITA.
     * @param session
     * @param userIds
     * @throws SQLException
     */
    private static void deleteUsersById(EvitaWebSession session, List<String> userIds) throws SQLException
    {
        // Each id is deleted on its own. A failure for one user is logged and the loop moves on to
        // the next, so the method returns normally even when some deletions failed.
        DBActionManager dbActionMgr = new DBActionManager(session.getPreferencesDBManager());

        for (String userId : userIds)
        {
            try
            {
                dbActionMgr.executeUserDataDeletion(userId);
            }
            catch (Exception e)
            {
                LOG.error(e);
            }
        }
    }

    /**
     * Returns the nuser values of all sys_users rows for the server and system. Any exception is
     * logged, and the logins collected so far are returned, which may be none.
     */
    private static List<String> getKnownLoginsBySystem(EvitaWebSession session, String serverId, String systemId) throws SQLException
    {
        SQLHelper sqlHelper = session.getPreferencesDBManager().getSqlHelper();
        Connection con = session.getPreferencesDBManager().getConnection("execSQL");
        List<String> knownLogins = new ArrayList<>();
        String sqlQuery = "SELECT nuser FROM sys_users WHERE server = ? AND system = ?";
        try
        {
            SQLHelper.SafePreparedStatement safePS = sqlHelper.getSafePreparedStatement(sqlQuery, con);
            ResultSet resultSet = safePS.executeSelect(serverId, systemId);
            if (resultSet != null)
            {
                while (resultSet.next())
                {
                    knownLogins.add(resultSet.getString(NUSER));
                }
                safePS.close();
                resultSet.close();
                con.close();
            }
        }
        catch (Exception e)
        {
            LOG.error(e);
        }
        return knownLogins;
    }

    /**
     * Runs one prepared statement once per username on a single connection, so N names mean N
     * selects. Results share one map keyed by userid, so a userid seen twice keeps its last login,
     * and an empty collection gives an empty map.
     */
    private static Map<String, String> getUsersByName(EvitaWebSession session, String serverId, String systemId, Collection<String> usernames) throws SQLException
    {
        SQLHelper sqlHelper = session.getPreferencesDBManager().getSqlHelper();
        Map<String, String> resultLoginList = new HashMap<>();
        String sqlQuery = "SELECT userid, sys_servers.servername, sys_systems.systemname, nuser FROM sys_users LEFT JOIN sys_servers ON sys_servers.profileid = sys_users.server "
                + "LEFT JOIN sys_systems ON sys_systems.systemid = sys_users.system WHERE server = ? AND system = ? AND nuser = ?";

        Connection con = session.getPreferencesDBManager().getConnection("execSQL");
        SQLHelper.SafePreparedStatement safePS = sqlHelper.getSafePreparedStatement(sqlQuery, con);
        for (String username : usernames)
        {
            ResultSet resultSet = safePS.executeSelect(serverId, systemId, username);
            if (resultSet != null)
            {
                while (resultSet.next())
                {
                    resultLoginList.put(resultSet.getString(USERID), resultSet.getString(NUSER));
                }
                resultSet.close();
            }
        }

        safePS.close();
        con.close();

        return resultLoginList;
    }

    /**
     * Maps userid to login for every sys_users row of one server and system pair.
     */
    private static Map<String, String> getUsersBySystem(EvitaWebSession session, String serverId, String systemId) throws SQLException
    {
        SQLHelper sqlHelper = session.getPreferencesDBManager().getSqlHelper();
        Map<String, String> resultLoginList = new HashMap<>();
        String sqlQuery = "SELECT userid, sys_servers.servername, sys_systems.systemname, nuser FROM sys_users LEFT JOIN sys_servers ON sys_users.server = sys_servers.profileid "
                + "LEFT JOIN sys_systems ON sys_users.system = sys_systems.systemid WHERE server = ? AND system = ?";
        Connection con = session.getPreferencesDBManager().getConnection("execSQL");
        SQLHelper.SafePreparedStatement safePS = sqlHelper.getSafePreparedStatement(sqlQuery, con);
        ResultSet resultSet = safePS.executeSelect(serverId, systemId);
        if (resultSet != null)
        {
            while (resultSet.next())
            {
                resultLoginList.put(resultSet.getString(USERID), resultSet.getString(NUSER));
            }
            safePS.close();
            resultSet.close();
            con.close();
        }

        return resultLoginList;
    }

    /**
     * Same as getUsersBySystem but filters on the server only, so users of every system under that
     * profile are returned.
     */
    private static Map<String, String> getUsersByServer(EvitaWebSession session, String serverId) throws SQLException
    {
        SQLHelper sqlHelper = session.getPreferencesDBManager().getSqlHelper();
        Map<String, String> resultLoginList = new HashMap<>();
        String sqlQuery = "SELECT userid, sys_servers.servername, sys_systems.systemname, nuser FROM sys_users LEFT JOIN sys_servers ON sys_users.server = sys_servers.profileid "
                + "LEFT JOIN sys_systems ON sys_systems.systemid = sys_users.system WHERE server = ?";
        Connection con = session.getPreferencesDBManager().getConnection("execSQL");
        SQLHelper.SafePreparedStatement safePS = sqlHelper.getSafePreparedStatement(sqlQuery, con);
        ResultSet resultSet = safePS.executeSelect(serverId);
        if (resultSet != null)
        {
            while (resultSet.next())
            {
                resultLoginList.put(resultSet.getString(USERID), resultSet.getString(NUSER));
            }
            safePS.close();
            resultSet.close();
            con.close();
        }

        return resultLoginList;
    }

    /**
     * Builds the candidate list for a mode without deleting anything. deleteNonExisting and
     * deleteInactive compare against CSB, and any other mode lists every user of the server and
     * system named in the request.
     */
    public static Map<String, String> getUserIdsToDelete(EvitaWebSession session, HttpServletRequest req, AdminSession ses, String mode) throws SQLException
    {
        Map<String, String> resultLoginList;
        String serverId = req.getParameter("server");
        String systemId = req.getParameter("system");

        switch (mode)
        {
        case "deleteNonExisting":
            resultLoginList = getNonExistingUsers(session, req, ses);
            break;
        case "deleteInactive":
            resultLoginList = getInactiveUsers(session, req, ses);
            break;
        default:
            resultLoginList = getUsersBySystem(session, serverId, systemId);
            break;
        }

        return resultLoginList;
    }

    public static Map<String, String> performDeletion(EvitaWebSession session, HttpServletRequest req, String sesID, String mode)
    {
        Map<String, String> usersToDelete = new HashMap<>();
        String serverId = req.getParameter("server");
        String systemId = req.getParameter("system");

        // With an invalid session nothing is deleted and the empty map is returned.
        if (AdminSession.isSessionValid(req, sesID))
        {
            try
            {
                switch (mode)
                {
                case "resetSystem":
                    // A reset truncates the user tables and returns an empty map.
                    deleteEverything(session);
                    break;
                case "deleteAllUsers":
                    // The system value "choose" selects all systems of the server; for example,
                    // server=s1 with system=choose deletes every user stored under s1 through
                    // getUsersByServer.
                    if (!systemId.equals("choose"))
                    {
                        // if the user chooses a specific system than all user related to this system will be deleted
                        usersToDelete = getUsersBySystem(session, serverId, systemId);
                        List<String> userIds = new ArrayList<>();
                        // we need to pass a list of user ids to the deletion method
                        for (Map.Entry<String, String> user : usersToDelete.entrySet())
                            userIds.add(user.getKey());
                        deleteUsersById(session, userIds);
                    }
                    else
                    {
                        // if the user chooses all systems from the selected server than all user related to this server will be deleted
                        usersToDelete = getUsersByServer(session, serverId);
                        List<String> userIds = new ArrayList<>();
                        // we need to pass a list of user ids to the deletion method
                        for (Map.Entry<String, String> user : usersToDelete.entrySet())
                            userIds.add(user.getKey());
                        deleteUsersById(session, userIds);
                    }
                    // The map is cleared after deleting, so this mode returns an empty list.
                    usersToDelete.clear();

                    break;
                default:
                    // Other modes delete the ids given in the btSelectItem parameters, then
                    // rebuild the candidate list for the same mode. The returned map therefore
                    // reflects what is left after the deletion.
                    String[] usersIds = req.getParameterValues("btSelectItem");
                    if (usersIds != null && usersIds.length > 0)
                        deleteUsersById(session, Arrays.asList(usersIds));
                    usersToDelete = getUserIdsToDelete(session, req, AdminSession.getAdminSession(req, sesID), mode);
                    break;
                }
            }
            catch (SQLException e)
            {
                LOG.error("", e);
            }
        }
        else
            LOG.error("Invalid Session");

        return usersToDelete;
    }

    public static List<SERSystem> getCSBSystemsByProfileId(EvitaWebSession session, String serverId) throws SQLException
    {
        // The result is copied before sorting, so the list from DBActionManager is left unchanged;
        // the copy is ordered by name, ignoring case.
        List<SERSystem> result = new DBActionManager(session.getPreferencesDBManager()).findSystemByProfileId(serverId);
        List<SERSystem> reSortedResult = new ArrayList<>(result);
        reSortedResult.sort((o1, o2) -> o1.getName().compareToIgnoreCase(o2.getName()));
        return reSortedResult;
    }

    private static Map<String, String> getInactiveUsers(EvitaWebSession session, HttpServletRequest req, AdminSession ses) throws SQLException
    {
        Map<String, String> resultFilteredList = new HashMap<>();
        String serverId = req.getParameter("server");
        String systemId = req.getParameter("system");
        // Without a cached CSB login for this server and system there is nothing to compare
        // against, so an empty map is returned.
        IUser[] users = getUsersFromCsb(ses, serverId, systemId);
        if (users == null)
            return resultFilteredList;

        List<String> knownLogins = getKnownLoginsBySystem(session, serverId, systemId);
        List<String> nonExistingLoginList = new ArrayList<>();

        for (IUser user : users)
        {
            // A user counts as inactive only if CSB reports the account DISABLED and the login is
            // also known locally; for example, CSB-disabled {a, x} with local {a, b} yields just
            // a.
            if (user.getAccountStatus() == AccountStatus.DISABLED && knownLogins.contains(user.getLogin()))
            {
                nonExistingLoginList.add(user.getLogin());
            }
        }

        // The disabled logins are resolved back to userid and login pairs, with one query per
        // login.
        resultFilteredList.putAll(getUsersByName(session, serverId, systemId, nonExistingLoginList));

        return resultFilteredList;
    }

    private static Map<String, String> getNonExistingUsers(EvitaWebSession session, HttpServletRequest req, AdminSession ses) throws SQLException
    {
        Map<String, String> resultFilteredList = new HashMap<>();
        String serverId = req.getParameter("server");
        String systemId = req.getParameter("system");
        IUser[] users = getUsersFromCsb(ses, serverId, systemId);
        if (users == null)
            return resultFilteredList;

        List<String> usersFromCsb = new ArrayList<>();
        for (IUser user : users)
            usersFromCsb.add(user.getLogin());

        List<String> knownLogins = getKnownLoginsBySystem(session, serverId, systemId);
        // remove all user logins that exist in CSB
        knownLogins.removeAll(usersFromCsb);

        // For example, local logins [a, b, c] minus CSB logins [a, c] leave [b], which is then
        // resolved to its userid and login.
        resultFilteredList.putAll(getUsersByName(session, serverId, systemId, knownLogins));

        return resultFilteredList;
    }

    /**
     * Retrieves user array from CSB.
     * @param ses
     * @param serverId
     * @param systemId
     * @return
     */
    private static IUser[] getUsersFromCsb(AdminSession ses, String serverId, String systemId)
    {
        // Uses the login already cached in the admin session for this server and system. Null is
        // returned when none exists, and callers treat that as no users.
        DoxisServer loginCSB = ses.getLoginCache().getLogin(serverId, systemId);
        IUser[] users = null;
        if (loginCSB != null)
            users = loginCSB.getDocumentServer().getUsers(loginCSB.getSession());
        return users;
    }

    public static List<Profile> getServerSelectOptions(EvitaWebSession ses)
    {
        Servers servers = ses.getServers();

        // With no profiles an empty list is returned; otherwise the profiles are copied into a new
        // list sorted by name, ignoring case.
        if (servers.getProfiles() != null)
        {
            List<Profile> profiles = new ArrayList<>(servers.getProfiles().values());
            profiles.sort((o1, o2) -> o1.getName().compareToIgnoreCase(o2.getName()));
            return profiles;
        }

        return new ArrayList<>();
    }
}
