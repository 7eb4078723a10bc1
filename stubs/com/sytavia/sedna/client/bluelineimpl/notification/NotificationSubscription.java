// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.notification;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.SearchPeriodType;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.blueline.bpm.ReminderStatus;
import com.sytavia.blueline.bpm.TaskStatus;
import com.sytavia.blueline.notification.INotificationObjectSubscriptionDetails;
import com.sytavia.blueline.notification.INotificationQuerySubscriptionDetails;
import com.sytavia.blueline.notification.INotificationSubscription;
import com.sytavia.blueline.notification.INotificationSubscriptionDetails;
import com.sytavia.blueline.notification.INotificationSubscriptionQuery;
import com.sytavia.blueline.notification.NotificationSubscriptionAggregationType;
import com.sytavia.blueline.notification.NotificationSubscriptionSearchRangeUnit;
import com.sytavia.blueline.notification.NotificationType;
import com.sytavia.blueline.notification.SubscriptionType;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;
import com.sytavia.sedna.client.bluelineimpl.system.Session;
import java.util.Date;
import java.util.Set;

/** A notification subscription of a user, kept in memory once committed. */
public class NotificationSubscription implements INotificationSubscription, INotificationObjectSubscriptionDetails, INotificationQuerySubscriptionDetails, INotificationSubscriptionDetails {
	/** The properties as they were set. */
	private final java.util.Map<String, Object> props = new java.util.HashMap<String, Object>();
	private static final java.util.Map<String, NotificationSubscription> SUBSCRIPTIONS = new java.util.LinkedHashMap<String, NotificationSubscription>();
	private final String id = MemoryStore.get().newId("N");
	private final java.util.Date created = new java.util.Date();
	/** The session the subscription was last handed out to: it acts in the session that asked for it. */
	private Session session;
	/** The login of the user who created the subscription: it outlasts the creating session. */
	private final String creator;
	private final NotificationType type;
	private final SubscriptionType subscriptionType;
	private final String objectId;

	/** Creates a subscription of a user; objectId names the subscribed object of an object subscription. */
	public NotificationSubscription(Session session, NotificationType type, SubscriptionType subscriptionType, String objectId) {
		this.session = session;
		this.creator = session.getStoredUser().login;
		this.type = type;
		this.subscriptionType = subscriptionType;
		this.objectId = objectId;
	}

	/** Returns the committed subscriptions on an object. */
	public static INotificationSubscription[] forObject(Session session, String objectId) {
		java.util.List<INotificationSubscription> l = new java.util.ArrayList<INotificationSubscription>();
		synchronized (SUBSCRIPTIONS) {
			for (NotificationSubscription n : SUBSCRIPTIONS.values()) {
				if (objectId != null && objectId.equals(n.objectId)) {
					n.session = session;
					l.add(n);
				}
			}
		}
		return l.toArray(new INotificationSubscription[0]);
	}

	/** Deletes a committed subscription. */
	public static void delete(String id) {
		synchronized (SUBSCRIPTIONS) {
			SUBSCRIPTIONS.remove(id);
		}
	}

	/** Returns a query over the committed subscriptions. */
	public static INotificationSubscriptionQuery query(final Session session) {
		return new INotificationSubscriptionQuery() {
			private String name;
			private String owner;
			private NotificationType notificationType;
			private SubscriptionType subscriptionType;
			private String[] users;

			@Override
			public INotificationSubscription[] execute() {
				java.util.List<INotificationSubscription> l = new java.util.ArrayList<INotificationSubscription>();
				synchronized (SUBSCRIPTIONS) {
					for (NotificationSubscription n : SUBSCRIPTIONS.values()) {
						boolean ok = (name == null || MemoryStore.matches(java.util.Collections.singletonList(n.getName()), name))
								&& (owner == null || owner.equals(n.getOwnerID()))
								&& (notificationType == null || notificationType == NotificationType.ANY || notificationType == n.type)
								&& (subscriptionType == null || subscriptionType == SubscriptionType.ANY || subscriptionType == n.subscriptionType)
								&& (users == null || users.length == 0 || !java.util.Collections.disjoint(java.util.Arrays.asList(users), java.util.Arrays.asList(n.getReceiverUserIDs() == null ? new String[0] : n.getReceiverUserIDs())));
						if (ok) {
							n.session = session;
							l.add(n);
						}
					}
				}
				return l.toArray(new INotificationSubscription[0]);
			}

			@Override
			public void setDatabaseIDs(String[] ids) {
				// subscriptions are not bound to databases here
			}

			@Override
			public void setExternalReceivers(String[] receivers) {
				// external receivers are not searched for
			}

			@Override
			public void setName(String name) {
				this.name = name;
			}

			@Override
			public void setNotificationType(NotificationType notificationType) {
				this.notificationType = notificationType;
			}

			@Override
			public void setOwnerID(String owner) {
				this.owner = owner;
			}

			@Override
			public void setReceiverGroupIDs(String[] ids) {
				// groups are not searched for
			}

			@Override
			public void setReceiverUserIDs(String[] ids) {
				this.users = ids;
			}

			@Override
			public void setSubscriptionType(SubscriptionType subscriptionType) {
				this.subscriptionType = subscriptionType;
			}
		};
	}

