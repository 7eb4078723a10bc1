/*
 * Exercises server-side services of the main client against one server that is started once per
 * class, with demo logged into StartedServer.SUBSESSION, and checks the results on their return
 * values, on the HTML of grid pages and on the objects kept in MemoryStore. Each test creates its
 * own documents through invoice or MemoryStore, then calls a service readied by servlet or renders
 * a grid page through grid, passing tab session names that tie one call's stored state to the next
 * call. Every test shares the same MemoryStore and session cache, so objects and directories made
 * by one test stay visible to the later ones. The tests that register a directory script remove it
 * again in a finally block.
 */
package com.sytavia.cube.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.audittrail.AuditTrailStringProperty;
import com.sytavia.blueline.audittrail.IAuditRecord;
import com.sytavia.blueline.compoundentities.IDirectoryNode;
import com.sytavia.blueline.metaDataComponents.IDescriptorMappingTable;
import com.sytavia.blueline.metaDataComponents.IDocumentTemplate;
import com.sytavia.cube.client.directory.objects.CubeDirectory;
import com.sytavia.cube.client.directory.objects.CubeDirectoryNode;
import com.sytavia.cube.client.directory.objects.CubeDirectoryNodeType;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.controls.ControlsTransferObject;
import com.sytavia.cube.client.controls.proposals.ProposalList;
import com.sytavia.cube.client.dms.breadcrumb.BreadObject;
import com.sytavia.cube.client.dms.filing.FilingUtil;
import com.sytavia.cube.client.dms.quicksearch.QuickSearchClientDefinition;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.filing.FilingView;
import com.sytavia.cube.client.objects.ObjectCategory;
import com.sytavia.cube.client.ui.tree.TreeContainer;
import com.sytavia.cube.server.common.CommonServiceImpl;
import com.sytavia.cube.server.common.upload.ArchiveServlet;
import com.sytavia.cube.server.directory.DirectoryHelper;
import com.sytavia.cube.server.directory.DirectoryServiceImpl;
import com.sytavia.cube.server.dms.DMSServiceImpl;
import com.sytavia.cube.server.dms.documenthandler.DocumentHandlerServlet;
import com.sytavia.cube.server.scripting.StopFurtherAction;
import com.sytavia.cube.server.sedna.SednaConnectorServiceImpl;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.doxis4.ScriptingHelperForExtensions;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.components.audittrail.AuditTrailComponent;
import com.sytavia.evITAWeb.cube.GridMapper;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.scripting.directory.DirectoryScripting;
import com.sytavia.sedna.client.bluelineimpl.metadata.DocumentTemplate;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs whose definitions (quick search, breadcrumb, categories, classification scheme, aggregation,
 * audit trail, template) come from the document server stand-in's definitions file, called as the
 * main client calls them on the sub-session of the logged-in user demo.
 */
public class DefinitionJobsTest {

	/**
	 * Set in start and shut down in stop. Every test runs against this one instance, so documents,
	 * favorites and directories created by earlier tests are still present.
	 */
	private static StartedServer server;

	@BeforeClass
	public static void start() throws Exception {
		// start also logs demo in, so each service call below can name StartedServer.SUBSESSION
		// without logging in first.
		server = StartedServer.start();
	}

	@AfterClass
	public static void stop() {
		// Besides destroying the context, this clears confDir and gives user.home back its value
		// from before start.
		server.stop();
	}

	/**
	 * Each call makes and inits a fresh service on the shared context, with an empty parameter
	 * map. The service therefore reaches demo's state only through the browser session and the
	 * sub-session name passed to each method.
	 */
	private static <T extends javax.servlet.http.HttpServlet> T servlet(T servlet) throws Exception {
		return server.servlet(servlet, server.request(new HashMap<>()));
	}

