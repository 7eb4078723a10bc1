// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.blueline.bpm;

import com.sytavia.wfl.bpmlineimpl.util.StandInBean;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.sedna.client.bluelineimpl.system.Definitions;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;

/** A workbasket of the definitions file; its content is computed from the stored tasks. */
final class BpmWorkbasket extends StandInBean {
	final String id;

	BpmWorkbasket(String id) {
		this.id = id;
		props.put("Active", Boolean.TRUE);
		props.put("Visible", Boolean.TRUE);
	}

	/** @return the login of the user whose personal workbasket it is, or null */
	String user() {
		return MemoryBpmService.store().workbaskets.get(id).user;
	}

	/** Whether it is a user's personal workbasket (a session sees only its own user's as personal). */
	boolean isPersonal() {
		return user() != null;
	}

	/** The user of a personal workbasket. */
	com.sytavia.blueline.IOrgaElement getAssociatedOrgaElement() {
		return user() == null ? null : com.sytavia.sedna.client.bluelineimpl.orga.OrgaElement.of(user());
	}

	/** The users and roles it is shared with. */
	Set<com.sytavia.blueline.IOrgaElement> getAccessibleBy() {
		Set<com.sytavia.blueline.IOrgaElement> s = new java.util.LinkedHashSet<com.sytavia.blueline.IOrgaElement>();
		for (String element : MemoryBpmService.store().workbaskets.get(id).accessibleBy) {
			s.add(com.sytavia.sedna.client.bluelineimpl.orga.OrgaElement.of(element));
		}
		return s;
	}

	/** Shares it with the users and roles: they see it among their workbaskets. */
	void setAccessibleBy(Set<? extends com.sytavia.blueline.IOrgaElement> elements) {
		Set<String> ids = MemoryBpmService.store().workbaskets.get(id).accessibleBy;
		ids.clear();
		for (com.sytavia.blueline.IOrgaElement e : elements) {
			ids.add(e.getID());
		}
	}

	String getID() {
		return id;
	}

	String getName() {
		return MemoryBpmService.store().workbaskets.get(id).name;
	}

	/** Changes are kept at once, so the copy to change is the workbasket itself. */
	IWorkbasket getModifiableCopy(com.sytavia.blueline.ISession session) {
		return as(IWorkbasket.class);
	}

	/** A new personal workbasket for the user (an invited user made from this one's user), named like the user. */
	IWorkbasket copy(com.sytavia.blueline.ISession session, com.sytavia.blueline.IUser user) {
		MemoryStore.Workbasket w = new MemoryStore.Workbasket();
		w.id = user.getLogin();
		w.name = user.getFullName();
		MemoryBpmService.store().workbaskets.put(w.id, w);
		return MemoryBpmService.workbasket(w.id).as(IWorkbasket.class);
	}

	/** Makes it the personal workbasket of the user. */
	void setAssociatedOrgaElement(com.sytavia.blueline.IUser user) {
		MemoryBpmService.store().workbaskets.get(id).user = user.getLogin();
	}

	/** Changes are kept at once; nothing is left to write. */
	void commit() {
		props.put("Committed", new Date());
	}

	/** The definitions file ties a workbasket to no database: it serves every database. */
	Set<IBpmDatabase> getAllowedBpmDatabases() {
		Set<IBpmDatabase> s = new java.util.LinkedHashSet<IBpmDatabase>();
		for (java.util.Map.Entry<String, String> e : MemoryBpmService.store().databases.entrySet()) {
			s.add(new com.sytavia.sedna.client.bluelineimpl.system.Database(e.getKey(), e.getValue()));
		}
		return s;
	}

	IWorkbasketContentViewDefinition getWorkbasketContentViewDefinition() {
		return viewDefinition();
	}

	String getWorkbasketContentViewDefinitionID() {
		return id;
	}

	/**
	 * The view of the definitions file: the status filters it offers and sets at first
	 * (settings.workbasketFilters / .workbasketInitialFilters); its date range is open at both ends
	 * (all tasks), searched by the tasks' instance date.
	 */
	IWorkbasketContentViewDefinition viewDefinition() {
		StandInBean definition = new StandInBean() {
			/** Nor a result list for any of its views: the task list shows its default columns. */
			String getResultDlgID(String view) {
				return null;
			}
		};
		definition.props.put("AvailableFilterViews", EnumSet.noneOf(WorkbasketContentViewFilterView.class));
		definition.props.put("AvailableFilters", filters("settings.workbasketFilters"));
		definition.props.put("InitialFilters", filters("settings.workbasketInitialFilters"));
		definition.props.put("InitialReminderStatuses", EnumSet.noneOf(ReminderStatus.class));
		definition.props.put("StartRangeOpen", Boolean.TRUE);
		definition.props.put("EndRangeOpen", Boolean.TRUE);
		definition.props.put("SearchRangeUnit", WorkbasketContentSearchRangeUnit.USE_DEFAULT);
		definition.props.put("FinishedTasksSearchRangeUnit", WorkbasketContentSearchRangeUnit.USE_DEFAULT);
		definition.props.put("SearchPeriodType", com.sytavia.blueline.SearchPeriodType.INSTANCE_DATE);
		return definition.as(IWorkbasketContentViewDefinition.class);
	}

