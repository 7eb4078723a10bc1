package com.sytavia.cube.server.activityfeed;

import com.sytavia.blueline.IContentRepository;
import com.sytavia.blueline.audittrail.IAuditQuery;
import com.sytavia.blueline.audittrail.IAuditRecord;
import com.sytavia.cubeHelper.client.websocket.autobean.IActivityFeedSocketAction;
import com.sytavia.cubeHelper.client.websocket.autobean.IQueryResultChanges;
import com.sytavia.cubeHelper.client.websocket.autobean.QueryResultData;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.audittrail.AuditTrailComponent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Bean to hold all data about a user's search respectively his observed audit elements and actual results.
 *
 */
public class ActivityFeedAuditTrailQueryData extends ActivityFeedQueryData {
	/**
	 * Keys are Unix timestamps in seconds. The map is sorted so that head and tail views can split
	 * the history at a client's timestamp.
	 */
	private SortedMap<Integer, List<IAuditRecord>> cachedResponse = new ConcurrentSkipListMap<Integer, List<IAuditRecord>>();
	private ActivityFeedQueryConfiguration configuration = new ActivityFeedQueryConfiguration();
	private List<IAuditRecord> lastQueryResult = new ArrayList<>();

	// list of UIComponents, which observing the same query object
	private List<AuditTrailComponent> observers = new CopyOnWriteArrayList<>();

	// associate each UIComponent, which observing the same query-ID object, with
	// the associated client tab-session-ID
	private Map<String, AuditTrailComponent> observerTabSessions = new ConcurrentHashMap<>();

	private IAuditQuery query;

	/**
	 * History of notice from the server to the client of the changes in the
	 * query results.
	 */
	private SortedMap<Integer, List<IAuditRecord>> resultHistory = new ConcurrentSkipListMap<Integer, List<IAuditRecord>>();

	private boolean isNotifyRepeatedly = false;
	
	private boolean isResponseCached = false;

	public ActivityFeedAuditTrailQueryData(IAuditQuery query, ActivityFeedQueryConfiguration configuration,
			List<IAuditRecord> lastQueryResult) {
		this.query = query;
		this.configuration = configuration;
		this.lastQueryResult = lastQueryResult;
		// The id is derived from the query and the configuration, so both must be assigned before
		// generateId runs.
		this.id = generateId();
	}

	/**
	 * Generates a hashCode for this search. The parameters of the active query are
	 * included into the process.
	 */
	@Override
	protected int generateId() {
		// The order of the appends below is part of the id. Changing it gives an equal query a
		// different id, so it would no longer be shared with existing observers.
		List<String> elementsForHashCodeGeneration = retrieveTarget1References(query);

		retrieveDateSettings(query, elementsForHashCodeGeneration);

		retrieveContentRepositoryIds(configuration, elementsForHashCodeGeneration);

		retrieveCategoryOperationType(query, elementsForHashCodeGeneration);
		
		retrieveUserData(query, elementsForHashCodeGeneration);
		
		retrieveMaxHits(query, elementsForHashCodeGeneration);
		
		// The elements are joined without a separator. For example "ab"+"c" and "a"+"bc" give the
		// same string, and therefore the same id.
		String elements = StringUtils.join(elementsForHashCodeGeneration.toArray());
		return elements.hashCode();
	}
	
	private static void retrieveUserData(IAuditQuery query, List<String> elementsForHashCodeGeneration) {
		elementsForHashCodeGeneration.addAll(query.getRoleIDs());
		elementsForHashCodeGeneration.addAll(query.getUserIDs());
	}

	private static void retrieveCategoryOperationType(IAuditQuery query, List<String> elementsForHashCodeGeneration) {
		// The "#" prefix keeps numeric values apart from textual ids in the joined string.
		elementsForHashCodeGeneration.add("#" + query.getOperationTypeStartNr());
		elementsForHashCodeGeneration.add("#" + query.getOperationTypeEndNr());
	}

