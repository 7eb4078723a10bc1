/*
 * Builds the server-side grid components that records-management tabs show: the attribute list,
 * document lists, link list and workitem lists. Each public create method reads the tab session,
 * node id and opener tab session from the request. It resolves the CubeFolder registered under the
 * opener tab session and returns null when there is none. Otherwise it wires a new component to
 * the session, request and folder, initializes it, and runs the record's script hook. Script
 * errors and custom ribbon groups go into a grid state, which is stored on the tab's cache object
 * before the component is returned. The document-list variants reuse the grid state cached for the
 * tab, drop the tab's cache entry when the selected node changes, and keep the layout object
 * across follow-up calls.
 */
package com.sytavia.cube.server.recordsmanagement.components;

import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.DocumentVersionIdentifier;
import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.client.recordsmanager.SmartGridRecordState;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.recordsmanagement.CubeFolder;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.ribbon.CubeCustomRibbonGroup;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.components.Component;
import com.sytavia.evITAWeb.components.common.base.ITAComponent;
import com.sytavia.evITAWeb.components.common.base.grid.Grid;
import com.sytavia.evITAWeb.components.common.toolbar.Toolbar;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.components.searchresult.DocumentListSessionObject;
import com.sytavia.evITAWeb.components.workflow.workitemlist.record.WorkitemsSearchListComponent;
import com.sytavia.evITAWeb.cube.GridMapper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.scripting.record.RecordScripting;
import com.sytavia.foldermanager.INode;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * Static-only helper: the private constructor prevents instances, and no state is kept here
 * between calls beyond what is written into the WebSession caches and the folder.
 */
public class RecordGridHelper
{
	/**
	 * Request parameter names read by getNodeId and getOpenerTabSession; NODEID takes precedence
	 * over NODE when both are sent.
	 */
	public static final String NODE                   = "node";
	public static final String NODEID                 = "nodeid";
	public static final String OPENERTABSESSION       = "openertabsession";
	public static final String PRESELECTEDRELATIONSHIP = "preselect";

	private static final Logger LOG                   = Logger.getLogger(RecordGridHelper.class);

	private RecordGridHelper()
	{
		// dummy constructor
	}

	/**
	 * Builds the folder's attribute list. Unlike the document lists, it always starts from a new
	 * SmartGridRecordState, so any grid state cached earlier for this tab is replaced rather than
	 * updated.
	 */
	public static Grid createAttributeListGrid(HttpServletRequest req, WebSession webSession) throws EvitaWebException, RPCException
	{
		String tabSession = getTabSession(req);
		String nodeId = getNodeId(req);
		String openerTabSession = getOpenerTabSession(req);

		// A null folder means the opener tab has no open folder; the caller then receives null and
		// no component is created.
		CubeFolder folder = getCubeFolder(openerTabSession, webSession);
		if (folder == null)
		{
			return null;
		}

		CubeFolderAttributeListComponent attributeList = new CubeFolderAttributeListComponent();
		folder.setAttributeList(attributeList);
		attributeList.setWebSession(webSession);
		attributeList.setHttpRequest(req);

		attributeList.setTabSessionName(tabSession);

		// ! Warning: openertabsession is needed:

		attributeList.setFolder(folder);
		attributeList.setOpenerTabSession(openerTabSession);		

		attributeList.initializeAttributeList();

		SmartGridRecordState gridState = new SmartGridRecordState();

		// A failing init script does not abort the request. The exception is logged and converted
		// into an RPCException in the grid state, so the grid is still returned and carries the
		// error with it.
		try
		{
			// ! Warning: script onInit could not work:
			attributeList.scriptOnInit();
		}
		catch (EvitaWebException wcex)
		{
			LOG.error("", wcex);
			gridState.getErrors().getExceptions().add(ExceptionHandler.generateRPCException(webSession, wcex));
		}

		// This runs after scriptOnInit, so the ribbon groups reflect the additional toolbar as it
		// stands once the script has run.
		gridState.getRibbonState().setCustomGroups(
				getIcons(32, nodeId, folder, attributeList.getAdditionalToolbar(), webSession));

		// Maps the component into the grid state for the grid type named by the request, then
		// copies the folder's dirty flag.
		GridMapper.mapGridState(GridMapper.getGridType(req), attributeList, gridState);
		gridState.setDirty(folder.isDirty());

		// The finished state is stored on the tab's search cache object, keyed by the tab session,
		// so later requests for this tab can read it back.
		TabCacheObject tabCacheObject = webSession.getDMSSession().getSearchTabCacheObject(tabSession);

		tabCacheObject.setGridState(gridState);

		folder.setAttributeList(attributeList);
		
		return attributeList;
	}

