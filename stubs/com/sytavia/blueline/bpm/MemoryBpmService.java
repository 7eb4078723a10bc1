// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import com.sytavia.wfl.bpmlineimpl.util.StandInBean;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IOrgaElement;
import com.sytavia.blueline.security.IAccessIdentifierSource;
import com.sytavia.blueline.ISession;
import com.sytavia.sedna.client.bluelineimpl.metadata.Descriptor;
import com.sytavia.sedna.client.bluelineimpl.metadata.ValueDescriptor;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/**
 * The in-memory process server of a session: process types, workbaskets and routes come from the
 * definitions file of {@link MemoryStore}; process instances and their tasks are kept here.
 */
public final class MemoryBpmService extends StandInBean {
	/** Process instances by id. */
	static final Map<String, BpmProcessInstance> INSTANCES = new LinkedHashMap<String, BpmProcessInstance>();
	/** Tasks by id. */
	static final Map<String, BpmTask> TASKS = new LinkedHashMap<String, BpmTask>();
	private static final Map<String, BpmWorkbasket> WORKBASKETS = new HashMap<String, BpmWorkbasket>();
	private static final Map<String, BpmProcess> PROCESSES = new HashMap<String, BpmProcess>();

	/** The session the service belongs to, its id (process instance locks belong to it) and its user's login. */
	final ISession session;
	final String sessionId;
	final String login;
	/** The session's views of the tasks and process instances it was handed. */
	private final Map<StandInBean, SessionView> views = new HashMap<StandInBean, SessionView>();

	private MemoryBpmService(ISession session) {
		this.session = session;
		this.sessionId = session.getId();
		this.login = session.getUser().getLogin();
	}

	/**
	 * Returns the ids of the process instances that refer to an object.
	 * @param objectId the object's id
	 * @return the instances' ids
	 */
	public static List<String> instancesReferring(String objectId) {
		List<String> l = new ArrayList<String>();
		synchronized (INSTANCES) {
			for (BpmProcessInstance p : INSTANCES.values()) {
				if (p.objectIds.contains(objectId)) {
					l.add(p.id);
				}
			}
		}
		return l;
	}

	/**
	 * Creates the process service of a session.
	 * @param session the session
	 * @return the service
	 */
	public static IBpmService create(ISession session) {
		return new MemoryBpmService(session).as(IBpmService.class);
	}

	/**
	 * Returns a task or process instance (also in a list or array), or a workbasket, workbasket
	 * content or hit list (the type the caller expects), as this session sees it; anything else as it is.
	 */
	synchronized Object view(Object o, Class<?> type) {
		if (o instanceof List) {
			List<Object> l = new ArrayList<Object>();
			for (Object e : (List<?>) o) {
				l.add(view(e, Object.class));
			}
			return l;
		}
		if (o instanceof IInformationObject[]) {
			Object[] a = ((Object[]) o).clone();
			for (int i = 0; i < a.length; i++) {
				a[i] = view(a[i], Object.class);
			}
			return a;
		}
		StandInBean b = of(o);
		Class<?> as = b instanceof BpmTask ? ITask.class : b instanceof BpmProcessInstance ? IProcessInstance.class
				: b != null && (type == IWorkbasket.class || type == IWorkbasketContent.class || type == IDocumentHitList.class) ? type : null;
		if (as == null) {
			return o;
		}
		SessionView v = views.get(b);
		if (v == null) {
			v = new SessionView(b, this);
			views.put(b, v);
		}
		return v.as(as);
	}

	/** Returns the shared store. */
	static MemoryStore store() {
		return MemoryStore.get();
	}

	/** Returns the workbasket object for a stored workbasket id, or null. */
	static BpmWorkbasket workbasket(String id) {
		synchronized (WORKBASKETS) {
			if (id == null || !store().workbaskets.containsKey(id)) {
				return null;
			}
			BpmWorkbasket w = WORKBASKETS.get(id);
			if (w == null) {
				w = new BpmWorkbasket(id);
				WORKBASKETS.put(id, w);
			}
			return w;
		}
	}

	/** Returns the process object for a defined process id, or null. */
	static BpmProcess process(String id) {
		synchronized (PROCESSES) {
			if (id == null || !store().processes.containsKey(id)) {
				return null;
			}
			BpmProcess p = PROCESSES.get(id);
			if (p == null) {
				p = new BpmProcess(id);
				PROCESSES.put(id, p);
			}
			return p;
		}
	}

	/** Returns the workbaskets a receivers object stands for. */
	static Set<IWorkbasket> resolve(IReceivers receivers) {
		Set<IWorkbasket> s = new LinkedHashSet<IWorkbasket>();
		BpmWorkbasket w = receivers == null ? null : workbasket(receivers.getWorkbasketID());
		if (w != null) {
			s.add(w.as(IWorkbasket.class));
		}
		return s;
	}

