/*
 * Builds the activity feed for tasks, documents and folders. For each kind of object it maps the
 * visible feed categories of its display to feed entry types, then narrows them twice: comments
 * and ratings by what the process type, archive class or folder class allows, and audit trail
 * types by the session's audit permissions. It then fetches the matching entries, converts each to
 * a display item and sorts them oldest first. A parallel group of getPossibleFeedTypes and
 * restrictFeedTypeFilter methods applies the same levels to decide which filter choices the feeds
 * panel offers. Documents can also be found through several session caches keyed by tab ids.
 */
package com.sytavia.cube.server.common.feed;

import com.sytavia.additionalelements.client.AdditionalElementItem;
import com.sytavia.additionalelements.client.AdditionalElements;
import com.sytavia.additionalelements.client.feeds.FeedsPanel;
import com.sytavia.additionalelements.client.feeds.FeedsPanel.FeedTypeFilter;
import com.sytavia.blueline.AdditionalItemType;
import com.sytavia.blueline.FeedEntryType;
import com.sytavia.blueline.ICommentItem;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IFeedEntry;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IRatingItem;
import com.sytavia.blueline.bpm.IProcessDisplay;
import com.sytavia.blueline.bpm.IProcessType;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.metaDataComponents.DocumentDisplayFeedEntryCategory;
import com.sytavia.blueline.metaDataComponents.FolderDisplayFeedEntryCategory;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.metaDataComponents.IDocumentDisplay;
import com.sytavia.blueline.metaDataComponents.IFolderDisplay;
import com.sytavia.blueline.metaDataComponents.ProcessDisplayFeedEntryCategory;
import com.sytavia.cube.server.activityfeed.ActivityFeedEntriesManager;
import com.sytavia.cube.server.activityfeed.ActivityFeedQueryData;
import com.sytavia.cube.server.dms.document.DocumentViewerTabCacheObject;
import com.sytavia.cube.server.dms.document.DocumentsOverviewTabCacheObject;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.sedna.audittrail.AuditTrailHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.components.archive.objects.ArchiveGlobalObject;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.foldermanager.IFolder;
import com.sytavia.sedna.client.bluelineimpl.audittrail.BlAuditRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Holds no fields, so every result depends only on the arguments, the session and the objects they
 * reach.
 */
public class FeedEntryHelper {

  /**
   * Private so the class cannot be instantiated; every member is static.
   */
  private FeedEntryHelper() {
  }

  /**
   * Collapses process display categories into the coarser feed entry types used to query the
   * process instance. All three plain audit categories become AUDIT_TRAIL and both main document
   * categories become PI_MAIN_DOCUMENT_AUDIT_TRAIL, so [COMMENT, AUDIT_TRAIL_READ,
   * AUDIT_TRAIL_TASK] yields {COMMENT, AUDIT_TRAIL}. A category with no case here adds nothing.
   */
  public static List<FeedEntryType> getFeedEntryTypesForProcessDisplay(
      List<ProcessDisplayFeedEntryCategory> feedEntryCategories) {
    // A set keeps each type once even when several categories map to it, so a later single
    // List.remove of that type takes it out completely.
    Set<FeedEntryType> feedEntryTypes = new HashSet<>();

    for (ProcessDisplayFeedEntryCategory feedEntryCategory : feedEntryCategories) {
      switch (feedEntryCategory) {
        case COMMENT:
          feedEntryTypes.add(FeedEntryType.COMMENT);
          break;
        case TASK:
          feedEntryTypes.add(FeedEntryType.TASK);
          break;
        case RATING:
          feedEntryTypes.add(FeedEntryType.RATING);
          break;
        case AUDIT_TRAIL_GENERAL:
        case AUDIT_TRAIL_TASK:
        case AUDIT_TRAIL_READ:
          feedEntryTypes.add(FeedEntryType.AUDIT_TRAIL);
          break;
        case PI_MAIN_DOCUMENT_AUDIT_TRAIL_GENERAL:
        case PI_MAIN_DOCUMENT_AUDIT_TRAIL_READ:
          feedEntryTypes.add(FeedEntryType.PI_MAIN_DOCUMENT_AUDIT_TRAIL);
      }
    }

    // Copied into a new ArrayList because the restrict methods shrink the result with remove; the
    // order follows HashSet iteration and carries no meaning.
    List<FeedEntryType> result = new ArrayList<>();
    result.addAll(feedEntryTypes);

    return result;
  }

  /**
   * Converts one task feed entry into a display item by its type. Comments and ratings use the
   * generic builders, task entries get the task id, and both audit trail types get the task id
   * plus the display categories. An entry of any other type gives null, which the callers drop.
   */
  public static AdditionalElementItem createFeedEntryForTask(String taskID, WebSession session,
      IFeedEntry feedEntry, List<ProcessDisplayFeedEntryCategory> feedCategories) {

    AdditionalElementItem result = null;
    // The related object is cast according to the entry type below, so a COMMENT entry must carry
    // an ICommentItem and a RATING entry an IRatingItem, or the cast throws ClassCastException.
    Object feedEntryRelatedObject = feedEntry.getRelatedObject();

    if (FeedEntryType.COMMENT.equals(feedEntry.getType())) {
      result = BluelineHelper.createCommentItem((ICommentItem) feedEntryRelatedObject, session, false);
    } else if (FeedEntryType.RATING.equals(feedEntry.getType())) {
      result = BluelineHelper.generateFromNewRatingItem(session, (IRatingItem) feedEntryRelatedObject, null, false);
    } else if (FeedEntryType.TASK.equals(feedEntry.getType())) {
      result = BluelineHelper.createTaskItem(taskID, feedEntry, session);
    } else if (FeedEntryType.AUDIT_TRAIL.equals(feedEntry.getType())) {
      result = BluelineHelper.createAuditTrailItemForTask(taskID, feedEntry, feedCategories, session);
    } else if (FeedEntryType.PI_MAIN_DOCUMENT_AUDIT_TRAIL.equals(feedEntry.getType())) {
      result = BluelineHelper.createAuditTrailItemForTask(taskID, feedEntry, feedCategories, session);
    }

    return result;
  }


