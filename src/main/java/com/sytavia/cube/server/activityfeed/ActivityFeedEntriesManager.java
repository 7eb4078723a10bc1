package com.sytavia.cube.server.activityfeed;

import com.sytavia.additionalelements.client.AdditionalElements;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.SessionCache;
import com.sytavia.cubeHelper.client.websocket.autobean.IActivityFeedSocketAction;
import com.sytavia.cubeHelper.client.websocket.autobean.IQueryResultChanges;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.foldermanager.IFolder;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * This class takes care of synchronizing FeedEntries.
 *
 */
public class ActivityFeedEntriesManager extends ActivityFeedManager {

	/**
	 * Get the instance of ActivityFeedEntriesManager from the cache.
	 */
	public static ActivityFeedEntriesManager getInstance(WebSession webSession) {
		ActivityFeedEntriesManager manager = null;
		SessionCache cache = webSession.getCache();
		// One manager is kept per web session. It is created lazily and then stored in the session
		// cache.
		manager = cache.getActivityFeedEntriesManager();
		if (manager == null) {
			manager = new ActivityFeedEntriesManager();
			// The interval must be set before the timer is started by addQuery.
			manager.setTimerInterval(webSession.getEvitaWebSession().getAuditTrailTimerInterval());
			cache.setActivityFeedEntriesInstance(manager); // manager is for the complete session
		}
		

		return manager;
	}

	/**
	 * Get the type of ActivtityFeedManager
	 */
	@Override
	protected IActivityFeedSocketAction.ActivityFeedType getActivityFeedType() {
		return IActivityFeedSocketAction.ActivityFeedType.ACTIVITY_FEED_ENTRIES;
	}

	/**
	 * Collect the unsynchronized changes of all observed query data instances.
	 */
	@Override
	protected Map<ActivityFeedQueryData, IQueryResultChanges> updateQueryResults(WebSession webSession) { // NOSONAR
		Map<ActivityFeedQueryData, IQueryResultChanges> changedQueries = new HashMap<>();

		Collection<ActivityFeedQueryData> queriesValues = this.queries.values();
		for (ActivityFeedQueryData activityFeedQueryData : queriesValues) {
			// Only entries query data is ever put into queries here, so this cast holds for every
			// value.
			ActivityFeedEntriesQueryData activityFeedEntriesQueryData = (ActivityFeedEntriesQueryData) activityFeedQueryData;
			try {
				IQueryResultChanges changedQuery = activityFeedEntriesQueryData.getUnsynchronizedChanges();
				if (changedQuery != null) {
					changedQueries.put(activityFeedQueryData, changedQuery);
				}
			} catch (EvitaWebException e) {
				LOG.error("Error when checking for changes in query", e);
			}
		}
		return changedQueries;
	}

	/**
	 * Store and add the query to the start the search after the given interval.
	 */
	public ActivityFeedQueryData observeQuery(String tabSessionName, Object sourceObject,
			AdditionalElements additionalElements, WebSession webSession) {
		return addQuery(tabSessionName, sourceObject, additionalElements, webSession);
	}

	/**
	 * Put <query-ID, query-instance> to the local map. Reuse an existing
	 * ActivityFeedEntriesQueryData instance with the same ID. Return the
	 * instance of ActivityFeedEntriesQueryData.
	 * 
	 * @param tabSessionName
	 * @param sourceObject
	 * @return bean which contains the query search instance
	 */
	private synchronized ActivityFeedQueryData addQuery(String tabSessionName, Object sourceObject, AdditionalElements additionalElements, WebSession webSession) {
		// The result stays null when sourceObject is not a folder, document or task, and then
		// nothing is registered.
		ActivityFeedEntriesQueryData queryEntries = null;
		
		// Check if tabSession exists / has data
		ActivityFeedQueryData observerData = observerForQueries.get(tabSessionName);
		// Clean obsolete observer data before adding a new observed object.
		if (observerData != null) {
			// A tab observes one object at a time, so the old registration is dropped before the
			// new one is added.
			removeObserver(tabSessionName);
		}
		
		// Create a query data on the source object
		ActivityFeedQueryData activityFeedEntriesQueryData = null;
		if (sourceObject instanceof IFolder) {
			activityFeedEntriesQueryData = new ActivityFeedEntriesQueryData(tabSessionName, (IFolder) sourceObject, additionalElements, webSession);
		} else if (sourceObject instanceof IDocument) {
			activityFeedEntriesQueryData = new ActivityFeedEntriesQueryData(tabSessionName, (IDocument) sourceObject, additionalElements, webSession);
		} else if (sourceObject instanceof ITask) {
			activityFeedEntriesQueryData = new ActivityFeedEntriesQueryData(tabSessionName, (ITask) sourceObject, additionalElements, webSession);
		}
		
		if (activityFeedEntriesQueryData != null) {
			// Check if query data with this id already exists
			ActivityFeedQueryData activityFeedQueryDataInQueries = queries.get(activityFeedEntriesQueryData.getId());
			if (activityFeedQueryDataInQueries == null) { // query data not found
				queries.put(activityFeedEntriesQueryData.getId(), activityFeedEntriesQueryData);
				queryEntries =( ActivityFeedEntriesQueryData) activityFeedEntriesQueryData;
			} else {
				queryEntries = (ActivityFeedEntriesQueryData) activityFeedQueryDataInQueries;
			}
	
			queryEntries.addObserver(tabSessionName);
			observerForQueries.put(tabSessionName, queryEntries);
			// The current time is recorded for this query data when the tab starts observing it.
			queryEntries.markClientAsSynchronized(ActivityFeedQueryData.getUnixTimestamp());
	
			// The timer is started only once per manager, on the first observed query.
			if (timer == null) {
				initTimer(webSession);
			}
		}

		return queryEntries;
	}
}
