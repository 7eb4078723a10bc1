package com.sytavia.cube.client.common.list;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.HasNavigation;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dms.breadcrumb.BreadCrumb;
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.ResultToolbar;
import com.sytavia.cube.client.main.navigation.ToolbarView;
import com.sytavia.cube.client.objects.ActionHandler;
import com.sytavia.cube.client.objects.CubeSmartGridState;
import com.sytavia.cube.client.objects.GridViewFromServer;
import com.sytavia.cube.client.portal.ui.PortletSearchMaskTab;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.ResizeController;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.browser.CubeWindow;
import com.sytavia.cubeHelper.client.commands.ICommandExecutor;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.CubeVerticalDivPanel;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.HasGroupElementId;
import java.util.Map;

/**
 * This component controls the result list with its ribbon buttons, find similar items ....
 */
public class ResultComponent  extends Composite implements ResizeListener, HasNavigation,IsDestroyable, ICommandExecutor<String>
{
	/** Panel holding the grid. */
	protected CubeVerticalDivPanel verticalDivPanel;

	/** Outer container of the component. */
	protected FlowPanel mainPanelContainer = new FlowPanel();

	/** Result grid. */
	protected SmartResultGrid table;

	/** Cube Tab. */
	protected CubeTab cubeTab;

	/** State. */
	protected CubeSmartGridState gridState = new CubeSmartGridState();

	/** Toolbar. */
	protected NavigationTabInfo toolbar;

	/** Bread crumb. */
	protected BreadCrumb breadCrumb;

	/** Toolbar panel. */
	protected VerticalPanel toolbarPanel = new VerticalPanel();

	/** Tab session name. */
	protected String tabSession = "";
	
	/** Searchretention. */
	protected boolean searchRetention;

	private boolean canFindSimilarDocuments;

	private Map<String, String> submitValueMap;

	private boolean canShowCrossReferenced = true;

	private ActionHandler actionHandler;

	/** True until the widget has been initialized. */
	private boolean initBool = true;
	
	/** Flag to disable the ribbon optional */
	private boolean disableRibbon = false;

	
	/**
	 * Show navigation icons.
	 */
	public void showNavigationIcons()
	{
		// Nothing is done while the ribbon is disabled or while the owning tab is not the selected
		// one; a null tab does not block the update.
		if (disableRibbon || (null != cubeTab && !cubeTab.isTabSelected()))
			return;
		if (toolbar == null)
		{
			// Built lazily on first display, so a tab that is never selected never creates its
			// ribbon.
			toolbar = ResultToolbar.init(this);
		}

		if (MainEntryPoint.get().isPortal())
		{
			if (null != toolbar)
			{
				// The panel is emptied first so that repeated calls leave at most one toolbar view
				// in it.
				toolbarPanel.clear();
				if (toolbar != null && toolbar.getInstance() != null)
				{
					ToolbarView pToolbar = toolbar.getInstance().getToolbarView();
					if (pToolbar != null)
						toolbarPanel.add(pToolbar);
				}
			}
			// when running in portal, the result tab should be selected after search query has completed
			CubeTab cubeTab2 = getCubeTab();
			if (cubeTab2 instanceof PortletSearchMaskTab)
			{
				
				PortletSearchMaskTab portSearch = (PortletSearchMaskTab) cubeTab2;
				// The result tab is only brought forward while a search is running; the wait
				// indicator is hidden either way.
				if (portSearch.getResultTab() != null && portSearch.isSearching())
					portSearch.getResultTab().select();
				((PortletSearchMaskTab) cubeTab2).hidePleaseWait();
			}
		}
		// The ribbon tab is added to the navigation only once; later calls just refresh the
		// existing one.
		if (!getNavigation().exists(toolbar))
		{
			if (isShowOwnResultRibbon())
				showNavigationIconsImpl();
		}
	
		if (null != toolbar && toolbar.getInstance() instanceof ResultToolbar)
		{
			ResultToolbar res = (ResultToolbar) toolbar.getInstance();
			getTable().selectResultRibbon();
			if (!isFromCustomTabFromScripting())
			res.refreshHitsCounter();
			res.updateFollowSearch(getGridState());
			
			res.getSimilarVersionsButton().setVisible(canFindSimilarDocuments());
			
			// The layout drop-down is shown only when the state carries a layout object and the
			// user holds the layout editing right.
			if (getGridState() == null
					|| getGridState().getLayoutObject() == null)
			{
				getTable().getLayoutDropDownElement().setVisible(false);
			} else
			{
				getTable()
						.getLayoutDropDownElement()
						.setVisible(
								MainEntryPoint.get()
										.getCache()
										.getMenuRightsCache()
										.getAllMenuRights()
										.hasRight("ID_EditResultsLayout"));
			}
			// Save and delete stay disabled when no layout object is present, so the null check
			// must come before the permission call.
			getTable().getSavelayout().setEnabled(gridState.getLayoutObject() != null && gridState.getLayoutObject().isCanSaveLayout());
			getTable().getDeletelayout().setEnabled(gridState.getLayoutObject() != null && gridState.getLayoutObject().isCanDeleteLayout());

            if (null != res.getCrossReferencedDropDownElement())
                res.getCrossReferencedDropDownElement().setVisible( res.getCrossReferencedDropDownElement().isVisible() && canShowCrossReferenced() );

            res.updateLayoutViewDropDownElement();
		}

		// Resizing comes last so that it measures the toolbar after all visibility changes above.
		resize();
	}