  /**
   * Returns the query data the session's feed manager already holds for this portlet id. A new
   * observed query is registered only when none exists, so repeated calls for the same portlet
   * reuse one query.
   */
  public static ActivityFeedQueryData initializeActivityFeed(WebSession session,
      Object requestDataObject, String portletId, AdditionalElements additionalElements) {

    ActivityFeedEntriesManager activityFeedEntriesManager = ActivityFeedEntriesManager.getInstance(session);

    ActivityFeedQueryData feedQueryData =
        activityFeedEntriesManager.getActivityFeedQueryData(portletId);

    if (feedQueryData == null) {
      feedQueryData = activityFeedEntriesManager.observeQuery(portletId, requestDataObject,
          additionalElements, session);
    }

    return feedQueryData;
  }


  /**
   * Finds the process display and delegates. A task already open in the session supplies its
   * stored display; otherwise the display is looked up from the task with a null third argument.
   */
  public static List<AdditionalElementItem> createFeedEntriesForTask(WebSession session, ITask task,
      boolean refreshAdditionalItems) throws EvitaWebException {

    // Get the process display
    CubeTaskObject taskObject = CubeTaskObject.getTaskSessionObject(session, task.getID());
    IProcessDisplay display;
    if (taskObject == null) {
      display = BpmHelperForCSB.findProcessDisplay(session, task, null);
    } else {
      display = taskObject.getProcessDisplay();
    }

    return createFeedEntriesForTask(session, task, display, refreshAdditionalItems);
  }


  /**
   * Builds the sorted feed items for a task in a fixed order: display categories, then process
   * type limits on comments and ratings, then audit rights, then the optional refresh, the query
   * and the conversion. Example: a display showing COMMENT, RATING and AUDIT_TRAIL_READ gives
   * {COMMENT, RATING, AUDIT_TRAIL}. If the process type forbids ratings this drops to {COMMENT,
   * AUDIT_TRAIL}, and a user without system audit rights ends with {COMMENT}.
   */
  public static List<AdditionalElementItem> createFeedEntriesForTask(WebSession session, ITask task,
      IProcessDisplay display, boolean refreshAdditionalItems) {

    // Get the settings according to the priorities

    // 1. display
    List<ProcessDisplayFeedEntryCategory> feedEntryCategories =
        getProcessDisplayFeedEntryCategory(display);

    // The categories are kept alongside because each item builder below receives them again, while
    // only these types drive the query.
    List<FeedEntryType> feedEntryTypes = getFeedEntryTypesForProcessDisplay(feedEntryCategories);

    // 2. process type include/exclude
    restrictFeedEntriesBasedOnAllowedAdditionalElements(feedEntryTypes, task.getProcessType());

    // 3. rights
    restrictFeedEntriesBasedOnRights(feedEntryTypes, session, task);

    // Refresh if needed
    if (refreshAdditionalItems) {
      // Only comments and ratings are refreshed before the query; task and audit trail entries are
      // fetched as they stand.
      task.getProcessInstance().refreshAdditionalItems(
          Arrays.asList(AdditionalItemType.COMMENT, AdditionalItemType.RATING), false);
    }

    // Get the feeds
    List<IFeedEntry> feedEntries =
        task.getProcessInstance().getFeedEntries(feedEntryTypes, null, null, null);

    // Create the entries
    List<AdditionalElementItem> resultList = new ArrayList<>();

    // Each item builder gets the full category list, not the narrowed types, so it can tell
    // general, read and task audit records apart.
    for (IFeedEntry feedEntry : feedEntries) {
      AdditionalElementItem feedEntryItem =
          createFeedEntryForTask(task.getID(), session, feedEntry, feedEntryCategories);
      if (feedEntryItem != null) {
        resultList.add(feedEntryItem);
      }
    }

    // Items come back ordered by modification date, oldest first, whatever order getFeedEntries
    // used.
    return getSortedFeedEntryList(resultList);
  }

  /**
   * Remove the feed entries based on rights
   */
  public static void restrictFeedEntriesBasedOnRights(List<FeedEntryType> entryTypes, WebSession session,
      ITask task) {
    // When no audit type is requested there is nothing to check, and no permission lookups are
    // made.
    if (hasAuditTrailFeedEntryType(entryTypes)) {
      // Without system-level audit rights all three audit types are dropped, and the information
      // objects are never inspected.
      if (!AuditTrailHelper.hasAuditTrailPermissionsOnSystem(session)) {
        entryTypes.remove(FeedEntryType.AUDIT_TRAIL);
        entryTypes.remove(FeedEntryType.PI_MAIN_DOCUMENT_AUDIT_TRAIL);
        entryTypes.remove(FeedEntryType.PI_DOCUMENTS_AUDIT_TRAIL);
      } else {
        // With system rights, the database permission on the task alone decides AUDIT_TRAIL. The
        // main document and documents types are judged per information object.
        if (!AuditTrailHelper.hasAuditTrailPermissionsOnDatabase(session, task)) {
          entryTypes.remove(FeedEntryType.AUDIT_TRAIL);
        }
        if (entryTypes.contains(FeedEntryType.PI_DOCUMENTS_AUDIT_TRAIL)
            || entryTypes.contains(FeedEntryType.PI_MAIN_DOCUMENT_AUDIT_TRAIL)) {
          restrictFeedEntriesBasedOnInformationObjectsRights(entryTypes, session, task);
        }
      }
    }
  }

  /**
   * Checks audit rights on each information object attached to the task. Any object the user lacks
   * rights on removes PI_DOCUMENTS_AUDIT_TRAIL, but PI_MAIN_DOCUMENT_AUDIT_TRAIL goes only when
   * that object is the process instance's main one. Example: main object A is permitted and second
   * object B is not; the documents type is removed and the main document type stays.
   */
  private static void restrictFeedEntriesBasedOnInformationObjectsRights(List<FeedEntryType> entryTypes,
      WebSession session, ITask task) {
    List<IInformationObject> informationObjects = getInformationObjectsFromTask(session, task);
    for (IInformationObject informationObject : informationObjects) {
      if (!AuditTrailHelper.hasAuditTrailPermissionsOnDatabase(session, informationObject)) {
        entryTypes.remove(FeedEntryType.PI_DOCUMENTS_AUDIT_TRAIL);
        // equals is called on the information object's id, so each object needs a non-null id
        // here.
        if (informationObject.getID().equals(task.getProcessInstance().getMainInformationObjectID())) {
          entryTypes.remove(FeedEntryType.PI_MAIN_DOCUMENT_AUDIT_TRAIL);
        }
      }
    }
  }

