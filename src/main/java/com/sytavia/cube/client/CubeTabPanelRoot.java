/*
 * Root tab panel of the client: it decides for each new tab whether to show it here or to open it
 * as a link in another browser window, and keeps the tab strip sized and ordered. The add method
 * asks openInNewWindow, which combines user preferences, login parameters and a recorded Ctrl
 * state. The tab is then either inserted by attach order number or turned into an action URL with
 * parameters and handed to the window-opening helpers. Selection, removal and ribbon state go
 * through ContentCleanUpController and showedTabsList, and the window closes itself once its last
 * tab is removed.
 */
package com.sytavia.cube.client;

import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.common.CubeURL;
import com.sytavia.cube.client.directory.DirectoryTab;
import com.sytavia.cube.client.dms.custom.CustomInformationObjectsListTab;
import com.sytavia.cube.client.dms.document.DocumentViewerTab;
import com.sytavia.cube.client.dms.document.overview.DocumentsOverviewTab;
import com.sytavia.cube.client.dms.filing.Filing;
import com.sytavia.cube.client.dms.keyChange.KeyChangeTab;
import com.sytavia.cube.client.dms.result.SearchResultFromBreadCrumbTab;
import com.sytavia.cube.client.dms.result.SearchResultFromQuickSearchTab;
import com.sytavia.cube.client.dms.result.SearchResultFromSearchWithURLTab;
import com.sytavia.cube.client.dms.search.SearchMaskTab;
import com.sytavia.cube.client.dms.similarDocuments.SimilarDocumentsTab;
import com.sytavia.cube.client.login.PostLoginControler;
import com.sytavia.cube.client.main.navigation.CubeTopBar;
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.main.navigation.NavigationWithTopBar;
import com.sytavia.cube.client.notification.NotificationSearchTab;
import com.sytavia.cube.client.objects.Relationship;
import com.sytavia.cube.client.recordsmanager.RecordComponentTab;
import com.sytavia.cube.client.recordsmanager.RecordObject;
import com.sytavia.cube.client.recordsmanager.RecordTab;
import com.sytavia.cube.client.ui.GlassTabSelector;
import com.sytavia.cube.client.workflow.search.SearchTab;
import com.sytavia.cube.client.workflow.task.TaskTab;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketCSBTab;
import com.sytavia.cube.client.workflow.workbasket.WorkbasketTab;
import com.sytavia.cube.client.workflow.workitem.WorkitemTab;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.browser.CubeWindow;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.ui.CubeHorizontalDivPanel;
import com.sytavia.cubeHelper.client.ui.Styles;
import com.sytavia.cubeHelper.client.ui.controler.AccessKeyControler;
import com.sytavia.cubeHelper.client.ui.shortcuts.ShortcutHints;
import com.sytavia.cubeHelper.client.ui.shortcuts.ShortcutWidget;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This is the root for all tabs
 *
 */
public class CubeTabPanelRoot extends CubeTabPanel implements ITabContainer, ITabContainerForClosing {

	/**
	 * List of all tabs which were selected
	 */
	private List<CubeTab> showedTabsList = new ArrayList<>();
	/**
	 * Pixel width of one tab widget, set by resizeTabWidgets; it starts at 1 so that the division
	 * in findIndex still works before the first resize.
	 */
	int tabWidgetWidth = 1;
	private ShortcutWidget sw;
	/**
	 * Set from keyboard state and consumed by showInformationObjectsInNewWindowWithTab, which
	 * clears it, so one Ctrl press affects only the next tab added.
	 */
	private boolean ctrlPressed = false;
	/**
	 * Becomes true only through setRibbon; until then handleRibbonDisplayMode does nothing.
	 */
	private boolean hasRibbon;
	final CubeHorizontalDivPanel hp = new CubeHorizontalDivPanel();
	/**
	 * Last ticket handed out by getNewOrderTicket; the first ticket is 1.
	 */
	private int tabAttachOrderNumber = 0;
	
