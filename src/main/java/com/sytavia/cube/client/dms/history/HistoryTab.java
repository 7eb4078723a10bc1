/*
 * A tab that shows the version history of one document as a smart result grid. The grid is built
 * lazily on the first onShow from the HistoryObject's values. Later shows only redraw the
 * navigation, and they reload the grid only if refreshVersionList has flagged it. When a
 * DocumentViewer is set, the tab acts as that viewer's child: the result component is bound to the
 * viewer's tab and the viewer's ribbon is switched along. Otherwise the tab uses its own quick
 * action toolbar and result toolbar.
 */
package com.sytavia.cube.client.dms.history;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.CubeTabPanelData;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.common.list.ResultComponent;
import com.sytavia.cube.client.common.list.ResultTab;
import com.sytavia.cube.client.common.list.SmartResultGrid;
import com.sytavia.cube.client.common.GridMapping;
import com.sytavia.cube.client.dms.document.DocumentViewer;
import com.sytavia.cube.client.htmlControls.CubeMaskWidget;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.navigation.ResultToolbar;
import com.sytavia.cube.client.objects.HistoryObject;
import com.sytavia.cubeHelper.client.WebCubeCollaborationParameters;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

import java.util.HashMap;
import java.util.Map;

public class HistoryTab extends ResultTab
{

	/**
	 * These are the version list usage codes; fillTab sends the HistoryObject's usage number as
	 * text under PARAMETER_VERSION_LIST_USAGE.
	 */
	public final static int VERSION_LIST_USE_DYNAMIC = 1;

	public final static int VERSION_LIST_USE_DOCUMENT_DISPLAY_DEFINITION = 2;

	public final static int VERSION_LIST_USE_CURRENT_DEFINITION = 3;

	/**
	 * These are the keys of the parameter map that fillTab hands to the smart grid.
	 */
	public final static String PARAMETER_DOCUMENT = "document";

	public final static String PARAMETER_FROM_DOCUMENT_VIEWER = "fromdocumentviewer";

	public final static String PARAMETER_OPENER_TAB_SESSION = "openerTabSessionName";

	public final static String PARAMETER_VIEWER_TAB_SESSION = "viewertabsession";

	public final static String PARAMETER_MAIN_TAB = "maintab";

	public final static String PARAMETER_VERSION_LIST_USAGE = "vlusage";

	public final static String PARAMETER_RESULT_LIST_ID = "resultlistid";

	private HistoryObject historyObject = null;
	
	private CubeMaskWidget searchform;

	private NavigationTabInfo toolbar = null;

	private DocumentViewer documentViewer = null;

	/**
	 * Soll wirklich die gewünschte Version geladen werden oder erst nachdem die History Seite wirklich aktiv wird.
	 * Wenn mehrere Versionen longeklickt werden oder man im DocumenViewer auf LastVersion wird, werden so mehrmalige
	 * hintereinander Request vermieden
	 */
	private boolean firstTimeShowed = false;

	/**
	 * Set by refreshVersionList and cleared by refreshGrid once the table has been refreshed; it
	 * is checked on every show after the first.
	 */
	private boolean bRefresh;

	public HistoryTab( HistoryObject historyObject)
	{
		this.historyObject = historyObject;
		removeTabObject = true;
	}

	/**
	 * @return the documentViewer
	 */
	public DocumentViewer getDocumentViewer()
	{
		return documentViewer;
	}

	/**
	 * @param documentViewer
	 *            the documentViewer to set
	 */
	public void setDocumentViewer(DocumentViewer documentViewer)
	{
		this.documentViewer = documentViewer;
	}

	public CubeMaskWidget getSearchMaskWidget()
	{
		return searchform;
	}

	@Override
	public void execute(String action)
	{
	}