  /**
   * Returns a new list of the task's information objects. They are taken from the task's session
   * object when the task is open, otherwise from a static lookup on the task. Only the map values
   * are copied, so the caller's list is separate from the map.
   */
  private static List<IInformationObject> getInformationObjectsFromTask(WebSession session, ITask task) {
    List<IInformationObject> informationObjects = new ArrayList<>();
    CubeTaskObject taskObject = CubeTaskObject.getTaskSessionObject(session, task.getID());
    if (taskObject != null) {
      informationObjects.addAll(taskObject.getInformationObjects().values());
    } else {
      informationObjects.addAll(
          CubeTaskObject.getInformationObjects(task).values());
    }
    return informationObjects;
  }

  /**
   * True while any of the three audit entry types is still in the list.
   */
  private static boolean hasAuditTrailFeedEntryType(List<FeedEntryType> entryTypes) {
    return entryTypes.contains(FeedEntryType.AUDIT_TRAIL)
        || entryTypes.contains(FeedEntryType.PI_DOCUMENTS_AUDIT_TRAIL)
        || entryTypes.contains(FeedEntryType.PI_MAIN_DOCUMENT_AUDIT_TRAIL);
  }

  /**
   * Remove the comment and rating feed entries based on allowed additional elements development
   */
  public static void restrictFeedEntriesBasedOnAllowedAdditionalElements(List<FeedEntryType> feedEntryTypes,
      IProcessType processType) {
    // Only COMMENT and RATING depend on the process type; task and audit types pass through
    // unchanged. Removing a type that is not in the list does nothing.
    if (!processType.isAdditionalItemTypeAllowed(AdditionalItemType.COMMENT)) {
      feedEntryTypes.remove(FeedEntryType.COMMENT);
    }
    if (!processType.isAdditionalItemTypeAllowed(AdditionalItemType.RATING)) {
      feedEntryTypes.remove(FeedEntryType.RATING);
    }
  }

  /**
   * An audit entry counts as general for a process display only if all of these hold: it wraps a
   * BlAuditRecord, its type is AUDIT_TRAIL, AUDIT_TRAIL_GENERAL is among the visible categories,
   * and the shared mapper classifies the record as general. A null related object fails the
   * instanceof test, so the result is false.
   */
  public static boolean isAuditTrailItemTypeGeneral(IFeedEntry feedEntry,
      List<ProcessDisplayFeedEntryCategory> feedEntryCategories) {
    boolean result = false;
    if (feedEntry.getRelatedObject() instanceof BlAuditRecord) {
      BlAuditRecord auditRecord = (BlAuditRecord) feedEntry.getRelatedObject();
      result = FeedEntryType.AUDIT_TRAIL.equals(feedEntry.getType())
          && feedEntryCategories.contains(ProcessDisplayFeedEntryCategory.AUDIT_TRAIL_GENERAL)
          && AuditTrailFeedEntryMapper.getInstance().isAuditTrailFeedEntryGeneral(auditRecord);
    }
    return result;
  }

  /**
   * Same three-part test as the process version, checked against the document display's
   * AUDIT_TRAIL_GENERAL category.
   */
  public static boolean isAuditTrailItemTypeGeneralForDocument(IFeedEntry feedEntry,
      List<DocumentDisplayFeedEntryCategory> feedEntryCategories) {
    boolean result = false;
    if (feedEntry.getRelatedObject() instanceof BlAuditRecord) {
      BlAuditRecord auditRecord = (BlAuditRecord) feedEntry.getRelatedObject();
      result = FeedEntryType.AUDIT_TRAIL.equals(feedEntry.getType())
          && feedEntryCategories.contains(DocumentDisplayFeedEntryCategory.AUDIT_TRAIL_GENERAL)
          && AuditTrailFeedEntryMapper.getInstance().isAuditTrailFeedEntryGeneral(auditRecord);
    }
    return result;
  }

  /**
   * Read variant of the process test: AUDIT_TRAIL_READ must be visible and the mapper's read
   * classification replaces the general one. General, read and task records all arrive under the
   * single AUDIT_TRAIL type, and these per-category checks separate them again.
   */
  public static boolean isAuditTrailItemTypeRead(IFeedEntry feedEntry,
      List<ProcessDisplayFeedEntryCategory> feedEntryCategories) {
    boolean result = false;
    if (feedEntry.getRelatedObject() instanceof BlAuditRecord) {
      BlAuditRecord auditRecord = (BlAuditRecord) feedEntry.getRelatedObject();
      result = FeedEntryType.AUDIT_TRAIL.equals(feedEntry.getType())
          && feedEntryCategories.contains(ProcessDisplayFeedEntryCategory.AUDIT_TRAIL_READ)
          && AuditTrailFeedEntryMapper.getInstance().isAuditTrailFeedEntryRead(auditRecord);
    }
    return result;
  }

  /**
   * Document read variant; gives false for any entry whose related object is not a BlAuditRecord.
   */
  public static boolean isAuditTrailItemTypeReadForDocument(IFeedEntry feedEntry,
      List<DocumentDisplayFeedEntryCategory> feedEntryCategories) {
    boolean result = false;
    if (feedEntry.getRelatedObject() instanceof BlAuditRecord) {
      BlAuditRecord auditRecord = (BlAuditRecord) feedEntry.getRelatedObject();
      result = FeedEntryType.AUDIT_TRAIL.equals(feedEntry.getType())
          && feedEntryCategories.contains(DocumentDisplayFeedEntryCategory.AUDIT_TRAIL_READ)
          && AuditTrailFeedEntryMapper.getInstance().isAuditTrailFeedEntryRead(auditRecord);
    }
    return result;
  }