	private static final String CSS_TAB_PANEL_ROOT = "cubeTabPanelRoot";
	private static final String CSS_TAB_WIDGET_SCROLL_PANEL_ROOT = "cubeTabPanelScrollerRoot";

	public CubeTabPanelRoot() {
		super("1", ICubeRibbonElement.CubeMenuElementLocation.ALL, null, null);
		addStyleName(CSS_TAB_PANEL_ROOT);
		tabWidgetScroller.addStyleName(CSS_TAB_WIDGET_SCROLL_PANEL_ROOT);
		// Mouse-up must be sunk on the scroller or onTabPanelTopBrowserEvent would never see the
		// right-click that opens the tab context menu.
		tabWidgetScroller.sinkEvents(Event.ONMOUSEUP);
	}

	@Override
	protected void resizeTabWidgets(int width, int visibleWidgetCount, boolean layoutHasChanged) {
		// Rounds the width down to a multiple of visibleWidgetCount before dividing, then clamps
		// to the min/max, e.g. width 1003 and 4 tabs gives 1000/4 = 250px; visibleWidgetCount must
		// not be zero, since it is used as both modulus and divisor.
		tabWidgetWidth = width;
		tabWidgetWidth -= tabWidgetWidth % visibleWidgetCount;
		tabWidgetWidth /= visibleWidgetCount;
		
		if (tabWidgetWidth > tabWidgetMaxWidth) {
			tabWidgetWidth = tabWidgetMaxWidth;
		}
		else if (tabWidgetWidth < tabWidgetMinWidth) {
			tabWidgetWidth = tabWidgetMinWidth;
		}

		// One global CSS rule sets the width of every tab widget in the root scroller at once,
		// instead of styling each widget.
		Styles.setGlobalCustomCssAttribute("." + CSS_TAB_WIDGET_SCROLL_PANEL_ROOT + " .tabWidget", "width",
				tabWidgetWidth + "px");
	}

	@Override
	protected int findIndex(Event event) {
		// Converts the click to an x offset inside the scrolled content, e.g. scroll 100 + clientX
		// 430 - left 30 = 500, and with 250px tabs that is index 2; an index past the last widget
		// yields -1.
		int mouseX = tabWidgetScroller.getScrollPosition() + event.getClientX() -
				getAbsoluteLeftOfScrollerContent();

		int index = mouseX / tabWidgetWidth;
		if (index >= getWidgetCount()) {
			index = -1;
		}

		return index;
	}
	
	
	private boolean showInformationObjectsInNewWindowWithTab(Widget tab){
		// A numeric view mode passed in the login parameters overrides the stored preference and
		// marks action mode; a value that does not parse leaves the preference and action mode
		// untouched.
		int infoObjectViewModeId = getUserPreferences().getInfoObjectViewModeId();
		String mode = PostLoginControler.getInfoObjectViewMode(MainEntryPoint.get().getLoginParameter());
		boolean inActionMode = false;
		if(mode != null && !mode.isEmpty()){
			try{
				infoObjectViewModeId = Integer.valueOf(mode);
				inActionMode = true;
			} catch(Exception e){}
		}
		boolean openWindow = false;
		if(infoObjectViewModeId == 3 && MainEntryPoint.isSedna()){
			openWindow = true;
			if(MainEntryPoint.get().getActionValue() != null){
				// Parsed as (following-tab mode 1 and not in action mode) or no tabs yet, because
				// && binds tighter than ||; either case keeps the tab in this window.
				if(getUserPreferences().getInfoObjectFollowingTabViewModeId() == 1 && !inActionMode || getWidgetCount() == 0){
					openWindow = false;
				}
			}
		}
		
		// Ctrl inverts the decision, except for a document viewer tab under view mode 2, which
		// then always stays here; the flag is cleared either way.
		if(ctrlPressed){
			clearCtrlPressed();
			if (infoObjectViewModeId == 2 && tab instanceof DocumentViewerTab) {
				openWindow = false;
			} else {
				openWindow = !openWindow;
			}
		}
		// Only these four tab types may leave the window via the checks above; every other type is
		// forced to false here.
		openWindow &= (tab instanceof DocumentViewerTab || tab instanceof RecordTab || tab instanceof WorkitemTab || tab instanceof TaskTab);
		// Local process instance root tasks are always opened in this window
		if(tab instanceof TaskTab && ((TaskTab)tab).isLocalProcessInstanceRootTask()){
			return false;
		}
		// Applied after the type filter, so a showwiki login action with an empty tabbed workspace
		// sends any tab type to a new window.
		if(!openWindow) {
			boolean hasWikiAction = "showwiki".equals(PostLoginControler.getRequestParameter(
					MainEntryPoint.get().getLoginParameter(), "action"));
			boolean noTabsPresent = MainEntryPoint.get().getTabbedWorkSpace().getWidgetCount() == 0;
			if(hasWikiAction && noTabsPresent) {
				openWindow = true;
			}
		}
		return openWindow;
	}
	