	IProcessType getProcessType(String id) {
		BpmProcess p = process(id);
		return p == null ? null : p.as(IProcessType.class);
	}

	List<IProcessType> getProcessTypes() {
		List<IProcessType> l = new ArrayList<IProcessType>();
		for (String id : store().processes.keySet()) {
			l.add(getProcessType(id));
		}
		return l;
	}

	IWorkbasket getWorkbasket(String id) {
		BpmWorkbasket w = workbasket(id);
		return w == null ? null : (IWorkbasket) view(w.as(IWorkbasket.class), IWorkbasket.class);
	}

	List<IWorkbasket> getWorkbaskets() {
		List<IWorkbasket> l = new ArrayList<IWorkbasket>();
		for (String id : store().workbaskets.keySet()) {
			l.add(getWorkbasket(id));
		}
		return l;
	}

	/** The system workbasket is the workbasket of the user's first role, as the server has no other. */
	IWorkbasket getSystemWorkbasket() {
		List<MemoryStore.Workbasket> own = store().workbasketsOf(login);
		return own.isEmpty() ? null : getWorkbasket(own.get(0).id);
	}

	IWorkbasket getWorkbasketByAssociatedOrgaElement(IAccessIdentifierSource element) {
		String id = workbasketIdOf(element == null ? null : element.getAccessIdentifier().getID());
		return id == null ? null : getWorkbasket(id);
	}

	/** The id of the first workbasket of a role or user, or null. */
	public static String workbasketIdOf(String orgaElementId) {
		for (MemoryStore.Workbasket w : store().workbaskets.values()) {
			if (orgaElementId != null && (orgaElementId.equals(w.role) || orgaElementId.equals(w.user))) {
				return w.id;
			}
		}
		return null;
	}

	IWorkbasketContentViewDefinition getWorkbasketContentViewDefinition(String id) {
		BpmWorkbasket w = workbasket(id);
		return w == null ? null : w.viewDefinition();
	}

	IProcessInstance findProcessInstance(String id) {
		synchronized (INSTANCES) {
			BpmProcessInstance p = INSTANCES.get(id);
			return p == null ? null : (IProcessInstance) view(p.as(IProcessInstance.class), IProcessInstance.class);
		}
	}

	ITask findTask(String id) {
		synchronized (INSTANCES) {
			BpmTask t = TASKS.get(id);
			return t == null ? null : (ITask) view(t.as(ITask.class), ITask.class);
		}
	}

	IProcessInstance createProcessInstanceObject(IProcessType type) {
		return createProcessInstanceObject(type, null, null, null);
	}

	IProcessInstance createProcessInstanceObject(IProcessType type, IDatabase database, IWorkbasket startWorkbasket, IWorkbasket ownerWorkbasket) {
		BpmProcess p = (BpmProcess) of(type);
		String start = startWorkbasket != null ? startWorkbasket.getID() : p.startWorkbasket();
		return (IProcessInstance) view(new BpmProcessInstance(p, start, login).as(IProcessInstance.class), IProcessInstance.class);
	}

	/**
	 * Starts a process as committing a new process instance does: its first task lands in the
	 * process's start workbasket.
	 * @param processId id of the process type
	 * @param values values of the descriptors of its tasks (server format) by descriptor id
	 * @param objectIds ids of the objects linked to it
	 * @param creator login of the user who starts it
	 * @return the id of its first task
	 */
	public static String start(String processId, Map<String, List<String>> values, List<String> objectIds, String creator) {
		BpmProcess p = process(processId);
		BpmProcessInstance instance = new BpmProcessInstance(p, p.startWorkbasket(), creator);
		for (Map.Entry<String, List<String>> e : values.entrySet()) {
			instance.addDescriptor(new ValueDescriptor(new Descriptor(store().descriptors.get(e.getKey())), e.getValue()));
		}
		instance.objectIds.addAll(objectIds);
		instance.commit();
		return instance.tasks.get(0).id;
	}

	/**
	 * Puts a copy of a task's process (a task to inform, as addNonExecutableTask makes) into a
	 * workbasket: an older work item's copy sent to a receiver.
	 * @param taskId id of the task
	 * @param workbasketId id of the receiver: a workbasket, or a role or user (the first workbasket of it)
	 */
	public static void sendCopy(String taskId, String workbasketId) {
		synchronized (INSTANCES) {
			BpmTask t = TASKS.get(taskId);
			String target = store().workbaskets.containsKey(workbasketId) ? null : workbasketIdOf(workbasketId);
			BpmTask copy = new BpmTask(t.instance, target == null ? workbasketId : target, null);
			copy.props.put("TaskMetaType", TaskMetaType.CC);
			t.instance.tasks.add(copy);
			copy.enter();
		}
	}