	private static List<String> retrieveTarget1References(IAuditQuery query) {
		return query.getTarget1References().stream().flatMap(target -> {
			List<String> stream = new ArrayList<>();
			stream.add(target.getReferenceId());
			stream.add(target.getContentRepositoryId());
			stream.add(target.getMetaTypeDescription());
			return stream.stream();
		}).collect(Collectors.toList());
	}

	private static void retrieveDateSettings(IAuditQuery query, List<String> elementsForHashCodeGeneration) {
		Date startDate = query.getStartDate();
		// A missing date is written as "#" so that the position still contributes to the id.
		elementsForHashCodeGeneration.add(startDate == null ? "#" : startDate.toString());

		Date endDate = query.getEndDate();
		elementsForHashCodeGeneration.add(endDate == null ? "#" : endDate.toString());
	}

	private static void retrieveContentRepositoryIds(ActivityFeedQueryConfiguration configuration,
			List<String> elementsForHashCodeGeneration) {
		List<String> cRIds = configuration.getContentRepositories().stream().map(IContentRepository::getId)
				.collect(Collectors.toList());
		// If no repository is configured, a single "#" is added instead, so that case is still
		// represented in the id.
		if (!cRIds.isEmpty()) {
			elementsForHashCodeGeneration.addAll(cRIds);
		} else {
			elementsForHashCodeGeneration.add("#");
		}
	}
	
	private static void retrieveMaxHits(IAuditQuery query, List<String> elementsForHashCodeGeneration) {
		elementsForHashCodeGeneration.add("#" + query.getMaxHits());
	}	

	/**
	 * Adds a new observer for this query.
	 */
	public void addObserver(AuditTrailComponent observer) {
		if (observer != null) {
			observers.add(observer);
			// Only one component is kept per tab session name. Adding a second component for the
			// same tab replaces the first in this map, but both stay in observers.
			observerTabSessions.put(observer.getTabSessionName(), observer);
		}
	}

	/**
	 * Remove the given client tab-session-ID and if there is no other client
	 * observing the query- given ID - then also remove the associated observer.
	 */
	@Override
	public void removeObserver(String tab) {
		AuditTrailComponent observableComponent = observerTabSessions.remove(tab);
		if (observableComponent != null) {
			// The component is only dropped when no other tab session still maps to it, because
			// several tabs may share one component.
			if (!observerTabSessions.values().contains(observableComponent)) {
				observers.remove(observableComponent); // the client ist not observing more query => remove the
														// UIComponent
			}
		}
	}

	/**
	 * Store the given records in the history under the current timestamp and
	 * return that timestamp.
	 */
	public int addToHistory(List<IAuditRecord> newQueryResult) {
		int currTimestamp = ActivityFeedQueryData.getUnixTimestamp();
		// A negative timestamp is not stored, but it is still returned to the caller.
		if (currTimestamp >= 0) {
			resultHistory.put(currTimestamp, newQueryResult);
			// New history invalidates the cached response, so the next read recomputes it.
			isResponseCached = false;
		}
		return currTimestamp;
	}

	/**
	 * Remove all history entries before the given time. Return the removed
	 * history.
	 */
	public SortedMap<Integer, List<IAuditRecord>> clearHistoryUntil(int clientTimestamp) {
		// headMap holds keys strictly below clientTimestamp, and tailMap holds keys at or above
		// it. An entry stamped exactly at clientTimestamp is therefore kept.
		SortedMap<Integer, List<IAuditRecord>> clearedHistory = new ConcurrentSkipListMap<Integer, List<IAuditRecord>>(
				resultHistory.headMap(clientTimestamp));
		// The cleared entries are removed from the backing map, which stays the same map.
		resultHistory.headMap(clientTimestamp).clear();
		return clearedHistory;
	}

	/**
	 * Remove ALL obsolete history entries i.e. all entries until
	 * oldestClientCallbackTimestamp. Return the removed history.
	 */
	public SortedMap<Integer, List<IAuditRecord>> clearObsoleteHistory() {
		return clearHistoryUntil(this.oldestClientCallbackTimestamp);
	}

