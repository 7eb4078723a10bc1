/*
 * Reads and writes the systems of a server profile as SERSystem objects. All three lookups go
 * through findSystems, which maps each matching sys_systems row to a system and then attaches its
 * rendering service urls and, when a DBActionManager is set, its allowed roles. Every write goes
 * through execute, which opens and closes its own connection for each statement. setPrefDBManager
 * has to run before any other call, because lookups and writes use the manager and SQL helper it
 * sets. Deleting by name or by profile first looks up the matching systems, then deletes each one
 * by id.
 */
package com.sytavia.cubeadmin.server.profiles.DAO;

import com.sytavia.cube.server.database.SQLHelper;
import com.sytavia.cube.server.database.SQLHelper.SafePreparedStatement;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeadmin.server.profiles.DBActionManager;
import com.sytavia.cubeadmin.server.profiles.SERSystem;
import com.sytavia.evITAWeb.options.PreferencesDBManager;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Data access for the systems of a server profile: the rows of sys_systems, with the rendering
 * service urls (sys_rendering_service) and the allowed roles (sys_systems_allowed_roles) of each
 * system. All values are passed as statement parameters.
 */
public class SystemDerbyDAO implements ISystemDAO {

	/**
	 * The order here must match getValues: updateSystem pairs columns[i] with values[i], and the
	 * insert in createSystem binds one placeholder per column in this order.
	 */
	private static final String COLUMNS = "profileid,systemid,systemname,displayname,wfserver,wfport,wfactive,shownoerrorfornowf,terminateloginifwffails,fmurl,fmactive,wikiactive,wikiid,retrievalprofileid,active,gridpreviewmode,useuserpicture,loginwithoutrole,smartcubedescriptorid,bluelineid";

	private PreferencesDBManager prefDBManager;
	private SQLHelper sqlHelper;
	/**
	 * Optional; while it is null, lookups leave the allowed roles of each system unset.
	 */
	private DBActionManager dbActionManager;

	@Override
	public List<SERSystem> findSystemByProfileId(Connection conn, String profileId) throws SQLException {
		return findSystems(conn, "profileid", profileId);
	}

	@Override
	public List<SERSystem> findSystemByName(Connection conn, String name) throws SQLException {
		return findSystems(conn, "systemname", name);
	}

	@Override
	public List<SERSystem> findSystemBySystemId(Connection conn, String systemId) throws SQLException {
		return findSystems(conn, "systemid", systemId);
	}

	/**
	 * Removes the system row and its rendering service urls; a null id deletes nothing.
	 */
	@Override
	public void deleteSystemById(String id) throws SQLException {
		if (id == null) {
			return;
		}
		// Each of the two deletes runs on its own connection through execute.
		execute("delete from sys_rendering_service where systemid=?", id);
		execute("delete from sys_systems where systemid=?", id);
	}

	@Override
	public void deleteSystemByName(String name) throws SQLException {
		if (name == null) {
			return;
		}
		// A null connection makes findSystems open and close a connection of its own for the
		// lookup.
		for (SERSystem system : findSystemByName(null, name)) {
			deleteSystemById(system.getId());
		}
	}

	@Override
	public void deleteSystemByProfileId(Connection conn, String profileId) throws SQLException {
		if (profileId == null) {
			return;
		}
		// The caller's connection is used only for the lookup; each delete opens its own
		// connection through execute.
		for (SERSystem system : findSystemByProfileId(conn, profileId)) {
			deleteSystemById(system.getId());
		}
	}

	/**
	 * Inserts a new active system with a fresh random id into the profile of the given id and
	 * returns it. Returns null without writing when no database manager is set or the name is null.
	 */
	@Override
	public SERSystem createSystem(String id, String name) throws SQLException {
		if (this.prefDBManager == null || name == null) {
			return null;
		}
		SERSystem system = new SERSystem();
		// The id is a random UUID, so the id parameter is stored as the profile id, not as the
		// system id.
		system.setId(UUID.randomUUID().toString());
		system.setName(name);
		system.setProfileId(id);
		system.setActive(true);
		// Fields not set above are written with whatever values a new SERSystem holds.
		execute("insert into sys_systems (" + COLUMNS + ") values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", getValues(system));
		system.setDirty(false);
		return system;
	}

