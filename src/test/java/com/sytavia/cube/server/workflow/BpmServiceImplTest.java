package com.sytavia.cube.server.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sytavia.blueline.bpm.MemoryBpmService;
import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cube.client.controls.Control;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.controls.StringValueControl;
import com.sytavia.cube.client.objects.ProcessInstanceOpener;
import com.sytavia.cube.client.objects.ProcessInstanceOpenerType;
import com.sytavia.cube.client.workflow.dialogs.processcreate.ProcessClassSelectionDialogView;
import com.sytavia.cube.client.workflow.dialogs.suspendresume.SuspendDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskcomplete.TaskCompleteDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskreassign.TaskReassignDialogView;
import com.sytavia.cube.client.workflow.dialogs.taskrefinement.TaskRefinementDialogView;
import com.sytavia.cube.client.workflow.objects.Decision;
import com.sytavia.cube.client.workflow.objects.ProcessTypeBPM;
import com.sytavia.cube.client.workflow.objects.TaskReceiver;
import com.sytavia.cube.client.workflow.objects.WorkBasketObject;
import com.sytavia.cube.client.workflow.objects.WorkitemBasic;
import com.sytavia.cube.client.workflow.task.BpmTransferObject;
import com.sytavia.cube.client.workflow.task.RefinementOrigin;
import com.sytavia.cube.client.workflow.task.TaskClientObject;
import com.sytavia.cube.client.workflow.task.TaskRefinementClientObject;
import com.sytavia.cube.server.StartedServer;
import com.sytavia.cube.server.common.CommonServiceImpl;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.evITAWeb.cube.GridMapper;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Workflow jobs of the main client through {@link BpmServiceImpl}, called as the client calls them
 * on the sub-session of user demo (role Clerks: workbaskets INBOX and DONE). Process INVOICEAPPROVAL
 * starts in INBOX; its decision "check" routes to APPROVAL.
 */
public class BpmServiceImplTest {

	private static StartedServer server;

