package com.sytavia.cube.server;

import com.google.gwt.user.server.rpc.AbstractRemoteServiceServlet;
import com.sytavia.cube.client.login.objects.LoginInputObject;
import com.sytavia.cube.server.login.LoginServiceImpl;
import com.sytavia.doxis4.servlets.ApplicationServletContextListener;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.framework.EvitaWebSession;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.FilterRegistration;
import javax.servlet.ReadListener;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.io.FileUtils;

/**
 * The server side started as the web application's listener starts it (settings and preferences
 * database in a temporary directory, server profile "localhost" with system DEMO), one browser
 * session on it, and user demo logged into a sub-session. Requests are plain fakes that keep
 * parameters and attributes.
 */
public final class StartedServer {

	/** The sub-session user demo is logged into. */
	public static final String SUBSESSION = "s1";

	private final ServletContext context;
	private final HttpSession session;
	private final ApplicationServletContextListener listener = new ApplicationServletContextListener();
	private final String home;

	private StartedServer(File root, String home) {
		this.home = home;
		Map<String, Object> contextAnswers = new HashMap<>();
		contextAnswers.put("getServerInfo", "test");
		contextAnswers.put("getContextPath", "/webcube");
		contextAnswers.put("getRealPath", root.getPath() + "/");
		context = fake(ServletContext.class, contextAnswers, null);
		contextAnswers.put("addFilter", fake(FilterRegistration.Dynamic.class, new HashMap<>(), null));
		Map<String, Object> sessionAnswers = new HashMap<>();
		sessionAnswers.put("getId", "http1");
		sessionAnswers.put("getServletContext", context);
		session = fake(HttpSession.class, sessionAnswers, null);
	}

	/** Starts the server side and logs demo/demo in. */
	public static StartedServer start() throws Exception {
		File root = Files.createTempDirectory("webcube").toFile();
		StartedServer server = new StartedServer(root, System.getProperty("user.home"));
		System.setProperty("confDir", new File(root, "conf").getPath());
		// the log file of the settings goes to <user.home>/webcube.log
		System.setProperty("user.home", root.getPath());
		// the web application's root as the war ships it (style sheets of the themes, templates)
		FileUtils.copyDirectory(new File("src/main/webapp"), root);
		server.listener.contextInitialized(new ServletContextEvent(server.context));
		EvitaWebSession evitaWebSession = (EvitaWebSession) server.context.getAttribute("ewSession");
		// the server profiles are loaded in the background
		for (int i = 0; i < 300 && !connected(evitaWebSession.getDocumentServer("localhost")); i++) {
			Thread.sleep(100);
		}
		server.login();
		return server;
	}

	/** Logs demo/demo in under {@link #SUBSESSION}. */
	public void login() throws Exception {
		LoginInputObject input = new LoginInputObject();
		input.setUsername("demo");
		input.setPassword(LoginServiceImpl.encryptPassword("demo", SUBSESSION));
		input.setServername("localhost");
		input.setSystemname("DEMO");
		input.setLoginFromLoginDialog(true);
		if (!LoginServiceImpl.login(input, SUBSESSION, request(new HashMap<>()), null, null).isDmsConnectionOk()) {
			throw new IllegalStateException("demo could not log in");
		}
	}

	private static boolean connected(DoxisServer server) {
		return server != null && server.getDocumentServer() != null;
	}

	/** Shuts the web application down as the container does. */
	public void stop() {
		listener.contextDestroyed(new ServletContextEvent(context));
		System.clearProperty("confDir");
		System.setProperty("user.home", home);
	}

	/** A request of the browser session with these parameters and no body. */
	public HttpServletRequest request(Map<String, String[]> parameters) {
		return request(parameters, null, new byte[0]);
	}

	/** A request of the browser session with these parameters and this body. */
	public HttpServletRequest request(Map<String, String[]> parameters, String contentType, byte[] body) {
		Map<String, Object> answers = new HashMap<>();
		answers.put("getSession", session);
		answers.put("getServletContext", context);
		answers.put("getParameterMap", parameters);
		answers.put("getRequestURL", new StringBuffer("http://localhost:8080/webcube/com.sytavia.cube.Cube/service"));
		answers.put("getContextPath", "/webcube");
		answers.put("getLocale", Locale.GERMANY);
		answers.put("getMethod", "POST");
		answers.put("getCharacterEncoding", "UTF-8");
		answers.put("getContentType", contentType);
		answers.put("getContentLength", body.length);
		answers.put("getContentLengthLong", (long) body.length);
		answers.put("getInputStream", new ServletInputStream() {
			private final ByteArrayInputStream in = new ByteArrayInputStream(body);

			@Override
			public int read() {
				return in.read();
			}

			@Override
			public boolean isFinished() {
				return in.available() == 0;
			}

			@Override
			public boolean isReady() {
				return true;
			}

			@Override
			public void setReadListener(ReadListener listener) {
			}
		});
		return fake(HttpServletRequest.class, answers, parameters);
	}

	/** A response that keeps what is written to it. */
	public static final class Response {
		private final ByteArrayOutputStream out = new ByteArrayOutputStream();
		private final PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), true);
		/** The response to hand to the servlet. */
		public final HttpServletResponse http;

		Response() {
			Map<String, Object> answers = new HashMap<>();
			answers.put("getOutputStream", new ServletOutputStream() {
				@Override
				public void write(int b) {
					out.write(b);
				}

				@Override
				public boolean isReady() {
					return true;
				}

				@Override
				public void setWriteListener(WriteListener listener) {
				}
			});
			answers.put("getWriter", writer);
			http = fake(HttpServletResponse.class, answers, null);
		}

		/** What was written, as UTF-8 text. */
		public String text() {
			writer.flush();
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		}
	}

	/** A new response. */
	public static Response response() {
		return new Response();
	}

	/**
	 * Readies a servlet as the container does (init with this context); an RPC servlet gets the
	 * request as the one of its thread, as when the client calls it.
	 */
	public <T extends HttpServlet> T servlet(T servlet, HttpServletRequest request) throws Exception {
		servlet.init(fake(ServletConfig.class, Collections.singletonMap("getServletContext", context), null));
		if (servlet instanceof AbstractRemoteServiceServlet) {
			java.lang.reflect.Field field = AbstractRemoteServiceServlet.class.getDeclaredField("perThreadRequest");
			field.setAccessible(true);
			field.set(servlet, ThreadLocal.withInitial(() -> request));
		}
		return servlet;
	}

	/** Answers the named methods, keeps attributes and parameters, and gives null/false/0 for everything else. */
	@SuppressWarnings("unchecked")
	private static <T> T fake(Class<T> type, Map<String, Object> answers, Map<String, String[]> parameters) {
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
				return Collections.enumeration(new ArrayList<>(attributes.keySet()));
			case "getInitParameterNames":
			case "getHeaders":
			case "getHeaderNames":
				return Collections.emptyEnumeration();
			case "getParameterNames":
				return Collections.enumeration(parameters.keySet());
			case "getParameter":
				return parameters.containsKey(args[0]) ? parameters.get(args[0])[0] : null;
			case "getParameterValues":
				return parameters.get(args[0]);
			case "hashCode":
				return System.identityHashCode(proxy);
			case "equals":
				return proxy == args[0];
			default:
				if (answers.containsKey(method.getName())) {
					return answers.get(method.getName());
				}
				Class<?> r = method.getReturnType();
				if (r == boolean.class) {
					return Boolean.FALSE;
				}
				return r == int.class ? Integer.valueOf(0) : r == long.class ? (Object) Long.valueOf(0) : null;
			}
		});
	}
}