	private ClientUserPreferences getUserPreferences(){
		return MainEntryPoint.get().getCache().getUserPreferences();
	}
	
	/**
	 * The first tab of an empty panel stays here unless the preference check above says otherwise;
	 * once tabs exist, a disabled tab view or a configured URL target sends every new tab to a
	 * window.
	 */
	private boolean openInNewWindow(Widget tab){
		if (showInformationObjectsInNewWindowWithTab(tab)) {
			return true;
		}
		if(getWidgetCount() > 0){
			if(!MainEntryPoint.get().isTabViewEnabled()){
				return true;
			}
			String target = MainEntryPoint.get().getUrlTarget();
			if(target != null && !target.isEmpty()){
				return true;
			}
			return false;
		} else {
			return false;
		}
	}

	@Override
	public void add(final CubeTab newTab, TabWidget widget) {
		//Ribbon angezeigt? Wenn ja, Overlay ausblenden
		CubeTopBar.closePossibleOverlay();
		
		// A tab opened elsewhere is never added to this panel; only its identifying data is turned
		// into URL parameters below.
		if (!openInNewWindow(newTab)) {
			addInTabImpl(newTab, widget);
		} else {
			// These stay null for tab types not matched below or when the tab's object is null;
			// the link method then returns at its action check and no window opens.
			String action = null;
			String id = null;
			String tabSession = null;
			HashMap<String, String> params = new HashMap<>();
			if(newTab instanceof DocumentViewerTab){
				DocumentViewerTab dvt = (DocumentViewerTab) newTab;
				if(dvt.getDocumentViewer() != null){
					id = dvt.getDocumentViewer().getDocID();
					action = "showdocument";
					tabSession = dvt.getDocumentViewer().getMaskTabSession();
					String vt = dvt.getDocumentViewer().getViewerType();
					if (vt != null) {
						params.put("vt", vt);
					}
				}
			} else if(newTab instanceof RecordTab){
				RecordObject recordObject = ((RecordTab) newTab).getRecordObject();
				if(recordObject != null) {
					id = recordObject.getId();
					action = "showdocument";
					tabSession = recordObject.getParentTabSession();
					// Each flag is passed only when set, so the opened window can restore lock
					// handling, exclusive mode, the open node and a single preselected element.
					if (recordObject.getInitialState()!= RecordTab.InitialLockState.UNKNOWN) {
						params.put("recordstatehandled", "1");
					}
					if (recordObject.isShowFolderLocked()){
						params.put("exclusive", "1");
					}
					if (recordObject.getOpenNodeId()!=null && ! recordObject.getOpenNodeId().isEmpty()){
						params.put("nodeid", recordObject.getOpenNodeId());
					}
					// A preselected element is sent only when exactly one element is selected;
					// with several or none nothing is passed.
					if(recordObject.getSelectedElements() != null && recordObject.getSelectedElements().size() == 1){
						Relationship rel = recordObject.getSelectedElements().get(0);
						params.put("preselectedelement", rel.getId());
						params.put("preselectedelementtype", String.valueOf(rel.getItemType()));
					}
				}
			} else if(newTab instanceof WorkitemTab){
				WorkitemTab wit = (WorkitemTab) newTab;
				id = wit.getWorkItemId();
				action = "showworkitem";
				tabSession = wit.getTabSessionName();
				if (wit.isOpenedExclusively()) {
					params.put("exclusive", "1");
				}
			} else if(newTab instanceof TaskTab){
				TaskTab tt = (TaskTab) newTab;
				id = tt.getTaskId();
				action = "showtask";
				tabSession = tt.getOpenerTabSession();
				// Unlike the workitem branch, a task always sends the exclusive flag, as 1 or 0.
				if (tt.isOpenedExclusively()) {
					params.put("exclusive", "1");
				} else {
					params.put("exclusive", "0");
				}
				if(tt.getSelectedReferenceId() != null && !tt.getSelectedReferenceId().isEmpty()){
					params.put("refobj", tt.getSelectedReferenceId());
					params.put("refobjtype", String.valueOf(tt.getSelectedReferenceIdType()));
				}
				//TaskAutoOpen so weit wir es erhalten haben, an die Link hinzufügen
				if(tt.getTaskAutoOpenClientQueue() != null) {
					params.put("taskAutoOpenQueueId", tt.getTaskAutoOpenClientQueue().getId());
				}
			} else if(newTab instanceof WorkbasketTab){
				WorkbasketTab wit = (WorkbasketTab) newTab;
				if(wit.getWorkBasketObject() != null){
					id = wit.getWorkBasketObject().getId();
					action = "showwb";
				}
			} else if(newTab instanceof WorkbasketCSBTab){
				WorkbasketCSBTab wit = (WorkbasketCSBTab) newTab;
				if(wit.getWorkBasketObject() != null){
					id = wit.getWorkBasketObject().getId();
					action = "showwbbpm";
				}
			} else if(newTab instanceof KeyChangeTab){
				KeyChangeTab kct = (KeyChangeTab) newTab;
				if(kct.getKeyChangeObject() != null){
					id = kct.getKeyChangeObject().getId();
					action = "showdesc";
					tabSession = kct.getTabSessionName();
				}
			} else if(newTab instanceof Filing){
				Filing kct = (Filing) newTab;
				if(kct.getFilingEnvironment() != null){
					id = kct.getFilingEnvironment().getId();
					action = "showfiling";
				}
			}
				
			// Every link opened from here asks for a window without the top bar.
			params.put("topbar", "0");
			openWebCubeLinkInWindow(action, id, tabSession, params);
		}
		
		
	}
	private void addInTabImpl(CubeTab newTab, TabWidget widget) {
		// Tabs that carry an attach order number are placed by that number; all others, and
		// numbered tabs whose number is null, are appended by the base class.
		if (newTab instanceof HasTabAttachOrderNumber) {
		
			ITabAttachOrderNumber orderNumber = ((HasTabAttachOrderNumber) newTab).getTabAttachOrderNumber();
			
			if (orderNumber != null) {
				boolean added = false;
				// Scans from the end and skips tabs with a higher order; the first tab with an
				// equal or lower order, or with no number at all, becomes the anchor. For example
				// orders [1,3,5] and a new 3 skip 5, anchor on 3 and give [1,3,new,5].
				for(int i = getTabContentWidgetList().size() - 1; i >= 0; i--) {
					CubeTab tempTab = getTabContentWidgetList().get(i);
					if (tempTab instanceof HasTabAttachOrderNumber) {
						ITabAttachOrderNumber tempNumber = ((HasTabAttachOrderNumber) tempTab).getTabAttachOrderNumber();
						
						// Bei gleichem Order wird der frischere immer nach dem älteren sein
						if (tempNumber != null && orderNumber.getOrder() < tempNumber.getOrder()) {
							continue;
						}
					}
					int position = getTabContentWidgetList().indexOf(tempTab);
					// The last argument is true when inserting at the end. If the loop finds no
					// anchor at all (empty list, or every existing tab has a higher order),
					// the tab is inserted at the front after the loop.
					super.add(newTab, widget, position + 1, position + 1 == getTabContentWidgetList().size());
					added = true;
					break;
				}
				if (!added) {
					super.add(newTab, widget, 0, getTabContentWidgetList().isEmpty());
				}
				
			}
			else {
				super.add(newTab, widget); // Fallback, wenn es keine Nummer gibt
			}
				
			
		}
		else {
			super.add(newTab, widget); // Den Fallback from the beginning ;)
		}
		
		// After any insertion the toolbar is shown again and both panels are resized so the strip
		// and content fit the new tab count.
		getNavigation().setToolbarHiddenStyle(false);
		topPanel.resize();	
		mainpanel.resize();
	}

