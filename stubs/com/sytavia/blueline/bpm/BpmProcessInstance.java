// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import com.sytavia.wfl.bpmlineimpl.util.StandInBean;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.sytavia.blueline.AdditionalItemType;
import com.sytavia.blueline.FeedEntryType;
import com.sytavia.blueline.IAdditionalItems;
import com.sytavia.blueline.ICommentItem;
import com.sytavia.blueline.IFeedEntry;
import com.sytavia.blueline.IRatingItem;
import com.sytavia.blueline.ISession;
import com.sytavia.sedna.client.bluelineimpl.document.AdditionalItem;
import com.sytavia.sedna.client.bluelineimpl.document.AdditionalItems;
import com.sytavia.sedna.client.bluelineimpl.metadata.Descriptor;
import com.sytavia.sedna.client.bluelineimpl.metadata.ValueDescriptor;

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
	/** Ids of the objects linked to it (the objects of all its tasks). */
	final List<String> objectIds = new ArrayList<String>();
	/** Values of its descriptors (those of the process type), kept for all its tasks. */
	private final java.util.Map<String, ValueDescriptor> values = new java.util.LinkedHashMap<String, ValueDescriptor>();
	/** Its comments and ratings (items of the client API), kept as a stored document's are. */
	final List<Object> additionalItems = new ArrayList<Object>();
	/** Id of the session that holds the lock, and login of its user; null when not locked. */
	private String lockSession;
	private String lockOwner;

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
			// tasks added since (copies, restarts) go into their workbaskets now
			for (BpmTask t : tasks) {
				if (t.status == TaskStatus.WAITING && !MemoryBpmService.TASKS.containsKey(t.id)) {
					t.enter();
				}
			}
		}
	}

	/** Adds a copy of the process (a task to inform the receivers) that nobody works on; it is stored on commit. */
	ITask addNonExecutableTask(TaskMetaType type, IReceivers receivers) {
		synchronized (MemoryBpmService.INSTANCES) {
			BpmTask t = new BpmTask(this, receivers.getWorkbasketID(), null);
			t.props.put("TaskMetaType", type);
			tasks.add(t);
			return t.as(ITask.class);
		}
	}

	void deleteNonExecutableTask(ITask task) {
		synchronized (MemoryBpmService.INSTANCES) {
			for (BpmTask t : new ArrayList<BpmTask>(tasks)) {
				if (t.id.equals(task.getID()) && t.props.get("TaskMetaType") != null) {
					tasks.remove(t);
					t.cancel();
				}
			}
		}
	}

	/** Ends the open tasks and starts again with a task in the restart receivers' workbasket (or the start workbasket). */
	void restart(IReceivers root, IReceivers restart, boolean flag) {
		synchronized (MemoryBpmService.INSTANCES) {
			for (BpmTask t : tasks) {
				if (!TaskStatus.FINISHED_TASKS.contains(t.status)) {
					t.cancel();
				}
			}
			String wb = restart != null && restart.getWorkbasketID() != null ? restart.getWorkbasketID() : process.startWorkbasket();
			BpmTask t = new BpmTask(this, wb, null);
			tasks.add(t);
			t.enter();
		}
	}

	/** The objects linked to the process, resolved in the session. */
	com.sytavia.blueline.IInformationObjectLinks links(final ISession session) {
		return new StandInBean() {
			void addInformationObject(String objectId) {
				synchronized (MemoryBpmService.INSTANCES) {
					if (!objectIds.contains(objectId)) {
						objectIds.add(objectId);
					}
				}
			}

			void removeInformationObject(String objectId, boolean flag) {
				synchronized (MemoryBpmService.INSTANCES) {
					objectIds.remove(objectId);
				}
			}

			List<com.sytavia.blueline.ILink> getLinks() {
				List<com.sytavia.blueline.ILink> l = new ArrayList<com.sytavia.blueline.ILink>();
				for (String o : ids()) {
					l.add(new com.sytavia.sedna.client.bluelineimpl.document.Link(id, o));
				}
				return l;
			}

			com.sytavia.blueline.IDocumentHitList resolveInformationObjects(com.sytavia.blueline.VersionIdentifier version, int number, boolean flag) {
				return session.getDocumentServer().getDocumentsByIds(ids(), session, version);
			}

			private List<String> ids() {
				synchronized (MemoryBpmService.INSTANCES) {
					return new ArrayList<String>(objectIds);
				}
			}
		}.as(com.sytavia.blueline.IInformationObjectLinks.class);
	}

	/** Rights by process type: the users file's right "definition.&lt;bit&gt;". */
	boolean hasRightByObjectClass(ISession session, long right) {
		return MemoryBpmService.store().allowed(session.getUser().getLogin(), "definition." + right);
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

	com.sytavia.blueline.IDocumentID getDocumentID() {
		return new com.sytavia.sedna.client.bluelineimpl.document.DocumentID(id);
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

	com.sytavia.blueline.IValueDescriptor[] getDescriptorList() {
		synchronized (values) {
			return values.values().toArray(new com.sytavia.blueline.IValueDescriptor[0]);
		}
	}

	/** The value of a descriptor of the process; internal descriptors are not kept for processes. */
	com.sytavia.blueline.IValueDescriptor getDescriptor(com.sytavia.blueline.IDescriptor descriptor) {
		synchronized (values) {
			return values.get(descriptor.getId());
		}
	}

	void addDescriptor(com.sytavia.blueline.IValueDescriptor vd) {
		ValueDescriptor copy = new ValueDescriptor((Descriptor) vd.getDescriptor());
		copy.setValues(vd.getValues());
		synchronized (values) {
			values.put(vd.getId(), copy);
		}
	}

	void removeDescriptor(com.sytavia.blueline.IDescriptor descriptor) {
		synchronized (values) {
			values.remove(descriptor.getId());
		}
	}

	/** Comments and ratings are kept here and read on each access. */
	void refreshAdditionalItems(List<AdditionalItemType> types, boolean force) {
	}

	IAdditionalItems<ICommentItem> getCommentItems() {
		return new AdditionalItems<ICommentItem>(id, additionalItems, ICommentItem.class);
	}

	IAdditionalItems<IRatingItem> getRatingItems() {
		return new AdditionalItems<IRatingItem>(id, additionalItems, IRatingItem.class);
	}

	double getAverageRating() {
		List<IRatingItem> l = getRatingItems().getItems();
		double sum = 0;
		for (IRatingItem r : l) {
			sum += r.getRating();
		}
		return l.isEmpty() ? 0 : sum / l.size();
	}

	/** Its comments and ratings as entries of its feed, those of the given types. */
	List<IFeedEntry> getFeedEntries(List<FeedEntryType> types, Date from, Date to, Integer maxCount) {
		List<IFeedEntry> l = new ArrayList<IFeedEntry>();
		synchronized (MemoryBpmService.store()) {
			for (Object o : additionalItems) {
				AdditionalItem item = (AdditionalItem) o;
				FeedEntryType type = item.isRating() ? FeedEntryType.RATING : FeedEntryType.COMMENT;
				if (types == null || types.contains(type)) {
					StandInBean entry = new StandInBean() {
					};
					entry.props.put("RelatedObject", item);
					entry.props.put("Type", type);
					entry.props.put("Summary", item.getComment());
					entry.props.put("Timestamp", item.getModificationDate());
					entry.props.put("User", com.sytavia.sedna.client.bluelineimpl.orga.OrgaElement.of(item.getModificatorID()));
					l.add(entry.as(IFeedEntry.class));
				}
			}
		}
		return l;
	}

	/** Locks the instance for the session unless another session holds it; returns who holds it then. */
	IProcessInstanceLockInfo lock(String sessionId, String login) {
		synchronized (MemoryBpmService.INSTANCES) {
			if (lockSession == null) {
				lockSession = sessionId;
				lockOwner = login;
			}
			final String holder = lockSession;
			return () -> holder;
		}
	}

	/** Releases the session's lock; false if the session holds none. */
	boolean unlock(String sessionId) {
		synchronized (MemoryBpmService.INSTANCES) {
			if (lockSession == null || !lockSession.equals(sessionId)) {
				return false;
			}
			return releaseLock();
		}
	}

	boolean isLockedBy(String sessionId) {
		synchronized (MemoryBpmService.INSTANCES) {
			return lockSession != null && lockSession.equals(sessionId);
		}
	}

	/** Releases the lock, whoever holds it. */
	boolean releaseLock() {
		synchronized (MemoryBpmService.INSTANCES) {
			lockSession = null;
			lockOwner = null;
			return true;
		}
	}

	com.sytavia.blueline.IUser getLockOwner() {
		synchronized (MemoryBpmService.INSTANCES) {
			return lockOwner == null ? null : (com.sytavia.blueline.IUser) com.sytavia.sedna.client.bluelineimpl.orga.OrgaElement.of(lockOwner);
		}
	}

	/** Ids of its tasks not stored yet (planned ad-hoc sub-tasks), separated by commas. */
	String getNotArchivedTasks() {
		synchronized (MemoryBpmService.INSTANCES) {
			StringBuilder b = new StringBuilder();
			for (BpmTask t : tasks) {
				if (!MemoryBpmService.TASKS.containsKey(t.id)) {
					b.append(b.length() == 0 ? "" : ",").append(t.id);
				}
			}
			return b.toString();
		}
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