  /**
   * Task variant: requires AUDIT_TRAIL_TASK to be visible and the mapper's task classification.
   */
  public static boolean isAuditTrailItemTypeTask(IFeedEntry feedEntry,
      List<ProcessDisplayFeedEntryCategory> feedEntryCategories) {
    boolean result = false;
    if (feedEntry.getRelatedObject() instanceof BlAuditRecord) {
      BlAuditRecord auditRecord = (BlAuditRecord) feedEntry.getRelatedObject();
      result = FeedEntryType.AUDIT_TRAIL.equals(feedEntry.getType())
          && feedEntryCategories.contains(ProcessDisplayFeedEntryCategory.AUDIT_TRAIL_TASK)
          && AuditTrailFeedEntryMapper.getInstance().isAuditTrailFeedEntryTask(auditRecord);
    }
    return result;
  }

  /**
   * The main document variants test the PI_MAIN_DOCUMENT_AUDIT_TRAIL type instead of AUDIT_TRAIL,
   * against the PI_MAIN_DOCUMENT categories; this one uses the mapper's general classification.
   */
  public static boolean isAuditTrailItemTypeMainDocumentGeneral(IFeedEntry feedEntry,
      List<ProcessDisplayFeedEntryCategory> feedEntryCategories) {
    boolean result = false;
    if (feedEntry.getRelatedObject() instanceof BlAuditRecord) {
      BlAuditRecord auditRecord = (BlAuditRecord) feedEntry.getRelatedObject();
      result = FeedEntryType.PI_MAIN_DOCUMENT_AUDIT_TRAIL.equals(feedEntry.getType()) && feedEntryCategories
          .contains(ProcessDisplayFeedEntryCategory.PI_MAIN_DOCUMENT_AUDIT_TRAIL_GENERAL)
          && AuditTrailFeedEntryMapper.getInstance().isAuditTrailFeedEntryGeneral(auditRecord);
    }
    return result;
  }

  /**
   * Read counterpart of the main document test, using the mapper's read classification.
   */
  public static boolean isAuditTrailItemTypeMainDocumentRead(IFeedEntry feedEntry,
      List<ProcessDisplayFeedEntryCategory> feedEntryCategories) {
    boolean result = false;
    if (feedEntry.getRelatedObject() instanceof BlAuditRecord) {
      BlAuditRecord auditRecord = (BlAuditRecord) feedEntry.getRelatedObject();
      result = FeedEntryType.PI_MAIN_DOCUMENT_AUDIT_TRAIL.equals(feedEntry.getType()) && feedEntryCategories
          .contains(ProcessDisplayFeedEntryCategory.PI_MAIN_DOCUMENT_AUDIT_TRAIL_READ)
          && AuditTrailFeedEntryMapper.getInstance().isAuditTrailFeedEntryRead(auditRecord);
    }
    return result;
  }

  /**
   * Delegates to the same shared mapper instance that the category checks above consult.
   */
  public static boolean isSupportedAuditTrailEntry(BlAuditRecord auditRecord) {
    return AuditTrailFeedEntryMapper.getInstance().isSupportedAuditTrailEntry(auditRecord);
  }

  /**
   * Document counterpart of the task feed. The display is found for the document, the archive
   * class limits comments and ratings, and rights limit AUDIT_TRAIL. Document displays have no
   * task or main document categories, so only COMMENT, RATING and AUDIT_TRAIL can be requested.
   */
  public static List<AdditionalElementItem> createFeedEntriesForDocument(WebSession session, IDocument document,
      boolean refreshAdditionalItems) {

    // Get the settings according to the priorities

    // 1. document display
    List<DocumentDisplayFeedEntryCategory> documentDisplayFeedEntryCategories =
        getDocumentDisplayFeedEntryCategory(BluelineHelper.findInformationObjectDisplay(document, session));

    List<FeedEntryType> feedEntryTypes =
        getFeedEntryTypesForDocumentDisplay(documentDisplayFeedEntryCategories);

    // 2. archive class include/exclude
    restrictFeedEntriesBasedOnAllowedAdditionalElements(feedEntryTypes, document.getArchiveClass());

    // 3. rights
    restrictFeedEntriesBasedOnRights(feedEntryTypes, session, document);

    // Refresh if needed
    if (refreshAdditionalItems) {
      // As for tasks, only comments and ratings are refreshed.
      document.refreshAdditionalItems(
          Arrays.asList(AdditionalItemType.COMMENT, AdditionalItemType.RATING), false);
    }

    // Get the feeds
    List<IFeedEntry> feedEntries =
        document.getFeedEntries(feedEntryTypes, null, null);

    // Create the entries
    List<AdditionalElementItem> resultList = new ArrayList<>();

    for (IFeedEntry feedEntry : feedEntries) {
      AdditionalElementItem feedEntryItem =
          createFeedEntryForDocument(document.getID(), session, feedEntry, documentDisplayFeedEntryCategories);
      if (feedEntryItem != null) {
        resultList.add(feedEntryItem);
      }
    }

    return getSortedFeedEntryList(resultList);
  }

  /**
   * Remove the feed entries based on rights
   */
  public static void restrictFeedEntriesBasedOnRights(List<FeedEntryType> entryTypes, WebSession session,
      IInformationObject informationObject) {
    // Either missing permission removes AUDIT_TRAIL. Because of the short-circuit ||, the database
    // check runs only when the system check passes.
    if (!AuditTrailHelper.hasAuditTrailPermissionsOnSystem(session)
        || !AuditTrailHelper.hasAuditTrailPermissionsOnDatabase(session, informationObject)) {
      entryTypes.remove(FeedEntryType.AUDIT_TRAIL);
    }
  }

  /**
   * Remove the comment and rating feed entries based on allowed additional elements development
   */
  public static void restrictFeedEntriesBasedOnAllowedAdditionalElements(List<FeedEntryType> feedEntryTypes,
      IArchiveClass archiveClass) {
    // Archive class counterpart of the process type restriction; all other types are left alone.
    if (!archiveClass.isAdditionalItemAllowed(AdditionalItemType.COMMENT)) {
      feedEntryTypes.remove(FeedEntryType.COMMENT);
    }
    if (!archiveClass.isAdditionalItemAllowed(AdditionalItemType.RATING)) {
      feedEntryTypes.remove(FeedEntryType.RATING);
    }
  }

