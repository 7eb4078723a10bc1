// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.sedna.client.bluelineimpl.document;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.sytavia.blueline.AdditionalItemType;
import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.ContentLinkType;
import com.sytavia.blueline.FeedEntryType;
import com.sytavia.blueline.IAdditionalItems;
import com.sytavia.blueline.ICommentItem;
import com.sytavia.blueline.ICreationContext;
import com.sytavia.blueline.ICreator;
import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentID;
import com.sytavia.blueline.IDocumentPart;
import com.sytavia.blueline.IFeedEntry;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ILink;
import com.sytavia.blueline.IRatingItem;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IValueDescriptor;
import com.sytavia.blueline.InformationObjectType;
import com.sytavia.blueline.lock.ILockInfo;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IObjectClassBase;
import com.sytavia.blueline.notification.INotificationSubscription;
import com.sytavia.blueline.notification.SubscriptionType;
import com.sytavia.sedna.client.bluelineimpl.audittrail.AuditTrail;
import com.sytavia.sedna.client.bluelineimpl.metadata.ArchiveClass;
import com.sytavia.sedna.client.bluelineimpl.metadata.Descriptor;
import com.sytavia.sedna.client.bluelineimpl.metadata.InternalDescriptor;
import com.sytavia.sedna.client.bluelineimpl.metadata.ValueDescriptor;
import com.sytavia.sedna.client.bluelineimpl.notification.NotificationSubscription;
import com.sytavia.sedna.client.bluelineimpl.system.Definitions;
import com.sytavia.sedna.client.bluelineimpl.system.MemoryStore;
import com.sytavia.sedna.client.bluelineimpl.system.Session;
import com.sytavia.sedna.client.model.CompoundEntityVersion;
import com.sytavia.sedna.client.securityservice.SecurityService;
import de.serac.bluelineimpl.interfaces.IInternalDocument;

/**
 * A document (or, as subclass Record, a folder or record) of the in-memory server. It holds a
 * working copy of the descriptors and content; archiving or committing writes them to the store.
 */
public class Document implements IInternalDocument {
	/** The right the program asks of a document to delete it. */
	private static final long DELETE_RIGHT = 16777217L;
	/** The session it was loaded or created in. */
	protected final Session session;
	/** The stored object, or null while the document is new. */
	protected MemoryStore.StoredObject stored;
	private String classId;
	private String databaseId;
	private final Map<String, ValueDescriptor> values = new LinkedHashMap<String, ValueDescriptor>();
	private final List<Representation> representations = new ArrayList<Representation>();
	private int defaultRepresentation;
	private String ownerId;
	private String classificationSchemeNodeId;
	private int releaseStatus;
	private int mutability = 5;
	private String retentionRuleId;
	private Date retentionBaseDate;
	private boolean retentionHold;
	private String versionComment;
	private boolean currentVersion = true;
	/** Whether the next save makes a new version (see markNewVersion). */
	private boolean newVersion;
	private boolean dirty;
	/** The descriptor values as read or saved last: a descriptor changed in place makes the document dirty. */
	private Map<String, List<String>> readValues = new HashMap<String, List<String>>();
	/** Whether the document is kept without content; a new document is not. */
	private boolean indexOnly;
	private final CreationContext creationContext = new CreationContext();

	/** Creates a new, not yet archived document of a class in a database. */
	public Document(Session session, String classId, String databaseId) {
		this.session = session;
		this.classId = classId;
		this.databaseId = databaseId;
		this.ownerId = session == null ? null : session.getStoredUser().login;
		this.dirty = true;
	}

	/** Loads a stored object. */
	public Document(Session session, MemoryStore.StoredObject stored) {
		this(session, stored.classId, stored.databaseId);
		this.stored = stored;
		load();
	}

