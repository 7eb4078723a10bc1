// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import com.sytavia.wfl.bpmlineimpl.util.StandInBean;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.sytavia.blueline.ISession;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/**
 * A task of a process instance, lying in one workbasket. Completing it with a decision ends it and
 * puts the next task into the workbasket that the decision's route names; without a route the
 * process ends.
 */
final class BpmTask extends StandInBean {
	final String id;
	final BpmProcessInstance instance;
	/** The stored record: workbasket, holder, decisions and whether it is done. */
	final MemoryStore.StoredTask st = new MemoryStore.StoredTask();
	final Date created = new Date();
	TaskStatus status = TaskStatus.WAITING;
	private String previousWorkbasketId;

	BpmTask(BpmProcessInstance instance, String workbasketId, String previousWorkbasketId) {
		this.id = MemoryBpmService.store().newId("T");
		this.instance = instance;
		this.previousWorkbasketId = previousWorkbasketId;
		st.id = id;
		st.processInstanceId = instance.id;
		st.processId = instance.process.id;
		st.workbasketId = workbasketId;
		props.put("WorkflowType", WorkflowType.HUMAN_TASK);
		// no reminder is set on a new task
		props.put("ReminderStatus", ReminderStatus.NOT_ACTIVE);
	}

	/** Puts the task into its workbasket, ready to be worked on. */
	void enter() {
		MemoryStore store = MemoryBpmService.store();
		synchronized (MemoryBpmService.INSTANCES) {
			status = TaskStatus.READY;
			props.put("ReadyDate", new Date());
			Object main = instance.props.get("MainInformationObjectID");
			if (main != null) {
				st.objectIds.add((String) main);
			}
			MemoryBpmService.TASKS.put(id, this);
			synchronized (store) {
				store.tasks.put(id, st);
			}
		}
	}

	/** Ends the task with the given status and sends the process on to the next workbasket, if any. */
	private void finish(TaskStatus end, String decision, String next) {
		synchronized (MemoryBpmService.INSTANCES) {
			status = end;
			st.finished = true;
			if (decision != null) {
				st.decisions.add(decision);
			}
			if (next != null) {
				BpmTask t = new BpmTask(instance, next, st.workbasketId);
				instance.tasks.add(t);
				t.enter();
			}
		}
	}

	void completeWithUpdate2(IDecision decision, IReceivers receivers, String comment) {
		String code = decision == null ? null : decision.getCode();
		String next = receivers != null && receivers.getWorkbasketID() != null ? receivers.getWorkbasketID()
				: code == null ? null : MemoryBpmService.store().routes.get(st.workbasketId + "." + code);
		if (comment != null && !comment.isEmpty()) {
			props.put("UserInfo", comment);
		}
		finish(TaskStatus.COMPLETED, code, next);
	}

	void skip() {
		finish(TaskStatus.SKIPPED, null, null);
	}

	void jumpTo(ITaskDefinition definition, IWorkbasket workbasket, String comment) {
		String next = workbasket != null ? workbasket.getID() : ((BpmTaskDefinition) of(definition)).workbasketId;
		finish(TaskStatus.COMPLETED, null, next);
	}

	/** Forwards the task to the workbasket of the receivers. */
	void assignWithUpdate(IReceivers receivers) {
		moveTo(receivers.getWorkbasketID());
	}

	private void moveTo(String workbasketId) {
		synchronized (MemoryBpmService.INSTANCES) {
			previousWorkbasketId = st.workbasketId;
			st.workbasketId = workbasketId;
			st.owner = null;
			status = TaskStatus.READY;
		}
	}

	/** Takes the task back into the workbasket it came from. */
	void recall() {
		if (previousWorkbasketId != null) {
			moveTo(previousWorkbasketId);
		}
	}

	void recall2(IReceivers receivers) {
		moveTo(receivers.getWorkbasketID());
	}

	void restart() {
		synchronized (MemoryBpmService.INSTANCES) {
			st.finished = false;
			status = TaskStatus.READY;
		}
	}

	void accept() {
		status = TaskStatus.ACTIVE;
		props.put("AcceptedDate", new Date().toString());
	}

	void unaccept(boolean keep) {
		status = TaskStatus.READY;
		st.owner = null;
	}

	/** Values are kept at once. */
	void commit() {
		props.put("Committed", new Date());
	}

