package com.sytavia.cubeadmin.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sytavia.cube.client.quickaccesstoolbar.transfer.QuickAccessToolbarSaveObject;
import com.sytavia.cube.server.StartedServer;
import com.sytavia.cubeHelper.client.WebCubeCollaborationParameters.QuickAccessToolbarType;
import com.sytavia.cubeHelper.client.captcha.ShowCaptchaFrequency;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeadmin.client.security.accountmanagement.transfer.AccountManagementTransferObject;
import com.sytavia.cubeadmin.client.scriptdefinition.ScriptDefinitionHelper.SelectedDataType;
import com.sytavia.cubeadmin.client.transfer.DetailedProfile;
import com.sytavia.cubeadmin.client.transfer.Profile;
import com.sytavia.cubeadmin.client.transfer.SednaProfile;
import com.sytavia.cubeadmin.client.transfer.SednaServer;
import com.sytavia.cubeadmin.client.transfer.SystemLogin;
import com.sytavia.cubeadmin.client.transfer.SystemSettings;
import com.sytavia.cubeadmin.client.transfer.quickaccesstoolbar.QuickAccessToolbarTemplateNames;
import com.sytavia.cubeadmin.client.transfer.WorkflowServer;
import com.sytavia.cubeadmin.server.profiles.DBActionManager;
import com.sytavia.cubeadmin.server.session.AdminSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.framework.quickaccesstoolbar.QuickAccessToolbarConfiguration;
import com.sytavia.toolkit.security.Login;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs 61, 62, 64 and 65 of the admin tool: server profiles and account management kept in the
 * preferences database, workflow script definitions, through {@link AdminServiceImpl} as the admin tool calls it after the
 * administrator's login.
 */
public class AdminServiceImplTest {

	private static final String ADMIN_SUBSESSION = "admin1";

	private static StartedServer server;

