/*
 * Builds the client-side descriptions of repository objects: a small InformationObject for a given
 * ID, and InformationTransferObjects whose rights map, ribbon changes, context-menu extras,
 * filter-rule sharing view and favorite flag tell the web client which actions to offer. Each fill
 * method creates a fresh BasicConfiguration, sets its context and grid type, and computes boolean
 * rights from object state and right masks. It lets the session's GlobalScripting adjust the
 * configuration through onObjectAccess when one exists, then hands the configuration to
 * fillReturnObject to copy into the transfer object. Whether the scripting hook runs before or
 * after the rights are put differs per method, and the later put of a key wins. For documents and
 * folders, initializeFilterRuleType runs before the hook, so scripts see the chosen filter rule
 * type.
 */
package com.sytavia.evITAWeb.cube;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.IRepresentation;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.InformationObjectType;
import com.sytavia.blueline.PrivilegedDeleteMode;
import com.sytavia.blueline.bpm.IProcessType;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.compoundentities.IDirectoryNode;
import com.sytavia.blueline.compoundentities.IDirectoryObject;
import com.sytavia.blueline.metaDataComponents.IArchiveClass;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.metaDataComponents.IObjectClassBase;
import com.sytavia.blueline.notification.INotificationSubscription;
import com.sytavia.blueline.security.DirectoryNodeRight;
import com.sytavia.blueline.security.IFilterRuleType;
import com.sytavia.cube.client.filterrules.transfer.ClientFilterRuleType;
import com.sytavia.cube.client.recordsmanager.RecordTransferObject;
import com.sytavia.cube.client.ui.table.SmartGridElement;
import com.sytavia.cube.client.ui.table.util.InformationTransferObject;
import com.sytavia.cube.client.ui.table.util.InformationTransferObjects;
import com.sytavia.cube.client.workflow.task.TaskState;
import com.sytavia.cube.server.collaboration.FilterRuleHelper;
import com.sytavia.cube.server.common.navigation.RibbonUtil;
import com.sytavia.cube.server.directory.DirectoryHelper;
import com.sytavia.cube.server.directory.objects.DirectorySessionObject;
import com.sytavia.cube.server.dms.document.DocumentViewerTabCacheObject;
import com.sytavia.cube.server.notification.NotificationHelper;
import com.sytavia.cube.server.notification.cache.NotificationCachedList;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.scripting.AdditionalContextMenuElements;
import com.sytavia.cube.server.scripting.BasicConfiguration;
import com.sytavia.cube.server.scripting.InformationObjectSharingView;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.workflow.bpm.BpmHelperForCSB;
import com.sytavia.cubeHelper.client.scripting.InformationObject;
import com.sytavia.cubeHelper.client.scripting.contextmenu.CustomContextMenuInformation;
import com.sytavia.cubewiki.wiki.WikiUtil;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.IBasicConfiguration;
import com.sytavia.evITAWeb.api.navigation.menu.contextmenu.IContextMenuElements;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.WebCubeGlobalConfiguration;
import com.sytavia.evITAWeb.framework.favorites.Favorite;
import com.sytavia.evITAWeb.scripting.global.GlobalScripting;
import com.sytavia.evITAWeb.workflow.WorkFlowHelper;
import com.sytavia.foldermanager.IFolder;
import com.sytavia.foldermanager.INode;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFWorkItem;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Tool class for information objects
 */
public abstract class InformationObjectHelper
{
	/**
	 * Shared log4j logger. Most debug messages are guarded by isDebugEnabled, so their string
	 * concatenation is skipped when debug logging is off.
	 */
	private static final Logger	LOG	= Logger.getLogger(InformationObjectHelper.class);

	/**
	 * Default constructor for a static tool class
	 */
	private InformationObjectHelper()
	{
	}

	/**
	 * The client gets an InformationObject, The object needs some attributes
	 * 
	 * @param objectId
	 * @param objectClassName
	 * @param session
	 * @return
	 */
	public static InformationObject createClientInformationObject(String objectId, String objectClassName, WebSession session)
	{
		// Resolves the repository object through BluelineHelper, passing 0 as the last argument,
		// and delegates to the overload below. That overload checks for null, so a failed lookup
		// yields a null InformationObject rather than an exception.
		return createClientInformationObject(session, BluelineHelper.getInformationObject(session, objectId, objectClassName, 0));
	}

	/**
	 * Creates an InformationObject for client side gui
	 * 
	 * @param session
	 * @param informationObjectBlueline
	 * @return
	 */
	public static InformationObject createClientInformationObject(WebSession session, IInformationObject informationObjectBlueline)
	{
		// Logs the calling method, so debug output shows which code path asked for the client
		// object.
		if (LOG.isDebugEnabled())
			LOG.debug("InformationObjectBlueline=[" + informationObjectBlueline + "], Invoking method=[" + EvitaWebHelper.getCallingMethod()
					+ "] ");

		// Stays null unless the object exists and is not removed, so every caller must handle a
		// null return.
		InformationObject result = null;

		// The id is read before the removal check, so both debug branches can report it, even for
		// removed objects.
		String id = null;
		if (informationObjectBlueline != null)
			id = informationObjectBlueline.getID();

		if (LOG.isDebugEnabled())
			LOG.debug("Id=[" + id + "]");

		// A removed object is treated like a missing one and no InformationObject is built.
		// Comparing with != true behaves like a plain negation of the boolean result.
		if (informationObjectBlueline != null && BluelineHelper.isInformationObjectRemoved(informationObjectBlueline) != true)
		{
			result = new InformationObject();
			result.setId(id);

			// Type codes come from a fixed order of tests: folders get 3, tasks 6 and everything
			// else 2. Because the folder test runs first, an object that passed both isFolder and
			// isTask would be typed 3.
			if (BluelineHelper.isFolder(informationObjectBlueline))
				result.setType(3);
			else if (BluelineHelper.isTask(informationObjectBlueline))
				result.setType(6);
			else
				result.setType(2);

			// canView mirrors the instance viewing right, the same check the document rights below
			// use for most view-dependent actions.
			result.setCanView(BluelineHelper.hasInstanceRightsForViewing(session, informationObjectBlueline));

			// The index-only, wiki, content-link and comments-only flags are set only for
			// IDocument instances. Other object kinds keep whatever defaults InformationObject
			// has.
			if (informationObjectBlueline instanceof IDocument)
			{
				IDocument document = (IDocument) informationObjectBlueline;
				result.setIndexOnly(document.isIndexOnly());
				result.setWikiDocument(WikiUtil.isWikiDocument(session, document));

				result.setContentLink(BluelineHelper.isContentLink(document));
				result.setCommentsOnly(BluelineHelper.isCommentsOnly(document));
			}

			if (LOG.isDebugEnabled())
				LOG.debug("InformationObject retrieved = " + result.toString());
		}
		else if (LOG.isDebugEnabled())
			LOG.debug("InformationObject NOT retrieved , id=[" + id + "]");

		// Returns null for a null or removed object, otherwise the populated client object.
		return result;
	}

	/**
	 * Fills with tasks and task group transfer objects, also supports mixed mode
	 * 
	 * @param session
	 * @param informationObjects
	 * @param returnObjects
	 * @param gridType
	 * @param listviewId
	 * @throws EvitaWebException
	 */
	public static void fillAdHocTaskTransferObjects(WebSession session, List<SmartGridElement> informationObjects, InformationTransferObjects returnObjects, int gridType,
			String listviewId) throws EvitaWebException
	{
		// Pure delegation: task and task-group rows are handled entirely by
		// TaskInformationObjectHelper.
		TaskInformationObjectHelper.fillAdHocTaskTransferObjects(session, informationObjects, returnObjects, gridType, listviewId);
	}

