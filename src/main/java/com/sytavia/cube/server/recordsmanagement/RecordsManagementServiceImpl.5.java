package com.sytavia.cube.server.recordsmanagement;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.sytavia.additionalelements.client.AdditionalElementItem;
import com.sytavia.additionalelements.client.ratings.RatingsResponseObject;
import com.sytavia.blueline.AdditionalItemType;
import com.sytavia.blueline.FeedEntryType;
import com.sytavia.blueline.ICommentItem;
import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IFeedEntry;
import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.IArchiveFolderClass;
import com.sytavia.blueline.metaDataComponents.IFilingEnvironment;
import com.sytavia.blueline.metaDataComponents.IFolderDisplay;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.cube.client.common.ResultDlgDisplaySettings;
import com.sytavia.cube.client.objects.FilingEnvironmentObject;
import com.sytavia.cube.client.objects.ResultType;
import com.sytavia.cube.client.objects.SearchView;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.recordsmanager.ClientFolderDefinition;
import com.sytavia.cube.client.recordsmanager.ClientFolderDefinitions;
import com.sytavia.cube.client.recordsmanager.DynamicNodeProperties;
import com.sytavia.cube.client.recordsmanager.RecordDisplay;
import com.sytavia.cube.client.recordsmanager.RecordObject;
import com.sytavia.cube.client.recordsmanager.RecordView;
import com.sytavia.cube.client.recordsmanager.RecordsManagementService;
import com.sytavia.cube.client.security.NodeSecurityObject;
import com.sytavia.cube.client.security.SecurityObject;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.RatingsHelper;
import com.sytavia.cube.server.common.feed.FeedEntryHelper;
import com.sytavia.cube.server.sedna.audittrail.AuditTrailHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.doxis4.AddInDefintionForInformationObject;
import com.sytavia.doxis4.ServiceRegistry;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.IBasicConfiguration;
import com.sytavia.evITAWeb.api.components.Component;
import com.sytavia.evITAWeb.api.options.EnumReadonlyMode;
import com.sytavia.evITAWeb.api.record.IRecordView;
import com.sytavia.evITAWeb.cube.InformationObjectHelper;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.favorites.Favorite;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.foldermanager.IFolder;
import com.sytavia.foldermanager.IFolderDefinition;
import com.sytavia.foldermanager.IFolderDefinitions;
import com.sytavia.foldermanager.IItaQueryDefinition;
import com.sytavia.foldermanager.INode;
import com.sytavia.foldermanager.INodeDefinition;
import com.sytavia.foldermanager.IWFQueryDefinition;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

public class RecordsManagementServiceImpl extends RemoteServiceServlet implements RecordsManagementService {

	private static final Logger LOG = Logger.getLogger(RecordsManagementServiceImpl.class);

	/**
	 * Creates a list of {@link AdditionalElementItem} for each comment in the folder.
	 */
	private static List<AdditionalElementItem> createFeedEntriesForFolder(WebSession webSession, IFolder iFolder) {
		// Only COMMENT feed entries are requested; the two null arguments leave the query
		// unrestricted otherwise. Sorting by modification date returns the oldest comment first.
		return iFolder
				.getFeedEntries(Collections.singletonList(FeedEntryType.COMMENT), null, null)
				.stream()
				.map(feedEntry -> createAdditionalElementItem(webSession, feedEntry))
				.sorted(Comparator.comparing(AdditionalElementItem::getModificationDate))
				.collect(Collectors.toList());
	}

	private static AdditionalElementItem createAdditionalElementItem(WebSession webSession, IFeedEntry feedEntry) {
		// The cast assumes every COMMENT feed entry relates to an ICommentItem; any other related
		// object fails with ClassCastException.
		return BluelineHelper.createCommentItem((ICommentItem) feedEntry.getRelatedObject(), webSession, false);
	}

