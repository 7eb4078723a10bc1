/*
 * Asynchronous counterpart of the notification service, in the form GWT RPC needs. Each method
 * mirrors one synchronous method with the same leading parameters and returns void. Its result or
 * failure goes to a trailing AsyncCallback whose type argument is the synchronous return type,
 * with Void where that returns nothing.
 */
package com.sytavia.cube.client.notification;

import com.google.gwt.user.client.rpc.AsyncCallback;
import com.sytavia.cube.client.notification.objects.NotificationSubscription;
import com.sytavia.cube.client.notification.objects.NotificationSubscriptionSearchQuery;
import com.sytavia.cube.client.objects.NotificationMetaData;
import com.sytavia.cubeHelper.client.objects.BaseObject;

import java.util.List;

public interface NotificationServiceAsync {

	void getNotificationScheme(String sessionId, AsyncCallback<NotificationMetaData> callback);

	/**
	 * The search tab calls this after initTab to fill and show its search form.
	 */
	void getInitSearchData(String subSession, AsyncCallback<NotificationSubscriptionSearchQuery> callback);

	/**
	 * The search tab calls this through Settings.getNotificationService() and refreshes its grid
	 * in onSuccess.
	 */
	void executeSearch(String subSession, String tabSessionName, NotificationSubscriptionSearchQuery searchData, AsyncCallback<Void> callback);

	void getNewNotificationSubscription(String subSession, String tabSessionName, NotificationSubscription.NotificationSubcriptionType type, AsyncCallback<NotificationSubscription> callback);
	void getNotificationSubscription(String subSession, String tabSessionName, String subscriptionId, AsyncCallback<NotificationSubscription> callback);
	void addNotificationSubscription(String subSession, String tabSessionName, NotificationSubscription subscription, AsyncCallback<Void> callback);
	void saveNotificationSubscription(String subSession, String tabSessionName, NotificationSubscription subscription, AsyncCallback<Void> callback);
	void deleteNotificationSubscription(String subSession, String tabSessionName, NotificationSubscription subscription, AsyncCallback<Void> callback);

	void getDataBaseAssignedDescriptors(String subSession, String[] descriptorIdNames, AsyncCallback<List<BaseObject>> callback);

}