	@Override
	public NavigationWithTopBar getNavigation() {
		return MainEntryPoint.get().getMainNavigation();
	}

	/**
	 * opens a link for several ids, joined by commas
	 * @param action
	 * @param ids
	 * @param tabsession
	 * @param params
	 */
	public static void openWebCubeLinkInWindow(String action, CrossVector<String> ids, String tabsession, Map<String, String> params) {
		if (action==null || action.isEmpty() || ids==null || ids.isEmpty()) {
			return;
		}

		// Ids are joined with commas; a null or empty id list or action opens nothing.
		String id = convertArrayToString(",", ids.toArray(new String[]{}));		
		if (!id.isEmpty()) {
			openWebCubeLinkInWindow(action, id, tabsession, params);
		}
	}

	/**
	 * converts the values of the given array into a string. Separates values by the given separator
	 * @param seperator Seperator to separate the different entries
	 * @param array Array to convert
	 * @return Converted array as a string
	 */
	public static String convertArrayToString(String seperator, Object[] array) {
		String returnString = "";

		if (array!=null && array.length>0) {
			// Arrays.toString yields "[a, b]"; the brackets are stripped and ", " is replaced by
			// the separator, e.g. ids 7 and 9 with "," become "7,9". A null separator keeps ", ",
			// and a null or empty array gives "".
			returnString = Arrays.toString(array).replace("[", "").replace("]", "");
		}

		if (seperator!= null) {
			returnString = returnString.replace(", ", seperator);
		}
		return returnString;
	}

