package com.sytavia.cube.client.audittrail;

import com.google.gwt.user.client.Timer;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cubeHelper.client.websocket.autobean.IActivityFeedSocketAction;
import com.sytavia.cubeHelper.client.websocket.autobean.IActivityFeedSocketAction.ActivityFeedType;
import com.sytavia.cubeHelper.client.websocket.autobean.IQueryResultChanges;
import com.sytavia.cubeHelper.client.websocket.autobean.WebSocketClientFactoryImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Klasse um die Bearbeitung von Abfragen vom Server zu steuern
 * 
 * 
 *
 */
public class ActivityFeedClientController {

	/**
	 * Lazily created singleton with no synchronisation. This relies on the single-threaded GWT
	 * client, where Timer callbacks run on the same thread.
	 */
	private static ActivityFeedClientController instance;

	/**
	 * queryId maps to the data holding the tab sessions that currently watch that query. An entry
	 * exists only while at least one session watches, or until a stop batch cleans it up.
	 */
	private Map<Integer, QueryTabData> tabDataForQuery = new HashMap<>();
	/**
	 * sessionId maps to the one query that tab is assigned to. forceOneQueryPerTabRule keeps this
	 * at most one per tab.
	 */
	private Map<String, Integer> queryAssignedToTab = new HashMap<>();

	private IActivityFeedNotificationStrategy notificationStrategy;

	/**
	 * Start and stop requests are collected for one second and sent as a single socket message per
	 * batch. For example, five tabs opened within that second produce one "activateRefreshPolling"
	 * call with five ids.
	 */
	private final static int BUNDLE_QUERIES_DELAY = 1000;
	private Timer startTimer;
	private Timer stopTimer;

	/**
	 * Pending batches. A query id is never in both sets: adding to one removes it from the other,
	 * so a quick open-close within the delay cancels out.
	 */
	private Set<Integer> queriesToStartFeedForNext = new HashSet<>();
	private Set<Integer> queriesToStopFeedForNext = new HashSet<>();

	/**
	 * Konstruktor
	 */
	private ActivityFeedClientController() {
		notificationStrategy = new TabWidgetNotificationStrategy();
	}

	/**
	 * Auslesen ob die Klasse geladen wurde
	 * 
	 * @return geladen
	 */
	public static boolean isInstantiated() {
		return instance != null;
	}

	/**
	 * Auslesen der Instanz dieser Klasse
	 * 
	 * @return instanz
	 */
	public static ActivityFeedClientController getInstance() {
		if (instance == null) {
			instance = new ActivityFeedClientController();
		}
		return instance;
	}

	
	/**
	 * Methode um einen Sitzungs-Tab zu beginnen
	 * 
	 * @param queryId
	 * 					die eindeutige Id der Abfrage
	 * @param sessionId
	 * 					die Id der Sitzung
	 * @param unixTimestamp
	 * 					der Zeitstempel
	 * @param feedType
	 * 					der Typ der Abfrage
	 * @return true wenn erfolgreich gestartet.
	 */
	public boolean initiateActivityFeedForTab(int queryId, String sessionId, int unixTimestamp, ActivityFeedType feedType) {
		QueryTabData tabData = getTabDataForQuery(queryId);

		// Only the first session for a query registers it and schedules the start. Later sessions
		// just join the existing tab data.
		if (tabData == null) {
			tabData = new QueryTabData(unixTimestamp);
			saveTabDataForQuery(queryId, tabData);

			queriesToStartFeedForNext.add(queryId);
			queriesToStopFeedForNext.remove(queryId);

			// A timer is created only if none is pending, so all queries added in the window share
			// one send. The feedType captured is that of the call that created the timer and
			// applies to the whole batch.
			if (startTimer == null) {
				startTimer = new Timer() {
					@Override
					public void run() {
						startActivityFeedQuery(queriesToStartFeedForNext, feedType);
						// The set is cleared after sending and the field nulled so the next add
						// schedules a fresh timer.
						queriesToStartFeedForNext.clear();
						startTimer = null;
					}
				};
				startTimer.schedule(BUNDLE_QUERIES_DELAY);
			}
		}

		// Runs even when the query already existed, so a tab that switches query is detached from
		// its previous one first.
		forceOneQueryPerTabRule(queryId, sessionId);
		// Returns false if the session was already registered for this query.
		return tabData.getQueryTabSessions().add(sessionId);
	}