	@Override
	public void commit() {
		synchronized (SUBSCRIPTIONS) {
			SUBSCRIPTIONS.put(id, this);
		}
	}

	@Override
	public String getAdditionalInformation() {
		Object v = props.get("AdditionalInformation");
		return v == null ? null : (String) v;
	}

	@Override
	public NotificationSubscriptionAggregationType getAggregationType() {
		Object v = props.get("AggregationType");
		// unset: one mail with all items, as a new subscription of the server
		return v == null ? NotificationSubscriptionAggregationType.ALL_ITEMS : (NotificationSubscriptionAggregationType) v;
	}

	@Override
	public String[] getAvailableNotificationEvents() {
		// the in-memory server raises no events to notify of
		return new String[0];
	}

	@Override
	public String[] getAvailableReceiverDescriptorIDs() {
		return MemoryStore.get().descriptors.keySet().toArray(new String[0]);
	}

	@Override
	public String getBodyNotificationTemplateID() {
		Object v = props.get("BodyNotificationTemplateID");
		return v == null ? null : (String) v;
	}

	@Override
	public Date getCreationDate() {
		return created;
	}

	@Override
	public String[] getDatabaseIDs() {
		Object v = props.get("DatabaseIDs");
		if (v == null) {
			// unset: the databases the query statement searches (its FROM list)
			java.util.List<String> ids = new java.util.ArrayList<String>();
			java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)\\bFROM\\s+(.*?)(\\s+WHERE\\b|;|$)").matcher(getSQLStatement() == null ? "" : getSQLStatement());
			for (String name : m.find() ? m.group(1).split(",") : new String[0]) {
				com.sytavia.blueline.IDatabase d = session.getDatabaseByName(name.trim());
				if (d != null) {
					ids.add(d.getDatabaseID());
				}
			}
			return ids.toArray(new String[0]);
		}
		return (String[]) v;
	}

	@Override
	public String[] getExternalReceivers() {
		Object v = props.get("ExternalReceivers");
		return v == null ? null : (String[]) v;
	}

	@Override
	public int getHitLimit() {
		Object v = props.get("HitLimit");
		return v == null ? 0 : (Integer) v;
	}

	@Override
	public String getID() {
		return id;
	}

	@Override
	public String getInternalSQLStatement() {
		Object v = props.get("InternalSQLStatement");
		return v == null ? null : (String) v;
	}

	@Override
	public Date getLastExecutionTimestamp() {
		// subscriptions are never run by the in-memory server
		return null;
	}

	@Override
	public Date getLastNotificationTimestamp() {
		return null;
	}

	@Override
	public String getName() {
		Object v = props.get("Name");
		return v == null ? null : (String) v;
	}

	@Override
	public String[] getNotificationEvents() {
		Object v = props.get("NotificationEvents");
		return v == null ? new String[0] : (String[]) v;
	}

	@Override
	public NotificationType getNotificationType() {
		return type;
	}

	@Override
	public INotificationObjectSubscriptionDetails getObjectSubscriptionDetails() {
		return type == NotificationType.OBJECT ? this : null;
	}

	@Override
	public String getOwnerID() {
		Object v = props.get("OwnerID");
		return v == null ? creator : (String) v;
	}

	@Override
	public long getQueryScheduleDelay() {
		Object v = props.get("QueryScheduleDelay");
		return v == null ? 0L : (Long) v;
	}

	@Override
	public INotificationQuerySubscriptionDetails getQuerySubscriptionDetails() {
		return type == NotificationType.QUERY ? this : null;
	}

	@Override
	public String getReasonForDeactivation() {
		Object v = props.get("ReasonForDeactivation");
		return v == null ? null : (String) v;
	}

	@Override
	public String[] getReceiverDescriptorIDs() {
		Object v = props.get("ReceiverDescriptorIDs");
		return v == null ? new String[0] : (String[]) v;
	}

	@Override
	public String[] getReceiverGroupIDs() {
		Object v = props.get("ReceiverGroupIDs");
		return v == null ? null : (String[]) v;
	}

	@Override
	public String[] getReceiverUnitIDs() {
		Object v = props.get("ReceiverUnitIDs");
		return v == null ? null : (String[]) v;
	}

	@Override
	public String[] getReceiverUserIDs() {
		Object v = props.get("ReceiverUserIDs");
		return v == null ? null : (String[]) v;
	}

	@Override
	public String[] getReceiverWorkbasketIDs() {
		Object v = props.get("ReceiverWorkbasketIDs");
		return v == null ? new String[0] : (String[]) v;
	}

	@Override
	public Set<ReminderStatus> getReminderStatuses() {
		Object v = props.get("ReminderStatuses");
		return v == null ? null : (Set<ReminderStatus>) v;
	}

	@Override
	public int getRetentionState() {
		Object v = props.get("RetentionState");
		return v == null ? 0 : (Integer) v;
	}

	@Override
	public String getRoleID() {
		Object v = props.get("RoleID");
		return v == null ? null : (String) v;
	}

	@Override
	public String getSQLStatement() {
		Object v = props.get("SQLStatement");
		return v == null ? null : (String) v;
	}

	@Override
	public SearchPeriodType getSearchPeriodType() {
		Object v = props.get("SearchPeriodType");
		return v == null ? null : (SearchPeriodType) v;
	}

	@Override
	public int getSearchRangeCount() {
		Object v = props.get("SearchRangeCount");
		return v == null ? 0 : (Integer) v;
	}

	@Override
	public Date getSearchRangeEnd() {
		Object v = props.get("SearchRangeEnd");
		return v == null ? null : (Date) v;
	}

	@Override
	public Date getSearchRangeStart() {
		Object v = props.get("SearchRangeStart");
		return v == null ? null : (Date) v;
	}

	@Override
	public NotificationSubscriptionSearchRangeUnit getSearchRangeUnit() {
		Object v = props.get("SearchRangeUnit");
		// unset: from the last run on, as a new subscription of the server
		return v == null ? NotificationSubscriptionSearchRangeUnit.START_IS_LAST_EXECUTION_TIME : (NotificationSubscriptionSearchRangeUnit) v;
	}

	@Override
	public String getSubjectNotificationTemplateID() {
		Object v = props.get("SubjectNotificationTemplateID");
		return v == null ? null : (String) v;
	}

	@Override
	public IDocument getSubscribedDocument() {
		return objectId == null ? null : session.getDocumentServer().getDocument4ID(objectId, session);
	}

	@Override
	public INotificationSubscriptionDetails getSubscriptionDetails() {
		return this;
	}

	@Override
	public SubscriptionType getSubscriptionType() {
		return subscriptionType;
	}

	@Override
	public Set<TaskStatus> getTaskStatuses() {
		Object v = props.get("TaskStatuses");
		return v == null ? null : (Set<TaskStatus>) v;
	}

	@Override
	public long getTimeLimit() {
		Object v = props.get("TimeLimit");
		return v == null ? 0L : (Long) v;
	}

	@Override
	public boolean hasRight(ISession session, long value) {
		MemoryStore.StoredUser u = ((Session) session).getStoredUser();
		return u != null && (u.admin || u.login.equals(getOwnerID()));
	}

	@Override
	public boolean isActive() {
		return !Boolean.FALSE.equals(props.get("Active"));
	}

	@Override
	public boolean isCurrentVersionOnly() {
		Object v = props.get("CurrentVersionOnly");
		return v == null ? false : (Boolean) v;
	}

	@Override
	public boolean isHideDetails() {
		Object v = props.get("HideDetails");
		return v == null ? false : (Boolean) v;
	}

	@Override
	public boolean isNotifyOnNoResults() {
		Object v = props.get("NotifyOnNoResults");
		return v == null ? false : (Boolean) v;
	}

	@Override
	public boolean isRootTaskOnly() {
		Object v = props.get("RootTaskOnly");
		return v == null ? false : (Boolean) v;
	}

	@Override
	public void registerWorkbasket(IWorkbasket workbasket) {
		java.util.List<String> l = new java.util.ArrayList<String>(java.util.Arrays.asList(getReceiverWorkbasketIDs()));
		if (!l.contains(workbasket.getID())) {
			l.add(workbasket.getID());
		}
		setReceiverWorkbasketIDs(l.toArray(new String[0]));
	}

	@Override
	public void setActive(boolean flag) {
		props.put("Active", flag);
	}

	@Override
	public void setAdditionalInformation(String text) {
		props.put("AdditionalInformation", text);
	}

	@Override
	public void setAggregationType(NotificationSubscriptionAggregationType notificationSubscriptionAggregationType) {
		props.put("AggregationType", notificationSubscriptionAggregationType);
	}

	@Override
	public void setBodyNotificationTemplateID(String text) {
		props.put("BodyNotificationTemplateID", text);
	}

	@Override
	public void setCurrentVersionOnly(boolean flag) {
		props.put("CurrentVersionOnly", flag);
	}

	@Override
	public void setExternalReceivers(String[] texts) {
		props.put("ExternalReceivers", texts);
	}

	@Override
	public void setHideDetails(boolean flag) {
		props.put("HideDetails", flag);
	}

	@Override
	public void setHitLimit(int number) {
		props.put("HitLimit", number);
	}

	@Override
	public void setName(String text) {
		props.put("Name", text);
	}

	@Override
	public void setNotificationEvents(String[] texts) {
		props.put("NotificationEvents", texts);
	}

	@Override
	public void setNotifyOnNoResults(boolean flag) {
		props.put("NotifyOnNoResults", flag);
	}

	@Override
	public void setOwnerID(String text) {
		props.put("OwnerID", text);
	}

	@Override
	public void setQueryScheduleDelay(long value) {
		props.put("QueryScheduleDelay", value);
	}

	@Override
	public void setReceiverDescriptorIDs(String[] texts) {
		props.put("ReceiverDescriptorIDs", texts);
	}

	@Override
	public void setReceiverGroupIDs(String[] texts) {
		props.put("ReceiverGroupIDs", texts);
	}

	@Override
	public void setReceiverUnitIDs(String[] texts) {
		props.put("ReceiverUnitIDs", texts);
	}

	@Override
	public void setReceiverUserIDs(String[] texts) {
		props.put("ReceiverUserIDs", texts);
	}

	@Override
	public void setReceiverWorkbasketIDs(String[] texts) {
		props.put("ReceiverWorkbasketIDs", texts);
	}

	@Override
	public void setReminderStatuses(Set<ReminderStatus> set) {
		props.put("ReminderStatuses", set);
	}

	@Override
	public void setRetentionState(int number) {
		props.put("RetentionState", number);
	}

	@Override
	public void setRoleID(String text) {
		props.put("RoleID", text);
	}

	@Override
	public void setRootTaskOnly(boolean flag) {
		props.put("RootTaskOnly", flag);
	}

	@Override
	public void setSQLStatement(String text) {
		props.put("SQLStatement", text);
	}

	@Override
	public void setSearchPeriodType(SearchPeriodType searchPeriodType) {
		props.put("SearchPeriodType", searchPeriodType);
	}

	@Override
	public void setSearchRangeCount(int number) {
		props.put("SearchRangeCount", number);
	}

	@Override
	public void setSearchRangeEnd(Date date) {
		props.put("SearchRangeEnd", date);
	}

	@Override
	public void setSearchRangeStart(Date date) {
		props.put("SearchRangeStart", date);
	}

	@Override
	public void setSearchRangeUnit(NotificationSubscriptionSearchRangeUnit notificationSubscriptionSearchRangeUnit) {
		props.put("SearchRangeUnit", notificationSubscriptionSearchRangeUnit);
	}

	@Override
	public void setSubjectNotificationTemplateID(String text) {
		props.put("SubjectNotificationTemplateID", text);
	}

	@Override
	public void setTaskStatuses(Set<TaskStatus> set) {
		props.put("TaskStatuses", set);
	}

	@Override
	public void setTimeLimit(long timeLimit) {
		props.put("TimeLimit", timeLimit);
	}

	@Override
	public void unregisterWorkbasket(IWorkbasket workbasket) {
		java.util.List<String> l = new java.util.ArrayList<String>(java.util.Arrays.asList(getReceiverWorkbasketIDs()));
		l.remove(workbasket.getID());
		setReceiverWorkbasketIDs(l.toArray(new String[0]));
	}
}