	/**
	 * Builds the dynamic list of all referenced documents. The record's onInitDynamicNodeList hook
	 * configures it for the node selected in the request.
	 */
	public static Grid createDynamicAllReferencedDocList(HttpServletRequest req, HttpSession session, WebSession webSession)
			throws EvitaWebException, RPCException
	{
		String tabSession = getTabSession(req);
		String nodeId = getNodeId(req);
		String openerTabSessionName = getOpenerTabSession(req);

		CubeDynamicAllReferencedDocsListComponent listComponent = new CubeDynamicAllReferencedDocsListComponent();

		CubeFolder folder = webSession.getFolder(openerTabSessionName);
		if (folder == null)
		{
			return null;
		}

		// Check for change of nodeId and reset TabCacheObject (necessary for new layout):

		resetTabCacheObjectOnChangeOfNodeId(webSession, tabSession, nodeId);

		listComponent.setFolder(folder);
		listComponent.setWebSession(webSession);
		listComponent.setHttpRequest(req);

		listComponent.setTabSessionName(tabSession);
		listComponent.setOpenerTabSession(openerTabSessionName);

		listComponent.initializeGrid();

		// This lookup comes after the reset check above, because that check may remove the tab's
		// entry from the session tab cache.
		TabCacheObject tabCacheObject = webSession.getDMSSession().getSearchTabCacheObject(tabSession);

		// An empty id stands for a component without a result dialog. The same value goes to both
		// the layout lookup and initLayoutObject, so the two agree.
		String resultDialogId = listComponent.getResultDlg() != null ? listComponent.getResultDlg().getID() : "";

		// Initialize the layout object (if not available) and update the gridState:

		SmartGridRecordState gridState = initializeLayoutObjectAndUpdateGridState(tabCacheObject, session,
				webSession, "", 1, resultDialogId, nodeId);

		// The component adopts the layout held in the grid state; on follow-up calls, that is the
		// layout carried over from earlier requests.
		listComponent.initLayoutObject(gridState.getLayoutObject(), "", 1, resultDialogId);

		// A fresh toolbar collects whatever the script hook adds. getIcons then turns it into
		// ribbon groups.
		Toolbar toolbar = new Toolbar();

		try
		{
			RecordScripting recordScripting = folder.getRecordScripting();
			if (recordScripting != null)
			{
				// The node matching the request's node id is set on the scripting object for the
				// duration of the hook and cleared afterwards, so it is not left attached for
				// later script calls.
				INode node = CubeFolder.findNode(folder.getNodes(), nodeId);
				recordScripting.setNode(node);
				recordScripting.onInitDynamicNodeList(node, listComponent, toolbar);
				recordScripting.setNode(null);
			}
		}
		catch (EvitaWebException wcex)
		{
			LOG.error("", wcex);
			gridState.getErrors().getExceptions().add(ExceptionHandler.generateRPCException(webSession, wcex));
		}

		gridState.getRibbonState().setCustomGroups(
				getIcons(56, nodeId, folder, toolbar, webSession));

		GridMapper.mapGridState(GridMapper.getGridType(req), listComponent, gridState);
		gridState.setDirty(folder.isDirty());
		// Marks the shown documents as current versions and passes on whether the folder truncated
		// its result set.
		gridState.setDocumentVersionIdentifier(DocumentVersionIdentifier.CURRENT_VERSION);
		gridState.setResultSetTruncated(folder.isResultSetTruncated());

		tabCacheObject.setGridState(gridState);

		return listComponent;
	}

