// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import com.sytavia.wfl.bpmlineimpl.util.StandInBean;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.sytavia.blueline.ISession;

/**
 * A process instance. It is created with its root task; committing it the first time starts it,
 * which puts the root task into its workbasket.
 */
final class BpmProcessInstance extends StandInBean {
	final String id;
	final BpmProcess process;
	final String creator;
	final Date created = new Date();
	/** Its tasks, the root task first. */
	final List<BpmTask> tasks = new ArrayList<BpmTask>();
	private boolean started;

	BpmProcessInstance(BpmProcess process, String startWorkbasket, String creator) {
		this.id = MemoryBpmService.store().newId("P");
		this.process = process;
		this.creator = creator;
		props.put("CreationModifier", new StandInBean() {
		}.as(IProcessInstanceCreationModifier.class));
		tasks.add(new BpmTask(this, startWorkbasket, null));
	}

	/** Starts the process on the first commit; later commits keep what was set. */
	void commit() {
		synchronized (MemoryBpmService.INSTANCES) {
			if (!started) {
				started = true;
				BpmTask root = tasks.get(0);
				IProcessInstanceCreationModifier m = (IProcessInstanceCreationModifier) props.get("CreationModifier");
				IReceivers r = m.getStartupReceivers();
				if (r != null && r.getWorkbasketID() != null) {
					root.st.workbasketId = r.getWorkbasketID();
				}
				MemoryBpmService.INSTANCES.put(id, this);
				root.enter();
			}
		}
	}

	void delete() {
		synchronized (MemoryBpmService.INSTANCES) {
			MemoryBpmService.INSTANCES.remove(id);
			for (BpmTask t : tasks) {
				MemoryBpmService.TASKS.remove(t.id);
			}
		}
	}

	String getID() {
		return id;
	}

	IProcessType getProcessType() {
		return process.as(IProcessType.class);
	}

	String getOwnerID() {
		return props.containsKey("OwnerID") ? (String) props.get("OwnerID") : creator;
	}

	Date getCreationDate() {
		return created;
	}

	String getDisplayName() {
		Object s = props.get("Subject");
		return s != null ? (String) s : process.getName();
	}

	String getDisplayString(ISession session) {
		return getDisplayName();
	}

	/** The definitions file sets no process permissions, so none is withheld. */
	boolean hasPermission(com.sytavia.blueline.security.ProcessPermission permission) {
		return permission != null;
	}

	/** Its creator and the users who have rights on one of its tasks have rights on it. */
	boolean hasRight(ISession session, long right) {
		if (creator.equals(session.getUser().getLogin())) {
			return true;
		}
		for (BpmTask t : tasks) {
			if (t.hasRight(session, right)) {
				return true;
			}
		}
		return false;
	}

	ITask findRootTask() {
		return tasks.get(0).as(ITask.class);
	}

	ITask getLoadedRootTask() {
		return findRootTask();
	}

	List<ITask> findTasks() {
		List<ITask> l = new ArrayList<ITask>();
		synchronized (MemoryBpmService.INSTANCES) {
			for (BpmTask t : tasks) {
				l.add(t.as(ITask.class));
			}
		}
		return l;
	}

	List<ITask> getLoadedTasks() {
		return findTasks();
	}
}