	/**
	 * Diese Regel besagt, dass pro Tab nur eine Abfrage lauffähig ist
	 * 
	 * @param queryId
	 * 				id der abfrage
	 * @param sessionId
	 * 				id der sitzung
	 */
	private void forceOneQueryPerTabRule(int queryId, String sessionId) {
		Integer currentlyAssignedQuery = queryAssignedToTab.get(sessionId);
		if (currentlyAssignedQuery != null) {
			QueryTabData tabData = getTabDataForQuery(currentlyAssignedQuery);
			if (tabData != null) {
				// Only the session link is dropped here. A query left with no sessions is not
				// stopped at this point; handleNewRecordsAvailable stops it when its next update
				// arrives.
				tabData.getQueryTabSessions().remove(sessionId);
			}
		}

		queryAssignedToTab.put(sessionId, queryId);
	}

	/**
	 * Sichert die Daten zu einer gegebenen Abfrage
	 * 
	 * @param queryId
	 * 				die eindeutige Id der Abfrage
	 * @param tabData
	 * 				die Tabdaten
	 * @return bisherige Daten der Abfrage oder null, wenn keine vorhanden waren
	 */
	private QueryTabData saveTabDataForQuery(int queryId, QueryTabData tabData) {
		return tabDataForQuery.put(queryId, tabData);
	}

	/**
	 * Liest QueryTabData for einer bestimmten Id aus
	 * 
	 * @param queryId
	 * 					Id der Abfrage
	 * @return daten der abfrage
	 */
	private QueryTabData getTabDataForQuery(int queryId) {
		return tabDataForQuery.get(queryId);
	}

	/**
	 * Setzt die Anzeige für eine Sitzung zurück
	 * 
	 * @param sessionId
	 * 				Id der Sitzung
	 */
	public void resetNumbers(String sessionId) {
		notificationStrategy.resetDisplay(sessionId);
	}

	/**
	 * Entfernt eine Abfrage
	 * 
	 * @param queryId
	 * 			Id der Abfrage
	 * @param sessionId
	 * 			Id der Sitzung
	 * @param feedType
	 * 			Typ des abfragefelds
	 * @return true wenn erfolgreich gelöscht
	 */
	public boolean removeQueryTabSession(int queryId, String sessionId, ActivityFeedType feedType) {
		boolean successfullyRemoved = false;

		QueryTabData tabData = getTabDataForQuery(queryId);
		if (tabData != null) {
			Set<String> queryTabSessions = tabData.getQueryTabSessions();
			successfullyRemoved = queryTabSessions.remove(sessionId);

			// The display is reset even if the session was not in the set.
			notificationStrategy.resetDisplay(sessionId);

			// The last session leaving removes the query and queues a batched stop, cancelling any
			// start still pending for it.
			if (queryTabSessions.isEmpty()) {
				tabDataForQuery.remove(queryId);

				queriesToStopFeedForNext.add(queryId);
				queriesToStartFeedForNext.remove(queryId);

				if (stopTimer == null) {
					stopTimer = new Timer() {
						@Override
						public void run() {
							stopActivityFeedMonitoring(queriesToStopFeedForNext, feedType);
							queriesToStopFeedForNext.clear();
							stopTimer = null;
						}
					};
					stopTimer.schedule(BUNDLE_QUERIES_DELAY);
				}

			}
		}
		return successfullyRemoved;
	}

	/**
	 * Handhabt die Websocketantwort
	 * 
	 * @param response
	 * 				die antwort
	 */
	public void handleWebSocketResponse(IActivityFeedSocketAction response) {
			// Every other action is ignored.
			if ("actionNewAuditRecordsAvailable".equals(response.getAction())) {
				handleNewRecordsAvailable(response);
			}		
	}

	/**
	 * Methode um zu prüfen ob neue Daten für einen Tab vorhanden sind
	 * 
	 * @param tabIdString
	 * 					Die ID eines Tabs
	 * @return true wenn der Zähler des Tab-Widgets nicht null ist
	 */
	public boolean isNewDataPresentForTab(String tabIdString) {
		boolean newData = false;
		CubeTab cubeTab = CubeTab.getCubeTab(tabIdString);
		if (cubeTab != null) {
			TabWidget tabWidget = cubeTab.getTabWidget();
			if (tabWidget != null) {
				// Any non-zero count on the tab widget counts as new data. A missing tab or widget
				// yields false.
				newData = tabWidget.getCount() != 0;
			}
		}
		return newData;
	}


