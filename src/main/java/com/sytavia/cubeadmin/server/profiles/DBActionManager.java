/*
 * Routes profile, server, system and global-property work to per-entity DAOs, all built over one
 * shared PreferencesDBManager, and assembles full profiles from them. The find methods load the
 * profiles and attach each one's servers, with their ITA properties, and its systems as maps keyed
 * by id. They then clear the dirty flags, so that updateProfile later writes only what changed
 * afterwards. Deleting a profile cascades: each of its systems first loses its matching users,
 * attributes, roles and scripting rows, then the profile row goes, then its servers with their ITA
 * rows. Collaboration settings and allowed roles are read through parameterized selects keyed by
 * system id.
 */
package com.sytavia.cubeadmin.server.profiles;

import com.sytavia.cube.server.database.DBTable;
import com.sytavia.cube.server.database.Database;
import com.sytavia.cube.server.database.SQLHelper;
import com.sytavia.cube.server.database.SQLHelper.SafePreparedStatement;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeadmin.server.profiles.DAO.GlobalPropertyDAOFactory;
import com.sytavia.cubeadmin.server.profiles.DAO.IGlobalPropertyDAO;
import com.sytavia.cubeadmin.server.profiles.DAO.IITAServerDAO;
import com.sytavia.cubeadmin.server.profiles.DAO.IProfileDAO;
import com.sytavia.cubeadmin.server.profiles.DAO.IServerDAO;
import com.sytavia.cubeadmin.server.profiles.DAO.ISystemDAO;
import com.sytavia.cubeadmin.server.profiles.DAO.ITAServerDAOFactory;
import com.sytavia.cubeadmin.server.profiles.DAO.ProfileDAOFactory;
import com.sytavia.cubeadmin.server.profiles.DAO.ServerDAOFactory;
import com.sytavia.cubeadmin.server.profiles.DAO.SystemDAOFactory;
import com.sytavia.evITAWeb.options.PreferencesDBManager;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

// TODO implement central entry point for all changes in database
public class DBActionManager {

	private IProfileDAO profileDAO;
	private IServerDAO serverDAO;
	private ISystemDAO systemDAO;
	private IITAServerDAO itaServerDAO;
	private IGlobalPropertyDAO globalPropertyDAO;
	/**
	 * Source of connections and of the SQLHelper. Each method that opens its own connection here
	 * closes it again in a finally block through silentCloseConnection, using the same label it
	 * opened with.
	 */
	private PreferencesDBManager preferencesDBManager;

	public DBActionManager(PreferencesDBManager preferencesDBManager) {
		super();
		this.preferencesDBManager = preferencesDBManager;
		this.profileDAO = ProfileDAOFactory.getProfileDerbyDAO(preferencesDBManager);
		this.serverDAO = ServerDAOFactory.getServerDerbyDAO(preferencesDBManager);
		// The system DAO is the only one handed a reference back to this manager. It gets it while
		// the constructor is still running, so itaServerDAO and globalPropertyDAO are still null
		// at that moment.
		this.systemDAO = SystemDAOFactory.getSystemDerbyDAO(preferencesDBManager, this);
		this.itaServerDAO = ITAServerDAOFactory.getCSBServerDerbyDAO(preferencesDBManager);
		this.globalPropertyDAO = GlobalPropertyDAOFactory.getPropertyDerbyDAO(preferencesDBManager);
	}

	public Profile createProfile(String profileName) throws SQLException {
		return profileDAO.createProfile(profileName);
	}

	/**
	 * Writes only the profile row, with no servers or systems. The id returned by the DAO is set
	 * on the caller's own object, and that same object is returned.
	 */
	public Profile createNonDeepProfile(Profile profile) throws SQLException {
		String profileId = this.profileDAO.createNonDeepProfile(profile);
		profile.setId(profileId);
		return profile;
	}