	/**
	 * Fills with the DirectoryTreeNode transfer object
	 * 
	 * @param session
	 * @param returnObject
	 * @param directoryElement
	 * @param gridType
	 * @param context
	 * @throws EvitaWebException
	 */
	@SuppressWarnings("nls")
	public static void fillDirectoryTransferObject(WebSession session, InformationTransferObject returnObject, IDocument directoryElement, int gridType,
			IBasicConfiguration.Context context) throws EvitaWebException
	{
		// Right checks on the directory element need the underlying DMS session, not the web
		// session.
		ISession dmsSession = session.getDMSSession().getSession();
		BasicConfiguration basicConfiguration = new BasicConfiguration();

		basicConfiguration.setContext(context);
		basicConfiguration.setGridType(gridType);

		// The scripting hook runs before displaySeparatly is put, so the value computed below
		// replaces anything a script stored under that key. Other keys set by the script survive.
		if (session.getGlobalScripting() != null)
		{
			session.getGlobalScripting().onObjectAccess(directoryElement, basicConfiguration);
		}

		// displaySeparatly comes from right mask 8L on the directory element. It is the only right
		// this method computes itself.
		boolean isHighlighted = directoryElement.hasRight(dmsSession, 8L);
		basicConfiguration.getRights().put("displaySeparatly", isHighlighted);

		// Copies rights, ribbon changes, menu extras and sharing view into the transfer object.
		fillReturnObject(returnObject, basicConfiguration, session);
	}

	/**
	 * Fills with the document transfer object, also supports mixed mode
	 * 
	 * @param session
	 * @param documentTransferObject
	 * @param informationObject
	 * @param gridType
	 * @param context
	 * @throws EvitaWebException
	 */
	@SuppressWarnings("nls")
	public static void fillDocumentTransferObject(WebSession session, InformationTransferObject documentTransferObject, IDocument informationObject, int gridType,
			IBasicConfiguration.Context context) throws EvitaWebException
	{
		// A null document leaves the transfer object untouched: no rights, no sharing view, no
		// favorite flag.
		if (informationObject == null)
			return;

		// Each call gets its own configuration, so rights from one row never leak into another.
		BasicConfiguration basicConfiguration = new BasicConfiguration();
		basicConfiguration.setContext(context);
		basicConfiguration.setGridType(gridType);

		// The default filter rule type is chosen before the scripting hook, so a script can read
		// it and replace it.
		initializeFilterRuleType(informationObject, basicConfiguration, session);

		// Scripting runs before the rights map is filled. Every key put below overwrites a value a
		// script set under the same name; only keys this method does not compute keep the script's
		// value.
		if (session.getGlobalScripting() != null)
		{
			session.getGlobalScripting().onObjectAccess(informationObject, basicConfiguration);
			// Debug-only trace of which filter rule type remains after scripting, or null when
			// none was chosen.
			if (LOG.isDebugEnabled() && basicConfiguration != null && basicConfiguration.getInformationObjectSharingView() != null)
			{
				String filterRuleTypeName = null;
				if (basicConfiguration.getInformationObjectSharingView().getDefaultFilterRuleType() != null)
					filterRuleTypeName = basicConfiguration.getInformationObjectSharingView().getDefaultFilterRuleType().getName();
				LOG.debug("\n# FilterRuleType after GlobalScripting:" + filterRuleTypeName);
			}
		}

		// rights is the configuration's own map, so each put below lands directly in the
		// configuration later copied by fillReturnObject.
		ISession dmsSession = session.getDMSSession().getSession();
		Map<String, Boolean> rights = basicConfiguration.getRights();

		// The state flags are read once and reused across many right expressions below, so each
		// check sees a consistent snapshot.
		boolean indexOnly = informationObject.isIndexOnly();
		boolean external = informationObject.isExternal();
		boolean documentFrozen = BluelineHelper.isDocumentFrozen(informationObject);
		boolean checkedOutOther = BluelineHelper.isCheckedOutOther(informationObject, dmsSession);

		boolean isLatestDocumentVersion = BluelineHelper.isLatestDocumentVerstion(informationObject);
		boolean isContentLink = BluelineHelper.isContentLink(informationObject);
		boolean isRemoved = informationObject.isRemoved();
		boolean isRetentionHold = informationObject.isRetentionHold();
		boolean isExpired = BluelineHelper.getRetentionExpiredValue(informationObject, session);
		boolean isRetentionManagementActive = BluelineHelper.isRetentionManagementActive(session, informationObject);
		// The trash-can right uses mask 524288L here. In this method it feeds only
		// ID_ChangeRetentionHold.
		boolean canRestoreDeleteFromTrashCan = informationObject.hasRight(dmsSession, 524288L);
		// Ordinary logical and physical deletion need no retention hold, an expired retention and
		// active retention management. The two privileged variants ignore expiry and retention
		// management and instead require the class's privileged delete mode to be ALLOWED.
		boolean canDeleteDocument = canDeleteLogically(session, informationObject, dmsSession, isRetentionHold, isExpired, isRetentionManagementActive);
		boolean canDeleteDocumentPhysically = canDeletePhysically(session, informationObject, dmsSession, isRetentionHold, isExpired, isRetentionManagementActive);
		boolean canPrivilegedDeleteDocumentLogically = canPrivilegedDeleteLogically(session, informationObject, dmsSession, isRetentionHold);
		boolean canPrivilegedDeleteDocumentPhysically = canPrivilegedDeletePhysically(session, informationObject, dmsSession, isRetentionHold);

		// ID_DeleteDocument maps to physical deletion, while ID_RemoveDocument below maps to
		// logical deletion and is offered only for objects not yet removed.
		rights.put("ID_DeleteDocument", canDeleteDocumentPhysically);
		// Restore is offered only for removed objects with active retention management and
		// database right 32L.
		rights.put("ID_RestoreDocument", (isRemoved && isRetentionManagementActive && BluelineHelper.hasRightsOnDatabase(session, informationObject, 32L)));
		// Changing the retention hold needs a live, unfrozen object, the trash-can right and
		// active retention management.
		rights.put("ID_ChangeRetentionHold", !isRemoved && !documentFrozen && canRestoreDeleteFromTrashCan && isRetentionManagementActive);
		rights.put("ID_RemoveDocument", (!isRemoved && canDeleteDocument));
		rights.put("ID_PrivilegedRemoveDocument", (!isRemoved && canPrivilegedDeleteDocumentLogically));
		rights.put("ID_PrivilegedDeleteDocument", (canPrivilegedDeleteDocumentPhysically));

		// A process instance can reference the object only when it is neither external nor
		// removed.
		rights.put("createPIWithexistingItemReference", (!external && !isRemoved));

		// These two instance rights are computed once and shared by most edit and view rights that
		// follow.
		boolean instanceRightForCreateVersion = BluelineHelper.hasInstanceRightsForCreatingVersion(session, informationObject);
		boolean instanceRightForViewing = BluelineHelper.hasInstanceRightsForViewing(session, informationObject);
		// keychange and singleKeychange use the same condition: not frozen and right mask 16L.
		rights.put("keychange", !documentFrozen && informationObject.hasRight(dmsSession, 16L));
		rights.put("singleKeychange", !documentFrozen && informationObject.hasRight(dmsSession, 16L));
		rights.put("workingversion", instanceRightForCreateVersion);

		// Check-out example: a live, non-link, viewable, unfrozen document whose user lacks
		// 2097152L but may create versions still gets true. A removed document gets false whatever
		// its rights.
		boolean checkOut = !isRemoved && !isContentLink && instanceRightForViewing && !documentFrozen
				&& (informationObject.hasRight(dmsSession, 2097152L) || instanceRightForCreateVersion);
		rights.put("ID_CheckOutDocument", checkOut);
		// Check-in does not test isRemoved. Besides the version or 16777224L rights, a mutability
		// of 5 alone satisfies the last clause.
		boolean checkIn = !external
				&& !isContentLink
				&& instanceRightForViewing
				&& !documentFrozen
				&& (informationObject.hasRight(dmsSession, 16777224L) || instanceRightForCreateVersion
						|| informationObject.getMutability() == 5);
		rights.put("ID_CheckInDocument", checkIn);

		// Applet editing uses the check-out condition, and additionally excludes external and
		// index-only documents.
		boolean editWithApplet = !external && !isContentLink && !isRemoved && instanceRightForViewing && !documentFrozen && !indexOnly
				&& (informationObject.hasRight(dmsSession, 2097152L) || instanceRightForCreateVersion);
		rights.put("editWithApplet", editWithApplet);

		// Replacing content needs isSedna() on the DMS session, the latest version, and both the
		// check-out and check-in conditions to hold at once.
		boolean replaceContent = !external && !isRemoved && !documentFrozen && session.getDMSSession().isSedna() && checkOut && checkIn && isLatestDocumentVersion;
		if (replaceContent)
		{
			// Even when all other conditions hold, archive classes whose preferred content type is
			// 1 or 3 do not get content replacement.
			replaceContent = informationObject.getArchiveClass().getPreferredContentType() != 1
					&& informationObject.getArchiveClass().getPreferredContentType() != 3;
		}
		rights.put("editDescriptorFromDocument", !documentFrozen && informationObject.hasRight(dmsSession, 16L));
		rights.put("replaceContent", replaceContent);
		// Revoking a check-out relies on its own instance-right helper, not on the check-out flags
		// above.
		rights.put("revokeCheckOut", (!external && !isContentLink && !isRemoved && BluelineHelper.hasInstanceRightsForRevokeCheckOut(session, informationObject)));
		rights.put("sundocheckout", !external && !isContentLink && !isRemoved);

		rights.put("documentChangeDocClass", (!external && !isRemoved && BluelineHelper.hasInstanceRightsForChangingDocumentClass(session, informationObject)));
		// Adding a representation needs a non-external document and right mask 262144L.
		rights.put("ID_AddRepresentation", (!external && informationObject.hasRight(dmsSession, 262144L)));

		// Both separate-display variants depend only on the viewing right.
		rights.put("displaySeparatly", instanceRightForViewing);
		rights.put("displayHighlightedSeparatly", instanceRightForViewing);

		// createNotification is put only in DOCUMENT context. In other contexts the key is absent
		// unless a script put it.
		if (context == IBasicConfiguration.Context.DOCUMENT)
			rights.put("createNotification", NotificationHelper.hasRightToCreateNotification(session, informationObject));

		rights.put("copyDocument", !external && !isContentLink && instanceRightForViewing);
		rights.put("archiveRelatedDocument", (!external && instanceRightForViewing));
		rights.put("showDifferences", (!external && instanceRightForViewing));
		// Marking as the actual version is offered only when the document is not already the
		// current version.
		rights.put("markAsActualVersion", (!documentFrozen && !external && instanceRightForCreateVersion && !informationObject.isCurrentVersion()));
		rights.put("ID_UnfreezeDocument", (!external && !isRemoved && documentFrozen && informationObject.hasRight(dmsSession, 16777218L)));
		rights.put("ID_FreezeDocument", (!external && !isRemoved && !documentFrozen && instanceRightForCreateVersion));
		// canFreezVersion repeats the external, frozen and removed tests and adds mutability,
		// last-version and right checks.
		rights.put("ID_FreezeDocumentVersion", canFreezVersion(session, informationObject, dmsSession, external, documentFrozen, isRemoved));
		rights.put("displayTogether", (!external && instanceRightForViewing));
		rights.put("documentProperties", (!external));
		rights.put("ID_EditDocumentRights", (!external));
		rights.put("ID_ShowDocumentVersions", (!external));
		rights.put("ID_ExportDocumentAsSinglePdf", (!external && !isContentLink && instanceRightForViewing));
		rights.put("exportDropDown", (!external && !isContentLink && instanceRightForViewing));
		rights.put("ID_ExportDocumentAsSinglePdfWithAnnotations", (!external && !isContentLink && instanceRightForViewing));
		rights.put("ID_ExportDocumentInOriginalFormat", (!external && !isContentLink && instanceRightForViewing));
		rights.put("exportCSV", (!external));
		rights.put("ID_SendDocumentData", (!external && !isContentLink && instanceRightForViewing));
		rights.put("ID_SendDocumentLink", (!external && instanceRightForViewing));
		rights.put("ID_CopyLinkToClipboard", (!external && instanceRightForViewing));
		rights.put("ID_SendResults", (!external));
		// Similar-documents support is decided by the DMS session for this document and is
		// combined only with the external test.
		rights.put("ID_ShowSimilarDocuments", (!external && session.getDMSSession().canDocumentHaveSimilarDocuments(informationObject)));

		// modifyDocument gates comment and additional-element rights. Example: a document checked
		// out by another user yields false for all of them, even with every comment right mask
		// granted.
		boolean modifyDocument = !external && !isRemoved && !checkedOutOther;
		// Comment rights are computed only in DOCUMENT context, each combining its own right mask
		// with modifyDocument.
		if (context == IBasicConfiguration.Context.DOCUMENT)
		{
			rights.put("addComment", informationObject.hasRight(dmsSession, 16777280L) && modifyDocument);
			rights.put("deleteComment", informationObject.hasRight(dmsSession, 16777472L) && modifyDocument);
			rights.put("deleteForeignComment", informationObject.hasRight(dmsSession, 16778240L) && modifyDocument);
			rights.put("editComment", informationObject.hasRight(dmsSession, 16777344L) && modifyDocument);
			rights.put("editForeignComment", informationObject.hasRight(dmsSession, 16777728L) && modifyDocument);
		}

		// Additional-element rights apply in both DOCUMENT and LIST contexts.
		if (context == IBasicConfiguration.Context.DOCUMENT || context == IBasicConfiguration.Context.LIST)
		{
			rights.put("addAndEditAdditionalElements", informationObject.hasRight(dmsSession, 16779264L) && modifyDocument);
			rights.put("deleteAdditionalElements", informationObject.hasRight(dmsSession, 16781312L) && modifyDocument);
		}

		// Opening externally needs the viewing right, a non-negative default representation index,
		// and that representation to have exactly one part document. Example: a representation
		// with two parts gives false.
		boolean openInExternalApplication = false;
		if (instanceRightForViewing && informationObject.getDefaultRepresentation() > -1)
		{
			IRepresentation representation = informationObject.getRepresentation(informationObject.getDefaultRepresentation());
			if (representation != null)
			{
				openInExternalApplication = (representation.getPartDocumentCount() == 1);
			}
		}

		rights.put("openInExternalApplication", openInExternalApplication);
		// The server mutability value is converted to the client's representation before being
		// sent.
		documentTransferObject.setMutability(BluelineHelper.getClientMutability(informationObject.getMutability()));
		documentTransferObject.setNumberCommentItems(BluelineHelper.getNumberCommentItems(informationObject));

		// Rights are copied first; the favorite flag is set afterwards on the same transfer
		// object.
		fillReturnObject(documentTransferObject, basicConfiguration, session);
		fillFavoriteInformation(documentTransferObject, informationObject, session);
	}