	/**
	 * Deletes a task (an older work item deleted): it leaves its process instance, its workbasket and the store.
	 * @param taskId id of the task
	 */
	public static void deleteTask(String taskId) {
		synchronized (INSTANCES) {
			BpmTask t = TASKS.remove(taskId);
			t.instance.tasks.remove(t);
			synchronized (store()) {
				store().tasks.remove(taskId);
			}
		}
	}

	/**
	 * Returns the values of a descriptor of a process instance (those its tasks show).
	 * @param processInstanceId id of the process instance
	 * @param descriptorId id of the descriptor
	 * @return the values in server format; none when the instance has no such value
	 */
	public static List<String> values(String processInstanceId, String descriptorId) {
		synchronized (INSTANCES) {
			BpmProcessInstance i = INSTANCES.get(processInstanceId);
			if (i != null) {
				for (com.sytavia.blueline.IValueDescriptor vd : i.getDescriptorList()) {
					if (vd.getId().equals(descriptorId)) {
						return java.util.Arrays.asList(vd.getStringValues());
					}
				}
			}
		}
		return Collections.emptyList();
	}

	/**
	 * Sets the values of a descriptor of a process instance (those its tasks show), as an older work
	 * item's saved metadata does.
	 * @param processInstanceId id of the process instance
	 * @param descriptorId id of the descriptor
	 * @param values the values in server format; none removes the descriptor's value
	 */
	public static void setValues(String processInstanceId, String descriptorId, List<String> values) {
		synchronized (INSTANCES) {
			BpmProcessInstance i = INSTANCES.get(processInstanceId);
			Descriptor d = new Descriptor(store().descriptors.get(descriptorId));
			if (values.isEmpty()) {
				i.removeDescriptor(d);
			} else {
				i.addDescriptor(new ValueDescriptor(d, values));
			}
		}
	}

	IReceivers createReceivers(IWorkbasket w) {
		return new BpmReceivers(w.getID()).as(IReceivers.class);
	}

	/** Receivers of the workbasket associated with the user, role, group or unit; null if it has none. */
	IReceivers createReceivers(IOrgaElement element) {
		IWorkbasket w = getWorkbasketByAssociatedOrgaElement(element);
		return w == null ? null : createReceivers(w);
	}

	Set<IWorkbasket> resolveReceivers(IReceivers receivers) {
		return resolve(receivers);
	}

	/** Every decision that some route of the definitions file offers. */
	List<IDecisionDefinition> getDecisionDefinitions() {
		List<IDecisionDefinition> l = new ArrayList<IDecisionDefinition>();
		for (String wb : store().workbaskets.keySet()) {
			for (String d : store().decisions(wb)) {
				l.add(new BpmDecision(wb, d).as(IDecisionDefinition.class));
			}
		}
		return l;
	}

	/** The definitions file holds no receiver definitions. */
	List<IReceiverDefinition> getReceiverDefinitions() {
		return Collections.emptyList();
	}

	IReceiverDefinition getReceiverDefinition(String id) {
		return null;
	}

	/** The definitions file holds no decision tables. */
	List<IDmnDefinition> getDmnDefinitions() {
		return Collections.emptyList();
	}

	/** Counts the open tasks of the given workbaskets by workbasket, process type, status and reminder status. */
	List<ITaskCount> countTasks(Set<String> workbasketIDs, Set<String> databaseIDs, Set<String> processTypeIDs, Date from, Date to) {
		Map<String, BpmTaskCount> counts = new LinkedHashMap<String, BpmTaskCount>();
		synchronized (INSTANCES) {
			for (BpmTask t : TASKS.values()) {
				if ((workbasketIDs != null && !workbasketIDs.contains(t.st.workbasketId)) || (processTypeIDs != null && !processTypeIDs.contains(t.instance.process.id))
						|| (from != null && t.created.before(from)) || (to != null && t.created.after(to))) {
					continue;
				}
				ReminderStatus r = (ReminderStatus) t.props.get("ReminderStatus");
				String key = t.st.workbasketId + "|" + t.instance.process.id + "|" + t.status + "|" + r;
				BpmTaskCount c = counts.get(key);
				if (c == null) {
					c = new BpmTaskCount(t.st.workbasketId, t.instance.process.id, t.status, r);
					counts.put(key, c);
				}
				c.count++;
			}
		}
		List<ITaskCount> l = new ArrayList<ITaskCount>();
		for (BpmTaskCount c : counts.values()) {
			l.add(c.as(ITaskCount.class));
		}
		return l;
	}
}