	/**
	 * Runs once, from the first onShow. Every value is put into the map as a string, so booleans
	 * and numbers arrive as text such as "true" or "42".
	 */
	private void fillTab()
	{
		Map<String, String> values = new HashMap<String, String>();

		values.put(PARAMETER_DOCUMENT, historyObject.getId());
		values.put(PARAMETER_FROM_DOCUMENT_VIEWER, String.valueOf(historyObject.isFromDocumentViewer()));
		values.put(PARAMETER_VIEWER_TAB_SESSION, historyObject.getViewerTabSession());
		values.put(PARAMETER_OPENER_TAB_SESSION, historyObject.getParentTabSession());
		values.put(PARAMETER_RESULT_LIST_ID, String.valueOf(historyObject.getResultListId()));
		values.put(PARAMETER_VERSION_LIST_USAGE, String.valueOf(historyObject.getVersionListUsage()));
		values.put(PARAMETER_MAIN_TAB, String.valueOf(historyObject.isAddedAsMainTab()));

		// The sizes 500 by 500 and offset 0 are fixed.
		SmartResultGrid grid = new SmartResultGrid(getTabSessionName(), GridMapping.DOC_LIST_DMS_HISTORY, values, 0, 500, 500);
		// The grid is registered with the UI handler before the result component wraps it.
		getUserInterfaceHandler().addSmartGrid(grid);

		this.setResultComponent(new ResultComponent(this.getTabSessionName(), grid));

		this.getResultComponent().setVersionView(true);
		this.getResultComponent().setFromWikiDocument(historyObject.isWikiDocument());
		this.getResultComponent().setParentTabSession(historyObject.getParentTabSession());

		this.getResultComponent().setSearchRetention(historyObject.isRetentionQueryClass());
		this.getResultComponent().setShowOwnResultRibbon(true);
		this.getResultComponent().setResultView(null);

		// Without a viewer, the tab owns the version quick action toolbar and is its own parent.
		// With a viewer, the viewer's tab becomes the parent and navigation is shown right away
		// through onShowImpl.
		if (documentViewer == null)
		{
			enableQuickActionToolbar(WebCubeCollaborationParameters.QuickAccessToolbarType.VERSION);
			this.getResultComponent().setCubeTab(this);
		}
		else
		{
			// Aus einem DocumentViewer geoeffnet: dessen Tab als Parent verwenden
			CubeTab cubetab = CubeTab.getCubeTab(documentViewer.getTabSession());
			this.getResultComponent().setCubeTab(cubetab);
			onShowImpl();
		}

		// After each grid state change, the result toolbar takes over the ribbon state and
		// redraws, and a viewer's ribbon is also set to state 1. Nothing happens while the result
		// component has no toolbar.
		this.getResultComponent().setSmartGridCallback( state -> {
			
			if (this.getResultComponent().getToolbar() != null)
			{
				ResultToolbar toolbar = (ResultToolbar) this.getResultComponent().getToolbar().getInstance();

				toolbar.setRibbonState( state.getRibbonState());
				toolbar.refresh();

				if( documentViewer != null)
				{
					documentViewer.getDocumentViewerRibbon().changeState(1);
				}
			}
		
		});
		
	}

	/**
	 * Creates the tab and adds it to the panel with the version view title, passing 21 and
	 * "tabDocumentVersion" as given. The HistoryObject decides whether a close button is added.
	 */
	public static HistoryTab getHistoryTab( CubeTabPanelData info, HistoryObject historyObject)
	{
		HistoryTab historyTab = new HistoryTab(historyObject);

		info.add(historyTab, new TabWidget(Intl.getIntl().TXT_TITLE_VERSIONVIEW(), historyTab, historyObject.isAddCloseButton(),
				21, "tabDocumentVersion"));
		return historyTab;
	}

	public NavigationTabInfo getToolbar()
	{
		return toolbar;
	}

	@Override
	public void showNavigationIcons()
	{
		// Calls made while the tab is not visible do nothing at all.
		if (!isVisible())
		{
			return;
		}

		// Wenn keine Kinder Tab (Versionsliste)
		if (documentViewer == null)
		{
			getNavigation().clearAllSmart();
		}

		// A result component that is not yet attached is attached here, behind a wait indicator.
		if (getResultComponent() != null && !getResultComponent().isAttached())
		{
			MainEntryPoint.showPleaseWait(0);
			attachResultComponent();
		}

		if (documentViewer == null)
		{
			showResultToolbar();
		}
		else
		{
			// Es ist Liste die in einem Viewer erzeugt wurde
			documentViewer.getDocumentViewerRibbon().changeState(1);
			documentViewer.onShowDocumentViewer();

			if (this.getResultComponent() != null)
			{
				this.getResultComponent().onShowResultComponent();
			}

		}
	}

	@Override
	public void onShow()
	{
		// The first show only builds the grid. Every later show runs onShowImpl and then carries
		// out any pending refresh.
		if (firstTimeShowed == false)
		{
			firstTimeShowed = true;
			fillTab();
		}
		else
		{
			onShowImpl();

			if (bRefresh)
			{
				refreshGrid();
			}
		}
	}

	private void onShowImpl()
	{
		// Only a tab opened from a viewer redraws its navigation here.
		if (documentViewer != null)
		{
			showNavigationIcons();
		}
	}

	protected void attachResultComponent()
	{

		// The component is told it is shown before it becomes this tab's widget.
		this.getResultComponent().onShowResultComponent();
		this.setWidget(this.getResultComponent());

	}

	public void showResultToolbar()
	{
		if (this.getResultComponent() != null)
		{
			this.getResultComponent().onShowResultComponent();

		}
	}

	@Override
	public CubeTabInfo getTabInfo()
	{
		// The tab id is the document id with "21333" appended; for example, id "D7" gives
		// "D721333".
		return CubeTabInfo.create(Intl.getIntl().TXT_TITLE_VERSIONVIEW(), 21,
				historyObject.getId() + "21333", null);
	}

	public void refreshGrid()
	{
		// Returns at once unless refreshVersionList set the flag. The flag stays set while there
		// is no result component, so the refresh happens on a later call.
		if (bRefresh == false)
		{
			return;
		}

		if (this.getResultComponent() != null)
		{
			this.getResultComponent().getTable().refresh(true);
			bRefresh = false;
		}
	}

	public void refreshVersionList()
	{
		// Only marks the list as stale; the reload happens in refreshGrid, for example on the next
		// onShow.
		bRefresh = true;

	}

	@Override
	public void destroy()
	{
		// After destroy, the HistoryObject is null, so fillTab and getTabInfo must not run again.
		historyObject = null;
		searchform = null;
		toolbar = null;
		documentViewer = null;

		super.destroy();
	}

}