	/**
	 * Fills in the folder transfer object
	 * 
	 * @param session
	 * @param folderTransferObject
	 * @param folder
	 * @param gridType
	 * @param context
	 */
	@SuppressWarnings("nls")
	public static void fillFolderTransferObject(WebSession session, InformationTransferObject folderTransferObject, IFolder folder, int gridType,
			IBasicConfiguration.Context context) throws EvitaWebException
	{
		// Right checks on the folder use the DMS session obtained here and passed to
		// fillFolderRights.
		ISession dmsSession = session.getDMSSession().getSession();
		// The folder is also handled as an IDocument for mutability, comment count and the
		// document-level scripting hook, so the folder object has to implement IDocument.
		IDocument informationObject = (IDocument) folder;
		BasicConfiguration basicConfiguration = new BasicConfiguration();
		basicConfiguration.setContext(context);
		basicConfiguration.setGridType(gridType);

		// The filter rule type is chosen before either scripting hook, so scripts can see and
		// replace it.
		initializeFilterRuleType(folder, basicConfiguration, session);

		if (session.getGlobalScripting() != null)
		{
			// Two hooks run: first the document-level one, then the folder-level one with a null
			// node, meaning the folder itself rather than a tree node.
			session.getGlobalScripting().onObjectAccess(informationObject, basicConfiguration);
			session.getGlobalScripting().onObjectAccess(folder, (INode) null, basicConfiguration);

			// Debug-only trace of the filter rule type left after both scripting hooks.
			if (LOG.isDebugEnabled() && basicConfiguration.getInformationObjectSharingView() != null)
			{
				String filterRuleTypeName = null;
				if (basicConfiguration.getInformationObjectSharingView().getDefaultFilterRuleType() != null)
					filterRuleTypeName = basicConfiguration.getInformationObjectSharingView().getDefaultFilterRuleType().getName();
				LOG.debug("\n# FilterRuleType after GlobalScripting:" + filterRuleTypeName);
			}
		}

		// The parallel flag exists only on RecordTransferObject. Plain transfer objects skip it.
		if (folderTransferObject instanceof RecordTransferObject)
			((RecordTransferObject) folderTransferObject).setParallel(CubeFolder.isParallelRecord(folder, session));
		// Folder rights are computed after scripting, so they overwrite any script values under
		// the same keys.
		fillFolderRights(folder, basicConfiguration.getRights(), context, dmsSession, session);

		// Mutability and comment count are read from the folder in its IDocument form.
		folderTransferObject.setMutability(BluelineHelper.getClientMutability(informationObject.getMutability()));
		folderTransferObject.setNumberCommentItems(BluelineHelper.getNumberCommentItems(informationObject));
		fillReturnObject(folderTransferObject, basicConfiguration, session);
		// Favorite matching for folders compares the first ';'-separated part of each favorite
		// action.
		fillFavoriteInformation(folderTransferObject, folder, session);
	}