	public void deleteProfileById(String profileId) throws SQLException {
		// The connection opened here is used for the profile, server and ITA deletes. The server
		// lookup further down passes null instead.
		Connection con = this.preferencesDBManager.getConnection("DBActionManager.deleteProfileById");
		try {
			String profile_id = "";
			String system_id = "";
			DBTable systems_table = Database.getTable("sys_systems");
			// Reads every row of sys_systems and filters in Java rather than in SQL.
			String select = systems_table.generateSelectAllQuery();
			List<Map<String, String>> resultListString = this.preferencesDBManager.getSqlHelper()
					.executeSQLQueryStatement(select, systems_table);
			// A null or empty result means there are no systems to cascade, so only the profile
			// and server deletes run.
			if (resultListString != null && !resultListString.isEmpty()) {
				for (Map<String, String> map : resultListString) {
					profile_id = map.get("profileid");
					system_id = map.get("systemid");
					// profileId is dereferenced here, so a null argument throws
					// NullPointerException as soon as any system row exists.
					if (profileId.equals(profile_id)) {
						// Systems are removed, along with their users and attached rows, before
						// the profile row itself is deleted.
						this.deleteSystem(profile_id, system_id);
					}
				}
			}
			this.profileDAO.deleteProfileById(con, profileId);

			// delete the servers of the profile
			List<Server> serverList = this.serverDAO.findServerByProfileId(null, profileId);
			for (Server current : serverList) {
				if (current != null) {
					String server_id = current.getId();
					// A server row and its ITA row share the same id, so one id removes both.
					this.serverDAO.deleteServerById(con, server_id);
					this.itaServerDAO.deleteITAServerById(con, server_id);
				}
			}
		} finally {
			this.preferencesDBManager.silentCloseConnection(con, "DBActionManager.deleteProfileById");
		}
	}

	public void deleteProfileByName(String profileName) throws SQLException {
		// A name shared by several profiles deletes all of them, each through the full cascade of
		// deleteProfileById.
		List<Profile> profileList = this.findProfileByName(null, profileName);
		for (Profile current : profileList) {
			this.deleteProfileById(current.getId());
		}
	}

	public List<Profile> findProfileById(Connection con, String profileId) throws SQLException {
		// Connection rule shared by the find methods: with a null con the method opens its own
		// connection and closes it in finally. A connection passed in is left open for the caller.
		boolean closeConnection = false;
		if (con == null) {
			con = this.preferencesDBManager.getConnection("DBActionManager.findProfileById");
			closeConnection = true;
		}

		try {
			List<Profile> profileList = this.profileDAO.findProfileById(con, profileId);
			this.fillProfileWithServers(con, profileList);
			this.fillProfileWithSystems(con, profileList);

			// Dirty flags are cleared only after servers and systems are attached, so a freshly
			// loaded profile starts clean.
			for (Profile current : profileList) {
				current.setDirty(false);
			}
			return profileList;
		} finally {
			if (closeConnection) {
				this.preferencesDBManager.silentCloseConnection(con, "DBActionManager.findProfileById");
			}
		}
	}

	/**
	 * Gives each profile with a non-null id a new HashMap of its servers keyed by server id; a
	 * profile with a null id keeps its current servers. If two servers share an id, the later one
	 * in the list wins.
	 */
	private void fillProfileWithServers(Connection con, List<Profile> profileList) throws SQLException {
		boolean closeConnection = false;
		if (con == null) {
			con = this.preferencesDBManager.getConnection("DBActionManager.fillProfileWithServers");
			closeConnection = true;
		}
		try {
			for (Profile current : profileList) {
				String profileId = current.getId();
				if (profileId != null) {
					List<Server> serverList = this.findServerByProfileId(con, profileId);

					Map<String, Server> serverMap = new HashMap<String, Server>();
					for (Server server : serverList) {
						serverMap.put(server.getId(), server);
					}
					current.setServers(serverMap);
				}
			}
		} finally {
			if (closeConnection) {
				this.preferencesDBManager.silentCloseConnection(con, "DBActionManager.fillProfileWithServers");
			}
		}
	}

