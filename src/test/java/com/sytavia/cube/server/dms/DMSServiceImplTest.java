package com.sytavia.cube.server.dms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.VersionIdentifier;
import com.sytavia.cube.client.common.CubeDeleteOperationType;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.dms.document.DocComponentView;
import com.sytavia.cube.client.navigationbar.search.SearchMaskObject;
import com.sytavia.cube.client.notification.objects.NotificationSubscription;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.KeyChangeObject;
import com.sytavia.cube.client.objects.document.CubeDocumentDisplayItem;
import com.sytavia.cube.client.objects.SearchView;
import com.sytavia.cube.client.objects.filing.FilingView;
import com.sytavia.cube.server.StartedServer;
import com.sytavia.cube.server.common.upload.ArchiveServlet;
import com.sytavia.cube.server.dms.documenthandler.DocumentHandlerServlet;
import com.sytavia.cube.server.login.LoginServiceImpl;
import com.sytavia.cube.server.notification.NotificationServiceImpl;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValueId;
import com.sytavia.evITAWeb.cube.GridMapper;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs of the main client's DMS service, called as the client calls them on the sub-session of
 * the logged-in user demo, against the document server stand-in.
 */
public class DMSServiceImplTest {

	private static StartedServer server;

	@BeforeClass
	public static void start() throws Exception {
		server = StartedServer.start();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	private static DMSServiceImpl service() throws Exception {
		return server.servlet(new DMSServiceImpl(), server.request(new HashMap<>()));
	}

	private static Map<String, String[]> parameters(String... namesAndValues) {
		Map<String, String[]> parameters = new HashMap<>();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			parameters.put(namesAndValues[i], new String[] { namesAndValues[i + 1] });
		}
		return parameters;
	}

	/** An invoice filed on the server with a title, a customer and, when given, a text file. */
	private static String invoice(String title, String customer, String content) {
		MemoryStore.StoredObject o = MemoryStore.get().create("INVOICE", "demo");
		o.values.put("TITLE", Arrays.asList(title));
		o.values.put("CUSTOMER", Arrays.asList(customer));
		if (content != null) {
			MemoryStore.Part part = new MemoryStore.Part();
			part.name = "invoice.txt";
			part.mimeType = "text/plain";
			part.content = content.getBytes(StandardCharsets.UTF_8);
			o.parts.add(part);
		}
		return o.id;
	}

	/** The submit values of a mask: the control of the descriptor gets the value. */
	private static Map<String, String> value(ControlsTransferObject controls, String descriptor, String value) {
		for (Control c : controls.getControls()) {
			if (descriptor.equals(c.getName())) {
				return Collections.singletonMap(c.getHtmlId(), value);
			}
		}
		throw new AssertionError("no control for " + descriptor);
	}

	/**
	 * Searches invoices of a customer with their search mask in a tab and renders the hit list
	 * of the tab as the grid page (type 5) does.
	 */
	private static String searchInvoices(String tab, String customer) throws Exception {
		return searchInvoices(tab, "CUSTOMER", customer);
	}

	private static String searchInvoices(String tab, String descriptor, String text) throws Exception {
		DMSServiceImpl dms = service();
		SearchMaskObject mask = Arrays.stream(dms.getSearchMasks(StartedServer.SUBSESSION)).filter(m -> "INVOICE".equals(m.getId())).findFirst().get();
		SearchView view = dms.getSearchView(mask, StartedServer.SUBSESSION, tab);
		SearchView result = dms.search(view.getSettings(), value(view.getControlsTransferObject(), descriptor, text),
				StartedServer.SUBSESSION, tab);
		assertTrue(result.getErrors().getExceptions().isEmpty());
		HttpServletRequest grid = server.request(parameters("type", "5", "subsession", StartedServer.SUBSESSION, "tabsessiongrid", tab));
		WebSession webSession = WebSession.getWebSession(grid, StartedServer.SUBSESSION);
		return GridMapper.getGrid(grid, grid.getSession(), webSession).getHtml();
	}

	/** Job 7: a search mask searched for a customer lists that customer's invoices only. */
	@Test
	public void searchWithMask() throws Exception {
		invoice("Invoice Miller", "Miller", null);
		invoice("Invoice Smith", "Smith", null);
		String hitList = searchInvoices("tab7", "Miller");
		assertTrue(hitList.contains("Invoice Miller"));
		assertFalse(hitList.contains("Invoice Smith"));
	}