	@BeforeClass
	public static void start() throws Exception {
		server = StartedServer.start();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	private static BpmServiceImpl service() throws Exception {
		return server.servlet(new BpmServiceImpl(), server.request(new HashMap<>()));
	}

	private static BpmTransferObject transfer(String taskId) {
		BpmTransferObject transfer = new BpmTransferObject();
		transfer.setSubsession(StartedServer.SUBSESSION);
		transfer.setOpenerTabSession("tasktab");
		if (taskId != null) {
			transfer.setTaskIds(new ArrayList<>(Collections.singletonList(taskId)));
		}
		return transfer;
	}

	/** Starts an invoice approval as the "new process" action does and returns its committed root task. */
	private static TaskClientObject startProcess(BpmServiceImpl bpm) throws Exception {
		ProcessClassSelectionDialogView dialog = new ProcessClassSelectionDialogView();
		dialog.setProcessTypeId("INVOICEAPPROVAL");
		dialog.setType(ProcessInstanceOpenerType.CUSTOM);
		dialog = bpm.prepareProcessInstance(transfer(null), dialog);
		TaskClientObject rootTask = bpm.getTask(dialog.getLocalRootTaskId(), StartedServer.SUBSESSION, null, null, false);
		return bpm.commit(transfer(null), rootTask);
	}

	/** Count of all tasks the refreshed workbasket list shows for a workbasket. */
	private static long count(BpmServiceImpl bpm, String workbasketId) throws Exception {
		for (WorkBasketObject workbasket : bpm.refreshWorkbasketCount(StartedServer.SUBSESSION, "wbtab")) {
			if (workbasketId.equals(workbasket.getId())) {
				return workbasket.getCountOfAllTasks();
			}
		}
		throw new AssertionError("workbasket " + workbasketId + " not listed");
	}

	/** Job 54: the process types offered, and a started process lands in its start workbasket. */
	@Test
	public void startProcess() throws Exception {
		BpmServiceImpl bpm = service();
		ProcessInstanceOpener opener = new ProcessInstanceOpener();
		opener.setOpenerType(ProcessInstanceOpenerType.CUSTOM);
		List<ProcessTypeBPM> types = bpm.getProcessClassSelectionDialogInformation(transfer(null), new ArrayList<>(), opener).getProcessTypes();
		assertEquals(1, types.size());
		assertEquals("INVOICEAPPROVAL", types.get(0).getId());

		long before = count(bpm, "INBOX");
		TaskClientObject task = startProcess(bpm);
		assertTrue(task.isArchived());
		assertEquals(before + 1, count(bpm, "INBOX"));
	}

	/** Job 49: the workbaskets listed are those of the user's role and the personal one, with their task counts. */
	@Test
	public void listWorkbaskets() throws Exception {
		BpmServiceImpl bpm = service();
		startProcess(bpm);
		List<String> ids = new ArrayList<>();
		for (WorkBasketObject workbasket : bpm.getWorkBaskets(StartedServer.SUBSESSION)) {
			ids.add(workbasket.getId());
			if ("INBOX".equals(workbasket.getId())) {
				assertTrue(workbasket.getCountOfNewTasks() > 0);
			}
		}
		assertEquals(List.of("DONE", "INBOX", "demo"), ids);
	}

	/** Job 56: the user's personal workbasket is shared with admin ("Postkorb freigeben"). */
	@Test
	public void shareWorkbasket() throws Exception {
		BpmServiceImpl bpm = service();
		bpm.setWorkbasketAccessibleBy("demo", new ArrayList<>(List.of("admin")), new ArrayList<>(), StartedServer.SUBSESSION);
		assertEquals(1, bpm.getWorkbasketAccessibleBy("demo", StartedServer.SUBSESSION, "shareform").size());
	}

	/** Job 50: a task of the workbasket opens with its id. */
	@Test
	public void openTask() throws Exception {
		BpmServiceImpl bpm = service();
		String taskId = startProcess(bpm).getId();
		TaskClientObject opened = bpm.getTask(taskId, StartedServer.SUBSESSION, "tasktab", null, false);
		assertEquals(taskId, opened.getId());
		assertTrue(opened.getErrors().getErrors().isEmpty());
	}

	/** Job 50: an open task takes documents: its process files into a document class through a filing environment. */
	@Test
	public void taskTakesDocuments() throws Exception {
		BpmServiceImpl bpm = service();
		TaskClientObject opened = bpm.getTask(startProcess(bpm).getId(), StartedServer.SUBSESSION, "tasktab", null, false);
		assertTrue(opened.isFilingDocumentClassAvailable() && opened.isFilingEnvironmentForDocumentAvailable());
	}

	/** Job 51: the task offers its route's decision; completing with it sends the process on to APPROVAL. */
	@Test
	public void completeWithDecision() throws Exception {
		BpmServiceImpl bpm = service();
		String taskId = startProcess(bpm).getId();
		TaskClientObject task = bpm.getTask(taskId, StartedServer.SUBSESSION, "tasktab", null, false);
		List<Decision> decisions = bpm.getPossibleDecisions(taskId, StartedServer.SUBSESSION, "tasktab");
		assertEquals(1, decisions.size());
		assertEquals("check", decisions.get(0).getCode());

		long before = count(bpm, "INBOX");
		TaskCompleteDialogView dialog = bpm.getTaskCompleteDialogInformation(transfer(taskId), decisions.get(0), false);
		dialog.setTaskClientObject(task);
		bpm.complete(transfer(taskId), dialog);
		assertEquals(before - 1, count(bpm, "INBOX"));
		MemoryStore store = MemoryStore.get();
		synchronized (store) {
			String instance = store.tasks.get(taskId).processInstanceId;
			assertTrue(store.tasks.values().stream().anyMatch(t -> instance.equals(t.processInstanceId) && "APPROVAL".equals(t.workbasketId) && !t.finished));
		}
	}

	/** Job 55: the refinement dialog's detail list of a task's ad-hoc sub-tasks (grid type 47) loads. */
	@Test
	public void refinementDetailList() throws Exception {
		BpmServiceImpl bpm = service();
		String taskId = startProcess(bpm).getId();
		bpm.getRefinementInformation(taskId, "tasktab", StartedServer.SUBSESSION, RefinementOrigin.DEFAULT);
		HttpServletRequest grid = server.request(new HashMap<>(Map.of("type", new String[] { "47" }, "subsession",
				new String[] { StartedServer.SUBSESSION }, "tabsessiongrid", new String[] { "reftab47" }, "taskid", new String[] { taskId })));
		assertTrue(GridMapper.getGrid(grid, grid.getSession(), WebSession.getWebSession(grid, StartedServer.SUBSESSION)).getHtml().contains(taskId));
	}

	/** Job 52: the receiver list with the organisation shown (grid type 30, showorga) lists the roles and units. */
	@Test
	public void receiverListWithRolesAndUnits() throws Exception {
		HttpServletRequest grid = server.request(new HashMap<>(Map.of("type", new String[] { "30" }, "subsession",
				new String[] { StartedServer.SUBSESSION }, "tabsessiongrid", new String[] { "rcv30" }, "showorga", new String[] { "1" })));
		assertTrue(GridMapper.getGrid(grid, grid.getSession(), WebSession.getWebSession(grid, StartedServer.SUBSESSION)).getHtml().contains("Clerks"));
	}

	/** Job 51: a task completed from the list while its tab is open (its mask loaded) is completed; the list sends no mask values. */
	@Test
	public void completeFromListWithTabOpen() throws Exception {
		BpmServiceImpl bpm = service();
		String taskId = startProcess(bpm).getId();
		TaskClientObject task = bpm.getTask(taskId, StartedServer.SUBSESSION, "tasktab", null, false);
		bpm.getTaskMetadata(taskId, StartedServer.SUBSESSION, "taskmask", null);
		BpmTransferObject transfer = transfer(taskId);
		transfer.setFromList(true);
		long before = count(bpm, "INBOX");
		TaskCompleteDialogView dialog = bpm.getTaskCompleteDialogInformation(transfer, bpm.getPossibleDecisions(taskId, StartedServer.SUBSESSION, "tasktab").get(0), false);
		dialog.setTaskClientObject(task);
		bpm.complete(transfer, dialog);
		assertEquals(before - 1, count(bpm, "INBOX"));
	}

	/**
	 * Job 55: two ad-hoc sub-tasks into DONE, the second depending on the first; the second is removed and planned again.
	 * Activated, only the first arrives; the second arrives once the first is completed.
	 */
	@Test
	public void adHocSubTasksWithDependency() throws Exception {
		BpmServiceImpl bpm = service();
		String taskId = startProcess(bpm).getId();
		TaskRefinementClientObject refinement = bpm.getRefinementInformation(taskId, "tasktab", StartedServer.SUBSESSION, RefinementOrigin.DEFAULT);
		refinement = bpm.addNewAdHocTask(refinement, subTask(null), "reftab", StartedServer.SUBSESSION);
		String first = refinement.getAdHocSubtasks().keySet().iterator().next();
		refinement = bpm.addNewAdHocTask(refinement, subTask(first), "reftab", StartedServer.SUBSESSION);
		TaskRefinementDialogView second = refinement.getAdHocSubtasks().values().stream().filter(t -> !t.getDependencyList().isEmpty()).findFirst().get();
		refinement = bpm.removeAdHocTasks(refinement, new ArrayList<>(List.of(second)), "reftab", StartedServer.SUBSESSION);
		refinement = bpm.addNewAdHocTask(refinement, subTask(first), "reftab", StartedServer.SUBSESSION);

		long before = count(bpm, "DONE");
		bpm.activateAdHocSubtasks(refinement, "reftab", StartedServer.SUBSESSION);
		assertEquals(before + 1, count(bpm, "DONE"));
		TaskCompleteDialogView dialog = bpm.getTaskCompleteDialogInformation(transfer(first), null, false);
		dialog.setTaskClientObject(bpm.getTask(first, StartedServer.SUBSESSION, "subtab", null, false));
		bpm.complete(transfer(first), dialog);
		// the first is done, the second has arrived
		assertEquals(before + 1, count(bpm, "DONE"));
	}

	/** A sub-task for workbasket DONE, depending on the sub-task of the given id (or none). */
	private static TaskRefinementDialogView subTask(String dependsOn) {
		TaskRefinementDialogView view = new TaskRefinementDialogView();
		view.setName(dependsOn == null ? "first" : "second");
		TaskReceiver receiver = new TaskReceiver();
		receiver.setReceiverObjectType(TaskReceiver.TaskReceiverObjectType.WORKBASKET);
		receiver.setReceiverId("DONE");
		view.setReceiver(receiver);
		if (dependsOn != null) {
			view.getDependencyList().add(dependsOn);
		}
		return view;
	}

	/** Job 52: a task forwarded to another workbasket leaves the one it was in. */
	@Test
	public void forwardTask() throws Exception {
		BpmServiceImpl bpm = service();
		TaskClientObject task = startProcess(bpm);
		BpmTransferObject transfer = transfer(task.getId());
		transfer.setFromList(true);
		TaskReassignDialogView dialog = bpm.getTaskReassignDialogInformation(transfer, null);
		TaskReceiver done = dialog.getToReceivers().stream().filter(r -> "DONE".equals(r.getReceiverId())).findFirst().get();
		dialog.setSelectedToReceivers(done);
		dialog.setTaskClientObject(task);

		long inbox = count(bpm, "INBOX");
		long doneCount = count(bpm, "DONE");
		bpm.assign(transfer, dialog);
		assertEquals(inbox - 1, count(bpm, "INBOX"));
		assertEquals(doneCount + 1, count(bpm, "DONE"));
	}

	/** Job 49: the task list of a workbasket, the grid page (type 41) its tab loads, lists its tasks with their date. */
	@Test
	public void taskList() throws Exception {
		BpmServiceImpl bpm = service();
		String taskId = startProcess(bpm).getId();
		// the workbasket's tab stores its settings before its frame loads the grid page
		bpm.putFilterSettings("INBOX", false, StartedServer.SUBSESSION, "wbtab41", null, null, null);
		HttpServletRequest grid = server.request(new HashMap<>(Map.of("type", new String[] { "41" }, "subsession",
				new String[] { StartedServer.SUBSESSION }, "tabsessiongrid", new String[] { "wbtab41" }, "workbasketid", new String[] { "INBOX" })));
		String html = GridMapper.getGrid(grid, grid.getSession(), WebSession.getWebSession(grid, StartedServer.SUBSESSION)).getHtml();
		assertTrue(html.contains(taskId));
		// the approval the definitions file starts at start lies there too
		assertTrue(html.contains("Approve invoice 1001"));
		// without a result list of its view the row shows the default date column: the task's instance date
		assertTrue(html.contains(new SimpleDateFormat("dd.MM.yyyy").format(new Date())));
	}

	/** Job 58: an older work item is set on resubmission ("Auf Wiedervorlage setzen") in a receiver's work basket for a day, and resumed. */
	@Test
	public void suspendAndResumeWorkItem() throws Exception {
		String taskId = startProcess(service()).getId();
		WorkflowServiceImpl workflow = server.servlet(new WorkflowServiceImpl(), server.request(new HashMap<>()));
		CrossVector<String> ids = new CrossVector<>();
		ids.add(taskId);
		SuspendDialogView dialog = (SuspendDialogView) workflow.getDialog("INBOX", "suspend", ids, StartedServer.SUBSESSION);
		dialog.setUseExactDate(false);
		dialog.setNumberOfDays(1);
		dialog.setTimeText(dialog.getTime().get(8));
		dialog.getReceivers().clear();
		dialog.getReceivers().add("demo");
		workflow.executeDialogAction(dialog, StartedServer.SUBSESSION);
		WorkitemBasic basic = workflow.getWorkitemBasicState(ids, StartedServer.SUBSESSION).get(0).getWorkItemBasic();
		assertTrue(basic.isSuspended());
		assertEquals("demo", MemoryStore.get().tasks.get(taskId).workbasketId);
		workflow.getDialog("demo", "resume", ids, StartedServer.SUBSESSION);
		assertFalse(workflow.getWorkitemBasicState(ids, StartedServer.SUBSESSION).get(0).getWorkItemBasic().isSuspended());
	}

	/** Job 58: resubmission without a day gives the dialog its message instead of failing. */
	@Test
	public void suspendWithoutDate() throws Exception {
		CrossVector<String> ids = new CrossVector<>();
		ids.add(startProcess(service()).getId());
		WorkflowServiceImpl workflow = server.servlet(new WorkflowServiceImpl(), server.request(new HashMap<>()));
		SuspendDialogView dialog = (SuspendDialogView) workflow.getDialog("INBOX", "suspend", ids, StartedServer.SUBSESSION);
		dialog.setTimeText(dialog.getTime().get(8));
		assertFalse(((SuspendDialogView) workflow.executeDialogAction(dialog, StartedServer.SUBSESSION)).getErrors().getErrors().isEmpty());
	}

	/** Job 6: the deep link's task search (action=showwisearch, id=TASKS) finds the approval task by its title. */
	@Test
	public void taskSearchFromURL() throws Exception {
		WorkflowServiceImpl workflow = server.servlet(new WorkflowServiceImpl(), server.request(new HashMap<>()));
		Map<String, String> parameters = new HashMap<>(Map.of("action", "showwisearch", "id", "TASKS", "TITLE", "Approve invoice 1001"));
		assertEquals(1, workflow.getSearchWithURLView(parameters, StartedServer.SUBSESSION, "wistab").getTotal());
	}

	/** Job 58: an older work item's metadata shows its amount formatted from the stored 1250.00, not raw. */
	@Test
	public void olderWorkItemMetadata() throws Exception {
		String taskId = null;
		for (MemoryStore.StoredTask t : MemoryStore.get().tasksIn("INBOX")) {
			taskId = MemoryBpmService.values(t.processInstanceId, "AMOUNT").isEmpty() ? taskId : t.id;
		}
		WorkflowServiceImpl wfs = server.servlet(new WorkflowServiceImpl(), server.request(new HashMap<>()));
		String amount = null;
		for (Control c : wfs.getWorkitem(taskId, StartedServer.SUBSESSION, "witab", false).getMetadata()
				.getControlsTransferObject().getControls()) {
			amount = "AMOUNT".equals(c.getDescriptorId()) ? ((StringValueControl) c).getText() : amount;
		}
		assertEquals("1250", amount);
	}

	/** Job 38: of two task favorites, renaming the second renames that one, not the first. */
	@Test
	public void secondTaskFavoriteRenamed() throws Exception {
		BpmServiceImpl bpm = service();
		CommonServiceImpl common = server.servlet(new CommonServiceImpl(), server.request(new HashMap<>()));
		String second = null;
		for (String name : new String[] { "First task", "Second task" }) {
			CrossVector<String> ids = new CrossVector<>();
			second = startProcess(bpm).getId();
			ids.add(second);
			CrossVector<String> names = new CrossVector<>();
			names.add(name);
			common.addInformationObject2Favorites(StartedServer.SUBSESSION, null, ids, names, DragItemType.TASK.getValue());
		}
		common.renameFavoriteById(second, "Renamed", StartedServer.SUBSESSION, DragItemType.TASK.getValue());
		List<String> names = new ArrayList<>();
		for (ClientFavorite favorite : common.getClientFavorites(StartedServer.SUBSESSION)) {
			names.add(favorite.getName());
		}
		assertTrue(names.toString(), names.contains("First task") && names.contains("Renamed"));
	}
}