	/** The in-memory task is always current. */
	void refresh() {
		props.remove("Committed");
	}

	void refresh(boolean deep) {
		refresh();
	}

	boolean isDirty() {
		return false;
	}

	/** A task is stored on the server once its process has been started. */
	boolean isArchived() {
		synchronized (MemoryBpmService.INSTANCES) {
			return MemoryBpmService.TASKS.containsKey(id);
		}
	}

	String getID() {
		return id;
	}

	/** A task's id as information object is its own id. */
	com.sytavia.blueline.IDocumentID getDocumentID() {
		return new com.sytavia.sedna.client.bluelineimpl.document.DocumentID(id);
	}

	TaskStatus getStatus() {
		return status;
	}

	Date getCreationDate() {
		return created;
	}

	String getName() {
		return getTaskDefinition().getName();
	}

	String getSubject() {
		Object s = props.get("Subject");
		return s != null ? (String) s : (String) instance.props.get("Subject");
	}

	String getDisplayName() {
		String s = getSubject();
		return s != null ? s : getName();
	}

	String getDisplayString(ISession session) {
		return getDisplayName();
	}

	boolean isRootTask() {
		return instance.tasks.get(0) == this;
	}

	IProcessInstance getProcessInstance() {
		return instance.as(IProcessInstance.class);
	}

	String getProcessInstanceID() {
		return instance.id;
	}

	IProcessType getProcessType() {
		return instance.process.as(IProcessType.class);
	}

	ITaskDefinition getTaskDefinition() {
		return new BpmTaskDefinition(instance.process, st.workbasketId).as(ITaskDefinition.class);
	}

	IWorkbasket getCurrentWorkbasket() {
		BpmWorkbasket w = MemoryBpmService.workbasket(st.workbasketId);
		return w == null ? null : w.as(IWorkbasket.class);
	}

	IWorkbasket getPreviousWorkbasket() {
		BpmWorkbasket w = MemoryBpmService.workbasket(previousWorkbasketId);
		return w == null ? null : w.as(IWorkbasket.class);
	}

	IReceivers getReceivers() {
		return new BpmReceivers(st.workbasketId).as(IReceivers.class);
	}

	void setReceivers(IReceivers receivers) {
		st.workbasketId = receivers.getWorkbasketID();
	}

	List<IPossibleDecision> findPossibleDecisions() {
		List<IPossibleDecision> l = new ArrayList<IPossibleDecision>();
		for (String d : MemoryBpmService.store().decisions(st.workbasketId)) {
			l.add(new BpmDecision(st.workbasketId, d).as(IPossibleDecision.class));
		}
		return l;
	}

	/** Any other workbasket may receive the task. */
	Set<IReceivers> getAllowedReceiversForAssign() {
		Set<IReceivers> s = new LinkedHashSet<IReceivers>();
		for (String wb : MemoryBpmService.store().workbaskets.keySet()) {
			if (!wb.equals(st.workbasketId)) {
				s.add(new BpmReceivers(wb).as(IReceivers.class));
			}
		}
		return s;
	}

	List<ITaskDefinition> getJumpToTaskDefinitions() {
		return instance.process.getTaskDefinitions();
	}

	Set<IWorkbasket> resolveReceivers(IReceivers receivers) {
		return MemoryBpmService.resolve(receivers);
	}

	/** The tasks here have no sub-tasks. */
	List<IProcessItem> getSubProcessItems() {
		return Collections.emptyList();
	}

	/** The definitions file gives tasks no descriptors. */
	com.sytavia.blueline.IValueDescriptor[] getDescriptorList() {
		return new com.sytavia.blueline.IValueDescriptor[0];
	}

	com.sytavia.blueline.IValueDescriptor[] getInternalDescriptorList() {
		return new com.sytavia.blueline.IValueDescriptor[0];
	}

	/** The definitions file sets no process permissions, so none is withheld; rights go by role (hasRight). */
	boolean hasPermission(com.sytavia.blueline.security.ProcessPermission permission) {
		return instance.hasPermission(permission);
	}

	/** A user has rights on a task that lies in a workbasket of one of the user's roles. */
	boolean hasRight(ISession session, long right) {
		BpmWorkbasket w = MemoryBpmService.workbasket(st.workbasketId);
		return w != null && w.isMember(session.getUser().getLogin());
	}
}
