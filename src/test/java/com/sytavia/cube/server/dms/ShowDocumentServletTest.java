package com.sytavia.cube.server.dms;

import static org.junit.Assert.assertEquals;

import com.sytavia.cube.server.StartedServer;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 17: the document tab asks ShowDocumentServlet for the content of a document in the HTML5
 * viewer, as the logged-in user demo.
 */
public class ShowDocumentServletTest {

	private static StartedServer server;

	@BeforeClass
	public static void start() throws Exception {
		server = StartedServer.start();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/** Under a file name path (/ShowDocumentServlet/INV1.txt) the HTML5 viewer's page is still the one of /viewer. */
	@Test
	public void documentGoesToTheHtml5Viewer() throws Exception {
		String id = MemoryStore.get().create("INVOICE", "demo").id;
		Map<String, String[]> parameters = new HashMap<>();
		for (String[] p : new String[][] { { "id", id }, { "subsession", StartedServer.SUBSESSION }, { "vt", "4" }, { "intab", "1" }, { "tid", "true" } }) {
			parameters.put(p[0], new String[] { p[1] });
		}
		List<String> forwards = new ArrayList<>();
		HttpServletRequest request = new HttpServletRequestWrapper(server.request(parameters)) {
			@Override
			public String getRequestURI() {
				return "/webcube/ShowDocumentServlet/INV1.txt";
			}

			@Override
			public RequestDispatcher getRequestDispatcher(String path) {
				return (RequestDispatcher) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { RequestDispatcher.class },
						(proxy, method, args) -> forwards.add(method.getName() + " " + path));
			}
		};
		server.servlet(new ShowDocumentServlet(), request).service(request, StartedServer.response().http);
		assertEquals(java.util.Arrays.asList("forward /viewer"), forwards);
	}
}