  /**
   * Narrows a document's filter choices in place. COMMENT and RATING follow the archive class, and
   * both audit filters need system and database audit rights.
   */
  public static void restrictFeedTypeFilter(Set<FeedTypeFilter> feedTypeFilter, WebSession session,
      IDocument document) {
    if (!document.getArchiveClass().isAdditionalItemAllowed(AdditionalItemType.COMMENT)) {
      feedTypeFilter.remove(FeedsPanel.FeedTypeFilter.COMMENT);
    }
    if (!document.getArchiveClass().isAdditionalItemAllowed(AdditionalItemType.RATING)) {
      feedTypeFilter.remove(FeedsPanel.FeedTypeFilter.RATING);
    }
    if (!AuditTrailHelper.hasAuditTrailPermissionsOnSystem(session)
        || !AuditTrailHelper.hasAuditTrailPermissionsOnDatabase(session, document)) {
      feedTypeFilter.remove(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_GENERAL);
      feedTypeFilter.remove(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_READ);
    }
  }

  /**
   * Folder variant: the folder class controls comments and ratings, and the database permission
   * check is made on the folder itself.
   */
  public static void restrictFeedTypeFilter(Set<FeedTypeFilter> feedTypeFilter, WebSession session,
      IFolder folder, IArchiveFolderClass folderClass) {
    if (!folderClass.isAdditionalItemAllowed(AdditionalItemType.COMMENT)) {
      feedTypeFilter.remove(FeedsPanel.FeedTypeFilter.COMMENT);
    }
    if (!folderClass.isAdditionalItemAllowed(AdditionalItemType.RATING)) {
      feedTypeFilter.remove(FeedsPanel.FeedTypeFilter.RATING);
    }
    if (!AuditTrailHelper.hasAuditTrailPermissionsOnSystem(session)
        || !AuditTrailHelper.hasAuditTrailPermissionsOnDatabase(session, folder)) {
      feedTypeFilter.remove(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_GENERAL);
      feedTypeFilter.remove(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_READ);
    }
  }

  /**
   * Task variant: the process type controls comments and ratings, and the audit checks run only
   * when at least one audit filter is present.
   */
  public static void restrictFeedTypeFilter(Set<FeedTypeFilter> feedTypeFilter, WebSession session,
      ITask task) {
    if (!task.getProcessType().isAdditionalItemTypeAllowed(AdditionalItemType.COMMENT)) {
      feedTypeFilter.remove(FeedsPanel.FeedTypeFilter.COMMENT);
    }
    if (!task.getProcessType().isAdditionalItemTypeAllowed(AdditionalItemType.RATING)) {
      feedTypeFilter.remove(FeedsPanel.FeedTypeFilter.RATING);
    }
    if (hasAuditTrailFeedEntryType(feedTypeFilter)) {
      restrictFeedTypeFilterForAuditTrail(feedTypeFilter, session, task);
    }
  }

  /**
   * Without system rights all five audit filters go. With them, missing database rights on the
   * task remove the general, read and task filters. The two main document filters depend only on
   * the main information object. Unlike the entry type restriction, an object other than the main
   * one never removes anything here.
   */
  private static void restrictFeedTypeFilterForAuditTrail(Set<FeedTypeFilter> feedTypeFilter, WebSession session,
      ITask task) {
    if (!AuditTrailHelper.hasAuditTrailPermissionsOnSystem(session)) {
      feedTypeFilter.remove(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_GENERAL);
      feedTypeFilter.remove(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_READ);
      feedTypeFilter.remove(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_TASK);
      feedTypeFilter.remove(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_MAIN_DOCUMENT_GENERAL);
      feedTypeFilter.remove(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_MAIN_DOCUMENT_READ);
    } else {
      if (!AuditTrailHelper.hasAuditTrailPermissionsOnDatabase(session, task)) {
        feedTypeFilter.remove(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_GENERAL);
        feedTypeFilter.remove(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_READ);
        feedTypeFilter.remove(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_TASK);
      }
      if (feedTypeFilter.contains(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_MAIN_DOCUMENT_GENERAL)
          || feedTypeFilter.contains(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_MAIN_DOCUMENT_READ)) {
        List<IInformationObject> informationObjects = getInformationObjectsFromTask(session, task);
        for (IInformationObject informationObject : informationObjects) {
          // Both conditions must hold: the object lacks audit rights and it is the process
          // instance's main information object.
          if (!AuditTrailHelper.hasAuditTrailPermissionsOnDatabase(session, informationObject)
              && informationObject.getID().equals(task.getProcessInstance().getMainInformationObjectID())) {
            feedTypeFilter.remove(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_MAIN_DOCUMENT_GENERAL);
            feedTypeFilter.remove(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_MAIN_DOCUMENT_READ);
          }
        }
      }
    }
  }

  /**
   * Set version used for panel filters: true if any of the five audit filters is in the set. The
   * lookup set is rebuilt on every call.
   */
  private static boolean hasAuditTrailFeedEntryType(Set<FeedTypeFilter> entryTypes) {
    Set<FeedTypeFilter> auditTypes = new HashSet<>();
    auditTypes.add(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_GENERAL);
    auditTypes.add(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_READ);
    auditTypes.add(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_TASK);
    auditTypes.add(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_MAIN_DOCUMENT_GENERAL);
    auditTypes.add(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_MAIN_DOCUMENT_READ);
    return auditTypes.stream().anyMatch(entryTypes::contains);
  }

  /**
   * Document item builder. It has no TASK branch, so task entries and any other unmatched type
   * yield null and are dropped by the caller.
   */
  private static AdditionalElementItem createFeedEntryForDocument(String documentID, WebSession session,
      IFeedEntry feedEntry, List<DocumentDisplayFeedEntryCategory> feedCategories) {

    AdditionalElementItem result = null;
    Object feedEntryRelatedObject = feedEntry.getRelatedObject();

    if (FeedEntryType.COMMENT.equals(feedEntry.getType())) {
      result = BluelineHelper.createCommentItem((ICommentItem) feedEntryRelatedObject, session, false);
    } else if (FeedEntryType.RATING.equals(feedEntry.getType())) {
      result = BluelineHelper.generateFromNewRatingItem(session, (IRatingItem) feedEntryRelatedObject, null, false);
    } else if (FeedEntryType.AUDIT_TRAIL.equals(feedEntry.getType())) {
      result = BluelineHelper.createAuditTrailItemForDocument(documentID, feedEntry, feedCategories, session);
    }

    return result;
  }

