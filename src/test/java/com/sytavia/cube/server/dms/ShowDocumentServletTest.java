package com.sytavia.cube.server.dms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.filing.FilingView;
import com.sytavia.cube.server.StartedServer;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 17: the document tab asks ShowDocumentServlet for the content of a document in the HTML5
 * viewer or in the web browser viewer, as the logged-in user demo (job 20: so does the filing form).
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
		assertEquals(java.util.Arrays.asList("forward /viewer"), html5ViewerForwards(MemoryStore.get().create("INVOICE", "demo").id, "tab17"));
	}

	/** Job 20 with the HTML5 viewer: the filing form's viewer opens the new document the form files (it takes the uploads). */
	@Test
	public void newDocumentOfTheFilingFormGoesToTheHtml5Viewer() throws Exception {
		DMSServiceImpl dms = server.servlet(new DMSServiceImpl(), server.request(new HashMap<>()));
		FilingEnvironmentObject environment = java.util.Arrays.stream(dms.getFilingEnvironments(StartedServer.SUBSESSION)).filter(e -> "INVOICE".equals(e.getId()))
				.findFirst().get();
		FilingView view = dms.getFilingView(environment, null, null, null, false, StartedServer.SUBSESSION, "tab20h");
		assertEquals(java.util.Arrays.asList("forward /viewer"), html5ViewerForwards(dms.initializeIDocumentArchiving(view, StartedServer.SUBSESSION, "tab20h"), "tab20h"));
	}

	/** What ShowDocumentServlet forwards to for a document of a tab in the HTML5 viewer (vt=4). */
	private static List<String> html5ViewerForwards(String id, String tabSession) throws Exception {
		Map<String, String[]> parameters = new HashMap<>();
		for (String[] p : new String[][] { { "id", id }, { "subsession", StartedServer.SUBSESSION }, { "tabsession", tabSession }, { "vt", "4" }, { "intab", "1" },
				{ "tid", "true" } }) {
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
		return forwards;
	}

	/** In the web browser viewer (vt=1) a document of a text part and a PDF part comes as one PDF of their pages. */
	@Test
	public void documentComesAsPdfToTheWebBrowserViewer() throws Exception {
		MemoryStore.StoredObject invoice = MemoryStore.get().create("INVOICE", "demo");
		invoice.parts.add(part("invoice.txt", "Invoice 42".getBytes(StandardCharsets.UTF_8)));
		invoice.parts.add(part("scan.pdf", twoPagePdf()));
		try (PDDocument pdf = Loader.loadPDF(webBrowserViewerContent(invoice.id))) {
			assertEquals(3, pdf.getNumberOfPages());
		}
	}

	/** A document whose only part is a PDF comes to the web browser viewer as it is stored. */
	@Test
	public void pdfComesAsItIsToTheWebBrowserViewer() throws Exception {
		MemoryStore.StoredObject invoice = MemoryStore.get().create("INVOICE", "demo");
		invoice.parts.add(part("scan.pdf", twoPagePdf()));
		assertArrayEquals(invoice.parts.get(0).content, webBrowserViewerContent(invoice.id));
	}

	/**
	 * A document opened in the web browser viewer outside a tab with showinnerframe=0 comes as a page
	 * whose inner frame gets the document itself.
	 */
	@Test
	public void innerFrameOfTheWebBrowserViewerGetsTheDocument() throws Exception {
		MemoryStore.StoredObject invoice = MemoryStore.get().create("INVOICE", "demo");
		invoice.parts.add(part("scan.pdf", twoPagePdf()));
		String page = StringEscapeUtils.unescapeHtml4(show("id=" + invoice.id + "&subsession=" + StartedServer.SUBSESSION + "&vt=1&rep=0&showinnerframe=0").text());
		String src = page.substring(page.indexOf("<iframe src=\"") + "<iframe src=\"".length());
		src = src.substring(0, src.indexOf('"'));
		assertTrue(show(src.substring(src.indexOf('?') + 1)).text().startsWith("%PDF"));
	}

	/** What ShowDocumentServlet writes for a request with this query string (parameters in its order). */
	private static StartedServer.Response show(String query) throws Exception {
		Map<String, String[]> parameters = new LinkedHashMap<>();
		for (String pair : query.split("&")) {
			String name = URLDecoder.decode(pair.substring(0, pair.indexOf('=')), "UTF-8");
			String[] values = parameters.getOrDefault(name, new String[0]);
			values = Arrays.copyOf(values, values.length + 1);
			values[values.length - 1] = URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8");
			parameters.put(name, values);
		}
		HttpServletRequest request = new HttpServletRequestWrapper(server.request(parameters)) {
			@Override
			public String getQueryString() {
				return query;
			}

			@Override
			public String getRequestURI() {
				return "/webcube/ShowDocumentServlet";
			}
		};
		StartedServer.Response response = StartedServer.response();
		server.servlet(new ShowDocumentServlet(), request).service(request, response.http);
		return response;
	}

	private static byte[] twoPagePdf() throws Exception {
		try (PDDocument pdf = new PDDocument()) {
			pdf.addPage(new PDPage());
			pdf.addPage(new PDPage());
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			pdf.save(out);
			return out.toByteArray();
		}
	}

	/** What ShowDocumentServlet writes for a document in the web browser viewer (vt=1) of a tab. */
	private static byte[] webBrowserViewerContent(String id) throws Exception {
		Map<String, String[]> parameters = new HashMap<>();
		for (String[] p : new String[][] { { "id", id }, { "subsession", StartedServer.SUBSESSION }, { "vt", "1" }, { "intab", "1" }, { "rep", "0" } }) {
			parameters.put(p[0], new String[] { p[1] });
		}
		HttpServletRequest request = server.request(parameters);
		ByteArrayOutputStream shown = new ByteArrayOutputStream();
		HttpServletResponse response = new HttpServletResponseWrapper(StartedServer.response().http) {
			@Override
			public ServletOutputStream getOutputStream() {
				return new ServletOutputStream() {
					@Override
					public void write(int b) {
						shown.write(b);
					}

					@Override
					public boolean isReady() {
						return true;
					}

					@Override
					public void setWriteListener(WriteListener listener) {
					}
				};
			}
		};
		server.servlet(new ShowDocumentServlet(), request).service(request, response);
		return shown.toByteArray();
	}

	private static MemoryStore.Part part(String name, byte[] content) {
		MemoryStore.Part part = new MemoryStore.Part();
		part.name = name;
		part.mimeType = name.endsWith(".pdf") ? "application/pdf" : "text/plain";
		part.content = content;
		return part;
	}
}