	/** Job 7: a search by amount finds the invoice stored with that amount in another notation. */
	@Test
	public void searchByAmount() throws Exception {
		MemoryStore.StoredObject o = MemoryStore.get().create("INVOICE", "demo");
		o.values.put("TITLE", Arrays.asList("Invoice Porter"));
		o.values.put("AMOUNT", Arrays.asList("4711.00"));
		assertTrue(searchInvoices("tab7a", "AMOUNT", "4711").contains("Invoice Porter"));
	}

	/** Job 12: the hit list of a tab is exported with its columns as CSV. */
	@Test
	public void exportHitListAsCsv() throws Exception {
		invoice("Invoice Baker", "Baker12", null);
		searchInvoices("tab12", "Baker12");
		HttpServletRequest request = server.request(parameters(CubeExportCSV.SUBSESSION_PARAM, StartedServer.SUBSESSION,
				CubeExportCSV.TABSESSION_PARAM, "tab12"));
		StartedServer.Response response = StartedServer.response();
		server.servlet(new CubeExportCSV(), request).service(request, response.http);
		assertEquals("\uFEFFTitle;Customer;Document date;Amount\r\nInvoice Baker;Baker12;;\r\n", response.text());
	}

	/** Job 25: documents exported in their newest version are all loaded for the export. */
	@Test
	public void exportNewestVersions() throws Exception {
		String first = invoice("Invoice Carter", "Carter", null);
		String second = invoice("Invoice Dunn", "Dunn", null);
		WebSession webSession = WebSession.getWebSession(server.request(new HashMap<>()), StartedServer.SUBSESSION);
		Map<String, IDocument> documents = CubeExport.getDocuments(webSession, new ArrayList<>(Arrays.asList(first, second)), null,
				VersionIdentifier.NEWEST_VERSION);
		assertEquals(new HashSet<>(Arrays.asList(first, second)), documents.keySet());
	}

	/** Job 25: documents exported from a tab are all loaded, also those not in the tab's hit list. */
	@Test
	public void exportDocumentsOutsideTheHitList() throws Exception {
		String listed = invoice("Invoice Fox", "Fox25", null);
		String other = invoice("Invoice Gray", "Gray25", null);
		searchInvoices("tab25", "Fox25");
		WebSession webSession = WebSession.getWebSession(server.request(new HashMap<>()), StartedServer.SUBSESSION);
		Map<String, IDocument> documents = CubeExport.getDocuments(webSession, new ArrayList<>(Arrays.asList(listed, other)), "tab25",
				VersionIdentifier.EXACT_VERSION);
		assertEquals(new HashSet<>(Arrays.asList(listed, other)), documents.keySet());
	}

	/** Job 14: a document opened in the viewer gets a descriptor changed in its mask and saved. */
	@Test
	public void openEditAndSaveMetadata() throws Exception {
		String id = invoice("Invoice Jones", "Jones", null);
		DMSServiceImpl dms = service();
		DocComponentView document = dms.getDocComponentView(Arrays.asList(id), "doctab", StartedServer.SUBSESSION, "viewertab", null, true, null);
		assertEquals("Invoice Jones", document.getDocumentDisplay().getDisplayName());
		// the display settings of class INVOICE offer the editable descriptor tab
		assertTrue(document.getDocumentDisplay().isDisplayItemVisible(CubeDocumentDisplayItem.DESCRIPTOR_MODIFICATION));

		KeyChangeObject keyChange = new KeyChangeObject();
		keyChange.setId(id);
		keyChange.setParentTabSession("viewertab");
		ControlsTransferObject mask = dms.getKeyChangeView(keyChange, StartedServer.SUBSESSION, "masktab").getControlsTransferObject();
		dms.updateKeyChange(value(mask, "CUSTOMER", "Jones & Co"), StartedServer.SUBSESSION, "masktab", "viewertab", false);
		assertEquals(Arrays.asList("Jones & Co"), MemoryStore.get().find(id).values.get("CUSTOMER"));
		assertFalse(dms.saveInformationObject(id, "masktab", "viewertab", "doctab", StartedServer.SUBSESSION).isDirty());
	}