	/**
	 * Same shape as fillProfileWithServers, but it hands con to the system DAO as it is, null
	 * included, and never opens a connection of its own.
	 */
	private void fillProfileWithSystems(Connection con, List<Profile> profileList) throws SQLException {
		for (Profile current : profileList) {
			String profileId = current.getId();
			if (profileId != null) {
				List<SERSystem> systemList = this.systemDAO.findSystemByProfileId(con, profileId);

				Map<String, SERSystem> systemMap = new HashMap<String, SERSystem>();
				for (SERSystem system : systemList) {
					systemMap.put(system.getId(), system);
				}
				current.setSystems(systemMap);
			}
		}
	}

	public List<Profile> findProfileByName(Connection con, String profileName) throws SQLException {
		boolean closeConnection = false;
		if (con == null) {
			con = this.preferencesDBManager.getConnection("DBActionManager.findProfileByName");
			closeConnection = true;
		}
		try {
			List<Profile> profileList = this.profileDAO.findProfileByName(con, profileName);
			this.fillProfileWithServers(con, profileList);
			this.fillProfileWithSystems(con, profileList);

			for (Profile current : profileList) {
				current.setDirty(false);
			}
			return profileList;
		} finally {
			if (closeConnection) {
				this.preferencesDBManager.silentCloseConnection(con, "DBActionManager.findProfileByName");
			}
		}
	}

	public List<Profile> findAllProfiles(Connection con) throws SQLException {
		boolean closeConnection = false;
		if (con == null) {
			con = this.preferencesDBManager.getConnection("DBActionManager.findAllProfiles");
			closeConnection = true;
		}

		try {
			List<Profile> profileList = this.profileDAO.findAllProfiles(con);
			this.fillProfileWithServers(con, profileList);
			this.fillProfileWithSystems(con, profileList);

			for (Profile current : profileList) {
				current.setDirty(false);
			}
			return profileList;
		} finally {
			if (closeConnection) {
				this.preferencesDBManager.silentCloseConnection(con, "DBActionManager.findAllProfiles");
			}
		}
	}

	/**
	 * If two profiles share an id, only the later one stays in the map; a null id becomes the
	 * HashMap's null key.
	 */
	public Map<String, Profile> findAllProfilesAsIdMap(Connection con) throws SQLException {
		List<Profile> profileList = this.findAllProfiles(con);
		final Map<String, Profile> profileMap = new HashMap<String, Profile>();
		for (Profile profile : profileList) {
			profileMap.put(profile.getId(), profile);
		}
		return profileMap;
	}

	/**
	 * Writes only what is dirty: the profile row, then each server whose row or ITA data is dirty, then
	 * each dirty system, then clears the profile's flag. Null is ignored.
	 */
	public void updateProfile(Profile profile) throws SQLException {
		if (profile == null) {
			return;
		}

		if (profile.isDirty()) {
			this.profileDAO.updateProfile(profile);
		}

		// A server whose own row is clean still has its ITA properties checked inside
		// updateServer, so that call is also reached when only the ITA properties are dirty.
		for (Entry<String, Server> current : profile.getServers().entrySet()) {
			Server server = current.getValue();
			if (server.isDirty() || (server.getItaProperties() != null && server.getItaProperties().isDirty())) {
				this.updateServer(server);
			}
		}

		// Systems are written directly through the DAO here rather than through updateSystem, with
		// the same dirty check and reset.
		for (Entry<String, SERSystem> entry : profile.getSystems().entrySet()) {
			SERSystem sysCurrent = entry.getValue();
			if (sysCurrent.isDirty()) {
				this.systemDAO.updateSystem(sysCurrent);
				sysCurrent.setDirty(false);
			}
		}

		// This reset comes last, so if any write above throws, the profile stays dirty and a retry
		// writes the profile row again.
		profile.setDirty(false);
	}

	/**
	 * Writes the profile row unconditionally. It neither reads nor clears the dirty flag and
	 * touches no servers or systems.
	 */
	public void updateNonDeepProfile(Profile nonDeepProfile) throws SQLException {
		this.profileDAO.updateProfile(nonDeepProfile);
	}

