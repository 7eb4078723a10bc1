/*
 * Dispatches activity-feed web socket actions. It resolves and checks the web session, chooses the
 * audit-trail or entries manager by feed type, and then either starts polling or removes queries
 * depending on the action name. On unload it stops the timers of whichever managers are already
 * cached in the session.
 */
package com.sytavia.cube.server.activityfeed;

import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.websocket.WebSocketEndpoint;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.websocket.autobean.IActivityFeedSocketAction;
import com.sytavia.evITAWeb.EvitaWebException;

import java.util.Collection;

import javax.websocket.Session;

import org.apache.log4j.Logger;

public class ActivityFeedWebSocketUtil {
	private static final Logger LOG = Logger.getLogger(ActivityFeedWebSocketUtil.class);

	private ActivityFeedWebSocketUtil() {
	}

	/**
	 * Handles a {@link IActivityFeedSocketAction}
	 *
	 * @param session   The current web socket session
	 * @param socketAction The socket action.
	 */
	public static void handleActivityFeedSocketAction(Session session, IActivityFeedSocketAction socketAction) throws RPCException {

		WebSession webSession = WebSocketEndpoint.getWebSession(session);
		if (session != null) {
			WebSession.checkWebSessionValidity(webSession, false);
			String action = socketAction.getAction();


			// A feed type other than the two handled yields null, and the action is then ignored.
			ActivityFeedManager activityFeedManager = getActivityFeedManager(socketAction, webSession);
			if (activityFeedManager != null) {
				// Only used for deactivation, where 0 removes the listed queries unconditionally.
				int timeStampClientResponse = socketAction.getActionTimestamp();
				// Action names other than these two are ignored.
				if ("activateRefreshPolling".equals(action)) {
					activityFeedManager.initTimerForWebSocketSession(session, webSession);
				} else if ("deactivateRefreshPolling".equals(action)) {
					Collection<Integer> queriesOfInterest = socketAction.getQueriesOfInterest();
					activityFeedManager.removeObservedQueries(queriesOfInterest, timeStampClientResponse);
				}
			}

		} else {
			EvitaWebException e = new EvitaWebException("no websocket session provided");
			LOG.error("", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
	}

	private static ActivityFeedManager getActivityFeedManager(IActivityFeedSocketAction socketAction, WebSession webSession) {
		ActivityFeedManager activityFeedManager = null;

		if (IActivityFeedSocketAction.ActivityFeedType.AUDIT_TRAIL.equals(socketAction.getActivityFeedType())) {
			activityFeedManager = ActivityFeedAuditTrailManager.getInstance(webSession);
		} else if (IActivityFeedSocketAction.ActivityFeedType.ACTIVITY_FEED_ENTRIES.equals(socketAction.getActivityFeedType())) {
			activityFeedManager = ActivityFeedEntriesManager.getInstance(webSession);
		}
		return activityFeedManager;
	}

	public static void handleUnload(WebSession webSession) {
		// Only managers already held in the session cache are stopped; none are created here.
		ActivityFeedManager auditTrailManager = webSession.getCache().getActivityFeedAuditTrailManager();
		if (auditTrailManager != null) {
			auditTrailManager.killTimerThread();
		}

		ActivityFeedManager activityFeedEntriesManager = webSession.getCache().getActivityFeedEntriesManager();
		if (activityFeedEntriesManager != null) {
			activityFeedEntriesManager.killTimerThread();
		}

	}
}
