// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.audittrail;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import com.sytavia.blueline.IContentRepository;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.audittrail.AuditTrailStringProperty;
import com.sytavia.blueline.audittrail.IAuditQuery;
import com.sytavia.blueline.audittrail.IAuditRecord;
import com.sytavia.blueline.audittrail.IAuditTargetReference;
import com.sytavia.blueline.audittrail.IAuditTrailAttribute;
import com.sytavia.blueline.audittrail.IAuditTrailFactory;
import com.sytavia.blueline.audittrail.IAuditTrailService;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.sedna.client.bluelineimpl.document.Document;
import com.sytavia.sedna.client.bluelineimpl.system.Session;

/**
 * The audit trail of the in-memory server: the records of the operations on documents that the
 * server carried out (category 1080 of the definitions file: 1 filing, 2 metadata change, 3
 * deletion, 4 check-in, 5 check-out) and those the program logs, kept in memory and searched by
 * target object, content repository, time, user, role and operation.
 */
public class AuditTrail implements IAuditTrailService, IAuditTrailFactory {
	/** Category of the operations on documents. */
	public static final int DOCUMENT_SERVICE = 1080;
	/** Operation: a document is filed. */
	public static final int CREATE = 1;
	/** Operation: the metadata of a document change. */
	public static final int CHANGE = 2;
	/** Operation: a document is deleted. */
	public static final int DELETE = 3;
	/** Operation: a document is checked in. */
	public static final int CHECKIN = 4;
	/** Operation: a document is checked out. */
	public static final int CHECKOUT = 5;

	private static final List<Record> RECORDS = new ArrayList<Record>();
	private static final AtomicLong IDS = new AtomicLong();

	private final Session session;

	/** The audit trail as the session's user sees and writes it. */
	public AuditTrail(Session session) {
		this.session = session;
	}

	/** Records an operation of category 1080 the session's user carried out on a document. */
	public static void record(Session session, int operation, Document document) {
		Record r = new Record(session, DOCUMENT_SERVICE * 10000 + operation, null, new IAuditTargetReference[] {
				new Reference(document.getDatabaseID(), document.getID(), "DOCUMENT"), Reference.NONE, Reference.NONE });
		r.objectName = document.getDisplayName();
		r.contentRepositoryId = document.getDatabaseID();
		synchronized (RECORDS) {
			RECORDS.add(r);
		}
	}

	@Override
	public IAuditTrailFactory getFactory() {
		return this;
	}

	@Override
	public Object log(IAuditRecord auditRecord) {
		synchronized (RECORDS) {
			RECORDS.add((Record) auditRecord);
		}
		return auditRecord.getId();
	}

	/**
	 * The records matching the query, newest first; all records when it names no targets. A record of
	 * a content repository is found only in the given ones (in all when none are given).
	 */
	@Override
	public List<IAuditRecord> searchAuditRecords(IAuditQuery auditQuery, List<IContentRepository> list, boolean flag) {
		Query q = (Query) auditQuery;
		Set<String> targets = new HashSet<String>();
		for (IAuditTargetReference t : q.targets) {
			targets.add(t.getReferenceId());
		}
		Set<String> repositories = new HashSet<String>();
		for (IContentRepository repository : list) {
			repositories.add(repository.getId());
		}
		List<IAuditRecord> l = new ArrayList<IAuditRecord>();
		synchronized (RECORDS) {
			for (Record r : RECORDS) {
				if ((targets.isEmpty() || targets.contains(r.references[0].getReferenceId())) && (q.start == null || !r.timestamp.before(q.start))
						&& (repositories.isEmpty() || r.contentRepositoryId == null || repositories.contains(r.contentRepositoryId))
						&& (q.end == null || !r.timestamp.after(q.end)) && (q.users.isEmpty() || q.users.contains(r.userId))
						&& (q.roles.isEmpty() || q.roles.contains(r.roleId)) && (q.operations.isEmpty() || q.operations.contains(r.operation))) {
					l.add(0, r);
				}
			}
		}
		return q.maxHits > 0 && l.size() > q.maxHits ? new ArrayList<IAuditRecord>(l.subList(0, q.maxHits)) : l;
	}

	@Override
	public IAuditQuery createAuditQuery() {
		return new Query();
	}

	@Override
	public IAuditRecord createAuditRecord(String text, int number, IAuditTargetReference[] auditTargetReferences) {
		return new Record(session, number, text, auditTargetReferences == null ? new IAuditTargetReference[] { Reference.NONE, Reference.NONE, Reference.NONE }
				: auditTargetReferences);
	}

	@Override
	public IAuditTrailAttribute createAuditTrailAttribute(final String text, final List<Object> list) {
		return new IAuditTrailAttribute() {
			@Override
			public String getKey() {
				return text;
			}

			@Override
			public Object[] getValues() {
				return list.toArray();
			}
		};
	}

	@Override
	public IAuditTargetReference createReferenceForDocument(IDocument document) {
		return new Reference(document.getDatabaseID(), document.getID(), "DOCUMENT");
	}

	@Override
	public IAuditTargetReference createReferenceForTask(ITask task) {
		return new Reference(null, task.getID(), "TASK");
	}

	@Override
	public IAuditTargetReference createTargetReference(String text, String text2, Object value, Object value2) {
		return new Reference(text, text2, null);
	}

	/** A reference to the object of an operation. */
	private static final class Reference implements IAuditTargetReference {
		/** The empty reference of records that refer to fewer than three objects. */
		static final Reference NONE = new Reference(null, "", null);