	/**
	 * opens a link to this ds client from within cube
	 * @param action
	 * @param id
	 * @param tabsession
	 * @param params
	 */
	public static void openWebCubeLinkInWindow(String action, String id, String tabsession, Map<String, String> params) {
		if (action==null || action.isEmpty()) {
			return;
		}

		// Works on a copy so the caller's map is not changed; the id and tabsession put below
		// replace any same-named entries from params.
		Map<String, String> currentParams = new HashMap<String, String>();
		if(params != null)
			currentParams.putAll(params);
		
		if(id != null && !id.isEmpty()){
			currentParams.put("id", id);	
			// Several comma-joined ids for showdocument also set view to 1.
			if (id.contains(",") && action.equals("showdocument")){
				currentParams.put("view", "1"); //when more than 1 document to opened then always in viewer
			}
		}
		
		if (tabsession != null && !tabsession.isEmpty()) {
			currentParams.put("tabsession", tabsession);
		}
		// Added to every link, after the caller's parameters, so it cannot be overridden through
		// params.
		currentParams.put("reusesession", "1");

		openWebCubeLinkInWindow(CubeURL.getURIWithCustomParameter(action, currentParams));
	}

	public static void openWebCubeLinkInWindow(String url) {
		String target = MainEntryPoint.get().getUrlTarget();
		boolean hasTarget = target != null && !target.isEmpty();
		// Without a configured target the link opens in a new blank window with the default
		// features; with a target, no feature string is passed.
		if (!hasTarget) {
			target = "_blank";
		}
		String features = hasTarget ? "" : CubeWindow.getDefaultFeatures(true, false);
		openWindow(url, target, features, true);
	}

