package com.sytavia.cube.server.recordsmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.login.objects.LoginInputObject;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.objects.ArchiveFolderClass;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.ProcessInstanceOpenerType;
import com.sytavia.cube.client.recordsmanager.ContextOfNodeAction;
import com.sytavia.cube.client.recordsmanager.RecordNode;
import com.sytavia.cube.client.recordsmanager.RecordNodeWithScriptingActionView;
import com.sytavia.cube.client.recordsmanager.RecordObject;
import com.sytavia.cube.client.recordsmanager.RecordSaveObject;
import com.sytavia.cube.client.recordsmanager.RecordView;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cube.client.workflow.dialogs.processcreate.ProcessClassSelectionDialogView;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.TaskClientObject;
import com.sytavia.cube.server.StartedServer;
import com.sytavia.cube.server.dms.DMSServiceImpl;
import com.sytavia.cube.server.login.LoginServiceImpl;
import com.sytavia.cube.server.workflow.BpmServiceImpl;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Records jobs of the main client through {@link RecordsManagementServiceImpl}, called as the
 * record tab calls them on the sub-session of user demo. Records of class CASE get the nodes
 * Correspondence (with Incoming and Outgoing), Contracts and Notes from their folder definition.
 */
public class RecordsManagementServiceImplTest {

	private static StartedServer server;
	private static int tabs;