	// create server and itaServer and bind profile to it
	public Server createServerForProfile(Profile profile, String serverName) throws SQLException {
		if (profile == null) {
			return null;
		}

		String profileId = profile.getId();
		if (profileId == null) {
			return null;
		}

		Server nonDeepServer = this.serverDAO.createServer(profileId, serverName);
		String serverId = nonDeepServer.getId();

		String type = profile.getType();
		if ("ita".equals(type)) {
			ITAServer itaServer = this.itaServerDAO.createITAServer(serverId);
			nonDeepServer.setItaProperties(itaServer);
		}
		profile.getServers().put(nonDeepServer.getId(), nonDeepServer);
		profile.setDirty(true);
		return nonDeepServer;
	}

	/**
	 * Same flow as the name-based overload. Here the server row is built from the given Server,
	 * and the ITA row is seeded from the ITA properties on the server the DAO returns, which may
	 * be null.
	 */
	public Server createServerForProfile(Profile profile, Server server) throws SQLException {
		if (profile == null) {
			return null;
		}

		String profileId = profile.getId();
		if (profileId == null) {
			return null;
		}

		Server nonDeepServer = this.serverDAO.createServer(profileId, server);
		String serverId = nonDeepServer.getId();

		String type = profile.getType();
		if ("ita".equals(type)) {
			ITAServer itaServer = this.itaServerDAO.createITAServer(serverId, nonDeepServer.getItaProperties());
			nonDeepServer.setItaProperties(itaServer);
		}
		profile.getServers().put(nonDeepServer.getId(), nonDeepServer);
		profile.setDirty(true);
		return nonDeepServer;
	}

	/**
	 * con is used only for the ITA lookup; the server DAO is called without it.
	 */
	public List<Server> findServerById(Connection con, String serverId) throws SQLException {
		List<Server> serverList = this.serverDAO.findServerById(serverId);

		this.fillServersWithITAProperties(con, serverList);

		for (Server current : serverList) {
			current.setDirty(false);
		}

		return serverList;
	}

	public List<Server> findServerByName(Connection con, String serverName) throws SQLException {
		List<Server> serverList = this.serverDAO.findServerByName(serverName);
		this.fillServersWithITAProperties(con, serverList);

		for (Server current : serverList) {
			current.setDirty(false);
		}

		return serverList;
	}

	public List<Server> findServerByProfileId(Connection con, String profileId) throws SQLException {
		List<Server> serverList = this.serverDAO.findServerByProfileId(con, profileId);
		this.fillServersWithITAProperties(con, serverList);

		for (Server current : serverList) {
			current.setDirty(false);
		}

		return serverList;
	}

	private void fillServersWithITAProperties(Connection con, List<Server> serverList) throws SQLException {
		// Only the first ITA row per server id is attached. When there is none, the server keeps
		// whatever ITA properties it already held.
		for (Server current : serverList) {
			String serverId = current.getId();
			if (serverId != null) {
				ITAServer itaServer = null;
				List<ITAServer> itaServerList = this.itaServerDAO.findITAServerById(con, serverId);
				if (itaServerList != null && !itaServerList.isEmpty()) {
					itaServer = itaServerList.get(0);
					current.setItaProperties(itaServer);
				}
			}
		}
	}

	/**
	 * Both deletes run on the caller's connection: first the server row, then the ITA row with the
	 * same id.
	 */
	public void deleteServerById(Connection con, String serverId) throws SQLException {

		this.serverDAO.deleteServerById(con, serverId);
		this.itaServerDAO.deleteITAServerById(con, serverId);
	}

	public void deleteServerByName(Connection con, String serverName) throws SQLException {
		// This lookup also loads ITA rows. Each server found with a non-null id leads to a delete
		// by name and to removal of its ITA row by id.
		List<Server> serverList = this.findServerByName(con, serverName);
		for (Server current : serverList) {
			String serverId = current.getId();
			if (serverId != null) {
				this.serverDAO.deleteServerByName(con, serverName);
				this.itaServerDAO.deleteITAServerById(con, serverId);
			}
		}
	}

