package com.sytavia.cube.client;

import com.google.gwt.core.client.JavaScriptObject;
import com.google.gwt.core.client.JsArrayString;
import com.google.gwt.dom.client.Element;
import com.google.gwt.user.client.rpc.AsyncCallback;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.cache.ClientCache;
import com.sytavia.cube.client.common.ClientUserPreferences;
import com.sytavia.cube.client.common.CommonService;
import com.sytavia.cube.client.dms.filing.Filing;
import com.sytavia.cube.client.dms.keyChange.KeyChangeTab;
import com.sytavia.cube.client.htmlControls.timeline.DateSlider;
import com.sytavia.cube.client.login.objects.LoginReturnObject;
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cube.client.objects.callback.CubeAsyncCallback;
import com.sytavia.cube.client.quickaccesstoolbar.QuickAccessToolbar;
import com.sytavia.cube.client.quickaccesstoolbar.QuickAccessToolbarExport;
import com.sytavia.cube.client.ui.contextmenu.ContextMenu;
import com.sytavia.cube.client.ui.contextmenu.ContextMenuPart;
import com.sytavia.cube.client.ui.table.BasicCubeTabUserInterfaceHandler;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.JavaScriptHandler;
import com.sytavia.cubeHelper.client.ResizeController;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.UniqueIdGenerator;
import com.sytavia.cubeHelper.client.WebCubeCollaborationParameters;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.quickaccesstoolbar.QuickAccessToolbarElement;
import com.sytavia.cubeHelper.client.ui.CubeBoxPanel;
import com.sytavia.cubeHelper.client.ui.CubeVerticalDivPanel;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.SimplePanelWithCubeScrollHandler;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.IIntlResources;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.viewer.html5viewer.client.Html5ViewerConnector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Diese Klasse stellt einen Tab dar.<br />
 * Jeder Tab besitzt eine eigene TabSession ({@link #getTabSessionName()}) und registriert sich in einer statischen Map.<br />
 * Über {@link #setWidget(Widget)} und auch {@link #getWidget()} kann auf das Widget des {@link #mainPanel} zugegriffen werden.
 **/
public abstract class CubeTab extends Composite implements HasNavigation, ResizeListener, IsDestroyable {


	/** CSS Klasse des Haupt Panels im Tab */
	public static final String MAIN_PANEL_CLASS = "cubeTabContentWidgetContainer";
	
	/** CSS Klasse des äußeren Containers des Tabs */
	private static final String CSS_CLASS_CUBE_TAB_CONTENT_WIDGET = "cubeTabContentWidget";

	private static final String REBUILD_QUICK_ACCESS_METHOD_NAME = "rebuildQuickAccess";
	
	/**
	 * Statische Map aller erzeugten Tabs, indiziert über die TabSession. Wenn ein Tab instanziiert wird, so registriert er sich in der Map. 
	 * Bei der Zerstörung deregistriert er sich wieder. 
	 */
	private static HashMap<String, CubeTab> cubeTabs = new HashMap<String, CubeTab>();

	/**
	 * Sub Session des Tabs, wird über den Cache aus der TabSession ermittelt.
	 */
	protected String subSessionName;
	
	protected boolean bClearInit = false;

	/** Hält die eigene Position der CubeTab (wird für die GUI Resource ID benötigt) */
	private int currentPosition = -1;

	protected boolean removeTabObject = true;
	private SettingsView settingsView = null;
	/**
	 * TabSession Name für den Tab.
	 **/
	protected String tabSessionName = "";

	protected TabWidget tabWidget = null;

	/** Das Tab Panel, in dem der Tab liegt; null solange er in keinem liegt. */
	private CubeTabPanelBase parentPanel = null;
	private List<DateSlider> timelineControls = new ArrayList<DateSlider>();

	private Html5ViewerConnector html5ViewerConnector;
	

	protected CubeTabUserInterfaceHandler userInterfaceHandler = new BasicCubeTabUserInterfaceHandler(this);
	private CubeVerticalDivPanel mainOuterVertical = new CubeVerticalDivPanel();
	private SimplePanelWithCubeScrollHandler mainPanel = new SimplePanelWithCubeScrollHandler();

	private QuickAccessToolbar quick;
	private JavaScriptObject screenShotObject = null;
	
	private WebCubeCollaborationParameters.QuickAccessToolbarType usedQuickaccesToolbarType = null;

	private RibbonDisplayModeHandling ribbonDisplayModeHandling = null;

	/**
	 * Konstruktor für {@link CubeTab}.<br />
	 * Erzeugt die TabSession des Tabs und registriert den Tab.<br />
	 * Hängt das {@link #mainPanel} an den Tab und setzt den Resize Listener.<br />
	 **/
	public CubeTab() {
		// The constructor registers the tab under a fresh tab session before anything else, so the
		// cache lookup of the sub session below and every static lookup by tab session already
		// find this instance.
		setTabSessionName(generateTabSession());
		//tabSessionName registrieren in der globalen Map von Tabs
		cubeTabs.put(getTabSessionName(), this);
		// The sub session is resolved once here from the cache; later calls such as
		// getUserPreferences and the quick access save rely on this stored value rather than the
		// current tab session name.
		subSessionName = MainEntryPoint.get().getCache().getSubSessionName(this.tabSessionName);

        // The outer vertical panel is the real root widget; subclasses that call initWidget are
        // redirected into the main panel instead, so the outer panel can still receive a quick
        // access toolbar inserted above the content.
        super.initWidget(mainOuterVertical);
        mainOuterVertical.add(mainPanel);    
        mainOuterVertical.setFullSizedWidget(mainPanel, false);
        mainOuterVertical.setExpandToParentStyle(true);

        // Tab styling stays ignored until the tab gets a parent panel or is nested in another tab;
        // enableTabStyle switches it on.
        mainOuterVertical.setWidgetStyleIgnored(true);
        mainOuterVertical.addStyleName(CSS_CLASS_CUBE_TAB_CONTENT_WIDGET);
 		
        mainPanel.addStyleName(MAIN_PANEL_CLASS);

        // Listener auf Element setzen.
        ResizeController.setResizeListenerOnDom(this, this);
	}
	
	/**
	 * Setzt vor dem Anzeigen die Sichtbarkeit der Navigation.
	 **/
	public void onBeforeShow() {
		boolean bShow = this.shouldShowToolbar();
        setNavigationVisible(bShow);
	}
	
	/**
	 * Überschreibbar. Default Ausführung liefert eine leere Liste.
	 * @return jedlich Elemente für das Tab spezifische Menü
	 */
	protected List<ContextMenuPart> getTabContextMenuElements(ContextMenu contextMenu) {
		return Collections.emptyList();
	}

	public static CubeTab[] getCubeTabs() {
		return cubeTabs.values().toArray(new CubeTab[0]);
	}

	/**
	 * @return liefert alle existierenden TabSessions
	 **/
	public static Collection<String> getCubeTabTabSessions() {
		return cubeTabs.keySet();
	}
	
	public static CubeTab getCubeTab(String tabSession) {
		return cubeTabs.get(tabSession);
	}
	
	/**
	 * Entfernt einen {@link CubeTab} aus der Map der Tabs.
	 * @param tabSessionName
	 **/
	private static void removeCubeTab(String tabSessionName) {
		cubeTabs.remove(tabSessionName);
	}
	
	/**
	 * Generiert mittels {@link UniqueIdGenerator} den TabSession Name.
	 * @return string generierter tabsession string
	 **/
	public static String generateTabSession() {
		// Produces "tab" followed by a generated id of length 4; uniqueness depends on
		// UniqueIdGenerator, and a repeated id would overwrite the earlier entry in the static
		// map.
		return "tab" + UniqueIdGenerator.generateId(4);
	}
	
public native JsArrayString getToolbarXmlArray(Element thisObj)/*-{
	return $wnd.resources[thisObj.id]; 
}-*/;

	protected ClientUserPreferences getUserPreferences(){
		return MainEntryPoint.get().getCache().getUserPreferences(subSessionName);
	}
	
	@Override
	@Deprecated
    protected void initWidget(Widget widget) {
		// Deliberately does not call super.initWidget again: the composite is already bound to the
		// outer panel in the constructor, and a second call would fail.
		setWidget(widget);
    }
	
	public void setWidget(Widget widget) {
		// After destroy the outer panel is null, so setting a widget on a destroyed tab is
		// silently ignored.
		if (null != mainOuterVertical) {
			if (widget instanceof CubeTab) {
				((CubeTab)widget).enableTabStyle();
			}
			mainPanel.setWidget(widget);
		}
    }
	
	@Override
	public Widget getWidget() {
		return mainPanel.getWidget();
	}


	protected final Widget getMainPanel() {
		return mainPanel;
	}

	public final void setScrollingEnabled(boolean enabled){
		CubeBoxPanel.setScrolling(mainPanel.getElement(), enabled);
	}


	/**
	 * Entfernt den Tab aus der Map der Tabs.<br />
	 * Ist {@link #removeTabObject} gesetzt, so wird zuerst das TabSession Objekt am Server gelöscht,
	 * danach wird {@link #onClearExecuted()} ausgeführt.<br />
	 **/
	public void clear() {
		// Marks the tab as closing before the asynchronous server call, so code checking this flag
		// sees the state while the callback is still pending.
		bClearInit = true;
		
		// Unregistering happens right away, so static lookups and executeFunctionExternal stop
		// reaching this tab even if the server call later fails.
		CubeTab.removeCubeTab(getTabSessionName());

		if(removeTabObject){
			AsyncCallback callback = new AsyncCallback<Void>(){
				@Override
				public void onFailure(Throwable caught) {
					MainEntryPoint.showException(caught);			
				}
				@Override
				public void onSuccess(Void result) {
					onClearExecuted();
				}
			};
			// On failure only the exception is shown and onClearExecuted never runs, so the tab is
			// not destroyed in that case.
			Settings.getCommonService().clearTabSessionObject(subSessionName, getTabSessionName(), callback);
		} else {
			onClearExecuted();
		}
		
		
	}

	@Override
	protected void onUnload() {
		if(mainOuterVertical!=null){
			mainOuterVertical.setWidgetStyleIgnored(true);
		}
		super.onUnload();
	}

	protected void onClearExecuted(){
		if(getTabWidget() != null ){
			if(getTabWidget().hasPostTabCloseHandler()){
				getTabWidget().executePostCloseHandler();
			}
		}
		
		// Destroys only when no close handler is pending or it already ran; otherwise destruction
		// is left to whoever executes that handler.
		if(getTabWidget() == null || getTabWidget().getExecuteCloseHandler() == null || getTabWidget().getExecuteCloseHandler().isExecuted() ){
			destroy();
		}
	}
	
	@Override
	public void destroy() {
		// Guard making destroy idempotent, since both onClearExecuted and external callers may
		// reach it.
		if (isDestroyed()){
			return;
		}

		ResizeController.setResizeListenerOnDom(this, null);
		MemoryCleaner.clearReferences(userInterfaceHandler, quick, timelineControls);

        mainOuterVertical.clear();
        // Nulling the outer panel is the destroyed marker used by isDestroyed; it must stay after
        // clear so the children are detached first.
        mainOuterVertical = null;
        
        if(getTabWidget() != null){
        	getTabWidget().destroy();
        }
        
        parentPanel = null;
        userInterfaceHandler = null;
        tabWidget = null;
		// Repeats the unregistration done in clear, because destroy can be called without clear.
		removeCubeTab(getTabSessionName());
	}
	
	public boolean isDestroyed() {
		return mainOuterVertical == null;
	}

	/**
	 * Schliesst den Tab über sein {@link TabWidget}.<br />
	 **/
	public void closeMe(){
		if (null != getTabWidget()) {
			getTabWidget().resetPostTabCloseHandler();
			getTabWidget().close();	
		}
	}
	
	public void closeMe(ExecuteHandler executeHandler) {
		if (null != getTabWidget()) {
			getTabWidget().close(executeHandler);	
		}
	}
	
	/**
	 * Führt Ribbon Event Actions aus.<br />
	 * Bei "closetab" wird der Tab geschlossen, externe Aktionen werden über {@link #executeExternalAction(String)} ausgeführt,
	 * alle anderen über die Toolbar des {@link CubeTabInfo}.
	 * @param action
	 */
	public void execute(String action) {
		if (action.equals("closetab")) {
			closeMe();
		}
		else if (isExternalAction(action)) {
			executeExternalAction(action);			
		}
		else if (null != getTabInfo()) {
			Navigation.callRibbonFunction(getTabInfo().getToolbar(), action, true);
		}
	}

	/**
	 * Untersucht ob die aktuelle Aktion ein besonderes Verhalten benötigt. 
	 * Dies ist der Fall, wenn "cleartabafterexternalaction" ausgeführt wurde.
	 * @param action
	 * @return true, wenn die Aktion über {@link #executeExternalAction(String)} ausgeführt werden soll
	 */
	protected boolean isExternalAction(final String action) {
		return "cleartabafterexternalaction".equals(action);
	}

	/**
	 * Führt eine externe Action aus. Default Ausführung macht nichts.
	 * @param action Auszuführende Aktion
	 */
	protected void executeExternalAction(String action) {
	}

	/**
	 * The zero based position of this tab in its parent
	 * 
	 */
	public int getCurrentPosition() {
		return currentPosition;
	}

	/**
	 * @return parentPanel
	 **/
	public CubeTabPanelBase getParentPanel() {
		return parentPanel;
	}

	public SettingsView getSettingsView() {
		return settingsView;
	}

	/**
	 * Default Ausführung liefert -1.
	 * 
	 * @return Status der selektierten Elemente
	 */
	public int getStateFromSelectedItems() {
		return -1;
	}

	/**
	 * @return TabInfo Objekt des Tabs
	 **/
	public abstract CubeTabInfo getTabInfo();

	public String getTabSessionName() {
		return tabSessionName;
	}

	public TabWidget getTabWidget() {
		return tabWidget;
	}

	/**
	 * Methode lifert die Controls Liste
	 * 
	 * @return the timelineControls
	 */
	public List<DateSlider> getTimelineControls() {
		return timelineControls;
	}

	public CubeTabUserInterfaceHandler getUserInterfaceHandler() {
		return userInterfaceHandler;
	}

	public boolean isMainTab() {
		if(parentPanel != null){
			// Only tabs directly in the root panel or a TabContainer count as main tabs; a tab
			// without a parent never does.
			return parentPanel instanceof CubeTabPanelRoot || parentPanel instanceof TabContainer;
		}
		return false;
	}

	
	
	public boolean isTabSelected() {
		if(parentPanel != null) {
			CubeTab oItem = parentPanel.getSelectedCubeTab(); 
			// Compares tab session strings by reference, not equals, so it relies on both sides
			// holding the same String instance, which holds when the selected tab is this tab.
			return (null != oItem && (oItem.getTabSessionName() == getTabSessionName()));
		} else {
			// A tab without a parent is treated as selected, so executeFunctionExternal also runs
			// actions on such detached tabs.
			return true; // Hier hat man keinen "Parent"
		}
	}

	public void onShow() {
	}

    /**
     * Method refreshes the tab content. 
     */
    public void refresh() {
    	
	}
    
	/**
     * Default value true. wether or not toolbar should be visible
     * @return true, wenn die Toolbar angezeigt werden soll
     */
    public boolean shouldShowToolbar() {
        return true;
    }

	public void removeNavigationIcons() {
		if (null != getParentPanel()) {
			getParentPanel().remove(this);			
		}
	}
	
	/**
	 * Setzt die aktuelle Position des Tabs.<br />
	 * @param currentPosition 
	 **/
	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}

	/**
	 * Setzt die GUI Resource IDs des Tab Widgets und seines Schliessen Icons anhand von Level und Position.
	 */
	public void refreshGUIResourceID() {
		if (parentPanel != null) {
			// Builds the id suffix from panel level and one based position, for example level 2 at
			// position 0 gives "2_1".
			String suffix = String.valueOf(parentPanel.getLevel()) + "_" + (currentPosition + 1);
			// Assumes a tab widget exists whenever a parent panel is set; otherwise this throws.
			GUIResourceIDHelper.setElementId(getTabWidget().getElement(), GUIResourceIDHelper.getGUIResourceIDs().TAB_PREFIX() + suffix);
			Image close = getTabWidget().getClose();
			if (close != null) {
				GUIResourceIDHelper.setImageId(close, GUIResourceIDHelper.getGUIResourceIDs().ICON_CLOSE() + "_" + suffix);
			}
		}
	}

	protected void setParentPanel(CubeTabPanelBase parentPanel) {
		this.parentPanel = parentPanel;
		enableTabStyle();
	}

    public void enableTabStyle() {
		mainOuterVertical.setWidgetStyleIgnored(false);
	}

	public void setSettingsView(SettingsView settingsView) {
		this.settingsView = settingsView;
	}

	/**
	 * Setzt über {@link #tabSessionName} die generische Session ID des Tabs.<br />
	 * @param tabSessionName string tabSession der gesetzt werden soll
	 **/
	public void setTabSessionName(String tabSessionName) {
		//remove from old position
		cubeTabs.remove(getTabSessionName());
		this.tabSessionName = tabSessionName;
		//add under new position
		cubeTabs.put(getTabSessionName(), this);
	}

	public void setUserInterfaceHandler(CubeTabUserInterfaceHandler cubeTabUserInterfaceHandler) {
		this.userInterfaceHandler = cubeTabUserInterfaceHandler;
	}

	public void showNavigationIcons() {
		if(userInterfaceHandler != null && userInterfaceHandler.getRibbonListener() != null){
			userInterfaceHandler.getRibbonListener().showRibbon(this);
		}
	}

	public void setTabWidget(TabWidget widget) {
		this.tabWidget = widget;
	}

	public String getSubSession() {
		return subSessionName;
	}

	public static void executeFunctionExternal(String action) {
		// Iterates over the live map values; an action that closes a tab removes it from the map
		// during iteration.
		for (CubeTab cubeTab : getCubeTabs()) {
			if (cubeTab.isTabSelected()) {
				cubeTab.execute(action);
			}
		}
	}

	public String toStringInfo() {
		if (getTabInfo() == null) {
			return toString();
		}
		else {
			return getTabInfo().toStringImpl().append("tabsession[").append(tabSessionName).append("]").toString();
		}
	}

	public void setScreenShotObject(JavaScriptObject obj) {
		this.screenShotObject = obj;
	}

	public JavaScriptObject getScreenShotObject() {
		return screenShotObject;
	}


	public void runContentStateCheck() {
		ContentCleanUpController.fireContentReadyEvent(this);
	}

	// Erzeugt den Container für die Administration der Quick Access Toolbar
	private native Element initQuickAccessToolbarAdmin(JavaScriptObject executeFunction, IIntlResources constants)/*-{
		var container = $doc.createElement("div");
		container.className = "cube-ribbonClassicTab";
		this.@com.sytavia.cube.client.CubeTab::initFrameBridgeMethod(Lcom/google/gwt/dom/client/Element;Lcom/google/gwt/core/client/JavaScriptObject;)(container, executeFunction);
		// ribbon buttons dropped here (GroupElement's "<toolbar>..." drag data) are collected; Save hands them on
		var xml = [];
		var list = $doc.createElement("span");
		var save = $doc.createElement("button");
		save.innerHTML = constants.@com.sytavia.cubeProperties.client.properties.i18n.IIntlResources::TXT_SAVE()();
		container.addEventListener("dragover", function(e) {
			e.preventDefault();
		});
		container.addEventListener("drop", function(e) {
			e.preventDefault();
			var data = e.dataTransfer.getData("text");
			if (data && data.indexOf("<toolbar>") == 0) {
				xml.push(data);
				list.appendChild($doc.createTextNode(" " + data.split("<imagetext>")[1].split("</imagetext>")[0]));
			}
		});
		save.onclick = function() {
			if (xml.length > 0)
				container.executeFunction({resources: {checked_changed_xml_: xml}});
		};
		container.appendChild(save);
		container.appendChild(list);
		return container;
}-*/;
	
	private native void initFrameBridgeMethod(Element container, JavaScriptObject executeFunction)/*-{
		container.executeFunction = executeFunction;
	}-*/;
	
	/////////////////// QUICKEN ACCESS TOOLBAR
	
	public final void enableQuickActionToolbar(final WebCubeCollaborationParameters.QuickAccessToolbarType quickAccessToolbarType){
		LoginReturnObject loAuthentication = MainEntryPoint.get().getCache().getLoginReturnObject();
		// Without login data no toolbar of either kind is built.
		if (loAuthentication==null){
			return;
		}else if (loAuthentication.isToolBoxEnabled()){
			final JavaScriptObject callbackFunction = new JavaScriptHandler(){

				//getXMLArray and clearData give access to the transfer object from java script
				native JavaScriptObject getXMLArray(JavaScriptObject obj) /*-{
					// get the changed xml array from the ui 
			 		return obj.resources.checked_changed_xml_; 
				}-*/;
	
				native JavaScriptObject clearData(JavaScriptObject obj) /*-{
					 obj.resources = null;
				}-*/;
				
				@Override
				public void execute() {
					final JavaScriptObject bridgeElement = getTransferObject();
					
					CubeHandler endCallback = new CubeHandler() {
						@Override
						public void execute() {
							// Clears the transferred resources on the bridge element only after
							// the save finishes, so the array is not dropped while still being
							// read.
							clearData(bridgeElement);
						}
					};
					
					// from JavaScript the result is submitted
					// that means there is a callback from JavaScript
					QuickAccessToolbarExport.saveCreatedToolbar(getObjectAsList(getXMLArray(bridgeElement)), subSessionName, quickAccessToolbarType, endCallback); 
				}
			}.asJsFunction();
			Element domElement = initQuickAccessToolbarAdmin(callbackFunction, Intl.getIntl());
			SimplePanel simpanel = new SimplePanel();
			simpanel.getElement().insertFirst(domElement);
			// Inserted at index 0 so the admin container sits above the main panel.
			mainOuterVertical.insert(simpanel, 0);
		} else if (loAuthentication.getQuickToolbarTemplates() != null){
			QuickAccessToolbarElement quickaccessBar = loAuthentication.getQuickToolbarTemplates().getQuickAccessToolbarStructureModel(quickAccessToolbarType);
			if (null != quickaccessBar) {
				quick = QuickAccessToolbar.createQuickAccessToolbar(quickaccessBar, this);
				if (null != quick) {
					usedQuickaccesToolbarType = quickAccessToolbarType;
					// Resetting forces handleRibbonDisplayMode to rebuild the handling for the
					// newly set toolbar type.
					ribbonDisplayModeHandling = null;
					quick.setSwitchableByUser(quickaccessBar.isSwitchableByUser());
					quick.resize();
				}
			}
			
			CubeTabPanelBase parentPanel = getParentPanel();
			if (parentPanel instanceof CubeTabPanelRoot) {
				// Applies the ribbon display mode only when this tab is the selected one in the
				// root panel, so a background tab does not change the shared ribbon.
				if (null != parentPanel.getSelectedCubeTab() && parentPanel.getSelectedCubeTab().equals(this)) {
					((CubeTabPanelRoot) parentPanel).handleRibbonDisplayMode(this, false);
				}
			}
		}
	}
		
	@Override
	protected void onAttach() {
		super.onAttach();
		if (null != quick) {
			quick.resize();			
		}
	}
	
	
	@Override
	public void onResize(int type) {
		mainOuterVertical.resize();	
	}

	/**
	 * Sichtbarkeit des NavigationElements setzen
	 *
	 * @param visible
	 */
	public void setNavigationVisible(boolean visible) {
		// the parent of an CubeTab that is attached to a panel should always implement ITabContainer
		if(parentPanel instanceof ITabContainer) {
			((ITabContainer)parentPanel).getNavigationContainer().setVisible(visible);
		}
	}

	@Override
	public Navigation getNavigation() {
		if (parentPanel != null){
			Navigation nav = parentPanel.getNavigation();
			if (nav != null) {
				return nav;
			}
		}
		return MainEntryPoint.get().getMainNavigation();
	}
	
public void executeTabActionAfterFocus(String action) {
		execute(action);
	}

	public void select() {
		if (null != getParentPanel()) {
			getParentPanel().selectTab(this);
		}
	}
	
	/**
	 * Führt die übergebene Aktion aus, bevor das Tab verlassen wird.<br />
	 **/
	public void onBeforeTabDeselected(CubeHandler actionAfterDeselected){
		if (null != actionAfterDeselected) {
			actionAfterDeselected.executeHandler();
		}
	}
	
	
	/**
	 * Liefert das entsprechende {@link NavigationIcons} Objekt in Abhängigkeit des übergebenen Tab Elements.<br />
	 * @param tab Tab dessen Ribbon Elemente benötigt werden <br /> 
	 * @return Toolbar von {@link Filing} oder {@link KeyChangeTab}, sonst null
 	 * 
	 **/
	public static NavigationIcons getNavigationIcons(CubeTab tab){
		NavigationIcons tooIcons = null;
		if(tab instanceof Filing) {
			tooIcons = ((Filing) tab).getToolbar();
		} else if (tab instanceof KeyChangeTab) {
			tooIcons = ((KeyChangeTab)tab).getKeyChangeToolbar();
		}
		return tooIcons;
	}

    public void startRebuildQuickActionToolbars() {
    	// Nothing is rebuilt unless a toolbar type was set by a successful
    	// enableQuickActionToolbar; a missing toolbar is recreated, an existing one only resized.
    	if (null != usedQuickaccesToolbarType) {
    		if (null != quick) {
    			quick.resize();
    		} else {
    			enableQuickActionToolbar(usedQuickaccesToolbarType);
    		}
    	}
    }
    
    public int getObjectType() {
    	return 0;
    }

    
    
	public Html5ViewerConnector getHtml5ViewerConnector() {
		if (null == html5ViewerConnector) {
			html5ViewerConnector = new Html5ViewerConnector();
		}
		return html5ViewerConnector;
	}
	
	public void handleRibbonDisplayMode(boolean executeChange) {
		if (null == ribbonDisplayModeHandling) {
			ribbonDisplayModeHandling = initHandleRibbonDisplayMode();
		}
		
		if (executeChange) {
			ribbonDisplayModeHandling.executeModeChange();
		}

		boolean useCompactRibbon = ribbonDisplayModeHandling.isUseCompactRibbon();
		
		// The ribbon is forced non switchable when there is no toolbar or the toolbar does not
		// allow the user to switch.
		CubeTabPanelRoot.setRibbonDisplayMode(getParentPanel(), useCompactRibbon, null == quick || !quick.isSwitchableByUser());

		if (executeChange) {
			if (useCompactRibbon) {
				if (null != quick) {
					quick.resize();
				}
			} else {
				showNavigationIcons();
			}

			// Assumes a parent panel whenever a mode change is executed; the value 2 is passed on
			// unchanged to the listeners.
			ResizeController.executeAllListeners(getParentPanel().getNavigation(), 2);
		}
	}

	private RibbonDisplayModeHandling initHandleRibbonDisplayMode() {
		// Without a toolbar type the ribbon is never compact and mode changes do nothing.
		if (null == usedQuickaccesToolbarType) {
			return new RibbonDisplayModeHandling() {
				@Override
				public void executeModeChange() {
				}
				@Override
				public boolean isUseCompactRibbon() {
					return false;
				}
			};
		}
		
		//Initialer Modus wird über einen Parameter erzwungen.
		boolean compactRibbonInitalForced = MainEntryPoint.get().isCompactRibbonInitialForced();
		if (compactRibbonInitalForced || MainEntryPoint.get().isNormalRibbonInitialForced()) {
			return new RibbonDisplayModeHandling() {
				// A forced start mode lives only in memory: toggling flips the flag but is never
				// stored in user preferences.
				boolean useCompatRibbon = compactRibbonInitalForced;
				@Override
				public void executeModeChange() {
					useCompatRibbon = !useCompatRibbon;
				}
				@Override
				public boolean isUseCompactRibbon() {
					return useCompatRibbon;
				}
			};
		}
		
		return createNormalRibbonDisplayModeHandling();
	}

	private RibbonDisplayModeHandling createNormalRibbonDisplayModeHandling() {
		final WebCubeCollaborationParameters.RibbonStartViewMode compactMode = WebCubeCollaborationParameters.RibbonStartViewMode.COMPACT;
		final String valueForCompactMode = compactMode.getValue();
		final ClientCache cache = MainEntryPoint.get().getCache();
		final String subSession = cache.getSubSessionName(tabSessionName);
		final ClientUserPreferences userPref = cache.getUserPreferences(subSession);

		return new RibbonDisplayModeHandling() {
			@Override
			public void executeModeChange() {
				// Toggles by storing the opposite state: compact becomes the empty string,
				// anything else becomes the compact value.
				String value = isUseCompactRibbon() ? "" : valueForCompactMode;
				userPref.setQuickaccessSetting(usedQuickaccesToolbarType, value);
				String preferenceName = "quickaccess." + usedQuickaccesToolbarType.getValue();
				// The local preference is updated before the server call, so the new mode applies
				// immediately; the callback ignores success and the local value stays even if the
				// save fails.
				CommonService.Instance.getInstance().updateOneUserPreference(preferenceName, value, subSession, new CubeAsyncCallback<Void>() {
					@Override
					public void onSuccess(Void result) {
						// empty
					}
				});
			}

			@Override
			public boolean isUseCompactRibbon() {
				String quickaccessSetting = userPref.getQuickaccessSetting(usedQuickaccesToolbarType);
				if (null == quickaccessSetting) {
					// With no stored preference, the start view mode from login data decides;
					// missing login data means normal mode.
					return null != cache.getLoginReturnObject() && compactMode.equals(cache.getLoginReturnObject().getRibbonStartViewMode());
				}
				return valueForCompactMode.equals(quickaccessSetting);
			}

		};
	}
	
	public boolean isUseCompactRibbon() {
		if (null != ribbonDisplayModeHandling) {
			return ribbonDisplayModeHandling.isUseCompactRibbon();
		}
		
		return false;
	}
	
	/**
	 * Setzt das Mapping der Quick Access Toolbar zurück.
	 */
	public void resetQuickAccessToolbarMapping() {
		if (null != quick) {
			quick.resetQuickAccessToolbarMapping();
		}
	}
	
	/**
	 * Interface for handling Start RibbonDisplayMode
	 * 
	 *
	 */
	private interface RibbonDisplayModeHandling {
		/**
		 * is called after the user acces the ribbon symbol in the Navigation
		 */
		void executeModeChange();
		/**
		 * used to detected what mode should be used
		 * @return true, if the compact ribbon should be used
		 */
		boolean isUseCompactRibbon();
	}
}