	/**
	 * Writes the system row (matched by its id), its rendering service urls and its allowed roles.
	 */
	@Override
	public void updateSystem(SERSystem system) throws SQLException {
		if (system == null) {
			return;
		}
		String[] values = getValues(system);
		// There are 20 values but only 19 set clauses, because systemid is skipped; the 20th slot
		// holds the id for the where clause.
		String[] parameters = new String[values.length];
		// the id is only the condition, all other columns are set
		StringBuilder set = new StringBuilder();
		int index = 0;
		String[] columns = COLUMNS.split(",");
		// Example: profileid (i=0) fills parameters[0], systemid (i=1) is skipped, and systemname
		// (i=2) fills parameters[1], so every later value moves down one slot.
		for (int i = 0; i < columns.length; i++) {
			if ("systemid".equals(columns[i])) {
				continue;
			}
			if (set.length() > 0) {
				set.append(',');
			}
			set.append(columns[i]).append("=?");
			parameters[index++] = values[i];
		}
		// After the loop, index is 19, the last slot.
		parameters[index] = system.getId();
		execute("update sys_systems set " + set + " where systemid=?", parameters);

		this.sqlHelper.saveRenderingServiceUrls(system.getId(), system.getRenderingServiceUrls());

		// Deleting the old role rows and inserting the current list makes the table match the
		// system; an empty list leaves no rows.
		execute("delete from sys_systems_allowed_roles where systemid=?", system.getId());
		for (BaseObject role : system.getAllowedRoles()) {
			execute("insert into sys_systems_allowed_roles (systemid,roleid,rolename) values (?,?,?)", system.getId(), role.getId(), role.getName());
		}
		// Cleared only after all three writes succeed; if an exception is thrown, the system stays
		// dirty.
		system.setDirty(false);
	}

	/**
	 * Must be called before any other method; it reuses the manager's SQL helper when there is one.
	 */
	@Override
	public void setPrefDBManager(PreferencesDBManager prefDBManager) {
		this.prefDBManager = prefDBManager;
		// Reusing the manager's helper avoids building a second SQLHelper when the manager already
		// has one.
		if (prefDBManager.getSqlHelper() != null) {
			this.sqlHelper = prefDBManager.getSqlHelper();
		} else {
			this.sqlHelper = new SQLHelper(prefDBManager);
		}
	}

	/**
	 * Sets the manager that reads the allowed roles of a system.
	 */
	public void setDbActionManager(DBActionManager dbActionManager) {
		this.dbActionManager = dbActionManager;
	}

	private static String[] getValues(SERSystem system) {
		// Booleans are stored as "1" or "0" through flag, which findSystems reads back by
		// comparing with "1".
		return new String[] { system.getProfileId(), system.getId(), system.getName(), system.getDisplayName(), system.getWfServer(), system.getWfPort(), flag(system.isWfactive()), flag(system.isShowNoErrorForNoWFParticipation()), flag(system.isTerminateLoginIfWFLoginIsUnsuccessful()), system.getFmUrl(), flag(system.isFmActive()), flag(system.isWikiActive()), system.getWikiId(), system.getRetrievalProfileId(), flag(system.isActive()), system.getGridPreviewMode(), flag(system.isUseUserPicture()), flag(system.isLoginWithoutRoleAllowed()), system.getSmartCubeDescriptorId(), system.getBluelineId() };
	}

	private static String flag(boolean value) {
		return value ? "1" : "0";
	}

