/*
 * Builds the server-side result-list grid that a request asks for and prepares the
 * CubeSmartGridState the client receives with it. The public getGrid reads the numeric "type"
 * parameter, and initializeGridFromRequest dispatches it to one create method per kind of grid.
 * The private getGrid then attaches the tab's grid state, the tab session name and the hints for
 * which row to open. Many create methods follow the same order: configure the component,
 * initialize it, fetch the per-user layout through initializeLayoutObjectAndUpdateGridState, which
 * clears the state's errors, then let mapGridState copy the grid configuration into the state. The
 * state is shared through the WebSession tab cache under the "tabsessiongrid" parameter, so every
 * step of one request must use the same tab session.
 */
package com.sytavia.evITAWeb.cube;

import com.sytavia.blueline.IDocument;
import com.sytavia.blueline.IInformationObject;
import com.sytavia.blueline.ProcessDisplayItem;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.compoundentities.IDirectoryObject;
import com.sytavia.blueline.metaDataComponents.IDatabaseBreadcrumbDefinition;
import com.sytavia.blueline.metaDataComponents.IResultDlg;
import com.sytavia.cube.client.audittrail.AuditTrailPreferences;
import com.sytavia.cube.client.common.GridMapping;
import com.sytavia.cube.client.controls.breadcrumb.BreadCrumbParameters;
import com.sytavia.cube.client.objects.AlternativeResultDlgInformation;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.DocumentVersionIdentifier;
import com.sytavia.cube.client.objects.LayoutObject;
import com.sytavia.cube.client.ui.table.BasicGridConstants;
import com.sytavia.cube.client.ui.table.GridMode;
import com.sytavia.cube.client.workflow.objects.WBSettingsView;
import com.sytavia.cube.client.workflow.objects.WorkbasketView;
import com.sytavia.cube.server.EvitaWebObjects;
import com.sytavia.cube.server.collaboration.FollowedObjectsGrid;
import com.sytavia.cube.server.collaboration.myprojects.MyProjectsGrid;
import com.sytavia.cube.server.collaboration.myprojects.MyProjectsObject;
import com.sytavia.cube.server.common.DateHelper;
import com.sytavia.cube.server.common.ExceptionHandler;
import com.sytavia.cube.server.common.ResultDlgWrapper;
import com.sytavia.cube.server.directory.components.DirectoryDocumentListComponent;
import com.sytavia.cube.server.directory.objects.DirectorySessionObject;
import com.sytavia.cube.server.dms.quicksearch.QuickSearchResultComponent;
import com.sytavia.cube.server.notification.NotificationListComponent;
import com.sytavia.cube.server.notification.SelectOrgaElementsListComponent;
import com.sytavia.cube.server.recordsmanagement.components.RecordGridHelper;
import com.sytavia.cube.server.sedna.audittrail.AuditTrailHelper;
import com.sytavia.cube.server.sedna.breadcrumb.BreadCrumbHelper;
import com.sytavia.cube.server.sedna.security.SecurityGridHelper;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.cube.server.session.objects.cache.AuditTrailTabCacheObject;
import com.sytavia.cube.server.session.objects.cache.TabCacheObject;
import com.sytavia.cube.server.session.objects.cache.WorkbasketTabCacheObject;
import com.sytavia.cubeHelper.client.objects.RPCException;
import com.sytavia.cubeHelper.client.scripting.ribbon.RibbonState;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionAutoBean;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionResultListAutoBean;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.components.Component;
import com.sytavia.evITAWeb.api.components.IListConfiguration.ResultListView;
import com.sytavia.evITAWeb.api.components.IPreviewConfiguration;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.components.aggregation.AggregationInformationObjectList;
import com.sytavia.evITAWeb.components.aggregation.AggregationList;
import com.sytavia.evITAWeb.components.archive.objects.ArchiveGlobalObject;
import com.sytavia.evITAWeb.components.audittrail.AuditTrailComponent;
import com.sytavia.evITAWeb.components.audittrail.AuditTrailDetailsComponent;
import com.sytavia.evITAWeb.components.checkinout.CheckOutComponent;
import com.sytavia.evITAWeb.components.common.base.ITAComponent;
import com.sytavia.evITAWeb.components.common.base.grid.CubeInformationObjectsGrid;
import com.sytavia.evITAWeb.components.common.base.grid.Grid;
import com.sytavia.evITAWeb.components.common.base.mask.Mask;
import com.sytavia.evITAWeb.components.common.table.Table;
import com.sytavia.evITAWeb.components.common.table.rows.Row;
import com.sytavia.evITAWeb.components.common.toolbar.Toolbar;
import com.sytavia.evITAWeb.components.controls.controlcontainer.ControlContainerDocumentListComponent;
import com.sytavia.evITAWeb.components.controls.dbrecordselector.CubeDBRecordSelectorComponent;
import com.sytavia.evITAWeb.components.controls.multivalueselectionbox.MultiValueSelectionBoxGridComponent;
import com.sytavia.evITAWeb.components.documentlists.CustomInformationObjectsList;
import com.sytavia.evITAWeb.components.documentlists.LinkObject;
import com.sytavia.evITAWeb.components.documentlists.LinksListGrid;
import com.sytavia.evITAWeb.components.recordmanager.RowContainer;
import com.sytavia.evITAWeb.components.search.SearchComponent;
import com.sytavia.evITAWeb.components.searchresult.CubeResultComponent;
import com.sytavia.evITAWeb.components.searchresult.DocumentListSessionObject;
import com.sytavia.evITAWeb.components.task.CubeTaskObject;
import com.sytavia.evITAWeb.components.task.documents.TaskInformationObjectList;
import com.sytavia.evITAWeb.components.task.refinement.TaskRefinementList;
import com.sytavia.evITAWeb.components.task.subtasks.SubTasksList;
import com.sytavia.evITAWeb.components.versionview.CubeVersionViewComponent;
import com.sytavia.evITAWeb.components.workflow.documentlist.CubeDocumentList;
import com.sytavia.evITAWeb.components.workflow.documentlist.CubePIDocumentList;
import com.sytavia.evITAWeb.components.workflow.documentlist.DocumentObject;
import com.sytavia.evITAWeb.components.workflow.receivers.SelectReceiverComponent;
import com.sytavia.evITAWeb.components.workflow.search.CubeSearch;
import com.sytavia.evITAWeb.components.workflow.search.WFSearchResultForDoxisWorkflow;
import com.sytavia.evITAWeb.components.workflow.searchresult.WFSearchResultFromFavorites;
import com.sytavia.evITAWeb.components.workflow.searchresult.WFSearchResultFromSearchWithURL;
import com.sytavia.evITAWeb.components.workflow.workbasket.WorkBasketComponent;
import com.sytavia.evITAWeb.components.workflow.workbasket.WorkBasketPreferences;
import com.sytavia.evITAWeb.components.workflow.workitemhistory.WorkItemHistoryComponent;
import com.sytavia.evITAWeb.components.workflow.workitemlist.pi.WorkItemsListOfPI;
import com.sytavia.evITAWeb.framework.BluelineHelper;
import com.sytavia.evITAWeb.framework.EvitaWebHelper;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.framework.favorites.Favorite;
import com.sytavia.evITAWeb.framework.favorites.FavoriteHelper;
import com.sytavia.evITAWeb.scripting.ScriptingBase;
import com.sytavia.evITAWeb.scripting.ScriptingConfig;
import com.sytavia.evITAWeb.scripting.bpmservice.workbasket.WorkbasketScripting;
import com.sytavia.evITAWeb.scripting.global.GlobalScripting;
import com.sytavia.evITAWeb.scripting.search.SearchScripting;
import com.sytavia.evITAWeb.scripting.toolbar.ToolbarScripting;
import com.sytavia.evITAWeb.scripting.workflow.workbasket.WorkBasketScripting;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * Has only static members. The private constructor prevents instances, and the only field is the
 * logger, so calls share no state except what lives in the WebSession and HTTP session passed in.
 */
public class GridMapper {

	private static final Logger LOGGER = Logger.getLogger(GridMapper.class);

	private GridMapper() {

	}

	/**
	 * The grid type comes from the "type" request parameter. An absent, empty or non-numeric type
	 * becomes -1, which no case in initializeGridFromRequest handles, so the result is then null.
	 */
	public static Grid getGrid(HttpServletRequest iServletRequest, HttpSession httpSession, WebSession webSession)
			throws EvitaWebException, RPCException {
		return getGrid(getGridType(iServletRequest), iServletRequest, httpSession, webSession);
	}

	/**
	 * Same parsing as the servlet variant, for component request data. A null request gives -1
	 * without reading any parameter.
	 */
	public static int getGridType(ITAComponent.RequestData request) {
		int iRet = -1;
		if (request != null) {
			String value = request.getParameter("type");
			iRet = getGridTypeImpl(value);
		}
		return iRet;
	}

	/**
	 * A null servlet request gives -1. Otherwise the raw "type" value is handed to
	 * getGridTypeImpl.
	 */
	public static int getGridType(HttpServletRequest iServletRequest) {
		int iRet = -1;
		if (iServletRequest != null) {
			String value = iServletRequest.getParameter("type");
			iRet = getGridTypeImpl(value);
		}
		return iRet;
	}

	/**
	 * Traces: null gives -1 without calling the helper, "42" gives 42, and "abc" logs the
	 * NumberFormatException and gives -1. So callers never see an exception for a bad type, only
	 * the -1 marker.
	 */
	private static int getGridTypeImpl(String gridTypeStr) {
		int iRet = -1;
		if (gridTypeStr != null) {
			gridTypeStr = EvitaWebHelper.getValueWithoutNull(gridTypeStr);
			// Values that are empty after normalisation are skipped before parsing, so an absent
			// type does not write a parse error to the log.
			if (gridTypeStr.compareTo("") != 0) {
				try {
					iRet = Integer.parseInt(gridTypeStr);
				}
				catch (NumberFormatException ex) {
					LOGGER.error("", ex);
				}
			}
		}

		return iRet;
	}

	/**
	 * Derives the client frame id from the same "type" and "tabsessiongrid" parameters that
	 * getGrid uses, so the frame and the grid agree on both.
	 */
	public static String getIFrameId(HttpServletRequest iServletRequest) {
		int gridType = getGridType(iServletRequest);
		String tabsessiongrid = getTabSession(iServletRequest);
		return getIFrameId(tabsessiongrid, gridType);
	}

	/**
	 * The frame id is the tab session followed by the base frame name for the cube type. For
	 * example, tab session "t1" with type 5 gives "t1" plus GridMapping.getBaseFrameName(5).
	 */
	public static String getIFrameId(String tabSession, int cubeType) {
		return tabSession + GridMapping.getBaseFrameName(cubeType);
	}

	/**
	 * Collects the information objects of the table rows.
	 * 
	 * @param grid
	 * @return list of information objects
	 */
	public static List<IInformationObject> getInformationObjectFromList(Grid grid, WebSession webSession) {
		// The table is sorted in place first, so the list follows the table's current sort order,
		// and the grid's own table is left sorted as a side effect. A null grid yields null rather
		// than an empty list. Rows whose object matches none of the handled types are left out.
		if (grid != null) {
			Table table = grid.getTable();
			table.sort();
			Collection<Row> t_col = table.getRowMap().values();
			List<IInformationObject> infoObjects = new ArrayList<>();

			for (Row rowCont : t_col) {
				addRowObjectToList(infoObjects, rowCont);
			}
			return infoObjects;
		}
		return null;
	}

	public static LayoutObject getLayout(WebSession webSession, HttpSession httpSession, String openerTabSessionName,
			int cubeType, String parentTabSessionName, boolean bAlternativeSelection) throws EvitaWebException {

		// Reads the saved layout for the current user from the preferences database. The lookup
		// uses the user id together with the container name, cube type, parent name and
		// alternative-selection flag, so the same container under another cube type finds a
		// different layout. A SQLException is rethrown wrapped in EvitaWebException, so callers
		// only handle the application exception.
		String userId = webSession.getUserPreferences().getUserId();
		try {
			return EvitaWebSession.getEvitaWebSession(httpSession).getPreferencesDBManager().getSqlHelper()
					.selectLayout(userId, openerTabSessionName, cubeType, parentTabSessionName, bAlternativeSelection);
		}
		catch (SQLException e) {
			throw new EvitaWebException(e);
		}
	}