	@Override
	public Navigation getNavigation()
	{
		return cubeTab.getNavigation();
	}

	protected void showNavigationIconsImpl()
	{
		// The new ribbon tab is selected at once only for version views, breadcrumb views or when
		// the toolbar is meant to load on display.
		boolean isSelected = isVersionView() || isFromBreadCrumb() || isLoadToolbarOnShowNavigationIcons();

		getNavigation().addNavigationTab(toolbar, isSelected);

		updateRibbonElements();
	}
	
	
	@Override
	protected void onUnload()
	{
		// Drops this list from the cache under its tab session, so static lookups such as
		// openDocument no longer find it after unload.
		MainEntryPoint.get().getCache().removeResultList(tabSession);
		super.onUnload();
	}

	/**
	 * @return the rowCount
	 */
	public long getRowCount()
	{
		// Without a grid state both counts are reported as zero.
		if (getGridState() != null)
		{
			return getGridState().getTotal();
		}
		return 0;
	}

	/**
	 * @return the number of shown rows
	 */
	public int getShownRowCount()
	{
		if (getGridState() != null)
		{
			return getGridState().getNumberOfRows();
		}
		return 0;
	}

	/**
	 * Updates ribbon rights for all elements.
	 */
	protected void updateRibbonRights()
	{
		ResultToolbar res;
		// The same list of checked ids drives every button below and is handed on to onRowSelected
		// and the action handler.
		CrossVector<String> docIdOfCheckedRows = table.getDocIdOfCheckedRows();
		
		// nothing is updated until the information objects of all checked rows are available
		for (String docId : docIdOfCheckedRows)
			if (!table.getInformationTransferObjects().containsKey(docId))
				return;

		// createInstance is called here to check the type and again just below, so both calls are
		// expected to return the same toolbar.
		if (!disableRibbon && null != toolbar && toolbar.createInstance() instanceof ResultToolbar)
		{
			res = (ResultToolbar) toolbar.createInstance();
			// The breadcrumb follows the first checked row, and only while it already holds an id;
			// with no checked rows it is reset to an empty id.
			if (breadCrumb != null && breadCrumb.isVisible() )
			{
				if (!docIdOfCheckedRows.isEmpty()){
			        String id = docIdOfCheckedRows.get(0);
					if ( id!=null && breadCrumb.getDocID()!=null && !id.equals(breadCrumb.getDocID()) ) // checken ob die aktuelle selection eine gültige ID hat.
						{
	    					breadCrumb.setDocId(id);
	    				}
				} else {
					breadCrumb.setDocId("");
				}
			}
			// Buttons that combine their check with withSelect need at least one checked row and,
			// when a table exists, row selection switched on. Exports, sending and CSV skip this
			// and depend only on their own checks.
			boolean withSelect = false;
			if (!docIdOfCheckedRows.isEmpty()
					&& (getTable() == null || getTable().isRowSelectionEnabled())){
				withSelect = true;
			}
			res.getChangeDescriptor().setEnabled(canDoKeyChanges(docIdOfCheckedRows, res.getChangeDescriptor()) && withSelect);
			res.getFreezeDocument().setEnabled(canFreezeDocuments(docIdOfCheckedRows, res.getFreezeDocument()) && withSelect);
			res.getUnFreezeDocument().setEnabled(canUnFreezeDocuments(docIdOfCheckedRows, res.getUnFreezeDocument()) && withSelect);
			res.getFreezeVersion().setEnabled(canFreezeVersions(docIdOfCheckedRows, res.getFreezeVersion()) && withSelect);
			res.getCheckout().setEnabled(canCheckoutDocuments(docIdOfCheckedRows, res.getCheckout()) && withSelect);
			res.getReplaceContent()
					.setEnabled(
							canReplaceContent(docIdOfCheckedRows.size()==1?docIdOfCheckedRows.get(0):null, res.getReplaceContent()) && withSelect);
			res.getCheckin().setEnabled(canCheckinDocuments(docIdOfCheckedRows, res.getCheckin()) && withSelect);
			res.getVersionsList().setEnabled(canViewDocumentsVersions(docIdOfCheckedRows, res.getVersionsList()) && withSelect);
			res.getExportAsOrignalFormat().setEnabled(canExportDocuments(docIdOfCheckedRows, res.getExportAsOrignalFormat()));
			res.getExportAsSinglePdf().setEnabled(canExportDocuments(docIdOfCheckedRows, res.getExportAsSinglePdf()));
			res.getExportAsSinglePdfWithAnnotations().setEnabled(canExportDocuments(docIdOfCheckedRows, res.getExportAsSinglePdfWithAnnotations()));
			res.getExportCSV().setEnabled(canExportListAsCSV(docIdOfCheckedRows, res.getExportCSV()));
			res.getSendfile().setEnabled(canSendDocumentsData(docIdOfCheckedRows, res.getSendfile()));
			res.getSendResultList().setEnabled(canSendResultList(docIdOfCheckedRows, res.getSendResultList()));
			res.getSendreferenz().setEnabled(canSendDocumentsLink(docIdOfCheckedRows, res.getSendreferenz()));
			res.getCopyReferenceToClipboard().setEnabled(canSendDocumentsLink(docIdOfCheckedRows, res.getCopyReferenceToClipboard()));
			res.getShowSeparately().setEnabled(canViewInformationObjects(docIdOfCheckedRows, res.getShowSeparately()) && withSelect);
			res.getShowDifferences4WikiDocuments().setEnabled(canShowDifferences4WikiDocuments(docIdOfCheckedRows, res.getShowDifferences4WikiDocuments()) && withSelect);
			res.getEditDocument().setEnabled(canEditDocuments(docIdOfCheckedRows, res.getEditDocument()) && withSelect);
			res.getShowOverview().setEnabled(canDisplayTogether(docIdOfCheckedRows, res.getShowOverview()) && withSelect);
			res.getPublishWorkingVersion().setEnabled(canPublishWorkingVersions(docIdOfCheckedRows, res.getPublishWorkingVersion()) && withSelect);
			res.getRestore().setEnabled(canRestoreDocuments(docIdOfCheckedRows, res.getRestore()) && withSelect);
			res.getDeleteLogically().setEnabled(canDeleteDocumentsLogically(docIdOfCheckedRows, res.getDeleteLogically()) && withSelect);
			res.getPrivilegedDeleteLogically().setEnabled(canDeleteDocumentsLogically(docIdOfCheckedRows, res.getPrivilegedDeleteLogically()) && withSelect);
			res.getPrivilegedDeletePermanently().setEnabled(canDeleteDocumentsPhysically(docIdOfCheckedRows, res.getPrivilegedDeletePermanently()) && withSelect);
			res.getRetentionHold().setEnabled(canSetRetentionHoldForDocuments(docIdOfCheckedRows, res.getRetentionHold()) && withSelect);
			res.getDeletePhysically().setEnabled(canDeleteDocumentsPhysically(docIdOfCheckedRows, res.getDeletePhysically()) && withSelect);
			res.getAddToPIButton().setEnabled(canCreateNewProcessWithDocuments(docIdOfCheckedRows, res.getAddToPIButton()) && withSelect);
			res.getSimilarVersionsButton().setEnabled(canViewSimilarVersions(docIdOfCheckedRows, res.getSimilarVersionsButton()) && withSelect);
			res.getOpenExclusive().setEnabled(canOpenExclusive(docIdOfCheckedRows, res.getOpenExclusive()) && withSelect);
			// Auto open is also blocked while a queue dialog is already open for this tab session.
			res
						.getAutoOpen()
						.setEnabled(
								canAutoOpenTasks(docIdOfCheckedRows, res.getAutoOpen())
										&& withSelect
										&& !MainEntryPoint
												.get()
												.getCache()
												.getTaskAutoOpenQueueDialogs()
												.containsKey(getCubeTab().getTabSessionName()));
			if (res.getActivateVersion() != null)
			{
				res.getActivateVersion().setEnabled(canSetAsActualVersion(docIdOfCheckedRows, res.getActivateVersion()) && withSelect);
			}
			if (res.getSaveMyProjects() != null)
			{
				res.getSaveMyProjects().setEnabled(withSelect);
			}

			int size = docIdOfCheckedRows.size();
			// Single-row actions are allowed for zero or one checked row. With more rows, the
			// buttons that were enabled above are switched off again below, so this block must run
			// after them.
			boolean canEdit = size <= 1;
			boolean canFileCopy = canEdit;
			if (res.getCrossReferencedDropDownElement() != null)
				res.getCrossReferencedDropDownElement().setEnabled(withSelect && canEdit);

	        if ( null != res.getCrossReferencedDropDownElement() && withSelect && canEdit )
	        {
	            res.updateCrossReferencedDropDownElement();
			}

			if (canEdit)
			{
				// With no checked rows, the file copy flag stays true here, but withSelect still
				// disables the button below.
				if (size >= 1)
				{
					String id = docIdOfCheckedRows.get(0);
					canFileCopy = canFileCopy && canFileCopy(id, res.getFileCopy());
					res.getRightsElement().setEnabled(canEditRights(id, res.getRightsElement()));
				}
			} else
			{
				res.getCheckout().setEnabled(false);
				res.getCheckin().setEnabled(false);
				res.getSimilarVersionsButton().setEnabled(false);
				if (res.getActivateVersion() != null)
				{
					res.getActivateVersion().setEnabled(false);
				}
				res.getEditDocument().setEnabled(false);
				res.getRightsElement().setEnabled(false);
			}

			if (res.getFileCopy() != null)
			{
				res.getFileCopy().setEnabled(canFileCopy && withSelect);
			}

			if (res.getRelatedDocument() != null)
			{
				// A related document can only be archived for zero or one checked row.
				res.getRelatedDocument().setEnabled(canEdit && canArchiveRelatedDocument(docIdOfCheckedRows, res.getRelatedDocument()) );
			}
			res.updateFollowUpGroup();

			res.updateTaskElements();

			res.updateAdditionalItems();

			res.updateDeleteOptionsForParent();

			res.updateFavoritesDropDownElement();
			
			res.updateLayoutViewDropDownElement();
			
			res.getDeleteDocumentReference().setEnabled(withSelect);
		}
		
		// Subclass and handler callbacks run even when the ribbon is disabled or absent, but not
		// when the loop above returned early.
		onRowSelected(docIdOfCheckedRows);

		if (getActionHandler() != null)
		{
			actionHandler.onDocumentSelected(docIdOfCheckedRows);
		}
	}
	