	/**
	 * Fills with the notification transfer object, also supports mixed mode
	 * 
	 * @param session
	 * @param informationObjects
	 * @param returnObjects
	 * @param gridType
	 * @param listviewId
	 * @throws EvitaWebException
	 */
	public static void fillNotificationsTransferObjects(WebSession session, List<SmartGridElement> informationObjects, InformationTransferObjects returnObjects,
			int gridType, String listviewId) throws EvitaWebException
	{
		// Notifications are resolved from the cached list registered for this list view, not from
		// the repository.
		NotificationCachedList objs = session.getCache().getNotificationList(listviewId);

		// Grid elements with no matching notification in the cached list are skipped, so
		// returnObjects can end up with fewer entries than informationObjects.
		for (SmartGridElement element : informationObjects)
		{
			INotificationSubscription notification = objs.getNotificationById(element.getInformationObjectId());
			if (notification != null)
			{
				// A fresh transfer object and configuration per notification keep rights from
				// mixing between rows.
				InformationTransferObject one = new InformationTransferObject();

				BasicConfiguration basicConfiguration = new BasicConfiguration();
				// Notifications are always evaluated in LIST context, regardless of where the grid
				// is shown.
				basicConfiguration.setContext(IBasicConfiguration.Context.LIST);
				basicConfiguration.setGridType(gridType);

				Map<String, Boolean> rights = basicConfiguration.getRights();
				ISession dmsSession = session.getDMSSession().getSession();
				// Saving depends only on subscription right mask 18874368L.
				rights.put("saveNotification", notification.hasRight(session.getDMSSession().getSession(), 18874368L));
				// Deleting needs both the session-level ID_DeleteNotificationSubscription right
				// and subscription mask 20971520L. The non-short-circuit & evaluates both checks.
				boolean removeNotification = session.checkRight("ID_DeleteNotificationSubscription")
						& notification.hasRight(dmsSession, 20971520L);
				rights.put("deleteNotification", removeNotification);

				// Scripting runs after the rights are put, so a script can override either
				// notification right.
				GlobalScripting globalScripting = session.getGlobalScripting();
				if (globalScripting != null)
				{
					globalScripting.onObjectAccess(notification, basicConfiguration);
				}

				fillReturnObject(one, basicConfiguration, session);
				// Results are keyed by the notification's own ID, not by the grid element.
				returnObjects.put(notification.getID(), one);
			}
		}
	}

	/**
	 * Fills the task transfer object
	 * 
	 * @param session
	 * @param taskState
	 * @param task
	 * @param gridType
	 * @param context
	 * @throws EvitaWebException
	 */
	public static void fillTaskTransferObject(WebSession session, TaskState taskState, ITask task, int gridType, IBasicConfiguration.Context context)
			throws EvitaWebException
	{
		// Pure delegation to TaskInformationObjectHelper, which owns the task rights logic.
		TaskInformationObjectHelper.fillTaskTransferObject(session, taskState, task, gridType, context);
	}

	/**
	 * Fills in the work item transfer object
	 * 
	 * @param session
	 * @param workItemTransferObject
	 * @param workItem
	 * @throws BpmLineException
	 * @throws EvitaWebException
	 */
	@SuppressWarnings("nls")
	public static void fillWorkitemTransferObject(WebSession session, InformationTransferObject workItemTransferObject, IWFWorkItem workItem, int gridType,
			IBasicConfiguration.Context context) throws EvitaWebException, BpmLineException
	{
		BasicConfiguration basicConfiguration = new BasicConfiguration();
		basicConfiguration.setContext(context);
		basicConfiguration.setGridType(gridType);

		// Copies of work items get a reduced set of process actions. Several rights below are
		// simply !isCopy.
		boolean isCopy = WorkFlowHelper.isCopy(workItem);

		// Delete on an original needs process-instance right 4L. A copy can always be deleted.
		if (isCopy == false)
			basicConfiguration.getRights().put("ID_PIDelete", workItem.getProcessInstance().checkRights(4L));
		else
			basicConfiguration.getRights().put("ID_PIDelete", true);

		basicConfiguration.getRights().put("ID_PICreateNew", true);
		// Changing the process definition is refused for copies, for instances lacking right 64L,
		// and for items with parallel actors.
		basicConfiguration.getRights().put("changeProcessDefinition", !isCopy && workItem.getProcessInstance().checkRights(64L) && !workItem.hasParallelActors());
		// Document deletion and data import depend only on the process-instance rights 16L and 8L.
		basicConfiguration.getRights().put("deleteDocument", workItem.getProcessInstance().checkRights(16L));

		basicConfiguration.getRights().put("ID_ImportData", workItem.getProcessInstance().checkRights(8L));
		// These rights are granted unconditionally for every work item, copy or not.
		basicConfiguration.getRights().put("exportCSV", true);
		basicConfiguration.getRights().put("ID_SendWILink", true);
		basicConfiguration.getRights().put("ID_SendDocumentLink", true);
		basicConfiguration.getRights().put("ID_CopyLinkToClipboard", true);
		// Delegation, release, suspend, resume, lock display and rights editing are offered only
		// for originals.
		basicConfiguration.getRights().put("ID_PIDelegate", !isCopy);
		basicConfiguration.getRights().put("ID_PIRelease", !isCopy);
		basicConfiguration.getRights().put("ID_PISendCopy", true);
		basicConfiguration.getRights().put("suspend", !isCopy);
		basicConfiguration.getRights().put("resume", !isCopy);

		basicConfiguration.getRights().put("displaySeparatly", true);

		basicConfiguration.getRights().put("ID_FolderShowLocked", !isCopy);
		basicConfiguration.getRights().put("ID_PIRights", !isCopy);
		basicConfiguration.getRights().put("ID_WBAutoOpen", true);

		basicConfiguration.getRights().put("ID_SendResults", true);

		// Scripting runs last, so it can override any right set above.
		if (session.getGlobalScripting() != null)
			session.getGlobalScripting().onObjectAccess(workItem, basicConfiguration);

		// Copies the finished configuration into the caller's transfer object.
		fillReturnObject(workItemTransferObject, basicConfiguration, session);
	}