  /**
   * Mapping to the different feed entry types
   */
  public static List<FeedEntryType> getFeedEntryTypesForDocumentDisplay(
      List<DocumentDisplayFeedEntryCategory> feedEntryCategories) {
    // The set keeps one AUDIT_TRAIL even when both AUDIT_TRAIL_GENERAL and AUDIT_TRAIL_READ are
    // visible.
    Set<FeedEntryType> feedEntryTypes = new HashSet<>();

    for (DocumentDisplayFeedEntryCategory feedEntryCategory : feedEntryCategories) {
      switch (feedEntryCategory) {
        case COMMENT:
          feedEntryTypes.add(FeedEntryType.COMMENT);
          break;
        case RATING:
          feedEntryTypes.add(FeedEntryType.RATING);
          break;
        case AUDIT_TRAIL_GENERAL:
        case AUDIT_TRAIL_READ:
          feedEntryTypes.add(FeedEntryType.AUDIT_TRAIL);
          break;
      }
    }

    // A new mutable list, so the restrict methods can remove from it.
    List<FeedEntryType> result = new ArrayList<>();
    result.addAll(feedEntryTypes);

    return result;
  }

  /**
   * Resolves the folder display and archive folder class, preferring the folder object the session
   * already holds.
   */
  public static List<AdditionalElementItem> createFeedEntriesForFolder(WebSession session,
      IFolder folder, boolean refreshAdditionalItems) throws EvitaWebException {
    // Get the folder display
    CubeFolder cubeFolder = session.getFolderById(folder.getID());

    IFolderDisplay folderDisplay;
    IArchiveFolderClass archiveFolderClass;

    if (cubeFolder != null) {
      folderDisplay = cubeFolder.getFolderDisplay();

      // A session folder gives its display directly and its class through its record dialog.
      archiveFolderClass = cubeFolder.getRecordDialog()
          .getArchiveFolderClass(session.getDMSSession().getSession());
    } else {
      // Otherwise the class is read first, from the document server by the folder's class id,
      // because the display lookup needs that class.
      archiveFolderClass = session.getDMSSession().getDocumentServer()
          .getArchiveFolderClass(folder.getClassID(), session.getDMSSession().getSession());
      folderDisplay = BluelineHelper.findFolderDisplay(archiveFolderClass, session, false);
    }

    return createFeedEntriesForFolder(session, folder, folderDisplay, archiveFolderClass,
        refreshAdditionalItems);
  }

  /**
   * Folder counterpart of the task and document feeds, with the same steps. A null folderDisplay
   * falls back to comments and ratings only.
   */
  public static List<AdditionalElementItem> createFeedEntriesForFolder(WebSession session,
      IFolder folder, IFolderDisplay folderDisplay, IArchiveFolderClass archiveFolderClass,
      boolean refreshAdditionalItems) {
    // Get the settings according to the priorities

    // 1. folder display
    List<FolderDisplayFeedEntryCategory> folderDisplayFeedEntryCategories =
        getFolderDisplayFeedEntryCategory(folderDisplay);

    List<FeedEntryType> feedEntryTypes =
        getFeedEntryTypesForFolderDisplay(folderDisplayFeedEntryCategories);

    // 2. archive folder class include/exclude
    restrictFeedEntriesBasedOnAllowedAdditionalElements(feedEntryTypes, archiveFolderClass);

    // 3. rights
    restrictFeedEntriesBasedOnRights(feedEntryTypes, session, folder);

    // Refresh if needed
    if (refreshAdditionalItems) {
      // Only comments and ratings are refreshed, as for tasks and documents.
      folder.refreshAdditionalItems(
          Arrays.asList(AdditionalItemType.COMMENT, AdditionalItemType.RATING), false);
    }

    // Get the feeds
    List<IFeedEntry> feedEntries =
        folder.getFeedEntries(feedEntryTypes, null, null);

    // Create the entries
    List<AdditionalElementItem> resultList = new ArrayList<>();

    for (IFeedEntry feedEntry : feedEntries) {
      AdditionalElementItem feedEntryItem =
          createFeedEntryForFolder(folder.getID(), session, feedEntry, folderDisplayFeedEntryCategories);
      if (feedEntryItem != null) {
        resultList.add(feedEntryItem);
      }
    }

    return getSortedFeedEntryList(resultList);
  }

  /**
   * With no display the defaults are COMMENT and RATING, so no audit entries appear. With a
   * display, its visible category list is returned as given, without being copied here.
   */
  public static List<FolderDisplayFeedEntryCategory> getFolderDisplayFeedEntryCategory(
      IFolderDisplay folderDisplay) {
    List<FolderDisplayFeedEntryCategory> folderDisplayFeedEntryCategories = new ArrayList<>();
    if (folderDisplay != null) {
      folderDisplayFeedEntryCategories = folderDisplay.getVisibleFeedEntryCategories();
    } else {
      folderDisplayFeedEntryCategories.add(FolderDisplayFeedEntryCategory.COMMENT);
      folderDisplayFeedEntryCategories.add(FolderDisplayFeedEntryCategory.RATING);
    }

    return folderDisplayFeedEntryCategories;
  }

  /**
   * Same defaulting as for folders when no document display is found.
   */
  public static List<DocumentDisplayFeedEntryCategory> getDocumentDisplayFeedEntryCategory(
      IDocumentDisplay documentDisplay) {
    List<DocumentDisplayFeedEntryCategory> documentDisplayFeedEntryCategories = new ArrayList<>();
    if (documentDisplay != null) {
      documentDisplayFeedEntryCategories = documentDisplay.getVisibleFeedEntryCategories();
    } else {
      documentDisplayFeedEntryCategories.add(DocumentDisplayFeedEntryCategory.COMMENT);
      documentDisplayFeedEntryCategories.add(DocumentDisplayFeedEntryCategory.RATING);
    }

    return documentDisplayFeedEntryCategories;
  }

