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
	/** The task its completion started, or null. */
	private BpmTask successor;
	private BpmTaskDefinition definition;
	/** The task this ad-hoc sub-task was planned below, or null. */
	private BpmTask parent;
	/** The steps of the ad-hoc sub-tasks planned below this task. */
	private final List<BpmTaskDefinition> adhoc = new ArrayList<BpmTaskDefinition>();
	/** Dependencies among them: a destination starts once its source is done. */
	private final List<IDependency> dependencies = new ArrayList<IDependency>();
	/** The status this task goes on with once its enabled sub-tasks are done. */
	private TaskStatus statusAfterSubTasks;

	BpmTask(BpmProcessInstance instance, String workbasketId, String previousWorkbasketId) {
		this.id = MemoryBpmService.store().newId("T");
		this.instance = instance;
		this.previousWorkbasketId = previousWorkbasketId;
		st.id = id;
		st.processInstanceId = instance.id;
		st.processId = instance.process.id;
		st.workbasketId = workbasketId;
		// the objects of a task are those of its process instance
		st.objectIds = instance.objectIds;
		props.put("WorkflowType", WorkflowType.HUMAN_TASK);
		// no reminder is set on a new task
		props.put("ReminderStatus", ReminderStatus.NOT_ACTIVE);
	}

	/** Puts the task into its workbasket, ready to be worked on. */
	void enter() {
		MemoryStore store = MemoryBpmService.store();
		synchronized (MemoryBpmService.INSTANCES) {
			status = props.get("TaskMetaType") != null ? TaskStatus.NOT_EXECUTABLE : TaskStatus.READY;
			props.put("ReadyDate", new Date());
			Object main = instance.props.get("MainInformationObjectID");
			if (main != null && !st.objectIds.contains(main)) {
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
				successor = t;
			}
			if (parent != null) {
				parent.startSubTasks();
			}
		}
	}

	void completeWithUpdate2(IDecision decision, IReceivers receivers, String comment) {
		String code = decision == null ? null : decision.getCode();
		// an ad-hoc sub-task follows no route of its workbasket
		String next = receivers != null && receivers.getWorkbasketID() != null ? receivers.getWorkbasketID()
				: code == null || parent != null ? null : MemoryBpmService.store().routes.get(st.workbasketId + "." + code);
		if (comment != null && !comment.isEmpty()) {
			props.put("UserInfo", comment);
		}
		finish(TaskStatus.COMPLETED, code, next);
	}

	/** Ends the task without a decision, as when its process is restarted. */
	void cancel() {
		finish(TaskStatus.CANCELED, null, null);
	}

	void skip() {
		finish(TaskStatus.SKIPPED, null, null);
	}

	void jumpTo(ITaskDefinition definition, IWorkbasket workbasket, String comment) {
		String next = workbasket != null ? workbasket.getID() : ((BpmTaskDefinition) of(definition)).workbasketId;
		finish(TaskStatus.COMPLETED, null, next);
	}

	/** Forwards the task to the workbasket of the receivers, or to the receivers that workbasket delegates what it is given to. */
	void assignWithUpdate(IReceivers receivers) {
		BpmWorkbasket w = MemoryBpmService.workbasket(receivers.getWorkbasketID());
		boolean delegate = w != null && w.props.get("ActionOnAssign") == WorkbasketActionOnAssign.DELEGATE;
		moveTo((delegate ? (IReceivers) w.props.get("ActionOnAssignReceivers") : receivers).getWorkbasketID());
	}

	/** Puts the task, open again, into the workbasket; an open task its completion started is cancelled (recall). */
	private void moveTo(String workbasketId) {
		synchronized (MemoryBpmService.INSTANCES) {
			previousWorkbasketId = st.workbasketId;
			st.workbasketId = workbasketId;
			st.owner = null;
			st.finished = false;
			status = TaskStatus.READY;
			if (successor != null && !successor.st.finished) {
				successor.cancel();
			}
			successor = null;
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

	/** Values are kept at once; the dependencies added are no longer new once committed. */
	void commit() {
		props.put("Committed", new Date());
		synchronized (MemoryBpmService.INSTANCES) {
			dependencies.forEach(x -> of(x).props.remove("State"));
		}
	}

	/** Values are kept at once, whatever the scope. */
	void commit(ProcessInstanceScope scope) {
		commit();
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

	/** A task lies in the database of its process type's instances (checked where a task is put into a record's node). */
	String getDatabaseID() {
		return instance.process.getDefaultDatabaseID();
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
		// an ad-hoc sub-task has the subject planned on its step
		if (s == null && parent != null) {
			s = definition.props.get("Subject");
		}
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

	/** The step of its workbasket; names set on it are kept while the task stays there. */
	ITaskDefinition getTaskDefinition() {
		synchronized (MemoryBpmService.INSTANCES) {
			if (definition == null || (parent == null && !definition.workbasketId.equals(st.workbasketId))) {
				definition = new BpmTaskDefinition(instance.process, st.workbasketId);
			}
			return definition.as(ITaskDefinition.class);
		}
	}

	ITask findParentTask() {
		return parent == null ? null : parent.as(ITask.class);
	}

	String getParentID() {
		return parent == null ? null : parent.id;
	}

	ITask getLoadedParentTask() {
		return findParentTask();
	}

	/** Plans an ad-hoc sub-task below this task: its step takes name, receivers ... and it waits (DISABLED) until enabled. */
	ITaskDefinition addNewAdhocSubTaskDefinition() {
		synchronized (MemoryBpmService.INSTANCES) {
			BpmTask t = new BpmTask(instance, null, st.workbasketId);
			t.parent = this;
			t.status = TaskStatus.DISABLED;
			t.definition = new BpmTaskDefinition(instance.process, null);
			t.definition.adhocTask = t;
			adhoc.add(t.definition);
			instance.tasks.add(t);
			return t.definition.as(ITaskDefinition.class);
		}
	}

	void removeAdhocSubTaskDefinition(ITaskDefinition definition) {
		synchronized (MemoryBpmService.INSTANCES) {
			BpmTaskDefinition d = (BpmTaskDefinition) of(definition);
			adhoc.remove(d);
			instance.tasks.remove(d.adhocTask);
			dependencies.removeIf(x -> x.getSourceTaskDefinition() == definition || x.getDestinationTaskDefinition() == definition);
		}
	}

	List<ITaskDefinition> findAdhocSubTaskDefinitions() {
		List<ITaskDefinition> l = new ArrayList<ITaskDefinition>();
		synchronized (MemoryBpmService.INSTANCES) {
			for (BpmTaskDefinition d : adhoc) {
				l.add(d.as(ITaskDefinition.class));
			}
		}
		return l;
	}

	List<ITaskDefinition> getLoadedAdhocSubTaskDefinitions() {
		return findAdhocSubTaskDefinitions();
	}

	List<ITaskDefinition> getAdhocSubTaskDefinitions() {
		return findAdhocSubTaskDefinitions();
	}

	boolean hasDisabledAdhocSubTasks() {
		synchronized (MemoryBpmService.INSTANCES) {
			return adhoc.stream().anyMatch(d -> d.adhocTask.status == TaskStatus.DISABLED);
		}
	}

	/** Puts the planned sub-tasks into the workbaskets of their receivers, waiting there until their sources are done; this task waits for them. */
	void enableAdhocSubTasks() {
		synchronized (MemoryBpmService.INSTANCES) {
			for (BpmTaskDefinition d : adhoc) {
				if (d.adhocTask.status == TaskStatus.DISABLED) {
					d.adhocTask.st.workbasketId = d.getReceivers().getWorkbasketID();
					d.adhocTask.enter();
					d.adhocTask.status = TaskStatus.WAITING;
				}
			}
			if (status != TaskStatus.WAITING_FOR_SUBTASK_COMPLETION) {
				statusAfterSubTasks = status;
				status = TaskStatus.WAITING_FOR_SUBTASK_COMPLETION;
			}
			startSubTasks();
		}
	}

	/** Makes the waiting sub-tasks whose sources are done ready; once all are done, this task goes on. */
	private void startSubTasks() {
		if (status != TaskStatus.WAITING_FOR_SUBTASK_COMPLETION) {
			return;
		}
		boolean done = true;
		for (BpmTaskDefinition d : adhoc) {
			if (d.adhocTask.status == TaskStatus.WAITING && dependencies(d, true).stream().allMatch(x -> ((BpmTaskDefinition) of(x.getSourceTaskDefinition())).adhocTask.st.finished)) {
				d.adhocTask.status = TaskStatus.READY;
				d.adhocTask.props.put("ReadyDate", new Date());
			}
			done &= d.adhocTask.st.finished;
		}
		if (done) {
			status = statusAfterSubTasks;
		}
	}

	IDependency addNewAdhocDependency(final ITaskDefinition source, final ITaskDefinition destination) {
		IDependency dependency = new StandInBean() {
			ITaskDefinition getSourceTaskDefinition() {
				return source;
			}

			ITaskDefinition getDestinationTaskDefinition() {
				return destination;
			}

			/** A dependency has no name of its own: its edge in the diagram has no label. */
			String getDisplayString(ISession session) {
				return null;
			}

			{
				// added, until the task is committed
				props.put("State", State.ADDED);
			}
		}.as(IDependency.class);
		synchronized (MemoryBpmService.INSTANCES) {
			dependencies.add(dependency);
		}
		return dependency;
	}

	void removeAdhocDependency(IDependency dependency) {
		synchronized (MemoryBpmService.INSTANCES) {
			dependencies.remove(dependency);
		}
	}

	/** The dependencies whose destination (incoming) or source (outgoing) is the given step. */
	List<IDependency> dependencies(BpmTaskDefinition step, boolean incoming) {
		List<IDependency> l = new ArrayList<IDependency>();
		synchronized (MemoryBpmService.INSTANCES) {
			for (IDependency x : dependencies) {
				if (of(incoming ? x.getDestinationTaskDefinition() : x.getSourceTaskDefinition()) == step) {
					l.add(x);
				}
			}
		}
		return l;
	}

	IWorkbasket getCurrentWorkbasket() {
		BpmWorkbasket w = MemoryBpmService.workbasket(st.workbasketId);
		return w == null ? null : w.as(IWorkbasket.class);
	}

	IWorkbasket getPreviousWorkbasket() {
		BpmWorkbasket w = MemoryBpmService.workbasket(previousWorkbasketId);
		return w == null ? null : w.as(IWorkbasket.class);
	}

	/** The receivers of an ad-hoc sub-task are those of its step until it enters a workbasket. */
	IReceivers getReceivers() {
		if (parent != null && st.workbasketId == null) {
			return definition.getReceivers();
		}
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

	/** Its sub-tasks are the ad-hoc sub-tasks planned below it. */
	List<IProcessItem> getSubProcessItems() {
		List<IProcessItem> l = new ArrayList<IProcessItem>();
		synchronized (MemoryBpmService.INSTANCES) {
			for (BpmTaskDefinition d : adhoc) {
				l.add(d.adhocTask.as(ITask.class));
			}
		}
		return l;
	}

	/** The descriptor values are those of the process instance. */
	com.sytavia.blueline.IValueDescriptor[] getDescriptorList() {
		return instance.getDescriptorList();
	}

	/** The descriptor values are those of the process instance; of the internal ones the task has its instance date. */
	com.sytavia.blueline.IValueDescriptor getDescriptor(com.sytavia.blueline.IDescriptor descriptor) {
		return "DocumentDate".equals(descriptor.getId()) ? getInternalDescriptorList()[0] : instance.getDescriptor(descriptor);
	}

	void addDescriptor(com.sytavia.blueline.IValueDescriptor vd) {
		instance.addDescriptor(vd);
	}

	void removeDescriptor(com.sytavia.blueline.IDescriptor descriptor) {
		instance.removeDescriptor(descriptor);
	}

	void removeDescriptor(com.sytavia.blueline.IValueDescriptor vd) {
		instance.removeDescriptor(vd.getDescriptor());
	}

	/** The task's instance date is the day it was created. */
	com.sytavia.blueline.IValueDescriptor[] getInternalDescriptorList() {
		return new com.sytavia.blueline.IValueDescriptor[] { new com.sytavia.sedna.client.bluelineimpl.metadata.ValueDescriptor(
				new com.sytavia.sedna.client.bluelineimpl.metadata.InternalDescriptor("DocumentDate"), Collections.singletonList(new java.text.SimpleDateFormat("yyyyMMdd").format(created))) };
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