	/**
	 * Returns the transport object with the corresponding rights
	 * 
	 * @param session
	 * @param directoryId
	 * @param nodeId
	 * @param type
	 * @return
	 * @throws EvitaWebException
	 */
	@SuppressWarnings("nls")
	public static InformationTransferObject getTreeNodeTransferObject(WebSession session, String directoryId, String nodeId,
			ICubeRibbonElement.CubeMenuElementLocation type) throws EvitaWebException
	{
		// A new transfer object is returned on each call; for an unknown location it carries only
		// an empty configuration's data.
		InformationTransferObject transferObject = new InformationTransferObject();

		// For locations other than DIRECTORY and RECORD, the context stays unset and no rights or
		// scripting are applied.
		BasicConfiguration basicConfiguration = new BasicConfiguration();

		if (type == ICubeRibbonElement.CubeMenuElementLocation.DIRECTORY)
		{
			basicConfiguration.setContext(IBasicConfiguration.Context.DIRECTORY);

			// The directory is taken from the session cache; a missing cache entry gives a null
			// directoryObject instead of an exception.
			DirectorySessionObject directorySessionObject = session.getCache().getDirectory(directoryId);
			IDirectoryObject directoryObject = (directorySessionObject == null) ? null : directorySessionObject.getIDirectoryObject();

			// A null nodeId targets the directory itself rather than one of its nodes.
			if (nodeId == null)
			{
				// An uncached directory leaves the rights empty.
				if (directoryObject != null)
					fillDirectoryNodeTransferObject(session, directoryObject, basicConfiguration);
			}
			else
			{
				IDirectoryNode directoryNode = null;
				boolean isDirectorObjectNotNull = directoryObject != null;

				// Node lookup is attempted only when the directory was found, otherwise
				// directoryNode stays null.
				if (isDirectorObjectNotNull)
					directoryNode = DirectoryHelper.findNode(session, directoryObject, nodeId);

				GlobalScripting globalScripting = session.getGlobalScripting();

				// The hook still runs when the node is missing, receiving null for both the
				// directory object and the node.
				if (globalScripting != null)
					globalScripting.onObjectAccess((directoryNode == null) ? null : directoryNode.getDirectoryObject(), directoryNode, basicConfiguration);

				// The directory's right mask 64L acts as a master switch for every node right
				// below; a missing directory yields false.
				boolean updateRight = (isDirectorObjectNotNull) ? directoryObject.hasRight(session.getDMSSession().getSession(), 64L)
						: false;

				// Each node right is combined with updateRight. Example: a node with MOVE on a
				// directory lacking 64L gives moveNode false. When the node is not found, none of
				// these keys are put.
				if (directoryNode != null)
				{
					basicConfiguration.getRights().put("moveNode", (directoryNode.hasRight(DirectoryNodeRight.MOVE) && updateRight));
					basicConfiguration.getRights().put("addDocument", (directoryNode.hasRight(DirectoryNodeRight.ADD_DOCUMENT) && updateRight));
					basicConfiguration.getRights().put("moveElement", (directoryNode.hasRight(DirectoryNodeRight.MOVE_DOCUMENT) && updateRight));
					basicConfiguration.getRights().put("addDirectoryNode", (directoryNode.hasRight(DirectoryNodeRight.ADD_CHILD_NODE) && updateRight));
					basicConfiguration.getRights().put("deleteDirectoryNode", (directoryNode.hasRight(DirectoryNodeRight.DELETE) && updateRight));
					basicConfiguration.getRights().put("renameDirectoryNode", (directoryNode.hasRight(DirectoryNodeRight.EDIT) && updateRight));
					basicConfiguration.getRights().put("ID_RemoveReference", (directoryNode.hasRight(DirectoryNodeRight.REMOVE_DOCUMENT) && updateRight));

					basicConfiguration.getRights().put("updateDirectoryRight", updateRight);
				}
			}
		}
		else if (type == ICubeRibbonElement.CubeMenuElementLocation.RECORD)
		{
			// Record trees are evaluated in FOLDER context.
			basicConfiguration.setContext(IBasicConfiguration.Context.FOLDER);

			// directoryId is reused here as the folder ID for the session's folder lookup.
			CubeFolder cubeFolder = session.getFolder(directoryId);
			if (cubeFolder != null)
			{
				IFolder folder = cubeFolder.getFolder();
				// A node ID not found in the folder's nodes leaves the rights empty.
				INode node = CubeFolder.findNode(folder.getNodes(), nodeId);
				if (node != null)
					fillFolderNodeTransferObject(session, folder, node, basicConfiguration);
			}
		}

		// The configuration is copied even when nothing was filled, so the client still receives
		// the sharing-view settings.
		fillReturnObject(transferObject, basicConfiguration, session);

		return transferObject;
	}

	/**
	 * Returns true if the document can be deleted logically
	 * 
	 * @param document
	 * @param dmsSession
	 * @param isExpired
	 * @param isRetentionManagementActive
	 * @return
	 */
	private static boolean canDeleteLogically(WebSession session, IDocument document, ISession dmsSession, boolean isRetentionHold, boolean isExpired,
			boolean isRetentionManagementActive)
	{
		// Logical delete needs all of: no retention hold, expired retention, active retention
		// management, database right 16L and the class delete right. Example: an unexpired
		// document returns false even with every right.
		return (!isRetentionHold && isExpired && isRetentionManagementActive && BluelineHelper.hasRightsOnDatabase(session, document, 16L) && hasDeleteRightByClass(
				document, dmsSession)) ? true : false;
	}

	/**
	 * Returns true if the document can be deleted physically
	 * 
	 * @param document
	 * @param dmsSession
	 * @param isExpired
	 * @param isRetentionManagementActive
	 * @return
	 */
	private static boolean canDeletePhysically(WebSession session, IDocument document, ISession dmsSession, boolean isRetentionHold, boolean isExpired,
			boolean isRetentionManagementActive)
	{
		// Physical delete adds database right 64L. A removed object needs only 64L, while a live
		// one needs both 64L and 16L, on top of the retention conditions and the class delete
		// right.
		return (!isRetentionHold && isExpired && isRetentionManagementActive && ((document.isRemoved() && BluelineHelper.hasRightsOnDatabase(session, document,
				64L))
				|| (!document.isRemoved() && BluelineHelper.hasRightsOnDatabase(session, document, 64L) && BluelineHelper.hasRightsOnDatabase(
						session, document, 16L))) && hasDeleteRightByClass(document, dmsSession)) ? true : false;
	}

	/**
	 * Returns true if there are the rights on the security object
	 * 
	 * @param document
	 * @param dmsSession
	 * @return
	 */
	private static boolean hasDeleteRightByClass(IDocument document, ISession dmsSession)
	{
		// Folders are checked against mask 256L, all other documents against 16777217L.
		return (document instanceof IFolder) ? document.hasRight(dmsSession, 256L) : document.hasRight(dmsSession,
				16777217L);
	}

	/**
	 * Returns whether the document logical can be Privileged delete .
	 * 
	 * @param document
	 * @param dmsSession
	 * @param isRetentionHold
	 * @return boolean
	 */
	private static boolean canPrivilegedDeleteLogically(WebSession session, IDocument document, ISession dmsSession, boolean isRetentionHold)
	{
		// the privileged delete mode of the document class has to allow it
		return !isRetentionHold && BluelineHelper.hasRightsOnDatabase(session, document, 16L) && hasPrivilegedDeleteRightByClass(document, dmsSession)
				&& BluelineHelper.getPrivilegedDeleteMode(document, session) == PrivilegedDeleteMode.ALLOWED;
	}

	/**
	 * Returns whether the document can be Privileged delete physically
	 * 
	 * @param document
	 * @param dmsSession
	 * @param isRetentionHold
	 * @return boolean
	 */
	private static boolean canPrivilegedDeletePhysically(WebSession session, IDocument document, ISession dmsSession, boolean isRetentionHold)
	{
		// the privileged delete mode of the document class has to allow it
		return !isRetentionHold
				&& ((document.isRemoved() && BluelineHelper.hasRightsOnDatabase(session, document, 64L)) || (!document.isRemoved()
						&& BluelineHelper.hasRightsOnDatabase(session, document, 64L) && BluelineHelper.hasRightsOnDatabase(session, document,
						16L)))
				&& hasPrivilegedDeleteRightByClass(document, dmsSession)
				&& BluelineHelper.getPrivilegedDeleteMode(document, session) == PrivilegedDeleteMode.ALLOWED;
	}

	/**
	 * Check for PrivilegedDelete rights on security object
	 * 
	 * @param document
	 * @param dmsSession
	 * @return boolean
	 */
	private static boolean hasPrivilegedDeleteRightByClass(IDocument document, ISession dmsSession)
	{
		// Privileged deletion has its own class-level mask, checked identically for folders and
		// documents.
		return document.hasRight(dmsSession, 16809984L);
	}