	/**
	 * Builds a dynamic document search list for a node. If the mask registered under this tab
	 * session is a SearchComponent, the list is bound to it and its id becomes the starter id for
	 * the layout lookup. Otherwise the starter id stays empty.
	 */
	public static Grid createDynamicDocList(HttpServletRequest req, HttpSession session, WebSession webSession)
			throws EvitaWebException, RPCException
	{
		String tabSession = getTabSession(req);
		String nodeId = getNodeId(req);
		String openerTabSession = getOpenerTabSession(req);

		// Check for change of nodeId and reset TabCacheObject (necessary for new layout):
		resetTabCacheObjectOnChangeOfNodeId(webSession, tabSession, nodeId);

		CubeDynamicDMSListComponent dynamicList = new CubeDynamicDMSListComponent();
		dynamicList.setWebSession(webSession);
		dynamicList.setHttpRequest(req);

		dynamicList.setTabSessionName(tabSession);

		String starterId = "";

		Component maskById = webSession.getMaskById(tabSession);
		if (maskById instanceof SearchComponent)
		{
			SearchComponent searchComponent = (SearchComponent) maskById;
			dynamicList.setSearchComponent(searchComponent);
			starterId = searchComponent.getId();
		}

		dynamicList.setOpenerTabSession(openerTabSession);
		// Search retention is switched on only when the rmdb parameter is exactly "1"; any other
		// value, or no parameter, leaves it off.
		dynamicList.setSearchRetention("1".equals(req.getParameter("rmdb")));
		dynamicList.setReshow(true);

		// Any non-empty nextbatch value marks a follow-up call and selects initialize(true). The
		// first call uses the plain initialize().
		if (!"".equals(GridMapper.getParameterByName("nextbatch", req)))
		{
			dynamicList.initialize(true);
		}
		else
		{
			dynamicList.initialize();
		}

		TabCacheObject tabCacheObject = webSession.getDMSSession().getSearchTabCacheObject(tabSession);
		
		String resultDialogId = dynamicList.getResultDlg() != null ? dynamicList.getResultDlg().getID() : "";

		// Initialize the layout object (if not available) and update the gridState:

		SmartGridRecordState gridState = initializeLayoutObjectAndUpdateGridState(tabCacheObject, session,
				webSession, starterId, 1, resultDialogId, nodeId);

		dynamicList.initLayoutObject(gridState.getLayoutObject(), starterId, 1, resultDialogId);

		// The folder is needed for the script hook, the ribbon and the dirty flag below. If it is
		// missing, null is returned before the grid state is stored on the tab.
		CubeFolder folder = webSession.getFolder(openerTabSession);
		if (folder == null)
		{
			return null;
		}

		Toolbar toolbar = new Toolbar();

		try
		{
			RecordScripting recordScripting = folder.getRecordScripting();
			if (recordScripting != null)
			{
				INode node = CubeFolder.findNode(folder.getNodes(), nodeId);
				recordScripting.setNode(node);
				recordScripting.onInitDynamicNodeList(node, dynamicList, toolbar);
				recordScripting.setNode(null);
			}
		}
		catch (EvitaWebException wcex)
		{
			LOG.error("", wcex);
			gridState.getErrors().getExceptions().add(ExceptionHandler.generateRPCException(webSession, wcex));
		}

		gridState.getRibbonState().setCustomGroups(getIcons(35, nodeId, folder, toolbar, webSession));

		GridMapper.mapGridState(GridMapper.getGridType(req), dynamicList, gridState);
		gridState.setDirty(folder.isDirty());
		gridState.setDocumentVersionIdentifier(DocumentVersionIdentifier.CURRENT_VERSION);

		tabCacheObject.setGridState(gridState);

		return dynamicList;
	}