  /**
   * Same defaulting for process displays: a task whose display cannot be found still shows
   * comments and ratings, subject to the later restrictions.
   */
  public static List<ProcessDisplayFeedEntryCategory> getProcessDisplayFeedEntryCategory(
      IProcessDisplay processDisplay) {
    List<ProcessDisplayFeedEntryCategory> processDisplayFeedEntryCategories = new ArrayList<>();
    if (processDisplay != null) {
      processDisplayFeedEntryCategories = processDisplay.getVisibleFeedEntryCategories();
    } else {
      processDisplayFeedEntryCategories.add(ProcessDisplayFeedEntryCategory.COMMENT);
      processDisplayFeedEntryCategories.add(ProcessDisplayFeedEntryCategory.RATING);
    }

    return processDisplayFeedEntryCategories;
  }

  /**
   * Remove the comment and rating feed entries based on allowed additional elements development
   */
  public static void restrictFeedEntriesBasedOnAllowedAdditionalElements(List<FeedEntryType> feedEntryTypes,
      IArchiveFolderClass archiveFolderClass) {
    // Folder class counterpart of the comment and rating restriction.
    if (!archiveFolderClass.isAdditionalItemAllowed(AdditionalItemType.COMMENT)) {
      feedEntryTypes.remove(FeedEntryType.COMMENT);
    }
    if (!archiveFolderClass.isAdditionalItemAllowed(AdditionalItemType.RATING)) {
      feedEntryTypes.remove(FeedEntryType.RATING);
    }
  }

  /**
   * Folder item builder, mirroring the document one: there is no TASK branch, and unmatched types
   * give null.
   */
  private static AdditionalElementItem createFeedEntryForFolder(String folderId, WebSession webSession,
      IFeedEntry feedEntry, List<FolderDisplayFeedEntryCategory> feedCategories) {

    AdditionalElementItem result = null;
    Object feedEntryRelatedObject = feedEntry.getRelatedObject();

    if (FeedEntryType.COMMENT.equals(feedEntry.getType())) {
      result = BluelineHelper.createCommentItem((ICommentItem) feedEntryRelatedObject, webSession, false);
    } else if (FeedEntryType.RATING.equals(feedEntry.getType())) {
      result = BluelineHelper.generateFromNewRatingItem(webSession, (IRatingItem) feedEntryRelatedObject, null,
          false);
    } else if (FeedEntryType.AUDIT_TRAIL.equals(feedEntry.getType())) {
      result = BluelineHelper.createAuditTrailItemForFolder(folderId, feedEntry, feedCategories, webSession);
    }

    return result;
  }

  /**
   * Mapping to the different feed entry types
   */
  public static List<FeedEntryType> getFeedEntryTypesForFolderDisplay(
      List<FolderDisplayFeedEntryCategory> feedEntryCategories) {
    // Same collapse as for documents: both audit categories become one AUDIT_TRAIL.
    Set<FeedEntryType> feedEntryTypes = new HashSet<>();

    for (FolderDisplayFeedEntryCategory feedEntryCategory : feedEntryCategories) {
      switch (feedEntryCategory) {
        case COMMENT:
          feedEntryTypes.add(FeedEntryType.COMMENT);
          break;
        case RATING:
          feedEntryTypes.add(FeedEntryType.RATING);
          break;
        case AUDIT_TRAIL_GENERAL:
        case AUDIT_TRAIL_READ:
          feedEntryTypes.add(FeedEntryType.AUDIT_TRAIL);
          break;
      }
    }

    List<FeedEntryType> result = new ArrayList<>();
    result.addAll(feedEntryTypes);

    return result;
  }

  /**
   * Folder general variant of the audit category test.
   */
  public static boolean isAuditTrailItemTypeGeneralForFolder(IFeedEntry feedEntry,
      List<FolderDisplayFeedEntryCategory> feedEntryCategories) {
    boolean result = false;
    if (feedEntry.getRelatedObject() instanceof BlAuditRecord) {
      BlAuditRecord auditRecord = (BlAuditRecord) feedEntry.getRelatedObject();
      result = FeedEntryType.AUDIT_TRAIL.equals(feedEntry.getType())
          && feedEntryCategories.contains(FolderDisplayFeedEntryCategory.AUDIT_TRAIL_GENERAL)
          && AuditTrailFeedEntryMapper.getInstance().isAuditTrailFeedEntryGeneral(auditRecord);
    }
    return result;
  }

  /**
   * Folder read variant of the audit category test.
   */
  public static boolean isAuditTrailItemTypeReadForFolder(IFeedEntry feedEntry,
      List<FolderDisplayFeedEntryCategory> feedEntryCategories) {
    boolean result = false;
    if (feedEntry.getRelatedObject() instanceof BlAuditRecord) {
      BlAuditRecord auditRecord = (BlAuditRecord) feedEntry.getRelatedObject();
      result = FeedEntryType.AUDIT_TRAIL.equals(feedEntry.getType())
          && feedEntryCategories.contains(FolderDisplayFeedEntryCategory.AUDIT_TRAIL_READ)
          && AuditTrailFeedEntryMapper.getInstance().isAuditTrailFeedEntryRead(auditRecord);
    }
    return result;
  }

  /**
   * Unlike the entry type mapping, each category maps to its own filter value, so general, read,
   * task and main document audit records stay separately selectable. Example: categories
   * AUDIT_TRAIL_GENERAL and PI_MAIN_DOCUMENT_AUDIT_TRAIL_READ give the filters AUDIT_TRAIL_GENERAL
   * and AUDIT_TRAIL_MAIN_DOCUMENT_READ before restriction. A null display yields COMMENT and
   * RATING.
   */
  public static Set<FeedTypeFilter> getPossibleFeedTypes(WebSession session, ITask task, IProcessDisplay display)
      throws EvitaWebException {
    Set<FeedTypeFilter> feedTypeFilter = new HashSet<>();

    List<ProcessDisplayFeedEntryCategory> possibleProcessCategories =
        getProcessDisplayFeedEntryCategory(display);

    for (ProcessDisplayFeedEntryCategory processCategory : possibleProcessCategories) {
      switch (processCategory) {
        case COMMENT:
          feedTypeFilter.add(FeedsPanel.FeedTypeFilter.COMMENT);
          break;
        case TASK:
          feedTypeFilter.add(FeedsPanel.FeedTypeFilter.TASK);
          break;
        case RATING:
          feedTypeFilter.add(FeedsPanel.FeedTypeFilter.RATING);
          break;
        case AUDIT_TRAIL_GENERAL:
          feedTypeFilter.add(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_GENERAL);
          break;
        case AUDIT_TRAIL_READ:
          feedTypeFilter.add(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_READ);
          break;
        case AUDIT_TRAIL_TASK:
          feedTypeFilter.add(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_TASK);
          break;
        case PI_MAIN_DOCUMENT_AUDIT_TRAIL_GENERAL:
          feedTypeFilter.add(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_MAIN_DOCUMENT_GENERAL);
          break;
        case PI_MAIN_DOCUMENT_AUDIT_TRAIL_READ:
          feedTypeFilter.add(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_MAIN_DOCUMENT_READ);
          break;
      }
    }

    // Process type settings and rights
    FeedEntryHelper.restrictFeedTypeFilter(feedTypeFilter, session, task);

    return feedTypeFilter;
  }