	private static EnumSet<WorkbasketContentViewFilter> filters(String key) {
		EnumSet<WorkbasketContentViewFilter> s = EnumSet.noneOf(WorkbasketContentViewFilter.class);
		for (String name : Definitions.list(key)) {
			s.add(WorkbasketContentViewFilter.valueOf(name));
		}
		return s;
	}

	IWorkbasketContent createWorkbasketContentView() {
		return new Content(this).as(IWorkbasketContent.class);
	}

	/** Open and finished tasks that are or were in this workbasket. */
	List<BpmTask> tasks() {
		List<BpmTask> l = new ArrayList<BpmTask>();
		synchronized (MemoryBpmService.INSTANCES) {
			for (BpmTask t : MemoryBpmService.TASKS.values()) {
				if (id.equals(t.st.workbasketId)) {
					l.add(t);
				}
			}
		}
		return l;
	}

	/** A query on the tasks of a workbasket, filtered by what was set on it. */
	static final class Content extends StandInBean {
		private final BpmWorkbasket workbasket;
		private int fetched;

		Content(BpmWorkbasket workbasket) {
			this.workbasket = workbasket;
		}

		@SuppressWarnings("unchecked")
		private boolean matches(BpmTask t) {
			Set<TaskStatus> statuses = (Set<TaskStatus>) props.get("TaskStatuses");
			Set<ReminderStatus> reminders = (Set<ReminderStatus>) props.get("ReminderStatuses");
			Collection<Object> types = (Collection<Object>) props.get("ProcessTypes");
			Date start = (Date) props.get("StartDate");
			Date end = (Date) props.get("EndDate");
			if (statuses != null && !statuses.isEmpty() && !statuses.contains(t.status)) {
				return false;
			}
			if (reminders != null && !reminders.isEmpty() && !reminders.contains(t.props.get("ReminderStatus"))) {
				return false;
			}
			if (types != null && !types.isEmpty() && !types.contains(t.instance.process.as(IProcessType.class))) {
				return false;
			}
			return (start == null || !t.created.before(start)) && (end == null || !t.created.after(end));
		}

		List<ITask> refreshTasks(boolean all, boolean reload) {
			List<ITask> l = new ArrayList<ITask>();
			for (BpmTask t : workbasket.tasks()) {
				if (matches(t)) {
					l.add(t.as(ITask.class));
				}
			}
			return l;
		}

		IDocumentHitList query() {
			fetched = 0;
			return fetchNext();
		}

		/** Returns the next page of at most MaxHits tasks. */
		IDocumentHitList fetchNext() {
			List<ITask> all = refreshTasks(true, true);
			Object max = props.get("MaxHits");
			int page = max instanceof Integer && (Integer) max > 0 ? (Integer) max : all.size();
			int from = Math.min(fetched, all.size());
			int to = Math.min(from + page, all.size());
			fetched = to;
			return hitList(all.subList(from, to), all.size(), to < all.size());
		}
	}

	/** Returns a hit list over the given tasks. */
	static IDocumentHitList hitList(final List<ITask> hits, final long total, final boolean truncated) {
		return new StandInBean() {
			IInformationObject[] getInformationObjects() {
				return hits.toArray(new IInformationObject[0]);
			}

			/** Tasks are no documents. */
			IDocument[] getDocuments() {
				return new IDocument[0];
			}

			IDocument[] getDocumentObjects() {
				return new IDocument[0];
			}

			long getTotalHitCount() {
				return total;
			}

			boolean isResultSetTruncated() {
				return truncated;
			}
		}.as(IDocumentHitList.class);
	}

	/** Whether the user works on this workbasket through its role. */
	boolean isMember(String login) {
		for (MemoryStore.Workbasket w : MemoryBpmService.store().workbasketsOf(login)) {
			if (w.id.equals(id)) {
				return true;
			}
		}
		return false;
	}
}