	/**
	 * Builds a dynamic workitem list with no search component, which the record script configures
	 * through onInitWFDynamicNodeList. Like the attribute list, it starts from a new grid state
	 * and does not check for a node change.
	 */
	public static Grid createDynamicWorkitemListGrid(HttpServletRequest req, WebSession webSession)
			throws EvitaWebException, RPCException
	{
		String tabSession = getTabSession(req);
		String nodeId = getNodeId(req);
		String openerTabSession = getOpenerTabSession(req);

		WorkitemsSearchListComponent list = new WorkitemsSearchListComponent();
		list.setWebSession(webSession);
		list.setHttpRequest(req);
		list.setSearchComponent(null);

		list.setOpenerTabSession(openerTabSession);
		list.setTabSessionName(tabSession);
		list.initialize();

		SmartGridRecordState gridState = new SmartGridRecordState();

		CubeFolder folder = getCubeFolder(openerTabSession, webSession);
		if (folder == null)
		{
			return null;
		}

		Toolbar toolbar = new Toolbar();
				
		try
		{
			RecordScripting recordScripting = folder.getRecordScripting();
			if (recordScripting != null)
			{
				INode node = CubeFolder.findNode(folder.getNodes(), nodeId);
				recordScripting.setNode(node);
				recordScripting.onInitWFDynamicNodeList(node, list, toolbar);
				recordScripting.setNode(null);
			}
		}
		catch (EvitaWebException wcex)
		{
			LOG.error("", wcex);
			gridState.getErrors().getExceptions().add(ExceptionHandler.generateRPCException(webSession, wcex));
		}

		gridState.getRibbonState().setCustomGroups(getIcons(36, nodeId, folder, toolbar, webSession));

		GridMapper.mapGridState(GridMapper.getGridType(req), list, gridState);
		gridState.setDirty(folder.isDirty());

		TabCacheObject tabCacheObject = webSession.getDMSSession().getSearchTabCacheObject(tabSession);
		tabCacheObject.setGridState(gridState);

		return list;
	}

