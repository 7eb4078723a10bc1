/*
 * Tests DBActionManager against a real Derby preferences database that is set up once per class
 * and shared by every test through the static fields, so rows written by one test stay visible to
 * the others. The database path must be set before setUpDB, and both the manager and the ITA DAO
 * are then built on that same database. The tests check the manager's writes by reading them back
 * through the manager and, for ITA rows, straight through the DAO.
 */
package com.sytavia.cubeadmin.server.profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sytavia.cubeadmin.server.profiles.DAO.IITAServerDAO;
import com.sytavia.cubeadmin.server.profiles.DAO.ITAServerDAOFactory;
import com.sytavia.evITAWeb.options.PreferencesDBManager;

import java.io.File;
import java.sql.Connection;

import javax.servlet.ServletContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Job 61: server profiles in the embedded preferences database (Derby in a temporary folder).
 */
public class DBActionManagerTest {

	/**
	 * As a class rule, the folder exists before setUpDB runs and is removed only after closeDB.
	 */
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();

	private static PreferencesDBManager prefDB;
	private static DBActionManager manager;
	private static IITAServerDAO itaRows;

	@BeforeClass
	public static void setUpDB() throws Exception {
		// No servlet context is passed, so the database location comes only from setPathToPrefDB,
		// which has to run before setUpDB.
		prefDB = new PreferencesDBManager((ServletContext) null);
		prefDB.setPathToPrefDB(new File(folder.getRoot(), "prefdbderby").getPath());
		prefDB.setUpDB();
		manager = new DBActionManager(prefDB);
		// Reads ITA server rows without going through the manager, so the tests can see what the
		// manager actually stored.
		itaRows = ITAServerDAOFactory.getCSBServerDerbyDAO(prefDB);
	}

	@AfterClass
	public static void closeDB() {
		prefDB.close();
	}

	/** List, create, edit, delete and reload a profile with its server and system. */
	@Test
	public void profileLifecycle() throws Exception {
		Profile profile = manager.createProfile("Test profile");
		Server server = manager.createServerForProfile(profile, "O'Hara host");
		manager.createSystemForProfile(profile, "Archive");

		// Reloading by id reads back the rows that the three create calls wrote.
		Profile loaded = manager.findProfileById(null, profile.getId()).get(0);
		assertEquals("Test profile", loaded.getName());
		assertEquals("O'Hara host", loaded.getServers().get(server.getId()).getName());
		assertEquals(1, loaded.getSystems().size());
		// A freshly loaded profile is not marked dirty.
		assertFalse(loaded.isDirty());

		loaded.setSsl(true);
		// Both the profile and its server are marked dirty before updateProfile, and the reload
		// below checks that both changes were stored.
		loaded.setDirty(true);
		Server edited = loaded.getServers().get(server.getId());
		edited.setSeratioPort("8080");
		edited.setDirty(true);
		manager.updateProfile(loaded);
		Profile reloaded = manager.findProfileById(null, profile.getId()).get(0);
		assertTrue(reloaded.isSsl());
		assertEquals("8080", reloaded.getServers().get(server.getId()).getSeratioPort());

		// A single delete by profile id must also remove the profile's servers and systems, which
		// the next three checks confirm.
		manager.deleteProfileById(profile.getId());
		assertTrue(manager.findProfileById(null, profile.getId()).isEmpty());
		assertTrue(manager.findServerByProfileId(null, profile.getId()).isEmpty());
		assertTrue(manager.findSystemByProfileId(profile.getId()).isEmpty());
	}

	/** Only "ita" profiles get an ITA server row; a profile without id gets no server. */
	@Test
	public void serverRulesPerProfileType() throws Exception {
		Profile ita = manager.createProfile("ita profile");
		// The type is set after the profile is created but before its server, because the server
		// is created with the profile's type at that moment.
		ita.setType("ita");
		Server itaServer = manager.createServerForProfile(ita, "ita host");
		assertEquals(1, itaRows.findITAServerById(null, itaServer.getId()).size());

		Profile csb = manager.createProfile("csb profile");
		csb.setType("csb");
		Server csbServer = manager.createServerForProfile(csb, "csb host");
		assertTrue(itaRows.findITAServerById(null, csbServer.getId()).isEmpty());

		// A new Profile has no id, so no server can be linked to it and the call returns null.
		assertNull(manager.createServerForProfile(new Profile(), "no id"));
	}

	/** The ITA properties of a server whose own row is unchanged are saved with the profile. */
	@Test
	public void updateProfileSavesItaPropertiesOfCleanServer() throws Exception {
		Profile profile = manager.createProfile("ita update profile");
		profile.setType("ita");
		Server server = manager.createServerForProfile(profile, "ita update host");

		Profile loaded = manager.findProfileById(null, profile.getId()).get(0);
		// The server itself is not marked dirty; only its ITA properties change.
		loaded.getServers().get(server.getId()).getItaProperties().setArchivePort("4711");
		manager.updateProfile(loaded);
		assertEquals("4711", itaRows.findITAServerById(null, server.getId()).get(0).getArchivePort());
	}

	/** An ITA server row deleted on the caller's connection is deleted in the caller's transaction. */
	@Test
	public void deleteItaServerOnCallersConnection() throws Exception {
		// The server's name doubles as the id that the lookups and the delete below use.
		itaRows.createITAServer("ita rolled back");
		Connection con = prefDB.getConnection("test");
		try {
			con.setAutoCommit(false);
			itaRows.deleteITAServerById(con, "ita rolled back");
			// Rolling back must undo the delete, so one row left afterwards shows that the delete
			// ran on this connection.
			con.rollback();
		} finally {
			con.close();
		}
		assertEquals(1, itaRows.findITAServerById(null, "ita rolled back").size());
	}
}
