/*
 * Loads the subscriptions attached to one object: a document, or a task when the tab is a
 * workbasket tab. The constructor resolves that object from session caches before asking the
 * server, then reads its subscriptions into the inherited array. addNotification creates and
 * commits a new subscription on the object and puts it at the front of the array; refreshList
 * reloads the array from the object.
 */
package com.sytavia.cube.server.notification.cache;

import com.sytavia.blueline.BlueLineException;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.notification.INotificationSubscription;
import com.sytavia.blueline.notification.SubscriptionType;
import com.sytavia.cube.client.notification.objects.NotificationSubscription;
import com.sytavia.cube.server.dms.document.DocumentViewerTabCacheObject;
import com.sytavia.cube.server.notification.NotificationHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.WorkbasketTabCacheObject;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValueId;
import com.sytavia.evITAWeb.components.common.base.mask.MaskWithDocumentValue;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.framework.BluelineHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NotificationCachedListOfObject extends NotificationCachedList {
	IInformationObject sourceDoc = null;

	public NotificationCachedListOfObject(String maskId, String objectId, String tabId, WebSession webSession) throws BlueLineException {
		super(webSession);
		Object tabObject = webSession.getTabFromCache(tabId);
		// Workbasket tabs hold tasks: the session's task object is used when it carries a task,
		// otherwise the task is fetched by tab and object id.
		if (!(tabObject instanceof WorkbasketTabCacheObject)) {
			sourceDoc = fetchReferencedDocument(webSession, maskId, objectId, tabId);
		} else {
			// subskrybcje na taski z keszy, w przeciwnym razie task z serwera
			CubeTaskObject task = CubeTaskObject.getTaskSessionObject(webSession, objectId);
			if (task != null && task.getTask() != null) {
				sourceDoc = task.getTask();
			} else {
				sourceDoc = BluelineHelper.getTask(webSession, tabId, objectId);
			}
		}
		// If no source object was found the inherited array stays null.
		if (sourceDoc != null) {
			notifiactions = sourceDoc.getNotificationSubscriptions();
		}
	}

	/**
	 * Returns the first hit of three lookups in order: the document cached for the viewer tab, the
	 * document of the session mask with maskId, then the document server by objectId.
	 */
	public static IDocument fetchReferencedDocument(WebSession webSession, String maskId, String objectId, String tabId) throws BlueLineException {

		DocumentViewerTabCacheObject documentViewerTabCacheObject = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(tabId, webSession);
		if (documentViewerTabCacheObject != null && documentViewerTabCacheObject.getDocument() != null) {
			return documentViewerTabCacheObject.getDocument();
		}

		MaskWithDocumentValue maskWithDocumentValue = (MaskWithDocumentValue) webSession.getMaskById(maskId);
		if (maskWithDocumentValue != null) {
			return maskWithDocumentValue.getDocument();
		}
		return webSession.getDoxisServer().getDocumentServer().getDocument4ID(objectId, webSession.getDoxisServer().getSession());
	}

	/**
	 * metoda robi add subskrybcji
	 * 
	 * @param webSession
	 *            - sesja web
	 * @param newSubcsription
	 *            - obiekt - nowa subskrybcja
	 * @throws BlueLineException
	 * @throws RPCException
	 */
	public void addNotification(WebSession webSession, NotificationSubscription newSubcsription) throws BlueLineException, RPCException {
		Object recieverType = null;
		// The receiver type string from the client values decides which SubscriptionType the
		// server object is created with.
		recieverType = newSubcsription.getValues().getValue(PropertyItemValueId.RECEIVER_TYPE).getStringValue();
		SubscriptionType type = NotificationHelper.mapSubscriptionTypeForServer((String) recieverType);

		INotificationSubscription newNotification = sourceDoc.createNotificationSubscription(type);
		NotificationHelper.mapNotificationSubscriptionFromClient(webSession, newSubcsription, newNotification);
		// The entry joins the cache only after commit returns, so a failing commit leaves the
		// cached array unchanged.
		newNotification.commit();
		// dodajemy nowa jesli commit sie udal
		addNewEntryOnNotifiactions(newNotification);
	}

	public IInformationObject getSourceDoc() {
		return sourceDoc;
	}

	public void refreshList() throws BlueLineException {
		// Replaces the whole cached array, including entries added locally, with what the source
		// object returns now.
		notifiactions = sourceDoc.getNotificationSubscriptions();
	}

	private void addNewEntryOnNotifiactions(INotificationSubscription notification) {
		// With no loaded array nothing is added locally. Otherwise [A, B] plus C becomes [C, A,
		// B]; the list is one longer than the old array, so toArray allocates a new array of the
		// same type.
		if (notifiactions != null) {
			List<INotificationSubscription> list = Arrays.asList(notifiactions);
			List<INotificationSubscription> copy = new ArrayList<INotificationSubscription>(list);
			copy.add(0, notification); // adds entry to the top of the array
			notifiactions = copy.toArray(notifiactions);
		}
	}
}