	public static String getParameterByName(String ps, HttpServletRequest iServletRequest) {
		// Parameter values pass through EvitaWebHelper.getValueWithoutNull, so callers such as
		// createQuickSearchGrid compare the result against the empty string instead of checking
		// for null.
		String sRet = iServletRequest.getParameter(ps);
		sRet = EvitaWebHelper.getValueWithoutNull(sRet);
		return sRet;
	}

	public static String getParameterByName(String ps, ITAComponent.RequestData request) {
		String sRet = request.getParameter(ps);
		sRet = EvitaWebHelper.getValueWithoutNull(sRet);
		return sRet;
	}

	/**
	 * Reads the opener tab's session name from "ptabsession". createPIDocListGrid uses it to find
	 * the archive object of the tab that opened the list.
	 */
	public static String getParentTabSession(HttpServletRequest iServletRequest) {
		return getParameterByName("ptabsession", iServletRequest);
	}

	public static String getSubSession(HttpServletRequest iServletRequest) {
		return getParameterByName("subsession", iServletRequest);
	}

	public static String getSubSession(ITAComponent.RequestData request) {
		return getParameterByName("subsession", request);
	}

	/**
	 * "tabsessiongrid" is the key that every create method and getGrid use to look up the tab's
	 * cache object and its grid state.
	 */
	public static String getTabSession(HttpServletRequest iServletRequest) {
		return getParameterByName("tabsessiongrid", iServletRequest);
	}

	public static String getTabSession(ITAComponent.RequestData request) {
		return getParameterByName("tabsessiongrid", request);
	}

	public static boolean isFirstCall(final TabCacheObject searchTabCacheObject) {
		// A tab counts as being on its first call while its cache object holds no table yet.
		// initializeLayoutObjectAndUpdateGridState and createAuditTrailGrid use this to choose
		// between replacing the layout and only refreshing its save and delete permissions.
		return searchTabCacheObject.getTable() == null;
	}

	/**
	 * Checks, whether the given grid is a tree view grid.
	 * 
	 * @param gridType
	 *            the identifier of the grid
	 * @return {@code true} if the grid is a tree view grid; {@code false}
	 *         otherwise
	 */
	public static boolean isTreeViewGrid(int gridType) {
		// These types are dispatched to createDMSGrid (5), createCubeFavoritesGrid (16),
		// createCubeSearchWithURLGrid (20), createQuickSearchGrid (33), createWBGrid (41) and
		// createSubTasksGrid (42). Type 2 also reaches createWBGrid but is not listed here.
		// reduceResultListViewsBasedOnGridType removes TREE_VIEW for every type not listed.
		switch (gridType) {
			case 5:
			case 16:
			case 20:
			case 33:
			case 41:
			case 42:
				return true;
			default:
				return false;
		}
	}

	public static void mapGridResultListViewOptions(int gridType, CubeInformationObjectsGrid grid,
			CubeSmartGridState modelData) {
		// Builds a bit mask of the views this grid may show: 1 for list, 2 for thumbnail, 4 for
		// tree and 8 for adaptive cards. For example, if only list and tree remain after the
		// reductions, the mask is 1 + 4 = 5.
		List<ResultListView> listOfResultListViews = getAvailableResultListViews(gridType, grid);
		int resultListViewState = 0;
		if (listOfResultListViews.contains(ResultListView.LIST_VIEW)) {
			resultListViewState += 1;
		}
		if (listOfResultListViews.contains(ResultListView.THUMBNAIL_VIEW)) {
			resultListViewState += 2;
		}
		if (listOfResultListViews.contains(ResultListView.TREE_VIEW)) {
			resultListViewState += 4;
		}
		// The adaptive-cards bit is withheld when the request's user agent is recognised as
		// Internet Explorer, even if configuration and theme allow that view.
		if (listOfResultListViews.contains(ResultListView.ADAPTIVE_CARDS_VIEW) && !isAdaptiveCardsRestricted(grid)) {
			resultListViewState += 8;
		}
		modelData.setOptResultListView(resultListViewState);

		// The configured default view is checked against the mask. getDefaultView falls back to an
		// available view when the configured one has been filtered out.
		int defaultView = getDefaultView(grid, resultListViewState);
		modelData.setDefaultGridView(defaultView);

		// && binds tighter than ||, so tree mode is set either when tree is the default view, or
		// when list is unavailable and tree is available. For example, mask 6 (thumbnail plus
		// tree) lacks the list bit and has the tree bit, so the grid switches to tree mode.
		if (ResultListView.TREE_VIEW.getValue() == defaultView
				|| !ResultListView.isListViewAvailable(resultListViewState)
				&& ResultListView.isTreeViewAvailable(resultListViewState)) {
			grid.setGridMode(GridMode.TREE.name());
		}
	}

	private static boolean isAdaptiveCardsRestricted(CubeInformationObjectsGrid grid) {
		// A null grid is never treated as restricted. Otherwise the check looks only at the user
		// agent of the grid's request data.
		return grid != null && WebSession.userAgentIsIE(grid.getRequestData().getUserAgent());
	}

	public static void mapGridState(int gridType, CubeInformationObjectsGrid grid, CubeSmartGridState modelData) {
		// Copies row count, total and configuration into the state. Since it reads counts, callers
		// run it after the component is initialized. getTotalHits is narrowed to int here.
		modelData.setNumberOfRows(grid.getNumberOfRows());
		modelData.setTotal((int) grid.getTotalHits());
		modelData.setContextMenuVisibility(grid.getConfiguration().isContextMenuVisible());

		IPreviewConfiguration previewConfiguration = grid.getConfiguration().getPreviewConfiguration();

		IPreviewConfiguration.PreviewMode previewMode = previewConfiguration.getMode();
		// A missing preview mode, click event or position leaves the state's earlier value in
		// place. The preview type is different: it is always overwritten, with null when it is
		// absent.
		if (previewMode != null) {
			modelData.setPreviewMode(previewMode.getValue());
		}

		IPreviewConfiguration.PreviewClickEvent previewClickEvent = previewConfiguration.getClickEvent();
		if (previewClickEvent != null) {
			modelData.setPreviewClickEvent(previewClickEvent.getValue());
		}

		IPreviewConfiguration.PreviewPosition previewPosition = previewConfiguration.getPosition();
		if (previewPosition != null) {
			modelData.setPreviewPosition(previewPosition.getValue());
		}

		IPreviewConfiguration.PreviewType previewType = previewConfiguration.getType();
		modelData.setPreviewType(previewType == null ? null : previewType.getValue());

		modelData.setShortcutsVisibleOnHover(grid.getConfiguration().ifShortcutsVisibleOnHover());
		// The view options are computed last among the configuration flags, and this may switch
		// the grid itself into tree mode as well as filling the state.
		mapGridResultListViewOptions(gridType, grid, modelData);
		modelData.setAlternativeResultDlgInformation(grid.getAlternativeResultDlgInformation());
		modelData.setUseInformationObjectCache(grid.getConfiguration().isInformationObjectCache());

		final boolean canDragGrid = grid.getConfiguration().canDragGrid();
		modelData.setGridDragToFavorites(canDragGrid);

	}

	/**
	 * Checks, if use of classic grid is enabled.
	 * 
	 * @return {@code true}, if use of classic grid is enabled; {@code false}
	 *         otherwise
	 */
	public static boolean useClassicGridAtClientSide() {
		return BasicGridConstants.useClassicGrid();
	}

	/**
	 * Checks, if use of smart grid is enabled.
	 * 
	 * @return {@code true}, if use of smart grid is enabled; {@code false}
	 *         otherwise
	 */
	public static boolean useSmartGridAtClientSide() {
		return BasicGridConstants.useSmartGrid();
	}

	private static void addRowObjectToList(List<IInformationObject> informationObjects, Row rowCont) {
		// The wrapper types RowContainer and DocumentObject are unwrapped first, and a null inner
		// object is skipped. Plain IDocument, IInformationObject, IDirectoryObject and LinkObject
		// values are then taken in that order. Only the first matching branch runs, so each row
		// adds at most one entry.
		Object value = rowCont.getObject();
		if (value instanceof RowContainer) {
			final IInformationObject informationObject = ((RowContainer) value).getInformationObject();
			if (informationObject != null) {
				informationObjects.add(informationObject);
			}
		}
		else if (value instanceof DocumentObject) {
			final IDocument document = ((DocumentObject) value).getDocument();
			if (document != null) {
				informationObjects.add(document);
			}
		}
		else if (value instanceof IDocument) {
			informationObjects.add((IDocument) value);
		}
		else if (value instanceof IInformationObject) {
			informationObjects.add((IInformationObject) value);
		}
		else if (value instanceof IDirectoryObject) {
			informationObjects.add((IDirectoryObject) value);
		}
		else if (value instanceof LinkObject) {
			informationObjects.add(((LinkObject) value).getInformationObject());
		}

	}

	private static Grid creatDirectoryDocListGrid(HttpServletRequest aServletRequest, HttpSession httpSession,
			WebSession webSession) throws EvitaWebException {

		// The directory id comes from the "dir" parameter. If the web session cache has no
		// directory under that id, the method returns null, and getGrid then returns null without
		// touching the tab cache.
		String tabSession = getTabSession(aServletRequest);
		String dirId = getParameterByName("dir", aServletRequest);

		DirectorySessionObject sessObj = webSession.getCache().getDirectory(dirId);
		if (sessObj != null) {
			DirectoryDocumentListComponent component = new DirectoryDocumentListComponent();
			component.setHttpRequest(aServletRequest);
			// The directory id is registered as a hidden parameter of the component, keeping the
			// id with the grid after this request.
			component.addHiddenParameter("dir", dirId);
			component.setWebSession(webSession);
			component.initialize(sessObj, tabSession);

			// The DMS session's tab cache object must be a DocumentListSessionObject, or the cast
			// throws ClassCastException.
			DocumentListSessionObject cubeDMSListObject = (DocumentListSessionObject) webSession.getDMSSession()
					.getSearchTabCacheObject(tabSession);

			// The result dialog id is read only after initialize and falls back to "" when there
			// is no dialog. It is passed both to the layout lookup and to initLayoutObject so that
			// both use the same layout key.
			String resultDlgId = component.getResultDlg() != null ? component.getResultDlg().getID() : "";
			CubeSmartGridState modelData = initializeLayoutObjectAndUpdateGridState(cubeDMSListObject, httpSession,
					webSession, "", 1, resultDlgId);

			// The layout is keyed with an empty container and cube type 1. initLayoutObject gets
			// exactly the arguments used for the lookup, so the grid matches the layout that was
			// loaded.
			component.initLayoutObject(modelData.getLayoutObject(), "", 1, resultDlgId);

			// status of switch set to full text search, if the created
			// grid has fulltext search. Otherwise it sets to false.
			modelData.setFulltext(component.isFulltext());

			mapGridState(getGridType(aServletRequest), component, modelData);

			modelData.setDocumentVersionIdentifier(DocumentVersionIdentifier.CURRENT_VERSION);

			// Custom ribbon groups are added only when the directory carries scripting. Otherwise
			// the ribbon state keeps whatever groups it already had.
			if (sessObj.getScripting() != null) {
				modelData.getRibbonState().setCustomGroups(
						EvitaWebObjects.getRibbonState(sessObj.getScripting(), component.getCustomToolbarByScripting()));
			}
			component.setCubeSmartGridState(modelData);
			return component;
		}
		return null;
	}

	private static Grid createAggregationInformationObjectList(HttpServletRequest aServletRequest,
			WebSession webSession) throws EvitaWebException {
		// This path never calls the layout lookup. It uses a fresh state, adds the aggregation
		// summary flag and stores the state in the tab cache, where getGrid picks it up.
		final String tabSession = getTabSession(aServletRequest);

		final String aggregationTabId = getParameterByName("aggregationTabId", aServletRequest);

		final AggregationInformationObjectList aggregationInformationObjectList = new AggregationInformationObjectList();
		aggregationInformationObjectList.setHttpRequest(aServletRequest);
		aggregationInformationObjectList.setTabSessionName(tabSession);
		aggregationInformationObjectList.setWebSession(webSession);
		aggregationInformationObjectList.initialize(webSession, aggregationTabId);

		final CubeSmartGridState smartGridState = new CubeSmartGridState();
		mapGridState(getGridType(aServletRequest), aggregationInformationObjectList, smartGridState);
		smartGridState.setAggregationSummaryEnabled(aggregationInformationObjectList.isAggregationSummaryEnabled());

		webSession.getTabFromCache(tabSession).setGridState(smartGridState);

		return aggregationInformationObjectList;
	}

