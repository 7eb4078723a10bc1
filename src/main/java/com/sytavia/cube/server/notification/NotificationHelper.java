/*
 * Converts notification subscriptions between the server API objects and the client's
 * PropertyItemValues transfer form, and answers related lookups for the web client.
 * createClientObject reads an INotificationSubscription into a NotificationSubscription, while
 * mapNotificationSubscriptionFromClient writes client values back onto a server subscription.
 * addNotificationSubscriptionQuery creates a new query or workbasket subscription, applies that
 * mapping and then commits. Paired ForClient and ForServer methods translate enums and integer
 * codes to and from the string tokens the client uses. The fill helpers put option lists into a
 * PropertyItemValue as parallel ID and display arrays at given byte slots.
 */
package com.sytavia.cube.server.notification;

import com.sytavia.blueline.DatabaseType;
import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.IDescriptor;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.IOrgaElement;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.IUser;
import com.sytavia.blueline.SearchPeriodType;
import com.sytavia.blueline.bpm.IBpmService;
import com.sytavia.blueline.bpm.IWorkbasket;
import com.sytavia.blueline.bpm.ReminderStatus;
import com.sytavia.blueline.bpm.TaskStatus;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.metaDataComponents.IQueryClass;
import com.sytavia.blueline.notification.INotificationObjectSubscriptionDetails;
import com.sytavia.blueline.notification.INotificationQuerySubscriptionDetails;
import com.sytavia.blueline.notification.INotificationSubscription;
import com.sytavia.blueline.notification.INotificationSubscriptionDetails;
import com.sytavia.blueline.notification.NotificationSubscriptionAggregationType;
import com.sytavia.blueline.notification.NotificationSubscriptionSearchRangeUnit;
import com.sytavia.blueline.notification.NotificationType;
import com.sytavia.blueline.notification.SubscriptionType;
import com.sytavia.blueline.security.IAccessIdentifierSource;
import com.sytavia.cube.client.common.organization.OrganizationalElement;
import com.sytavia.cube.client.notification.NotificationWorkbasketBasicPropertyPanel;
import com.sytavia.cube.client.notification.objects.NotificationSubscription;
import com.sytavia.cube.client.notification.objects.NotificationSubscriptionSearchQuery;
import com.sytavia.cube.client.objects.NotificationMetaData;
import com.sytavia.cube.server.common.SortingHelper;
import com.sytavia.cube.server.common.organization.OrganizationalHelper;
import com.sytavia.cube.server.dms.document.DocumentViewerTabCacheObject;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.OrganizationCache;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cubeHelper.client.objects.BaseObject;
import com.sytavia.cubeHelper.client.text.StringHelper;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValue;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValueId;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValues;
import com.sytavia.evITAWeb.LocalizationHelper;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.DoxisServer;
import com.sytavia.evITAWeb.util.DateTimeLocale;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class NotificationHelper {

  /**
   * Shared logger for the places where right checks or status-token parsing fail; those failures
   * are logged and swallowed rather than rethrown.
   */
  private static final Logger LOG = Logger.getLogger(NotificationHelper.class);

  /**
   * Private so the class is used only through its static members.
   */
  private NotificationHelper() {
  }

  /**
   * Creates and stores a new subscription from client values. Only QUERY or WORKBASKET types are
   * created here, chosen by the client's workbasket flag, so OBJECT subscriptions never come
   * through this path.
   */
  public static void addNotificationSubscriptionQuery(WebSession wSession, NotificationSubscription clientSubscription) {
    DoxisServer doxisServer = wSession.getDoxisServer();
    // The RECEIVER_TYPE value must be present, because its result is used without a null check;
    // "0" gives a personal subscription and any other token a public one.
    SubscriptionType serverSubscriptionType = mapSubscriptionTypeForServer(clientSubscription.getValues().getValue(PropertyItemValueId.RECEIVER_TYPE).getStringValue());
    NotificationType type = NotificationType.QUERY;
    if (clientSubscription.isWorkbasketSubscriptionQuery()) {
      type = NotificationType.WORKBASKET;
    }
    // The receiver type is fixed at creation, and mapNotificationSubscriptionFromClient reads it
    // back from this server object to decide whether owner and receivers may be written.
    INotificationSubscription subscription = doxisServer.getDocumentServer().createNotificationSubscription(doxisServer.getSession(), type, serverSubscriptionType);
    mapNotificationSubscriptionFromClient(wSession, clientSubscription, subscription);
    // Runs after the mapping so the committed subscription carries the client's values.
    subscription.commit();
  }

  /**
   * Builds the starting data for the subscription search: every database of the DMS session keyed
   * by database ID with its display name, the current user's ID, and the result of the system
   * right check below.
   */
  public static NotificationSubscriptionSearchQuery buildInitSearchData(WebSession wSession) {
    NotificationSubscriptionSearchQuery query = new NotificationSubscriptionSearchQuery();
    // A HashMap keeps no order, so the client receives the databases unsorted; a repeated database
    // ID would keep the last display name seen.
    Map<String, String> currentDatabases = new HashMap<>();
    IDatabase[] databases = wSession.getDMSSession().getSession().getDatabases();
    for (IDatabase dataBase : databases) {
      currentDatabases.put(dataBase.getDatabaseID(), dataBase.getDisplayName());
    }
    query.setDataBases(currentDatabases);
    query.setUserId(wSession.getDoxisServer().getSession().getUser().getID());
    query.setNotificationForegnSubscription(wSession.hasSystemRight(25165824L));
    return query;
  }

  /**
   * Looks up a user by the keyword and formats the full name from last name, first name and name
   * through StringHelper; the lookup result is used without a null check, so the keyword must name
   * an existing user.
   */
  public static String buildUserDisplay(WebSession wSession, String inputKeyWord) {
    DoxisServer doxisServer = wSession.getDoxisServer();
    IUser user = doxisServer.getDocumentServer().getUser(doxisServer.getSession(), inputKeyWord);
    return StringHelper.getUserFullNameString(user.getLastName(), user.getFirstName(), user.getName());
  }

  /**
   * Builds the client view of a server subscription. Header fields are always filled; events or
   * query settings, receivers, descriptors, role and templates follow only when the viewer may see
   * details and the server returns details for the subscription's type.
   */
  public static NotificationSubscription createClientObject(WebSession wSession, INotificationSubscription subscription) {
    NotificationSubscription ns = new NotificationSubscription();
    PropertyItemValues itemValues = ns.getValues();

    // PERSONAL becomes "0" and every other type "1", the same tokens mapSubscriptionTypeForServer
    // reads back.
    String type = mapSubscriptionTypeForClient(subscription.getSubscriptionType());

    // Both timestamps are formatted for the session with the same flags, so creation and last
    // execution appear in one format.
    String creationDate = DateTimeLocale.getDateTime(wSession, subscription.getCreationDate(), true, false);

    String lastDelivered = DateTimeLocale.getDateTime(wSession, subscription.getLastExecutionTimestamp(), true, false);

    String userId = subscription.getOwnerID();

    ns.setId(subscription.getID());
    // Keeps the raw enum name as the type, separate from the localized label stored under
    // NOTIFICATION_SUBSCRIPTION_TYPE just below.
    ns.setType(subscription.getNotificationType().toString());
    String notificationSubscriptionTypeForClient = mapNotificationSubscriptionTypeForClient(wSession, subscription.getNotificationType());
    itemValues.addValue(PropertyItemValueId.NOTIFICATION_SUBSCRIPTION_TYPE,
        notificationSubscriptionTypeForClient);
    itemValues.addValue(PropertyItemValueId.NAME, subscription.getName());
    itemValues.addValue(PropertyItemValueId.RECEIVER_TYPE, type);
    itemValues.addValue(PropertyItemValueId.OWNER, userId);
    itemValues.addValue(PropertyItemValueId.CREATION_DATE, creationDate);
    itemValues.addValue(PropertyItemValueId.LAST_USE, lastDelivered);

    boolean hideDetails = subscription.isHideDetails();
    itemValues.addValue(PropertyItemValueId.HIDE_DETAILS, hideDetails);
    itemValues.addValue(PropertyItemValueId.ACTIVE, subscription.isActive());
    itemValues.addValue(PropertyItemValueId.DISABLE_REASON, subscription.getReasonForDeactivation());

    // details stay hidden for everyone but the owner
    String dialogUserID = wSession.getDMSSession().getSession().getUser().getID();
    // With details hidden and a viewer other than the owner, the object returns holding only the
    // header fields above; the check compares the DMS session user's ID with the owner ID.
    if (hideDetails && !userId.equals(dialogUserID)) {
      return ns;
    }

    // Stays null for any type other than OBJECT, QUERY or WORKBASKET, or when the server returns
    // no details; in that case the whole shared block near the end is skipped.
    INotificationSubscriptionDetails details = null;

    // event
    if (subscription.getNotificationType() == NotificationType.OBJECT) {
      INotificationObjectSubscriptionDetails objectSubscriptionDetails = subscription.getObjectSubscriptionDetails();
      if (objectSubscriptionDetails != null) {
        details = objectSubscriptionDetails;
        String[] allEventArray = objectSubscriptionDetails.getAvailableNotificationEvents();
        String[] eventsArray = objectSubscriptionDetails.getNotificationEvents();
        PropertyItemValue itemValue = itemValues.addValue(PropertyItemValueId.EVENT);
        // Slot 1 holds the events chosen on this subscription; fillDataInEventProperty then writes
        // all events the server allows into slots 2 and 3 as sorted IDs and localized names.
        itemValue.setArray((byte) 1, eventsArray);
        fillDataInEventProperty(wSession, allEventArray, itemValue,
            (byte) 2, (byte) 3);
      }
      // query
    } else if (subscription.getNotificationType() == NotificationType.QUERY ||
        subscription.getNotificationType() == NotificationType.WORKBASKET) {

      // set details
      INotificationQuerySubscriptionDetails querySubscriptionDetails = subscription.getQuerySubscriptionDetails();

      if (querySubscriptionDetails != null) {
        details = querySubscriptionDetails;
        // email creation
        String notificationQueryAggregationType =
            mapNotificationQueryAggregationTypeForClient(querySubscriptionDetails.getAggregationType());
        // The aggregation enum becomes perResult, perInstance or perInstanceAndReceiver, the
        // tokens mapNotificationQueryAggregationTypeForServer understands.
        itemValues.addValue(PropertyItemValueId.EMAIL_CREATION, notificationQueryAggregationType);
        itemValues.addValue(PropertyItemValueId.NOTIFY_ON_NO_RESULTS, querySubscriptionDetails.isNotifyOnNoResults());

        String[] queryDatabaseIDs = querySubscriptionDetails.getDatabaseIDs();
        PropertyItemValue queryDatabaseValue = itemValues.addValue(PropertyItemValueId.QUERY_DATABASE);
        // Slot 1 gets the names of the selected databases, slots 2 and 3 the IDs and labels of all
        // offered ones; for workbasket subscriptions only workflow runtime databases are offered.
        fillQueryDatabaseDataInProperty(wSession, queryDatabaseIDs, queryDatabaseValue,
            (byte) 1, (byte) 2, (byte) 3, subscription.getNotificationType() == NotificationType.WORKBASKET);

        // Show SQL insert
        String showSqlToSubscribersStr = wSession.getEvitaWebSession().getGlobalProperties().getGlobalProperty(
            "optShowSqlInSubscription");
        // SQL is sent when optShowSqlInSubscription is unset, blank or exactly "1"; any other
        // value, such as "0", keeps both statements out of the client object.
        if (null == showSqlToSubscribersStr ||
            showSqlToSubscribersStr.trim().isEmpty() ||
            "1".equals(showSqlToSubscribersStr)) {
          itemValues.addValue(PropertyItemValueId.SQL_STATEMENT, querySubscriptionDetails.getSQLStatement());
          // mapNotificationSubscriptionFromClient reads INTERNAL_SQL_STATEMENT back into
          // setSQLStatement, so this is the value the client returns; SQL_STATEMENT is only
          // displayed.
          itemValues.addValue(PropertyItemValueId.INTERNAL_SQL_STATEMENT, querySubscriptionDetails.getInternalSQLStatement());
        }

        // hit limit
        itemValues.addValue(PropertyItemValueId.HIT_LIMIT, querySubscriptionDetails.getHitLimit());

        //time limit
        itemValues.addValue(PropertyItemValueId.TIME_LIMIT, querySubscriptionDetails.getTimeLimit());

        // mode
        itemValues.addValue(PropertyItemValueId.SEARCH_RANGE_UNIT,
            querySubscriptionDetails.getSearchRangeUnit().toString());
        // The unit is sent as its enum name so the reverse mapping can rebuild it with valueOf;
        // count, start and end are sent whatever the unit, and the reverse mapping decides which
        // of them apply.
        itemValues.addValue(PropertyItemValueId.SEARCH_RANGE_COUNT,
            querySubscriptionDetails.getSearchRangeCount());
        itemValues.addValue(PropertyItemValueId.SEARCH_RANGE_START,
            querySubscriptionDetails.getSearchRangeStart());
        itemValues.addValue(PropertyItemValueId.SEARCH_RANGE_END,
            querySubscriptionDetails.getSearchRangeEnd());

        // all versions
        itemValues.addValue(PropertyItemValueId.SEARCH_ALL_VERSIONS,
            !querySubscriptionDetails.isCurrentVersionOnly());

        // usage
        String usage = mapNotificationQuerySearchUsageForClient(querySubscriptionDetails.getRetentionState());
        // Retention state 1 is shown as archivedDocs, 2 as deletedDocs and any other value as
        // archivedAndDeletedDocs.
        itemValues.addValue(PropertyItemValueId.USAGE, usage);

        // delay min
        itemValues.addValue(PropertyItemValueId.QUERY_SCHEDULE_DELAY, querySubscriptionDetails.getQueryScheduleDelay());

        // workbasket
        if (subscription.getNotificationType() == NotificationType.WORKBASKET) {
          // Server workbasket IDs are converted to unique organization element IDs for the client;
          // IDs with no workbasket or no associated element are dropped.
          String[] receiverWorkbasketIDs = querySubscriptionDetails.getReceiverWorkbasketIDs();
          PropertyItemValue receiverWorkbasketProperty = itemValues.addValue(PropertyItemValueId.RECEIVER_WORKBASKETS);
          fillReceiverWorkbasketsInProperty(wSession, receiverWorkbasketProperty, receiverWorkbasketIDs,
              (byte) 1);

          Set<TaskStatus> taskStatuses = querySubscriptionDetails.getTaskStatuses();
          PropertyItemValue taskStatusProperty = itemValues
              .addValue(PropertyItemValueId.NOTIFICATION_SUBSCRIPTION_TASK_STATUS);
          // Same slot layout as the other option lists, 1 selected tokens, 2 all tokens, 3
          // localized labels; an empty status set is shown as the noLimitations entry.
          fillTaskStatusInProperty(wSession, taskStatuses, taskStatusProperty, (byte) 1,
              (byte) 2, (byte) 3);

          Set<ReminderStatus> reminderStatuses = querySubscriptionDetails.getReminderStatuses();
          PropertyItemValue reminderStatusProperty = itemValues
              .addValue(PropertyItemValueId.NOTIFICATION_SUBSCRIPTION_REMINDERK_STATUS);
          fillReminderStatusInProperty(wSession, reminderStatuses, reminderStatusProperty,
              (byte) 1, (byte) 2,
              (byte) 3);

          itemValues.addValue(PropertyItemValueId.ROOT_TASK_ONLY, querySubscriptionDetails.isRootTaskOnly());

          // INSTANCE_DATE and MODIFICATION_DATE get their own tokens; every other period type is
          // shown as creationDate.
          String searchPeriodType = mapNotificationQuerySearchPeriodTypeForClient(querySubscriptionDetails.getSearchPeriodType());
          itemValues.addValue(PropertyItemValueId.SEARCH_PERIOD_TYPE, searchPeriodType);
        }
      }
    }
    // Shared part for object and query details: description, receivers, last notification,
    // receiver descriptors, role and templates.
    if (details != null) {
      itemValues.addValue(PropertyItemValueId.DESCRIPTION, details.getAdditionalInformation());

      PropertyItemValue receiverInternal = itemValues.addValue(PropertyItemValueId.RECEIVER_INTERNAL);
      // Receiver arrays use fixed slots, 1 users, 2 units, 3 groups, and
      // mapNotificationSubscriptionFromClient reads the same slots back.
      receiverInternal.setArray((byte) 1, details.getReceiverUserIDs());
      receiverInternal.setArray((byte) 2, details.getReceiverUnitIDs());
      receiverInternal.setArray((byte) 3, details.getReceiverGroupIDs());

      String[] receiverNames = details.getExternalReceivers();
      if (receiverNames != null) {
        // External receivers travel to the client as one joined string; the reverse mapping splits
        // the returned string on semicolons.
        String receiverNamesText = StringHelper.join(receiverNames);
        itemValues.addValue(PropertyItemValueId.EXTERNAL_RECEIVER, receiverNamesText);
      }

      // Last notification comes from the details, distinct from LAST_USE above, which comes from
      // the subscription's last execution.
      String lastNotification = DateTimeLocale.getDateTime(wSession, details.getLastNotificationTimestamp(), true, false);
      itemValues.addValue(PropertyItemValueId.LAST_DELIVERED, lastNotification);

      // receiver by descriptor
      String[] selectedReceiverDescriptorIDs = details.getReceiverDescriptorIDs();
      String[] allReceiverDescriptorIDs = details.getAvailableReceiverDescriptorIDs();
      int length = allReceiverDescriptorIDs.length;

      // read all descriptors
      ISession session = wSession.getDMSSession().getSession();
      IDocumentServer documentServer = wSession.getDMSSession().getDocumentServer();

      List<IDescriptor> descriptorList = new ArrayList<>();
      // first add all selectable descriptors
      for (int i = 0; i < length; i++) {
        IDescriptor descriptor = documentServer.getDescriptor(allReceiverDescriptorIDs[i], session);
        if (descriptor != null) {
          descriptorList.add(descriptor);
        }
      }

      // Sorted before the parallel arrays are built, so the ID and name at the same index refer to
      // the same descriptor.
      SortingHelper.sort(descriptorList, wSession);

      int size = descriptorList.size();
      String[] descriptorIDArray = new String[size];
      String[] descriptorNameArray = new String[size];
      for (int i = 0; i < size; i++) {
        IDescriptor descriptor = descriptorList.get(i);
        descriptorIDArray[i] = descriptor.getId();
        descriptorNameArray[i] = descriptor.getDisplayString(session);
      }

      PropertyItemValue receiverByDescriptor = itemValues.addValue(PropertyItemValueId.RECEIVER_BY_DESCRIPTOR);
      receiverByDescriptor.setArray((byte) 1, selectedReceiverDescriptorIDs);
      receiverByDescriptor.setArray((byte) 2, descriptorIDArray);
      receiverByDescriptor.setArray((byte) 3, descriptorNameArray);

      // role
      List<OrganizationalElement> ownerRoleList = wSession.getOrganizationCache().getRolesAssignedToUser(userId);

      String[] roleIDs;
      String[] roleDisplayNames;
      if (ownerRoleList != null) {
        SortingHelper.sort(ownerRoleList, wSession);
        size = ownerRoleList.size();
        roleIDs = new String[size];
        roleDisplayNames = new String[size];
        for (int i = 0; i < size; i++) {
          OrganizationalElement orgaElement = ownerRoleList.get(i);
          roleIDs[i] = orgaElement.getId();
          roleDisplayNames[i] = orgaElement.getDisplayString();
        }
      } else {
        // A null role list gives empty arrays rather than leaving slots 1 and 2 unset.
        roleIDs = new String[0];
        roleDisplayNames = new String[0];
      }
      // The subscription's current role ID is the item's value, with the owner's role IDs and
      // names as choices in slots 1 and 2.
      PropertyItemValue templateRole = itemValues.addValue(PropertyItemValueId.ROLE, details.getRoleID());
      templateRole.setArray((byte) 1, roleIDs);
      templateRole.setArray((byte) 2, roleDisplayNames);

      // templates
      NotificationMetaData metaData = wSession.getCache().getMetadataCache().getNotificationMetaData();
      // subject
      PropertyItemValue templateSubject = itemValues.addValue(PropertyItemValueId.TEMPLATE_SUBJECT,
          details.getSubjectNotificationTemplateID());
      List<BaseObject> templateSubjectList = null;
      // Query and workbasket subscriptions share the query template lists; only object
      // subscriptions reach the else branch, since details are set for no other type.
      if (subscription.getNotificationType() == NotificationType.QUERY ||
          subscription.getNotificationType() == NotificationType.WORKBASKET) {
        templateSubjectList = metaData.getQueryTemplateSubjectList();
      } else {
        templateSubjectList = metaData.getObjectTemplateSubjectList();
      }
      // Sorts the list returned by the metadata cache in place by display name, ignoring case, so
      // "alpha" comes before "Beta".
      templateSubjectList.sort((o1, o2) -> o1.getDisplayName().compareToIgnoreCase(o2.getDisplayName()));

      // Writes template IDs to slot 1 and names to slot 2 in the order just sorted, with the
      // current template ID as the item's value.
      addBaseObjectListInPropertyItemValue(templateSubjectList, templateSubject);

      // body

      PropertyItemValue templateBody = itemValues.addValue(PropertyItemValueId.TEMPLATE_BODY,
          details.getBodyNotificationTemplateID());
      List<BaseObject> templateBodyList = null;
      if (subscription.getNotificationType() == NotificationType.QUERY ||
          subscription.getNotificationType() == NotificationType.WORKBASKET) {
        templateBodyList = metaData.getQueryTemplateBodyList();
      } else {
        templateBodyList = metaData.getObjectTemplateBodyList();
      }
      templateBodyList.sort((o1, o2) -> o1.getDisplayName().compareToIgnoreCase(o2.getDisplayName()));

      addBaseObjectListInPropertyItemValue(templateBodyList, templateBody);
    }

    return ns;
  }

  /**
   * Turns each event token into a BaseObject named by getEventDisplayName, then sorts and writes
   * IDs at idIndex and names at dispayIndex; tokens without a known key keep the raw token as
   * their name.
   */
  public static void fillDataInEventProperty(WebSession wSession, String[] allEvents, PropertyItemValue itemValue,
      Byte idIndex, Byte dispayIndex) {
    List<BaseObject> list = new ArrayList<>();
    for (String eventToken : allEvents) {
      String displayName = getEventDisplayName(wSession, eventToken);
      list.add(new BaseObject(eventToken, displayName));
    }

    sortingBaseObjectsAndFillInPropertyItemValue(wSession, list, itemValue, idIndex, dispayIndex);
  }

  /**
   * Writes parallel arrays in list order, IDs at idIndex and names at dispayIndex; an empty list
   * gives two empty arrays. Callers wanting sorted output go through
   * sortingBaseObjectsAndFillInPropertyItemValue.
   */
  public static void fillInPropertyItemValue(List<BaseObject> baseObjectDisplayList, PropertyItemValue itemValue,
      Byte idIndex, Byte dispayIndex) {
    int size = baseObjectDisplayList.size();
    String[] baseObjectIDArray = new String[size];
    String[] baseObjectDisplayArray = new String[size];
    for (int i = 0; i < size; i++) {
      BaseObject baseObject = baseObjectDisplayList.get(i);
      baseObjectIDArray[i] = baseObject.getId();
      baseObjectDisplayArray[i] = baseObject.getName();
    }
    itemValue.setArray(idIndex, baseObjectIDArray);
    itemValue.setArray(dispayIndex, baseObjectDisplayArray);
  }

  /**
   * Fills the database choice for a query subscription and returns the names of the selected
   * databases. Selection is matched by database ID, but both the selected list and the offered IDs
   * carry the database name, so the client works with names only.
   */
  public static List<String> fillQueryDatabaseDataInProperty(WebSession wSession,
      String[] serverDatabasesIDs,
      PropertyItemValue queryDatabaseItemValue,
      Byte selectedIdIndex, Byte idIndex, Byte displayIndex, boolean workbasket) {
    List<BaseObject> queryDatabasesDisplayResultList = new ArrayList<>();
    List<String> selectedDatabasesNamesList = new ArrayList<>();
    // A null database array leaves the selected slot empty and offers nothing.
    IDatabase[] serverDatabases = wSession.getDMSSession().getSession().getDatabases();

    if (serverDatabases != null) {
      for (IDatabase dataBase : serverDatabases) {
        // workbasket subscriptions only offer workflow runtime databases
        if (workbasket && !(workbasket && dataBase.getDatabaseType() == DatabaseType.WFL_RUNTIME)) {
          continue;
        }
        String databaseID = dataBase.getDatabaseID();
        String databaseName = dataBase.getDatabaseName();
        String databaseDisplay = dataBase.getDisplayName();
        // These two display names are replaced by localized texts; all others are shown as the
        // server returns them.
        if ("FAVORITE_REP".equals(databaseDisplay)) {
          databaseDisplay = wSession.getLocalization().getLocaleString("TXT_DATABASE_FAVORITE_REP");
        } else if ("DIRECTORY_REP".equals(databaseDisplay)) {
          databaseDisplay = wSession.getLocalization().getLocaleString("TXT_DATABASE_DIRECTORY_REP");
        }
        // Example: a database with ID D1 and name ARCH and selected IDs [D1] adds ARCH once,
        // stopping at the first match; serverDatabasesIDs must not be null here.
        for (String selectedDatabaseId : serverDatabasesIDs) {
          if (databaseID.equals(selectedDatabaseId)) {
            selectedDatabasesNamesList.add(databaseName);
            break;
          }
        }
        queryDatabasesDisplayResultList.add(new BaseObject(databaseName, databaseDisplay));
      }
    }
    String[] selectedDatabasesNamesArray = selectedDatabasesNamesList
        .toArray(new String[selectedDatabasesNamesList.size()]);
    // Selected names keep the order of the server database list, while the offered list is sorted
    // in the next call.
    queryDatabaseItemValue.setArray(selectedIdIndex, selectedDatabasesNamesArray);
    sortingBaseObjectsAndFillInPropertyItemValue(wSession, queryDatabasesDisplayResultList, queryDatabaseItemValue, idIndex,
        displayIndex);
    return selectedDatabasesNamesList;
  }

  /**
   * Maps a server event token to a localization key and returns the localized text; tokens not
   * listed are returned unchanged, so unknown events still appear, only unlocalized.
   */
  public static String getEventDisplayName(WebSession wSession, String eventToken) {
    String displayName = null;
    if ("createSignatureLayer".equals(eventToken)) {
      displayName = "TXT_CREATE_SIGNATURE";
    } else if ("deleteContentObject".equals(eventToken)) {
      displayName = "TXT_DELETE_DOCUMENT_DATA";
    } else if ("updateInfObjExternalAttributes".equals(eventToken)) {
      displayName = "TOOLTIP_HITLIST_KEYCHANGE";
    } else if ("deleteRepresentation".equals(eventToken)) {
      displayName = "TXT_DELETE_REPRESENTATION";
    } else if ("newCurrentVersion".equals(eventToken)) {
      displayName = "TXT_TAG_AS_CURRENT_VERSION";
    } else if ("createObjectSubscription".equals(eventToken)) {
      displayName = "TXT_NOTIFICATION_ADD2";
    } else if ("deleteDocument".equals(eventToken) ||
        "deleteCompoundEntity".equals(eventToken)) {
      // Some tokens share one key, here deleteDocument and deleteCompoundEntity, so the client
      // shows one label for both.
      displayName = "TOOLTIP_DELETE";
    } else if ("updateAnnotationLayer".equals(eventToken)) {
      displayName = "TXT_UPDATE_ANNOTATION_LAYER";
    } else if ("changeEntityClassificationScheme".equals(eventToken)) {
      displayName = "TXT_CHANGE_CLASSIFICATION_SCHEME";
    } else if ("restoreLogicalDeletedDocument".equals(eventToken) ||
        "restoreLogicalDeletedCompoundEntity".equals(eventToken)) {
      displayName = "PNL_RESTORE";
    } else if ("undoCheckoutDocument".equals(eventToken)) {
      displayName = "TXT_CHECKIN_DOCUMENT";
    } else if ("changeEntityRetentionParam".equals(eventToken)) {
      displayName = "TXT_CHANGE_ENTITY_RETENTION_PARAM";
    } else if ("createContentObject".equals(eventToken)) {
      displayName = "TXT_CREATE_DOCUMENT_DATA";
    } else if ("checkoutDocument".equals(eventToken)) {
      displayName = "TXT_CHECKOUT_DOCUMENT";
    } else if ("createDocumentVersion".equals(eventToken)) {
      displayName = "TXT_CREATE_DOCUMENT_VERSION";
    } else if ("changeInfObjType".equals(eventToken)) {
      displayName = "TXT_CHANGE_INFO_OBJECT_TYPE";
    } else if ("createAnnotationLayer".equals(eventToken)) {
      displayName = "TXT_CREATE_ANNOTATION_LAYER";
    } else if ("changeLifeCycleState".equals(eventToken)) {
      displayName = "TXT_FINISH_OR_REOPEN_DOCUMENT";
    } else if ("deleteSignatureLayer".equals(eventToken)) {
      displayName = "TXT_DELETE_SIGNATURE";
    } else if ("newReleasedVersion".equals(eventToken)) {
      displayName = "TXT_CREATE_NEW_DOCUMENT_RELEASING_VERSION";
    } else if ("deleteObjectSubscription".equals(eventToken)) {
      displayName = "TXT_NOTIFICATION_DELETE";
    } else if ("changeInfObjOwner".equals(eventToken)) {
      displayName = "TXT_CHANGE_OWNER";
    } else if ("deleteDocumentLogically".equals(eventToken) ||
        "deleteCompoundEntityLogically".equals(eventToken)) {
      displayName = "TOOLTIP_REMOVE";
    } else if ("createRepresentation".equals(eventToken)) {
      displayName = "TXT_REATE_REPRESENTATION";
    } else if ("deleteAnnotationLayer".equals(eventToken)) {
      displayName = "TXT_DELETE_ANNOTATION_LAYER";
    } else if ("createRelationship".equals(eventToken)) {
      displayName = "TXT_ADD_RELATIONSHIP";
    } else if ("deleteRelationship".equals(eventToken)) {
      displayName = "TXT_DELETE_RELATIONSHIP";
    } else if ("moveRelationship".equals(eventToken)) {
      displayName = "TXT_MOVE_RELATIONSHIP";
    } else if ("updateRelationship".equals(eventToken)) {
      displayName = "TXT_UPDATE_RELATIONSHIP";
    } else if ("deleteFolderNodeLogically".equals(eventToken)) {
      displayName = "TXT_DELETE_FOLDER_NODE_LOGICALLY";
    } else if ("restoreLogicalDeletedFolderNode".equals(eventToken)) {
      displayName = "TXT_RESTORE_LOGICAL_DELETED_FOLDER_NODE";
    } else if ("changeAdditionalItem".equals(eventToken)) {
      displayName = "TXT_CHANGE_ADDITIONAL_ITEM";
    } else if ("acceptTask".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_ACCEPT_TASK";
    } else if ("assignTask".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_ASSIGN_TASK";
    } else if ("cancelTask".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_CANCEL_TASK";
    } else if ("cancelTaskInternal".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_CANCEL_TASK_INTERNAL";
    } else if ("completeTask".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_COMPLETE_TASK";
    } else if ("completeTaskInternal".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_COMPLETE_TASK_INTERNAL";
    } else if ("completeTaskWithError".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_COMPLETE_TASK_WITHERROR";
    } else if ("completeTaskWithErrorInternal".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_COMPLETE_TASK_WITHERROR_INTERNAL";
    } else if ("createCCTask".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_CREATE_CC_TASK";
    } else if ("createLocalFolderNode"
        .equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_CREATE_LOCAL_FOLDER_NODE";
    } else if ("createTask".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_CREATE_ADHOC_TASK";
    } else if ("deadlineExpired".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_DEADLINE_EXPIRED";
    } else if ("deleteProcessInstance".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_DELETE_PI";
    } else if ("deleteProcessInstanceLogically".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_DELETE_PI_LOGICALLY";
    } else if ("deleteRelationshipLogically".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_DELETE_RELATIONSHIP_LOGICALLY";
    } else if ("documentMove".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_DOCUMENT_MOVE";
    } else if ("finishedProcessInstance".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_FINISHED_PI";
    } else if ("freezeDoc".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_FREEZE_DOC";
    } else if ("freezeEnt".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_FREEZE_FOLDER";
    } else if ("jumpToTask".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_JUMPTO_TASK";
    } else if ("moveLocalFolderNode".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_MOVE_FOLDER_NODE";
    } else if ("processInstanceMainObjectChanged".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_PI_MAINOBJECT_CHANGED";
    } else if ("recallTask".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_RECALL_TASK";
    } else if ("refineTask".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_REFINE_TASK";
    } else if ("reminderOccurred".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_REMINDER_OCCURED";
    } else if ("replaceStorageLocator".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_REPLACE_STORAGE_LOCATOR";
    } else if ("restartProcessInstance".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_RESTART_PI";
    } else if ("restartTask".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_RESTART_TASK";
    } else if ("restoreLogicalDeletedRelationship".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_RESTORE_LOGICALLY_DELETED_RELATIONSHIP";
    } else if ("restoreLogicallyDeletedProcessInstance".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_RESTORE_LOGICALLY_DELETED_PI";
    } else if ("skipTask".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_SKIP_TASK";
    } else if ("skipTaskInternal".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_SKIP_TASK_INTERNAL";
    } else if ("splitTask".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_SPLIT_TASK";
    } else if ("taskStatusChangedToReady".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_CHANGE_TASK_STATUS_TO_READY";
    } else if ("unfreezeDoc".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_UNFREEZE_DOC";
    } else if ("unfreezeEnt".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_UNFREEZE_FOLDER";
    } else if ("updateContentObject".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_UPDATE_CONTENT_OBJECT";
    } else if ("updateDocumentFulltextData".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_UPDATE_DOC_FT_DATA";
    } else if ("updateLocalFolderNode".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_UPDATE_LOCAL_FOLDER_NODE";
    } else if ("updatePlannedDuration".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_UPDATE_PLANNED_DURATION";
    } else if ("updateRepresentation".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_UPDATE_REPRESENTATION";
    } else if ("updateScheduledEndDate".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_UPDATE_SCHEDULED_END_DATE";
    } else if ("updateScheduledStartDate".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_UPDATE_SCHEDULED_START_DATE";
    } else if ("updateTaskExternalAttributes".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_EXTERNAL_ATTRIBUTES";
    } else if ("updateTaskPriority".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_PRIORITY";
    } else if ("updateTaskReceiverProperties".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_UPDATE_TASK_RCVR_PROPS";
    } else if ("deleteDocumentVersion".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_DELETE_VERSION";
    } else if ("deleteDocumentVersionPrivileged".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_DELETE_VERSION_PRIVILIGED";
    } else if ("deleteDocumentLogicallyPrivileged".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_DELETE_LOGICALLY_PRIVILEGED";
    } else if ("deleteDocumentPrivileged".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_DELETE_PRIVILEGED";
    } else if ("documentImport".equals(eventToken)) {
      displayName = "TXT_SUBSCRIPTION_EVENT_IMPORT_DOC";
    }

    // Only tokens matched above are localized; with no key the raw token becomes the label.
    if (displayName != null) {

      return wSession.getLocalization().getLocaleString(displayName);
    }
    return eventToken;
  }

  /**
   * Decides whether the user may create a notification on the selected document. It needs the
   * server version check to pass, then one of two system rights, then a right on the document
   * itself where one applies.
   */
  public static boolean hasRightToCreateNotification(WebSession wSession,
      IDocument selectedDocument) {

    boolean hasRight = false;

    try {
      // A server failing the version check answers false at once, before any right is looked at.
      if (!wSession.getDMSSession().getCubeSednaServerInfo()
          .isVersion02_03OrHeigher()) {
        return false;
      }

      IArchiveClass archiveClass = selectedDocument.getArchiveClass();
      ISession session = wSession.getDMSSession().getSession();

      // The second system right is checked only when the first is missing; either one is enough to
      // continue.
      hasRight = wSession.hasSystemRight(17825792L);

      if (!hasRight) {
        hasRight = wSession.hasSystemRight(17301504L);
      }
      if (hasRight) {
        // Documents with an archive class are checked for one document right, folders for another;
        // an object that is neither keeps the result of the system-right check.
        if (null != archiveClass) {
          hasRight = selectedDocument.hasRight(session, 16777248L);
        } else if (BluelineHelper.isFolder(selectedDocument)) {
          hasRight = selectedDocument.hasRight(session, 1024L);
        }
      }
    } catch (RuntimeException e) {

      // Any runtime failure during the checks, including a null document, is logged and counts as
      // no right.
      hasRight = false;
      LOG.error("", e);
    }
    return hasRight;

  }

  /**
   * ALL_ITEMS maps to perResult, EACH_ITEM to perInstance and every other value to
   * perInstanceAndReceiver; a null argument fails in the switch.
   */
  public static String mapNotificationQueryAggregationTypeForClient(
      NotificationSubscriptionAggregationType aggregationType) {
    switch (aggregationType) {
      case ALL_ITEMS:
        return "perResult";
      case EACH_ITEM:
        return "perInstance";
      default:
        return "perInstanceAndReceiver";
    }
  }

  /**
   * Reverse of the method above; unknown or null tokens fall back to ALL_ITEMS_FOR_EACH_RECEIVER,
   * which is how perInstanceAndReceiver round-trips.
   */
  public static NotificationSubscriptionAggregationType mapNotificationQueryAggregationTypeForServer(
      String aggregationType) {
    if ("perResult".equals(aggregationType)) {
      return NotificationSubscriptionAggregationType.ALL_ITEMS;
    } else if ("perInstance".equals(aggregationType)) {
      return NotificationSubscriptionAggregationType.EACH_ITEM;
    }
    return NotificationSubscriptionAggregationType.ALL_ITEMS_FOR_EACH_RECEIVER;
  }

  public static String mapNotificationQuerySearchPeriodTypeForClient(SearchPeriodType searchPeriodType) {
    switch (searchPeriodType) {
      case INSTANCE_DATE:
        return "instanceDate";
      case MODIFICATION_DATE:
        return "modificationDate";
      default:
        return "creationDate";
    }
  }

  /**
   * Tries the two explicit tokens first, then any enum value whose client token equals the input.
   * Every other value maps to creationDate, so "creationDate" returns the first such value in
   * declaration order, and an unknown token returns null, which the caller treats as no change.
   */
  public static SearchPeriodType mapNotificationQuerySearchPeriodTypeForServer(String searchPeriodType) {
    if ("instanceDate".equals(searchPeriodType)) {
      return SearchPeriodType.INSTANCE_DATE;
    } else if ("modificationDate".equals(searchPeriodType)) {
      return SearchPeriodType.MODIFICATION_DATE;
    }
    for (SearchPeriodType periodType : SearchPeriodType.values()) {
      if (mapNotificationQuerySearchPeriodTypeForClient(periodType).equals(searchPeriodType)) {
        return periodType;
      }
    }
    return null;
  }

  /**
   * Example: 1 gives archivedDocs, 2 deletedDocs, and 0 or 3 give archivedAndDeletedDocs, which
   * the server mapping below turns into 3.
   */
  public static String mapNotificationQuerySearchUsageForClient(int retentionState) {
    switch (retentionState) {
      case 1:
        return "archivedDocs";
      case 2:
        return "deletedDocs";
      default:
        return "archivedAndDeletedDocs";
    }
  }

  /**
   * Unknown and null tokens become 3, the same code as archivedAndDeletedDocs.
   */
  public static int mapNotificationQuerySearchUsageForServer(String retentionState) {
    if ("archivedDocs".equals(retentionState)) {
      return 1;
    } else if ("deletedDocs".equals(retentionState)) {
      return 2;
    }
    return 3;
  }

  /**
   * Copies client values onto a server subscription without committing it. Each field is written
   * only when its item exists, so missing items leave server values unchanged; owner and receivers
   * are written only for public subscriptions.
   */
  public static void mapNotificationSubscriptionFromClient(WebSession wSession,
      NotificationSubscription clientSubscription, INotificationSubscription serverSubscription) {
    // Read from the server object, not from the client values, so the type fixed at creation
    // decides what may be changed.
    boolean isPublic = serverSubscription.getSubscriptionType() == SubscriptionType.PUBLIC;
    INotificationSubscriptionDetails details = null;

    PropertyItemValues itemValues = clientSubscription.getValues();

    // name
    PropertyItemValue item = itemValues.getValue(PropertyItemValueId.NAME);
    if (item != null) {
      serverSubscription.setName(item.getStringValue());
    }

    // owner
    item = itemValues.getValue(PropertyItemValueId.OWNER);
    // A personal subscription keeps its owner, whatever the client sends.
    if (item != null && isPublic) {
      serverSubscription.setOwnerID(item.getStringValue());
    }

    // active
    item = itemValues.getValue(PropertyItemValueId.ACTIVE);
    if (item != null) {
      serverSubscription.setActive(item.getBooleanValue());
    }

    // hide details
    item = itemValues.getValue(PropertyItemValueId.HIDE_DETAILS);
    if (item != null) {
      serverSubscription.setHideDetails(item.getBooleanValue());
    }

    // document subscription
    if (serverSubscription.getNotificationType() == NotificationType.OBJECT) {

      INotificationObjectSubscriptionDetails objectSubscriptionDetails = serverSubscription
          .getObjectSubscriptionDetails();

      if (objectSubscriptionDetails != null) {

        details = objectSubscriptionDetails;

        // event
        item = itemValues.getValue(PropertyItemValueId.EVENT);
        if (item != null) {
          // Slot 1 holds the selected event tokens, where createClientObject put them.
          String[] eventArray = item.getArray((byte) 1);
          objectSubscriptionDetails.setNotificationEvents(eventArray);
        }

      } // query subscription
    } else if (serverSubscription.getNotificationType() == NotificationType.QUERY ||
        serverSubscription.getNotificationType() == NotificationType.WORKBASKET) {

      // set details
      INotificationQuerySubscriptionDetails querySubscriptionDetails = serverSubscription
          .getQuerySubscriptionDetails();

      if (querySubscriptionDetails != null) {

        details = querySubscriptionDetails;
        // email creation
        item = itemValues.getValue(PropertyItemValueId.EMAIL_CREATION);
        if (item != null) {
          // perResult and perInstance map directly; any other text becomes
          // ALL_ITEMS_FOR_EACH_RECEIVER.
          NotificationSubscriptionAggregationType aggregationType = mapNotificationQueryAggregationTypeForServer(item.getStringValue());
          querySubscriptionDetails.setAggregationType(aggregationType);
        }
        item = itemValues.getValue(PropertyItemValueId.NOTIFY_ON_NO_RESULTS);
        if (item != null) {
          boolean notifyOnNoResults = item.getBooleanValue();
          querySubscriptionDetails.setNotifyOnNoResults(notifyOnNoResults);
        }

        // statement
        item = itemValues.getValue(PropertyItemValueId.INTERNAL_SQL_STATEMENT);
        // Only the internal statement is read back; the displayed SQL_STATEMENT value is not used
        // here.
        if (item != null) {
          String statement = item.getStringValue();
          querySubscriptionDetails.setSQLStatement(statement);
        }

        // hit limit
        item = itemValues.getValue(PropertyItemValueId.HIT_LIMIT);
        if (item != null) {

          int hitLimit = item.getIntValue();
          querySubscriptionDetails.setHitLimit(hitLimit);
        }

        // time limit
        item = itemValues.getValue(PropertyItemValueId.TIME_LIMIT);
        if (item != null) {

          int timeLimit = item.getIntValue();
          querySubscriptionDetails.setTimeLimit(timeLimit);
        }

        // mode
        // unit
        item = itemValues.getValue(PropertyItemValueId.SEARCH_RANGE_UNIT);
        if (item != null) {

          NotificationSubscriptionSearchRangeUnit searchRangeUnit = NotificationSubscriptionSearchRangeUnit
              .valueOf(item.getStringValue());
          PropertyItemValue countIV = itemValues.getValue(PropertyItemValueId.SEARCH_RANGE_COUNT);
          PropertyItemValue startIV = itemValues.getValue(PropertyItemValueId.SEARCH_RANGE_START);
          PropertyItemValue endIV = itemValues.getValue(PropertyItemValueId.SEARCH_RANGE_END);
          // Nothing in the range is written unless the unit and all three companion values are
          // present, so a partial range never mixes old and new settings.
          if (searchRangeUnit != null && countIV != null && startIV != null &&
              endIV != null) {
            querySubscriptionDetails.setSearchRangeUnit(searchRangeUnit);

            // Only YEAR, MONTH and DAY use a count; every other unit stores 0. Example: MONTH with
            // count 3 stores 3, FIXED with count 3 stores 0.
            if (searchRangeUnit == NotificationSubscriptionSearchRangeUnit.YEAR ||
                searchRangeUnit == NotificationSubscriptionSearchRangeUnit.MONTH ||
                searchRangeUnit == NotificationSubscriptionSearchRangeUnit.DAY) {
              int count = countIV.getIntValue();
              querySubscriptionDetails.setSearchRangeCount(count);
            } else {
              querySubscriptionDetails.setSearchRangeCount(0);
            }

            Date startDate = null;
            Date endDate = null;
            // FIXED keeps both dates, FIXED_START only the start; any other unit writes null for
            // both, clearing dates from an earlier fixed range.
            if (searchRangeUnit == NotificationSubscriptionSearchRangeUnit.FIXED ||
                searchRangeUnit == NotificationSubscriptionSearchRangeUnit.FIXED_START) {
              startDate = startIV.getDateValue();
            }
            if (searchRangeUnit == NotificationSubscriptionSearchRangeUnit.FIXED) {
              endDate = endIV.getDateValue();
            }

            querySubscriptionDetails.setSearchRangeStart(startDate);
            querySubscriptionDetails.setSearchRangeEnd(endDate);
          }
        }

        // All-versions and usage apply to query subscriptions only; workbasket subscriptions take
        // period type, task and reminder status and the root-task flag instead.
        if (serverSubscription.getNotificationType() != NotificationType.WORKBASKET) {
          // all versions
          item = itemValues.getValue(PropertyItemValueId.SEARCH_ALL_VERSIONS);
          if (item != null) {
            boolean allVersions = item.getBooleanValue();
            // Inverted back to the server's current-version-only flag.
            querySubscriptionDetails.setCurrentVersionOnly(!allVersions);
          }

          // usage
          item = itemValues.getValue(PropertyItemValueId.USAGE);
          if (item != null) {
            String usage = item.getStringValue();
            int retentionState = mapNotificationQuerySearchUsageForServer(usage);
            querySubscriptionDetails.setRetentionState(retentionState);
          }

        } else {
          // workbasket
          // search period type
          item = itemValues.getValue(PropertyItemValueId.SEARCH_PERIOD_TYPE);
          if (item != null) {
            String searchPeriodType = item.getStringValue();
            // A null result from an unknown token leaves the stored period type as it is.
            SearchPeriodType retentionState = mapNotificationQuerySearchPeriodTypeForServer(searchPeriodType);
            if (retentionState != null) {
              querySubscriptionDetails.setSearchPeriodType(retentionState);
            }
          }

          // taskstatus
          item = itemValues.getValue(PropertyItemValueId.NOTIFICATION_SUBSCRIPTION_TASK_STATUS);
          if (item != null) {
            String[] statusStrings = item.getArray((byte) 1);
            // noLimitations and unrecognised tokens are dropped during mapping; if nothing is left
            // the stored statuses stay as they were, so choosing only noLimitations does not clear
            // an earlier selection.
            Set<TaskStatus> taskStatuses = mapNotificationSubscriptionTaskStatusForServer(statusStrings);
            if (!taskStatuses.isEmpty()) {
              querySubscriptionDetails.setTaskStatuses(taskStatuses);
            }
          }

          // reminderstatus
          item = itemValues.getValue(PropertyItemValueId.NOTIFICATION_SUBSCRIPTION_REMINDERK_STATUS);
          if (item != null) {
            String[] reminderStatusStrings = item.getArray((byte) 1);
            // Same rule as for task statuses: an empty result leaves the stored reminder statuses
            // unchanged.
            Set<ReminderStatus> reminderStatuses = mapNotificationSubscriptionReminderStatusForServer(reminderStatusStrings);
            if (!reminderStatuses.isEmpty()) {
              querySubscriptionDetails.setReminderStatuses(reminderStatuses);
            }
          }

          item = itemValues.getValue(PropertyItemValueId.ROOT_TASK_ONLY);
          if (item != null) {
            querySubscriptionDetails.setRootTaskOnly(item.getBooleanValue());
          }
        }

        // delay min
        item = itemValues.getValue(PropertyItemValueId.QUERY_SCHEDULE_DELAY);
        if (item != null) {

          // The delay is read as a long and applies to both query and workbasket subscriptions.
          long delayMin = item.getLongValue();
          querySubscriptionDetails.setQueryScheduleDelay(delayMin);
        }
      }

    }
    if (details != null) {
      // description
      item = itemValues.getValue(PropertyItemValueId.DESCRIPTION);
      if (item != null) {
        details.setAdditionalInformation(item.getStringValue());
      }
      // Receivers are written only for public subscriptions; personal ones keep whatever receivers
      // the server already holds.
      if (isPublic) {
        if (serverSubscription.getNotificationType() != NotificationType.WORKBASKET) {
          // internal
          item = itemValues.getValue(PropertyItemValueId.RECEIVER_INTERNAL);
          if (item != null) {
            // Slot 3 groups, slot 2 units, slot 1 users, the same slots createClientObject fills.
            details.setReceiverGroupIDs(item.getArray((byte) 3));
            details.setReceiverUnitIDs(item.getArray((byte) 2));
            details.setReceiverUserIDs(item.getArray((byte) 1));
          }

          // external
          item = itemValues.getValue(PropertyItemValueId.EXTERNAL_RECEIVER);
          if (item != null) {
            String receiversString = item.getStringValue();
            // An empty string clears the external receivers; otherwise the text is split on
            // semicolons with limit -1 so empty entries stay, for example "a;;b;" gives a, empty,
            // b, empty.
            String[] names = !receiversString.isEmpty() ? receiversString.split(";", -1) : new String[0];
            details.setExternalReceivers(names);
          }

          // by descriptor
          item = itemValues.getValue(PropertyItemValueId.RECEIVER_BY_DESCRIPTOR);
          if (item != null) {
            // Only slot 1, the selected descriptor IDs, is read; the other slots held the offered
            // choices.
            details.setReceiverDescriptorIDs(item.getArray((byte) 1));
          }

        } else {
          // Workbasket receivers are written only when the client also marks the subscription as a
          // workbasket query.
          if (clientSubscription.isWorkbasketSubscriptionQuery() &&
              serverSubscription.getNotificationType() == NotificationType.WORKBASKET) {

            // workbasket
            item = itemValues.getValue(PropertyItemValueId.RECEIVER_WORKBASKETS);
            if (item != null) {
              // Unique organization element IDs from the client are turned back into workbasket
              // IDs; if none resolve, the stored receiver workbaskets are kept.
              String[] mappedIDs = mapNotificationSubscriptionReceiverWorkbasketsForServer(wSession,
                  item.getArray((byte) 1));
              if (mappedIDs.length > 0) {
                details.setReceiverWorkbasketIDs(mappedIDs);
              }
            }
          }
        }
      }

      // role
      item = itemValues.getValue(PropertyItemValueId.ROLE);
      if (item != null) {
        // Role and templates are written for personal and public subscriptions alike, unlike the
        // receivers above.
        details.setRoleID(item.getStringValue());
      }

      // templates
      // subject
      item = itemValues.getValue(PropertyItemValueId.TEMPLATE_SUBJECT);
      if (item != null) {
        details.setSubjectNotificationTemplateID(item.getStringValue());
      }
      // body
      item = itemValues.getValue(PropertyItemValueId.TEMPLATE_BODY);
      if (item != null) {
        details.setBodyNotificationTemplateID(item.getStringValue());
      }
    }
  }

  /**
   * Only PERSONAL gives "0"; every other value gives "1".
   */
  public static String mapSubscriptionTypeForClient(SubscriptionType subscriptionType) {
    return subscriptionType == SubscriptionType.PERSONAL ? "0" : "1";
  }

  public static SubscriptionType mapSubscriptionTypeForServer(String subscriptionTypeLocalToken) {
    // Only the exact token "0" is personal; null, "1" or any other text is public.
    return "0".equals(subscriptionTypeLocalToken) ? SubscriptionType.PERSONAL : SubscriptionType.PUBLIC;
  }

  /**
   * Sorts the list in place with SortingHelper for the session, then writes the parallel arrays,
   * so the caller's list is reordered afterwards.
   */
  public static void sortingBaseObjectsAndFillInPropertyItemValue(WebSession wSession, List<BaseObject> list,
      PropertyItemValue itemValue, Byte idIndex, Byte dispayIndex) {
    SortingHelper.sort(list, wSession);
    fillInPropertyItemValue(list, itemValue, idIndex, dispayIndex);
  }

  /**
   * Like fillInPropertyItemValue but with fixed slots, 1 for IDs and 2 for names, and no sorting;
   * used for template lists the caller has already sorted.
   */
  private static void addBaseObjectListInPropertyItemValue(List<BaseObject> baseObjectsList,
      PropertyItemValue itemValue) {
    int size = baseObjectsList.size();
    String[] baseObjectIDArray = new String[size];
    String[] baseObjectDisplayArray = new String[size];
    for (int i = 0; i < size; i++) {
      BaseObject baseObject = baseObjectsList.get(i);
      baseObjectIDArray[i] = baseObject.getId();
      baseObjectDisplayArray[i] = baseObject.getName();
    }
    itemValue.setArray((byte) 1, baseObjectIDArray);
    itemValue.setArray((byte) 2, baseObjectDisplayArray);
  }

  /**
   * Converts server workbasket IDs to unique organization element IDs for the client. Workbaskets
   * that cannot be found or have no associated element are skipped, and if none remain the slot is
   * left unset rather than given an empty array.
   */
  private static void fillReceiverWorkbasketsInProperty(WebSession wSession, PropertyItemValue workbasketProperty,
      String[] receiverWorkbasketsInternalIds, byte position) {
    IBpmService workflowService = wSession.getWorkflowSessionCSB().getWorkflowService();
    List<String> internalIds = new ArrayList<>();
    for (String workbasketInternalId : receiverWorkbasketsInternalIds) {
      IWorkbasket workbasket = workflowService.getWorkbasket(workbasketInternalId);
      if (workbasket != null) {
        IOrgaElement orga = workbasket.getAssociatedOrgaElement();
        if (orga != null) {
          String uniqueOraElemntId = OrganizationCache.getUniqueId((IAccessIdentifierSource) orga, wSession);
          internalIds.add(uniqueOraElemntId);
        }
      }
    }
    if (!internalIds.isEmpty()) {
      workbasketProperty.setArray(position,
          internalIds.toArray(new String[internalIds.size()]));
    }
  }

  /**
   * Offers the three reminder states plus noLimitations and marks the current selection; the
   * option tokens are NotificationReminderStatus names, which must equal ReminderStatus names for
   * mapNotificationSubscriptionReminderStatusForServer to read them back with valueOf.
   */
  private static void fillReminderStatusInProperty(WebSession wSession,
      Set<ReminderStatus> reminderStatuses, PropertyItemValue reminderStatusProperty,
      byte selectedIdIndex, byte idIndex, byte displayIndex) {
    List<BaseObject> statusObjects = new ArrayList<>();
    List<String> selectedStatusObjectsNamesList = new ArrayList<>();

    // all status
    for (ReminderStatus reminderStatus : ReminderStatus.values()) {
      switch (reminderStatus) {
        case ACTIVE:
          statusObjects.add(new BaseObject(NotificationWorkbasketBasicPropertyPanel.NotificationReminderStatus.ACTIVE.toString(),
              wSession.getLocalization()
                  .getLocaleString("TXT_NOTIFICATION_PROPERTY_REMINDER_STATUS_ACTIVE")));
          break;
        case NOT_ACTIVE:
          statusObjects.add(new BaseObject(NotificationWorkbasketBasicPropertyPanel.NotificationReminderStatus.NOT_ACTIVE.toString(),
              wSession.getLocalization()
                  .getLocaleString("TXT_NOTIFICATION_PROPERTY_REMINDER_STATUS_NOT_ACTIVE")));

          break;
        case OCCURRED:
          statusObjects.add(new BaseObject(NotificationWorkbasketBasicPropertyPanel.NotificationReminderStatus.OCCURRED.toString(),
              wSession.getLocalization()
                  .getLocaleString("TXT_NOTIFICATION_PROPERTY_REMINDER_STATUS_OCCURRED")));
          break;
        // Any other reminder state is not offered.
        default:
          break;
      }
    }

    // no limitations
    statusObjects.add(new BaseObject("noLimitations",
        wSession.getLocalization().getLocaleString("TXT_NOTIFICATION_PROPERTY_NO_LIMITATIONS")));

    // Selected states map to the same tokens as the options; with none selected, noLimitations is
    // marked so the client always shows one choice.
    for (ReminderStatus reminderStatus : reminderStatuses) {
      switch (reminderStatus) {
        case ACTIVE:
          selectedStatusObjectsNamesList.add(NotificationWorkbasketBasicPropertyPanel.NotificationReminderStatus.ACTIVE.toString());
          break;
        case NOT_ACTIVE:
          selectedStatusObjectsNamesList.add(NotificationWorkbasketBasicPropertyPanel.NotificationReminderStatus.NOT_ACTIVE.toString());
          break;
        case OCCURRED:
          selectedStatusObjectsNamesList.add(NotificationWorkbasketBasicPropertyPanel.NotificationReminderStatus.OCCURRED.toString());
          break;
        default:
          break;
      }
    }
    if (selectedStatusObjectsNamesList.isEmpty()) {
      selectedStatusObjectsNamesList.add("noLimitations");
    }
    // set selected
    reminderStatusProperty.setArray(selectedIdIndex,
        selectedStatusObjectsNamesList
            .toArray(new String[selectedStatusObjectsNamesList.size()]));
    // Options are sorted before writing, while the selected tokens at selectedIdIndex keep the
    // set's iteration order.
    sortingBaseObjectsAndFillInPropertyItemValue(wSession, statusObjects, reminderStatusProperty, idIndex,
        displayIndex);
  }

  /**
   * Offers every non-null status in TaskStatus.ALL_TASKS with its localized name plus
   * noLimitations, and marks the selected statuses by their toString value, which
   * mapNotificationSubscriptionTaskStatusForServer reads back with valueOf.
   */
  private static void fillTaskStatusInProperty(WebSession wSession, Set<TaskStatus> taskStatuses,
      PropertyItemValue taskStatusItemValue,
      byte selectedIdIndex, byte idIndex, byte displayIndex) {
    List<BaseObject> statusObjects = new ArrayList<>();
    List<String> selectedStatusObjectsNamesList = new ArrayList<>();
    for (TaskStatus taskStatus : TaskStatus.ALL_TASKS) {
      if (taskStatus != null) {
        String taskStatusNameKey = LocalizationHelper.getLocalizedTaskStatus(wSession,
            taskStatus);
        statusObjects.add(new BaseObject(taskStatus.toString(), taskStatusNameKey));
      }
    }
    statusObjects.add(new BaseObject("noLimitations",
        wSession.getLocalization().getLocaleString("TXT_NOTIFICATION_PROPERTY_NO_LIMITATIONS")));
    for (TaskStatus taskStatus : taskStatuses) {
      selectedStatusObjectsNamesList.add(taskStatus.toString());
    }
    // An empty set is shown as noLimitations, so the client always has a selection.
    if (selectedStatusObjectsNamesList.isEmpty()) {
      selectedStatusObjectsNamesList.add("noLimitations");
    }
    // set selected
    taskStatusItemValue.setArray(selectedIdIndex,
        selectedStatusObjectsNamesList.toArray(new String[selectedStatusObjectsNamesList.size()]));
    sortingBaseObjectsAndFillInPropertyItemValue(wSession, statusObjects, taskStatusItemValue, idIndex,
        displayIndex);
  }

  /**
   * Reverse of fillReceiverWorkbasketsInProperty: each unique ID is resolved to an organization
   * element and then to its workbasket; IDs failing either step are dropped, and an empty array
   * comes back when none resolve. internalIDs must not be null.
   */
  private static String[] mapNotificationSubscriptionReceiverWorkbasketsForServer(WebSession wSession,
      String[] internalIDs) {
    List<String> listOfMappedIDs = new ArrayList<>();
    IBpmService workflowService = wSession.getWorkflowSessionCSB().getWorkflowService();
    // for all unique ids create workbasket id
    for (String uniqueId : internalIDs) {
      IOrgaElement orgaElement = OrganizationalHelper.getCSBOrgaElementByInternalID(wSession, uniqueId);
      if (orgaElement != null) {
        IWorkbasket workbasket = workflowService.getWorkbasketByAssociatedOrgaElement(orgaElement);
        if (workbasket != null) {
          listOfMappedIDs.add(workbasket.getID());
        }
      }
    }
    if (!listOfMappedIDs.isEmpty()) {
      return listOfMappedIDs.toArray(new String[listOfMappedIDs.size()]);
    }
    return new String[0];
  }

  /**
   * Parses selected tokens into a set; noLimitations is skipped, and a token that valueOf rejects
   * is logged and skipped, so one bad entry does not drop the others. A null array gives an empty
   * set, and duplicates collapse.
   */
  private static HashSet<ReminderStatus> mapNotificationSubscriptionReminderStatusForServer(
      String[] selectedStatus) {
    List<ReminderStatus> statusList = new ArrayList<>();
    if (selectedStatus != null) {
      for (String status : selectedStatus) {
        try {
          if ("noLimitations".equals(status)) {
            continue;
          }
          ReminderStatus reminderStatus = ReminderStatus.valueOf(status);
          if (reminderStatus != null) {
            statusList.add(reminderStatus);
          }
        } catch (RuntimeException e) {
          LOG.error("", e);
        }
      }
    }
    return new HashSet<>(statusList);
  }

  /**
   * Same parsing as the reminder statuses, for TaskStatus tokens.
   */
  private static Set<TaskStatus> mapNotificationSubscriptionTaskStatusForServer(String[] selectedStatus) {
    List<TaskStatus> statusList = new ArrayList<TaskStatus>();
    if (selectedStatus != null) {
      for (String status : selectedStatus) {
        try {
          if ("noLimitations".equals(status)) {
            continue;
          }
          TaskStatus taskStatus = TaskStatus.valueOf(status);
          if (taskStatus != null) {
            statusList.add(taskStatus);
          }
        } catch (RuntimeException e) {
          LOG.error("", e);
        }
      }
    }
    return new HashSet<>(statusList);
  }

  /**
   * Localized label for the notification type; any type other than the three listed gives null.
   */
  private static String mapNotificationSubscriptionTypeForClient(WebSession wSession,
      NotificationType notificationType) {
    switch (notificationType) {
      case OBJECT:
        return wSession.getLocalization().getLocaleString("TXT_NOTIFICATION_INSTANCE");
      case QUERY:
        return wSession.getLocalization().getLocaleString("TXT_FAV_NAME_SEARCHRESULT");
      case WORKBASKET:
        return wSession.getLocalization().getLocaleString("TXT_WORKBASKET");
      default:
        return null;
    }
  }

  /**
   * Copies default subject and body template IDs onto a new subscription from the object behind
   * objectID: first an open document viewer tab, then a cached folder, then a search mask. Only
   * non-null defaults are copied, so existing values survive, and an ID matching none of the three
   * changes nothing.
   */
  protected static void fillDefaultNotificationTemplateIDs(String objectID, WebSession wSession,
      NotificationSubscription newSubscription) {
    TabCacheObject tabCache = wSession.getCache().getTabCache(objectID);

    // The tab cache is tried first, so a document view wins over a folder or mask cached under the
    // same ID.
    if (tabCache instanceof DocumentViewerTabCacheObject) {

      // set document's default template
      IArchiveClass documentArchiveClass = ((DocumentViewerTabCacheObject) tabCache).getDocument().getArchiveClass();

      String defaultSubjectNotificationTemplateID = documentArchiveClass.getDefaultSubjectNotificationTemplateID();
      if (defaultSubjectNotificationTemplateID != null) {
        newSubscription.setDefaultSubjectNotificationTemplateID(defaultSubjectNotificationTemplateID);
      }
      String defaultBodyNotificationTemplateID = documentArchiveClass.getDefaultBodyNotificationTemplateID();
      if (defaultBodyNotificationTemplateID != null) {
        newSubscription.setDefaultBodyNotificationTemplateID(defaultBodyNotificationTemplateID);
      }

    } else {

      CubeFolder folder = wSession.getCache().getFolder(objectID);

      if (folder != null) {

        // set folder's default template
        IArchiveFolderClass folderArchiveClass = folder.getArchiveFolderClass();

        String defaultSubjectNotificationTemplateID = folderArchiveClass.getDefaultSubjectNotificationTemplateID();

        if (defaultSubjectNotificationTemplateID != null) {
          newSubscription.setDefaultSubjectNotificationTemplateID(defaultSubjectNotificationTemplateID);
        }
        String defaultBodyNotificationTemplateID = folderArchiveClass.getDefaultBodyNotificationTemplateID();
        if (defaultBodyNotificationTemplateID != null) {
          newSubscription.setDefaultBodyNotificationTemplateID(defaultBodyNotificationTemplateID);
        }

      } else {
        Mask maskById = wSession.getCache().getMaskById(objectID);
        // Masks that are not search components carry no query class here and are ignored.
        if (maskById instanceof SearchComponent) {

          // set query's default template
          IQueryClass queryArchiveClass = ((SearchComponent) maskById).getQueryClass();

          String defaultSubjectNotificationTemplateID = queryArchiveClass.getDefaultSubjectNotificationTemplateID();
          if (defaultSubjectNotificationTemplateID != null) {
            newSubscription.setDefaultSubjectNotificationTemplateID(defaultSubjectNotificationTemplateID);
          }
          String defaultBodyNotificationTemplateID = queryArchiveClass.getDefaultBodyNotificationTemplateID();
          if (defaultBodyNotificationTemplateID != null) {
            newSubscription.setDefaultBodyNotificationTemplateID(defaultBodyNotificationTemplateID);
          }
        }
      }
    }

  }

}