	private static void openWindow(String url, String target, String features, boolean replace) {
		// Remove any open waiting panel that may block window.open 
		MainEntryPoint.hidePleaseWait();
		MainEntryPoint.get().openWindow(url, target, features, replace);
	}
	
	@Override
	protected void onTabPanelTopBrowserEvent(Event event) {
		if (DOM.eventGetType(event) == Event.ONMOUSEUP) {
			// Only a right-button release opens the menu, on the first tab whose widget contains
			// the cursor; the base handler still runs for every event.
			if (event.getButton() == Event.BUTTON_RIGHT) {
				MainEntryPoint.get().getTabbedWorkSpace().getCubeTabs().stream()
					.filter(tab -> CubeDOM.isMouseCursorPositionInElement(event, tab.getTabWidget().getElement()))
					.findFirst()
					.ifPresent(tab -> showTabContextMenu(tab, event));

			}
		}
		super.onTabPanelTopBrowserEvent(event);
	}

	private void showTabContextMenu(CubeTab tab, Event event) {
		CubeTabPanelContextMenu tabContextMenu = new CubeTabPanelContextMenu(tab);
		tabContextMenu.setPosition(event.getClientX(), event.getClientY());
		tabContextMenu.show();
	}

	@Override
	protected void onAddCubeTab(CubeTab tab, boolean select) {
		if (select) {
			// The index is looked up after insertion, since ordered insertion may have placed the
			// tab anywhere in the strip.
			selectTab(getWidgetIndex(tab));
		}
	}

	@Override
	protected void registTabWidgetResizer(TabWidget tabWidget) {
		// Root tab widgets get no individual resizer; their width comes only from the global CSS
		// rule in resizeTabWidgets.
		tabWidget.removeTabWidgetResizer();
	}

	@Override
	protected void updateTabWidgetStateAndTextInternal(TabWidget tabWidget, CubeTab tab, Map<String, ArrayList<ICubeRibbonElement>> ribbonPopupMenus) {
		updateTabWidgetStateAndText(tabWidget, ribbonPopupMenus, getRibbonType(tab));
	}

	public static ICubeRibbonElement.CubeMenuElementLocation getRibbonType(CubeTab tab) {
		// Checks run in this order and the first match wins, so a tab matching several types gets
		// the earliest location; unmatched tabs get ALL.
		if (tab instanceof NotificationSearchTab) {
			return ICubeRibbonElement.CubeMenuElementLocation.NOTIFICATION_SEARCH;
		}
		if (tab instanceof DirectoryTab) {
			return ICubeRibbonElement.CubeMenuElementLocation.DIRECTORY;
		}
		if (tab instanceof KeyChangeTab) {
			return ICubeRibbonElement.CubeMenuElementLocation.KEYCHANGE;
		}
		if (tab instanceof SearchResultFromSearchWithURLTab ||
				tab instanceof CustomInformationObjectsListTab ||
				tab instanceof SearchResultFromBreadCrumbTab ||
				tab instanceof SearchResultFromQuickSearchTab ||
				tab instanceof SimilarDocumentsTab) {
			return ICubeRibbonElement.CubeMenuElementLocation.DMS_RESULT;
		}
		if (tab instanceof RecordTab) {
			return ICubeRibbonElement.CubeMenuElementLocation.RECORD;
		}
		if (tab instanceof WorkitemTab) {
			return ICubeRibbonElement.CubeMenuElementLocation.WORKITEM;
		}
		if (tab instanceof WorkbasketTab ||
				tab instanceof WorkbasketCSBTab) {
			return ICubeRibbonElement.CubeMenuElementLocation.WORKBASKET;
		}
		if (tab instanceof DocumentViewerTab ||
				tab instanceof DocumentsOverviewTab) {
			return ICubeRibbonElement.CubeMenuElementLocation.DOCUMENT;
		}
		if (tab instanceof com.sytavia.cube.client.dms.filing.Filing ||
			tab instanceof RecordComponentTab) {
			return ICubeRibbonElement.CubeMenuElementLocation.FILING;
		}
		if (tab instanceof SearchMaskTab) {
			return ICubeRibbonElement.CubeMenuElementLocation.DMS_SEARCH;
		}
		if (tab instanceof SearchTab) {
			return ICubeRibbonElement.CubeMenuElementLocation.WORKFLOW_SEARCH;
		}
		if (tab instanceof TaskTab) {
			return ICubeRibbonElement.CubeMenuElementLocation.TASK;
		}
		return ICubeRibbonElement.CubeMenuElementLocation.ALL;
	}

