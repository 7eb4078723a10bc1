package com.sytavia.cube.client.ratings;

import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.additionalelements.client.ratings.IRatingPanelInformation;
import com.sytavia.additionalelements.client.ratings.RatingsController;
import com.sytavia.additionalelements.client.ratings.RatingsPanel;
import com.sytavia.cube.client.ContentCleanUpController;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabInfo;
import com.sytavia.cube.client.ExecuteHandler;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.TabWidget;
import com.sytavia.cube.client.TabWidgetCloseListener;
import com.sytavia.cube.client.dms.ratings.ribbon.RatingsTabRibbon;
import com.sytavia.cube.client.dragndrop.DragItemType;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.navigation.NavigationTabInfo;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.ui.table.moderngrid.GridHelper;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.transfer.SaveReturnObject;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.dialog.PleaseWaitOverlay;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.Map;

/**
 * Base tab for ratings
 */
public abstract class RatingsTab extends CubeTab {

	/**
	 * The main panel
	 */
	private SimplePanel mainPanel = new SimplePanel();
	
	/**
	 * Panel holding the ratings
	 */
	private RatingsPanel panel = null;

	/**
	 * Flag if this is the main level tab
	 */
	boolean isMainLevelTab = false;
	
	/**
	 * Info object for the panel
	 */
	private IRatingPanelInformation ratingPanelInformation;
	
	private NavigationTabInfo tabinfo;
	/**
	 * The informationobject Id
	 */
	private String informationObjectId;
	
	private String tabName;
	
	/**
	 * If panel was already initialized
	 */
	boolean init = false;

	/**
	 * Tab session of the calling tab
	 */
	private String parentTabSession = "";
	
	/**
	 * The tab session of the viewer if existend
	 */
	private String viewerTabSession = null;
	
	/**
	 * Proposed informationobjectype
	 */
	private int informationObjectType = DragItemType.UNDEFINED.ordinal();
	
	/**
	 * Constructor
	 * @param informationObjectId
	 */
	public RatingsTab(String informationObjectId, boolean isMainLevelTab) {
		// Delegates with the localized default ratings title, so both constructors share one init
		// path.
		this(informationObjectId, Intl.getIntl().TXT_TAB_TITLE_RATINGS(), isMainLevelTab);
	}
	
	
	/**
	 * Constructor
	 * @param informationObjectId
	 * @param isMainLevelTab
	 */
	public RatingsTab(String informationObjectId, String tabName, boolean isMainLevelTab) {
		this.informationObjectId = informationObjectId;
		this.tabName = tabName;
		this.isMainLevelTab = isMainLevelTab;
		// The ribbon navigation info is created only for main level tabs; for other tabs tabinfo
		// stays null and getRatingsRibbon returns null.
		if (this.isMainLevelTab) {
			tabinfo = RatingsTabRibbon.init(this);
		}
	}

	/**
	 * @param ratingPanelInformation
	 * @param displayUserProfilePictures
	 * @param subSession
	 */
	public void initRatingsPanelInformation(IRatingPanelInformation ratingPanelInformation, boolean displayUserProfilePictures, String subSession) {

		this.ratingPanelInformation = ratingPanelInformation;
		// Fills in this tab's session only when the caller left it unset, so an explicitly
		// supplied session is kept.
		if (ratingPanelInformation.getTabSession() == null ) {
			ratingPanelInformation.setTabSession(getTabSessionName());
		}
		
		// The anonymous subclass makes the dirty editor prompt first select this tab, so the
		// message appears next to the editor it refers to.
		panel = new RatingsPanel(informationObjectId, isMainLevelTab, subSession, ratingPanelInformation) {
			
			/**
			 * @see com.sytavia.additionalelements.client.ratings.RatingsPanel#onBeforeEditorDirtyMessageShow()
			 */
			@Override
			public void onBeforeEditorDirtyMessageShow() {
				ContentCleanUpController.selectReferencedTab(RatingsTab.this);
			}
		};
		
		mainPanel.setSize("100%", "100%");
		panel.setDisplayUserProfilePictures(displayUserProfilePictures);
		// The panel is built here but placed into mainPanel only on first attach; this method must
		// run before the tab is attached, or onAttach inserts a null panel.
		setTabWidget(new TabWidget(tabName, this, isMainLevelTab, 93, "tabRatingsInformationObject"));
		setWidget(mainPanel);
	}
	