	/**
	 * Called after a row selection change; does nothing by default.
	 */
	protected void onRowSelected(CrossVector<String> docIdOfCheckedRows)
	{
		return;
	}

	/**
	 * A null list denies the action, while an empty list allows it.
	 */
	private boolean canSendResultList(CrossVector<String> docids, HasGroupElementId clickedButton)
	{
		if (docids != null)
		{
			for (int i = 0; i < docids.size(); i++)
			{
				if (!canSendResultList(docids.get(i), clickedButton))
					return false;
			}
			return true;
		}
		return false;
	}

	private boolean canSendResultList(String docId, HasGroupElementId clickedButton)
	{
		boolean webSearch = (submitValueMap != null && !submitValueMap.isEmpty());
		// Sending the result list needs either a web search with submitted values or a search
		// started from a URL, and is never offered from a breadcrumb view.
		return (webSearch||isFromSearchWithUrl()) && table.hasElementIdRight(docId, clickedButton) && !isFromBreadCrumb();
	}

	private boolean canDisplayTogether(CrossVector<String> docids, HasGroupElementId clickedButton)
	{
		if (docids != null)
		{
			for (int i = 0; i < docids.size(); i++)
			{
				if (!canDisplayDocumentTogether(docids.get(i), clickedButton))
					return false;
			}
			return true;
		}
		return false;
	}