	/**
	 * Builds the folder's document list with batched loading. The first call clears the cached
	 * hits list, a call carrying nextbatch retrieves a further data batch, and the component's
	 * hits list is cached on the tab at the end.
	 */
	public static Grid createRecordDocumentListGrid(HttpServletRequest req, HttpSession session, WebSession webSession)
			throws EvitaWebException, RPCException
	{
		String tabSession = getTabSession(req);
		String nodeId = getNodeId(req);
		String openerTabSession = getOpenerTabSession(req);

		CubeFolder folder = webSession.getFolder(openerTabSession);
		if (folder == null)
		{
			return null;
		}

		// Check for change of nodeId and reset TabCacheObject (necessary for new layout):
		resetTabCacheObjectOnChangeOfNodeId(webSession, tabSession, nodeId);

		// The tab's cache object must be a DocumentListSessionObject here; any other type makes
		// the cast throw ClassCastException.
		DocumentListSessionObject tabCacheObject = (DocumentListSessionObject) webSession.getDMSSession()
				.getSearchTabCacheObject(tabSession);

		boolean willRetrieveADataBatch = false;

		// A nextbatch parameter means a follow-up call that retrieves a further data batch:
		String nextBatch = EvitaWebHelper.getValueWithoutNull(req.getParameter("nextbatch"));

		// Example: nextbatch=" 2 " trims to "2" and counts as a follow-up call, while a blank
		// value such as "  " counts as a first call.
		if (!nextBatch.trim().isEmpty())
		{
			willRetrieveADataBatch = true;
		}
		else
		{
			// Only for the first call reset the hitsList:
			tabCacheObject.hitsList = null;
		}
				
		CubeFolderDocumentListComponent listComponent = new CubeFolderDocumentListComponent(tabSession);
		folder.setDocumentList(listComponent);

		listComponent.setWebSession(webSession);
		listComponent.setHttpRequest(req);

		listComponent.setTabSessionName(tabSession);
		listComponent.setFolder(folder);
		listComponent.setOpenerTabSession(openerTabSession);

		folder.setDocumentList(listComponent);
		listComponent.initializeDocumentList(willRetrieveADataBatch);

		String resultDialogId = listComponent.getResultDlg() != null ? listComponent.getResultDlg().getID() : "";

		// Initialize the layout object (if not available) and update the gridState:

		SmartGridRecordState gridState = initializeLayoutObjectAndUpdateGridState(tabCacheObject, session,
				webSession, "", 1, resultDialogId, nodeId);

		listComponent.initLayoutObject(gridState.getLayoutObject(), "", 1, resultDialogId);

		try
		{
			listComponent.scriptOnInit();
		}
		catch (EvitaWebException wcex)
		{
			LOG.error("", wcex);
			gridState.getErrors().getExceptions().add(ExceptionHandler.generateRPCException(webSession, wcex));
		}

		// The deleted and filtered counts are read after the script hook has run, so they reflect
		// any changes it made.
		gridState.setDeletedInformationObjectCount(listComponent.getCountForDeletedInformationObjectCount());
		gridState.setFilteredInformationObjectCount(listComponent.getCountForFilteredInformationObjectCount());

		gridState.getRibbonState().setCustomGroups(
				getIcons(30, nodeId, folder, listComponent.getAdditionalToolbar(), webSession));

		GridMapper.mapGridState(GridMapper.getGridType(req), listComponent, gridState);
		gridState.setDirty(folder.isDirty());
		gridState.setDocumentVersionIdentifier(DocumentVersionIdentifier.CURRENT_VERSION);
		gridState.setResultSetTruncated(folder.isResultSetTruncated());

		tabCacheObject.setGridState(gridState);

		// The hits list is saved last, so the next nextbatch call for this tab finds the hits
		// produced here.
		tabCacheObject.hitsList = listComponent.getHitsList();

		return listComponent;
	}

	/**
	 * Builds the folder's link list. Like the attribute list, it always starts a new grid state
	 * and takes its ribbon groups from the component's additional toolbar.
	 */
	public static Grid createUrlListGrid(HttpServletRequest req, WebSession webSession) throws EvitaWebException, RPCException
	{
		String tabSession = getTabSession(req);
		String nodeId = getNodeId(req);
		String openerTabSession = getOpenerTabSession(req);

		CubeFolder folder = webSession.getFolder(openerTabSession);
		if (folder == null)
		{
			return null;
		}

		CubeFolderLinkListComponent listComponent = new CubeFolderLinkListComponent();
		folder.setLinkList(listComponent);

		listComponent.setWebSession(webSession);
		listComponent.setHttpRequest(req);

		listComponent.setTabSessionName(tabSession);
		listComponent.setFolder(folder);
		listComponent.setOpenerTabSession(openerTabSession);
		listComponent.createLinksList();

		SmartGridRecordState smartGridState = new SmartGridRecordState();

		try
		{
			listComponent.scriptOnInit();
		}
		catch (EvitaWebException wcex)
		{
			LOG.error("", wcex);
			smartGridState.getErrors().getExceptions().add(ExceptionHandler.generateRPCException(webSession, wcex));
		}

		smartGridState.getRibbonState().setCustomGroups(
				getIcons(31, nodeId, folder, listComponent.getAdditionalToolbar(), webSession));

		GridMapper.mapGridState(GridMapper.getGridType(req), listComponent, smartGridState);
		smartGridState.setDirty(folder.isDirty());

		TabCacheObject tabCacheObject = webSession.getDMSSession().getSearchTabCacheObject(tabSession);

		tabCacheObject.setGridState(smartGridState);

		folder.setLinkList(listComponent);
		
		return listComponent;
	}