	/**
	 * Reads the arguments two at a time, e.g. ("type", "33") gives {type=[33]}. An odd count
	 * throws ArrayIndexOutOfBoundsException on the last name. Each value is wrapped in a
	 * one-element array because the fake request's getParameter returns the first element.
	 */
	private static Map<String, String[]> parameters(String... namesAndValues) {
		Map<String, String[]> parameters = new HashMap<>();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			parameters.put(namesAndValues[i], new String[] { namesAndValues[i + 1] });
		}
		return parameters;
	}

	/**
	 * Stores an INVOICE owned by demo with a fixed amount of 120 and today's date in yyyyMMdd
	 * form, and returns its id. The tests pick distinct customer names because every invoice stays
	 * in the shared store, so a search for one customer must not hit another test's invoice.
	 */
	private static String invoice(String title, String customer) {
		MemoryStore.StoredObject o = MemoryStore.get().create("INVOICE", "demo");
		o.values.put("TITLE", Arrays.asList(title));
		o.values.put("CUSTOMER", Arrays.asList(customer));
		o.values.put("DOCDATE", Arrays.asList(new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date())));
		o.values.put("AMOUNT", Arrays.asList("120"));
		return o.id;
	}

	/** The grid page of a tab as the client loads it. */
	private static String grid(String... namesAndValues) throws Exception {
		// The grid request carries only the given parameters; getSession gives the shared browser
		// session, from which the web session of the sub-session is looked up.
		HttpServletRequest grid = server.request(parameters(namesAndValues));
		return GridMapper.getGrid(grid, grid.getSession(), WebSession.getWebSession(grid, StartedServer.SUBSESSION)).getHtml();
	}

	/**
	 * Jobs 8 and 11: the main quick search of the top bar finds the invoices of a customer, and the
	 * hit list aggregates their amounts by customer, with the totals under their columns.
	 */
	@Test
	public void quickSearchAndAggregation() throws Exception {
		// Two invoices with different customers give the search one object it should find and one
		// it should not.
		invoice("Invoice Meyer", "Meyer");
		invoice("Invoice Lopez", "Lopez");
		WebSession webSession = WebSession.getWebSession(server.request(new HashMap<>()), StartedServer.SUBSESSION);
		String quickSearch = webSession.getLoginReturnObject().getGlobalQuickSearchDefinitionId();
		CommonServiceImpl common = servlet(new CommonServiceImpl());
		// Takes the first shortcut of the global quick search; get(0) throws if the definition has
		// no shortcuts.
		String shortcut = common.getQuickSearchClientDefinition(quickSearch, StartedServer.SUBSESSION).getQuickSearchShortcutDefinitionList().get(0).getId();
		// The results are kept under tab session "tab8". The grid request below names that same
		// tab through tabsessiongrid to read them.
		common.searchQuickSearchResults(quickSearch, shortcut, "Meyer", null, "tab8", StartedServer.SUBSESSION);
		String hitList = grid("type", "33", "subsession", StartedServer.SUBSESSION, "tabsessiongrid", "tab8");
		assertTrue(hitList.contains("Invoice Meyer"));
		assertFalse(hitList.contains("Invoice Lopez"));

		// The aggregation definition is found through the hit list's tab, so it must run after the
		// search has filled tab8.
		assertEquals("Invoice amounts", common.getAggregationInformation(StartedServer.SUBSESSION, "tab8").getAggregationSummaryTitle());
		// openerTabSessionName points the aggregation grid at the hit list kept under tab8, while
		// its own grid is kept under tab11.
		String aggregation = grid("type", "48", "subsession", StartedServer.SUBSESSION, "tabsessiongrid", "tab11", "openerTabSessionName", "tab8",
				"aggregationTabId", "tab11");
		assertTrue(aggregation.contains("Meyer"));
		// the total row has a cell under each cell of the data rows (the check box cell too)
		String rows = org.apache.commons.lang3.StringEscapeUtils.unescapeHtml4(aggregation);
		// Takes the last "<tr" before the first "Meyer", which is the start of that data row. For
		// example, with "Meyer" at index 500 and the closest "<tr" before it at 460, the row text
		// starts at 460.
		String row = rows.substring(rows.lastIndexOf("<tr", rows.indexOf("Meyer")));
		// Starts inside the tag of the total row, at its class attribute, so the text up to the
		// next "</tr>" holds only that row's cells.
		String total = rows.substring(rows.indexOf("aggregationresultrow\""));
		// split("<td") yields one piece more than there are cells, e.g. 5 cells give 6 pieces.
		// Both sides gain that extra piece, so the equality compares the cell counts.
		assertEquals(row.substring(0, row.indexOf("</tr>")).split("<td").length, total.substring(0, total.indexOf("</tr>")).split("<td").length);
	}

	/** Job 9: the breadcrumb of an invoice starts with its customer. */
	@Test
	public void breadcrumb() throws Exception {
		String id = invoice("Invoice Adams", "Adams");
		// The first crumb is checked for descriptor id and value, so the crumb order matters here.
		BreadObject[] crumbs = servlet(new SednaConnectorServiceImpl()).getBreadCrumbInitStateForDocId(id, StartedServer.SUBSESSION, null, "tab9");
		assertEquals("CUSTOMER", crumbs[0].getDescID());
		assertEquals("Adams", crumbs[0].getDescValue());
	}

	/** Job 9: the quick search proposes the stored customers (Ctrl+Space with an empty field). */
	@Test
	public void quickSearchProposals() throws Exception {
		invoice("Invoice Quinn", "Quinn");
		String id = WebSession.getWebSession(server.request(new HashMap<>()), StartedServer.SUBSESSION).getLoginReturnObject().getGlobalQuickSearchDefinitionId();
		QuickSearchClientDefinition quickSearch = servlet(new CommonServiceImpl()).getQuickSearchClientDefinition(id, StartedServer.SUBSESSION);
		// An empty input string asks for proposals with no prefix typed.
		ProposalList proposals = servlet(new SednaConnectorServiceImpl()).getProposals("", StartedServer.SUBSESSION, quickSearch,
				quickSearch.getQuickSearchShortcutDefinitionList().get(0), null);
		assertTrue(Arrays.asList(proposals.getSuggestions()).contains("Quinn"));
	}

	/**
	 * Jobs 10 and 37: the filing environments are listed under their categories, the mask of a
	 * letter shows the filing plan to pick from, and the audit trail of a letter filed there lists
	 * the filing.
	 */
	@Test
	public void categoriesClassificationAndAuditTrail() throws Exception {
		DMSServiceImpl dms = servlet(new DMSServiceImpl());
		FilingEnvironmentObject letters = null;
		for (FilingEnvironmentObject environment : dms.getFilingEnvironments(StartedServer.SUBSESSION)) {
			letters = "LETTER".equals(environment.getId()) ? environment : letters;
		}
		boolean incoming = false;
		for (ObjectCategory category : dms.getObjectCategories(StartedServer.SUBSESSION)) {
			// The |= makes incoming true as soon as any category is the letters' category and has
			// CORRESPONDENCE as its parent.
			incoming |= category.getId().equals(letters.getCategoryId()) && "CORRESPONDENCE".equals(category.getParentId());
		}
		assertTrue(incoming);

		FilingView view = dms.getFilingView(letters, null, null, null, false, StartedServer.SUBSESSION, "tab10");
		// Reads the mask controls of the document class that the filing view has selected.
		ControlsTransferObject mask = dms.getControlsForDocumentClass(view.getFilingEnvironment(), StartedServer.SUBSESSION, "tab10")
				.getControlsTransferObject();
		String plan = null;
		String title = null;
		// Keeps the HTML ids of the PLAN and TITLE controls. An id stays null if the mask has no
		// such control.
		for (Control c : mask.getControls()) {
			plan = "PLAN".equals(c.getName()) ? c.getHtmlId() : plan;
			title = "TITLE".equals(c.getName()) ? c.getHtmlId() : title;
		}
		// The classification scheme is asked for under the archive mask's own tab session, derived
		// from tab10 and the selected class, rather than under tab10 itself.
		String maskTab = FilingUtil.generateTabSessionForArchiveMask("tab10", view.getFilingEnvironment().getSelectedDocumentClass());
		TreeContainer scheme = dms.getClassificationSchemeView(plan, null, StartedServer.SUBSESSION, maskTab);
		assertEquals("Administration", scheme.getTreeNodes().get(0).getNodeText());

		// A multipart body with CRLF line endings, whose boundary "b" matches the content type
		// passed below and ends with the closing "--b--" delimiter.
		String body = "--b\r\nContent-Disposition: form-data; name=\"files[]\"; filename=\"letter.txt\"\r\nContent-Type: text/plain\r\n\r\n"
				+ "Dear Sir\r\n--b--\r\n";
		HttpServletRequest upload = server.request(parameters("v", "2", "subsession", StartedServer.SUBSESSION, "tabsession", "tab10"),
				"multipart/form-data; boundary=b", body.getBytes(StandardCharsets.UTF_8));
		StartedServer.Response uploaded = StartedServer.response();
		// The servlet is readied with the upload request and then served directly, so its reply
		// lands in uploaded and can be read as JSON.
		server.servlet(new ArchiveServlet(), upload).service(upload, uploaded.http);
		// Adds the uploaded file's uniqueName from the JSON reply to the view's file names, so
		// that filing takes the uploaded content with it.
		view.getFileNames().add(new JSONObject(uploaded.text()).getJSONArray("files").getJSONObject(0).getString("uniqueName"));
		// The control map is keyed by the TITLE control's HTML id, not by the descriptor name.
		view.getDocumentClasses().get("LETTER").setControlMap(Collections.singletonMap(title, "Letter on contracts"));
		view.setActionstate(1);
		assertTrue(dms.file(view, StartedServer.SUBSESSION, "tab10").getErrors().getValidationErrors().isEmpty());
		// Finds the filed letter again by class and title; get(0) throws if filing stored nothing.
		MemoryStore.StoredObject filed = MemoryStore.get().query(Arrays.asList("LETTER"), Collections.singletonMap("TITLE", "Letter on contracts")).get(0);

		// Asks for the grid of the filed object under tab37; the returned component is cast to
		// AuditTrailComponent.
		HttpServletRequest request = server.request(parameters("type", "23", "subsession", StartedServer.SUBSESSION, "tabsessiongrid", "tab37",
				"infoobjid", filed.id, "infoobjtype", "2"));
		AuditTrailComponent auditTrail = (AuditTrailComponent) GridMapper.getGrid(request, request.getSession(),
				WebSession.getWebSession(request, StartedServer.SUBSESSION));
		// The test takes the last record in the list as the one written by the filing.
		IAuditRecord filing = auditTrail.getAuditTrailRecords().get(auditTrail.getAuditTrailRecords().size() - 1);
		assertEquals("Letter on contracts", filing.getStringProperty(AuditTrailStringProperty.OBJECT_NAME));
		assertEquals(10800001, filing.getOperationTypeNr());
		assertEquals("demo", filing.getUserId());
	}

	/** Job 21: the letter template is handed out as a new Word document. */
	@Test
	public void documentFromTemplate() throws Exception {
		// Names the template by its guid and asks for it in download mode.
		HttpServletRequest request = server.request(parameters("mode", "download", "subsession", StartedServer.SUBSESSION, "templateguid",
				"LETTERTEMPLATE", "tabsession", "tab21"));
		StartedServer.Response response = StartedServer.response();
		server.servlet(new DocumentHandlerServlet(), request).service(request, response.http);
		// Word documents in .docx form are ZIP archives, and a ZIP archive begins with the bytes
		// "PK".
		assertTrue(response.text().startsWith("PK"));
	}

	/** Job 21: a template that maps no descriptors is not offered once its validity has ended. */
	@Test
	public void expiredTemplateWithoutMapping() throws Exception {
		// Overrides three getters: mapping action 1, no descriptor mapping table, and a valid-to
		// date 86400000 ms (24 hours) before now.
		IDocumentTemplate expired = new DocumentTemplate("LETTERTEMPLATE") {
			@Override
			public int getMappingAction() {
				return 1;
			}

			@Override
			public IDescriptorMappingTable getDescriptorMappingTable() {
				return null;
			}

			@Override
			public Date getValidTo() {
				return new Date(System.currentTimeMillis() - 86400000L);
			}
		};
		WebSession webSession = WebSession.getWebSession(server.request(new HashMap<>()), StartedServer.SUBSESSION);
		// Checked against the current date, which lies one day after the template's validity
		// ended.
		assertFalse(EvitaWebObjects.canDocumentTemplateBeUsed(webSession, expired, new Date()));
	}

	/**
	 * Job 39: demo creates a collaboration directory (a directory type of the definitions file), files
	 * an invoice into a folder of it, renames it and deletes it.
	 */
	@Test
	public void directory() throws Exception {
		String id = invoice("Invoice Novak", "Novak");
		DirectoryServiceImpl service = servlet(new DirectoryServiceImpl());
		// Creates the directory with the first class offered for public directories; get(0) throws
		// if there is none.
		service.addDirectory(StartedServer.SUBSESSION, "Novak", service.getDirectoryClasses(StartedServer.SUBSESSION, CubeDirectory.DirectoryType.PUBLIC).get(0));
		// Found again by name; findFirst().get() throws NoSuchElementException if the directory
		// was not created.
		CubeDirectory directory = service.getDirectories(StartedServer.SUBSESSION, CubeDirectory.DirectoryType.PUBLIC).stream()
				.filter(d -> "Novak".equals(d.getName())).findFirst().get();
		CubeDirectoryNode folder = new CubeDirectoryNode();
		folder.setNodeType(CubeDirectoryNodeType.STATIC);
		folder.setNodeText("Invoices");
		// A null parent node adds the folder at the directory's root.
		service.addNode(StartedServer.SUBSESSION, directory, null, folder);
		// The local folder object has no id yet, so it takes the one listed for the first root
		// node, which is the only node just added.
		folder.setNodeId(service.getNodes(StartedServer.SUBSESSION, directory, null, false, null).getTreeNodes().get(0).getNodeId());
		service.addInformationObjects(StartedServer.SUBSESSION, directory, folder, new Vector<>(Arrays.asList(id)), null, null, DragItemType.DOCUMENT);
		WebSession webSession = WebSession.getWebSession(server.request(new HashMap<>()), StartedServer.SUBSESSION);
		// Reads the folder through the session cache instead of the service, to see the document
		// the cache holds for it.
		IDirectoryNode node = DirectoryHelper.findNode(webSession, webSession.getCache().getDirectory(directory.getId()).getIDirectoryObject(), folder.getNodeId());
		assertEquals(id, node.getDocuments().getDocument(0).getID());

		service.renameDirectory(StartedServer.SUBSESSION, directory, "Novak 2");
		// the list of directories is read again (as at the next login)
		webSession.getCache().getMetadataCache().refreshPublicDirectories();
		assertEquals("Novak 2", service.getDirectory(StartedServer.SUBSESSION, directory.getId()).getName());
		service.removeDirectory(StartedServer.SUBSESSION, directory);
		// Compared by id, because the name has changed.
		assertTrue(service.getDirectories(StartedServer.SUBSESSION, CubeDirectory.DirectoryType.PUBLIC).stream().noneMatch(d -> d.getId().equals(directory.getId())));
	}

	/**
	 * Job 39: an invoice moved from a folder of one project directory into a folder of another,
	 * whose directory script refuses documents moved in from a directory, stays in its folder.
	 */
	@Test
	public void moveRefusedByTheTargetDirectoryKeepsTheDocument() throws Exception {
		EvitaWebSession evitaWebSession = EvitaWebSession.getEvitaWebSession(server.request(new HashMap<>()).getSession());
		// Writes a scripting file that binds RefuseMovesInScripting to the directory reference
		// PROJECT, under the extension name NoMovesIn.
		File scripting = File.createTempFile("scripting", ".xml");
		Files.write(scripting.toPath(), ("<scripts><script name=\"NoMovesIn\" type=\"directory\" reference=\"PROJECT\" active=\"1\" class=\""
				+ RefuseMovesInScripting.class.getName() + "\"/></scripts>").getBytes(StandardCharsets.UTF_8));
		ScriptingHelperForExtensions.importExternalScriptingForExtension(evitaWebSession, scripting, "NoMovesIn", true);
		// The finally block deletes the script and reloads scripting, so later tests on the shared
		// server run without the refusing script.
		try {
			String id = invoice("Invoice Olsen", "Olsen");
			DirectoryServiceImpl service = servlet(new DirectoryServiceImpl());
			CubeDirectory from = projectWithFolder(service, "Olsen old");
			CubeDirectory to = projectWithFolder(service, "Olsen new");
			CubeDirectoryNode fromFolder = folder(service, from);
			service.addInformationObjects(StartedServer.SUBSESSION, from, fromFolder, new Vector<>(Arrays.asList(id)), null, null, DragItemType.DOCUMENT);
			CrossVector<String> ids = new CrossVector<>();
			ids.add(id);
			// Names the source directory and folder and the DIRECTORY_PUBLIC drag type. The target
			// script receives this as the source of the added documents.
			service.moveDocuments(StartedServer.SUBSESSION, to, folder(service, to), ids, from.getId(), fromFolder.getNodeId(), DragItemType.DIRECTORY_PUBLIC);

			WebSession webSession = WebSession.getWebSession(server.request(new HashMap<>()), StartedServer.SUBSESSION);
			IDirectoryNode node = DirectoryHelper.findNode(webSession, webSession.getCache().getDirectory(from.getId()).getIDirectoryObject(), fromFolder.getNodeId());
			// Exactly one document is left in the source folder, so the refused move neither
			// removed it nor added a copy.
			assertEquals(1, node.getDocuments().getTotalCount());
			assertEquals(id, node.getDocuments().getDocument(0).getID());
		} finally {
			ScriptingHelperForExtensions.deleteScriptingsForExtension(evitaWebSession, "NoMovesIn");
			evitaWebSession.reloadScripting();
		}
	}

	/** A new project directory with one folder "Invoices". */
	private static CubeDirectory projectWithFolder(DirectoryServiceImpl service, String name) throws Exception {
		// Names must be unique among public directories, because the lookup below takes the first
		// directory with a matching name.
		service.addDirectory(StartedServer.SUBSESSION, name, service.getDirectoryClasses(StartedServer.SUBSESSION, CubeDirectory.DirectoryType.PUBLIC).get(0));
		CubeDirectory directory = service.getDirectories(StartedServer.SUBSESSION, CubeDirectory.DirectoryType.PUBLIC).stream()
				.filter(d -> name.equals(d.getName())).findFirst().get();
		CubeDirectoryNode folder = new CubeDirectoryNode();
		folder.setNodeType(CubeDirectoryNodeType.STATIC);
		folder.setNodeText("Invoices");
		service.addNode(StartedServer.SUBSESSION, directory, null, folder);
		return directory;
	}

	/** The folder of a directory made by {@link #projectWithFolder}. */
	private static CubeDirectoryNode folder(DirectoryServiceImpl service, CubeDirectory directory) throws Exception {
		CubeDirectoryNode folder = new CubeDirectoryNode();
		// Only the node id is set; the move and add calls above need no more than that to name the
		// folder.
		folder.setNodeId(service.getNodes(StartedServer.SUBSESSION, directory, null, false, null).getTreeNodes().get(0).getNodeId());
		return folder;
	}

	/** The project directories' script: documents moved in from another directory (source type 7) are refused. */
	public static class RefuseMovesInScripting extends DirectoryScripting {
		@Override
		public IBasicAction onInformationObjectAdd(String sourceId, String sourceNodeId, int sourceType, IDirectoryNode node,
				List<IInformationObject> informationObjects) {
			// Returns null for any other source type, so only documents from that source are
			// stopped.
			return sourceType == 7 ? new StopFurtherAction() : null;
		}
	}
}