	private boolean canDisplayDocumentTogether(String docId, HasGroupElementId clickedButton)
	{
		// Only plain documents can be shown together: tasks, wiki documents, directories, folders,
		// content links and index-only entries are excluded.
		return (!table.isTask(docId) && !table.isWikiDocument(docId) && !table.isDirectory(docId) && !table.isFolder(docId) && !isContentLink(docId)) && !isIndexOnly(docId)&& table.hasElementIdRight(docId, clickedButton);
	}

	/**
	 * Opens the document in a new window, using the configured URL target if there is one.
	 */
	public static void showDocumentInNewWindow(String oids, String sessionName, String webUrl)
	{
		boolean externalApplication=false;
		String userActionLink=MainEntryPoint.get().getUrlTarget();
		// A configured URL target takes the place of the document URL, and the window is then
		// opened as an external application.
		if(userActionLink!=null && !userActionLink.isEmpty()){
			externalApplication=true;
		}else
			userActionLink=webUrl+oids;

		MainEntryPoint.get().openWindow(sessionName,
				userActionLink,
				CubeWindow.getDefaultFeatures(true,false),externalApplication);
	}


	public static void showAsPdf(String contextPath, String oids, boolean searchRetention, String subSession, String tabSessionName)
	{
		String webUrl = contextPath + "/ShowDocumentServlet?id=";
		// The viewer mode is always 1 and annotations are always switched on; rmdb passes the
		// search retention flag as 1 or 0.
		MainEntryPoint.get().openWindow(webUrl + oids + "&rmdb=" + (searchRetention ? "1" : "0") + "&subsession=" + subSession + "&tabsession=" + tabSessionName + "&viewermode="
				+ 1 + "&annotations=1", subSession + oids, CubeWindow.getDefaultFeatures(true,false),false);
	}

	
	public void clearGroupLinkValues()
	{
		table.setValueOfHiddenField("refreshlinkaction", "refresh");
	}