	/**
	 * The server row and its ITA properties are checked separately, so either one can be written
	 * without the other. Each flag is reset only after its own write returns.
	 */
	public void updateServer(Server server) throws SQLException {
		if (server == null) {
			return;
		}

		if (server.isDirty()) {
			this.serverDAO.updateServer(server);
			server.setDirty(false);
		}

		ITAServer itaProperties = server.getItaProperties();
		if (itaProperties != null) {
			if (itaProperties.isDirty()) {
				this.itaServerDAO.updateITAServer(itaProperties);
				itaProperties.setDirty(false);
			}
		}
	}

	/**
	 * Scans every sys_users row and removes the data of each user whose server column equals
	 * profile_id and whose system column equals system_id. Both arguments are dereferenced, so
	 * neither may be null. After that it removes the system's attributes, its my-projects entry,
	 * its allowed roles and its scripting rows, and finally the system row itself.
	 */
	public void deleteSystem(String profile_id, String system_id) throws SQLException {
		String current_profile_id = "";
		String userid;
		DBTable table = Database.getTable("sys_users");
		String select = table.generateSelectAllQuery();
		SQLHelper sqlHelper = this.preferencesDBManager.getSqlHelper();
		List<Map<String, String>> resultListString = sqlHelper.executeSQLQueryStatement(select, table);
		if (resultListString != null && !resultListString.isEmpty()) {
			for (Map<String, String> map : resultListString) {
				current_profile_id = map.get("server");
				String current_system_id = map.get("system");
				if (profile_id.equals(current_profile_id) && system_id.equals(current_system_id)) {
					userid = map.get("userid");
					this.executeUserDataDeletion(userid);
				}
			}
		}
		// These ids are spliced into SQL text, so single quotes are doubled first. The my-projects
		// call and the DAO delete receive the raw ids instead.
		String quotedProfileId = escapeSqlLiteral(profile_id);
		String quotedSystemId = escapeSqlLiteral(system_id);
		this.getPreferencesDBManager().getSqlHelper().delete("sys_attributes", "systemid='" + quotedSystemId + "'");
		sqlHelper.deleteMyProjectsEntry(system_id);
		sqlHelper.delete("sys_systems_allowed_roles", "systemid='" + quotedSystemId + "'");
		sqlHelper.executeSQLStatement(
				"DELETE FROM sys_scripting WHERE profileid='" + quotedProfileId + "' AND " + "systemid"
						+ "='" + quotedSystemId + "'");
		this.systemDAO.deleteSystemById(system_id);
	}

	/**
	 * Removes the user's rows from eight per-user tables, one statement each, and deletes the
	 * sys_users row last. A userid of ab'c is sent as ab''c.
	 */
	public void executeUserDataDeletion(String userid) throws SQLException {
		String statement = "";
		SQLHelper sqlHelper = this.preferencesDBManager.getSqlHelper();
		userid = escapeSqlLiteral(userid);
		statement = "DELETE FROM user_favorites WHERE userid='" + userid + "'";
		sqlHelper.executeSQLStatement(statement);
		statement = "DELETE FROM user_prefs WHERE userid='" + userid + "'";
		sqlHelper.executeSQLStatement(statement);
		statement = "DELETE FROM user_layout_v8 WHERE userid='" + userid + "'";
		sqlHelper.executeSQLStatement(statement);
		statement = "DELETE FROM user_receiver WHERE userid='" + userid + "'";
		sqlHelper.executeSQLStatement(statement);
		statement = "DELETE FROM user_search_definition WHERE userid='" + userid + "'";
		sqlHelper.executeSQLStatement(statement);
		statement = "DELETE FROM autostart_dashboards WHERE userid='" + userid + "'";
		sqlHelper.executeSQLStatement(statement);
		statement = "DELETE FROM user_resultlist_preference WHERE userid='" + userid + "'";
		sqlHelper.executeSQLStatement(statement);
		statement = "DELETE FROM user_feed_setting WHERE userid='" + userid + "'";
		sqlHelper.executeSQLStatement(statement);
		statement = "DELETE FROM sys_users WHERE userid='" + userid + "'";
		sqlHelper.executeSQLStatement(statement);
	}