	/** Reads descriptors and content from the stored object. */
	private void load() {
		MemoryStore store = MemoryStore.get();
		synchronized (store) {
			values.clear();
			for (Map.Entry<String, List<String>> e : stored.values.entrySet()) {
				MemoryStore.DescriptorDef def = store.descriptors.get(e.getKey());
				if (def != null) {
					values.put(e.getKey(), new ValueDescriptor(new Descriptor(def), e.getValue()));
				}
			}
			representations.clear();
			for (MemoryStore.Part p : stored.parts) {
				while (representations.size() <= p.representation) {
					representations.add(new Representation(this, representations.size(), p.description));
				}
				DocumentPart part = new DocumentPart(p.name, p.mimeType, p.content);
				part.contentId = stored.id + "/" + stored.parts.indexOf(p);
				part.temporaryID = p.temporaryId;
				for (com.sytavia.blueline.IOverlayLayer l : p.layers) {
					part.addOverlayLayer(((OverlayLayer) l).copyLayer());
				}
				representations.get(p.representation).addPartDocument(part);
			}
			classId = stored.classId;
			databaseId = stored.databaseId;
			ownerId = stored.owner;
			retentionHold = stored.retentionHold;
			releaseStatus = stored.releaseStatus;
			versionComment = stored.versionComment;
			currentVersion = stored.currentVersion;
			indexOnly = stored.parts.isEmpty();
			readValues = valueSnapshot();
			dirty = false;
		}
	}

	/**
	 * The next save keeps the stored state as an older version and makes a new version without a
	 * comment, released as a new document is (a check-in sets its own release status).
	 */
	public void markNewVersion() {
		// a new version of an older version (the one marked current) follows the newest
		stored = getNewestStored();
		newVersion = true;
		versionComment = null;
		releaseStatus = 0;
	}

	/**
	 * Writes descriptors and content to the stored object, creating it when new; of an older version
	 * only its content, release status, comment and whether it is the current version.
	 */
	public void save() {
		MemoryStore store = MemoryStore.get();
		String user = session.getStoredUser().login;
		boolean filed = stored == null;
		synchronized (store) {
			if (stored != null && stored.versionOf != null) {
				saveParts(store, user);
				saveVersionState();
				dirty = false;
				return;
			}
			if (stored == null) {
				stored = store.create(classId, user);
				if (databaseId != null) {
					stored.databaseId = databaseId;
				}
				creationContext.apply(stored);
			} else {
				if (newVersion) {
					store.keepVersion(stored);
					stored.version++;
					newVersion = false;
				}
				store.touch(stored, user);
			}
			stored.classId = classId;
			stored.owner = ownerId;
			stored.retentionHold = retentionHold;
			stored.values.clear();
			for (ValueDescriptor vd : values.values()) {
				List<String> l = new ArrayList<String>();
				for (String s : vd.getStringValues()) {
					l.add(s);
				}
				stored.values.put(vd.getId(), l);
			}
			saveParts(store, user);
			saveVersionState();
			readValues = valueSnapshot();
			dirty = false;
		}
		AuditTrail.record(session, filed ? AuditTrail.CREATE : AuditTrail.CHANGE, this);
	}

	/** Writes the parts of all representations, with their annotation layers, to the stored object. */
	private void saveParts(MemoryStore store, String user) {
		stored.parts.clear();
		for (Representation r : representations) {
			for (int i = 0; i < r.getPartDocumentCount(); i++) {
				DocumentPart dp = (DocumentPart) r.getPartDocument(i);
				MemoryStore.Part p = new MemoryStore.Part();
				p.temporaryId = dp.getTemporaryID();
				p.name = dp.getFilename();
				p.mimeType = dp.getMimeType();
				p.content = dp.getContent();
				p.representation = r.getRepresentationNumber();
				p.description = r.getDescription();
				p.layers.addAll(dp.saveOverlayLayers(store.users.get(user)));
				stored.parts.add(p);
			}
		}
	}

	/** Stores release status, comment and current flag; a current version makes the others not current. */
	private void saveVersionState() {
		MemoryStore.StoredObject main = stored.versionOf != null ? stored.versionOf : stored;
		if (currentVersion) {
			main.currentVersion = false;
			for (MemoryStore.StoredObject v : main.versions) {
				v.currentVersion = false;
			}
		}
		stored.releaseStatus = releaseStatus;
		stored.versionComment = versionComment;
		stored.currentVersion = currentVersion;
	}

