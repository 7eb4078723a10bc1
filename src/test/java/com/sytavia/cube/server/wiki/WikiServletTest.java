package com.sytavia.cube.server.wiki;

import static org.junit.Assert.assertTrue;

import com.sytavia.cube.client.login.objects.LoginInputObject;
import com.sytavia.cube.server.StartedServer;
import com.sytavia.cube.server.login.LoginServiceImpl;

import java.util.Collections;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 41: in a fresh install (the first server profile names the wiki profile of system DEMO), a
 * user logs in and opens a wiki page under /wiki.
 */
public class WikiServletTest {

	private static final String SUBSESSION = "w1";

	private static StartedServer server;

	@BeforeClass
	public static void start() throws Exception {
		server = StartedServer.start();
		LoginInputObject input = new LoginInputObject();
		input.setUsername("demo");
		input.setPassword(LoginServiceImpl.encryptPassword("demo", SUBSESSION));
		input.setServername("localhost");
		input.setSystemname("DEMO");
		input.setLoginFromLoginDialog(true);
		assertTrue(LoginServiceImpl.login(input, SUBSESSION, server.request(new HashMap<>()), null, null).isDmsConnectionOk());
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/** The page is rendered from its wiki text; its link leads to the other page under /wiki. */
	@Test
	public void showsWikiPage() throws Exception {
		HttpServletRequest request = new HttpServletRequestWrapper(server.request(Collections.singletonMap("subsession", new String[] { SUBSESSION }))) {
			@Override
			public String getRequestURI() {
				return "/webcube/wiki/Main%20Page";
			}

			@Override
			public String getServletPath() {
				return "/wiki";
			}

			@Override
			public String getMethod() {
				return "GET";
			}
		};
		StartedServer.Response response = StartedServer.response();
		server.servlet(new WikiServlet(), request).service(request, response.http);
		String html = response.text();
		assertTrue(html, html.contains("<b>office handbook</b>"));
		assertTrue(html, html.contains("href=\"/webcube/wiki/Filing_invoices?subsession=w1\""));
	}
}