	public void clearCrossReferencedCache()
	{
		table.updateCrossReferencedListCache();
	}

	public void setResultView(GridViewFromServer smartResult)
	{
		setResultView(smartResult, true);
	}

	protected void setResultView(GridViewFromServer smartResult, boolean clearGroupLinkInput)
	{
		if (clearGroupLinkInput)
			clearGroupLinkValues();
		// The current session name is passed back to its own setter, so any side effects of that
		// setter run again on every new result view.
		setTabSession(tabSession);
		table.setResultView();
		// The container is built and the widget initialised only on the first result view, because
		// initWidget may be called only once per Composite.
		if (initBool)
		{
			mainPanelContainer.addStyleName("smartGridContainer");
			mainPanelContainer.add(verticalDivPanel);
			initWidgetImpl();
			initBool = false;
		}
		// mouse events
		sinkEvents(124);
	}

	protected void initWidgetImpl()
	{
		initWidget(mainPanelContainer);
		ResizeController.setResizeListenerOnDom(this, this);
	}
	
	protected String getURLParameterRMDB()
	{
		if (searchRetention)
			return "&rmdb=1";
		else
			return "&rmdb=0";
	}
	
	public static String getURLParameterRMDB(boolean searchRetention)
	{
		if (searchRetention)
			return "&rmdb=1";
		else
			return "&rmdb=0";
	}

	private static String createURLforAllPdfView(CrossVector<String> docIdsOfDocumentsToDisplay, String sessionName, boolean highlight) {
		// Create URL
		String newWebUrl = MainEntryPoint.get().getContextPath();
		// A trailing slash is removed so the path does not end up with a double slash, for example
		// "/app/" becomes "/app/ShowDocumentServlet/...".
		if (newWebUrl.endsWith("/") && newWebUrl.length() > 0) 
			newWebUrl = newWebUrl.substring(0, newWebUrl.length() - 1);
		StringBuilder overviewUrlBuilder = new StringBuilder();
		for (String currentDocId : docIdsOfDocumentsToDisplay) {
			// Each document adds its own parameter with a trailing ampersand, so the fixed
			// parameters can follow straight after; two ids give "auswahl=a&auswahl=b&rmdb=0...".
			overviewUrlBuilder.append("auswahl=" + currentDocId + "&");
		}
		String allPdfUrl = newWebUrl + "/ShowDocumentServlet/" + Intl.getIntl().TXT_OVERVIEW() + ".pdf?" 
							+ overviewUrlBuilder.toString()
							+ "rmdb=0&tabsession=" + sessionName + "&subsession=" + MainEntryPoint.get().getCache().getSubSessionName(sessionName)
							+ "&hl=" + (highlight ? "1" : "0") + "&ext=/document.pdf&intab=1";
		return allPdfUrl;
	}
	

	/**
	 * Open single result document, preferring the preview or the primary action of its result list.
	 *
	 */
	public static void openDocument(String oids, int viewMode, String tabSessionName)
	{
		CubeHandler mainAction = null;
		if (tabSessionName != null)
		{
			ResultComponent result = MainEntryPoint.get().getCache().getResultList(tabSessionName);
			mainAction = result == null ? null : result.getPrimaryAction();
			// The preview is used when it reports that it handled the document; otherwise the
			// list's primary action is used, and the plain opening only when there is no such
			// action.
			if (result instanceof ResultComponentWithPreview)
				if (((ResultComponentWithPreview)result).executePreview(oids))
					return;
		}
		if (mainAction == null)
			openDocument(oids, viewMode, null, tabSessionName, false, null);
		else
			mainAction.execute();
	}

}