	/** Returns the stored object, or null while the document is new. */
	public MemoryStore.StoredObject getStored() {
		return stored;
	}

	/** Returns the stored object of the newest version, which holds the check-out of all versions; null while new. */
	MemoryStore.StoredObject getNewestStored() {
		return stored == null || stored.versionOf == null ? stored : stored.versionOf;
	}

	/** Returns the session the document belongs to. */
	public Session getSession() {
		return session;
	}

	/** Returns this document as the server's model document. */
	public com.sytavia.sedna.client.model.Document getSEDNADocument() {
		return new com.sytavia.sedna.client.model.Document(getID(), getDisplayName(), stored == null ? ownerId : stored.owner, getLastVersion());
	}

	/** Returns the server's model object of this version of the document. */
	public CompoundEntityVersion getSednaObject() {
		return new CompoundEntityVersion(getID(), getDisplayName(), getID(), getVersionNo());
	}

	/** Returns the version, or null while the document is new. */
	public CompoundEntityVersion getVersion() {
		return stored == null ? null : getSednaObject();
	}

	/** Returns the number of the version marked current (the newest unless an older one was marked). */
	public String getLastVersion() {
		return stored == null ? getVersionNo() : String.valueOf(MemoryStore.get().current(stored).version);
	}

	/** Returns the links from this object to others. */
	public List<ILink> getLinks() {
		List<ILink> l = new ArrayList<ILink>();
		if (stored != null) {
			synchronized (MemoryStore.get()) {
				for (String target : stored.links) {
					l.add(new Link(getID(), target));
				}
			}
		}
		return l;
	}

	private MemoryStore.StoredObject requireStored() {
		if (stored == null) {
			throw new BlueLineException("The document is not archived yet.");
		}
		return stored;
	}