	/**
	 * Returns true if the document version can be frozen
	 * 
	 * @param session
	 * @param informationObject
	 * @param dmsSession
	 * @param external
	 * @param documentFrozen
	 * @param documentRemoved
	 * @return
	 */
	private static boolean canFreezVersion(WebSession session, IDocument informationObject, ISession dmsSession, boolean external, boolean documentFrozen,
			boolean documentRemoved)
	{
		// Each guard returns early, so the first failing condition decides. External, removed and
		// frozen documents are rejected before any server call.
		if (external)
			return false;

		if (documentRemoved)
			return false;

		if (documentFrozen)
			return false;

		// Only mutability values 4 and 5 allow freezing a version; any other value returns false.
		if (informationObject.getMutability() != 5 && informationObject.getMutability() != 4)
			return false;

		// Only the last version of a document can be frozen.
		if (!BluelineHelper.isLastVersion(informationObject, session))
			return false;

		// The final gate is right mask 8388608L on the document.
		if (!informationObject.hasRight(dmsSession, 8388608L))
			return false;

		return true;
	}

	/**
	 * Access rights for a directory
	 * 
	 * @param session
	 * @param directoryObject
	 * @param basicConfiguration
	 * @throws EvitaWebException
	 */
	@SuppressWarnings("nls")
	private static void fillDirectoryNodeTransferObject(WebSession session, IDirectoryObject directoryObject, BasicConfiguration basicConfiguration)
			throws EvitaWebException
	{
		// The object is refreshed before its rights are read, so the checks below run on the
		// refreshed object.
		directoryObject.refresh();
		directoryObject.refreshRights();

		GlobalScripting globalScripting = session.getGlobalScripting();
		// Scripting runs before the puts, so the directory rights computed here replace script
		// values under the same keys.
		if (globalScripting != null)
			globalScripting.onObjectAccess(directoryObject, basicConfiguration);

		ISession dmsSession = session.getDMSSession().getSession();
		// Mask 64L governs rename, adding nodes and the update flag, while 128L alone governs
		// deleting the directory.
		boolean ID_updateDirectory = directoryObject.hasRight(session.getDMSSession().getSession(), 64L);

		basicConfiguration.getRights().put("deleteDirectory", (directoryObject.hasRight(dmsSession, 128L)));
		basicConfiguration.getRights().put("renameDirectory", (directoryObject.hasRight(dmsSession, 64L)));
		basicConfiguration.getRights().put("addDirectoryNode", ID_updateDirectory);
		basicConfiguration.getRights().put("updateDirectoryRight", ID_updateDirectory);
	}

	/**
	 * Access Rights for FolderElement (TreeNode) and Folder Information (TreeView Folder)
	 * 
	 * @param session
	 * @param folder
	 * @param node
	 * @param basicConfiguration
	 * @throws EvitaWebException
	 */
	@SuppressWarnings("nls")
	private static void fillFolderNodeTransferObject(WebSession session, IFolder folder, INode node, BasicConfiguration basicConfiguration) throws EvitaWebException
	{
		// Scripting runs first; every right put below overwrites a script value with the same key.
		if (session.getGlobalScripting() != null)
			session.getGlobalScripting().onObjectAccess(folder, node, basicConfiguration);

		// A node or folder with mutability 1 counts as default, which blocks all structural
		// changes below except showing elements.
		boolean isDefaultNode = node.getMutability() == 1 || folder.getMutability() == 1;
		// does the user have the update right on the archived folder
		boolean updatePermissionOnTrashcan = (folder.isArchived() && !folder.hasRight(session.getDMSSession().getSession(), 128L)
				&& session.getDMSSession().isSedna()) ? false : true;

		// Showing node elements depends only on node right 512L, not on the default-node or
		// trash-can state.
		boolean nodeShowNodeElements = node.checkRights(512L);
		boolean nodeMoveNode = node.checkRights(4L) && updatePermissionOnTrashcan && !isDefaultNode;
		boolean nodeDeleteNode = node.checkRights(2L) && updatePermissionOnTrashcan && !isDefaultNode;
		boolean nodeAddNode = node.checkRights(1L) && updatePermissionOnTrashcan && !isDefaultNode;
		boolean nodeAddElement = node.checkRights(8L) && updatePermissionOnTrashcan && !isDefaultNode;
		// Adding links requires the add-element conditions plus node right 64L.
		boolean nodeAddLink = nodeAddElement && node.checkRights(64L) && !isDefaultNode;
		boolean nodeMoveNodeElement = node.checkRights(32L) && updatePermissionOnTrashcan && !isDefaultNode;
		boolean nodeRemoveNodeElement = node.checkRights(16L) && updatePermissionOnTrashcan && !isDefaultNode;
		// On CSB servers moving a node is checked with its own right
		boolean nodeRenameNode = session.getDMSSession().isSedna() ? (node.checkRights(1024L) && updatePermissionOnTrashcan && !isDefaultNode)
				: nodeMoveNode;

		// The moveNode key receives nodeRenameNode, and the renameNode key further down receives
		// nodeMoveNode.
		basicConfiguration.getRights().put("showNodeElements", nodeShowNodeElements);
		basicConfiguration.getRights().put("moveNode", nodeRenameNode);
		basicConfiguration.getRights().put("moveNodeElement", nodeMoveNodeElement);

		basicConfiguration.getRights().put("ID_FolderAddNode", nodeAddNode);
		// Documents, folders and processes share the same add-element right.
		basicConfiguration.getRights().put("ID_FolderAddDocument", nodeAddElement);
		basicConfiguration.getRights().put("ID_FolderAddFolder", nodeAddElement);
		basicConfiguration.getRights().put("ID_FolderAddProcess", nodeAddElement);
		basicConfiguration.getRights().put("ID_FolderAddURL", nodeAddLink);
		basicConfiguration.getRights().put("ID_FolderAddNoLink", nodeAddLink);

		// Adding a column uses the link right.
		basicConfiguration.getRights().put("addColumn", nodeAddLink);
		basicConfiguration.getRights().put("renameNode", nodeMoveNode);

		basicConfiguration.getRights().put("ID_FolderDeleteNode", nodeDeleteNode);
		basicConfiguration.getRights().put("ID_RemoveReference", nodeRemoveNodeElement);
		basicConfiguration.getRights().put("ID_FolderRemoveProcess", nodeRemoveNodeElement);
		// Deleting a row needs the remove-element right plus node right 64L.
		basicConfiguration.getRights().put("deleteRow", nodeRemoveNodeElement && node.checkRights(64L));
	}