	/**
	 * Compare the first query result with the second and return all objects that
	 * are new. For some cases max hits must be considered (see method code)
	 */
	public List<IAuditRecord> findNewRecords(List<IAuditRecord> actualResult, List<IAuditRecord> newResult) {
		List<IAuditRecord> foundNewRecords = null;
		int newResultSize = newResult.size();
		int actualResultSize = actualResult.size();
		// When both results are full at maxHits, their sizes are equal even though newer records
		// exist. In that case the position of the previous newest record decides what is new.
		if (newResultSize != 0 && newResultSize == actualResultSize && newResultSize == this.query.getMaxHits()) {

			// this case of newRecords, the oldResult and queryResult must be sorted
			// descending (newest entry is the first)
			// to avoid an unwanted notification for newer records (which are below the
			// maxHit border)
			sortQueryResult(newResult);
			// This assumes actualResult is already sorted newest first, so that index 0 is its
			// newest record.
			foundNewRecords = getRecordsAfter(actualResult.get(0), newResult);
		} else if (newResultSize > actualResultSize) {
			foundNewRecords = new ArrayList<IAuditRecord>();

			sortQueryResult(newResult);
			// When the new result is larger, the size difference is taken as the number of new
			// records from the newest end. For example, 7 new and 5 old records return the top 2
			// after sorting.
			foundNewRecords.addAll(newResult.subList(0, newResultSize - actualResultSize));

		}
		// No match in either case gives an empty list, never null.
		return foundNewRecords == null ? new ArrayList<IAuditRecord>() : foundNewRecords;
	}

	private void sortQueryResult(List<IAuditRecord> queryResult) {
		queryResult.sort((a, b) -> {
			// The sort is newest first (descending by timestamp). It sorts the caller's list in
			// place.
			return b.getTimestamp().compareTo(a.getTimestamp());
		});
	}

	private String getHtml4NewEntries(List<IAuditRecord> newRecords) throws EvitaWebException {
		List<IAuditRecord> queryRecordsInGUI = getLastQueryResult();

		// The first observer renders for all of them. This throws if there are no observers.
		AuditTrailComponent auditTrailComponent = this.observers.get(0);

		return auditTrailComponent.getHtml(queryRecordsInGUI, newRecords);
	}

	public ActivityFeedQueryConfiguration getConfiguration() {
		return configuration;
	}

	public SortedMap<Integer, List<IAuditRecord>> getDataTimeMap() {
		return resultHistory;
	}

	public List<IAuditRecord> getLastQueryResult() {
		return lastQueryResult;
	}

	@Override
	public List<String> getObserverKeys() {
		List<String> sessionNames = new CopyOnWriteArrayList<>();
		for (AuditTrailComponent observer : observers) {
			sessionNames.add(observer.getTabSessionName());
		}

		return sessionNames;
	}

	/**
	 * Return all UIComponents (search components), which observing the given query
	 */
	public List<AuditTrailComponent> getObservers() {
		return observers;
	}

	public IAuditQuery getQuery() {
		return query;
	}

	public List<IAuditRecord> getRecordsSince(int clientTimestamp) {
		int start = clientTimestamp;
		// A timestamp of 0 means the client has no timestamp of its own, so the oldest
		// acknowledged timestamp is used as the start instead.
		if (clientTimestamp == 0) {
			start = this.oldestClientCallbackTimestamp;
		}
		final int from = start;
		return getUnhandledRecordsFromHistory().entrySet().stream().filter(e -> e.getKey() >= from)
				.flatMap(e -> e.getValue().stream()).collect(Collectors.toList());

	}

	public void setLastQueryResult(List<IAuditRecord> lastQueryResult) {
		this.lastQueryResult = lastQueryResult;
	}