	@Override
	public void addContentLinkPartDocument(int representation, ContentLinkType type, String link) {
		Representation r = representation < representations.size() ? representations.get(representation) : (Representation) addRepresentation("link", type.name());
		r.addPartDocument(new DocumentPart(link, "text/uri-list", link.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
		dirty = true;
	}

	@Override
	public void addPartDocument(IDocumentPart part, int representation) {
		while (representations.size() <= representation) {
			addRepresentation("", "");
		}
		representations.get(representation).addPartDocument(part);
		dirty = true;
	}

	@Override
	public IRepresentation addRepresentation(String type, String description) {
		Representation r = new Representation(this, representations.size(), description);
		representations.add(r);
		dirty = true;
		return r;
	}

	@Override
	public void commit() {
		save();
	}

	@Override
	public String findAdaptiveCard(String cardId, Locale locale, Map<String, String> configuration) {
		// no adaptive cards are defined on the in-memory server
		return null;
	}

	@Override
	public IArchiveClass getArchiveClass() {
		MemoryStore.ObjectClass c = MemoryStore.get().classes.get(classId);
		return c == null ? null : new ArchiveClass(c);
	}

	@Override
	public double getAverageRating() {
		List<IRatingItem> l = getRatingItems().getItems();
		double sum = 0;
		for (IRatingItem r : l) {
			sum += r.getRating();
		}
		return l.isEmpty() ? 0 : sum / l.size();
	}

	@Override
	public ILockInfo getCheckOutInfo() {
		return stored == null || getNewestStored().checkedOutBy == null ? null : new LockInfo(this, session);
	}

	@Override
	public String getClassificationSchemeNodeID() {
		return classificationSchemeNodeId;
	}

	@Override
	public ICreationContext getCreationContext() {
		return creationContext;
	}

	@Override
	public ICreator getCreator() {
		final String creator = stored == null ? ownerId : stored.creator;
		return new ICreator() {
			@Override
			public String getRoleID() {
				return session.getCurrentRole() == null ? null : session.getCurrentRole().getID();
			}

			@Override
			public String getUserID() {
				return creator;
			}
		};
	}

	@Override
	public int getDefaultRepresentation() {
		// a document without content (index only) has no default representation
		return representations.isEmpty() ? -1 : defaultRepresentation;
	}

	@Override
	public String getDisplayType() {
		MemoryStore.ObjectClass c = MemoryStore.get().classes.get(classId);
		return c == null ? classId : c.name;
	}

	@Override
	public List<IFeedEntry> getFeedEntries(List<FeedEntryType> types, Object from, Object to) {
		List<IFeedEntry> l = new ArrayList<IFeedEntry>();
		if (types == null || types.contains(FeedEntryType.COMMENT)) {
			for (ICommentItem c : getCommentItems().getItems()) {
				l.add(new FeedEntry(this, c));
			}
		}
		return l;
	}

	@Override
	public int getMutability() {
		return mutability;
	}

	/** Sets the mutability. */
	public void setMutability(int mutability) {
		this.mutability = mutability;
	}

	@Override
	public IDocumentPart getPartDocument(int representation, int part) {
		return representations.get(representation).getPartDocument(part);
	}

	@Override
	public int getPartDocumentCount(int representation) {
		return representation < representations.size() ? representations.get(representation).getPartDocumentCount() : 0;
	}

	@Override
	public int getReleaseStatus() {
		return releaseStatus;
	}

	@Override
	public IRepresentation getRepresentation(int representation) {
		// null for a representation the document does not have, as its callers expect
		return representation >= 0 && representation < representations.size() ? representations.get(representation) : null;
	}

	@Override
	public int getRepresentationCount() {
		return representations.size();
	}

	@Override
	public IRepresentation[] getRepresentationList() {
		return representations.toArray(new IRepresentation[0]);
	}

	@Override
	public Date getRetentionBaseDate() {
		return retentionBaseDate;
	}

	@Override
	public String getRetentionRuleId() {
		return retentionRuleId;
	}

	@Override
	public String getVersionNo() {
		return stored == null ? "0" : String.valueOf(stored.version);
	}

	@Override
	public int getVersionNumber() {
		return stored == null ? 0 : stored.version;
	}

	@Override
	public boolean hasAnnotatedParts() {
		return false;
	}

	@Override
	public boolean hasLinkedContent() {
		for (Representation r : representations) {
			for (int i = 0; i < r.getPartDocumentCount(); i++) {
				if (r.getPartDocument(i).hasLinkedContent()) {
					return true;
				}
			}
		}
		return false;
	}

	/** The right to delete is answered from the access list's permission "delete" as the security service answers it; every other right is held. */
	@Override
	public boolean hasRight(ISession s, long right) {
		return ((Session) s).getStoredUser() != null && (right != DELETE_RIGHT || stored == null
				|| new SecurityService((Session) s).hasPermission(stored.id, "delete", databaseId));
	}

	/** Answered from the store: marking another version as current changes this one there. */
	@Override
	public boolean isCurrentVersion() {
		return stored == null ? currentVersion : stored.currentVersion;
	}

	@Override
	public boolean isExternal() {
		return false;
	}

	@Override
	public boolean isIndexOnly() {
		return indexOnly && representations.isEmpty();
	}

	@Override
	public boolean isRemoved() {
		return stored != null && (stored.deleted || MemoryStore.get().find(stored.id) == null);
	}

	@Override
	public boolean isRetentionHold() {
		return retentionHold;
	}

	@Override
	public void refreshAdditionalItems(List<AdditionalItemType> types, boolean force) {
		// comments and ratings are read from the store on each access
	}

	@Override
	public void removeDescriptor(IDescriptor descriptor) {
		values.remove(descriptor.getId());
		dirty = true;
	}

	@Override
	public void removeRepresentation(int representation) {
		representations.remove(representation);
		for (int i = 0; i < representations.size(); i++) {
			representations.get(i).setRepresentationNumber(i);
		}
		dirty = true;
	}

	@Override
	public void setClassID(String classId) {
		this.classId = classId;
		dirty = true;
	}

	/** Also stores the node ("scheme/path") as the value of the class's descriptor whose field is that scheme. */
	@Override
	public void setClassificationSchemeNodeID(String nodeId) {
		this.classificationSchemeNodeId = nodeId;
		for (String id : Definitions.list("class." + classId + ".descriptors")) {
			if (nodeId != null && nodeId.split("/")[0].equals(Definitions.get("descriptor." + id + ".field"))) {
				values.put(id, new ValueDescriptor(new Descriptor(MemoryStore.get().descriptors.get(id)), Collections.singletonList(nodeId)));
				dirty = true;
			}
		}
	}

	@Override
	public void setCurrentVersion(boolean currentVersion) {
		this.currentVersion = currentVersion;
	}

	@Override
	public void setDatabase(IDatabase database) {
		this.databaseId = database.getDatabaseID();
	}

	@Override
	public void setDefaultRepresentation(int representation) {
		this.defaultRepresentation = representation;
	}

	@Override
	public void setDocumentDate(Date date) {
		dirty = true;
	}

	@Override
	public void setReleaseStatus(int releaseStatus) {
		this.releaseStatus = releaseStatus;
	}

	@Override
	public void setRetentionBaseDate(Date date) {
		this.retentionBaseDate = date;
	}

	@Override
	public void setRetentionHold(boolean hold) {
		this.retentionHold = hold;
		dirty = true;
	}

	@Override
	public void setRetentionRuleId(String ruleId) {
		this.retentionRuleId = ruleId;
	}

	@Override
	public void setVerifyRetentionBaseDate(boolean verify) {
		// retention dates are not checked by the in-memory server
	}

	@Override
	public void setVersionComment(String comment) {
		this.versionComment = comment;
	}

	/** Returns the comment of this version. */
	public String getVersionComment() {
		return versionComment;
	}

	@Override
	public void addDescriptor(IValueDescriptor vd) {
		ValueDescriptor copy = new ValueDescriptor((Descriptor) vd.getDescriptor());
		copy.setValues(vd.getValues());
		values.put(vd.getId(), copy);
		dirty = true;
	}

	@Override
	public INotificationSubscription createNotificationSubscription(SubscriptionType type) {
		return new NotificationSubscription(session, com.sytavia.blueline.notification.NotificationType.OBJECT, type, getID());
	}

	@Override
	public String getClassID() {
		return classId;
	}

	@Override
	public IAdditionalItems<ICommentItem> getCommentItems() {
		return new AdditionalItems<ICommentItem>(this, ICommentItem.class);
	}

	@Override
	public String getDatabaseID() {
		return databaseId;
	}

	@Override
	public IValueDescriptor getDescriptor(IDescriptor descriptor) {
		if (descriptor.isInternal()) {
			for (IValueDescriptor vd : getInternalDescriptorList()) {
				if (vd.getId().equals(descriptor.getId())) {
					return vd;
				}
			}
			return null;
		}
		return values.get(descriptor.getId());
	}

	@Override
	public IValueDescriptor[] getDescriptorList() {
		return values.values().toArray(new IValueDescriptor[0]);
	}

	@Override
	public String getDisplayName() {
		String title = values.containsKey("TITLE") && values.get("TITLE").getStringValues().length > 0 ? values.get("TITLE").getStringValues()[0] : null;
		return title != null ? title : getDisplayType() + " " + getID();
	}

	@Override
	public IDocumentID getDocumentID() {
		return stored == null ? DocumentID.ofNew(databaseId) : new DocumentID(stored.id);
	}

	@Override
	public String getID() {
		return stored == null ? null : stored.id;
	}

	@Override
	public InformationObjectType getInformationObjectType() {
		return InformationObjectType.DOCUMENT;
	}

	@Override
	public IValueDescriptor[] getInternalDescriptorList() {
		List<IValueDescriptor> l = new ArrayList<IValueDescriptor>();
		if (stored != null) {
			MemoryStore store = MemoryStore.get();
			for (String name : InternalDescriptor.NAMES) {
				List<String> v = store.valuesOf(stored, name);
				if (!v.isEmpty() && !"TaskName".equals(name)) {
					l.add(new ValueDescriptor(new InternalDescriptor(name), v));
				}
			}
		}
		return l.toArray(new IValueDescriptor[0]);
	}

	@Override
	public INotificationSubscription[] getNotificationSubscriptions() {
		return NotificationSubscription.forObject(session, getID());
	}

	@Override
	public IObjectClassBase getObjectClassBase() {
		return getArchiveClass();
	}

	@Override
	public String getOwnerID() {
		return ownerId;
	}

	@Override
	public IInformationObject getPrimaryParent() {
		if (stored == null) {
			return null;
		}
		List<MemoryStore.StoredObject> parents = MemoryStore.get().parents(stored.id);
		return parents.isEmpty() ? null : new Record(session, parents.get(0));
	}

	@Override
	public IAdditionalItems<IRatingItem> getRatingItems() {
		return new AdditionalItems<IRatingItem>(this, IRatingItem.class);
	}

	@Override
	public boolean isArchived() {
		return stored != null;
	}

	/** @return the descriptor values by descriptor id */
	private Map<String, List<String>> valueSnapshot() {
		Map<String, List<String>> m = new HashMap<String, List<String>>();
		for (ValueDescriptor vd : values.values()) {
			m.put(vd.getId(), Arrays.asList(vd.getStringValues()));
		}
		return m;
	}

	/** Changed descriptors (also in place) or content, or an annotation layer of a part changed since it was read or saved. */
	@Override
	public boolean isDirty() {
		boolean changed = dirty || !valueSnapshot().equals(readValues);
		for (Representation r : representations) {
			for (int i = 0; i < r.getPartDocumentCount(); i++) {
				IDocumentPart part = r.getPartDocument(i);
				for (int j = 0; j < part.getOverlayLayerCount(); j++) {
					changed |= ((OverlayLayer) part.getOverlayLayer(j)).isDirty();
				}
			}
		}
		return changed;
	}

	/** Reads the object again from the store (descriptors and content come together). */
	@Override
	public void refresh(boolean descriptors, boolean content) {
		if (descriptors || content) {
			refresh();
		}
	}

	@Override
	public void refresh() {
		if (stored != null) {
			MemoryStore.StoredObject now = MemoryStore.get().find(stored.id);
			if (now != null) {
				stored = now;
				load();
			}
		}
	}

	@Override
	public void removeDescriptor(IValueDescriptor vd) {
		values.remove(vd.getId());
		dirty = true;
	}

	@Override
	public void setOwnerID(String ownerId) {
		this.ownerId = ownerId;
		dirty = true;
	}

	@Override
	public IDocument getDocument() {
		return this;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Document && stored != null && ((Document) o).stored == stored;
	}

	@Override
	public int hashCode() {
		return stored == null ? System.identityHashCode(this) : stored.id.hashCode();
	}

	/** The folder node or process a new document is filed into on archiving. */
	private final class CreationContext implements ICreationContext {
		private String folderId;
		private String processInstanceId;

		@Override
		public void initLink(String folderId, String nodeId) {
			this.folderId = folderId;
		}

		@Override
		public void initLinkFromProcessInstance(String processInstanceId) {
			this.processInstanceId = processInstanceId;
		}

		void apply(MemoryStore.StoredObject created) {
			MemoryStore store = MemoryStore.get();
			MemoryStore.StoredObject folder = store.find(folderId);
			if (folder != null) {
				folder.children.add(created.id);
			}
			if (processInstanceId != null) {
				for (MemoryStore.StoredTask t : store.tasks.values()) {
					if (processInstanceId.equals(t.processInstanceId)) {
						t.objectIds.add(created.id);
					}
				}
			}
		}
	}

	@Override
	public void setIndexOnly(boolean indexOnly) {
		this.indexOnly = indexOnly;
		if (indexOnly) {
			representations.clear();
			dirty = true;
		}
	}

	@Override
	public com.sytavia.blueline.watermark.IWatermarkContainer getWatermarkContainer() {
		// the classes of the definitions file define no watermarks
		return null;
	}
}
