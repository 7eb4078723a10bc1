/*
 * Answers the client's remote calls for notification subscriptions: it adds, deletes, searches,
 * loads, saves and builds new subscriptions, and supplies the e-mail descriptors and template
 * metadata the editing forms need. Each call first resolves and checks the web session through
 * getWebSession. Most calls then work on the NotificationCachedList held in that session's cache
 * under the given tab session name, either through the list itself or through NotificationHelper.
 * For delete, search, load and save, a missing list means nothing is done, or null is returned.
 * Runtime exceptions are logged and handed to ExceptionHandler together with the session.
 */
package com.sytavia.cube.server.notification;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IQueryParameter;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.notification.INotificationQuerySubscriptionDetails;
import com.sytavia.blueline.notification.INotificationSubscription;
import com.sytavia.blueline.notification.INotificationTemplate;
import com.sytavia.blueline.notification.NotificationTemplateType;
import com.sytavia.blueline.notification.NotificationType;
import com.sytavia.blueline.notification.SubscriptionType;
import com.sytavia.cube.client.notification.NotificationService;
import com.sytavia.cube.client.notification.objects.NotificationSubscription;
import com.sytavia.cube.client.notification.objects.NotificationSubscriptionSearchQuery;
import com.sytavia.cube.client.objects.NotificationMetaData;
import com.sytavia.cube.server.ICubeService;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.notification.cache.NotificationCachedList;
import com.sytavia.cube.server.notification.cache.NotificationCachedListOfObject;
import com.sytavia.cube.server.notification.cache.NotificationCachedListOfSearch;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValueId;
import com.sytavia.evITAWeb.components.searchresult.DocumentListSessionObject;
import com.sytavia.evITAWeb.cube.CubeHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class NotificationServiceImpl
		extends RemoteServiceServlet implements NotificationService, ICubeService {

	private static final Logger LOG = Logger.getLogger(NotificationServiceImpl.class);

	private static final long serialVersionUID = 1L;

	@Override
	public void addNotificationSubscription(String sessionId, String tabSesionName,
			NotificationSubscription notification)
			throws RPCException {

		// The session is resolved outside the try, so any RPCException from getWebSession reaches
		// the caller directly, without the logging below.
		WebSession session = getWebSession(sessionId);

		try {

			// Without a tab session name nothing is added and no error is reported.
			if (tabSesionName != null) {

				NotificationCachedList notificationList = session
						.getCache().getNotificationList(tabSesionName);

				// A query subscription gets the SQL that the tab's current document list search
				// runs, stored under INTERNAL_SQL_STATEMENT; if the tab cache entry is not a
				// document list, the values are left as they are.
				if (notification.isSubscriptionQuery()) {

					TabCacheObject object = session.getCache()
							.getTabCache().get(tabSesionName);

					if (object instanceof DocumentListSessionObject) {

						DocumentListSessionObject objectDocumentList = (DocumentListSessionObject) object;
						IQueryParameter objectResultList = objectDocumentList
								.getQueryParameter();

						notification.getValues()
								.addValue(
										PropertyItemValueId.INTERNAL_SQL_STATEMENT,
										objectResultList.getQueryToExecute());

					}

				}

				// Object-bound lists add the subscription through the list itself; a search list,
				// any other list type, or no list at all goes straight to NotificationHelper.
				if (notificationList != null
						&& notificationList instanceof NotificationCachedListOfObject) {

					NotificationCachedListOfObject listOfObjects = (NotificationCachedListOfObject) notificationList;
					listOfObjects.addNotification(session, notification);
				} else {

					NotificationHelper.addNotificationSubscriptionQuery(session,
							notification);
				}

			}
		} catch (RuntimeException e) {

			LOG.error("Failure in addNotificationSubscription", e);
			ExceptionHandler.throwRPCException(session, e);
		}

	}

	@Override
	public void deleteNotificationSubscription(String sessionId,
			String tabSesionName,
			NotificationSubscription notification)
			throws RPCException {

		WebSession session = getWebSession(sessionId);

		try {

			NotificationCachedList notificationList = session
					.getCache().getNotificationList(tabSesionName);
			if (notificationList != null) {

				// Removal is by the client object's id only; with no list cached for the tab the
				// call does nothing.
				notificationList.deleteNotification(notification.getId());
			}
		} catch (RuntimeException e) {

			LOG.error("Failure in deleteNotificationSubscription", e);
			ExceptionHandler.throwRPCException(session, e);

		}

	}

	@Override
	public void executeSearch(String sessionId, String tabSesionName,
			NotificationSubscriptionSearchQuery searchQuery) throws RPCException {

		WebSession session = getWebSession(sessionId);

		try {
			NotificationCachedList notificationList = session
					.getCache().getNotificationList(tabSesionName);
			if (notificationList != null) {

				// Only search lists take search criteria; for an object-bound list the query is
				// ignored without error.
				if (notificationList instanceof NotificationCachedListOfSearch) {

					NotificationCachedListOfSearch cachedListOfSearch = (NotificationCachedListOfSearch) notificationList;
					cachedListOfSearch.setSearchData(searchQuery);
				}

			}
		} catch (RuntimeException e) {

			LOG.error("Failure in executeSearch", e);
			ExceptionHandler.throwRPCException(session, e);

		}

	}

	@Override
	public List<BaseObject> getDataBaseAssignedDescriptors(
			String sessionId, String[] databaseNames) throws RPCException {

		WebSession session = getWebSession(sessionId);
		List<BaseObject> descriptorList = new ArrayList<BaseObject>();
		try {
			// A set, so a descriptor assigned to several databases is listed once: databases
			// holding d1, d2 and d2, d3 yield d1, d2, d3. Database names that resolve to no
			// database are skipped.
			Set<String> descriptorIds = new HashSet<String>();

			for (String databaseName : databaseNames) {
				IDatabase database = session.getDMSSession().getSession()
						.getDatabaseByName(databaseName);
				if (database != null) {
					String[] descriptorIDs = database
							.getAssignedDescriptorIDs();
					if (descriptorIDs != null) {
						Collections.addAll(descriptorIds, descriptorIDs);
					}
				}
			}
			if (descriptorIds != null) {

				ISession UISession = session.getDMSSession().getSession();
				IDocumentServer documentServer = session
						.getDMSSession().getDocumentServer();

				for (String id : descriptorIds) {

					IDescriptor descriptor = documentServer
							.getDescriptor(id, UISession);
					if (descriptor != null) {

						// Only descriptors the helper classifies as e-mail descriptors are
						// returned, each as its id plus its display string.
						if (BluelineHelper.isEMailDescriptor(descriptor)) {
							String displayName = descriptor
									.getDisplayString(UISession);

							descriptorList.add(new BaseObject(descriptor
									.getId(), displayName));
						}
					}
				}
				// Sorting is needed because the HashSet yields the descriptors in no defined
				// order.
				CubeHelper.sortListOfBaseObjects(session, descriptorList);
			}

		} catch (RuntimeException e) {

			LOG.error("Failure in getDataBaseAssignedDescriptors", e);
			ExceptionHandler.throwRPCException(session, e);
		}

		return descriptorList;
	}

	@Override
	public NotificationSubscriptionSearchQuery getInitSearchData(String sessionId) throws RPCException {

		WebSession session = getWebSession(sessionId);

		NotificationSubscriptionSearchQuery searchQuery = null;

		try {

			// The initial search criteria come entirely from NotificationHelper; this method adds
			// only the session lookup and error handling.
			searchQuery = NotificationHelper.buildInitSearchData(session);

		} catch (RuntimeException e) {

			LOG.error("Failure in getInitSearchData", e);
			ExceptionHandler.throwRPCException(session, e);

		}

		return searchQuery;

	}

	/**
	 * Builds an unsaved subscription pre-filled for the tab. An object-bound list yields a
	 * subscription to that list's source document; any other tab yields one to the query behind
	 * its document list. The result is null if neither source is available.
	 */
	@Override
	public NotificationSubscription getNewNotificationSubscription(
			String sessionId, String tabSessionName,
			NotificationSubscription.NotificationSubcriptionType notificaitonSubType) throws RPCException {

		WebSession session = getWebSession(sessionId);

		INotificationSubscription notification = null;
		NotificationSubscription subscription = null;

		try {

			NotificationCachedList notificationList = session
					.getCache().getNotificationList(tabSessionName);

			// system rights deciding which receiver types may be used
			boolean createAsPersonalForReceiverIsPossible = session
					.hasSystemRight(17825792L);
			boolean createAsPublicIsPossible = session
					.hasSystemRight(17301504L);

			// The notification type is used only in the query branch below; an object subscription
			// is created from the source document with the subscription type alone.
			NotificationType notificationType = NotificationType.QUERY;

			if (notificaitonSubType != null
					&& notificaitonSubType == NotificationSubscription.NotificationSubcriptionType.WORKBASKET) {
				notificationType = NotificationType.WORKBASKET;
			}

			// The server object is created public whenever the user holds the public right, and
			// personal otherwise.
			SubscriptionType subscriptionType = createAsPublicIsPossible ? SubscriptionType.PUBLIC
					: SubscriptionType.PERSONAL;

			String subscriptionName = null;

			if (notificationList instanceof NotificationCachedListOfObject) {

				// subscription of object
				NotificationCachedListOfObject object = (NotificationCachedListOfObject) notificationList;

				IInformationObject sourceObject = object.getSourceDoc();

				if (sourceObject != null) {
					notification = sourceObject
							.createNotificationSubscription(subscriptionType);
					// The source document's display name becomes the default name; the query
					// branch leaves the name unset.
					subscriptionName = sourceObject.getDisplayName();
				}

			} else {

				//subscription of query

				TabCacheObject object = session.getCache()
						.getTabCache().get(tabSessionName);

				if (object instanceof DocumentListSessionObject) {

					DocumentListSessionObject objectDocumentList = (DocumentListSessionObject) object;

					notification = session.getDMSSession()
							.getDocumentServer()
							.createNotificationSubscription(session.getDMSSession()
									.getSession(), notificationType, subscriptionType);

					IQueryParameter objectResultList = objectDocumentList
							.getQueryParameter();

					INotificationQuerySubscriptionDetails querySubscriptionDetail = notification
							.getQuerySubscriptionDetails();

					// SQL, hit limit and time limit are copied only when both the query parameter
					// and the query details exist; otherwise they are not set here.
					if (objectResultList != null
							&& querySubscriptionDetail != null) {

						querySubscriptionDetail
								.setSQLStatement(objectResultList.getQueryToExecute());
						querySubscriptionDetail
								.setHitLimit(objectResultList.getMaxHits());
						querySubscriptionDetail
								.setTimeLimit(objectResultList.getTimeLimit());
					}

				}

			}

			// Stays null if the source document was missing or the tab cache held no document
			// list, and then null is returned.
			if (notification != null) {

				String userId = BluelineHelper.getUserId(session);
				notification.setOwnerID(userId);

				// With the personal-receiver right, the current user becomes the only receiver.
				if (createAsPersonalForReceiverIsPossible) {
					notification.getSubscriptionDetails()
							.setReceiverUserIDs(new String[] { userId });
				}

				subscription = NotificationHelper.createClientObject(session,
						notification);

				NotificationHelper.fillDefaultNotificationTemplateIDs(tabSessionName,
						session, subscription);

				if (subscriptionName != null
						&& subscriptionName.length() > 0) {

					subscription.getValues().addValue(PropertyItemValueId.NAME,
							subscriptionName);
				}

				// The client may change the receiver type only when the user holds both rights.
				if (createAsPersonalForReceiverIsPossible && createAsPublicIsPossible) {
					subscription.setReceiverTypeChangePossible();
				}

				// The receiver type shown to the client is personal when the user has the
				// personal-receiver right and public otherwise; a workbasket subscription is shown
				// public whenever the user has the public right. With both rights, a query
				// subscription shows PERSONAL while the server object above was created PUBLIC,
				// and a workbasket subscription shows PUBLIC.
				SubscriptionType subscriptionTypeClient = createAsPersonalForReceiverIsPossible ?
						SubscriptionType.PERSONAL : SubscriptionType.PUBLIC;

				if (notificaitonSubType == NotificationSubscription.NotificationSubcriptionType.WORKBASKET
						&& createAsPublicIsPossible) {
					subscriptionTypeClient = SubscriptionType.PUBLIC;
				}

				subscription.getValues()
						.addValue(PropertyItemValueId.RECEIVER_TYPE,
								NotificationHelper
										.mapSubscriptionTypeForClient(subscriptionTypeClient));
			}

		} catch (RuntimeException e) {
			LOG.error("Failure in getNewNotificationSubscription", e);
			ExceptionHandler.throwRPCException(session, e);

		}

		return subscription;
	}

	@Override
	public NotificationMetaData getNotificationScheme(String sessionId) throws RPCException {

		WebSession session = getWebSession(sessionId);

		NotificationMetaData meteData = null;

		try {

			// The metadata object is created before the template lookup, so with no templates an
			// empty object is returned.
			meteData = new NotificationMetaData();

			INotificationTemplate[] templates = session
					.getDMSSession().getDocumentServer()
					.getNotificationTemplates(session.getDMSSession().getSession());

			if (templates != null) {

				for (INotificationTemplate template : templates) {

					BaseObject baseObject = new BaseObject(template.getID(),
							template.getDisplayString());

					NotificationType type = template.getNotificationType();
					NotificationTemplateType template_type = template.getType();

					// Templates fall into four groups: OBJECT notification type against all other
					// types, then SUBJECT template type against all other template types. A
					// WORKBASKET template of type SUBJECT therefore lands among the query
					// subjects.
					if (type == NotificationType.OBJECT) {

						if (template_type == NotificationTemplateType.SUBJECT) {
							meteData.addObjectTemplateSubject(baseObject);
						} else {

							meteData.addObjectTemplateBody(baseObject);
						}

					} else {

						if (template_type == NotificationTemplateType.SUBJECT) {
							meteData.addQueryTemplateSubject(baseObject);
						} else {

							meteData.addQueryTemplateBody(baseObject);
						}

					}

				}

			}

		} catch (RuntimeException e) {

			LOG.error("Failure in getNotificationScheme", e);
			ExceptionHandler.throwRPCException(session, e);

		}

		return meteData;
	}

	@Override
	public NotificationSubscription getNotificationSubscription(String sessionID, String tabSesionName,
			String subscriptionId) throws RPCException {

		WebSession session = getWebSession(sessionID);

		NotificationSubscription subscription = null;
		try {

			NotificationCachedList chachedList = session
					.getCache().getNotificationList(tabSesionName);
			if (chachedList != null) {

				// Unknown ids and tabs without a cached list both give a null result.
				INotificationSubscription notification = chachedList.getNotificationById(subscriptionId);

				if (notification != null) {
					subscription = NotificationHelper.createClientObject(session,
							notification);
				}
			}
		} catch (RuntimeException e) {

			LOG.error("Failure in getNotificationSubscription", e);
			ExceptionHandler.throwRPCException(session, e);

		}

		return subscription;
	}

	@Override
	public void saveNotificationSubscription(String sessionID, String tabSesionName,
			NotificationSubscription notification) throws RPCException {

		WebSession session = getWebSession(sessionID);

		try {

			NotificationCachedList chachedList = session
					.getCache().getNotificationList(tabSesionName);
			if (chachedList != null) {

				// Saving is left to the cached list; without a list for the tab nothing is saved
				// and no error is raised.
				chachedList.saveNotification(notification);
			}
		} catch (RuntimeException e) {

			LOG.error("Failure in saveNotificationSubscription", e);
			ExceptionHandler.throwRPCException(session, e);

		}
	}

	/**
	 * Resolves the web session from the current thread's HTTP request and the given id, then
	 * checks its validity before any caller touches its cache.
	 */
	private WebSession getWebSession(String sessionId)
			throws RPCException {

		WebSession session = WebSession
				.getWebSession(getThreadLocalRequest(), sessionId);
		WebSession.checkWebSessionValidity(session, false);
		return session;
	}

}