	@BeforeClass
	public static void start() throws Exception {
		server = StartedServer.start();
		// the administrator's password is set, then the admin tool's logon page checks it
		assertTrue(Login.changeAdminPassword("secret", server.request(new HashMap<>()), ADMIN_SUBSESSION));
		assertTrue(Login.checkAdminLogin(Login.getCurrentAdminUser(), "secret", server.request(new HashMap<>()), ADMIN_SUBSESSION));
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	private static AdminServiceImpl service() throws Exception {
		return server.servlet(new AdminServiceImpl(), server.request(new HashMap<>()));
	}

	/** The preferences database as the admin session reaches it. */
	private static DBActionManager database() {
		return AdminSession.getAdminSession(server.request(new HashMap<>()), ADMIN_SUBSESSION).getDbActionManager();
	}

	private static List<String> names(AdminServiceImpl admin) throws Exception {
		List<String> names = new ArrayList<>();
		for (Profile profile : admin.getProfiles(ADMIN_SUBSESSION).getProfiles()) {
			names.add(profile.getProfileName());
		}
		return names;
	}

	/** The profile read from the first-install settings is listed; a new one is created, renamed and deleted. */
	@Test
	public void listCreateEditDeleteProfile() throws Exception {
		AdminServiceImpl admin = service();
		assertTrue(names(admin).contains("localhost"));

		SednaProfile profile = new SednaProfile();
		profile.setProfileName("Second server");
		profile.setProfileTyp(1);
		profile.setActive(true);
		SednaServer sednaServer = new SednaServer();
		sednaServer.setServerName("otherhost");
		sednaServer.setServerPort("8081");
		profile.setSednaServers(new ArrayList<>(Collections.singletonList(sednaServer)));
		WorkflowServer system = new WorkflowServer();
		system.setSystemName("DEMO");
		profile.setWorkflowServers(new ArrayList<>(Collections.singletonList(system)));
		DetailedProfile created = admin.createProfile(profile, ADMIN_SUBSESSION);
		assertNotNull(created.getProfileId());
		assertTrue(names(admin).contains("Second server"));

		created.setProfileName("Renamed server");
		admin.saveProfile(created, ADMIN_SUBSESSION);
		assertEquals("Renamed server", admin.getDetailedProfile(created.getProfileId(), ADMIN_SUBSESSION).getProfileName());
		assertEquals("Renamed server", database().findProfileById(null, created.getProfileId()).get(0).getName());

		admin.deleteProfile(ADMIN_SUBSESSION, created);
		assertFalse(names(admin).contains("Renamed server"));
		assertTrue(database().findProfileById(null, created.getProfileId()).isEmpty());
	}

	/** Job 65: a WorkItem script definition offers the steps of the chosen process's version. */
	@Test
	public void workflowProcessSteps() throws Exception {
		// the script definition page logs on to the profile's system first
		DoxisServer localhost = AdminSession.getAdminSession(server.request(new HashMap<>()), ADMIN_SUBSESSION).getEwSession().getServers()
				.getDocumentServerByProfileName("localhost");
		SystemLogin login = new SystemLogin();
		login.setUserName("admin");
		login.setPassword("admin");
		login.setSelectedSystem("DEMO");
		login.setProfileId(localhost.getProfileIdFromDB());
		login.setSystemId(localhost.getSystems().getSystem("DEMO").getIdFromDb());
		assertTrue(service().loginOnServerAndCacheLogin(login, ADMIN_SUBSESSION));
		AdminScriptDefServiceImpl scripts = server.servlet(new AdminScriptDefServiceImpl(), server.request(new HashMap<>()));
		List<String> steps = new ArrayList<>();
		for (BaseObject step : scripts.requestServerData(ADMIN_SUBSESSION, login.getProfileId(), login.getSystemId(), SelectedDataType.PROCESS_STEP,
				"INVOICEAPPROVAL", "1")) {
			steps.add(step.getName());
		}
		assertEquals(Arrays.asList("Approval", "Done", "Inbox"), steps);
	}

	/**
	 * Job 64: a quick-access template saved in toolbox mode is listed by "Update quick access bars"; chosen
	 * for the system's hit lists and saved with the profile, it is the template a user's login finds.
	 */
	@Test
	public void quickAccessTemplateChosenForSystem() throws Exception {
		AdminServiceImpl admin = service();
		QuickAccessToolbarConfiguration templates = AdminSession.getAdminSession(server.request(new HashMap<>()), ADMIN_SUBSESSION).getEwSession()
				.getQuickAccessToolbarConfiguration();
		QuickAccessToolbarSaveObject made = new QuickAccessToolbarSaveObject();
		made.setToolbarName("Letters");
		made.setQuickAccessToolbarType(QuickAccessToolbarType.SEARCH);
		made.setToolbarXml(Collections.singletonList("<toolbar><actiontype>ID_SendDocumentLink</actiontype></toolbar>"));
		assertEquals(3, templates.saveCreatedToolbar(made));
		QuickAccessToolbarTemplateNames names = admin.getQuickAccessToolbarTemplates(true, ADMIN_SUBSESSION);
		assertEquals(Collections.singletonList("Letters"), names.getTemplateNames(QuickAccessToolbarType.SEARCH));

		String profileId = AdminSession.getAdminSession(server.request(new HashMap<>()), ADMIN_SUBSESSION).getEwSession().getServers()
				.getDocumentServerByProfileName("localhost").getProfileIdFromDB();
		SednaProfile profile = (SednaProfile) admin.getDetailedProfile(profileId, ADMIN_SUBSESSION);
		SystemSettings demo = profile.getSystemSettings().get(0);
		// the key as the profile's quick access table writes it
		demo.getCollaborationSettings().put(names.getQuickAccessFilenamePrefix() + "." + QuickAccessToolbarType.SEARCH.getValue(), "Letters");
		admin.saveProfile(profile, ADMIN_SUBSESSION);
		assertEquals("Letters", templates.findQuickAccessToolbarTemplates(database().findCollaborationSettingsForSystemId(demo.getId()))
				.get(QuickAccessToolbarType.SEARCH).getName());
	}

	/** Job 64: a quick-access template whose file cannot be written is not reported as saved. */
	@Test(expected = EvitaWebException.class)
	public void quickAccessTemplateNotWritten() throws Exception {
		EvitaWebSession ewSession = AdminSession.getAdminSession(server.request(new HashMap<>()), ADMIN_SUBSESSION).getEwSession();
		// a folder stands where the task toolbars' template file goes
		File blocked = new File(ewSession.getQuickAccessGlobalXmlFilePath(), "quickaccess." + QuickAccessToolbarType.TASK.getValue().toLowerCase() + ".xml");
		assertTrue(blocked.mkdirs());
		try {
			QuickAccessToolbarSaveObject made = new QuickAccessToolbarSaveObject();
			made.setToolbarName("Tasks");
			made.setQuickAccessToolbarType(QuickAccessToolbarType.TASK);
			made.setToolbarXml(Collections.singletonList("<toolbar><actiontype>ID_SendDocumentLink</actiontype></toolbar>"));
			ewSession.getQuickAccessToolbarConfiguration().saveCreatedToolbar(made);
		} finally {
			blocked.delete();
		}
	}

	/** Users no longer on a system that the admin tool is not logged on to: none are listed, instead of a failure. */
	@Test
	public void userCleanupNonExistingWithoutLogin() throws Exception {
		AdminSession adminSession = AdminSession.getAdminSession(server.request(new HashMap<>()), ADMIN_SUBSESSION);
		DoxisServer localhost = adminSession.getEwSession().getServers().getDocumentServerByProfileName("localhost");
		Map<String, String[]> parameters = new HashMap<>();
		parameters.put("server", new String[] { localhost.getProfileIdFromDB() });
		parameters.put("system", new String[] { localhost.getSystems().getSystem("DEMO").getIdFromDb() });
		adminSession.getLoginCache().removeLoginIfExist(parameters.get("server")[0], parameters.get("system")[0]);
		assertTrue(UserCleanupHelper.performDeletion(adminSession.getEwSession(), server.request(parameters), ADMIN_SUBSESSION, "deleteNonExisting").isEmpty());
	}

	/**
	 * Job 62: before anything is stored the account management page gets the defaults;
	 * what it saves comes back.
	 */
	@Test
	public void accountManagementSettings() throws Exception {
		AdminServiceImpl admin = service();
		AccountManagementTransferObject settings = admin.getAccountManagementTransferObject(ADMIN_SUBSESSION);
		assertEquals("", settings.getId());
		assertEquals(ShowCaptchaFrequency.NEVER, settings.getShowCaptchaFrequency());

		settings.setUseAdvancedSecurity(true);
		settings.setShowCaptchaFrequency(ShowCaptchaFrequency.ALWAYS);
		AccountManagementTransferObject stored = admin.onlySaveAccountManagementSettings(settings, ADMIN_SUBSESSION);
		assertFalse(stored.getId().isEmpty());
		assertTrue(stored.isUseAdvancedSecurity());
		assertEquals(ShowCaptchaFrequency.ALWAYS, admin.getAccountManagementTransferObject(ADMIN_SUBSESSION).getShowCaptchaFrequency());
	}
}