	@Override
	public DynamicNodeProperties getDynamicDocumentListProperties(String nodeId, String folderId, String sessionId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		try {
			CubeFolder folder = webSession.getFolder(folderId);
			// A missing folder or node yields null rather than an error, so callers must handle a
			// null result.
			if ( folder == null ) {
				return null;
			}

			INode foundNode = findNode(folder.getNodes(), nodeId);
			if (foundNode == null) {
				return null;
			}

			// Nodes found in a folder are expected to be node definitions whose query is an ITA
			// query. A workflow query here would throw ClassCastException, which is caught as a
			// RuntimeException.
			INodeDefinition iNodeDefinition = (INodeDefinition) foundNode;
			IItaQueryDefinition queryDefinition = (IItaQueryDefinition) iNodeDefinition.getQueryDefinition();
			DynamicNodeProperties dynamicNodeProperties = new DynamicNodeProperties();
			setDateOptionToDynamicNodeProperties(dynamicNodeProperties, queryDefinition);
			dynamicNodeProperties.setHitLimit(queryDefinition.getHitLimit());
			dynamicNodeProperties.setMaxDuration(queryDefinition.getTimeout());
			dynamicNodeProperties.setNodeId(nodeId);
			dynamicNodeProperties.setName(iNodeDefinition.getName());
			return dynamicNodeProperties;
		}
		catch (ParseException | RuntimeException e) {
			LOG.error("", e);
			ExceptionHandler.throwRPCException(webSession, e);
			return null;
		}
	}