		private final String contentRepositoryId;
		private final String referenceId;
		private final String metaType;
		private final Date instanceDate = new Date();

		Reference(String contentRepositoryId, String referenceId, String metaType) {
			this.contentRepositoryId = contentRepositoryId;
			this.referenceId = referenceId;
			this.metaType = metaType;
		}

		@Override
		public String getContentRepositoryId() {
			return contentRepositoryId;
		}

		@Override
		public Date getInstanceDate() {
			return instanceDate;
		}

		@Override
		public String getMetaTypeDescription() {
			return metaType;
		}

		@Override
		public String getReferenceId() {
			return referenceId;
		}
	}

	/** A record of an operation. */
	private static final class Record extends BlAuditRecord {
		private final String id = "A" + IDS.incrementAndGet();
		private final int operation;
		private final String description;
		private final IAuditTargetReference[] references;
		private final String userId;
		private final String roleId;
		private final Date timestamp = new Date();
		private final Map<String, List<IAuditTrailAttribute>> attributes = new HashMap<String, List<IAuditTrailAttribute>>();
		private String objectName;
		private String contentRepositoryId;

		Record(Session session, int operation, String description, IAuditTargetReference[] references) {
			this.operation = operation;
			this.description = description;
			this.references = references;
			this.userId = session.getStoredUser().login;
			this.roleId = session.getCurrentRole() == null ? null : session.getCurrentRole().getID();
		}

		@Override
		public String getContentRepositoryId() {
			return contentRepositoryId;
		}

		@Override
		public List<IAuditTrailAttribute> getCustomAttributes() {
			List<IAuditTrailAttribute> l = new ArrayList<IAuditTrailAttribute>();
			for (List<IAuditTrailAttribute> a : attributes.values()) {
				l.addAll(a);
			}
			return l;
		}

		@Override
		public String getDeputyID() {
			return null;
		}

		@Override
		public String getDescription() {
			return description;
		}

		@Override
		public String getId() {
			return id;
		}

		@Override
		public Map<String, String> getKeyValues() {
			return new HashMap<String, String>();
		}

		@Override
		public IValueDescriptor[] getNewDescriptors() {
			return new IValueDescriptor[0];
		}

		@Override
		public IValueDescriptor[] getNewInternalDescriptors(int number) {
			return new IValueDescriptor[0];
		}

		@Override
		public String getObject1ID() {
			return null;
		}

		@Override
		public IValueDescriptor[] getOldDescriptors() {
			return new IValueDescriptor[0];
		}

		@Override
		public IValueDescriptor[] getOldInternalDescriptors(int number) {
			return new IValueDescriptor[0];
		}

		@Override
		public int getOperationTypeNr() {
			return operation;
		}

		@Override
		public String getRoleId() {
			return roleId;
		}

		@Override
		public String getStringProperty(AuditTrailStringProperty property) {
			return property == AuditTrailStringProperty.OBJECT_NAME ? objectName : null;
		}

		@Override
		public IAuditTargetReference[] getTargetReferences() {
			return references;
		}

		@Override
		public Date getTimestamp() {
			return timestamp;
		}

		@Override
		public String getUserId() {
			return userId;
		}

		@Override
		public void setCustomAttributes(String text, String text2, List<IAuditTrailAttribute> list) {
			attributes.put(text + "/" + text2, list);
		}
	}

	/** A search of the records. */
	private static final class Query implements IAuditQuery {
		private Date start;
		private Date end;
		private int maxHits;
		private Set<Integer> operations = new HashSet<Integer>();
		private List<String> roles = new ArrayList<String>();
		private List<String> users = new ArrayList<String>();
		private List<IAuditTargetReference> targets = new ArrayList<IAuditTargetReference>();

		@Override
		public Date getEndDate() {
			return end;
		}

		@Override
		public int getMaxHits() {
			return maxHits;
		}

		@Override
		public int getOperationTypeEndNr() {
			return operations.isEmpty() ? 0 : Collections.max(operations);
		}

		@Override
		public int getOperationTypeStartNr() {
			return operations.isEmpty() ? 0 : Collections.min(operations);
		}

		@Override
		public Collection<? extends String> getRoleIDs() {
			return roles;
		}

		@Override
		public Date getStartDate() {
			return start;
		}

		@Override
		public List<IAuditTargetReference> getTarget1References() {
			return targets;
		}

		@Override
		public Collection<? extends String> getUserIDs() {
			return users;
		}

		@Override
		public void setEndDate(Date date) {
			end = date;
		}

		@Override
		public void setMaxHits(int number) {
			maxHits = number;
		}

		@Override
		public void setOperationTypeNumbers(Set<Integer> set) {
			operations = set == null ? new HashSet<Integer>() : set;
		}

		/** Records are always returned newest first. */
		@Override
		public void setOrderByStatements(String[] texts) {
		}

		@Override
		public void setRoleIDs(List<String> list) {
			roles = list == null ? new ArrayList<String>() : list;
		}

		@Override
		public void setStartDate(Date date) {
			start = date;
		}

		@Override
		public void setTarget1References(List<IAuditTargetReference> list) {
			targets = list == null ? new ArrayList<IAuditTargetReference>() : list;
		}

		@Override
		public void setUserIDs(List<String> list) {
			users = list == null ? new ArrayList<String>() : list;
		}
	}
}