	/**
	 * Builds the folder's workitem list. It uses a CubeSmartGridState that is neither mapped
	 * through GridMapper nor given the dirty flag; instead, it carries the number of rows reported
	 * by the list.
	 */
	public static Grid createWorkitemListGrid(HttpServletRequest req, WebSession webSession) throws EvitaWebException, RPCException
	{
		String tabSession = getTabSession(req);
		String nodeId = getNodeId(req);
		String openerTabSession = getOpenerTabSession(req);

		CubeFolder folder = webSession.getFolder(openerTabSession);
		if (folder == null)
		{
			return null;
		}

		CubeWorkItemListComponent workItemList = new CubeWorkItemListComponent();
		folder.setWorkFlowList(workItemList);

		workItemList.setWebSession(webSession);
		workItemList.setHttpRequest(req);

		workItemList.setTabSessionName(tabSession);
		workItemList.setFolder(folder);
		workItemList.setOpenerTabSession(openerTabSession);
		folder.setWorkFlowList(workItemList);

		workItemList.initialize();

		CubeSmartGridState smartGridState = new CubeSmartGridState();

		try
		{
			workItemList.scriptOnInit();
		}
		catch (EvitaWebException wcex)
		{
			LOG.error("", wcex);
			smartGridState.getErrors().getExceptions().add(ExceptionHandler.generateRPCException(webSession, wcex));
		}

		List<CubeCustomRibbonGroup> customGroups = getIcons(29, nodeId, folder,
				workItemList.getAdditionalToolbar(), webSession);

		smartGridState.getRibbonState().setCustomGroups(customGroups);
		smartGridState.setNumberOfRows(workItemList.getNumberOfRows());

		TabCacheObject tabCacheObject = webSession.getDMSSession().getSearchTabCacheObject(tabSession);

		tabCacheObject.setGridState(smartGridState);

		return workItemList;
	}

	/**
	 * Returns the nodeid parameter, falling back to node. For example, ?node=7 gives "7" and
	 * ?nodeid=3&node=7 gives "3". With neither parameter the result is null, which the grid-state
	 * code treats as an empty node id.
	 */
	public static String getNodeId(HttpServletRequest req)
	{
		// Try 'nodeid' first:

		String nodeId = req.getParameter(RecordGridHelper.NODEID);
		if (nodeId == null)
		{
			// Otherwise try 'node':
			nodeId = req.getParameter(RecordGridHelper.NODE);
		}
		return nodeId;
	}

	public static String getOpenerTabSession(HttpServletRequest req)
	{
		return req.getParameter(RecordGridHelper.OPENERTABSESSION);
	}

	/**
	 * Overload for component request data that reads the same parameter name as the
	 * servlet-request version.
	 */
	public static String getOpenerTabSession(ITAComponent.RequestData requestData)
	{
		return requestData.getParameter(RecordGridHelper.OPENERTABSESSION);
	}

	private static CubeFolder getCubeFolder(String fid, WebSession webSession)
	{
		return webSession.getFolder(fid);
	}

	/**
	 * Converts the toolbar into custom ribbon groups through EvitaWebObjects.getRibbonState. The
	 * result is never null: it is empty when the folder has no record scripting, the toolbar is
	 * null or no groups come back. The folder must not be null, and every caller checks this
	 * first.
	 */
	private static List<CubeCustomRibbonGroup> getIcons(int mode, String nodeId, CubeFolder folder, Toolbar toolbar,
			WebSession webSession) throws EvitaWebException
	{
		List<CubeCustomRibbonGroup> icons = new ArrayList<CubeCustomRibbonGroup>();

		RecordScripting recordScripting = folder.getRecordScripting();
		if (recordScripting != null)
		{
			if (toolbar != null)
			{
				List<CubeCustomRibbonGroup> ribbonState = EvitaWebObjects.getRibbonState(recordScripting, toolbar);

				if (ribbonState != null)
				{
					icons.addAll(ribbonState);
				}
			}
		}
		return icons;
	}

	/**
	 * Delegates to GridMapper so that every grid built here resolves the tab session the same way.
	 */
	private static String getTabSession(HttpServletRequest req)
	{
		return GridMapper.getTabSession(req);
	}