	/**
	 * Folder rights evaluation, based on security folder and document rights
	 * 
	 * @param folder
	 * @param rights
	 * @param context
	 * @param originDmsSession
	 * @param session
	 */
	@SuppressWarnings("nls")
	private static void fillFolderRights(IFolder folder, Map<String, Boolean> rights, IBasicConfiguration.Context context, ISession originDmsSession,
			WebSession session)
	{
		// The folder is treated as an IDocument for all right and retention checks.
		IDocument document = (IDocument) folder;

		boolean showViewer = BluelineHelper.hasInstanceRightsForViewing(session, document);
		// does the user have the update right on the archived folder
		boolean updatePermissionOnTrashcan = (folder.isArchived() && !document.hasRight(session.getDMSSession().getSession(), 128L)
				&& session.getDMSSession().isSedna()) ? false : true;
		// The trash-can flag above is false only for an archived folder lacking 128L when
		// isSedna() holds. addDocument is false only for an archived folder lacking 8L. Example:
		// an archived folder with 8L but not 128L on such a session gives update false,
		// addDocument true.
		boolean addDocument = !(folder.isArchived() && !document.hasRight(session.getDMSSession().getSession(), 8L));
		boolean external = document.isExternal();
		boolean documentFrozen = BluelineHelper.isDocumentFrozen(document);
		boolean removed = document.isRemoved();
		boolean isRetentionHold = document.isRetentionHold();
		boolean isExpired = BluelineHelper.getRetentionExpiredValue(document, session);
		boolean isRetentionManagementActive = BluelineHelper.isRetentionManagementActive(session, document);
		// Unlike the document path, the trash-can right here is mask 32L.
		boolean canRestoreDeleteFromTrashCan = document.hasRight(originDmsSession, 32L);
		boolean canDeleteDocument = canDeleteLogically(session, document, originDmsSession, isRetentionHold, isExpired, isRetentionManagementActive);
		boolean canDeleteDocumentPhysically = canDeletePhysically(session, document, originDmsSession, isRetentionHold, isExpired, isRetentionManagementActive);

		rights.put("ID_DeleteDocument", canDeleteDocumentPhysically);
		// Folder restore needs both object right 32L and database right 32L, besides a removed
		// folder and active retention management.
		rights.put("ID_RestoreDocument", (removed && canRestoreDeleteFromTrashCan && isRetentionManagementActive && BluelineHelper.hasRightsOnDatabase(session,
				document, 32L)));
		rights.put("ID_ChangeRetentionHold", !removed && !documentFrozen && canRestoreDeleteFromTrashCan && isRetentionManagementActive);
		rights.put("ID_RemoveDocument", (!removed && canDeleteDocument));
		rights.put("createPIWithexistingItemReference", (!external && !removed));
		rights.put("displaySeparatly", showViewer);

		// Example: a live, unfrozen, viewable folder stays modifiable when either the update or
		// the add-document flag holds, so losing only 128L on an archived folder keeps
		// modifyDocument true.
		boolean modifyDocument = !removed && !documentFrozen && showViewer && (updatePermissionOnTrashcan || addDocument);

		rights.put("ID_FolderShowLocked", (modifyDocument));
		rights.put("singleKeychange", modifyDocument);
		rights.put("lockrecordID_FolderLockUnlock", modifyDocument);
		// CSV export and rights editing are granted unconditionally for folders.
		rights.put("exportCSV", true);
		rights.put("ID_SendDocumentLink", showViewer);
		rights.put("ID_CopyLinkToClipboard", showViewer);
		rights.put("ID_EditDocumentRights", true);
		rights.put("ID_FolderEditRights", true);
		rights.put("ID_SendResults", !external);
		rights.put("updateFolderRight", (updatePermissionOnTrashcan));
		rights.put("documentProperties", (!external));

		// Node, notification, comment and additional-element rights are added only in FOLDER
		// context.
		if (context == IBasicConfiguration.Context.FOLDER)
		{
			// Adding a node is decided by right 1L on the folder's default node security object.
			rights.put("ID_FolderAddNode", folder.getDefaultNodeSecurityObject().checkRights(1L));
			rights.put("createNotification", NotificationHelper.hasRightToCreateNotification(session, document));

			// Each comment right pairs its own mask with the update flag and a not-removed folder.
			rights.put("addComment", document.hasRight(originDmsSession, 2048L) && updatePermissionOnTrashcan && !removed);
			rights.put("deleteComment", document.hasRight(originDmsSession, 8192L) && updatePermissionOnTrashcan && !removed);
			rights.put("deleteForeignComment", document.hasRight(originDmsSession, 32768L) && updatePermissionOnTrashcan
					&& !removed);
			rights.put("editComment", document.hasRight(originDmsSession, 4096L) && updatePermissionOnTrashcan && !removed);
			rights.put("editForeignComment", document.hasRight(originDmsSession, 16384L) && updatePermissionOnTrashcan && !removed);

			// The additional-element rights use masks 65536L and 131072L under the same update and
			// not-removed conditions.
			rights.put("addAndEditAdditionalElements", document.hasRight(originDmsSession, 65536L) && !removed && updatePermissionOnTrashcan);
			rights.put("deleteAdditionalElements", document.hasRight(originDmsSession, 131072L) && !removed && updatePermissionOnTrashcan);
		}
	}

	/**
	 * Copies the rights, menu elements and sharing view of the configuration into the transfer object
	 * 
	 * @param returnObject
	 * @param basicConfiguration
	 * @param session
	 */
	@SuppressWarnings("nls")
	protected static void fillReturnObject(InformationTransferObject returnObject, BasicConfiguration basicConfiguration, WebSession session)
			throws EvitaWebException
	{
		// A null configuration leaves the transfer object unchanged.
		if (basicConfiguration != null)
		{
			// Ribbon modifications made by scripts are converted into the client format.
			returnObject.setModifiedRibbonElements(RibbonUtil.getChangedRibbonElements(basicConfiguration.getModifiedRibbonElements()));
			returnObject.setRights(basicConfiguration.getRights());

			// Only AdditionalContextMenuElements instances produce custom menu entries; other
			// implementations are ignored.
			IContextMenuElements elements = basicConfiguration.getAdditionalContextMenuElements();
			if (elements instanceof AdditionalContextMenuElements)
			{
				returnObject.setAdditionalContextMenuElements((CustomContextMenuInformation) ((AdditionalContextMenuElements) elements)
						.createCustomIconMenuElements(session.getGlobalScripting()));
			}

			// The sharing view is cast to the server-side class to reach its filter-rule data.
			InformationObjectSharingView additionalInformation = (InformationObjectSharingView) basicConfiguration.getInformationObjectSharingView();

			// An explicit filter rule takes precedence: the default rule type with all its rules
			// is sent only when no rule is set.
			if (additionalInformation.getFilterRule() != null)
			{
				returnObject.getInformationObjectSharingView().setFilterRule(
						FilterRuleHelper.getClientFilterRule(session, (additionalInformation.getFilterRule())));
			}
			else if (additionalInformation.getDefaultFilterRuleType() != null)
			{
				ClientFilterRuleType clientFilterRuleType = FilterRuleHelper.createClientFilterRuleType(session, additionalInformation.getDefaultFilterRuleType(),
						Arrays.asList(additionalInformation.getDefaultFilterRuleType().getFilterRules()));
				returnObject.getInformationObjectSharingView().setFilterRuleType(clientFilterRuleType);
			}

			// The selected type ID is sent whenever a default type exists, even when the
			// explicit-rule branch was taken.
			if (additionalInformation.getDefaultFilterRuleType() != null)
				returnObject.getInformationObjectSharingView().setSelectedFilterRuleTypeId(additionalInformation.getDefaultFilterRuleType().getID());

			returnObject.getInformationObjectSharingView().setFilterRuleTypesManagementEnabled(additionalInformation.isFilterRuleTypesManagementEnabled());
			returnObject.getInformationObjectSharingView().setFilterRuleTypeSelectorEnabled(additionalInformation.isFilterRuleTypeSelectorEnabled());
			returnObject.getInformationObjectSharingView().setSimpleView(additionalInformation.isSimpleView());

			// A negative link validity forces temporary sharing off. Zero or a positive value
			// passes through the configured flag. Example: -1 days disables it even for archived
			// objects.
			if (session.getEvitaWebSession().getSharingLinkValidityInDays() < 0)
			{
				// with a negative validity no valid link can be generated
				LOG.debug("temporarySharing is disabled because sharing link validity in days is set to a negativ value so no valid link can be generated"); //$NON-NLS-1$

				// Do not allow to use the share temporarily function
				returnObject.getInformationObjectSharingView().setTemporarySharingEnabled(false);

			}
			else
			{
				returnObject.getInformationObjectSharingView().setTemporarySharingEnabled(additionalInformation.isTemporarySharingEnabled());
			}

		}
	}

	/**
	 * Fill favorite information
	 * 
	 * @param returnObject
	 * @param informationObject
	 * @param session
	 */
	@SuppressWarnings("nls")
	protected static void fillFavoriteInformation(InformationTransferObject returnObject, IInformationObject informationObject, WebSession session)
			throws EvitaWebException
	{
		// With a null object or transfer object, nothing is done and the favorite flag keeps its
		// previous value.
		if (informationObject == null || returnObject == null)
		{
			return;
		}

		String informationObjectId = informationObject.getID();

		// Scans every favorite and stops at the first match. Without a match, alreadyFavorite is
		// never touched.
		for (Map.Entry<String, Favorite> entry : session.getCache().getUserFavorites().getIdsMap().entrySet())
		{
			// Favorite actions are stored encoded and must be decoded before comparison.
			String action = EvitaWebHelper.decode(entry.getValue().getAction());
			InformationObjectType informationObjectType = informationObject.getInformationObjectType();
			if (informationObjectType == InformationObjectType.TASK)
			{
				// For tasks the ID is the second '&'-separated part. Example: an action "a&42"
				// matches the task with ID 42.
				String[] actions = action.split("&");
				// the id is the second part of the action
				if (actions.length > 1 && actions[1].equals(informationObjectId))
				{
					returnObject.setAlreadyFavorite(true);
					break;
				}
			}
			else if (informationObjectType == InformationObjectType.FOLDER)
			{
				// For folders the ID is the part before the first ';'. Example: an action "42;x"
				// matches folder 42.
				String[] actions = action.split(";");
				// the id is the first part of the action
				if (actions.length > 0 && actions[0].equals(informationObjectId))
				{
					returnObject.setAlreadyFavorite(true);
					break;
				}
			}
			else
			{
				// the action is the id itself
				if (action.equals(informationObjectId))
				{
					returnObject.setAlreadyFavorite(true);
					break;
				}
			}
		}
	}