	private SortedMap<Integer, List<IAuditRecord>> getUnhandledRecordsFromHistory() {
		SortedMap<Integer, List<IAuditRecord>> unhandledRecords = null;
		if (isResponseCached) {
			unhandledRecords = cachedResponse;
		} else {
			if (oldestClientCallbackTimestamp != -1) {
				// The +1 excludes the entry at the acknowledged timestamp itself, returning only
				// later ones.
				unhandledRecords = resultHistory.tailMap(oldestClientCallbackTimestamp + 1);
				cachedResponse = unhandledRecords;
				// The result stays cached only when isNotifyRepeatedly is set. Otherwise it is
				// recomputed on every call.
				isResponseCached = isNotifyRepeatedly;
			} else {
				// -1 means no client has synchronized yet, so the whole history is unhandled.
				unhandledRecords = resultHistory;
			}
		}
		return unhandledRecords;
	}
	
	/**
	 * Return a list with records that are after the specified record (the whole
	 * list if the record is not found)
	 */
	private List<IAuditRecord> getRecordsAfter(IAuditRecord record, List<IAuditRecord> records) {
		int foundIndex = -1;
		List<IAuditRecord> recordsAfter = null;

		for (int i = 0, n = records.size(); i < n; i++) {
			// Records are matched by timestamp alone. A different record with the same timestamp
			// also counts as found.
			if (records.get(i).getTimestamp().equals(record.getTimestamp())) {
				foundIndex = i;
				break;
			}
		}
		if (foundIndex != -1) {
			// record was found in the supplied records list, return the list up to the
			// index of the record
			recordsAfter = new ArrayList<>();
			recordsAfter.addAll(records.subList(0, foundIndex));
		} else {
			// If there is no match, the caller's own list is returned, not a copy.
			recordsAfter = records; // the record was not found => return the entire result list
		}

		return recordsAfter;
	}	

	/**
	 * Compare the "new" query records with the internal "current"/"display"-list
	 * of records and replace the "display"-list with the new content. The new
	 * records are added into the result history for the clients sync-mechanism.
	 * At the end return the new records.
	 */
	protected List<IAuditRecord> updateResultHistory(List<IAuditRecord> queryRecords) {
		// The new records must be computed before lastQueryResult is overwritten below.
		List<IAuditRecord> newRecords = findNewRecords(getLastQueryResult(), queryRecords);
		if (!newRecords.isEmpty()) {
			addToHistory(newRecords);
		}

		setLastQueryResult(
				queryRecords); // remember the result set shown on the client
		return newRecords;		
	}
	
	@Override
	public IQueryResultChanges getUnsynchronizedChanges() throws EvitaWebException {
		IQueryResultChanges changes = null;
		SortedMap<Integer, List<IAuditRecord>> unhandledRecords = getUnhandledRecordsFromHistory();
		if (!unhandledRecords.isEmpty()) {
			List<IAuditRecord> newRecords = unhandledRecords.values().stream().flatMap(List::stream)
					.collect(Collectors.toList());
			long entryNumber = newRecords.size();

			// The newest history key is sent so that the client can acknowledge up to it.
			int newestTimestamp = unhandledRecords.lastKey();
			// toIntExact throws if the count exceeds the int range.
			changes = new QueryResultData(getId(), newestTimestamp, Math.toIntExact(entryNumber));
			changes.setData(getHtml4NewEntries(newRecords));
			changes.setActivityFeedType(IActivityFeedSocketAction.ActivityFeedType.AUDIT_TRAIL);			
		}
		
		return changes;
	}

	@Override
	public synchronized void markClientAsSynchronized(int clientTimestamp) {
		// This method is synchronized so that setting the timestamp and trimming happen together
		// for concurrent clients.
		oldestClientCallbackTimestamp = clientTimestamp;
		clearObsoleteHistory();
	}
	
	/**
	 * Check if query result objects are equal.
	 */
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		// Equality compares only the id, matching hashCode.
		if (o instanceof ActivityFeedAuditTrailQueryData) {
			result = this.id == ((ActivityFeedAuditTrailQueryData) o).getId();
		}
		return result;
	}

	@Override
	public int hashCode() {
		return id;
	}
	
	@Override
	public boolean hasObservers() {
		return !observers.isEmpty();
	}

}