	@BeforeClass
	public static void start() throws Exception {
		server = StartedServer.start();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	private static RecordsManagementServiceImpl service() throws Exception {
		return server.servlet(new RecordsManagementServiceImpl(), server.request(new HashMap<>()));
	}

	/** A new record tab. */
	private static String tab() {
		return "recordtab" + (++tabs);
	}

	private static List<String> names(List<TreeNode> nodes) {
		List<String> names = new ArrayList<>();
		for (TreeNode node : nodes) {
			names.add(node.getNodeText());
		}
		return names;
	}

	private static TreeNode node(List<TreeNode> nodes, String name) {
		return nodes.stream().filter(n -> name.equals(n.getNodeText())).findFirst().get();
	}

	/** A stored record of class CASE, as the server holds it. */
	private static String storedRecord(String title) {
		MemoryStore.StoredObject record = MemoryStore.get().create("CASE", "demo");
		record.values.put("TITLE", Arrays.asList(title));
		return record.id;
	}

	/** Opens a record in a new tab as the record tab does and returns its view. */
	private static RecordView open(RecordsManagementServiceImpl rm, String recordId, String tab) throws Exception {
		RecordObject record = RecordObject.createRecordObject(recordId, false, false, false, recordId, null);
		return rm.getFolderViewWithDisplay(record, StartedServer.SUBSESSION, tab, null);
	}

	/** Locks the record open in the tab, as the record ribbon's edit button does. */
	private static void lock(RecordsManagementServiceImpl rm, RecordView view, String tab) throws Exception {
		RecordObject record = view.getRecordObject();
		record.setShowFolderLocked(true);
		rm.lockRecord(record, StartedServer.SUBSESSION, tab, null);
	}

	/** Saves the record of the tab with the given values of its mask fields (by descriptor). */
	private static RecordView save(RecordsManagementServiceImpl rm, String tab, RecordView view, Map<String, String> descriptorValues) throws Exception {
		Map<String, String> controls = new HashMap<>();
		for (Control control : view.getControlsTransferObject().getControls()) {
			if (descriptorValues.containsKey(control.getName())) {
				controls.put(control.getHtmlId(), descriptorValues.get(control.getName()));
			}
		}
		RecordSaveObject save = new RecordSaveObject();
		save.setSubSessionName(StartedServer.SUBSESSION);
		save.setTabSessionName(tab);
		save.setControls(controls);
		return rm.saveRecord(save);
	}

	/** Job 46: a record opens with the nodes of its definition; a node expands to its sub-nodes. */
	@Test
	public void openRecordAndBrowseTree() throws Exception {
		RecordsManagementServiceImpl rm = service();
		String recordId = storedRecord("Case Miller");
		String tab = tab();
		RecordView view = open(rm, recordId, tab);
		assertTrue(view.getCaption().contains("Case record"));
		List<TreeNode> nodes = view.getTreeContainer().getTreeNodes();
		assertEquals(Arrays.asList("Correspondence", "Contracts", "Notes"), names(nodes));

		String correspondence = node(nodes, "Correspondence").getNodeId();
		List<TreeNode> children = rm.getTreeContainerForNode(correspondence, StartedServer.SUBSESSION, tab).getTreeNodes();
		assertEquals(Arrays.asList("Incoming", "Outgoing"), names(children));
	}

	/**
	 * Job 47: a new record is created from its class, as the client's filing environments offer it,
	 * and saved with a title; opened again and locked, it gets a new node, which is there after
	 * saving and reopening.
	 */
	@Test
	public void createRecordAndEditStructureUnderLock() throws Exception {
		RecordsManagementServiceImpl rm = service();
		DMSServiceImpl dms = server.servlet(new DMSServiceImpl(), server.request(new HashMap<>()));
		FilingEnvironmentObject environment = Arrays.stream(dms.getFilingEnvironments(StartedServer.SUBSESSION))
				.filter(e -> e.isRecordOnly() && "CASE".equals(e.getDefaultFolderClass())).findFirst().get();
		ArchiveFolderClass caseClass = environment.getArchiveFolderClasses()[0];
		String newTab = tab();
		RecordView created = rm.createFolder(caseClass, null, 0, newTab, StartedServer.SUBSESSION);
		assertEquals(Arrays.asList("Correspondence", "Contracts", "Notes"), names(created.getTreeContainer().getTreeNodes()));
		Map<String, String> values = new HashMap<>();
		values.put("TITLE", "Case Smith");
		RecordView saved = save(rm, newTab, created, values);
		String recordId = saved.getRecordIdAfterArchive();
		assertEquals("Case Smith", MemoryStore.get().find(recordId).first("TITLE"));

		String tab = tab();
		RecordView view = open(rm, recordId, tab);
		lock(rm, view, tab);
		String notes = node(view.getTreeContainer().getTreeNodes(), "Notes").getNodeId();
		RecordNode added = rm.addNode("Minutes", notes, notes, 5, StartedServer.SUBSESSION, tab).getRecordNode();
		assertEquals("Minutes", added.getNodeText());
		save(rm, tab, view, new HashMap<>());

		String reopened = tab();
		open(rm, recordId, reopened);
		List<TreeNode> children = rm.getTreeContainerForNode(notes, StartedServer.SUBSESSION, reopened).getTreeNodes();
		assertEquals(Arrays.asList("Minutes"), names(children));
	}

	/** Job 47, lock rule: a record locked by one user cannot be locked by another. */
	@Test
	public void recordLockedByOtherUserIsRefused() throws Exception {
		RecordsManagementServiceImpl rm = service();
		String recordId = storedRecord("Case Green");
		String tab = tab();
		lock(rm, open(rm, recordId, tab), tab);

		LoginInputObject input = new LoginInputObject();
		input.setUsername("admin");
		input.setPassword(LoginServiceImpl.encryptPassword("admin", "other"));
		input.setServername("localhost");
		input.setSystemname("DEMO");
		input.setLoginFromLoginDialog(true);
		assertTrue(LoginServiceImpl.login(input, "other", server.request(new HashMap<>()), null, null).isDmsConnectionOk());
		String otherTab = tab();
		RecordObject record = RecordObject.createRecordObject(recordId, false, false, false, recordId, null);
		RecordView otherView = rm.getFolderViewWithDisplay(record, "other", otherTab, null);
		otherView.getRecordObject().setShowFolderLocked(true);
		try {
			rm.lockRecord(otherView.getRecordObject(), "other", otherTab, null);
			fail("locked twice");
		} catch (RPCException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Demo User"));
		}
	}

	/** Job 48: a document put into a node of a locked record is in that node after saving. */
	@Test
	public void putDocumentIntoRecord() throws Exception {
		RecordsManagementServiceImpl rm = service();
		String recordId = storedRecord("Case Jones");
		MemoryStore.StoredObject invoice = MemoryStore.get().create("INVOICE", "demo");
		invoice.values.put("TITLE", Arrays.asList("Invoice 7"));
		String tab = tab();
		RecordView view = open(rm, recordId, tab);
		lock(rm, view, tab);
		String contracts = node(view.getTreeContainer().getTreeNodes(), "Contracts").getNodeId();
		CrossVector<String> ids = new CrossVector<>();
		ids.add(invoice.id);
		RecordNode node = rm.addDocument(recordId, contracts, ids, StartedServer.SUBSESSION, tab, new ContextOfNodeAction(), DragItemType.UNDEFINED).getRecordNode();
		assertEquals(1, node.getDocListCount());
		save(rm, tab, view, new HashMap<>());

		RecordView reopened = open(rm, recordId, tab());
		assertEquals(1, ((RecordNode) node(reopened.getTreeContainer().getTreeNodes(), "Contracts")).getDocListCount());
	}

	/** Job 48: a process started on a node of a locked record is put into the node (its task lies in a database the record class allows), whose list shows it. */
	@Test
	public void startProcessOnNode() throws Exception {
		RecordsManagementServiceImpl rm = service();
		String recordId = storedRecord("Case White");
		String tab = tab();
		RecordView view = open(rm, recordId, tab);
		lock(rm, view, tab);
		String notes = node(view.getTreeContainer().getTreeNodes(), "Notes").getNodeId();
		BpmServiceImpl bpm = server.servlet(new BpmServiceImpl(), server.request(new HashMap<>()));
		BpmTransferObject transfer = new BpmTransferObject();
		transfer.setSubsession(StartedServer.SUBSESSION);
		ProcessClassSelectionDialogView dialog = new ProcessClassSelectionDialogView();
		dialog.setProcessTypeId("INVOICEAPPROVAL");
		dialog.setType(ProcessInstanceOpenerType.CUSTOM);
		dialog = bpm.prepareProcessInstance(transfer, dialog);
		TaskClientObject task = bpm.commit(transfer, bpm.getTask(dialog.getLocalRootTaskId(), StartedServer.SUBSESSION, null, null, false));
		CrossVector<String> ids = new CrossVector<>();
		ids.add(task.getId());
		RecordNodeWithScriptingActionView added = rm.addDocument(recordId, notes, ids, StartedServer.SUBSESSION, tab, new ContextOfNodeAction(), DragItemType.UNDEFINED);
		assertEquals(Arrays.asList(), added.getErrors().getErrors());
		assertEquals(1, added.getRecordNode().getDocListCount());
	}

	/** Job 48, folder drop: dropped folders are found among a node's sub-nodes or added as new ones. */
	@Test
	public void dropFoldersOntoNode() throws Exception {
		RecordsManagementServiceImpl rm = service();
		String recordId = storedRecord("Case Brown");
		String tab = tab();
		RecordView view = open(rm, recordId, tab);
		lock(rm, view, tab);
		String correspondence = node(view.getTreeContainer().getTreeNodes(), "Correspondence").getNodeId();
		Map<String, String> nodeIds = rm.getNodeIdsForFolders(StartedServer.SUBSESSION, tab, correspondence, correspondence,
				new ArrayList<>(Arrays.asList("Incoming", "Scans")), false);
		assertEquals(2, nodeIds.size());
		List<TreeNode> children = rm.getTreeContainerForNode(correspondence, StartedServer.SUBSESSION, tab).getTreeNodes();
		assertEquals(Arrays.asList("Incoming", "Outgoing", "Scans"), names(children));
		assertEquals(nodeIds.get("Scans"), node(children, "Scans").getNodeId());
	}

	/** Job 46: a register under a later node of the record (Notes, after Correspondence) is found. */
	@Test
	public void registerUnderLaterNodeIsFound() throws Exception {
		RecordsManagementServiceImpl rm = service();
		String recordId = storedRecord("Case Taylor");
		String tab = tab();
		RecordView view = open(rm, recordId, tab);
		lock(rm, view, tab);
		String notes = node(view.getTreeContainer().getTreeNodes(), "Notes").getNodeId();
		RecordNode minutes = rm.addNode("Minutes", notes, notes, 5, StartedServer.SUBSESSION, tab).getRecordNode();
		assertEquals("Minutes", rm.getRegister(StartedServer.SUBSESSION, tab, minutes.getNodeId()).getName());
	}
}
