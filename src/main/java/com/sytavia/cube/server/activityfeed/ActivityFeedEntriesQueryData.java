/*
 * Compares the feed entries currently loaded for one task, document or folder with the list kept
 * in the supplied AdditionalElements, and reports each difference as a NEW, MODIFIED or REMOVED
 * feed entry, serialized to JSON inside a QueryResultData. Each instance is keyed by the hash of
 * its tab-session name. ActivityFeedEntriesManager reuses an instance with the same id, registers
 * tab sessions through addObserver and polls getUnsynchronizedChanges on its timer. Because every
 * poll overwrites the stored list with the freshly loaded one, each call reports only what changed
 * since the previous call.
 */
package com.sytavia.cube.server.activityfeed;

import com.google.web.bindery.autobean.shared.AutoBean;
import com.google.web.bindery.autobean.shared.AutoBeanCodex;
import com.sytavia.additionalelements.client.AdditionalElementItem;
import com.sytavia.additionalelements.client.AdditionalElements;
import com.sytavia.additionalelements.client.audittrail.AuditTrailItem;
import com.sytavia.additionalelements.client.comments.CommentItem;
import com.sytavia.additionalelements.client.ratings.RatingItem;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.cube.server.common.feed.FeedEntryHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cubeHelper.client.websocket.autobean.IActivityFeedSocketAction;
import com.sytavia.cubeHelper.client.websocket.autobean.IFeedEntries;
import com.sytavia.cubeHelper.client.websocket.autobean.IFeedEntry;
import com.sytavia.cubeHelper.client.websocket.autobean.IQueryResultChanges;
import com.sytavia.cubeHelper.client.websocket.autobean.QueryResultData;
import com.sytavia.cubeHelper.server.WebSocketServerFactoryImpl;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.foldermanager.IFolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityFeedEntriesQueryData extends ActivityFeedQueryData {
	/**
	 * Tab-session name given to the constructor. It alone determines the id, and it is not put
	 * into the observers list here; that is left to addObserver.
	 */
	private String observerId;
	/**
	 * Each constructor sets just one of task, document and folder. The others stay null, and which
	 * one is set decides the helper that loads entries and the origin that is reported.
	 */
	private ITask task;
	private IDocument document;
	private IFolder folder;
	/**
	 * Holds the entries known from the last poll; getUnsynchronizedChanges reads its feed items
	 * list and then replaces it.
	 */
	private AdditionalElements additionalElements;
	private WebSession webSession;

	//List of observerIds which are observing this queryObject
	private List<String> observers = new CopyOnWriteArrayList<>();
	
	public ActivityFeedEntriesQueryData(String tabSessionName, ITask task, AdditionalElements additionalElements, WebSession webSession) {
		this.task = task;
		this.observerId = tabSessionName;
		this.additionalElements = additionalElements;
		this.webSession = webSession;
		this.id = generateId();
	}

	public ActivityFeedEntriesQueryData(String tabSessionName, IDocument document, AdditionalElements additionalElements, WebSession webSession) {
		this.document = document;
		this.observerId = tabSessionName;
		this.additionalElements = additionalElements;
		this.webSession = webSession;
		this.id = generateId();
	}

	public ActivityFeedEntriesQueryData(String tabSessionName, IFolder folder, AdditionalElements additionalElements, WebSession webSession) {
		this.folder = folder;
		this.observerId = tabSessionName;
		this.additionalElements = additionalElements;
		this.webSession = webSession;
		this.id = generateId();
	}	
	
	/**
	 * Bean is identified by the hashCode of the observer id
	 * 
	 */
	@Override
	protected int generateId() {
		// A null tab-session name throws here. Two instances built for the same tab name share an
		// id and are equal, even if they watch different source objects.
		return this.observerId.hashCode();
	}

	/**
	 * Compare the current feed entries of the source object with the entries
	 * known so far and return the new, modified and removed entries. The known
	 * entries are replaced by the current ones afterwards.
	 * 
	 * @throws EvitaWebException
	 */
	@Override
	public IQueryResultChanges getUnsynchronizedChanges() throws EvitaWebException {
		List<AdditionalElementItem> currentEntries = getFeedEntryListBasedOnSourceObject();
		
		// find new / removed entries
		Map<String, AdditionalElementItem> idItemMap = new HashMap<String, AdditionalElementItem>();
		// Example: the current entries are A, B (locally modified) and C, and the previous list
		// holds A (changed) and D. The map first holds A and C; B is left out, so it is never
		// reported as new.
		for (AdditionalElementItem item : currentEntries) {
			if (!item.isLocalModifiedItem()) {
				idItemMap.put(item.getId(), item);
			}
		}
		List<IFeedEntry> feedEntries = new ArrayList<IFeedEntry>();
		for (AdditionalElementItem item : additionalElements.getFeedItemsList()) {
			// Continuing the example: A is found and differs, which gives MODIFIED A and drops A
			// from the map. D is not found, which gives REMOVED D.
			AdditionalElementItem actualItem = updateUnsynchronizedChanges(currentEntries, feedEntries, item);
			if (actualItem != null) {
				idItemMap.remove(actualItem.getId());
			}
		}
		//all remaning items were not found in the previous lists
		for (AdditionalElementItem item : idItemMap.values()) {
			// C remains in the map and becomes NEW. Modified and removed entries come first, in
			// the previous list's order, followed by new ones in HashMap order.
			feedEntries.add(createFeedEntry(item, IFeedEntry.FeedEntryState.NEW));
		}
		// A changes object is returned even when nothing differs; its entry count is then 0.
		IQueryResultChanges changes = createQueryChanges(feedEntries);

		// This must run after the comparison; replacing the list first would make the diff compare
		// the current entries with themselves.
		additionalElements.setFeedItemsList(currentEntries);
		
		return changes;
	}

	private AdditionalElementItem updateUnsynchronizedChanges(List<AdditionalElementItem> currentEntries, List<IFeedEntry> feedEntries, AdditionalElementItem item) {
		AdditionalElementItem actualItem = null;
		for (AdditionalElementItem iterItem : currentEntries) {
			// The loop does not stop at the first match. Duplicate ids therefore yield one
			// MODIFIED entry per differing duplicate, and the last match is returned.
			if (iterItem.getId().equals(item.getId())) {
				actualItem = iterItem;
				// Change detection depends entirely on AdditionalElementItem.equals.
				if (!item.equals(iterItem)) {
					feedEntries.add(createFeedEntry(iterItem, IFeedEntry.FeedEntryState.MODIFIED));
				}
			}
		}
		if (actualItem == null) {
			// The previous entry itself is sent, since no current entry exists for it.
			feedEntries.add(createFeedEntry(item, IFeedEntry.FeedEntryState.REMOVED));
		}
		return actualItem;
	}

	private IQueryResultChanges createQueryChanges(List<IFeedEntry> feedEntries) {
		// The timestamp is taken when the changes are built, not from any stored history.
		IQueryResultChanges changes = new QueryResultData(getId(), getUnixTimestamp(), feedEntries.size());
		IFeedEntries.FeedEntriesOrigin origin = IFeedEntries.FeedEntriesOrigin.UNKNOWN;
		String objectId = "";
		// serialize for data field
		if (document != null) {
			origin = IFeedEntries.FeedEntriesOrigin.DOCUMENT;
			objectId = document.getID();
		} else if (task != null) {
			origin = IFeedEntries.FeedEntriesOrigin.TASK;
			objectId = task.getID();
		} else if (folder != null) {
			origin = IFeedEntries.FeedEntriesOrigin.RECORD;
			objectId = folder.getID();
		}
		changes.setData(serializeToJson(feedEntries, origin, objectId));
		changes.setActivityFeedType(IActivityFeedSocketAction.ActivityFeedType.ACTIVITY_FEED_ENTRIES);
		return changes;
	}
	
	private List<AdditionalElementItem> getFeedEntryListBasedOnSourceObject() throws EvitaWebException {
		//create new feed entry list
		List<AdditionalElementItem> feedEntries = new ArrayList<AdditionalElementItem>();
		if (task != null) {
			feedEntries.addAll(FeedEntryHelper.createFeedEntriesForTask(webSession, task, true));	
		} else if (document != null) {
			feedEntries.addAll(FeedEntryHelper.createFeedEntriesForDocument(webSession, document, true));
		} else if (folder != null) {
			feedEntries.addAll(FeedEntryHelper.createFeedEntriesForFolder(webSession, folder, true));
		}
		return feedEntries;
	}

	private IFeedEntry createFeedEntry(AdditionalElementItem item, IFeedEntry.FeedEntryState entryState) {
		// A fresh AutoBean is created from the shared server factory for each entry.
		IFeedEntry feedEntry = WebSocketServerFactoryImpl.getServerFactory().createFeedEntryBean().as();
		feedEntry.setFeedEntryId(item.getId());
		feedEntry.setComment(item.getComment());
		feedEntry.setCreatedByDescription(item.getCreatedByDescription());
		feedEntry.setCreatorDisplayName(item.getCreatorDisplayName());
		feedEntry.setCreatorID(item.getCreatorID());
		// Dates are sent as epoch milliseconds; a null creation or modification date throws here.
		feedEntry.setCreationDateTimestamp(item.getCreationDate().getTime());
		feedEntry.setModifiedByDescription(item.getModifiedByDescription());
		feedEntry.setModificationDateTimestamp(item.getModificationDate().getTime());
		feedEntry.setSubject(item.getSubject());
		feedEntry.setUserIcon(item.getUserIcon());
		feedEntry.setFeedEntryState(entryState);
		feedEntry.setLocalItem(item.isLocalModifiedItem());
		// The casts rely on the declared element type matching the item's class. An item of any
		// other type keeps only the common fields and gets no feed entry type.
		if (AdditionalElementItem.AdditionalElementType.RATING.equals(item.getAdditionalElementType())) {
			RatingItem ratingItem = (RatingItem) item;
			feedEntry.setRatingForServer(ratingItem.getRatingForServer());
			feedEntry.setModificatorID(ratingItem.getModificatorID());
			feedEntry.setModificatorDisplayName(ratingItem.getModificatorDisplayName());
			feedEntry.setFeedEntryType(IFeedEntry.FeedEntryType.RATING);
		} else if (AdditionalElementItem.AdditionalElementType.COMMENT.equals(item.getAdditionalElementType())) {
			CommentItem commentItem = (CommentItem) item;
			feedEntry.setModificatorID(commentItem.getModificatorID());
			feedEntry.setModificatorDisplayName(commentItem.getModificatorDisplayName());
			feedEntry.setFeedEntryType(IFeedEntry.FeedEntryType.COMMENT);
		} else if (AdditionalElementItem.AdditionalElementType.TASK.equals(item.getAdditionalElementType())){
			feedEntry.setFeedEntryType(IFeedEntry.FeedEntryType.TASK);
		} else if (AdditionalElementItem.AdditionalElementType.AUDITTRAIL.equals(item.getAdditionalElementType())){
			feedEntry.setAuditTrailItemType(((AuditTrailItem)item).getAuditTrailItemType());
			feedEntry.setFeedEntryType(IFeedEntry.FeedEntryType.AUDITTRAIL);
		}
		return feedEntry;
	}

	private String serializeToJson(List<IFeedEntry> feedEntries, IFeedEntries.FeedEntriesOrigin origin, String objectId) {
		AutoBean<IFeedEntries> feedEntriesBean = WebSocketServerFactoryImpl.getServerFactory().createFeedEntriesBean();
		IFeedEntries iFeedEntries = feedEntriesBean.as();
		iFeedEntries.setFeedEntries(feedEntries);
		iFeedEntries.setFeedEntriesOrigin(origin);
		iFeedEntries.setObjectId(objectId);
		
		// AutoBeanCodex turns the bean tree, including the nested feed entries, into a JSON
		// payload string.
		return AutoBeanCodex.encode(feedEntriesBean).getPayload();
	}

	/**
	 * Set the oldest client callback timestamp.
	 */
	@Override
	public void markClientAsSynchronized(int oldestClientCallbackTimestamp) {
		// This only stores the value. No result history is kept here, so nothing is pruned, unlike
		// the audit-trail query data.
		this.oldestClientCallbackTimestamp = oldestClientCallbackTimestamp;  // overwrite old value
	}

	/**
	 * Remove the tabSessionName from the observers
	 */
	@Override
	public void removeObserver(String tabSessionName) {
		// List.remove drops only the first occurrence, so a tab added twice stays an observer
		// after one removal.
		observers.remove(tabSessionName);
	}

	/**
	 * Check if the object is beeing observed
	 */
	@Override
	public boolean hasObservers() {
		return !observers.isEmpty();
	}

	/**
	 * Get all Strings of observers
	 */
	@Override
	public List<String> getObserverKeys() {
		// Returns the live list, so callers see later additions and removals and can modify it.
		return observers;
	}

	/**
	 * Add the tabSessionName to the observers
	 */
	public void addObserver(String tabSessionName) {
		// Duplicates are not checked; the manager calls this each time a tab starts observing.
		observers.add(tabSessionName);
	}
	
	
	
	/**
	 * Check if query result objects are equal.
	 */
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if (o instanceof ActivityFeedEntriesQueryData) {
			// Identity is the id alone, matching hashCode below, so two instances are equal
			// whenever their tab-session names have the same hash.
			result = this.id == ((ActivityFeedEntriesQueryData) o).getId();
		}
		return result;
	}

	@Override
	public int hashCode() {
		return id;
	}

	public AdditionalElements getAdditionalElements() {
		return additionalElements;
	}

}