	private void execute(String sql, String... values) throws SQLException {
		// The finally blocks close the statement before the connection and release the connection
		// even when the update throws.
		Connection con = this.prefDBManager.getConnection("SystemDerbyDAO");
		try {
			SafePreparedStatement statement = this.sqlHelper.getSafePreparedStatement(sql, con);
			try {
				statement.executeUpdate(values);
			} finally {
				statement.closeStatementSilently();
			}
		} finally {
			this.prefDBManager.silentCloseConnection(con, "SystemDerbyDAO");
		}
	}

	/**
	 * A connection passed in stays open for the caller; otherwise one is opened and closed here.
	 */
	private List<SERSystem> findSystems(Connection givenConnection, String column, String value) throws SQLException {
		List<SERSystem> systems = new ArrayList<>();
		// Only a connection opened here is closed in the finally block below.
		Connection con = givenConnection != null ? givenConnection : this.prefDBManager.getConnection("findSystems");
		try {
			// The column name comes only from the fixed names the three lookups pass; the searched
			// value is bound as a parameter.
			SafePreparedStatement statement = this.sqlHelper.getSafePreparedStatement("select * from sys_systems where " + column + "=?", con);
			try (ResultSet rs = statement.executeSelect(value)) {
				while (rs.next()) {
					SERSystem system = new SERSystem();
					// text turns null into an empty string; displayname is the one text column
					// stored as read, so it may be null.
					system.setProfileId(text(rs.getString("profileid")));
					system.setId(text(rs.getString("systemid")));
					system.setName(text(rs.getString("systemname")));
					system.setDisplayName(rs.getString("displayname"));
					system.setWfServer(text(rs.getString("wfserver")));
					system.setWfPort(text(rs.getString("wfport")));
					// A flag is true only for exactly "1"; null or any other value reads as false.
					system.setWfactive("1".equals(rs.getString("wfactive")));
					system.setShowNoErrorForNoWFParticipation("1".equals(rs.getString("shownoerrorfornowf")));
					system.setTerminateLoginIfWFLoginIsUnsuccessful("1".equals(rs.getString("terminateloginifwffails")));
					system.setFmUrl(text(rs.getString("fmurl")));
					system.setFmActive("1".equals(rs.getString("fmactive")));
					system.setWikiActive("1".equals(rs.getString("wikiactive")));
					system.setWikiId(text(rs.getString("wikiid")));
					system.setRetrievalProfileId(text(rs.getString("retrievalprofileid")));
					system.setActive("1".equals(rs.getString("active")));
					String gridPreviewMode = rs.getString("gridpreviewmode");
					// A null or empty grid preview mode becomes "0".
					system.setGridPreviewMode(gridPreviewMode == null || gridPreviewMode.isEmpty() ? "0" : gridPreviewMode);
					system.setUseUserPicture("1".equals(rs.getString("useuserpicture")));
					system.setLoginWithoutRoleAllowed("1".equals(rs.getString("loginwithoutrole")));
					system.setSmartCubeDescriptorId(text(rs.getString("smartcubedescriptorid")));
					system.setBluelineId(text(rs.getString("bluelineid")));
					systems.add(system);
				}
			} finally {
				statement.closeStatementSilently();
			}
		} finally {
			if (givenConnection == null) {
				this.prefDBManager.silentCloseConnection(con, "findSystems");
			}
		}
		// The urls and roles are loaded after the row cursor is closed, through the helper and
		// action manager rather than the given connection.
		for (SERSystem system : systems) {
			system.setRenderingServiceUrls(this.sqlHelper.getRenderingServiceUrls(system.getId()));
			if (this.dbActionManager != null) {
				system.setAllowedRoles(this.dbActionManager.findAllowedSystemRoles(system.getId()));
			}
			// Marks each freshly read system clean after all the setters above have run.
			system.setDirty(false);
		}
		return systems;
	}

	/**
	 * Maps null to an empty string and returns any other value unchanged.
	 */
	private static String text(String value) {
		return value == null ? "" : value;
	}
}