	// doubles single quotes so the value can be used inside a quoted SQL literal
	private static String escapeSqlLiteral(String value) {
		// Example: a'b becomes a''b. A null stays null, and string concatenation then puts the
		// text null inside the quotes, as in userid='null'.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Follows createServerForProfile: a null profile or id returns null. Otherwise the new system
	 * joins the profile's map under its id and the profile is marked dirty.
	 */
	public SERSystem createSystemForProfile(Profile profile, String systemName) throws SQLException {
		if (profile == null) {
			return null;
		}
		String profileId = profile.getId();
		if (profileId == null) {
			return null;
		}

		SERSystem system = this.systemDAO.createSystem(profileId, systemName);
		profile.getSystems().put(system.getId(), system);
		profile.setDirty(true);
		return system;
	}

	/**
	 * Removes only the system row, unlike deleteSystem, which first clears users, attributes,
	 * roles and scripting rows.
	 */
	public void deleteSystemById(String systemId) throws SQLException {
		this.systemDAO.deleteSystemById(systemId);
	}

	public void deleteSystemByName(String systemName) throws SQLException {
		this.systemDAO.deleteSystemByName(systemName);
	}

	/**
	 * These lookups pass a null connection and return systems as the DAO builds them, without
	 * clearing any dirty flag.
	 */
	public List<SERSystem> findSystemByProfileId(String profileId) throws SQLException {
		return this.systemDAO.findSystemByProfileId(null, profileId);
	}

	public List<SERSystem> findSystemBySystemId(String systemId) throws SQLException {
		return this.systemDAO.findSystemBySystemId(null, systemId);
	}

	public List<SERSystem> findSystemByName(String systemName) throws SQLException {
		return this.systemDAO.findSystemByName(null, systemName);
	}

	public void updateSystem(SERSystem system) throws SQLException {
		if (system == null) {
			return;
		}

		if (system.isDirty()) {
			this.systemDAO.updateSystem(system);
			system.setDirty(false);
		}
	}

	public GlobalProperty createGlobalProperty(String propertyKey) throws SQLException {
		// A null key returns null with no DAO call. The other property methods pass their
		// arguments straight through.
		if (propertyKey == null) {
			return null;
		}
		return this.globalPropertyDAO.createGlobalProperty(propertyKey);
	}

	public void deletePropertyById(String propertyId) throws SQLException {
		this.globalPropertyDAO.deletePropertyById(propertyId);
	}

	public void deletePropertyByName(String propertyKey) throws SQLException {
		this.globalPropertyDAO.deletePropertyByName(propertyKey);
	}

	public List<GlobalProperty> findPropertyById(String propertyId) throws SQLException {
		return this.globalPropertyDAO.findPropertyById(propertyId);
	}

	public List<GlobalProperty> findPropertyByName(Connection con, String propertyKey) throws SQLException {
		return this.globalPropertyDAO.findPropertyByName(con, propertyKey);
	}

	public void updateProperty(GlobalProperty property) throws SQLException {
		// Unlike updateServer and updateSystem, this writes with no dirty check.
		this.globalPropertyDAO.updateProperty(property);
	}

	public PreferencesDBManager getPreferencesDBManager() {
		return preferencesDBManager;
	}

	/**
	 * Find collaboration settings by system id in the database.
	 * 
	 * @param systemId
	 *            id of the system
	 * @return complete List of settings as map for the given systemId or empty
	 *         map
	 * @throws SQLException
	 */
	public Map<String, String> findCollaborationSettingsForSystemId(String systemId) throws SQLException {
		HashMap<String, String> collaborationMap = null;
		String selectFrom = "select systemid,attribute,value from sys_attributes where systemid=?";
		Connection connection = null;
		try {
			connection = this.getPreferencesDBManager().getConnection("findCollaborationSettingsBySystemId");
			SafePreparedStatement safePreparedStatement = this.getPreferencesDBManager().getSqlHelper()
					.getSafePreparedStatement(selectFrom, connection);
			ResultSet resultSet = safePreparedStatement.executeSelect(systemId);
			// On a normal return the map is never null, though it may be empty.
			collaborationMap = this.findCollaborationsSettings(resultSet);
			safePreparedStatement.close();
			resultSet.close();

		} finally {
			if (connection != null) {
				this.getPreferencesDBManager().silentCloseConnection(connection, "findCollaborationSettingsBySystemId");
			}
		}
		return collaborationMap;
	}

	/**
	 * Read the collaboration settings from the given result set.
	 * 
	 * @param resultSet
	 * @return hashmap with attributes and key value pairs
	 * @throws SQLException
	 */
	private HashMap<String, String> findCollaborationsSettings(ResultSet resultSet) throws SQLException {
		// Rows with a null or empty attribute are skipped, null values are stored as "", and a
		// repeated attribute keeps the value from its last row. Example: rows (a, null), ("", x),
		// (a, 1) give {a=1}.
		HashMap<String, String> collaborationsSettings = new HashMap<String, String>();
		String attributeKey;
		String attributeValue;
		while (resultSet.next()) {
			attributeKey = resultSet.getString("attribute");
			attributeValue = resultSet.getString("value");
			if (attributeKey == null || "".equals(attributeKey)) {
				continue;
			}
			if (attributeValue == null) {
				attributeValue = "";
			}
			collaborationsSettings.put(attributeKey, attributeValue);
		}
		return collaborationsSettings;
	}

	/**
	 * Save given collaboration settings for system.
	 * 
	 * @param systemId
	 *            id of the system
	 * @param collaborationSettings
	 *            map with collaboration attribute as key and string as associated
	 *            value
	 * @return true, if the settings were saved, false in case the
	 *         collaborationSettings are null or empty or there is no
	 *         preferences database manager
	 * @throws SQLException
	 */
	public boolean saveCollaborationSettings(String systemId, Map<String, String> collaborationSettings)
			throws SQLException {
		if (this.getPreferencesDBManager() == null || collaborationSettings == null
				|| collaborationSettings.isEmpty()) {
			return false;
		}
		Connection connection = null;
		try {
			connection = this.getPreferencesDBManager().getConnection("saveCollaborationSettings");
			// Null or empty keys are skipped, and true is still returned even if every key was
			// skipped. Values are passed on as they are, null included.
			for (Entry<String, String> currentEntry : collaborationSettings.entrySet()) {
				String key = currentEntry.getKey();
				if (key == null || "".equals(key)) {
					continue;
				}
				String value = currentEntry.getValue();
				this.getPreferencesDBManager().getSqlHelper().insertCollaborationSetting(systemId, key, value,
						connection);
			}
		} finally {
			this.getPreferencesDBManager().silentCloseConnection(connection, "saveCollaborationSettings");
		}
		return true;
	}

	/**
	 * Find all allowed roles of the current system.
	 * 
	 * @param systemId
	 *            id of the system
	 * @return list of the allowed roles with role id and role name
	 * @throws SQLException
	 */
	public List<BaseObject> findAllowedSystemRoles(String systemId) throws SQLException {
		List<BaseObject> allowedSystemRoles = new ArrayList<BaseObject>();
		String selectFrom = "select roleId,roleName from sys_systems_allowed_roles where systemid=?";
		Connection connection = null;

		try {
			connection = this.getPreferencesDBManager().getConnection("findAllowedSystemRoles");
			SafePreparedStatement safePreparedStatement = this.getPreferencesDBManager().getSqlHelper()
					.getSafePreparedStatement(selectFrom, connection);
			ResultSet resultSet = safePreparedStatement.executeSelect(systemId);

			String roleId;
			String roleName;
			while (resultSet.next()) {
				// Columns are read by position: 1 is roleId and 2 is roleName, in the order of the
				// select.
				roleId = resultSet.getString(1);
				roleName = resultSet.getString(2);
				// A row is skipped when its id is null or its name is exactly "". A null name with
				// a non-null id is still added.
				if (roleId == null || "".equals(roleName)) {
					continue;
				}
				allowedSystemRoles.add(new BaseObject(roleId, roleName));
			}

			safePreparedStatement.close();
			resultSet.close();

		} finally {
			if (connection != null) {
				this.getPreferencesDBManager().silentCloseConnection(connection, "findAllowedSystemRoles");
			}
		}
		return allowedSystemRoles;
	}
}