  /**
   * Document version: the display is looked up for the document, and only COMMENT, RATING and the
   * two audit categories have filter values.
   */
  public static Set<FeedTypeFilter> getPossibleFeedTypes(WebSession session, IDocument document) {
    Set<FeedTypeFilter> feedTypeFilter = new HashSet<>();

    List<DocumentDisplayFeedEntryCategory> possibleDocumentCategories =
        getDocumentDisplayFeedEntryCategory(BluelineHelper.findInformationObjectDisplay(document, session));

    for (DocumentDisplayFeedEntryCategory documentCategory : possibleDocumentCategories) {
      switch (documentCategory) {
        case COMMENT:
          feedTypeFilter.add(FeedsPanel.FeedTypeFilter.COMMENT);
          break;
        case RATING:
          feedTypeFilter.add(FeedsPanel.FeedTypeFilter.RATING);
          break;
        case AUDIT_TRAIL_GENERAL:
          feedTypeFilter.add(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_GENERAL);
          break;
        case AUDIT_TRAIL_READ:
          feedTypeFilter.add(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_READ);
          break;
      }
    }

    // Archive class settings and rights
    FeedEntryHelper.restrictFeedTypeFilter(feedTypeFilter, session, document);

    return feedTypeFilter;
  }


  /**
   * Folder version. The caller supplies the display and folder class, as with the five-argument
   * createFeedEntriesForFolder.
   */
  public static Set<FeedsPanel.FeedTypeFilter> getPossibleFeedTypes(WebSession session, IFolder folder,
      IFolderDisplay folderDisplay, IArchiveFolderClass folderClass) {
    Set<FeedsPanel.FeedTypeFilter> feedTypeFilter = new HashSet<>();

    List<FolderDisplayFeedEntryCategory> possibleFolderCategories =
        getFolderDisplayFeedEntryCategory(folderDisplay);

    for (FolderDisplayFeedEntryCategory folderCategory : possibleFolderCategories) {
      switch (folderCategory) {
        case COMMENT:
          feedTypeFilter.add(FeedsPanel.FeedTypeFilter.COMMENT);
          break;
        case RATING:
          feedTypeFilter.add(FeedsPanel.FeedTypeFilter.RATING);
          break;
        case AUDIT_TRAIL_GENERAL:
          feedTypeFilter.add(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_GENERAL);
          break;
        case AUDIT_TRAIL_READ:
          feedTypeFilter.add(FeedsPanel.FeedTypeFilter.AUDIT_TRAIL_READ);
          break;
      }
    }

    // Archive folder class settings and rights
    FeedEntryHelper.restrictFeedTypeFilter(feedTypeFilter, session, folder, folderClass);

    return feedTypeFilter;
  }

  /**
   * Returns a new list sorted ascending by modification date and leaves the input list unchanged.
   * Stream sorting is stable here, so items with equal dates keep their input order. compareTo is
   * called on the first item's date, so each item needs a non-null modification date.
   */
  private static List<AdditionalElementItem> getSortedFeedEntryList(List<AdditionalElementItem> feedEntries) {
    return feedEntries.stream()
        .sorted((i1, i2) -> i1.getModificationDate().compareTo(i2.getModificationDate()))
        .collect(Collectors.toList());
  }

  /**
   * First looks for a document the archive tab has set aside for the feed, then falls back to the
   * other caches. A null tabId, or a tab whose object is not an ArchiveGlobalObject, goes straight
   * to the fallback.
   */
  public static IDocument getDocumentFromCache(String documentID, String tabId,
      String extendedTabId, WebSession session) {
    IDocument result = null;

    // tabId is checked for null before it is used as a cache key.
    if (tabId != null && session.getCache().getTabCache().containsKey(tabId)) {
      Object tabObject = session.getCache().getTabCache().get(tabId).getObject();
      if (tabObject instanceof ArchiveGlobalObject) {
        result = ((ArchiveGlobalObject) tabObject).getTemporaryFeedsDocument();
      }
    }

    // The fallback also runs when the archive tab exists but holds no temporary feeds document.
    if (result == null) {
      result = getDocFromCaches(documentID, tabId, extendedTabId, session);
    }

    return result;
  }

  /**
   * Tries sources in order: the uploaded files cache keyed by tabId, then a documents overview tab
   * object keyed by extendedTabId, then a document viewer tab object, and last a direct lookup by
   * tab id and document id. When an overview object exists its answer is final, even if null; the
   * viewer and direct lookups run only without one.
   */
  private static IDocument getDocFromCaches(String documentID, String tabId, String extendedTabId,
      WebSession session) {
    IDocument result = session.getCache().getUploadedFilesCache().getIDocument(tabId);

    if (result == null) {
      DocumentsOverviewTabCacheObject documentsOverviewTabCacheObject =
          DocumentsOverviewTabCacheObject.getDocumentsOverviewTabCacheObject(extendedTabId, session);
      if (documentsOverviewTabCacheObject == null) {
        DocumentViewerTabCacheObject docViewerTabCacheObject =
            DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(extendedTabId, session);
        if (docViewerTabCacheObject != null) {
          result = docViewerTabCacheObject.getDocument();
        }
        // Reached both when no viewer tab object exists and when that object holds no document.
        if (result == null) {
          result = BluelineHelper.getDocument(session, tabId, documentID);
        }
      } else {
        result = documentsOverviewTabCacheObject.getDocument(documentID);
      }
    }
    return result;
  }

}