	@Override
	protected void selectTabAndRefresh(int index) {
		// The requested index may be replaced by ContentCleanUpController before the base class
		// selects it.
		super.selectTabAndRefresh(ContentCleanUpController.getPossibleSelectionIndex(index));
	}


	@Override
	public boolean remove(CubeTab tab) {
		// Order matters: navigation and cleanup state are cleared and the tab leaves
		// showedTabsList before the base class removes it, and the cleanup finish check runs only
		// afterwards.
		if (ContentCleanUpController.isNavigationClearEnabled()) {
			getNavigation().clearAll(tab);
		}
		
		ContentCleanUpController.removeTab(tab);
		showedTabsList.remove(tab);
		boolean remove = super.remove(tab);
		
		ContentCleanUpController.checkCleanUpFinishState();
		
		// The window closes itself when its last tab goes, unless it is the start main window in
		// standard mode or the login parameters contain noautoclose=1.
		if ((getWidgetCount() == 0) && 
				(!CubeDOM.isStartMainWindow() || !MainEntryPoint.get().isStandard()) &&
				!"1".equals(PostLoginControler.getRequestParameter(MainEntryPoint.get().getLoginParameter(), "noautoclose"))) {
			// Closing waits until all server calls have ended, and the before-unload handler is
			// reset through the controller first.
			MainEntryPoint.get().executeIfAllServerCallsAreTerminated(new CubeHandler() {			
				@Override
				public void execute() {
					ContentCleanUpController.setWindowOnBeforeUnload(null, null);
					CubeWindow.closeMe();
				}
			});
		}
		
		return remove;
	}

	@Override
	protected void selectTabDeferredImpl(CubeTab tab) {
		// While a cleanup operation is pending, selection happens at once instead of being
		// deferred.
		if (ContentCleanUpController.hasTabCleanUpOperation()) {
			selectTabImpl(tab);
		}
		else {
			super.selectTabDeferredImpl(tab);
		}
	}
	
	@Override
	protected void selectTabImpl(CubeTab tab) {
		// The tab is recorded only once, and the ribbon mode is applied before the base class
		// shows the tab.
		if (!showedTabsList.contains(tab)) {
			showedTabsList.add(tab);
		}
		handleRibbonDisplayMode(tab, false);
		super.selectTabImpl(tab);
		ContentCleanUpController.onTabSelected(tab);
	}

	protected void handleRibbonDisplayMode(CubeTab tab, boolean smartToolbar) {
		if (hasRibbon && tab != null) {
			tab.handleRibbonDisplayMode(smartToolbar);
		}
	}

	public static void setRibbonDisplayMode(CubeTabPanelBase panelBase, boolean ribbonCompactDisplayMode,
                                            boolean isExclusive) {
		// The compact and normal classes are always set as opposites, and the toggle switch is
		// refreshed to match.
		CubeDOM.updateCSSClass(panelBase, "ribbon-compact", ribbonCompactDisplayMode);
		CubeDOM.updateCSSClass(panelBase, "ribbon-normal", !ribbonCompactDisplayMode);
		CubeDOM.updateCSSClass(panelBase, "hide-ribbon-toggle", isExclusive);
		panelBase.getSwitchToggleRibbon().refreshState(ribbonCompactDisplayMode);
	}
	
