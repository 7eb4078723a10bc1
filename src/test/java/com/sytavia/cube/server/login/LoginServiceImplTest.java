package com.sytavia.cube.server.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sytavia.blueline.ISession;
import com.sytavia.cube.client.login.objects.LoginInputObject;
import com.sytavia.cube.client.login.objects.LoginParameter;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.server.StartedServer;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.doxis4.servlets.ApplicationServletContextListener;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.EvitaWebSession;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import javax.servlet.FilterRegistration;
import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

/**
 * The login of the main client: the server side starts as the web application's listener starts
 * it (settings and preferences database in a new directory below target, server profile
 * "localhost" with system DEMO), then {@link LoginServiceImpl} logs user demo into the document
 * server stand-in and out again, and refuses a wrong password with the program's message.
 */
public class LoginServiceImplTest {

	private static final String SUBSESSION = "s1";

	/**
	 * Answers the named methods (a function answers from the arguments), keeps attributes, and gives
	 * null/false/0 for everything else.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T fake(Class<T> type, Map<String, Object> answers) {
		Map<String, Object> attributes = new HashMap<>();
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			switch (method.getName()) {
			case "getAttribute":
				return attributes.get(args[0]);
			case "setAttribute":
				return attributes.put((String) args[0], args[1]);
			case "removeAttribute":
				return attributes.remove(args[0]);
			case "getAttributeNames":
			case "getInitParameterNames":
			case "getHeaders":
				return Collections.enumeration(method.getName().equals("getAttributeNames") ? attributes.keySet() : Collections.emptySet());
			default:
				Object answer = answers.get(method.getName());
				if (answer instanceof Function) {
					return ((Function<Object[], Object>) answer).apply(args);
				}
				if (answer != null) {
					return answer;
				}
				Class<?> r = method.getReturnType();
				if (r == boolean.class) {
					return Boolean.FALSE;
				}
				return r == int.class ? Integer.valueOf(0) : r == long.class ? (Object) Long.valueOf(0) : null;
			}
		});
	}

	private static LoginReturnObject login(HttpServletRequest request, String user, String password) throws Exception {
		LoginInputObject input = new LoginInputObject();
		input.setUsername(user);
		input.setPassword(LoginServiceImpl.encryptPassword(password, SUBSESSION));
		input.setServername("localhost");
		input.setSystemname("DEMO");
		input.setLoginFromLoginDialog(true);
		return LoginServiceImpl.login(input, SUBSESSION, request, null, null);
	}

	/**
	 * demo/demo logs in and out; a wrong password is refused with the text for an unknown user or
	 * password.
	 */
	@Test
	public void loginAndRefusal() throws Exception {
		File root = Files.createTempDirectory(new File("target").getAbsoluteFile().toPath(), "logintest").toFile();
		String home = System.getProperty("user.home");
		System.setProperty("confDir", new File(root, "conf").getPath());
		// the log file of the settings goes to <user.home>/webcube.log
		System.setProperty("user.home", root.getPath());
		// the web application's root as the war ships it (style sheets of the themes, templates)
		FileUtils.copyDirectory(new File("src/main/webapp"), root);
		Map<String, Object> contextAnswers = new HashMap<>();
		contextAnswers.put("getServerInfo", "test");
		contextAnswers.put("getContextPath", "/webcube");
		contextAnswers.put("getRealPath", (Function<Object[], Object>) args -> new File(root, (String) args[0]).getPath());
		ServletContext context = fake(ServletContext.class, contextAnswers);
		contextAnswers.put("addFilter", fake(FilterRegistration.Dynamic.class, new HashMap<>()));
		Map<String, Object> sessionAnswers = new HashMap<>();
		sessionAnswers.put("getId", "http1");
		sessionAnswers.put("getServletContext", context);
		HttpSession session = fake(HttpSession.class, sessionAnswers);
		Map<String, Object> requestAnswers = new HashMap<>();
		requestAnswers.put("getSession", session);
		requestAnswers.put("getParameterMap", new HashMap<String, String[]>());
		requestAnswers.put("getRequestURL", new StringBuffer("http://localhost:8080/webcube/com.sytavia.cube.Cube/loginservice"));
		requestAnswers.put("getContextPath", "/webcube");
		requestAnswers.put("getLocale", Locale.GERMANY);
		HttpServletRequest request = fake(HttpServletRequest.class, requestAnswers);

		ApplicationServletContextListener listener = new ApplicationServletContextListener();
		listener.contextInitialized(new ServletContextEvent(context));
		try {
			EvitaWebSession evitaWebSession = (EvitaWebSession) context.getAttribute("ewSession");
			assertNotNull(evitaWebSession);
			// the server profiles are loaded in the background
			for (int i = 0; i < 300 && !connected(evitaWebSession.getDocumentServer("localhost")); i++) {
				Thread.sleep(100);
			}

			LoginReturnObject success = login(request, "demo", "demo");
			assertTrue(success.getDmsErrorMessage(), success.isDmsConnectionOk());
			assertEquals("demo", success.getUserName());
			WebSession webSession = WebSession.getWebSession(request, SUBSESSION);
			// a fresh install offers the HTML5 viewer: the first server profile gives system DEMO an imaging service
			assertTrue(success.isImagingServiceConfiguredInAdminTool());
			// the logout ends the document server session and the sub-session
			ISession dmsSession = webSession.getDMSSession().getSession();
			LoginServiceImpl.logoutImpl(webSession, request, null, SUBSESSION, false, false, true);
			assertFalse(dmsSession.isValid());
			assertNull(session.getAttribute(SUBSESSION));

			LoginReturnObject refused = login(request, "demo", "wrong");
			assertFalse(refused.isDmsConnectionOk());
			String expected = WebSession.getWebSession(request, SUBSESSION).getLocalization().getLocaleString("TXT_STATE_UNKNOWN_USER_OR_PW");
			assertEquals(expected, refused.getDmsErrorMessage());

			// ?user=demo&password=demo: the pre-login and the login parameters together encrypt the
			// password once, so the login decrypts the one the user gave
			Map<String, String[]> url = new HashMap<>();
			url.put("user", new String[] { "demo" });
			url.put("password", new String[] { "demo" });
			requestAnswers.put("getParameterMap", url);
			requestAnswers.put("getParameter", (Function<Object[], Object>) args -> url.containsKey(args[0]) ? url.get(args[0])[0] : null);
			PreLoginHelper.findPreLoginSubSession(request, null, SUBSESSION);
			WebSession urlSession = WebSession.getWebSession(request, SUBSESSION);
			LoginParameter fromUrl = LoginServiceImpl.createLoginParamterObject(urlSession.getRequestParameters(), SUBSESSION, evitaWebSession, urlSession, request);
			assertEquals("demo", LoginServiceImpl.decryptPassword(fromUrl.getPassword(), SUBSESSION));
		} finally {
			listener.contextDestroyed(new ServletContextEvent(context));
			System.clearProperty("confDir");
			System.setProperty("user.home", home);
		}
	}

	/**
	 * A mailed search link (code=..., the search's parameters encoded) with a search field left
	 * empty: the pre-login keeps the parameters of the link, the empty one empty.
	 */
	@Test
	public void searchLinkWithEmptyField() throws Exception {
		StartedServer server = StartedServer.start();
		try {
			String code = EvitaWebHelper.encode(Base64.getEncoder().encodeToString("server=localhost&system=DEMO&TITLE=".getBytes(StandardCharsets.UTF_8)));
			HttpServletRequest request = server.request(Collections.singletonMap("code", new String[] { code }));
			PreLoginHelper.findPreLoginSubSession(request, null, "s2");
			assertEquals("", WebSession.getWebSession(request, "s2").getRequestParameters().get("TITLE"));
		} finally {
			server.stop();
		}
	}

	private static boolean connected(DoxisServer server) {
		return server != null && server.getDocumentServer() != null;
	}
}