	/**
	 * Job 22: a checked-out document is in the user's checked-out list until the check-out is
	 * undone; checked out again, it is checked in with a new file.
	 */
	@Test
	public void checkOutUndoAndCheckIn() throws Exception {
		String id = invoice("Invoice Brown", "Brown", "old");
		DMSServiceImpl dms = service();
		dms.checkout(id, "0", StartedServer.SUBSESSION, "tab22");
		assertEquals(id, dms.getCheckedOutDocuments(StartedServer.SUBSESSION).getList().get(0).getDocId());
		dms.undocheckout(id, StartedServer.SUBSESSION, "tab22");
		assertTrue(dms.getCheckedOutDocuments(StartedServer.SUBSESSION).getList().isEmpty());

		dms.checkout(id, "0", StartedServer.SUBSESSION, "tab22");
		// the check-in dialog asks for the check-out state, then uploads the file
		dms.getLatestCheckedOutState(StartedServer.SUBSESSION, "tab22", id, true);
		String body = "--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"invoice.txt\"\r\nContent-Type: text/plain\r\n\r\n"
				+ "new\r\n--b--\r\n";
		HttpServletRequest request = server.request(parameters("mode", "checkindocument", "subsession", StartedServer.SUBSESSION, "docid", id,
				"tabsession", "tab22", "issedna", "1", "makenewversion", "1", "releaseversion", "0", "leavedocumentcheckedout", "0"),
				"multipart/form-data; boundary=b", body.getBytes(StandardCharsets.UTF_8));
		server.servlet(new DocumentHandlerServlet(), request).service(request, StartedServer.response().http);
		MemoryStore.StoredObject stored = MemoryStore.get().find(id);
		assertNull(stored.checkedOutBy);
		assertEquals(1, stored.parts.size());
		assertEquals("new", new String(stored.parts.get(0).content, StandardCharsets.UTF_8));
	}

	/**
	 * Job 22: a file uploaded for a document being checked in, without a template id, is answered
	 * with the templates to choose from (none, the check-in mask has no document class).
	 */
	@Test
	public void uploadForCheckInWithoutTemplate() throws Exception {
		String id = invoice("Invoice Young", "Young", "old");
		DMSServiceImpl dms = service();
		dms.checkout(id, "0", StartedServer.SUBSESSION, "tab22a");
		dms.getLatestCheckedOutState(StartedServer.SUBSESSION, "tab22a", id, true);
		String body = "--b\r\nContent-Disposition: form-data; name=\"file\"; filename=\"invoice.txt\"\r\nContent-Type: text/plain\r\n\r\n"
				+ "new\r\n--b--\r\n";
		HttpServletRequest request = server.request(parameters("mode", "upload", "subsession", StartedServer.SUBSESSION, "docid", id,
				"tabsession", "tab22a"), "multipart/form-data; boundary=b", body.getBytes(StandardCharsets.UTF_8));
		StartedServer.Response response = StartedServer.response();
		server.servlet(new DocumentHandlerServlet(), request).service(request, response.http);
		JSONObject result = new JSONObject(response.text());
		assertEquals("multipleTemplates", result.getString("state"));
		assertEquals(0, result.getJSONArray("templates").length());
	}

	/** Job 26: a published working version is released; the working version is kept with its comment. */
	@Test
	public void publishWorkingVersion() throws Exception {
		MemoryStore.StoredObject stored = MemoryStore.get().find(invoice("Invoice Hill", "Hill", "draft"));
		stored.releaseStatus = 1;
		stored.versionComment = "first draft";
		CrossVector<String> ids = new CrossVector<>();
		ids.add(stored.id);
		service().publishWorkingVersions(ids, StartedServer.SUBSESSION, "tab26", false);
		assertEquals(0, stored.releaseStatus);
		assertNull(stored.versionComment);
		assertEquals(1, stored.versions.get(0).releaseStatus);
		assertEquals("first draft", stored.versions.get(0).versionComment);
	}

	/**
	 * Job 27: a document deleted logically goes to the recycle bin and comes back on restore
	 * (under retention hold); one deleted physically is gone.
	 */
	@Test
	public void deleteAndRestore() throws Exception {
		String id = invoice("Invoice Green", "Green", null);
		DMSServiceImpl dms = service();
		CrossVector<String> ids = new CrossVector<>();
		ids.add(id);
		dms.deleteInformationObjectsLogically(ids, false, StartedServer.SUBSESSION, "tab27", CubeDeleteOperationType.DELETE_LOGICALLY, null);
		assertTrue(MemoryStore.get().find(id).deleted);
		assertNull(dms.restoreDocument(ids, false, StartedServer.SUBSESSION, "tab27").getDocIds());
		assertFalse(MemoryStore.get().find(id).deleted);
		assertTrue(MemoryStore.get().find(id).retentionHold);

		CrossVector<String> other = new CrossVector<>();
		other.add(invoice("Invoice White", "White", null));
		dms.deleteInformationObjectsPhysically(other, false, false, StartedServer.SUBSESSION, "tab27", CubeDeleteOperationType.DELETE_PHYSICALLY, null);
		assertNull(MemoryStore.get().find(other.get(0)));
	}

