/*
 * Fills the inherited subscription array with the result of a server-side subscription search
 * built from the client's search form. setSearchData creates a query on the session's document
 * server, sets only the criteria the form filled in, executes it, and replaces the cached array
 * with the result.
 */
package com.sytavia.cube.server.notification.cache;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.notification.INotificationSubscriptionQuery;
import com.sytavia.blueline.notification.NotificationType;
import com.sytavia.blueline.notification.SubscriptionType;
import com.sytavia.cube.client.notification.objects.NotificationSubscriptionSearchQuery;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.framework.DoxisServer;

import java.util.Arrays;
import java.util.stream.Stream;

public class NotificationCachedListOfSearch extends NotificationCachedList {

	public NotificationCachedListOfSearch(WebSession webSession) {
		super(webSession);
	}

	public void setSearchData(NotificationSubscriptionSearchQuery nssQuery) throws BlueLineException {
		// Cleared so a selection left from an earlier save does not apply to the new result.
		preSelectedNotificationOnGrid = null;

		DoxisServer doxisServer = webSession.getDoxisServer();
		INotificationSubscriptionQuery notificationQuery = doxisServer.getDocumentServer().createNotificationSubscriptionQuery(doxisServer.getSession());

		String name = nssQuery.getName();
		// An empty name, like the empty id arrays and owner id below, leaves that criterion unset.
		if (!"".equals(name)) {
			notificationQuery.setName(name);
		}

		if (nssQuery.getExtReciever() != null && nssQuery.getExtReciever().length > 0) {
			notificationQuery.setExternalReceivers(nssQuery.getExtReciever());
		}

		int referenceObject = nssQuery.getReferenceObject();
		// Code 1 searches object subscriptions, 2 query subscriptions, and any other value both
		// through ANY.
		if (referenceObject == 1) {
			notificationQuery.setNotificationType(NotificationType.OBJECT);
		} else if (referenceObject == 2) {
			notificationQuery.setNotificationType(NotificationType.QUERY);
		} else {
			notificationQuery.setNotificationType(NotificationType.ANY);
		}

		int recieverType = nssQuery.getRecieverType();
		// Likewise 1 selects personal, 2 public, and any other value either kind.
		if (recieverType == 1) {
			notificationQuery.setSubscriptionType(SubscriptionType.PERSONAL);
		} else if (recieverType == 2) {
			notificationQuery.setSubscriptionType(SubscriptionType.PUBLIC);
		} else {
			notificationQuery.setSubscriptionType(SubscriptionType.ANY);
		}

		String[] dataBasesIds = nssQuery.getDataBasesIds();
		if (dataBasesIds != null && dataBasesIds.length > 0) {
			notificationQuery.setDatabaseIDs(dataBasesIds);
		}

		String[] receiverGroupIDs = nssQuery.getReceiverGroupIDs();
		if (receiverGroupIDs != null && receiverGroupIDs.length > 0) {
			notificationQuery.setReceiverGroupIDs(receiverGroupIDs);
		}

		String[] receiverTeamIDs = nssQuery.getReceiverUnitIDs();
		if (receiverTeamIDs != null && receiverTeamIDs.length > 0) {
			// The query has no unit criterion of its own: units go in with the receiver groups
			// set above.
			if (receiverGroupIDs != null && receiverGroupIDs.length > 0) {
				// Groups [g1] and units [u1] give [g1, u1], which replaces the group criterion set
				// above; with no groups the units are set alone.
				receiverTeamIDs = Stream.concat(Arrays.stream(receiverGroupIDs), Arrays.stream(receiverTeamIDs)).toArray(String[]::new);
			}
			notificationQuery.setReceiverGroupIDs(receiverTeamIDs);
		}

		String[] receiverUserIDs = nssQuery.getReceiverUserIDs();
		if (receiverUserIDs != null && receiverUserIDs.length > 0) {
			notificationQuery.setReceiverUserIDs(receiverUserIDs);
		}

		String ownerId = nssQuery.getOwnerId();
		if (!"".equals(ownerId)) {
			notificationQuery.setOwnerID(ownerId);
		}

		notifiactions = notificationQuery.execute();
	}
}