	private static Grid createAggregationList(HttpServletRequest aServletRequest, WebSession webSession)
			throws EvitaWebException {
		// The list is initialized from the opener tab and the "aggregationTabId" parameter. No
		// grid state is set here, so getGrid passes on whatever state the tab cache already holds.
		final String tabSession = getTabSession(aServletRequest);

		final String openerTabSessionName = getParameterByName("openerTabSessionName", aServletRequest);
		final String aggregationTabId = getParameterByName("aggregationTabId", aServletRequest);

		final AggregationList aggregationList = new AggregationList();
		aggregationList.setHttpRequest(aServletRequest);
		aggregationList.setTabSessionName(tabSession);
		aggregationList.setWebSession(webSession);

		aggregationList.initialize(webSession, openerTabSessionName, aggregationTabId);

		return aggregationList;
	}

	private static Grid createAuditTrailChangedDescValuesGrid(HttpServletRequest request, WebSession webSession)
			throws EvitaWebException {
		// The details grid reads what it needs from the request in initialize. No tab state is
		// created for it.
		final AuditTrailDetailsComponent grid = new AuditTrailDetailsComponent(webSession);
		grid.setHttpRequest(request);
		grid.initialize();
		return grid;
	}

	private static Grid createAuditTrailGrid(HttpServletRequest iServletRequest, HttpSession httpSession,
			WebSession webSession) throws EvitaWebException, RPCException {
		final String tabSession = getTabSession(iServletRequest);
		// The layout id is read without getValueWithoutNull and is used as the layout container.
		// search becomes true only for the exact value "true", so "TRUE" or "1" leave it false.
		final String gridLayoutId = iServletRequest.getParameter("gridLayoutId");
		final boolean search = iServletRequest.getParameter("search") != null
				&& "true".equals(iServletRequest.getParameter("search"));
		final AuditTrailComponent auditTrailComponent = new AuditTrailComponent(webSession);
		auditTrailComponent.setTabSessionName(tabSession);
		auditTrailComponent.setWebSession(webSession);
		auditTrailComponent.setHttpRequest(iServletRequest);
		auditTrailComponent.setSearchAuditTrail(search);
		final AuditTrailTabCacheObject tabCacheObject = AuditTrailHelper.getAuditTrailTabFromCache(webSession,
				tabSession, search);
		final AuditTrailPreferences auditTrailPreferences = tabCacheObject.getPreferences();
		// Errors are cleared on every request, so the client sees only failures of this request.
		auditTrailPreferences.getErrors().clear();
		// The audit trail layout is looked up under cube type 6, with no parent name and without
		// alternative selection.
		final LayoutObject layoutObject = getLayout(webSession, httpSession, gridLayoutId, 6, "", false);

		// On the first call the loaded layout replaces the stored one. Later calls keep the user's
		// current layout object and only copy the save and delete permissions from the newly
		// loaded one.
		if (GridMapper.isFirstCall(tabCacheObject)) {
			auditTrailPreferences.setLayoutObject(layoutObject);
		}
		else {
			final LayoutObject oldLob = auditTrailPreferences.getLayoutObject();
			oldLob.setCanSaveLayout(layoutObject.isCanSaveLayout());
			oldLob.setCanDeleteLayout(layoutObject.isCanDeleteLayout());
		}
		auditTrailComponent.getConfiguration();
		// Failures in initLayoutObject or initialize are recorded as RPCExceptions in the
		// preferences' errors instead of being thrown. The grid is still returned, and the row
		// count also serves as the total.
		try {
			auditTrailComponent.initLayoutObject(auditTrailPreferences.getLayoutObject(), gridLayoutId, 6, "");
			auditTrailComponent.initialize();
		}
		catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("error", e);
			auditTrailPreferences.getErrors().getExceptions().add(ExceptionHandler.generateRPCException(webSession, e));
		}
		final int numberOfRows = auditTrailComponent.getNumberOfRows();
		auditTrailPreferences.setNumberOfRows(numberOfRows);
		auditTrailPreferences.setTotal(numberOfRows);
		auditTrailPreferences.setContextMenuVisibility(auditTrailComponent.getConfiguration().isContextMenuVisible());
		return auditTrailComponent;
	}

	private static Grid createControlContainerDocumentListComponent(HttpServletRequest aServletRequest,
			WebSession webSession) throws RPCException {
		final String tabSession = getTabSession(aServletRequest);
		// The component receives request, session and tab session through its constructor. Any
		// Exception from initializeControlContainerList is caught and added to the component's own
		// grid state. That state, with its row count, is then stored in the tab cache.
		final ControlContainerDocumentListComponent ccDocumentListComponent = new ControlContainerDocumentListComponent(
				aServletRequest, webSession, tabSession);
		try {
			ccDocumentListComponent.initializeControlContainerList();
		}
		catch (final Exception e) {
			LOGGER.error("", e);
			final RPCException generateRPCException = ExceptionHandler.generateRPCException(
					ccDocumentListComponent.getWebSession(), e);
			ccDocumentListComponent.getCubeSmartGridState().getErrors().getExceptions().add(generateRPCException);
		}
		ccDocumentListComponent.getCubeSmartGridState().setNumberOfRows(ccDocumentListComponent.getNumberOfRows());
		ccDocumentListComponent.getWebSession()
				.getTabFromCache(tabSession)
				.setGridState(ccDocumentListComponent.getCubeSmartGridState());

		return ccDocumentListComponent;
	}

	private static Grid createCubeBreadCrumbGrid(HttpServletRequest aServletRequest, WebSession webSession)
			throws EvitaWebException {
		String tabSession = getTabSession(aServletRequest);

		CubeResultComponent grid = new CubeResultComponent();
		// The breadcrumb parameters stored for the tab name the document, and only the first
		// database breadcrumb definition of that document is used. An empty definitions array
		// makes the index throw ArrayIndexOutOfBoundsException.
		BreadCrumbParameters breadCrumbHelper = webSession.getBreadCrumbParameters(tabSession);
		IDocument llDocument = BluelineHelper.getDocument(webSession, tabSession, breadCrumbHelper.getDocumentId());
		IDatabaseBreadcrumbDefinition[] breadCrumbDefinitions = BreadCrumbHelper.getDataBaseBreadCrumbDefinition(
				webSession, llDocument);
		IDatabaseBreadcrumbDefinition breadCrumbResultListDefinition = breadCrumbDefinitions[0];

		grid.setTabSessionName(tabSession);
		grid.setSearchComponent(null);
		grid.setWebSession(webSession);
		grid.setBreadcrumbDefinition(breadCrumbResultListDefinition);
		boolean searchRetention = false;
		String searchRetentionStr = EvitaWebHelper.getValueWithoutNull(aServletRequest.getParameter("searchretention"));
		// Search retention is turned on only when "searchretention" is exactly "1".
		if ("1".equals(searchRetentionStr)) {
			searchRetention = true;
		}
		grid.setSearchRetention(searchRetention);
		grid.setHttpRequest(aServletRequest);
		grid.setBreadCrumbParameters(breadCrumbHelper);

		grid.setReshow(true);
		grid.initialize();
		grid.createGrid();
		// A fresh state is used here, without a stored layout. scriptOnInit runs before
		// mapGridState, so whatever the script leaves in the configuration is what mapGridState
		// copies.
		CubeSmartGridState cubeSmartGridState = new CubeSmartGridState();
		executeScriptOnInit(webSession, grid, cubeSmartGridState);
		mapGridState(getGridType(aServletRequest), grid, cubeSmartGridState);
		webSession.getTabFromCache(tabSession).setGridState(cubeSmartGridState);
		grid.setCubeSmartGridState(cubeSmartGridState);

		return grid;

	}

	private static Grid createCubeDBRS(HttpServletRequest aServletRequest, WebSession webSession)
			throws EvitaWebException {

		// The control's HTML id comes from "inputid". The tab session may also carry the control
		// id and the mask tab session, as handled just below.
		String tabSessionControl = EvitaWebHelper.getValueWithoutNull(aServletRequest.getParameter("inputid"));
		String tabSession = getTabSession(aServletRequest);
		String tabSessionMask = tabSession;

		CubeDBRecordSelectorComponent modalDialogCube = new CubeDBRecordSelectorComponent();
		modalDialogCube.setWebSession(webSession);
		modalDialogCube.setHttpRequest(aServletRequest);

		// the tab session may carry the control id and the mask tab session
		String[] arr = tabSession.split("SERDOXIS4");
		// For example, a tab session made of "c1", the separator and "m7" with no "inputid" gives
		// control "c1" and mask "m7". With "inputid" set to "x", the control is "x" and the mask
		// is still "m7". Without the separator, the whole tab session is the mask id.
		if (arr != null && arr.length > 1) {
			if (tabSessionControl == null || "".equals(tabSessionControl)) {
				tabSessionControl = arr[0];
			}
			tabSessionMask = arr[1];
		}

		// The mask must be a Mask. When it is missing, the grid is not built and EvitaWebException
		// is thrown.
		Mask mask = (Mask) webSession.getMaskById(tabSessionMask);
		if (mask == null) {
			throw new EvitaWebException("Searchmask not found");
		}

		IControl control = null;
		List maskList = mask.getControlsAsVector();

		// Does a linear scan over the mask's controls, comparing HTML ids and skipping null
		// entries. The first match wins, and a missing control ends in EvitaWebException.
		for (int i = 0; i < maskList.size(); i++) {
			if (maskList.get(i) != null && ((IControl) maskList.get(i)).getHtmlId().equals(tabSessionControl)) {
				control = (IControl) maskList.get(i);
				break;
			}
		}

		if (control == null) {
			throw new EvitaWebException("Control not found");
		}

		modalDialogCube.setControl(control);
		modalDialogCube.initialize();

		CubeSmartGridState cubeSmartGridState = new CubeSmartGridState();
		// The state is stored under the full tab session, not under the mask part split off above.
		webSession.getTabFromCache(tabSession).setGridState(cubeSmartGridState);
		modalDialogCube.setCubeSmartGridState(cubeSmartGridState);

		return modalDialogCube;
	}

	private static Grid createCubeDMSHistoryGrid(HttpServletRequest aServletRequest, HttpSession httpSession,
			WebSession webSession) throws EvitaWebException {
		String tabSession = getTabSession(aServletRequest);

		// The version list uses an empty layout container and cube type 1.
		CubeVersionViewComponent grid = new CubeVersionViewComponent();
		grid.setTabSessionName(tabSession);
		grid.setHttpRequest(aServletRequest);

		grid.setWebSession(webSession);
		grid.initialize();

		TabCacheObject cubeDMSListObject = webSession.getTabFromCache(tabSession);
		String resultDlgId = grid.getResultDlg() != null ? grid.getResultDlg().getID() : "";
		CubeSmartGridState modelData = initializeLayoutObjectAndUpdateGridState(cubeDMSListObject, httpSession,
				webSession, "", 1, resultDlgId);

		grid.initLayoutObject(modelData.getLayoutObject(), "", 1, resultDlgId);

		mapGridState(getGridType(aServletRequest), grid, modelData);

		// Only a GlobalScripting instance gets a new Toolbar and the onInitDocumentVersionsList
		// callback. The custom groups are then derived from the global scripting and the grid's
		// ribbon in every case.
		if (webSession.getGlobalScripting() instanceof GlobalScripting) {
			grid.setRibbon(new Toolbar());

			webSession.getGlobalScripting().onInitDocumentVersionsList(grid.getSelectedDoc(), grid,
					grid.getRibbon());
		}
		modelData.getRibbonState().setCustomGroups(
				EvitaWebObjects.getRibbonState(webSession.getGlobalScripting(), grid.getRibbon()));

		cubeDMSListObject.setGridState(modelData);
		grid.setCubeSmartGridState(modelData);

		return grid;

	}

	private static Grid createCubeFavoritesGrid(HttpServletRequest aServletRequest, HttpSession httpSession,
			WebSession webSession) throws EvitaWebException {

		final String tabSession = getTabSession(aServletRequest);
		// The favorite is looked up by tab session. A favorite type value of 5 turns on search
		// retention.
		final Favorite fav = webSession.getFavorite(tabSession);
		final CubeResultComponent grid = new CubeResultComponent();

		grid.setTabSessionName(tabSession);
		grid.setSearchComponent(null);
		grid.setWebSession(webSession);
		grid.setFavorite(fav);
		grid.setSearchRetention(5 == fav.getType().getValue());
		grid.setHttpRequest(aServletRequest);
		grid.setReshow(true);
		grid.initialize();
		grid.createGrid();

		final ScriptingConfig config = EvitaWebObjects.getScriptingConfig(httpSession.getServletContext());
		// Hit-list scripting is looked up by the favorite's search dialog id and is set after
		// createGrid.
		grid.setScripting(config.findHitListScripting(webSession.getDoxisServer(),
				fav.getResultListSettings().getSearchDlgId(), grid));

		final TabCacheObject tabCacheObject = webSession.getTabFromCache(tabSession);
		final String resultDlgId = grid.getResultDlg() != null ? grid.getResultDlg().getID() : "";
		// The layout is keyed by the favorite id under cube type 2, so each favorite keeps its own
		// column layout.
		final CubeSmartGridState smartGridState = initializeLayoutObjectAndUpdateGridState(tabCacheObject, httpSession,
				webSession, fav.getID(), 2, resultDlgId);
		grid.initLayoutObject(smartGridState.getLayoutObject(), fav.getID(), 2, resultDlgId);

		smartGridState.setFulltext(grid.isFulltext());
		smartGridState.setDocumentVersionIdentifier(DocumentVersionIdentifier.CURRENT_VERSION);
		executeScriptOnInit(webSession, grid, smartGridState);

		mapGridState(getGridType(aServletRequest), grid, smartGridState);
		grid.setCubeSmartGridState(smartGridState);

		// Entries already in the recently-used list are not added again. Opening a favorite from
		// that list therefore leaves the list unchanged.
		if (!fav.isMRUListEntry()) {
			FavoriteHelper.addResultList2MRUList(webSession, tabSession, smartGridState.getLayoutObject());
		}
		return grid;
	}

	private static Grid createCubeHistoryGrid(HttpServletRequest aServletRequest, WebSession webSession)
			throws EvitaWebException {
		// The work item id comes from "workitemid". The history grid gets a fresh state and no
		// stored layout.
		String workItemId = EvitaWebHelper.getValueWithoutNull(aServletRequest.getParameter("workitemid"));
		String tabSession = getTabSession(aServletRequest);

		WorkItemHistoryComponent grid = new WorkItemHistoryComponent();
		grid.setHttpRequest(aServletRequest);

		grid.initialize(webSession, workItemId);

		CubeSmartGridState modelData = new CubeSmartGridState();
		webSession.getTabFromCache(tabSession).setGridState(modelData);
		grid.setCubeSmartGridState(modelData);

		return grid;

	}

	private static Grid createCubeSearchWithURLGrid(HttpServletRequest aServletRequest, HttpSession httpSession,
			WebSession webSession) throws EvitaWebException {
		String tabSession = getTabSession(aServletRequest);

		CubeResultComponent grid = null;
		// Without an HTTP session nothing is built and null is returned. The mask must be a
		// SearchComponent, whose id and hit limit drive the grid.
		if (httpSession != null) {

			LOGGER.debug("start prepareSearch");
			SearchComponent searchComponent = (SearchComponent) webSession.getMaskById(tabSession);
			String searchTabSession = searchComponent.getId();

			grid = new CubeResultComponent();
			grid.setTabSessionName(tabSession);
			grid.setSearchComponent(null);
			grid.setWebSession(webSession);
			grid.setHttpRequest(aServletRequest);
			grid.setReshow(true);
			grid.setSearchComponent(searchComponent);
			grid.setHitLimit(searchComponent.getHitLimit());
			grid.initialize();
			grid.createGrid();

			final ScriptingConfig config = EvitaWebObjects.getScriptingConfig(httpSession.getServletContext());
			grid.setScripting(config.findHitListScripting(webSession.getDoxisServer(), searchTabSession, grid));

			// To set Additional container, which mapped for Result Dialog and
			// Document list
			setAlternativeGridsElementInformation(grid.getAlternativeResultDlgInformation(), searchTabSession, 1);

			TabCacheObject tabCacheObject = webSession.getTabFromCache(tabSession);
			String resultDlgId = grid.getResultDlg() != null ? grid.getResultDlg().getID() : "";
			CubeSmartGridState modelData = initializeLayoutObjectAndUpdateGridState(tabCacheObject, httpSession,
					webSession, searchTabSession, 1, resultDlgId);

			grid.initLayoutObject(modelData.getLayoutObject(), searchTabSession, 1, resultDlgId);

			executeScriptOnInit(webSession, grid, modelData);

			modelData.setFulltext(grid.isFulltext());

			modelData.setDocumentVersionIdentifier(DocumentVersionIdentifier.CURRENT_VERSION);

			mapGridState(getGridType(aServletRequest), grid, modelData);

			grid.setCubeSmartGridState(modelData);

		}

		return grid;
	}

	private static Grid createCustomDocumentList(HttpServletRequest aServletRequest, WebSession webSession)
			throws RPCException {
		final String tabSession = getTabSession(aServletRequest);

		final CustomInformationObjectsList customInformationObjectsList = new CustomInformationObjectsList();
		customInformationObjectsList.setTabSessionName(tabSession);
		customInformationObjectsList.setWebSession(webSession);
		customInformationObjectsList.setHttpRequest(aServletRequest);

		// The fresh state is created before initialize, so an initialize failure is recorded in
		// it. The state is stored in the tab cache even after a failure.
		final CubeSmartGridState smartGridState = new CubeSmartGridState();
		try {
			customInformationObjectsList.initialize();
		}
		catch (final EvitaWebException e) {
			LOGGER.error("", e);
			smartGridState.getErrors().getExceptions().add(ExceptionHandler.generateRPCException(webSession, e));
		}
		mapGridState(getGridType(aServletRequest), customInformationObjectsList, smartGridState);
		webSession.getTabFromCache(tabSession).setGridState(smartGridState);

		return customInformationObjectsList;
	}

	private static Grid createDMSGrid(HttpServletRequest aServletRequest, HttpSession httpSession, WebSession webSession)
			throws EvitaWebException {

		String tabSession = getTabSession(aServletRequest);

		CubeResultComponent grid = new CubeResultComponent();

		// Returns null when no mask is registered for the tab session. A mask of another type
		// makes the SearchComponent cast throw ClassCastException.
		Component comp = webSession.getMaskById(tabSession);
		if (comp == null) {
			return null;
		}

		SearchComponent searchComp = (SearchComponent) comp;

		grid.setTabSessionName(tabSession);
		grid.setSearchComponent(searchComp);
		grid.setSearchRetention(searchComp.isSearchRetention());
		grid.setWebSession(webSession);

		// The document preview type is set before initialize, and mapGridState later copies it
		// into the state's preview type.
		if (searchComp.getQueryDlg().isShowDocumentViewer()) {
			grid.getConfiguration().getPreviewConfiguration().setType(IPreviewConfiguration.PreviewType.DOCUMENT);
		}

		grid.setHttpRequest(aServletRequest);
		grid.setReshow(true);
		grid.setHitLimit(searchComp.getHitLimit());
		final ScriptingConfig config = EvitaWebObjects.getScriptingConfig(httpSession.getServletContext());
		// Here the hit-list scripting is attached before initialize and createGrid, keyed by the
		// search mask itself.
		grid.setScripting(config.findHitListScripting(webSession.getDoxisServer(), searchComp, grid));
		grid.initialize();

		grid.createGrid();

		// To set Additional container, which mapped for Result Dialog and
		// Document list
		setAlternativeGridsElementInformation(grid.getAlternativeResultDlgInformation(), searchComp.getId(), 1);

		TabCacheObject tabCacheObject = webSession.getTabFromCache(tabSession);
		String resultDlgId = grid.getResultDlg() != null ? grid.getResultDlg().getID() : "";
		// The layout is keyed by the search mask id under cube type 1. Fulltext, aggregation
		// summary and version flags are set on the returned tab state before the layout is applied
		// to the grid.
		CubeSmartGridState modelData = initializeLayoutObjectAndUpdateGridState(tabCacheObject, httpSession, webSession,
				searchComp.getId(), 1, resultDlgId);

		// status of switch set to full text search, if the created
		// grid has fulltext search. Otherwise it sets to false.
		modelData.setFulltext(grid.isFulltext());
		modelData.setAggregationSummaryEnabled(grid.isAggregationSummaryEnabled());
		modelData.setDocumentVersionIdentifier(DocumentVersionIdentifier.CURRENT_VERSION);

		grid.initLayoutObject(modelData.getLayoutObject(), searchComp.getId(), 1, resultDlgId);

		executeScriptOnInit(webSession, grid, modelData);

		mapGridState(getGridType(aServletRequest), grid, modelData);

		grid.setCubeSmartGridState(modelData);

		// Custom ribbon groups come only from SearchScripting. Other scripting leaves the ribbon
		// state as it is.
		if (searchComp.getScripting() instanceof SearchScripting) {
			SearchScripting ss = (SearchScripting) searchComp.getScripting();
			modelData.getRibbonState().setCustomGroups(EvitaWebObjects.getRibbonState(ss, ss.getRibbon()));
		}

		return grid;
	}

	private static Grid createFollowedObjectsGrid(HttpServletRequest request, WebSession webSession)
			throws RPCException {
		final String tabSession = getTabSession(request);
		// A failure in initialize is logged and recorded in the fresh state. The state is then
		// mapped and stored in the tab cache, so the client still gets a grid with the error.
		final FollowedObjectsGrid component = new FollowedObjectsGrid();
		component.setTabSessionName(tabSession);
		component.setWebSession(webSession);
		component.setHttpRequest(request);
		CubeSmartGridState cubeSmartGridState = new CubeSmartGridState();
		try {
			component.initialize();
		}
		catch (EvitaWebException e) {
			LOGGER.error("", e);
			cubeSmartGridState.getErrors().getExceptions().add(ExceptionHandler.generateRPCException(webSession, e));
		}
		mapGridState(getGridType(request), component, cubeSmartGridState);
		webSession.getTabFromCache(tabSession).setGridState(cubeSmartGridState);
		return component;
	}

	private static Grid createLinksAndReferencesGrid(HttpServletRequest serlvetRequest, HttpSession httpSession,
			WebSession webSession) throws EvitaWebException, RPCException {

		String tabSession = getTabSession(serlvetRequest);

		// The opener tab decides the layout container. If it holds a SearchComponent, that mask's
		// id is used, otherwise "".
		String openerTabSessionName = EvitaWebHelper.getValueWithoutNull(serlvetRequest.getParameter("openerTabSessionName"));
		String searchTabSession = "";
		LinksListGrid grid = new LinksListGrid();
		grid.setTabSessionName(tabSession);
		grid.setWebSession(webSession);
		grid.setHttpRequest(serlvetRequest);

		if (webSession.getMaskById(openerTabSessionName) instanceof SearchComponent) {
			SearchComponent searchComp = (SearchComponent) webSession.getMaskById(openerTabSessionName);
			grid.setSearchComponent(searchComp);
			searchTabSession = searchComp.getId();
		}

		RPCException exception = null;
		// The initialize failure is kept in a local until after the layout call, because that call
		// clears the state's errors and would drop it.
		try {
			grid.initialize();
		}
		catch (EvitaWebException e) {
			LOGGER.error("", e);
			exception = ExceptionHandler.generateRPCException(webSession, e);

		}
		// The DMS session's tab object must be a DocumentListSessionObject. Types 21 and 22 both
		// come here.
		DocumentListSessionObject cubeDMSListObject = (DocumentListSessionObject) webSession.getDMSSession()
				.getSearchTabCacheObject(tabSession);
		String resultDlgId = grid.getResultDlg() != null ? grid.getResultDlg().getID() : "";
		CubeSmartGridState modelData = initializeLayoutObjectAndUpdateGridState(cubeDMSListObject, httpSession,
				webSession, searchTabSession, 1, resultDlgId);
		grid.initLayoutObject(modelData.getLayoutObject(), searchTabSession, 1, resultDlgId);

		if (exception != null) {
			modelData.getErrors().getExceptions().add(exception);
		}

		mapGridState(getGridType(serlvetRequest), grid, modelData);
		// Unlike most DMS lists, this one marks its entries with EXACT_VERSION. The grid's storage
		// map is also kept in the tab cache object.
		modelData.setDocumentVersionIdentifier(DocumentVersionIdentifier.EXACT_VERSION);

		cubeDMSListObject.setGridState(modelData);
		cubeDMSListObject.setObject(grid.getStorageMap());
		return grid;
	}

	private static Grid createMultivalueSelectionBox(HttpServletRequest aServletRequest, WebSession webSession) {
		String tabSession = getTabSession(aServletRequest);

		// Only the row count reaches the state. There is no layout lookup and no mapGridState.
		MultiValueSelectionBoxGridComponent grid = new MultiValueSelectionBoxGridComponent();
		CubeSmartGridState modelData = new CubeSmartGridState();
		grid.setTabSessionName(tabSession);
		grid.setHttpRequest(aServletRequest);
		grid.setWebSession(webSession);
		grid.initialize();
		modelData.setNumberOfRows(grid.getNumberOfRows());
		webSession.getTabFromCache(tabSession).setGridState(modelData);

		return grid;
	}

	private static Grid createMyProjectsGrid(HttpServletRequest request, HttpSession httpSession, WebSession webSession)
			throws RPCException {
		final String tabSession = getTabSession(request);
		final MyProjectsGrid component = new MyProjectsGrid();
		// The cached collaboration projects object serves as the grid's favorite. A type value of
		// 5 turns on search retention, as for favorites.
		final MyProjectsObject myProjects = webSession.getCache().getCollaborationMyProjects();
		component.setWebSession(webSession);
		component.setTabSessionName(tabSession);
		component.setHttpRequest(request);
		component.setFavorite(myProjects);
		component.setSearchRetention(5 == myProjects.getType().getValue());

		// If anything fails before the layout lookup replaces this fresh state, the fresh state
		// with the error is what gets mapped and stored in the tab cache.
		CubeSmartGridState cubeSmartGridState = new CubeSmartGridState();

		final TabCacheObject tabFromCache = webSession.getTabFromCache(tabSession);
		try {
			final ScriptingConfig scriptingConfig = webSession.getScriptingConfig();
			component.setScripting(scriptingConfig.findHitListScripting(webSession.getDoxisServer(),
					component.getSearchComponent(), component));
			component.initialize();

			// The layout is keyed by the system id read from the database under cube type 8, with
			// no result dialog id.
			final String systemId = webSession.getDoxisServer().getSystemIdFromDB();
			cubeSmartGridState = initializeLayoutObjectAndUpdateGridState(tabFromCache, httpSession, webSession,
					systemId, 8, "");
			component.initLayoutObject(cubeSmartGridState.getLayoutObject(), systemId, 8, "");

		}
		catch (final RuntimeException | EvitaWebException e) {
			LOGGER.error("", e);
			cubeSmartGridState.getErrors().getExceptions().add(ExceptionHandler.generateRPCException(webSession, e));
		}
		mapGridState(getGridType(request), component, cubeSmartGridState);
		component.setCubeSmartGridState(cubeSmartGridState);
		tabFromCache.setGridState(cubeSmartGridState);
		return component;

	}

	private static Grid createNotificationListGrid(HttpServletRequest request, WebSession webSession) {
		final String tabSession = getTabSession(request);
		// Only the row count is passed on. The grid reads its other input from the request in
		// initialize.
		final NotificationListComponent grid = new NotificationListComponent();
		final CubeSmartGridState modelData = new CubeSmartGridState();
		grid.setHttpRequest(request);
		grid.setWebSession(webSession);
		grid.initialize();
		modelData.setNumberOfRows(grid.getNumberOfRows());
		webSession.getTabFromCache(tabSession).setGridState(modelData);
		return grid;
	}

	private static Grid createPIDocListGrid(HttpServletRequest aServletRequest, WebSession webSession)
			throws EvitaWebException {

		String tabSession = getTabSession(aServletRequest);
		String tabSessionOpener = getParentTabSession(aServletRequest);

		// The archive object of the opener tab is required. Null is returned unless it exists,
		// uses a filing environment with workflow, and has a process instance.
		ArchiveGlobalObject obj = ArchiveGlobalObject.getArchiveObjectFromSession(tabSessionOpener, webSession);

		if (obj == null || !obj.isFilingEnvironmentWithWorkflow() || obj.getProcessInstance() == null) {
			return null;
		}
		CubePIDocumentList cubePIDocumentList = new CubePIDocumentList();

		cubePIDocumentList.setHttpRequest(aServletRequest);
		cubePIDocumentList.setWebSession(webSession);

		cubePIDocumentList.initialize(tabSessionOpener, tabSession, obj);

		CubeSmartGridState modelData = new CubeSmartGridState();
		webSession.getTabFromCache(tabSession).setGridState(modelData);
		cubePIDocumentList.setCubeSmartGridState(modelData);

		return cubePIDocumentList;
	}

	private static Grid createQuickSearchGrid(HttpServletRequest aServletRequest, HttpSession httpSession,
			WebSession webSession) throws EvitaWebException {

		String tabSession = getTabSession(aServletRequest);

		QuickSearchResultComponent grid = new QuickSearchResultComponent();
		grid.setReshow(true);
		grid.setTabSessionName(tabSession);
		grid.setWebSession(webSession);
		grid.setHttpRequest(aServletRequest);

		// Any non-empty "nextbatch" value makes initialize fetch the next batch. An absent value
		// starts a new quick search.
		String nextBatchId = getParameterByName("nextbatch", aServletRequest);
		if (!"".equals(nextBatchId)) {
			grid.initialize(true);
		}
		else {
			grid.initialize();
		}

		TabCacheObject cubeDMSListObject = webSession.getTabFromCache(tabSession);
		String resultDlgId = grid.getResultDlg() != null ? grid.getResultDlg().getID() : "";
		// The layout is keyed by the quick search shortcut definition id under cube type 1. The
		// list is added to the recently-used list every time.
		CubeSmartGridState modelData = initializeLayoutObjectAndUpdateGridState(cubeDMSListObject, httpSession,
				webSession, grid.getQuickSearchShortcutDefinitionId(), 1, resultDlgId);
		grid.initLayoutObject(modelData.getLayoutObject(), grid.getQuickSearchShortcutDefinitionId(), 1, resultDlgId);

		modelData.setFulltext(grid.isFulltext());
		modelData.setDocumentVersionIdentifier(DocumentVersionIdentifier.CURRENT_VERSION);

		mapGridState(getGridType(aServletRequest), grid, modelData);

		grid.setCubeSmartGridState(modelData);
		FavoriteHelper.addResultList2MRUList(webSession, tabSession, modelData.getLayoutObject());

		return grid;
	}

	private static Grid createRepresentationListGrid(HttpServletRequest serlvetRequest, WebSession webSession)
			throws EvitaWebException {
		String tabSession = getTabSession(serlvetRequest);

		String docId = getParameterByName("docid", serlvetRequest);
		String tabSessionDoc = getParameterByName("tabsessiondoc", serlvetRequest);

		// The document id is kept as a hidden parameter, and "tabsessiondoc" names the tab of the
		// document being checked out. The state gets row count and total directly, without
		// mapGridState.
		CheckOutComponent checkOutDialog = new CheckOutComponent();
		checkOutDialog.setHttpRequest(serlvetRequest);
		checkOutDialog.addHiddenParameter("docid", docId);
		checkOutDialog.setWebSession(webSession);
		checkOutDialog.initialize(docId, tabSessionDoc);

		CubeSmartGridState modelData = new CubeSmartGridState();
		webSession.getTabFromCache(tabSession).setGridState(modelData);

		modelData.setNumberOfRows(checkOutDialog.getNumberOfRows());
		modelData.setTotal((int) checkOutDialog.getTotalHits());

		checkOutDialog.setCubeSmartGridState(modelData);

		return checkOutDialog;
	}

	private static Grid createSelectOrgElementsListGrid(HttpServletRequest request, WebSession webSession)
			throws RPCException {
		final String tabSession = getTabSession(request);
		// Only the row count reaches the state stored in the tab cache.
		final SelectOrgaElementsListComponent grid = new SelectOrgaElementsListComponent();
		final CubeSmartGridState modelData = new CubeSmartGridState();
		grid.setHttpRequest(request);
		grid.setWebSession(webSession);
		grid.initialize();
		modelData.setNumberOfRows(grid.getNumberOfRows());
		webSession.getTabFromCache(tabSession).setGridState(modelData);
		return grid;
	}

	private static Grid createSimilarDocumentsGrid(HttpServletRequest aServletRequest, HttpSession httpSession,
			WebSession webSession) throws EvitaWebException {
		final String tabSession = getTabSession(aServletRequest);

		// The document whose similar documents are listed comes from "docid" and is loaded without
		// a tab session.
		String docId = EvitaWebHelper.getValueWithoutNull(aServletRequest.getParameter("docid"));

		boolean searchRetention = false;
		String searchRetentionStr = EvitaWebHelper.getValueWithoutNull(aServletRequest.getParameter("searchretention"));
		if ("1".equals(searchRetentionStr)) {
			searchRetention = true;
		}

		// The parent mask comes from "parenttabsession", not from the "ptabsession" used by
		// getParentTabSession. Only a SearchComponent supplies a result dialog and a layout
		// container. Otherwise the dialog is null and the container is "".
		Component comp = webSession.getMaskById(EvitaWebHelper.getValueWithoutNull(aServletRequest
				.getParameter("parenttabsession")));

		// default value for searchTabSession.
		String searchTabSession = "";
		IResultDlg resultDialog = null;
		if (comp instanceof SearchComponent) {
			SearchComponent searchComp = (SearchComponent) comp;
			resultDialog = searchComp.getResultDlg();
			searchTabSession = searchComp.getId();
		}

		CubeResultComponent grid = new CubeResultComponent();

		IDocument curDoc = BluelineHelper.getDocument(webSession, null, docId);

		grid.setTabSessionName(tabSession);
		grid.setResultDlgWrapper(ResultDlgWrapper.getResultDlgWrapperObject(webSession, resultDialog, tabSession));
		grid.setSearchComponent(null);
		grid.setWebSession(webSession);
		grid.setSearchRetention(searchRetention);
		grid.setHttpRequest(aServletRequest);
		grid.setDocumentForSimilarDocuments(curDoc);
		grid.initialize();
		grid.createGrid();

		TabCacheObject tabCacheObject = webSession.getTabFromCache(tabSession);
		String resultDlgId = grid.getResultDlg() != null ? grid.getResultDlg().getID() : "";
		CubeSmartGridState modelData = initializeLayoutObjectAndUpdateGridState(tabCacheObject, httpSession, webSession,
				searchTabSession, 1, resultDlgId);

		grid.initLayoutObject(modelData.getLayoutObject(), searchTabSession, 1, resultDlgId);

		executeScriptOnInit(webSession, grid, modelData);
		mapGridState(getGridType(aServletRequest), grid, modelData);

		tabCacheObject.setGridState(modelData);

		grid.setCubeSmartGridState(modelData);

		return grid;
	}

	private static Grid createSubTasksGrid(HttpServletRequest aServletRequest, HttpSession httpSession,
			WebSession webSession) throws EvitaWebException, RPCException {
		final String tabSession = getTabSession(aServletRequest);

		// The task session object may be null, and every later use of it is guarded.
		final String taskID = getParameterByName("taskid", aServletRequest);
		final CubeTaskObject obj = CubeTaskObject.getTaskSessionObject(webSession, taskID);

		final SubTasksList subTasksList = new SubTasksList();
		subTasksList.setTabSessionName(tabSession);
		subTasksList.setHttpRequest(aServletRequest);

		subTasksList.initialize(webSession, obj);

		if (obj != null && obj.getScripting() != null) {
			obj.getScripting().onInitSubTasksList(subTasksList);
		}

		TabCacheObject tabCacheObject = webSession.getTabFromCache(tabSession);
		String resultDlgId = subTasksList.getResultDlg() != null ? subTasksList.getResultDlg().getID() : "";
		// The layout container is the process display id when there is one, otherwise the result
		// dialog id. For example, with no process display and result dialog "r1", both the
		// container and the alternative information element id are "r1".
		String subTaskId = "";
		if (obj != null && obj.getProcessDisplay() != null) {
			subTaskId = obj.getProcessDisplay().getID();
		}
		else {
			subTaskId = resultDlgId;
		}
		setAlternativeGridsElementInformation(subTasksList.getAlternativeResultDlgInformation(), subTaskId, 7);

		// Subtask lists use cube type 7 for the layout and element type 7 for the alternative
		// dialog information.
		CubeSmartGridState modelData = initializeLayoutObjectAndUpdateGridState(tabCacheObject, httpSession, webSession,
				subTaskId, 7, resultDlgId);

		subTasksList.initLayoutObject(modelData.getLayoutObject(), subTaskId, 7, resultDlgId);
		tabCacheObject.setGridState(modelData);
		// This list does not call mapGridState. Its view options stay at list-only, and context
		// menu and alternative information are copied by hand.
		disabledGridSwitch(modelData);
		modelData.setAlternativeResultDlgInformation(subTasksList.getAlternativeResultDlgInformation());
		modelData.setContextMenuVisibility(subTasksList.getConfiguration().isContextMenuVisible());

		// Runtime failures while reading rows or building the ribbon are recorded in the state, so
		// the list is still returned.
		try {
			modelData.setNumberOfRows(subTasksList.getNumberOfRows());
			if (obj != null && obj.getScripting() != null) {
				modelData.getRibbonState().setCustomGroups(EvitaWebObjects.getRibbonState(obj.getScripting(),
						obj.getScripting().getRibbon(ProcessDisplayItem.TASKLIST)));
			}
		}
		catch (RuntimeException e) {
			LOGGER.error("", e);
			final RPCException generateRPCException = ExceptionHandler.generateRPCException(webSession, e);
			modelData.getErrors().getExceptions().add(generateRPCException);
		}

		return subTasksList;

	}

	private static Grid createTaskDocumentGrid(HttpServletRequest serlvetRequest, HttpSession httpSession,
			WebSession webSession) throws EvitaWebException, RPCException {
		// Grid type 43 is passed on, so the shared builder can tell the task document list from
		// the overview.
		return createTaskDocumentGrid(serlvetRequest, httpSession, webSession, 43);
	}

	private static Grid createTaskDocumentGrid(HttpServletRequest serlvetRequest, HttpSession httpSession,
			WebSession webSession, int gridType) throws EvitaWebException, RPCException {
		// Shared by types 43 and 46, which differ only in the grid type handed to initialize. The
		// layout always uses cube type 1 with an empty container.
		final String tabSession = getTabSession(serlvetRequest);

		final String taskID = getParameterByName("taskid", serlvetRequest);
		final CubeTaskObject obj = CubeTaskObject.getTaskSessionObject(webSession, taskID);

		final TaskInformationObjectList taskInformationObjectList = new TaskInformationObjectList();
		taskInformationObjectList.setHttpRequest(serlvetRequest);
		taskInformationObjectList.setTabSessionName(tabSession);
		taskInformationObjectList.initialize(webSession, obj, gridType);

		// The cache object is found through the task list helper by tab session and task id,
		// rather than with getTabFromCache.
		final TabCacheObject infoObjectCache = TaskInformationObjectList
				.getTaskInformationObjectsTabCacheObject(webSession, tabSession, taskID);
		final String resultDlgId = taskInformationObjectList.getResultDlg() != null ? taskInformationObjectList
				.getResultDlg().getID() : "";
		final CubeSmartGridState smartGridState = initializeLayoutObjectAndUpdateGridState(infoObjectCache, httpSession,
				webSession, "", 1, resultDlgId);
		taskInformationObjectList.initLayoutObject(smartGridState.getLayoutObject(), "", 1, resultDlgId);

		// Failures while setting rows, version identifier or ribbon are recorded in the cache
		// object's state. mapGridState still runs afterwards.
		try {
			smartGridState.setNumberOfRows(taskInformationObjectList.getNumberOfRows());
			smartGridState.setDocumentVersionIdentifier(taskInformationObjectList.getDocumentVersionIdentifier());
			taskInformationObjectList.setCubeSmartGridState(infoObjectCache.getGridState());

			if (obj != null && obj.getScripting() != null) {
				smartGridState.getRibbonState().setCustomGroups(EvitaWebObjects.getRibbonState(obj.getScripting(),
						obj.getScripting().getRibbon(ProcessDisplayItem.DOCUMENT_LIST)));
			}

		}
		catch (RuntimeException | EvitaWebException e) {
			LOGGER.error("", e);
			final RPCException generateRPCException = ExceptionHandler.generateRPCException(webSession, e);
			infoObjectCache.getGridState().getErrors().getExceptions().add(generateRPCException);
		}

		mapGridState(getGridType(serlvetRequest), taskInformationObjectList, smartGridState);

		return taskInformationObjectList;
	}

	private static Grid createTaskDocumentOverviewGrid(HttpServletRequest serlvetRequest, HttpSession httpSession,
			WebSession webSession) throws EvitaWebException, RPCException {
		// Grid type 46 selects the overview variant of the task document list.
		return createTaskDocumentGrid(serlvetRequest, httpSession, webSession, 46);
	}

	private static Grid createTaskRefinementDetailsList(HttpServletRequest request, WebSession webSession)
			throws EvitaWebException {
		// The refinement task is taken from the session cache by "taskid". No grid state is set
		// here.
		final String tabSession = getTabSession(request);
		final String taskID = getParameterByName("taskid", request);
		final ITask refinementTask = webSession.getCache().getRefinementTask(taskID);
		final TaskRefinementList list = new TaskRefinementList();
		list.setHttpRequest(request);
		list.setTabSessionName(tabSession);
		list.setWebSession(webSession);
		list.initialize(webSession, refinementTask);
		return list;
	}

	private static Grid createWBGrid(HttpServletRequest aServletRequest, HttpSession httpSession, WebSession webSession)
			throws EvitaWebException {
		// Handles types 2 and 41. The scripting is chosen before initializeWorkBasketContent, so
		// the content is loaded with it in place.
		String workBasketId = EvitaWebHelper.getValueWithoutNull(aServletRequest.getParameter("workbasketid"));
		String tabSession = getTabSession(aServletRequest);
		final ScriptingConfig config = webSession.getScriptingConfig();
		final WorkBasketComponent grid = new WorkBasketComponent(webSession, workBasketId, tabSession);
		grid.setHttpRequest(aServletRequest);
		grid.setScripting(getWorkbasketScripting(webSession, config, grid));
		grid.initializeWorkBasketContent();

		setAlternativeGridsElementInformation(grid.getAlternativeResultDlgInformation(), workBasketId, 5);

		WorkbasketTabCacheObject workBasketTabCacheObject = webSession.getWorkflowSession().getWorkBasketTabFromCache(
				tabSession);
		String resultDlgId = grid.getResultDlg() != null ? grid.getResultDlg().getID() : "";
		// The layout is keyed by the work basket id under cube type 5. The tab cache's state must
		// be a WorkbasketView, or the cast throws ClassCastException.
		WorkbasketView modelData = (WorkbasketView) initializeLayoutObjectAndUpdateGridState(workBasketTabCacheObject,
				httpSession, webSession, workBasketId, 5, resultDlgId);

		grid.initLayoutObject(modelData.getLayoutObject(), workBasketId, 5, resultDlgId);
		modelData.setAggregationSummaryEnabled(grid.isAggregationSummaryEnabled());

		// Initial scripting runs only when the component asks for it. The same flag controls the
		// CSB ribbon below.
		if (grid.isCallInitialWorkbasketCsbScripting()) {
			executeScriptOnInit(webSession, grid, modelData);
		}

		// Add the settings from the workbasket preferences into the scripting
		// model map
		final WBSettingsView settings = modelData.getSettings();
		WorkBasketPreferences prefs = grid.getWorkBasketPreferences();
		if (prefs != null) {
			// Dates are formatted for the web session. unlimited is the inverse of a valid batch
			// size, so an invalid batch size shows as unlimited.
			settings.setStartDate(DateHelper.getDateAsString(webSession, prefs.getFromDate(), false));
			settings.setEndDate(DateHelper.getDateAsString(webSession, prefs.getToDate(), false));
			settings.setUseStartDate(prefs.isFromDateValid());
			settings.setUseEndDate(prefs.isToDateValid());
			settings.setHitLimit(prefs.getBatchSize());
			settings.setActive(prefs.isShowActiveOnly());
			settings.setSuspended(prefs.isShowSuspendedOnly());
			settings.setUnlimited(!prefs.isBatchSizeValid());
			settings.setAutoOpen(prefs.isAutoOpen());
			settings.setHitLimitThreshold(prefs.getBatchSizeThreshold());
			settings.setMaximumDuration(prefs.getTimeLimit());
			settings.setMaximumHits(prefs.getMaxHits());
			settings.setStartRangeOpen(prefs.isStartRangeOpen());
			settings.setEndRangeOpen(prefs.isEndRangeOpen());
			settings.setTimeFilter(prefs.getTimeFilter());
			settings.setOpenTasks(prefs.isOpenTasks());
			settings.setCompletedTasks(prefs.isCompletedTasks());
			settings.setInfoTasks(prefs.isInfoTasks());
			settings.setSubTasksInProgress(prefs.isSubTasksInProgress());
			settings.setFutureTasks(prefs.isFutureTasks());
			settings.setOpenTasksAvailable(prefs.isOpenTasksAvailable());
			settings.setCompletedTasksAvailable(prefs.isCompletedTasksAvailable());
			settings.setInfoTasksAvailable(prefs.isInfoTasksAvailable());
			settings.setSubTasksInProgressAvailable(prefs.isSubTasksInProgressAvailable());
			settings.setFutureTasksAvailable(prefs.isFutureTasksAvailable());
			settings.setReminderNo(prefs.isReminderNo());
			settings.setReminderActive(prefs.isReminderActive());
			settings.setReminderOccured(prefs.isReminderOccured());
		}
		grid.setCubeSmartGridState(modelData);
		// Determine the custom ribbon groups from the workbasket scripting
		final RibbonState ribbon = modelData.getRibbonState();
		// With a loaded work basket, only CSB scripting with the initial-call flag sets custom
		// groups. Otherwise the ribbon state is left untouched.
		if (grid.getWorkbasket() != null) {
			if (grid.getScripting() instanceof WorkbasketScripting) {
				// CSB-Scripting
				if (grid.isCallInitialWorkbasketCsbScripting()) {
					WorkbasketScripting workbasketScripting = (WorkbasketScripting) grid.getScripting();
					ribbon.setCustomGroups(EvitaWebObjects.getRibbonState(workbasketScripting,
							workbasketScripting.getRibbon()));
				}
			}
		}
		else {
			// Without a work basket, a toolbar scripting found for the work basket id runs onInit.
			// Failing that, the BPM work basket scripting supplies its ribbon in place of the new
			// toolbar.
			com.sytavia.evITAWeb.api.toolbar.Toolbar toolbar = new Toolbar();

			ToolbarScripting toolbarScripting = config.findWorkBasketToolbarScripting(webSession.getDoxisServer(),
					workBasketId, toolbar);

			if (toolbarScripting != null) {
				toolbarScripting.onInit();
			}
			else if ((Object) grid.getScripting() instanceof WorkBasketScripting) {
				WorkBasketScripting bpmScripting = (WorkBasketScripting) (Object) grid.getScripting();
				toolbar = bpmScripting.getRibbon();
			}

			ribbon.setCustomGroups(EvitaWebObjects.getRibbonState(toolbarScripting, toolbar));
		}

		// mapGridState comes last, after scripting and ribbon, so it copies the final
		// configuration.
		mapGridState(getGridType(aServletRequest), grid, modelData);
		return grid;
	}

	private static ScriptingBase getWorkbasketScripting(WebSession webSession, final ScriptingConfig config,
			WorkBasketComponent workbasketComponent) throws EvitaWebException {
		// CSB work baskets get findWorkbasketBPMScripting and BpmLine ones get
		// findWorkbasketScripting. Any other work basket gets null. CSB is checked first.
		ScriptingBase scripting = null;
		if (workbasketComponent.isWorkBasketCSB()) {
			scripting = (ScriptingBase) config.findWorkbasketBPMScripting(webSession.getDoxisServer(),
					workbasketComponent);
		}
		else if (workbasketComponent.isWorkBasketBpmLine()) {
			scripting = (ScriptingBase) config.findWorkbasketScripting(webSession.getDoxisServer(),
					workbasketComponent);
		}
		return scripting;
	}

	private static Grid createWFRecieversGrid(HttpServletRequest aServletRequest, WebSession webSession)
			throws EvitaWebException {
		// The receivers grid gets no tab state here. getGrid later attaches whatever the tab cache
		// holds.
		SelectReceiverComponent grid = new SelectReceiverComponent();

		grid.setHttpRequest(aServletRequest);
		grid.setWebSession(webSession);
		grid.initialize();

		return grid;
	}

	private static Grid createWIDocListGrid(HttpServletRequest aServletRequest, WebSession webSession)
			throws EvitaWebException {
		String tabSession = getTabSession(aServletRequest);

		// Handles types 6 and 31. A fresh state goes into the tab cache before initialize, so the
		// grid and its scripts are given the tab's current state.
		TabCacheObject cacheObject = webSession.getTabFromCache(tabSession);
		CubeSmartGridState modelData = new CubeSmartGridState();
		cacheObject.setGridState(modelData);
		cacheObject.getGridState().getErrors().clear();

		String workItemId = EvitaWebHelper.getValueWithoutNull(aServletRequest.getParameter("workitemid"));

		CubeDocumentList grid = new CubeDocumentList();
		grid.setHttpRequest(aServletRequest);

		grid.initialize(webSession, tabSession, workItemId);
		executeScriptOnInit(webSession, grid, modelData);
		grid.setCubeSmartGridState(cacheObject.getGridState());
		mapGridState(getGridType(aServletRequest), grid, modelData);

		return grid;
	}

	private static Grid createWIGridFromPI(HttpServletRequest aServletRequest, WebSession webSession)
			throws EvitaWebException {
		final String tabSession = getTabSession(aServletRequest);

		// The item list of the process instance has no separate total, so the row count fills both
		// fields.
		final WorkItemsListOfPI workItemPIGrid = new WorkItemsListOfPI();
		workItemPIGrid.setWebSession(webSession);
		workItemPIGrid.setHttpRequest(aServletRequest);

		final CubeSmartGridState modelData = new CubeSmartGridState();
		workItemPIGrid.initialize();

		modelData.setNumberOfRows(workItemPIGrid.getNumberOfRows());
		modelData.setTotal(workItemPIGrid.getNumberOfRows());
		webSession.getTabFromCache(tabSession).setGridState(modelData);

		workItemPIGrid.setCubeSmartGridState(modelData);

		return workItemPIGrid;
	}

	private static Grid createWISearchFromURLGrid(HttpServletRequest aServletRequest, HttpSession httpSession,
			WebSession webSession) throws EvitaWebException {
		String tabSession = getTabSession(aServletRequest);

		// The table is rendered right after initialize. The layout is keyed by the tab session
		// itself under cube type 4.
		WFSearchResultFromSearchWithURL grid = new WFSearchResultFromSearchWithURL();
		grid.setWebSession(webSession);
		grid.setHttpRequest(aServletRequest);

		grid.initialize(tabSession);
		grid.renderTable();

		TabCacheObject tabCacheObject = webSession.getTabFromCache(tabSession);
		String resultDlgId = grid.getResultDlg() != null ? grid.getResultDlg().getID() : "";
		CubeSmartGridState modelData = initializeLayoutObjectAndUpdateGridState(tabCacheObject, httpSession, webSession,
				tabSession, 4, resultDlgId);

		grid.initLayoutObject(modelData.getLayoutObject(), tabSession, 4, resultDlgId);

		ScriptingConfig config = webSession.getScriptingConfig();

		// The scripting is looked up by the search component id once initialize has set that
		// component. No mapGridState runs, and the total equals the row count.
		grid.setScripting(config.findWorkItemSearchResultScripting(webSession, grid.getSearchComponent().getId(), grid));

		executeScriptOnInit(webSession, grid, modelData);

		modelData.setNumberOfRows(grid.getNumberOfRows());
		modelData.setTotal(grid.getNumberOfRows());

		grid.setCubeSmartGridState(modelData);

		return grid;
	}

	private static Grid createWISearchGrid(HttpServletRequest aServletRequest, HttpSession httpSession,
			WebSession webSession) throws EvitaWebException, RPCException {

		String tabSession = getTabSession(aServletRequest);
		// The mask must be a CubeSearch. A missing mask gives null.
		CubeSearch searchComponent = (CubeSearch) webSession.getMaskById(tabSession);
		if (searchComponent != null) {

			WFSearchResultForDoxisWorkflow grid = new WFSearchResultForDoxisWorkflow();

			grid.setWebSession(webSession);
			grid.setHttpRequest(aServletRequest);

			// initialize records an empty search as an error of the tab's grid state, whose errors the
			// layout call clears: an earlier request's errors are dropped before, this one's added after.
			TabCacheObject tabCacheObject = webSession.getTabFromCache(tabSession);
			tabCacheObject.getGridState().getErrors().clear();
			grid.initialize(searchComponent, tabSession, false);
			List<RPCException> exceptions = new ArrayList<>(tabCacheObject.getGridState().getErrors().getExceptions());

			String resultDlgId = grid.getResultDlg() != null ? grid.getResultDlg().getID() : "";
			// The layout is keyed by the search mask id under cube type 3.
			CubeSmartGridState modelData = initializeLayoutObjectAndUpdateGridState(tabCacheObject, httpSession,
					webSession, searchComponent.getId(), 3, resultDlgId);
			modelData.getErrors().getExceptions().addAll(exceptions);

			grid.initLayoutObject(modelData.getLayoutObject(), searchComponent.getId(), 3, resultDlgId);

			ScriptingConfig config = webSession.getScriptingConfig();

			grid.setScripting(config.findWorkItemSearchResultScripting(webSession, grid.getSearchComponent().getId(),
					grid));

			executeScriptOnInit(webSession, grid, modelData);

			modelData.setNumberOfRows(grid.getNumberOfRows());
			// The total comes from the search's own total, narrowed to int, not from the row
			// count.
			modelData.setTotal((int) grid.getTotal());

			grid.setCubeSmartGridState(modelData);

			return grid;
		}

		return null;
	}

	private static Grid createWISearchGridFromFav(HttpServletRequest aServletRequest, HttpSession httpSession,
			WebSession webSession) throws EvitaWebException {
		// The favorite id from "favid" keys the layout under cube type 4.
		final String favId = EvitaWebHelper.getValueWithoutNull(aServletRequest.getParameter("favid"));
		final String tabSession = getTabSession(aServletRequest);
		final WFSearchResultFromFavorites grid = new WFSearchResultFromFavorites();
		grid.setWebSession(webSession);
		grid.setHttpRequest(aServletRequest);
		String exceptionMsg = null;
		// Only the failure message is kept. It is added as a plain error string after the layout
		// call, since that call clears the state's errors.
		try {
			grid.initialize();
		}
		catch (EvitaWebException e) {
			LOGGER.error("", e);
			exceptionMsg = e.getMessage();
		}

		final TabCacheObject tabCacheObject = webSession.getTabFromCache(tabSession);
		final String resultDlgId = grid.getResultDlg() != null ? grid.getResultDlg().getID() : "";
		final CubeSmartGridState modelData = initializeLayoutObjectAndUpdateGridState(tabCacheObject, httpSession,
				webSession, favId, 4, resultDlgId);

		grid.initLayoutObject(modelData.getLayoutObject(), favId, 4, resultDlgId);
		if (exceptionMsg != null) {
			modelData.getErrors().getErrors().add(exceptionMsg);
		}

		final ScriptingConfig config = webSession.getScriptingConfig();
		// Scripting is looked up by the favorite's search dialog id. The total equals the row
		// count.
		grid.setScripting(config.findWorkItemSearchResultScripting(webSession, grid.getSearchDialogId(), grid));
		executeScriptOnInit(webSession, grid, modelData);

		modelData.setNumberOfRows(grid.getNumberOfRows());
		modelData.setTotal(grid.getNumberOfRows());

		grid.setCubeSmartGridState(modelData);

		return grid;
	}

	/**
	 * Disable switcher of grid to show 'tree_view' or 'thumbnail view' or both.
	 * It works, when we need to use 'list_view' only.
	 * 
	 * @param gridState
	 *            the grid state
	 */
	private static void disabledGridSwitch(CubeSmartGridState gridState) {
		// Value 1 is the list bit of the mask built in mapGridResultListViewOptions, so only the
		// list view remains and it is also the default.
		gridState.setOptResultListView(1);
		gridState.setDefaultGridView(1);
	}

	private static void executeScriptOnInit(WebSession webSession, Grid grid, CubeSmartGridState sessionObject)
			throws EvitaWebException {
		// Delegates to the grid's scriptOnInit. Any EvitaWebException propagates to the create
		// method and, through it, to getGrid's caller.
		grid.scriptOnInit();

	}

	private static List<ResultListView> getAvailableResultListViews(int gridType, CubeInformationObjectsGrid grid) {
		// The configured views are copied into a new list, so the removals below do not touch the
		// configuration's own list. The reductions run by grid type, then theme, then URL action.
		final List<ResultListView> listViews = new ArrayList<>();
		listViews.addAll(grid.getConfiguration().getPossibleResultListViews());
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("available resultListViews before restriction: " + listViews.toString());
		}
		reduceResultListViewsBasedOnGridType(gridType, listViews);
		reduceResultListViewsBasedOnConfiguration(grid, listViews);
		reduceResultListViewsBasedOnUrlAction(grid, listViews);
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("available resultListViews after restriction: " + listViews.toString());
		}
		return listViews;
	}

	private static int getDefaultView(CubeInformationObjectsGrid grid, int resultListViewState) {
		// A default counts as unavailable when any of its bits is missing from the mask. For
		// example, default 2 with mask 5 gives 2 & 5 = 0, which differs from 2, so the list view
		// (1) is chosen. If no fallback applies, the configured default is kept.
		int defaultView = grid.getConfiguration().getDefaultResultListView().getValue();
		if ((defaultView & resultListViewState) != defaultView) {
			if (ResultListView.isListViewAvailable(resultListViewState)) {
				defaultView = 1;
			}
			else if (ResultListView.isThumbnailViewAvailable(resultListViewState)) {
				defaultView = 2;
			}
			else if (ResultListView.isTreeViewAvailable(resultListViewState)) {
				defaultView = 4;
			}
			else if (ResultListView.isAdaptiveCardsViewAvailable(resultListViewState)
					&& !isAdaptiveCardsRestricted(grid)) {
				defaultView = 8;
			}
		}
		return defaultView;
	}

	private static Grid getGrid(int gridType, HttpServletRequest serlvetRequest, HttpSession httpSession,
			WebSession webSession) throws EvitaWebException, RPCException {
		// The timing runs only with debug logging enabled, so the clock is not read otherwise.
		final boolean isDebugEnabled = LOGGER.isDebugEnabled();
		final long startTime = isDebugEnabled ? System.currentTimeMillis() : 0L;
		if (isDebugEnabled) {
			LOGGER.debug("Loading grid[" + serlvetRequest + "]");
		}
		final String tabSession = getTabSession(serlvetRequest);

		// The session is checked before any grid is created, and the context path is set for
		// helpers used during creation.
		WebSession.checkWebSessionValidity(webSession, false);
		EvitaWebHelper.setEvitaWebPath(webSession.getContextPath());

		// Get a grid created and filled with the initial data for the current request
		Grid grid = initializeGridFromRequest(gridType, serlvetRequest, httpSession, webSession);

		// A null grid from an unknown type, a missing mask or a missing directory is returned as
		// is, and the tab cache is left untouched.
		if (grid != null) {
			grid.setCubeType(gridType);

			TabCacheObject cubeObject = webSession.getTabFromCache(tabSession);
			cubeObject.setGridState(cubeObject.getGridState());
			if (cubeObject.getGridState() != null) {
				cubeObject.getGridState().setUseMimeTypeIcons(OpenLinkHelper.isMimeTypeIconsActive(grid));
			}

			grid.setTabSessionName(tabSession);
			// The grid ends up holding the tab cache's state object, whatever the create method
			// passed to setCubeSmartGridState.
			grid.setCubeSmartGridState(cubeObject.getGridState());
			if (cubeObject.getGridState() != null) {
				// pass row to be opened to the grid state
				cubeObject.getGridState().setRowIndexToBeOpened(grid.getRowIndexToBeOpened());

				if (grid instanceof CubeResultComponent) {
					// Only CubeResultComponent grids supply a first entry to open.
					cubeObject.getGridState().setFirstToOpen((((CubeResultComponent) grid).getFirstToOpen()));
				}
			}
		}

		if (isDebugEnabled) {
			final long endTime = System.currentTimeMillis();
			LOGGER.debug("time taken to initialize grid=" + (endTime - startTime) + "ms");
		}
		return grid;
	}

	/**
	 * Creates the grid for the current request.
	 * 
	 * @param gridType
	 *            the type of the grid that shall be created
	 * @param serlvetRequest
	 *            the current request
	 * @param httpSession
	 *            the current session
	 * @param webSession
	 *            the web session
	 * @return the initialized grid or {@code null} if no grid could be
	 *         found for the given grid type
	 * @throws EvitaWebException
	 *             if the grid could not be initialized
	 */
	private static Grid initializeGridFromRequest(int gridType, HttpServletRequest serlvetRequest,
			HttpSession httpSession, WebSession webSession) throws EvitaWebException, RPCException {
		// Types 3, 8 and 29, -1, and anything above 50 fall to the default case and give null.
		// Types 2 and 41, 6 and 31, and 21 and 22 each share a builder. Record and security grids
		// come from their helper classes.
		Grid grid = null;

		switch (gridType) {
			case 1:
				grid = createCubeHistoryGrid(serlvetRequest, webSession);
				break;
			case 2:
			case 41:
				grid = createWBGrid(serlvetRequest, httpSession, webSession);
				break;
			case 4:
				grid = createWISearchGrid(serlvetRequest, httpSession, webSession);
				break;
			case 5:
				grid = createDMSGrid(serlvetRequest, httpSession, webSession);
				break;
			case 6:
			case 31:
				grid = createWIDocListGrid(serlvetRequest, webSession);
				break;
			case 7:
				grid = createPIDocListGrid(serlvetRequest, webSession);
				break;
			case 9:
				grid = RecordGridHelper.createRecordDocumentListGrid(serlvetRequest, httpSession, webSession);
				break;
			case 10:
				grid = RecordGridHelper.createWorkitemListGrid(serlvetRequest, webSession);
				break;
			case 11:
				grid = RecordGridHelper.createAttributeListGrid(serlvetRequest, webSession);
				break;
			case 12:
				grid = RecordGridHelper.createUrlListGrid(serlvetRequest, webSession);
				break;
			case 13:
				grid = RecordGridHelper.createDynamicDocList(serlvetRequest, httpSession, webSession);
				break;
			case 14:
				grid = RecordGridHelper.createDynamicWorkitemListGrid(serlvetRequest, webSession);
				break;
			case 15:
				grid = createCubeDMSHistoryGrid(serlvetRequest, httpSession, webSession);
				break;
			case 16:
				grid = createCubeFavoritesGrid(serlvetRequest, httpSession, webSession);
				break;
			case 17:
				grid = createCubeDBRS(serlvetRequest, webSession);
				break;
			case 18:
				grid = createCubeBreadCrumbGrid(serlvetRequest, webSession);
				break;
			case 19:
				grid = SecurityGridHelper.createOrganisationGrid(serlvetRequest, httpSession, webSession);
				break;
			case 20:
				grid = createCubeSearchWithURLGrid(serlvetRequest, httpSession, webSession);
				break;
			case 21:
			case 22:
				grid = createLinksAndReferencesGrid(serlvetRequest, httpSession, webSession);
				break;
			case 23:
				grid = createAuditTrailGrid(serlvetRequest, httpSession, webSession);
				break;
			case 24:
				grid = SecurityGridHelper.createSelectedOrganisationElementsGrid(serlvetRequest, httpSession, webSession);
				break;
			case 25:
				grid = createCustomDocumentList(serlvetRequest, webSession);
				break;
			case 26:
				grid = createWIGridFromPI(serlvetRequest, webSession);
				break;
			case 27:
				grid = createWISearchGridFromFav(serlvetRequest, httpSession, webSession);
				break;
			case 28:
				grid = createSimilarDocumentsGrid(serlvetRequest, httpSession, webSession);
				break;
			case 30:
				grid = createWFRecieversGrid(serlvetRequest, webSession);
				break;
			case 32:
				grid = RecordGridHelper.createDynamicAllReferencedDocList(serlvetRequest, httpSession, webSession);
				break;
			case 33:
				grid = createQuickSearchGrid(serlvetRequest, httpSession, webSession);
				break;
			case 34:
				grid = createWISearchFromURLGrid(serlvetRequest, httpSession, webSession);
				break;
			case 35:
				grid = creatDirectoryDocListGrid(serlvetRequest, httpSession, webSession);
				break;
			case 36:
				grid = createRepresentationListGrid(serlvetRequest, webSession);
				break;
			case 37:
				grid = createNotificationListGrid(serlvetRequest, webSession);
				break;
			case 38:
				grid = createSelectOrgElementsListGrid(serlvetRequest, webSession);
				break;
			case 39:
				grid = createMultivalueSelectionBox(serlvetRequest, webSession);
				break;
			case 40:
				grid = createControlContainerDocumentListComponent(serlvetRequest, webSession);
				break;
			case 42:
				grid = createSubTasksGrid(serlvetRequest, httpSession, webSession);
				break;
			case 43:
				grid = createTaskDocumentGrid(serlvetRequest, httpSession, webSession);
				break;
			case 44:
				grid = createFollowedObjectsGrid(serlvetRequest, webSession);
				break;
			case 45:
				grid = createMyProjectsGrid(serlvetRequest, httpSession, webSession);
				break;
			case 46:
				grid = createTaskDocumentOverviewGrid(serlvetRequest, httpSession, webSession);
				break;
			case 47:
				grid = createTaskRefinementDetailsList(serlvetRequest, webSession);
				break;
			case 48:
				grid = createAggregationList(serlvetRequest, webSession);
				break;
			case 49:
				grid = createAggregationInformationObjectList(serlvetRequest, webSession);
				break;
			case 50:
				grid = createAuditTrailChangedDescValuesGrid(serlvetRequest, webSession);
				break;
			default:
				break;
		}
		return grid;
	}

	private static CubeSmartGridState initializeLayoutObjectAndUpdateGridState(TabCacheObject object,
			HttpSession httpSession, WebSession webSession, String additionalContainer, int cubeType, String resultDlgId)
			throws EvitaWebException {
		// Returns the tab's existing state object rather than a new one. Its errors are cleared
		// first, so a caller that wants to report an earlier failure must add it after this call,
		// as createLinksAndReferencesGrid does.
		final CubeSmartGridState modelData = object.getGridState();
		modelData.getErrors().clear();

		// The result dialog id is passed in getLayout's parent position. The alternative flag
		// comes from the state's current dialog information, so an alternative selection finds its
		// own stored layout.
		LayoutObject newLayObj = GridMapper.getLayout(webSession, httpSession, additionalContainer, cubeType,
				resultDlgId, isAlternativeResultDlgSelection(modelData));

		// The first call stores the loaded layout. Later calls keep the user's layout and only
		// refresh its save and delete permissions.
		if (GridMapper.isFirstCall(object)) {
			modelData.setLayoutObject(newLayObj);
		}
		else {
			LayoutObject oldLob = modelData.getLayoutObject();
			oldLob.setCanSaveLayout(newLayObj.isCanSaveLayout());
			oldLob.setCanDeleteLayout(newLayObj.isCanDeleteLayout());
		}

		return modelData;
	}

	/**
	 * This function sets Additional container, which mapped for Result Dialog
	 * and Document list
	 * 
	 * @param modelData
	 * @param additionalContainer
	 * @param eleType
	 */
	private static void setAlternativeGridsElementInformation(AlternativeResultDlgInformation modelData,
			String additionalContainer, int eleType) {
		// Null information is ignored. The callers pass a search mask id with type 1, a work
		// basket id with type 5, or a subtask container with type 7.
		if (modelData != null) {
			modelData.setElementId(additionalContainer);
			modelData.setElementType(eleType);
		}
	}

	/**
	 * This function responsible to check, that it is a alternative Selection
	 * 
	 * @param gridState
	 * @return
	 */
	private static boolean isAlternativeResultDlgSelection(CubeSmartGridState gridState) {
		// Gives false when there is no dialog information or no selected dialog. Only then is the
		// information's own flag consulted.
		if (gridState.getAlternativeResultDlgInformation() != null
				&& gridState.getAlternativeResultDlgInformation().getSelectedResultDlg() != null) {
			return gridState.getAlternativeResultDlgInformation().isAlternativeSelection();
		}
		return false;
	}

	private static void reduceResultListViewsBasedOnConfiguration(CubeInformationObjectsGrid grid,
			final List<ResultListView> listViews) {
		// With no theme or no result list settings the list stays as it is. Otherwise only views
		// allowed by the theme's mask are kept.
		final IThemeDefinitionAutoBean theme = grid.getWebSession().getTheme();
		if (theme != null) {
			final IThemeDefinitionResultListAutoBean resultListViewConfig = theme.getResultListView();
			if (resultListViewConfig != null) {
				int configState = getResultListViewState(resultListViewConfig);
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("resultListView state from configuration: " + configState);
				}
				listViews.retainAll(ResultListView.getPossibleResultListViews(configState));
			}
		}
	}

	public static int getResultListViewState(IThemeDefinitionResultListAutoBean listViewConfig) {
		// Adds the value of each view the theme enables, giving the mask form that
		// ResultListView.getPossibleResultListViews reads back.
		int configState = 0;
		if (listViewConfig.getAdaptiveCards()) {
			configState += ResultListView.ADAPTIVE_CARDS_VIEW.getValue();
		}
		if (listViewConfig.getGrouped()) {
			configState += ResultListView.TREE_VIEW.getValue();
		}
		if (listViewConfig.getTabular()) {
			configState += ResultListView.LIST_VIEW.getValue();
		}
		if (listViewConfig.getThumbs()) {
			configState += ResultListView.THUMBNAIL_VIEW.getValue();
		}
		return configState;
	}

	private static void reduceResultListViewsBasedOnGridType(int gridType, final List<ResultListView> listViews) {
		// Every grid type outside isTreeViewGrid loses TREE_VIEW here, before theme or URL
		// restrictions apply.
		if (!isTreeViewGrid(gridType)) {
			listViews.remove(ResultListView.TREE_VIEW);
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("resultListView TREE_VIEW removed: no valid grid type: " + gridType);
			}
		}
	}

	private static void reduceResultListViewsBasedOnUrlAction(CubeInformationObjectsGrid grid,
			final List<ResultListView> listViews) {
		// Applies only when the configuration offers as many views as the enum has and the
		// session's action is "showsearch". A numeric "resultview" is used as a view mask. A
		// missing or non-numeric one makes Integer.parseInt throw NumberFormatException, and the
		// list is then left unchanged.
		if (ResultListView.values().length == grid.getConfiguration().getPossibleResultListViews().size()) {
			if ("showsearch".equals(grid.getWebSession().getRequestParameters().get("action"))) {
				String object = grid.getWebSession().getRequestParameters().get("resultview");
				int listView;
				try {
					listView = Integer.parseInt(object);
					if (LOGGER.isDebugEnabled()) {
						LOGGER.debug("resultListView state from URL action: " + listView);
					}
					listViews.retainAll(ResultListView.getPossibleResultListViews(listView));
				}
				catch (NumberFormatException e) {
					return;
				}
			}
		}
	}
}
