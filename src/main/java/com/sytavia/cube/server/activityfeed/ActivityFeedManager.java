/*
 * Keeps a registry of observed activity-feed queries, indexed both by query id and by observer
 * key, and runs a daemon timer that asks the subclass for changed query results and pushes them to
 * the client over the web socket. A socket session id must first be recorded through
 * initTimerForWebSocketSession, because notifyClient sends nothing while it is empty. The timer
 * starts only when none exists and the interval is positive. After a successful send, each query
 * is marked synchronized with the send timestamp. Removing queries is gated by the client's
 * response timestamp, and once the registry is empty the timer is cancelled and the observer map
 * cleared.
 */
package com.sytavia.cube.server.activityfeed;

import com.google.web.bindery.autobean.shared.AutoBean;
import com.google.web.bindery.autobean.shared.AutoBeanCodex;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.websocket.WebSocketEndpoint;
import com.sytavia.cubeHelper.client.websocket.autobean.IActivityFeedSocketAction;
import com.sytavia.cubeHelper.client.websocket.autobean.IQueryResultChanges;
import com.sytavia.cubeHelper.client.websocket.autobean.WebSocketClientFactoryImpl;
import com.sytavia.cubeHelper.server.WebSocketServerFactoryImpl;
import com.sytavia.evITAWeb.EvitaWebException;

import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import javax.websocket.Session;

import org.apache.log4j.Logger;

public abstract class ActivityFeedManager {

	/**
	 * Default polling period in milliseconds, which is 120 seconds.
	 */
	public static final int TIMER_DEFAULT_DELAY = 120000;
	protected static final Logger LOG = Logger.getLogger(ActivityFeedManager.class);
	/**
	 * Read by the timer thread through checkQueries and changed by removal calls coming from
	 * socket handling, hence a concurrent map.
	 */
	protected Map<Integer, ActivityFeedQueryData> queries = new ConcurrentHashMap<Integer, ActivityFeedQueryData>();
	/**
	 * Null whenever no polling runs; it is assigned only in initTimer and reset only in
	 * killTimerThread, both synchronized.
	 */
	protected Timer timer;

	/**
	 * Stored in milliseconds although the getter and setter work in seconds; a value of zero or
	 * less stops initTimer from ever creating a timer.
	 */
	private int timerInterval = TIMER_DEFAULT_DELAY; // in milliseconds
	/**
	 * Empty until initTimerForWebSocketSession runs; while empty, notifyClient returns without
	 * sending.
	 */
	private String webSocketSessionId = "";
	/**
	 * Reverse index from an observer key to the single query it observes; its entries are removed
	 * together with their query.
	 */
	protected Map<String, ActivityFeedQueryData> observerForQueries = new ConcurrentHashMap<String, ActivityFeedQueryData>();

	protected ActivityFeedManager() {
	}

	protected abstract IActivityFeedSocketAction.ActivityFeedType getActivityFeedType();

	/**
	 * Called on the timer thread while this manager's lock is held; an empty map means there is
	 * nothing to push.
	 */
	protected abstract Map<ActivityFeedQueryData, IQueryResultChanges> updateQueryResults(WebSession webSession);

	/**
	 * The id is stored before the timer starts so the first tick can already notify; a repeat call
	 * updates the id but leaves a running timer as it is.
	 */
	public void initTimerForWebSocketSession(Session webSocketSession, WebSession webSession) {
		webSocketSessionId = webSocketSession.getId();
		initTimer(webSession);
	}

	/**
	 * Nulling the field lets a later initTimer build a fresh Timer, since a cancelled
	 * java.util.Timer cannot schedule again.
	 */
	public synchronized void killTimerThread() {
		if (this.timer != null) {
			this.timer.cancel();
			this.timer = null;
		}
	}

	public synchronized void notifyClient(Map<ActivityFeedQueryData, IQueryResultChanges> queryResultChangesMap, WebSession webSession) throws EvitaWebException {
		// Sends only when a socket id is known and at least one query changed.
		if (!webSocketSessionId.isEmpty() && !queryResultChangesMap.isEmpty()) {
			// Create socket action object
			AutoBean<IActivityFeedSocketAction> bean = WebSocketServerFactoryImpl.getServerFactory().createActivityFeedBean();
			IActivityFeedSocketAction socketAction = bean.as();
			socketAction.setBeanType(WebSocketClientFactoryImpl.ACTIVITY_FEED_SOCKET_ACTION_CLASS);
			socketAction.setSubSession(webSession.getSubSessionName());
			socketAction.setAction("actionNewAuditRecordsAvailable");
			socketAction.setActivityFeedType(getActivityFeedType());
			socketAction.setQueryResultDataSet(wrapIntoAutoBeans(queryResultChangesMap.values()));
			// The same timestamp goes into the payload and is passed to markQueriesAsSynchronized
			// for every query in the map.
			int actionTimeStamp = ActivityFeedQueryData.getUnixTimestamp();
			socketAction.setActionTimestamp(actionTimeStamp);

			String payload = AutoBeanCodex.encode(bean).getPayload();

			try {
				WebSocketEndpoint.sendPayload(payload, webSession);
				// Reached only after sendPayload returns; on IOException the queries stay unmarked
				// and the error is rethrown wrapped.
				markQueriesAsSynchronized(queryResultChangesMap, actionTimeStamp);
			} catch (IOException e) {
				LOG.error("Could not send JSON with ActivityFeedAction on socket " + webSocketSessionId, e);
				throw new EvitaWebException(e);
			}
		}
	}