	@Override
	public boolean isCubeTabLoaded(CubeTab tab) {
		return showedTabsList.contains(tab);
	}
	
	@Override
	protected void onAttach() {
		super.onAttach();
		// Each attach creates the access-key widget that opens the glass tab selector over all
		// current tabs and puts it first in the main panel.
		sw = ShortcutWidget.generateAccessKeyWidgetPanel(event -> GlassTabSelector.get().show(getCubeTabs()), AccessKeyControler.PART_TAB_OVERVIEW, null, ShortcutHints.HintsPosition.HIDDEN);
		mainpanel.insert(sw, 0);
	}
	
	/** Hier wird der Tab mit dem übergebenen CompareValue gesucht und selektiert. 
	 * 	@return 	True, wenn der Tab gefunden wurde, ansonsten False. 
	 * */
	public static boolean focusTabByExternal(String compareValue, boolean select, String action) {
		
		// Tab suchen (a portlet's client has no tabs)
		CubeTabPanel tabpanel = MainEntryPoint.get().getTabbedWorkSpace();
		if (tabpanel == null) {
			return false;
		}
		for(CubeTab tab : tabpanel.getCubeTabs()){
			// Tabs without a compare value are skipped, and the search stops at the first match.
			String tabCompareValue = CubeTabInfo.createCompareValue(tab);
			if(tabCompareValue != null){
				if(tabCompareValue.equals(compareValue)){
					// A matching tab returns true even when it is not selected, either because it
					// is already selected or because select is false. The action is run only
					// after a real selection change.
					if(!tab.equals(tabpanel.getSelectedCubeTab()) && select){
						tab.select();
						if (action != null && !action.isEmpty()) {
							tab.executeTabActionAfterFocus(action);
						}
						CubeWindow.focusMe();
					}
					return true;
				}
			}
		}
		return false;
	}

	public void setCtrlPressed(boolean ctrlPressed) {
		this.ctrlPressed = ctrlPressed;
	}
	
	public void setCtrlPressed(Event event){
		this.setCtrlPressed(event.getCtrlKey());
	}
	
	/**
	 * Only an unset flag is refreshed from the current event, so a press already recorded stays
	 * until clearCtrlPressed is called.
	 */
	public void updateCtrlPressing(){
		if(!ctrlPressed){
			this.setCtrlPressed(CubeDOM.isCtrlPressedOnCurrentEvent());
		}
	}
	
	public void clearCtrlPressed(){
		this.setCtrlPressed(false);
	}

	@Override
	public void onContentCleanUpStarted() {

	}


	@Override
	public void onContentCleanUpCancel() {

	}

	@Override
	public void onContentCleanUpComplete() {

		
	}

	@Override
	public void handleTabFocusedStyle(CubeTab focusedTab) {
	
	}


	public void setRibbon(Navigation ribbon) {
		// The has-ribbon style depends on the ribbon view setting, but hasRibbon becomes true
		// whenever a ribbon is set.
		if (MainEntryPoint.get().isRibbonViewEnabled()) {
			addStyleName("has-ribbon");
		}
		hasRibbon = true;
		// The container is emptied first, so it holds only the current ribbon followed by the
		// ribbon toggle switch.
		hp.clear();
		hp.add(ribbon);
		hp.addStyleName("navigation-container");
		hp.setFullSizedWidget(ribbon, false);
		hp.add(getSwitchToggleRibbon());
		this.insertBeforeTabContainer(hp);
	}

	boolean hasRibbon() {
		return hasRibbon;
	}

	@Override
	public CubeHorizontalDivPanel getNavigationContainer() {
		return hp;
	}

	public ITabAttachOrderNumber getNewOrderTicket() {
		// Each call returns a ticket with the next higher number, captured at call time, so
		// tickets are unique and increase in the order they are requested.
		tabAttachOrderNumber++;
		int attachOrderNumber = tabAttachOrderNumber;
		return () -> {return attachOrderNumber;};
	}

	
	
}