	@Override
	public CubeTabInfo getTabInfo() {
		return null;
	}
	
	/**
	 * @see com.google.gwt.user.client.ui.Widget#onAttach()
	 */
	@Override
	protected void onAttach() {
		super.onAttach();
	
		// The main level flag is re-read from the owning tab on every attach and overrides the
		// constructor value, which decides whether the close listener is registered.
		isMainLevelTab = getCubeTab().isMainTab();
		
		// The init flag keeps the panel from being re-inserted when the tab is detached and
		// attached again.
		if (!init) {
			mainPanel.setWidget(panel);
			init = true;
		}
		
		if (isMainLevelTab) {
			registerTabCloseListener();
		}
	}

	@Override
	public void onShow() {
		super.onShow();

		// panel is null before initRatingsPanelInformation and after destroy, so showing in those
		// states skips the panel.
		if(panel != null) {
			panel.init();			
			panel.onShow();
		}
		if (isMainLevelTab) {
			if (getRatingsRibbon() != null) {
				// Adds the ribbon tab only when it is not already present, which avoids clearing
				// and rebuilding the navigation on every show.
				if (!getNavigation().exists(tabinfo)) {
					getNavigation().clearAndAddNavigationTab(tabinfo);
				}
			}
		}
		
		// Hides the wait overlay on every show, including when there is no panel.
		MainEntryPoint.hidePleaseWait();
	}	

	@Override
	public void showNavigationIcons() {
		showNavigationIconsImpl();
		
		// Navigation icons are set up first, then the normal show runs so the ribbon tab is added
		// afterwards.
		onShow();
	}
	
	/**
	 * Implementation to show the navigation
	 */
	public abstract void showNavigationIconsImpl();
	
	public RatingsPanel getRatingsPanel() {
		return panel;
	}
	
	/**
	 * On save
	 */
	public void onSave() {
		//Start generating comment via the saveInformationObject 
		PleaseWaitOverlay.showPleaseWait(0);
		
		// The wait overlay is hidden in onSuccess; it stays up if the service call fails unless
		// the callback base class handles that.
		Settings.getDMSService().saveInformationObject(informationObjectId, parentTabSession, viewerTabSession, tabSessionName, subSessionName, new CubeAsyncCallback<SaveReturnObject>() {

			@Override
			public void onSuccess(SaveReturnObject result) {
				PleaseWaitOverlay.hidePleaseWait();

				// when saving the comment generated from ratings -> make sure, that the ratings view is up to date!!!
				RatingsController.fullUpdateAllRatingWindows(informationObjectId);
				// and refresh any grid entry depending on the comment counter
				GridHelper.refreshInformationTransferObjectsForGridRow(parentTabSession, informationObjectId);
			}
		});
	}
	
	public CubeTab getCubeTab() {
		return getCubeTab(tabSessionName);
	}

	public Map<String, ArrayList<ICubeRibbonElement>> getModifiedRibbonElements() {
		Map<String, ArrayList<ICubeRibbonElement>> modifiedElements = null;
		// Returns null unless the panel information is a RatingPanelInformation; callers must
		// handle null.
		if (ratingPanelInformation instanceof RatingPanelInformation) {
			modifiedElements = ((RatingPanelInformation)ratingPanelInformation).getInformationTransferObject().getModifiedRibbonElements();
		}
		return modifiedElements;
	}

	/**
	 * @return the tabinformation
	 */
	public NavigationTabInfo getTabinformation() {
		return tabinfo;
	}

