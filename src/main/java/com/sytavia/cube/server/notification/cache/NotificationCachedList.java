/*
 * Keeps a session's notification subscriptions in an array that subclasses fill and this class
 * keeps in step with the server. Deletes go to the document server first and drop the local entry
 * only after that call returns. Saves map client data onto the cached server object and commit it,
 * copying the old values back if a runtime exception occurs. The id to preselect in the grid after
 * a save is kept alongside.
 */
package com.sytavia.cube.server.notification.cache;

import com.sytavia.blueline.notification.INotificationSubscription;
import com.sytavia.cube.client.notification.objects.NotificationSubscription;
import com.sytavia.cube.server.notification.NotificationHelper;
import com.sytavia.cube.server.session.objects.WebSession;

public abstract class NotificationCachedList {
	protected INotificationSubscription[] notifiactions = null;
	protected String preSelectedNotificationOnGrid = null;
	protected WebSession webSession = null;

	protected NotificationCachedList(WebSession webSession) {
		this.webSession = webSession;
	}

	/**
	 * metoda robi delete subskrybcji obiektu
	 * 
	 * @param id
	 *            id subskrybcji
	 */
	public void deleteNotification(String id) {
		INotificationSubscription toDelete = getNotificationById(id);
		if (toDelete != null) {
			webSession.getDoxisServer().getDocumentServer().deleteNotificationSubscription(webSession.getDoxisServer().getSession(), toDelete);
			// update notifications
			removeEntry(toDelete.getID());
		}
	}

	/**
	 * Linear scan for the first subscription with this id; null when nothing matches or no array
	 * is loaded.
	 */
	public INotificationSubscription getNotificationById(String id) {
		INotificationSubscription notifications = null;
		if (notifiactions != null) {
			for (INotificationSubscription notification : notifiactions) {
				if (notification.getID().equals(id)) {
					notifications = notification;
					break;
				}
			}
		}
		return notifications;
	}

	public INotificationSubscription[] getNotificationSubscriptions() {
		return notifiactions;
	}

	/**
	 * @return id zapisanej na serwerze subskrybcji, tak abysmy moglr ja
	 *         selectowac
	 */
	public String getPreSelectedNotificationOnGrid() {
		return preSelectedNotificationOnGrid;
	}

	public void saveNotification(NotificationSubscription notificationToSave) {
		// Only subscriptions already in the cache are saved; an unknown id returns without doing
		// anything.
		INotificationSubscription notificationToSaveInter = getNotificationById(notificationToSave.getId());
		if (notificationToSaveInter != null) {
			// Taken before mapping so a failure in mapping or commit can restore the previous
			// values before the exception is rethrown.
			NotificationSubscription backup = NotificationHelper.createClientObject(webSession, notificationToSaveInter);
			try {
				NotificationHelper.mapNotificationSubscriptionFromClient(webSession, notificationToSave, notificationToSaveInter);
				notificationToSaveInter.commit();

				preSelectedNotificationOnGrid = notificationToSave.getPreSelectedNotificationOnGrid();
				// The client's chosen row wins; without one the saved subscription's id is
				// preselected.
				if (preSelectedNotificationOnGrid == null) {
					preSelectedNotificationOnGrid = notificationToSaveInter.getID();
				}
			} catch (RuntimeException e) {
				NotificationHelper.mapNotificationSubscriptionFromClient(webSession, backup, notificationToSaveInter);
				throw e;
			}

		}
	}

	private void removeEntry(String id) {
		if (notifiactions != null && notifiactions.length > 0) {
			// Expects the id to be present, which deleteNotification ensures by looking it up
			// first; the copy is one element shorter and keeps the order of the rest.
			INotificationSubscription[] copy = new INotificationSubscription[notifiactions.length - 1];
			int counter = 0;
			for (INotificationSubscription notification : notifiactions) {
				if (!notification.getID().equals(id)) {
					copy[counter] = notification;
					counter++;
				}
			}
			notifiactions = copy;
		}
	}
}