	/**
	 * Job 20: in a filing environment a file is uploaded and the document is filed with the value
	 * entered in the mask of its class.
	 */
	@Test
	public void fileUploadedDocument() throws Exception {
		DMSServiceImpl dms = service();
		FilingEnvironmentObject environment = Arrays.stream(dms.getFilingEnvironments(StartedServer.SUBSESSION)).filter(e -> "INVOICE".equals(e.getId())).findFirst().get();
		FilingView view = dms.getFilingView(environment, null, null, null, false, StartedServer.SUBSESSION, "tab20");
		ControlsTransferObject mask = dms.getControlsForDocumentClass(view.getFilingEnvironment(), StartedServer.SUBSESSION, "tab20")
				.getControlsTransferObject();

		String body = "--b\r\nContent-Disposition: form-data; name=\"files[]\"; filename=\"scan.txt\"\r\nContent-Type: text/plain\r\n\r\n"
				+ "scanned\r\n--b--\r\n";
		HttpServletRequest upload = server.request(parameters("v", "2", "subsession", StartedServer.SUBSESSION, "tabsession", "tab20"),
				"multipart/form-data; boundary=b", body.getBytes(StandardCharsets.UTF_8));
		StartedServer.Response uploaded = StartedServer.response();
		server.servlet(new ArchiveServlet(), upload).service(upload, uploaded.http);

		// the filing tab sends the uploaded files and the values of the mask with the view
		view.getFileNames().add(new JSONObject(uploaded.text()).getJSONArray("files").getJSONObject(0).getString("uniqueName"));
		view.getDocumentClasses().get("INVOICE").setControlMap(value(mask, "TITLE", "Scanned invoice"));
		view.setActionstate(1);
		assertTrue(dms.file(view, StartedServer.SUBSESSION, "tab20").getErrors().getValidationErrors().isEmpty());
		MemoryStore.StoredObject filed = MemoryStore.get().query(Arrays.asList("INVOICE"), Collections.singletonMap("TITLE", "Scanned invoice")).get(0);
		assertEquals("scanned", new String(filed.parts.get(0).content, StandardCharsets.UTF_8));
	}

	/** Job 35: a search subscription made from a searched hit list is stored and listed by the subscription search. */
	@Test
	public void searchSubscription() throws Exception {
		invoice("Invoice Ward", "Ward35", null);
		searchInvoices("tab35", "Ward35");
		NotificationServiceImpl notifications = server.servlet(new NotificationServiceImpl(), server.request(new HashMap<>()));
		NotificationSubscription subscription = notifications.getNewNotificationSubscription(StartedServer.SUBSESSION, "tab35",
				NotificationSubscription.NotificationSubcriptionType.QUERY);
		subscription.getValues().getValue(PropertyItemValueId.NAME).setStringValue("Ward35 invoices");
		notifications.addNotificationSubscription(StartedServer.SUBSESSION, "tab35", subscription);
		// it outlasts the session it was made in
		HttpServletRequest request = server.request(new HashMap<>());
		LoginServiceImpl.logoutImpl(WebSession.getWebSession(request, StartedServer.SUBSESSION), request, StartedServer.response().http,
				StartedServer.SUBSESSION, false, false, true);
		server.login();

		HttpServletRequest grid = server.request(parameters("type", "37", "subsession", StartedServer.SUBSESSION, "tabsessiongrid", "subs35"));
		WebSession webSession = WebSession.getWebSession(grid, StartedServer.SUBSESSION);
		GridMapper.getGrid(grid, grid.getSession(), webSession);
		notifications.executeSearch(StartedServer.SUBSESSION, "subs35", notifications.getInitSearchData(StartedServer.SUBSESSION));
		String list = GridMapper.getGrid(grid, grid.getSession(), webSession).getHtml();
		assertTrue(list.contains("Ward35 invoices"));
		// its owner
		assertTrue(list.contains("User, Demo"));
	}
}