	/**
	 * @return the ratingsRibbon instance
	 */
	public NavigationIcons getRatingsRibbon() {
		NavigationIcons n = null;
		if (tabinfo != null) {
			n = tabinfo.getInstance();
		}
		return n;
	}

	/**
	 * @return the ratingPanelInformation
	 */
	public IRatingPanelInformation getRatingPanelInformation() {
		return ratingPanelInformation;
	}
	
	/**
	 * Registers the tab close listener to the TabWidget
	 */
	private void registerTabCloseListener() {
		
		if (getTabWidget() == null) {
			return;
		}

		// The close handler replaces the widget's default close action; the real close only runs
		// through executeSuper after the dirty check.
		getTabWidget().setExecuteCloseHandler(new TabWidgetCloseListener(getTabWidget()) {

			@Override
			public void execute() {

				// clear rate dialog if necessary
				RatingsPanel ratingsPanel = RatingsTab.this.getRatingsPanel();
				// Any open rate dialog is cleared and closed before the dirty check, so its state
				// is not left behind the closing tab.
				RatingsController ratingsController = ratingsPanel.getRatingsController();
				if (ratingsController != null) {
					ratingsController.checkClearRateDialog();
					ratingsController.closeRateDialog();
				}
				// check if changes where made
				handleDirtyCheckAndReverts(new ExecuteHandler() {
					@Override
					public void execute() {
						executeSuper();
					}
				});
			}
			
			/**
			 * @param handler
			 */
			public void handleDirtyCheckAndReverts(CubeHandler handler) {
				RatingsActionHelper.handleDirtyCheckOnClose(RatingsTab.this, handler, true);
			}

			// Exposes the listener's inherited execute, which the inner ExecuteHandler cannot call
			// with super itself.
			public void executeSuper() {
				super.execute();
			}
		});
	}

	/**
	 * @return the viewerTabSession
	 */
	public String getViewerTabSession() {
		return viewerTabSession;
	}

	/**
	 * @param viewerTabSession the viewerTabSession to set
	 */
	public void setViewerTabSession(String viewerTabSession) {
		this.viewerTabSession = viewerTabSession;
	}

	/**
	 * @return the parentTabSession
	 */
	public String getParentTabSession() {
		return parentTabSession;
	}

	/**
	 * @param parentTabSession the parentTabSession to set
	 */
	public void setParentTabSession(String parentTabSession) {
		this.parentTabSession = parentTabSession;
	}

	/**
	 * @param informationObjectType the informationObjectType to set
	 */
	public void setInformationObjectType(int informationObjectType) {
		this.informationObjectType = informationObjectType;
	}

	/**
	 * The proposed object type
	 * @return the informationObjectType
	 */
	public int getInformationObjectType() {
		return informationObjectType;
	}

	/**
	 * Returns the objects informationobject id
	 * @return the informationObjectId
	 */
	public String getInformationObjectId() {
		return informationObjectId;
	}
	
	/**
	 * Destroys all the elements of the tab
	 */
	@Override
	public void destroy() {
		
		if (mainPanel != null) {
			mainPanel.setWidget(null);
			mainPanel = null;
		}
		
		// Only main level tabs are registered as special tabs, so only they are removed here.
		if (isMainLevelTab) {
			RatingsActionHelper.removeSpecialTab(informationObjectId);
		}
		
		// References are cleared before the fields are nulled; super.destroy runs last, after the
		// tab's own state is released.
		MemoryCleaner.clearReferences(panel);
		
		panel = null;
		ratingPanelInformation = null;
		tabinfo = null;
		
		super.destroy();
	}


	/**
	 * Handle reverts of the server objects
	 */
	public void revertChanges() {
		// Rolls back server-side changes for the same sessions that onSave uses; the result is
		// ignored.
		Settings.getDMSService().rollbackInformationObject(informationObjectId, parentTabSession, viewerTabSession, tabSessionName, subSessionName, new CubeAsyncCallback<Void>() {

			@Override
			public void onSuccess(Void result) { }
		});
	}
}