	/**
	 * Startet eine Abfrage für das Feld
	 * 
	 * @param queryIds
	 * 				Ids der Abfragen
	 * @param feedType
	 * 				Typ des feeds
	 */
	private void startActivityFeedQuery(Set<Integer> queryIds, ActivityFeedType feedType) {
			if (!queryIds.isEmpty()) {
				IActivityFeedSocketAction socketAction = createSocketAction(queryIds, "activateRefreshPolling", feedType);
				MainEntryPoint.getWebSocket().send(socketAction);
			}
	}

	/**
	 * Beendet die Monitor Abfragen
	 * 
	 * @param queryIds
	 * 				die Ids der Abfragen
	 * @param feedType
	 * 				Typ des feeds
	 */
	private void stopActivityFeedMonitoring(Set<Integer> queryIds, ActivityFeedType feedType) {
			if (!queryIds.isEmpty()) {
				IActivityFeedSocketAction socketAction = createSocketAction(queryIds, "deactivateRefreshPolling", feedType);

				MainEntryPoint.getWebSocket().send(socketAction);

				cleanUpQueryData(queryIds);
			}
		
	}

	/**
	 * Bereinigt die Abfragedaten
	 * 
	 * @param queries
	 * 				abfragen
	 */
	private void cleanUpQueryData(Set<Integer> queries) {
		for (int queryId : queries) {
			tabDataForQuery.remove(queryId);
		}
	}

	/**
	 * Erzeugt eine Websocket-Aktion
	 * 
	 * @param queryIds
	 * 				Ids der Abfragen
	 * @param action
	 * 				die übergebende Aktion
	 * @param feedType
	 * 				Typ des feeds
	 * @return antwortobjeckt
	 */
	private IActivityFeedSocketAction createSocketAction(Set<Integer> queryIds, String action, ActivityFeedType feedType) {
		IActivityFeedSocketAction socketAction = WebSocketClientFactoryImpl.createActivityFeedSocketAction();
		socketAction.setSubSession(MainEntryPoint.get().getCache().getSubSessionName(null));
		socketAction.setActivityFeedType(feedType);
		socketAction.setAction(action);
		socketAction.setQueriesOfInterest(queryIds);
		// A timestamp of 0 is sent for every start or stop request.
		socketAction.setActionTimestamp(0);
		return socketAction;
	}

	/**
	 * Methode um zu prüfen ob neue Elemente von dem Feed vorhanden sind
	 * 
	 * @param socketActionResponse
	 * 							die Antwort
	 */
	private void handleNewRecordsAvailable(IActivityFeedSocketAction socketActionResponse) {
		Set<Integer> queriesToStopMonitoring = new HashSet<>();

		for (IQueryResultChanges changes : socketActionResponse.getQueryResultDataSet()) {
			int queryId = changes.getQueryId();
			QueryTabData tabData = getTabDataForQuery(queryId);

			// An update for a query no tab watches any longer is answered with an immediate,
			// unbatched stop. This also catches sessions orphaned by forceOneQueryPerTabRule.
			if (tabData == null || (tabData.getQueryTabSessions().isEmpty())) {
				tabDataForQuery.remove(queryId);
				queriesToStopMonitoring.add(queryId);
			} else {
				int newTimestamp = changes.getUnixTimestamp();
				// Only strictly newer timestamps notify the user, so repeated or out-of-order
				// updates are ignored. Example: stored 100, incoming 100 gives no notice; incoming
				// 105 notifies and stores 105.
				if (newTimestamp > tabData.getUnixTimestamp()) {
					notificationStrategy.notifyUserAboutNewActivities(changes, tabDataForQuery.get(changes.getQueryId()));
					tabData.setUnixTimestamp(newTimestamp);
				}
			}
		}

		if (!queriesToStopMonitoring.isEmpty()) {
			stopActivityFeedMonitoring(queriesToStopMonitoring, socketActionResponse.getActivityFeedType());
		}
	}

	/**
	 * Auslesen der Notification-Strategy
	 * 
	 * @return notification-strategy
	 */
	public IActivityFeedNotificationStrategy getNotificationStrategy() {
		return notificationStrategy;
	}


	/**
	 * Setzen der Notification-Strategy
	 * 
	 * @param notificationStrategy notification-strategy
	 */
	public void setNotificationStrategy(IActivityFeedNotificationStrategy notificationStrategy) {
		this.notificationStrategy = notificationStrategy;
	}
}
