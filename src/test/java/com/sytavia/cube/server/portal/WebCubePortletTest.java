package com.sytavia.cube.server.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sytavia.cube.client.portal.objects.DmsPortletParameters;
import com.sytavia.cube.client.portal.objects.InitializationResults;
import com.sytavia.cube.client.portal.objects.PortalInitializationParameters;
import com.sytavia.cube.client.portal.objects.PortletInitializationInput;
import com.sytavia.cube.client.portal.objects.PortletLoginInput;
import com.sytavia.cube.client.portal.objects.WbPortletParameters;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.portal.config.PortalConfig.SessionHandlingType;
import com.sytavia.cube.server.StartedServer;
import com.sytavia.cube.server.session.techsession.TechnicalSessionConfiguration;
import com.sytavia.cube.server.session.techsession.TechnicalSessionInformation;
import com.sytavia.evITAWeb.admin.AdminHelper;
import com.sytavia.evITAWeb.admin.PortalConf;
import com.sytavia.evITAWeb.framework.EvitaWebSession;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletRequestDispatcher;
import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.ServletContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The search and workbasket portlets as a portlet container runs them (init with the encryption
 * key of WEB-INF/portlet.xml, doView with a view request), then the portal service with what their
 * included page hands to the client: the portlets of the default portal settings ask for a login
 * and show the invoice search and demo's workbaskets after it.
 */
public class WebCubePortletTest {

