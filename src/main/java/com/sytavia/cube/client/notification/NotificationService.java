/*
 * Declares the synchronous GWT RPC contract for notification subscriptions. It covers loading a
 * scheme, getting initial search data, running a search, and creating, fetching, adding, saving
 * and deleting subscriptions, plus looking up descriptors by their id names. Every method can
 * throw RPCException.
 */
package com.sytavia.cube.client.notification;

import com.google.gwt.user.client.rpc.RemoteService;
import com.sytavia.cube.client.notification.objects.NotificationSubscription;
import com.sytavia.cube.client.notification.objects.NotificationSubscriptionSearchQuery;
import com.sytavia.cube.client.objects.NotificationMetaData;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.objects.RPCException;

import java.util.List;

public interface NotificationService extends RemoteService {

	NotificationMetaData getNotificationScheme(String sessionId) throws RPCException;

	NotificationSubscriptionSearchQuery getInitSearchData(String subSession) throws RPCException;

	/**
	 * Most operations take both a sub-session and a tab session name. getNotificationScheme takes
	 * a session id instead, and getInitSearchData and getDataBaseAssignedDescriptors take only a
	 * sub-session.
	 */
	void executeSearch(String subSession, String tabSessionName, NotificationSubscriptionSearchQuery searchData) throws RPCException;

	NotificationSubscription getNewNotificationSubscription(String subSession, String tabSessionName, NotificationSubscription.NotificationSubcriptionType type) throws RPCException;
	NotificationSubscription getNotificationSubscription(String subSession, String tabSessionName, String subscriptionId) throws RPCException;
	void addNotificationSubscription(String subSession, String tabSessionName, NotificationSubscription subscription) throws RPCException;
	void saveNotificationSubscription(String subSession, String tabSessionName, NotificationSubscription subscription) throws RPCException;
	void deleteNotificationSubscription(String subSession, String tabSessionName, NotificationSubscription subscription) throws RPCException;

	List<BaseObject> getDataBaseAssignedDescriptors(String subSession, String[] descriptorIdNames) throws RPCException;

}