	private void markQueriesAsSynchronized(Map<ActivityFeedQueryData, IQueryResultChanges> queryResultChangesMap, int actionTimeStamp) {
		for (ActivityFeedQueryData query : queryResultChangesMap.keySet()) {
			query.markClientAsSynchronized(actionTimeStamp);
		}
	}

	/**
	 * Removes the queries regardless of the oldest client response.
	 * (@see {@link #removeObservedQueries(Collection, int)})
	 */
	public void removeObservedQueries(Collection<Integer> queryIds) {
		// Integer.MAX_VALUE is greater than any stored oldest-response timestamp except MAX_VALUE
		// itself, so the timestamp check passes.
		removeObservedQueries(queryIds, Integer.MAX_VALUE);
	}

	/**
	 * Removes the given queries and their observers if the client response timestamp is zero
	 * or newer than the oldest client response of the query.
	 */
	public synchronized void removeObservedQueries(Collection<Integer> queryIds, int timeStampOfClientResponse) {
		Iterator<Integer> iterator = queryIds.iterator();
		while (iterator.hasNext()) {
			Integer queryId = iterator.next();
			ActivityFeedQueryData queryData = queries.get(queryId);
			// Example: with an oldest response of 1000, a client timestamp of 1200 removes the
			// query, 900 keeps it and 0 always removes it; unknown ids are skipped.
			if (queryData != null && (timeStampOfClientResponse == 0 || timeStampOfClientResponse > queryData.getOldestClientResponseTimeStamp())) {
				List<String> observerHashes = queries.remove(queryId).getObserverKeys();
				for (String observerHash : observerHashes) {
					observerForQueries.remove(observerHash);
				}
			}
		}
		// Checked even when nothing was removed; an empty registry stops polling.
		if (queries.isEmpty()) {
			killTimerThread();
			observerForQueries.clear();
		}
	}

	private Timer getNewTimerInstance() {
		// Daemon thread, so a pending timer does not keep the JVM running.
		return new Timer("ActivityFeedTimer ", true);
	}

	private synchronized void initTimer(int rate, WebSession webSession) {
		if (this.timer == null && timerInterval > 0) {
			timer = getNewTimerInstance();
			// The first run comes after one full interval, then it repeats at a fixed rate.
			timer.scheduleAtFixedRate(new ActivityFeedTimerTask(webSession), rate, rate);
		}
	}

	protected void initTimer(WebSession webSession) {
		initTimer(timerInterval, webSession);
	}

	/**
	 * Wraps the query result changes into autoBeans
	 */
	private Set<IQueryResultChanges> wrapIntoAutoBeans(Collection<IQueryResultChanges> queryResultChanges) {
		Set<IQueryResultChanges> result = new HashSet<IQueryResultChanges>();
		for (IQueryResultChanges queryResultData : queryResultChanges) {
			// Each change is rewrapped as an AutoBean proxy so that AutoBeanCodex can encode it
			// inside the socket action; the HashSet merges entries that are equal.
			result.add(WebSocketServerFactoryImpl.getServerFactory().queryResultData(queryResultData).as());
		}
		return result;
	}

	protected synchronized void checkQueries(WebSession webSession) {
		// Polling can outlive the last query when queries disappear between ticks, so the tick
		// itself stops the timer.
		if (queries.isEmpty()) {
			killTimerThread();
			observerForQueries.clear();
		} else {
			Map<ActivityFeedQueryData, IQueryResultChanges> auditTrailData = updateQueryResults(webSession);
			if (!auditTrailData.isEmpty()) {
				try {
					notifyClient(auditTrailData, webSession);
				} catch (EvitaWebException e) {
					LOG.error("Error when notifying audit trail users", e);
				}
			}
		}
	}

	/**
	 * @return timerInterval in seconds
	 */
	public int getTimerInterval() {
		// Integer division: 1500 ms reads back as 1 second.
		return timerInterval / 1000;
	}

	/**
	 * @param timerInterval in seconds
	 */
	public void setTimerInterval(int timerInterval) {
		// Takes seconds, so values above about 2,147,483 overflow the int. A timer that is already
		// running keeps its old period.
		this.timerInterval = timerInterval * 1000;
	}

	public void removeObserver(String requester) {
		ActivityFeedQueryData queryData = observerForQueries.get(requester);
		if (queryData != null) {
			queryData.removeObserver(requester);
			// Once the last observer leaves, the query is removed without a timestamp check.
			if (!queryData.hasObservers()) {
				Set<Integer> queryIds = new HashSet<Integer>();
				queryIds.add(queryData.getId());
				removeObservedQueries(queryIds);
			}
		}
		// Runs even when no query was found or the query still has other observers.
		observerForQueries.remove(requester);
	}

	public ActivityFeedQueryData getActivityFeedQueryData(String requester) {
		return observerForQueries.get(requester);
	}

	private final class ActivityFeedTimerTask extends TimerTask {

		private final WebSession webSession;

		public ActivityFeedTimerTask(WebSession webSession) {
			this.webSession = webSession;
		}

		@Override
		public void run() {
			// An invalid session cancels only this task; the timer field stays set, so initTimer
			// creates nothing new until killTimerThread runs.
			if (!WebSession.isWebSessionInValid(webSession, false)) {
				checkQueries(webSession);
			} else {
				this.cancel();
			}
		}
	}
}