	private static StartedServer server;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void start() throws Exception {
		server = StartedServer.start();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	@Test
	public void portletsShowTheInvoiceSearchAndDemosWorkbasketsAfterLogin() throws Exception {
		Map<String, Object> search = view(new DMSPortlet(), "search");
		Map<String, Object> workbasket = view(new WBPortlet(), "workbasket");
		assertEquals("/portal/portlet.jsp", search.get("included"));
		assertEquals("DM", search.get("portletType"));
		assertEquals("WB", workbasket.get("portletType"));

		PortalServiceImpl service = server.servlet(new PortalServiceImpl(), server.request(new HashMap<>()));
		PortletInitializationInput input = new PortletInitializationInput();
		input.setWindowIds(new String[] { "search", "workbasket" });
		input.setTypes(new String[] { "DM", "WB" });
		input.setPortalCredentialsEncoded((String) search.get("portalCredentials"));
		String sessionId = (String) search.get("portletSessionId");
		PortalInitializationParameters initialized = service.initialize(sessionId, input, (String) search.get("locale"));
		assertEquals(InitializationResults.NOT_LOGGED_IN, initialized.getParameters()[0].getInitializationResults());
		assertEquals(InitializationResults.NOT_LOGGED_IN, initialized.getParameters()[1].getInitializationResults());

		PortalInitializationParameters loggedIn = service.login(sessionId, new PortletLoginInput[] { login("search", "DM"), login("workbasket", "WB") }, "en_US");
		assertEquals(InitializationResults.LOGIN_OK, loggedIn.getParameters()[0].getInitializationResults());
		assertEquals("INVOICE", ((DmsPortletParameters) loggedIn.getParameters()[0].getPortletParameters()).getSearchMask().getId());
		boolean inbox = false;
		for (WorkBasketObject basket : ((WbPortletParameters) loggedIn.getParameters()[1].getPortletParameters()).getWorkBasketObjects()) {
			inbox |= "3".equals(basket.getId());
		}
		assertTrue(inbox);
	}

	/**
	 * Technical sessions of older portal settings move to their own file; the portal settings
	 * written back keep Remember Me switched off, and portlets without a session handling type
	 * keep the portal's session.
	 */
	@Test
	public void movedTechnicalSessionsLeaveThePortalSettingsAsTheyWere() throws Exception {
		File portalConfig = folder.newFile("portalconf.xml");
		Files.write(portalConfig.toPath(), ("<portal enabled=\"{cxiBoolean}1\"><sessionHandling rememberMeEnabled=\"{cxiBoolean}0\">"
				+ "<technicalSession server=\"localhost\" system=\"DEMO\" login=\"demo\" key=\"" + AdminHelper.encode("demo") + "\"/>"
				+ "</sessionHandling><dmsPortlets><dmsPortlet windowID=\"search\" server=\"localhost\" system=\"DEMO\" reference=\"INVOICE\" displayMode=\"horizontal\"/></dmsPortlets>"
				+ "<wbPortlets><wbPortlet windowID=\"workbasket\" server=\"localhost\" system=\"DEMO\" type=\"all\"/></wbPortlets></portal>").getBytes(StandardCharsets.UTF_8));
		EvitaWebSession session = new EvitaWebSession((ServletContext) null) {
			@Override
			public String getFilePathPortalConfig() {
				return portalConfig.getPath();
			}
		};
		session.setStrRoot(folder.getRoot().getPath());
		assertEquals(1, new TechnicalSessionConfiguration(session).getTechnicalSessionsSize());
		PortalConf portal = new PortalConf(session);
		portal.readxml();
		assertFalse(portal.isRememberMe());
		assertTrue(portal.getTechnicalSessions().isEmpty());
		assertEquals(SessionHandlingType.PORTAL, portal.getDmsPortlets().get(0).getSessionType());
	}

	/** The technical sessions read from their file stay when the settings are loaded again without force. */
	@Test
	public void technicalSessionsStayWhenLoadedAgain() throws Exception {
		Files.write(folder.newFile("tech.sessions.xml").toPath(), ("<technicalSessions><technicalSession server=\"localhost\" system=\"DEMO\" login=\"demo\" key=\""
				+ AdminHelper.encode("demo") + "\"/></technicalSessions>").getBytes(StandardCharsets.UTF_8));
		EvitaWebSession session = new EvitaWebSession((ServletContext) null) {
			@Override
			public String getFilePathPortalConfig() {
				return new File(folder.getRoot(), "portalconf.xml").getPath();
			}
		};
		session.setStrRoot(folder.getRoot().getPath());
		TechnicalSessionConfiguration configuration = new TechnicalSessionConfiguration(session);
		configuration.reload(false);
		assertEquals(1, configuration.getTechnicalSessionsSize());
	}

	/** A session taken out of the file is no longer found for its server and system after a forced reload. */
	@Test
	public void removedTechnicalSessionIsNotFoundAfterReload() throws Exception {
		TechnicalSessionConfiguration configuration = technicalSessions("<technicalSession server=\"localhost\" system=\"DEMO\" login=\"demo\"/>");
		Files.write(new File(folder.getRoot(), "tech.sessions.xml").toPath(), "<technicalSessions/>".getBytes(StandardCharsets.UTF_8));
		configuration.reload(true);
		assertNull(configuration.getTechnicalSessionConfiguration("localhost", "DEMO"));
	}

	/** A session moved from older portal settings is found for its server and system. */
	@Test
	public void movedTechnicalSessionIsFoundForItsServerAndSystem() throws Exception {
		Files.write(folder.newFile("portalconf.xml").toPath(), ("<portal enabled=\"{cxiBoolean}1\"><sessionHandling rememberMeEnabled=\"{cxiBoolean}0\">"
				+ "<technicalSession server=\"localhost\" system=\"DEMO\" login=\"demo\"/></sessionHandling></portal>").getBytes(StandardCharsets.UTF_8));
		assertEquals("demo", technicalSessions("").getTechnicalSessionConfiguration("localhost", "DEMO").getLogin());
	}

	/** An added session is found for its server and system. */
	@Test
	public void addedTechnicalSessionIsFoundForItsServerAndSystem() throws Exception {
		TechnicalSessionConfiguration configuration = technicalSessions("");
		TechnicalSessionInformation added = new TechnicalSessionInformation();
		added.setServer("localhost");
		added.setSystem("DEMO");
		configuration.addTechnicalSession(added);
		assertEquals(added, configuration.getTechnicalSessionConfiguration("localhost", "DEMO"));
	}

	/** A deleted session is no longer found for its server and system. */
	@Test
	public void deletedTechnicalSessionIsNotFound() throws Exception {
		TechnicalSessionConfiguration configuration = technicalSessions("<technicalSession server=\"localhost\" system=\"DEMO\" login=\"demo\"/>");
		configuration.deleteTechnicalSession(configuration.getTechnicalSessions().get(0).getId());
		assertNull(configuration.getTechnicalSessionConfiguration("localhost", "DEMO"));
	}

	/** Of two sessions for a server and system, the active one is found. */
	@Test
	public void activeTechnicalSessionIsFound() throws Exception {
		TechnicalSessionConfiguration configuration = technicalSessions("<technicalSession server=\"localhost\" system=\"DEMO\" login=\"demo\"/>"
				+ "<technicalSession server=\"localhost\" system=\"DEMO\" login=\"old\" bActive=\"{cxiBoolean}0\"/>");
		assertEquals("demo", configuration.getTechnicalSessionConfiguration("localhost", "DEMO").getLogin());
	}

	/** A session made active is found for its server and system. */
	@Test
	public void sessionMadeActiveIsFound() throws Exception {
		TechnicalSessionConfiguration configuration = technicalSessions("<technicalSession server=\"localhost\" system=\"DEMO\" login=\"old\"/>"
				+ "<technicalSession server=\"localhost\" system=\"DEMO\" login=\"demo\" bActive=\"{cxiBoolean}0\"/>");
		configuration.setActive(configuration.getTechnicalSessions().get(1));
		assertEquals("demo", configuration.getTechnicalSessionConfiguration("localhost", "DEMO").getLogin());
	}

	/** Reads the given sessions from tech.sessions.xml in the folder, and portalconf.xml there if it was written. */
	private TechnicalSessionConfiguration technicalSessions(String sessions) throws Exception {
		Files.write(folder.newFile("tech.sessions.xml").toPath(), ("<technicalSessions>" + sessions + "</technicalSessions>").getBytes(StandardCharsets.UTF_8));
		EvitaWebSession session = new EvitaWebSession((ServletContext) null) {
			@Override
			public String getFilePathPortalConfig() {
				return new File(folder.getRoot(), "portalconf.xml").getPath();
			}
		};
		session.setStrRoot(folder.getRoot().getPath());
		return new TechnicalSessionConfiguration(session);
	}

	/** Runs the portlet as the container does and returns the request attributes its page gets, and the page ("included"). */
	private static Map<String, Object> view(WebCubePortlet portlet, String windowId) throws Exception {
		Map<String, Object> attributes = new HashMap<>();
		PortletRequestDispatcher dispatcher = fake(PortletRequestDispatcher.class, Collections.emptyMap());
		PortletContext context = fake(PortletContext.class, Collections.emptyMap(), dispatcher, attributes);
		portlet.init(fake(PortletConfig.class, Map.of("getInitParameter", "8e508d41e7e5c92bdc23aaaeda9741a1", "getPortletContext", context)));
		Map<String, Object> request = new HashMap<>();
		request.put("getWindowID", windowId);
		request.put("getPortletSession", fake(PortletSession.class, Map.of("getId", "http1")));
		request.put("getLocales", Collections.enumeration(Collections.singletonList(Locale.US)));
		portlet.doView(fake(RenderRequest.class, request, null, attributes), fake(RenderResponse.class, Collections.emptyMap()));
		return attributes;
	}

	private static PortletLoginInput login(String windowId, String type) {
		PortletLoginInput input = new PortletLoginInput();
		input.setWindowId(windowId);
		input.setPortletType(type);
		input.setLogin("demo");
		input.setPassword("demo");
		return input;
	}

	private static <T> T fake(Class<T> type, Map<String, Object> answers) {
		return fake(type, answers, null, null);
	}

	/** Answers the named methods; setAttribute and a dispatcher's include note into attributes. */
	private static <T> T fake(Class<T> type, Map<String, Object> answers, PortletRequestDispatcher dispatcher, Map<String, Object> attributes) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			if ("setAttribute".equals(method.getName())) {
				return attributes.put((String) args[0], args[1]);
			}
			if ("getRequestDispatcher".equals(method.getName())) {
				attributes.put("included", args[0]);
				return dispatcher;
			}
			return answers.get(method.getName());
		}));
	}
}