	/**
	 * Initializes the LayoutObject of the gridState from the in-/output parameters. Optionally updates other properties of the
	 * gridState.
	 * 
	 * @param tabCacheObject
	 * @param httpSession
	 * @param webSession
	 * @param starterId
	 * @param moduleId
	 * @param resultDlg
	 * @param nodeId
	 * @return The gridState.
	 * @throws EvitaWebException
	 */
	private static SmartGridRecordState initializeLayoutObjectAndUpdateGridState(final TabCacheObject tabCacheObject,
			final HttpSession httpSession,
			final WebSession webSession, final String starterId, final int moduleId, final String resultDlg, final String nodeId)
			throws EvitaWebException
	{
		// Take existing gridState or create a new one:

		final SmartGridRecordState gridState;

		// An existing SmartGridRecordState is reused so that its settings survive follow-up calls.
		// A missing state or one of another type is replaced by a new one.
		if (tabCacheObject.getGridState() instanceof SmartGridRecordState)
		{
			gridState = (SmartGridRecordState) tabCacheObject.getGridState();
		}
		else
		{
			gridState = new SmartGridRecordState();
		}

		// A null node id is stored as an empty string. This matches the comparison in
		// resetTabCacheObjectOnChangeOfNodeId, so a request without a node id is not mistaken for
		// a node change.
		if (nodeId != null)
		{
			gridState.setSelectedNodeId(nodeId);
		}
		else
		{
			gridState.setSelectedNodeId("");
		}

		// Errors from the previous request are cleared before this call's script errors are added.
		gridState.getErrors().clear();

		// Create the layout object...

		final LayoutObject layout = GridMapper.getLayout(webSession, httpSession, starterId, moduleId, resultDlg,
				isAlternativeResultDlgSelection(gridState));

		// ... and initialize or update in the gridState:

		if (GridMapper.isFirstCall(tabCacheObject))
		{
			// On the first call for the tab, the whole layout object is taken. Later calls copy
			// only the save and delete permissions, so the layout already held in the grid state
			// stays in place.
			gridState.setLayoutObject(layout);
		}
		else
		{
			// Otherwise only overwrite the necessary properties:
			gridState.getLayoutObject().setCanSaveLayout(layout.isCanSaveLayout());
			gridState.getLayoutObject().setCanDeleteLayout(layout.isCanDeleteLayout());
		}

		return gridState;
	}

	/**
	 * True only when alternative result dialog information exists, has a selected dialog and
	 * reports an alternative selection; every other case yields false.
	 */
	private static boolean isAlternativeResultDlgSelection(SmartGridRecordState gridState)
	{
		return gridState.getAlternativeResultDlgInformation() != null
				&& gridState.getAlternativeResultDlgInformation().getSelectedResultDlg() != null
				? gridState.getAlternativeResultDlgInformation().isAlternativeSelection()
				: false;
	}

	/**
	 * Reset the TabCacheObject, if there is a change in the nodeId.
	 * 
	 * @param webSession
	 * @param tabSession
	 * @param nodeId
	 */
	private static void resetTabCacheObjectOnChangeOfNodeId(WebSession webSession, String tabSession, String nodeId)
	{
		// Removes the tab's cache entry only when it holds a SmartGridRecordState whose selected
		// node differs from the requested one, with null treated as an empty id. For example, a
		// stored "12" and a request for node "15" drop the entry, while a stored "" and no node
		// parameter keep it. Entries holding other grid state types are left alone.
		if (webSession.getCache().getTabCache().containsKey(tabSession))
		{
			TabCacheObject tco = webSession.getCache().getTabCache().get(tabSession);
			if (tco.getGridState() instanceof SmartGridRecordState)
			{
				if (!((SmartGridRecordState) tco.getGridState()).getSelectedNodeId().equals(nodeId != null ? nodeId : ""))
				{
					webSession.getCache().getTabCache().remove(tabSession);
				}
			}
		}
	}
}