	@Override
	public DynamicNodeProperties getDynamicDocumentListProperties(String documentListTabSession,
	                                                              String nodeId,
	                                                              String folderId,
	                                                              String sessionId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		DynamicNodeProperties dynamicNodeProperties = new DynamicNodeProperties();
		dynamicNodeProperties.setListTabSession(documentListTabSession);
		dynamicNodeProperties.setNodeId(nodeId);
		try {
			CubeFolder folder = webSession.getFolder(folderId);
			if (folder != null) {
				// The folder is only checked for existence; the properties are read from the tab
				// session data, not from the folder itself.
				DynamicNodeHelper.setDynamicNodeDataToTransferObject(documentListTabSession, webSession, dynamicNodeProperties);
			}
		}
		catch (RuntimeException | EvitaWebException | SQLException e) {
			LOG.error("", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return dynamicNodeProperties;
	}

	@Override
	public DynamicNodeProperties getDynamicWorkflowListProperties(String nodeId, String folderId, String sessionId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		try {
			CubeFolder folder = webSession.getFolder(folderId);
			if ( folder == null ) {
				return null;
			}

			INode foundNode = findNode(folder.getNodes(), nodeId);
			if (foundNode == null) {
				return null;
			}

			INodeDefinition iNodeDefinition = (INodeDefinition) foundNode;
			// Same as the document variant, but the query must be a workflow query definition. The
			// timeout is not copied because only the hit limit is taken from it.
			IWFQueryDefinition queryDefinition = (IWFQueryDefinition) iNodeDefinition.getQueryDefinition();
			DynamicNodeProperties dynamicNodeProperties = new DynamicNodeProperties();
			setDateOptionToDynamicNodeProperties(dynamicNodeProperties, queryDefinition);
			dynamicNodeProperties.setHitLimit(queryDefinition.getHitLimit());
			dynamicNodeProperties.setNodeId(nodeId);
			dynamicNodeProperties.setName(iNodeDefinition.getName());
			return dynamicNodeProperties;
		}
		catch (ParseException | RuntimeException e) {
			LOG.error("", e);
			ExceptionHandler.throwRPCException(webSession, e);
			return null;
		}
	}

	@Override
	public DynamicNodeProperties getDynamicWorkflowListProperties(String workflowListTabSession,
	                                                              String nodeId,
	                                                              String folderId,
	                                                              String sessionId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		DynamicNodeProperties dynamicNodeProperties = new DynamicNodeProperties();
		dynamicNodeProperties.setListTabSession(workflowListTabSession);
		dynamicNodeProperties.setNodeId(nodeId);
		try {
			CubeFolder folder = webSession.getFolder(folderId);
			if (folder != null) {
				// The returned mask is discarded here. The cache lookup that follows does not
				// depend on it, and the mask is fetched again in the fallback branch.
				webSession.getMaskById(workflowListTabSession);
				TabCacheObject cacheObject = webSession.getTabFromCache(workflowListTabSession);

				// A cached SearchView grid state takes precedence over the live mask; the mask is
				// consulted only when no such cached state exists for this tab session.
				if (cacheObject != null && cacheObject.getGridState() instanceof SearchView) {
					SearchView gridState = (SearchView) cacheObject.getGridState();
					SettingsView settings = gridState.getSettings();
					dynamicNodeProperties.setHitLimit(settings.getHitLimit());
					// Stored start and end dates are strings in the user's preferred date format,
					// so they are parsed back with that same pattern. A mismatch throws
					// ParseException, which is turned into an RPC exception below.
					SimpleDateFormat sdf = new SimpleDateFormat(webSession.getUserPreferences().getDateFormat());
					// A missing start date marks the range as open and puts today into the from
					// field, so the client always receives a non-null date. The stored open flag
					// is used only when a real date exists.
					if (settings.getStartDate() == null) {
						dynamicNodeProperties.setStartDateOpen(true);
						dynamicNodeProperties.setFrom(new Date());
					}
					else {
						dynamicNodeProperties.setFrom(sdf.parse(settings.getStartDate()));
						dynamicNodeProperties.setStartDateOpen(settings.isStartRangeOpen());
					}

					// The end date follows the same rule as the start date: null means an open
					// range anchored at today.
					if (settings.getEndDate() == null) {
						dynamicNodeProperties.setEndDateOpen(true);
						dynamicNodeProperties.setTo(new Date());
					}

					else {
						dynamicNodeProperties.setTo(sdf.parse(settings.getEndDate()));
						dynamicNodeProperties.setEndDateOpen(settings.isEndRangeOpen());
					}
				}
				else {
					Component mask = webSession.getMaskById(workflowListTabSession);
					if (mask instanceof com.sytavia.evITAWeb.components.workflow.search.SearchComponent) {
						com.sytavia.evITAWeb.components.workflow.search.SearchComponent searchComponent =
								(com.sytavia.evITAWeb.components.workflow.search.SearchComponent) mask;
						dynamicNodeProperties.setHitLimit(searchComponent.getHitLimit());
						if (searchComponent.getDateFrom() == null) {
							dynamicNodeProperties.setStartDateOpen(true);
							dynamicNodeProperties.setFrom(new Date());
						}
						else {
							dynamicNodeProperties.setFrom(searchComponent.getDateFrom());
							dynamicNodeProperties.setStartDateOpen(searchComponent.isStartRangeOpen());
						}

						if (searchComponent.getDateTo() == null) {
							dynamicNodeProperties.setEndDateOpen(true);
							dynamicNodeProperties.setTo(new Date());
						}

						else {
							dynamicNodeProperties.setTo(searchComponent.getDateTo());
							dynamicNodeProperties.setEndDateOpen(searchComponent.isEndRangeOpen());
						}
					}
					else {
						// Fall back to the result list settings of a stored favorite
						Favorite favorite = FavoriteHelper.fetchFavorite(webSession, workflowListTabSession);
						if (favorite != null && favorite.getResultListSettings() != null) {
							dynamicNodeProperties.setHitLimit(favorite.getResultListSettings().getHitLimit());
							dynamicNodeProperties.setMaxDuration(favorite.getResultListSettings().getMaxSec());
							dynamicNodeProperties.setFrom(favorite.getResultListSettings().getDateFrom());
							dynamicNodeProperties.setTo(favorite.getResultListSettings().getDateTo());
							dynamicNodeProperties.setStartDateOpen(favorite.getResultListSettings().isStartRangeOpen());
							dynamicNodeProperties.setEndDateOpen(favorite.getResultListSettings().isEndRangeOpen());
							dynamicNodeProperties.setName(favorite.getName());
						}
					}
				}
			}

			// Whatever source was used, an empty or blank name is replaced by the localized
			// default, so the client never shows an unnamed list. This also applies when the
			// folder is not found.
			if (dynamicNodeProperties.getName() == null
					|| dynamicNodeProperties.getName().trim().isEmpty()) {
				dynamicNodeProperties.setName(webSession.getLocalization().getLocaleString("TXT_FAV_NAME_WFSEARCHRESULT"));
			}
		}
		catch (ParseException | RuntimeException | EvitaWebException e) {
			LOG.error("", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		// The returned object always carries at least the tab session, node id and name, even when
		// the folder is missing or no source matched.
		return dynamicNodeProperties;
	}

	@Override
	public ClientFolderDefinitions getFolderDefinitions(String sessionId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		try {
			// checkFolderConnection runs first so that a missing folder connection surfaces as an
			// RPCException. That exception is logged and rethrown unchanged by the catch block
			// below.
			checkFolderConnection(webSession);

			IFolderDefinitions folderDefinitions = webSession
					.getRmSession()
					.getFolderConnection()
					.getFolderDefinitions();

			ClientFolderDefinitions clientFolderDefinitions = new ClientFolderDefinitions();
			// With no definitions available, an empty container is returned instead of null.
			if ( folderDefinitions == null ) {
				return clientFolderDefinitions;
			}

			for (int index = 0; index < folderDefinitions.getCount(); index++) {
				IFolderDefinition folderDefinition = folderDefinitions.getItem(index);
				// Null entries are skipped, so the result may hold fewer items than getCount
				// reports.
				if (folderDefinition == null) {
					continue;
				}

				ClientFolderDefinition clientFolderDefinition = new ClientFolderDefinition();
				clientFolderDefinition.setId(folderDefinition.getID());
				clientFolderDefinition.setName(folderDefinition.getName());
				clientFolderDefinitions.addClientFolderDefinition(clientFolderDefinition);
			}
			return clientFolderDefinitions;
		}
		catch (RPCException e) {
			LOG.error("", e);
			throw e;
		}
		catch (RuntimeException e) {
			LOG.error("", e);
			ExceptionHandler.throwRPCException(webSession, e);
			return null;
		}
	}

	public RecordView getFolderView(RecordObject record, String sessionId, String tabId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		try {
			checkFolderConnection(webSession);

			IFolder folder = getIFolder(webSession, record.getId(), record.getParentTabSession());
			if ( folder == null ) {
				return null;
			}

			return getRecordView(folder, webSession, tabId, sessionId, record);
		}
		catch (RPCException e) {
			LOG.error("", e);
			throw e;
		}
		catch (RuntimeException e) {
			LOG.error("", e);
			ExceptionHandler.throwRPCException(webSession, e);
			return null;
		}
	}

	@Override
	public RecordView getFolderViewWithDisplay(RecordObject recordObject, String id,  String tabId, String sessionId) throws RPCException {
		// Delegates with a null second argument to the overload that takes an extra parameter.
		return getFolderViewWithDisplay(recordObject, null, id, tabId, sessionId);
	}

	public IDocument getIDocument(String tabId, String id, String documentId, String sessionId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		IDocument doc = null;
		// Lookup order is the folder's own document, then the object cached for the tab, then a
		// server fetch. A fetched document is stored in the tab cache, so later calls with the
		// same tabId skip the fetch.
		if ( id != null && webSession.getFolder(id) != null ) {
			CubeFolder folder = webSession.getFolder(id);
			if ( folder.getDocument() != null ) {
				doc = folder.getDocument();
			}
		}
		if ( doc == null && tabId != null && webSession.getTabFromCache(tabId) != null && webSession.getTabFromCache(tabId).getObject() instanceof IDocument ) {
			doc = (IDocument) webSession.getTabFromCache(tabId).getObject();
		}
		if ( doc == null ) {
			doc = BluelineHelper.getDocument(webSession, documentId, tabId);
			if ( tabId != null && webSession.getTabFromCache(tabId) != null ) {
				webSession.getTabFromCache(tabId).setObject(doc);
			}
		}
		return doc;
	}

	@Override
	public NodeSecurityObject getNodeSecurityObject(String elementId,
	                                                String elementType,
	                                                int elementDBType,
	                                                String parentTabSession,
	                                                String sessionId) throws RPCException {
		SecurityObject securityObject = getSecurityObject(elementId, elementType, elementDBType, parentTabSession, sessionId);
		// Any security object that is not a NodeSecurityObject, including null, is reported as
		// null.
		return securityObject instanceof NodeSecurityObject ? (NodeSecurityObject) securityObject : null;
	}

	@Override
	public RatingsResponseObject getRatings(String tabId, String id, String sessionId, String targetElementId) throws RPCException {
		RatingsResponseObject responseObject = null;
		WebSession webSession = getWebSession(sessionId);
		try {
			CubeFolder cubeFolder = webSession.getFolder(id);
			if ( cubeFolder != null && cubeFolder.getFolder() != null ) {
				responseObject = RatingsHelper.getRatings(cubeFolder.getFolder(), webSession, targetElementId);
			}
		}
		catch (RuntimeException e) {
			LOG.error("Exception in getComments", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		// The client always gets a response object. When the folder or its underlying folder is
		// missing, an empty one bound to tabId is returned.
		if (responseObject == null) {
			responseObject = new RatingsResponseObject(tabId);
		}
		return responseObject;
	}

	public RecordDisplay getRecordDisplay(String id, String sessionId, RecordObject recordObject) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		try {
			CubeFolder folder = webSession.getFolder(id);
			RecordDisplay display = new RecordDisplay();
			// An unknown folder id returns an empty display instead of null.
			if(folder == null){
				return display;
			}
			InformationObjectHelper.fillFolderTransferObject(webSession, display.getInformationTransferObject(), folder.getFolder(), -1, IBasicConfiguration.Context.FOLDER);
			ISession session = webSession.getDMSSession().getSession();
			IArchiveFolderClass afc = folder.getRecordDialog().getArchiveFolderClass(session);
			IFolderDisplay folderDisplay = folder.getFolderDisplay();
			// The folder display is resolved once and cached on the CubeFolder, so later calls
			// reuse it without searching again.
			if(folderDisplay == null){
				folderDisplay = BluelineHelper.findFolderDisplay(afc, webSession, recordObject.isKeyChange());
				folder.setFolderDisplay(folderDisplay);
			}
			// Comments need three things: the archive folder class must allow comments, the server
			// must be 03.01 or later, and the user must hold ID_ShowFolderComments. setHasComments
			// below depends on this value, so it must be set first.
			display.setShowComments(afc.isAdditionalItemAllowed(AdditionalItemType.COMMENT) &&
									webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher() &&
				webSession.checkRight("ID_ShowFolderComments"));
			// Feeds share the version and right checks with comments, and additionally need at
			// least one feed entry type left after restriction.
			display.setCanShowFeeds(webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher()
				&& webSession.checkRight("ID_ShowFolderComments")
				&& canShowFeeds(webSession, folder));
			display.setShowRatings(afc.isAdditionalItemAllowed(AdditionalItemType.RATING) &&
				webSession.getDMSSession().getCubeSednaServerInfo().isVersion03_01OrHigher());
			ServiceRegistry.registry().getExtentionManager().findCustomTabs(display.getCustomTabs(),  webSession.getDoxisServer(), folder.getDocument(), AddInDefintionForInformationObject.AddInInformationObjectType.FOLDER, sessionId, id);
			if(folderDisplay != null){
				folder.setFolderDisplay(folderDisplay);
				display.setHasDocumentListForReferences(folderDisplay.isItemVisible(3));
				display.setHasLinksList(folderDisplay.isItemVisible(2));
				// Only in sedna we can have notifications
				display.setHasNotification(webSession.getDMSSession().isSedna() &&
						webSession.getDMSSession().getCubeSednaServerInfo().isVersion02_03OrHeigher() && folderDisplay.isItemVisible(6));
				display.setHasComments(webSession.getDMSSession().isSedna() && folderDisplay.isItemVisible(7) && display.canShowComments() );

				display.setShowAuditTrail( webSession.getDMSSession().isSedna() && folderDisplay.isItemVisible(4) && AuditTrailHelper.hasAuditTrailPermissionsOnDatabase( webSession, folder.getDocument() ) );
				display.setAutoExpandLevel(folderDisplay.getAutoExpandLevel());
				display.setShowElementCount(folderDisplay.isShowElementCount());
				display.setHideEmptyNodes(folderDisplay.isHideEmptyNodes());
				display.setName(folderDisplay.getName());
				display.setTitle(folderDisplay.getTitle(session));
				display.setShowNonLinksAttributesForGlobalNodes(createClientElementViewMode(folderDisplay.getShowNonLinksAttributesForGlobalNodes()));
				display.setShowNonLinksAttributesForLocalNodes(createClientElementViewMode(folderDisplay.getShowNonLinksAttributesForLocalNodes()));
				display.setHasFolderProperties(webSession.getDMSSession().isSedna() && webSession.checkRight("ID_ShowDocumentProperties") && folderDisplay.isItemVisible(5));
				// Map the folder display's default item to the client's default view
				int defaultItem = 1;
				// Translates the folder display's default item index into the client's view code,
				// for example 1 becomes 4 and 2 becomes 7. Values outside 0 to 7 keep the initial
				// 1.
				switch(folderDisplay.getDefaultItem() ){
				case 0:
					defaultItem = 1;
					break;
				case 1:
					defaultItem = 4;
					break;
				case 2:
					defaultItem = 7;
					break;
				case 3:
					defaultItem = 6;
					break;
				case 4:
					defaultItem = 8;
					break;
				case 5:
					defaultItem = 11;
					break;
				case 6:
					defaultItem = 10;
					break;
				case 7:
					defaultItem = 12;
					break;
				default:
					break;
				}
				display.setDefault(defaultItem);
				// Item definition 2 holds the links list and 3 holds the referencing documents,
				// matching the isItemVisible indexes used above.
				setResultListSettingsDocumentLinks(folderDisplay, display, webSession);
				setResultListSettingsReferencingDocuments(folderDisplay, display, webSession);
			}
			// The links readonly flag is evaluated only when the links list is shown and record
			// scripting is present. Otherwise it stays at its default.
			if (display.hasLinksList() && folder.getRecordScripting() != null) {
				display.setLinksReadonly(folder.getRecordScripting().getRecordView().getItemReadonlyMode(IRecordView.RecordDisplayItem.LINKS)
						== EnumReadonlyMode.READONLY);
			}
			return display;
		}
		catch (RuntimeException | EvitaWebException e) {
			LOG.error("Exception created in service", e);
			ExceptionHandler.throwRPCException(webSession, e);
			return null;
		}
	}

	private boolean canShowFeeds(WebSession webSession, CubeFolder cubeFolder) {
		// The allowed types start from the display's feed category and are then narrowed in place,
		// first by the additional elements the folder class allows and then by the user's rights.
		// Feeds are shown only if something remains.
		List feedEntryTypes = FeedEntryHelper.getFeedEntryTypesForFolderDisplay(
			FeedEntryHelper.getFolderDisplayFeedEntryCategory(cubeFolder.getFolderDisplay()));
		FeedEntryHelper.restrictFeedEntriesBasedOnAllowedAdditionalElements(feedEntryTypes, cubeFolder.getArchiveFolderClass());
		FeedEntryHelper.restrictFeedEntriesBasedOnRights(feedEntryTypes, webSession, cubeFolder.getFolder());
		return !feedEntryTypes.isEmpty();
	}

	private static void setResultListSettingsDocumentLinks(IFolderDisplay folderDisplay, RecordDisplay recordDisplay, WebSession webSession) {
		String resultDlgId = folderDisplay.getItemDefinitionId(2);
		if (resultDlgId != null) {
			IResultDlg resultDlg = webSession.getDMSSession().getDocumentServer().getResultDlg(resultDlgId, webSession.getDMSSession().getSession());
			if (resultDlg != null) {
				setResultDlgDisplaySettings(recordDisplay.getResultDlgDisplaySettingsLinksList(), resultDlg);
			}
		}
	}

	private static void setResultListSettingsReferencingDocuments(IFolderDisplay folderDisplay, RecordDisplay recordDisplay, WebSession webSession) {
		String resultDlgId = folderDisplay.getItemDefinitionId(3);
		if (resultDlgId != null) {
			IResultDlg resultDlg = webSession.getDMSSession().getDocumentServer().getResultDlg(resultDlgId, webSession.getDMSSession().getSession());
			if (resultDlg != null) {
				setResultDlgDisplaySettings(recordDisplay.getResultDlgDisplaySettingsReferences(), resultDlg);
			}
		}
	}

	/**
	 * Copies only the result type and the breadcrumb flag from the result dialog.
	 */
	private static void setResultDlgDisplaySettings(ResultDlgDisplaySettings resultDlgDisplaySettings, IResultDlg resultDlg) {
		resultDlgDisplaySettings.setResultType(ResultType.getResultType(resultDlg.getResultType()));
		resultDlgDisplaySettings.setShowBredcrumb(resultDlg.isShowBreadcrumb());
	}

	public FilingEnvironmentObject[] getRecordFilingEnvironments(String sessionId) throws RPCException {
		WebSession webSession = getWebSession(sessionId);
		try {
			checkFolderConnection(webSession);

			IFilingEnvironment[] environments = webSession.getDMSSession().getDocumentServer().getEvitaFilingEnvironments(webSession
					.getDMSSession()
					.getSession());
			for (int index = 0; index < environments.length; index++) {
				IFilingEnvironment environment = environments[index];
				// Only environments that use all archive folder classes are considered.
				if (environment.isUseAllArchiveFolderClasses()) {
					FilingEnvironmentObject filingEnvironmentObject = new FilingEnvironmentObject();
					filingEnvironmentObject.setId(environment.getId());
					filingEnvironmentObject.setName(environment.getName());
					filingEnvironmentObject.setDisplayName(environment.getDisplayString(webSession.getDMSSession().getSession()));
					if (webSession.isCustomIconExist(environment.getIconID())) {
						filingEnvironmentObject.setCustomIconID(environment.getIconID());
					}
				}
			}
		}
		catch (RPCException e) {
			LOG.error("", e);
			throw e;
		}
		catch (RuntimeException e) {
			LOG.error("", e);
			ExceptionHandler.throwRPCException(webSession, e);
		}
		return null;
	}

}