	/**
	 * Initial the filterRuleType for the information object.
	 * 
	 * @param informationObject
	 * @param basicConfiguration
	 * @param session
	 */
	@SuppressWarnings("nls")
	protected static void initializeFilterRuleType(IInformationObject informationObject, BasicConfiguration basicConfiguration, WebSession session)
	{

		// List contexts skip filter-rule setup entirely, so the temporary-sharing flag is not
		// touched here either.
		if (basicConfiguration.getContext() == IBasicConfiguration.Context.LIST)
			return;

		// Error/Debug-logging
		StringBuilder debug = new StringBuilder();

		// Debug text is gathered in a builder and logged once per exit path.
		if (LOG.isDebugEnabled())
			debug.append("\n############# initFilterRuleType##################");

		// Filter rules are set up only when isSedna() is true for the DMS session.
		if (!session.getDMSSession().isSedna())
		{
			// filterrules are only available on csb
			if (LOG.isDebugEnabled())
			{
				debug.append("\n# FilterRules not available because the server typ is not csb!");
				LOG.debug(debug.toString());
			}
			return;
		}

		// Servers below version 03.00 also skip filter rules.
		if (!session.getDMSSession().getCubeSednaServerInfo().isVersion03OrHigher())
		{
			// filterrules are only available at server version 03.00 or higher
			if (LOG.isDebugEnabled())
			{
				debug.append("\n# FilterRules not available because the serverversion does not match. You need a CSB 03.00 or higher");
				LOG.debug(debug.toString());
			}
			return;
		}

		// Temporary sharing follows the archived state and is set before the archive check, so
		// non-archived objects get false. fillReturnObject can still force it off later.
		boolean isArchived = informationObject.isArchived();
		basicConfiguration.getInformationObjectSharingView().setTemporarySharingEnabled(isArchived);

		if (isArchived == false)
		{
			// filterRule supports only the archived information object
			if (LOG.isDebugEnabled())
			{
				debug.append("\n# FilterRules not available because the object is not yet archived");
				LOG.debug(debug.toString());
			}
			return;
		}

		try
		{
			// The object class decides which default filter rule type ID applies.
			IObjectClassBase objectClassBase = informationObject.getObjectClassBase();

			// check if default filterRuleType definied on objectClass
			String defaultFilterRuleTypeId = null;
			// The instanceof checks run in a fixed order: folder class, process type, then archive
			// class. Unmatched classes leave the ID null.
			if (objectClassBase instanceof IArchiveFolderClass)
			{
				defaultFilterRuleTypeId = ((IArchiveFolderClass) objectClassBase).getDefaultFilterRuleTypeID();
			}
			else if (objectClassBase instanceof IProcessType)
			{
				defaultFilterRuleTypeId = ((IProcessType) objectClassBase).getDefaultFilterRuleTypeID();
			}
			else if (objectClassBase instanceof IArchiveClass)
			{
				defaultFilterRuleTypeId = ((IArchiveClass) objectClassBase).getDefaultFilterRuleTypeID();
			}

			// A null or empty ID falls through to the optional search for a usable type.
			if (defaultFilterRuleTypeId != null && !defaultFilterRuleTypeId.isEmpty())
			{
				// preferred defaultFilterRuleType retrieved
				// get filterRuleType based on its id
				IFilterRuleType defaultFilterRuleType = session.getDMSSession().getSession().getFilterRuleService().getFilterRuleType(defaultFilterRuleTypeId);

				// the filterRuleType is checked before it will be assigned
				if (defaultFilterRuleType != null)
				{
					// A configured type that fails canUseFilterRuleType leaves no default, and no
					// fallback search is made in that case.
					if (FilterRuleHelper.canUseFilterRuleType(informationObject, defaultFilterRuleType, debug))
					{
						// Setting a default type also disables the type selector for the user.
						basicConfiguration.getInformationObjectSharingView().setDefaultFilterRuleType(defaultFilterRuleType);
						// with predefined defaultFilterRuleType, the user
						// can't change it
						basicConfiguration.getInformationObjectSharingView().setFilterRuleTypeSelectorEnabled(false);
						if (LOG.isDebugEnabled())
						{
							debug.append("\n# filterRuleType in action: " + defaultFilterRuleType.getName() + "[" + defaultFilterRuleType.getID() + "]");
						}
					}
				}
			}
			else
			{
				if (LOG.isDebugEnabled())
				{
					debug.append("\n# No DefaultFilterRuleTypeID defined on objectclass[" + objectClassBase.getName() + "] in CubeDesigner.");
				}

				// The fallback search runs only when the global optFindBestFilterRuleType property
				// is true.
				boolean optFindBestFilterRuleType = WebCubeGlobalConfiguration.getBooleanProperty(session.getEvitaWebSession(), "optFindBestFilterRuleType");
				if (optFindBestFilterRuleType)
				{
					if (LOG.isDebugEnabled())
					{
						debug.append("\n# OPT_FIND_BEST_FILTER_RULE_TYPE is activated. webcube will try to find a matching filterRuleType.");
					}

					// if there's no default filterruletype defined search
					// for a filterruletype usable for this object
					IFilterRuleType[] filterRuleTypes = session.getDMSSession().getSession().getFilterRuleService().getFilterRuleTypes();

					// A null array from the service means no type is chosen.
					if (filterRuleTypes != null)
					{
						// The first usable type in the service's order wins; later candidates are
						// not examined.
						for (IFilterRuleType filterRuleType : filterRuleTypes)
						{
							if (FilterRuleHelper.canUseFilterRuleType(informationObject, filterRuleType, debug))
							{
								basicConfiguration.getInformationObjectSharingView().setDefaultFilterRuleType(filterRuleType);
								// with predefined defaultFilterRuleType, the user
								// can't change it
								basicConfiguration.getInformationObjectSharingView().setFilterRuleTypeSelectorEnabled(false);
								if (LOG.isDebugEnabled())
								{
									debug.append("\n# filterRuleType in action: " + filterRuleType.getName() + "[" + filterRuleType.getID() + "]");
								}
								// break after first matched filterRuleType
								break;
							}
						}
					}
				}
			}
		}
		finally
		{
			// The finally block writes the collected debug text even when a lookup above throws.
			if (LOG.isDebugEnabled())
			{
				debug.append("\n##################################################");
				LOG.debug(debug.toString());
			}
		}

	}

	/**
	 * Returns the CubeInformationObject by system type
	 * 
	 * @param objectId
	 * @param objectClass
	 * @param systemType
	 * @param session
	 * @return
	 */
	public static IInformationObject getCubeInformationObject(String objectId, String objectClass, int systemType, WebSession session)
	{
		IInformationObject informationObject = null;

		// systemType 3 resolves through the session's cached folders.
		if (systemType == 3)
		{
			CubeFolder cubeFolder = session.getFolder(objectId);
			// An id that has no cached folder returns null.
			if (cubeFolder != null)
				informationObject = cubeFolder.getFolder();
		}
		else if (systemType == 2)
		{
			// systemType 2 resolves through the document viewer tab cache; a missing cache entry
			// yields null.
			DocumentViewerTabCacheObject documentViewerTabCacheObject = DocumentViewerTabCacheObject.getDocumentViewerTabCacheObject(objectId, session);

			if (documentViewerTabCacheObject != null)
				informationObject = documentViewerTabCacheObject.getDocument();
		}
		else if (systemType == 30)
		{
			// systemType 30 is the only case that uses objectClass, passing it to the task lookup.
			informationObject = BpmHelperForCSB.getTask(objectClass, session, objectId);
		}

		// Any other systemType, or a failed lookup, returns null.
		return informationObject;
	}
}
