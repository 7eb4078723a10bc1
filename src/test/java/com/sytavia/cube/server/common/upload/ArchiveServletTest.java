package com.sytavia.cube.server.common.upload;

import static org.junit.Assert.assertEquals;

import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.objects.filing.FilingView;
import com.sytavia.cube.server.StartedServer;
import com.sytavia.cube.server.dms.DMSServiceImpl;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Job 20 as the upload frame of a filing tab (components/fileupload/fileupload.jsp) runs it: each
 * file posted to archiveupload on its own, a file removed again by the delete URL of its answer,
 * then the document filed.
 */
public class ArchiveServletTest {

	private static StartedServer server;

	@BeforeClass
	public static void start() throws Exception {
		server = StartedServer.start();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	/** Posts the query (name=value&...) with the body as the frame does; returns the JSON answer. */
	private static JSONObject archiveUpload(String query, String body) throws Exception {
		Map<String, String[]> parameters = new HashMap<>();
		for (String pair : query.split("&")) {
			String[] nameValue = pair.split("=", 2);
			parameters.put(nameValue[0], new String[] { URLDecoder.decode(nameValue[1], "UTF-8") });
		}
		HttpServletRequest request = server.request(parameters, "multipart/form-data; boundary=b", body.getBytes(StandardCharsets.UTF_8));
		StartedServer.Response response = StartedServer.response();
		new ArchiveServlet().service(request, response.http);
		return new JSONObject(response.text());
	}

	/** The form of one file: its number, type, date and content. */
	private static String file(int fileNo, String name, String content) {
		return "--b\r\nContent-Disposition: form-data; name=\"fileNo\"\r\n\r\n" + fileNo + "\r\n"
				+ "--b\r\nContent-Disposition: form-data; name=\"mimeType\"\r\n\r\ntext/plain\r\n"
				+ "--b\r\nContent-Disposition: form-data; name=\"lastModifiedDate\"\r\n\r\n1700000000000\r\n"
				+ "--b\r\nContent-Disposition: form-data; name=\"files[]\"; filename=\"" + name + "\"\r\nContent-Type: text/plain\r\n\r\n"
				+ content + "\r\n--b--\r\n";
	}

	/** The file removed in the frame before filing is not filed; the one left is. */
	@Test
	public void removedFileIsNotFiled() throws Exception {
		DMSServiceImpl dms = server.servlet(new DMSServiceImpl(), server.request(new HashMap<>()));
		FilingView view = dms.getFilingView(Arrays.stream(dms.getFilingEnvironments(StartedServer.SUBSESSION)).filter(e -> "INVOICE".equals(e.getId())).findFirst().get(), null, null, null, false,
				StartedServer.SUBSESSION, "tabupload");
		for (Control control : dms.getControlsForDocumentClass(view.getFilingEnvironment(), StartedServer.SUBSESSION, "tabupload")
				.getControlsTransferObject().getControls()) {
			if ("TITLE".equals(control.getName())) {
				view.getDocumentClasses().get("INVOICE").setControlMap(Collections.singletonMap(control.getHtmlId(), "Scan"));
			}
		}
		String query = "v=2&subsession=" + StartedServer.SUBSESSION + "&tabsession=tabupload";

		JSONObject first = archiveUpload(query, file(0, "wrong.txt", "wrong")).getJSONArray("files").getJSONObject(0);
		archiveUpload(query, file(1, "right.txt", "right"));
		String deleteUrl = first.getString("deleteUrl");
		archiveUpload(deleteUrl.substring(deleteUrl.indexOf('?') + 1), "--b--\r\n");

		// no names handed over: the first upload left is filed
		view.setActionstate(1);
		dms.file(view, StartedServer.SUBSESSION, "tabupload");
		MemoryStore.StoredObject filed = null;
		for (MemoryStore.StoredObject o : MemoryStore.get().objects.values()) {
			filed = o;
		}
		assertEquals(1, filed.parts.size());
		assertEquals("right", new String(filed.parts.get(0).content, StandardCharsets.UTF_8));
	}
}
