/*
 * Builds the ribbon navigation area of the main frame: a tab strip drawn by a renderer that the
 * subclass supplies, above a content space that shows the selected tab's icons, next to a quick
 * access panel and an access-key widget. The sinks list holds one NavigationTabInfo per tab, and
 * selectedSink indexes into it; adding, clearing and selecting tabs keep that list, the renderer
 * and the content space in step. Static lookups walk a tab's groups to find a ribbon element by
 * id, ignoring case, and can fire its click. Selecting a tab re-resolves observed element ids,
 * pushes their states to observers, rebuilds the quick access toolbar and relayouts.
 */
package com.sytavia.cube.client.main.navigation;

import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.SimplePanel;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.CubeTabPanelBase;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.common.list.floatingelements.IRibbonElementStateTracker;
import com.sytavia.cube.client.common.list.floatingelements.IRibbonElementsStateObserver;
import com.sytavia.cube.client.main.settings.Password;
import com.sytavia.cube.client.main.settings.Role;
import com.sytavia.cube.client.main.settings.Settings;
import com.sytavia.cube.client.ui.ScrollablePanelWithoutScrollbarForMain;
import com.sytavia.cubeHelper.client.ResizeController;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.browser.CubeWindow;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.ui.CubeVerticalDivPanel;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.cubeHelper.client.ui.ScrollablePanelWithoutScrollbar;
import com.sytavia.cubeHelper.client.ui.controler.AccessKeyControler;
import com.sytavia.cubeHelper.client.ui.shortcuts.ShortcutHints;
import com.sytavia.cubeHelper.client.ui.shortcuts.ShortcutWidget;
import com.sytavia.cubeProperties.client.gui.resources.GUIResourceIDHelper;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.GroupElementModernBasic;
import com.sytavia.ribbon.client.IGroupElementState;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Central base class for the navigation menus (ribbon tabs and their content).
 */
public abstract class Navigation extends Composite  implements ResizeListener, IRibbonElementStateTracker<IGroupElementState>, IsDestroyable {

	public static final String CSS_CLASS_NAVIGATIONSPACE_PARENT = "navigationspaceParent";
	
	private VerticalPanel navigationPanel = new VerticalPanel();
	
	/**
	 * Content space for the icons of the tabs. Its clear() first resets the quick access toolbar
	 * mapping of the selected cube tab, so clearAll and clearAllSmart drop that mapping as a side
	 * effect of emptying the space.
	 */
	protected FlowPanel navigationspace = new FlowPanel() {
		@Override
		public void clear() {
			resetQuickAccessToolbarMapping();
			super.clear();
		}
	};

	/**
	 * Both scrollers sit side by side in navigationspaceParent: this one wraps the classic ribbon
	 * content, and quickAccessScroller is the quick access panel. The shortcut handler picks
	 * between them by their rendered height.
	 */
	private ScrollablePanelWithoutScrollbar scroller = new ScrollablePanelWithoutScrollbarForMain(true); 
	private ScrollablePanelWithoutScrollbar quickAccessScroller = new ScrollablePanelWithoutScrollbarForMain(true);

	private FlowPanel navigationspaceParent;	
	protected MainEntryPoint parent;	
	/**
	 * Index into sinks of the selected tab; -1 means none is selected yet, and
	 * getSelectedNavigationTabInfo then returns null.
	 */
	private int selectedSink = -1;
	/**
	 * Ordered like the tabs of the renderer, so an index here is used as a renderer tab index in
	 * setNavigationTab and clearNavigationTab.
	 */
	protected ArrayList<NavigationTabInfo> sinks = new ArrayList<NavigationTabInfo>();
	
	protected Role roleDialog = null;
	protected Password passwordDialog = null;
	protected Settings settingsDialog = null;
	protected NavigationRenderer<?> tabRenderer = null;
	
	private RibbonResizeListener ribbonResizeListener;
	/**
	 * Maps each observed element id to its observer. mapRibbonElementsToObservers reads it but
	 * never shrinks it, so every id is looked up again on each remap.
	 */
	private Map<String, IRibbonElementsStateObserver<IGroupElementState>> observedElementIds;
	/**
	 * Rebuilt from observedElementIds on every remap; it holds only those ids that resolved to an
	 * element in some tab.
	 */
	private Map<GroupElement, IRibbonElementsStateObserver<IGroupElementState>> elementStateObservers;

	private ShortcutWidget shortcutWidget;
	
	/**
	 * Constructs the navigation component for the main frame
	 * 
	 * @param parent reference to the main frame
	 */
	public Navigation(MainEntryPoint parent) {
		this.parent = parent;		
		navigationPanel.addStyleName("navigationPanel");
		this.navigationspace.setStyleName("navigationspace");
		navigationspaceParent = new FlowPanel();
		// The access-key handler moves focus into the quick access panel when it has a height,
		// meaning it is rendered; otherwise focus goes to the classic ribbon content.
		shortcutWidget = ShortcutWidget.generateAccessKeyWidgetPanel(event -> {
			if (quickAccessScroller.getElement().getOffsetHeight() > 0) {
				CubeDOM.setFocusToFirstFormElement(quickAccessScroller.getElement());
			} else {
				CubeDOM.setFocusToFirstFormElement(scroller.getElement());
			}
		} , AccessKeyControler.PART_RIBBON_CONTENT, null, ShortcutHints.HintsPosition.MIDDLE_LEFT);
		// The shortcut widget starts hidden; callers show it through setShortcutEnabled.
		setShortcutEnabled(false);
		
		navigationspaceParent.add(shortcutWidget);
		navigationspaceParent.add(scroller);
		scroller.add(navigationspace);
		quickAccessScroller.addStyleName("quick-access-panel");
		scroller.addStyleName("classic-ribbon-panel");
		navigationspaceParent.add(quickAccessScroller);
		
		
		getNavigationspaceParent().setStyleName(CSS_CLASS_NAVIGATIONSPACE_PARENT);
		
		boolean doTabRendering = true;
		boolean isRibbonEnabled = parent.isRibbonViewEnabled();
		// initWidget must run before the renderer is set up. initTabRendererAndMore has to assign
		// tabRenderer, because the next line dereferences it.
		initWidget(navigationPanel);
		this.initTabRendererAndMore(parent, isRibbonEnabled, doTabRendering);
		this.tabRenderer.initLayout(isRibbonEnabled,doTabRendering);
		ResizeController.setResizeListenerOnDom(this, this, 6001);
	}
	
	
	/**
	 * Opens the help in a new window.
	 */
	public static void showHelp() {
		// Builds the help URL from the context path and the current subsession name, and opens it
		// in a window named webcubehelp with default features.
		MainEntryPoint.get().openWindow(MainEntryPoint.get().getContextPath()+"/help/help.jsp?subsession=" + MainEntryPoint.get().getCache().getSubSessionName(), "webcubehelp", CubeWindow.getDefaultFeatures(), false);
	}
	
	/**
	 * Searches the given NavigationIcons for a ribbon element by its group element id
	 * and clicks it if it is visible and enabled.
	 * 
 	 * @param icons NavigationIcons
	 * @param ribbonElementName the group element id to search for (case insensitive)
	 * @param doClick -
	 */
	public static void callRibbonFunction(NavigationIcons icons,  final String ribbonElementName, boolean doClick) {
		// The log line is filled in step by step and written in the finally block, so it is logged
		// even on the early return for null or empty input and after a caught exception.
		StringBuilder sb = new StringBuilder();
		sb.append("Navigation.callRibbonFunction: ");
		sb.append(" [RibbonElement Name/Id=" + ribbonElementName + "]");		
		try {
			if (icons == null || ribbonElementName == null || ribbonElementName.isEmpty()) {
				return; 
			}
			final GroupElement ribbonElement = Navigation.fetchGroupElement(ribbonElementName, icons);
			if (ribbonElement != null) {
				sb.append(" [ribbonElement Title=" + ribbonElement.getTitle() + "]");
				sb.append(" [ribbonElement isEnabled="+ ribbonElement.isEnabled()+ "]");
				sb.append(" [ribbonElement isVisible="+ ribbonElement.isVisible() + "]");
				// A hidden or disabled element is found and logged but not clicked. This overload
				// reports no outcome to the caller.
				if (ribbonElement.isVisible() && ribbonElement.isEnabled()) {
					ribbonElement.fireClickEvent(doClick);
				}
			} else {
				sb.append(" [ribbonElement" + " Not found!!!" + "]");
			}
		} catch (Exception e) {
			MainEntryPoint.logError(LogLevel.DEBUG, e.toString(), e);
		} finally {
			MainEntryPoint.logError(LogLevel.DEBUG, sb.toString(), null);
		}		
	}
	
	/**
	 * Searches the tabs of the given navigation for a ribbon element by its group element id
	 * and clicks it if it is enabled and visible.
	 * 
	 * @param navigation
	 * @param ribbonElementName the group element id to search for (case insensitive)
	 * @param doClick -
	 * @return true if the ribbon element has been found and clicked
	 */
	public static boolean callRibbonFunction(Navigation navigation, final String ribbonElementName, boolean doClick) {
		// Unlike the overload above, this one has no try block and returns true only when the
		// element was found, enabled and visible, so the caller can tell whether the click fired.
		final GroupElement ribbonElement = Navigation.fetchGroupElement(navigation, ribbonElementName);  
		boolean result = false;		
		StringBuilder sb = new StringBuilder();
		sb.append("Navigation.callRibbonFunction: ");

		sb.append(" [RibbonElement Name/Id=" + ribbonElementName + "]");
		if (ribbonElement != null) {
			sb.append(" [ribbonElement Title=" + ribbonElement.getTitle() + "]");
			sb.append(" [ribbonElement isEnabled="+ ribbonElement.isEnabled()+ "]");
			sb.append(" [ribbonElement isVisible="+ ribbonElement.isVisible() + "]");
		} else {
			sb.append(" [ribbonElement" + " Not found!!!" + "]");
		}
		
			
		if (ribbonElement != null && ribbonElement.isEnabled() && ribbonElement.isVisible()) {
			ribbonElement.fireClickEvent(doClick);
			result = true;
		}
		MainEntryPoint.logError(LogLevel.DEBUG, sb.toString(), null);
		return result;
	}
	
	/**
	 * Searches the selected tab first and then the other tabs from last to first, skipping the
	 * selected index. Example: with four tabs and tab 1 selected, the order is 1, 3, 2, 0. The
	 * first match wins, so a duplicate id resolves to the copy in the selected tab.
	 */
	public static GroupElement fetchGroupElement(Navigation navigation, String ribbonElementName) {
		GroupElement ribbonElement = null;
		if (navigation == null) {
			return null;
		}
		
		final ArrayList<NavigationTabInfo> sinkList = navigation.sinks;		
		
		final NavigationTabInfo selectedNavigationTab = navigation.getSelectedNavigationTabInfo();
		if (selectedNavigationTab != null) {
			NavigationIcons navigationIcon = selectedNavigationTab.getInstance();		
			ribbonElement = fetchGroupElement(ribbonElementName, navigationIcon);
			if (ribbonElement != null) {
				return ribbonElement;
			}
		}

		for (int i = (sinkList.size() - 1); i >= 0; --i) {
			NavigationTabInfo sinkInfo = sinkList.get(i);
			if (i != navigation.getSelectedNavigationTabIndex()) {
				ribbonElement = fetchGroupElement(ribbonElementName, sinkInfo.getInstance());
				if (ribbonElement != null) {
					return ribbonElement;
				}
			}
		}
		return ribbonElement;
	}

	/**
	 * Lookup order within one tab: the implicit group elements (checked against their parent
	 * group), then the elements of the implicit member groups together with the attached groups,
	 * and finally the tab's own fetchAdditionalPossibleGroupElement as a fallback.
	 */
	private static GroupElement fetchGroupElement(String ribbonElementName, NavigationIcons navigationIcon) {
		GroupElement ribbonElement;
		Collection<?> implicitGroupElementsCollection = navigationIcon.getImplicitGroupElements();
		for (Iterator<?> iterator = implicitGroupElementsCollection.iterator(); iterator.hasNext();) {
			GroupElement ge = (GroupElement) iterator.next();
			ribbonElement = checkIsTargetElement(ge, ribbonElementName, (Group) ge.getParentGroup());
			if (ribbonElement != null) {
				return ribbonElement;
			}
		}
		Collection<Group> implicitMembersCollection = navigationIcon.getImplicitMembers();
		implicitMembersCollection.addAll(navigationIcon.attachedGroups);
		for (Iterator<?> iterator = implicitMembersCollection.iterator(); iterator.hasNext();) {
			Group group = (Group) iterator.next();
			for (Iterator<?> iterator2 = group.getElements().iterator(); iterator2.hasNext();) {
				GroupElement groupElement = (GroupElement) iterator2.next();
				ribbonElement = checkIsTargetElement(groupElement, ribbonElementName, group);
				if (ribbonElement != null) {
					return ribbonElement;
				}
			}
		}
		return navigationIcon.fetchAdditionalPossibleGroupElement(ribbonElementName);
	}
	
	/**
	 * Returns the element, or one nested in it, whose id equals ribbonElementName ignoring case.
	 * Nested candidates are checked before the element itself, and drop-down context menu entries
	 * are checked last, only when a group is given.
	 */
	private static GroupElement checkIsTargetElement(GroupElement groupElement, String ribbonElementName, Group group) {
		if (groupElement instanceof GroupElementModernBasic) {
			final GroupElementModernBasic geBasic = (GroupElementModernBasic) groupElement;
			final FlowPanel flowPanel = geBasic.getContainer();
			GroupElement iconElement = geBasic.getImageContainerElement();
			// For a modern basic element, the order is: its image container element, then any
			// GroupElement wrapped in a SimplePanel inside its container, then its expand content
			// elements.
			if (ribbonElementName.equalsIgnoreCase(iconElement.getGroupElementId())) {
				return iconElement;
			} else if (flowPanel.getWidgetCount() > 0) {
				for (int i = 0; i < flowPanel.getWidgetCount(); i++) {
					final Widget widget = flowPanel.getWidget(i);
					if (widget instanceof SimplePanel) {
						final SimplePanel simplePanel = (SimplePanel) widget;
						if (simplePanel.getWidget() instanceof GroupElement) {
							iconElement = (GroupElement) simplePanel.getWidget();
							if (ribbonElementName.equalsIgnoreCase(iconElement.getGroupElementId())) {
								return iconElement;
							}
						}
					}
				}
			}
			
			for (GroupElement contentElementCandidate : geBasic.getExpandContentElements()) {
				if (ribbonElementName.equalsIgnoreCase(contentElementCandidate.getGroupElementId())) {
					return contentElementCandidate;
				}
			}
			
		} else if (groupElement.getPanelElement() instanceof ScrollPane) {
			final ScrollPane geListModern = (ScrollPane) groupElement.getPanelElement();
			// For an element shown in a ScrollPane, only the direct GroupElement children of the
			// main flow panel are compared; other widgets are skipped.
			for (int i = 0; i < geListModern.getFlowMainPanel().getWidgetCount(); i++) {
				Widget widget = geListModern.getFlowMainPanel().getWidget(i);
				if (widget instanceof GroupElement) {
					GroupElement iconElement = (GroupElement) widget;
					if (ribbonElementName.equalsIgnoreCase(iconElement.getGroupElementId())) {
						return iconElement;
					}
				}
			}
		
		}
		if (ribbonElementName.equalsIgnoreCase(groupElement.getGroupElementId())) {
			return groupElement;
		}
		if (group != null) {
			final List<GroupElement> contextMenuElements = Group.getDropDownContextMenuElements(groupElement);
			if (contextMenuElements != null) {
				for (GroupElement element2 : contextMenuElements) {
					if (ribbonElementName.equalsIgnoreCase(element2.getGroupElementId())) {
						return element2;
					}
				}
			}
		}
		return null;
	}
	
	protected abstract void initTabRendererAndMore(MainEntryPoint parent,
			boolean isRibbonEnabled, boolean doTabRendering);

	/**
	 * Width of the content space in pixels as currently rendered.
	 */
	public int getOffSetWidthOfNavigationSpace(){
		return this.navigationspace.getOffsetWidth();
	}
	
	/**
	 * Adds a new Sink to the navigation panel
	 * @param sink NavigationTabInfo
	 */
	public void addNavigationTab(NavigationTabInfo sink) {
		addNavigationTab(sink, false);
	}
	/**
	 * Adds a new Sink to the navigation panel
	 * @param sinkInfo NavigationTabInfo
	 * @param searchDrawer whether the new tab gets selected (boolean)
	 */
	public void addNavigationTab(NavigationTabInfo sinkInfo, boolean searchDrawer) {
		// A tab that belongs to a cube tab which is not selected is dropped here: it is never
		// added to the renderer or to sinks.
		if (sinkInfo != null && sinkInfo.getInstance()!=null && sinkInfo.getInstance().getCubeTab()!=null) {
			if (!sinkInfo.getInstance().getCubeTab().isTabSelected()) {
				return;
			}
		}
		addNavigationTabInner(sinkInfo);
		if (sinkInfo != null) {
			// With searchDrawer the new tab goes through the full selection path. Otherwise its
			// icons are only appended to the content space without the selected style, and the
			// quick access groups are painted and the toolbar is rebuilt.
			if (searchDrawer) {
				this.setNavigationTab(sinkInfo.getName());
			} else {
				if (sinkInfo.getInstance() !=null) {
					sinkInfo.getInstance().removeStyleName("selected");
					NavigationIcons navigationIcons = sinkInfo.getInstance();
					this.navigationspace.add(navigationIcons);
					navigationIcons.paintGroupsForQuickAccesToolbar();
					updateQuickAccessToolbar();
					
				}
			}
		}
	}
	
	/**
	 * Tags the content space with a resource id made of the ribbon content prefix plus the tab's
	 * resource id; passing null sets an empty id, as clearAll does after emptying the space.
	 */
	private void refreshGuiResourceIdForRibbonContent(NavigationTabInfo navigationTabInfo) {
		String guiResourceID = "";
		if (navigationTabInfo == null) {
			guiResourceID = "";
		} else {
			guiResourceID = GUIResourceIDHelper.getGUIResourceIDs().RBN_CONTENT_PREFIX() + navigationTabInfo.getGUIDResourceId();
		}
		
		GUIResourceIDHelper.setCubeId(this.navigationspace.getElement(), guiResourceID); 
	}
	
	/**
	 * Keeps the renderer and sinks in the same order by appending to both.
	 */
	protected void addNavigationTabInner(NavigationTabInfo tabInfo) {
		tabRenderer.addNavigationTab(tabInfo);
		this.sinks.add(tabInfo);
	}
	
	/**
	 * Removes all Sinks of the navigation panel, keeping the special ones and,
	 * unless the given tab is selected, the others as well
	 */
	public void clearAll(CubeTab cubeTab) {
		// Tabs that are kept are re-added and one is reselected. Special tabs always stay. The
		// others stay only when the given cube tab is null or not selected, and then the old index
		// is reselected. Example: sinks [specialA, B, C], selectedSink 2, cubeTab null: all three
		// stay and index 2 is selected again. If cubeTab is selected, only specialA stays and
		// index 0 is selected.
		boolean selectParentSink = true;
		List<NavigationTabInfo> retainedNavigationTabInfo = new ArrayList<>();
		boolean hasSetNavigationTab = false;

		if (cubeTab != null) {
			hasSetNavigationTab = cubeTab.isTabSelected();
		}
		
		for (int i = 0; i < this.sinks.size(); i++) {
			NavigationTabInfo sineInfo = this.sinks.get(i);
			if (sineInfo.isSpecial()) {
				retainedNavigationTabInfo.add(sineInfo);
			} else {
				if (!hasSetNavigationTab) {
					retainedNavigationTabInfo.add(sineInfo);
					selectParentSink = false;
				}
			}
		}

		// The renderer and the content space are emptied before sinks is replaced.
		// addNavigationTab then appends each kept tab again, and it can still skip a tab whose own
		// cube tab is not selected.
		this.tabRenderer.clearTabPanel();
		this.navigationspace.clear();

		refreshGuiResourceIdForRibbonContent(null);

		this.sinks = new ArrayList<NavigationTabInfo>();
		for (int i = 0; i < retainedNavigationTabInfo.size(); i++) {
			NavigationTabInfo info = retainedNavigationTabInfo.get(i);
			this.addNavigationTab(info);
		}

		// Falls back to the first tab when the old index is past the end of the kept list, for
		// instance selectedSink 3 with only two tabs kept.
		if (selectParentSink == false && (selectedSink >= retainedNavigationTabInfo.size())) {
			selectParentSink = true;
		}

		if (selectParentSink) {
			setNavigationTab(0);
		} else {
			setNavigationTab(selectedSink);
		}

	}
	
	/**
	 * Removes all tabs and widgets which are not special
	 */
	public void clearAllSmart() {
		// Despite its name, retainedNavigationTabInfo collects the non-special tabs, which are
		// removed below, while retainedSize counts the special ones that stay.
		List<NavigationTabInfo> retainedNavigationTabInfo = new ArrayList<>();
		int retainedSize = 0;
		for (int i = 0; i < this.sinks.size(); i++) {
			NavigationTabInfo info = this.sinks.get(i);
			if (!info.isSpecial()) {
				retainedNavigationTabInfo.add(info);
			} else {
				retainedSize++;
			}
		}

		//No special tabs: drop everything
		if (retainedSize == 0) {
			this.tabRenderer.clear();
			this.navigationspace.clear();
			this.sinks = new ArrayList<NavigationTabInfo>();
		}

		// Removes every renderer tab at an index of retainedSize or above. Example: two special
		// tabs and three others with five renderer tabs removes indexes 4, 3 and 2, so this relies
		// on the special tabs coming first.
		if (retainedSize > 0 && tabRenderer.getWidgetCount() >= 1) {
			for (int i = 0; i < retainedNavigationTabInfo.size(); i++) {
				NavigationTabInfo info = retainedNavigationTabInfo.get(i);
				this.sinks.remove(info);
			}
			for (int i = tabRenderer.getWidgetCount() - 1; i >= retainedSize; i--) {
				this.tabRenderer.remove(i);
			}
		}
	}	
	
	/**
	 * Renders the tabs of the current navigation state
	 * 
	 * 	Removes previous NavigationTabInfo widgets and adds the new NavigationTabInfo widget instead of it
	 * 	and render all tabs again
	 * 
	 * @param sinkInfo
	 */
	public abstract void clearAndAddNavigationTab(NavigationTabInfo sinkInfo);
	
	/**
	 * Removes this Sink-item from the navigation panel
	 * @param sinkInfo NavigationTabInfo
	 */
	protected void removeNavigationTab(NavigationTabInfo sinkInfo) {
		// selectedSink is not adjusted here; clearNavigationTab reselects afterwards.
		this.sinks.remove(sinkInfo);	
		this.tabRenderer.clearNavigationTab(sinkInfo);
		resetQuickAccessToolbarMapping();
		
	}
	
	public void clearNavigationTab(NavigationTabInfo sinkInfo) {
		removeNavigationTab(sinkInfo);
		// Selects the last tab left, using the renderer's tab count as the index into sinks.
		if(this.tabRenderer.getWidgetCount() >= 1) {
			int lastIndex = this.tabRenderer.getWidgetCount() - 1 ;
			setNavigationTab(lastIndex);
		}
	}
	
	/**
	 * Is there a specific Sink already in the list?
	 * @param sinkInfo NavigationTabInfo
	 * @return established (boolean)
	 */
	public boolean exists(NavigationTabInfo sinkInfo) {
		// Compares with equals, so the result depends on how NavigationTabInfo defines equality.
		for(int i=0; i<this.sinks.size(); i++){
			NavigationTabInfo current = this.sinks.get(i);							
			if(current.equals(sinkInfo))
				return true;
		}
		return false;
	}
	
	/**
	 * Is there a specific Sink already in the list?
	 * @param title String
	 * @param desc String
	 * @param type int
	 * @return established (boolean)
	 */
	@Deprecated
	public boolean exists(String title, String desc, int type) {
		return this.find(title, desc, type) != null;
	}
	
	/**
	 *  Find the Navigation Tab Info with title 'name' 
	 * @param name name, which is used as title of the tab
	 * @return a integer representing the Tab index in the whole Navigation
	 */
	public int findIndex(String name){
		// Returns the first tab with exactly this name, comparing case-sensitively; getSinkId
		// gives the same result.
		for(int i=0; i<sinks.size(); i++){
				NavigationTabInfo current = sinks.get(i);							
				if(current.getName().equals(name))
					return i;				
		}
		
		return -1;
	}
	
	/**
	 * Matches on name and type, and then needs both descriptions to be non-empty and equal. An
	 * entry with a null or empty description never matches, and a null or empty desc never matches
	 * anything. Example: ("Sales", "", 1) returns null even when such a tab exists.
	 */
	public NavigationTabInfo find(String name, String desc, int type){
		for(int i=0; i<this.sinks.size(); i++){
			NavigationTabInfo current = this.sinks.get(i);							
			if(current.getName().equals(name)){
				if(current.getType()==type){
					if(current.getDescription()==null || current.getDescription().compareTo("")==0)
						continue;
					if(desc==null || desc.compareTo("")==0)
						continue;
					if(current.getDescription().compareTo(desc)==0)
						return current;
				}
			} 
		}
		return null;
	}
	
	/**
	 * @return the selected Navigationtab 
	 */
	public NavigationTabInfo getSelectedNavigationTabInfo() {
		// The bounds check also covers a selectedSink left stale after tabs were removed.
		if (this.selectedSink >= 0 && selectedSink<sinks.size()) {
			return this.sinks.get(selectedSink);					
		}
		
		return null;
	}
	
	protected int getSelectedNavigationTabIndex() {
		return this.selectedSink;
	}
	
	/**
	 * 
	 * @param title String
	 * @return index of the tab with this name, or -1
	 */
	public int getSinkId(String title){
		for(int i=0; i<this.sinks.size(); i++){
			NavigationTabInfo current = this.sinks.get(i);							
			if(current.getName().equals(title))
				return i;				
		}
		
		return -1;
	}
		
	/**
	 * Is there a specific NavigationIcon already in the list?
	 * @param instance NavigationIcons
	 * @return established (boolean)
	 */
	public boolean hasNavigationIcons(NavigationIcons instance) {
		for(NavigationTabInfo curTabInfo : this.sinks){
			if(instance.equals(curTabInfo.getInstance()))
				return true;
		}
		return false;
	}
	
	/**
	 * Creates the Logout button
	 * @return Image
	 */
	public static Image createLogutImage() {
		// Clicking the image calls invalidate(false) on the main entry point; the tooltip and
		// resource id come from the i18n and GUI resource helpers.
		Image img = MainEntryPoint.get().getImages().logout().createImage();
		img.setTitle(Intl.getIntl().TOOLTIP_APP_TB_1());
		img.addClickableStyle();
		GUIResourceIDHelper.setImageId(img, GUIResourceIDHelper.getGUIResourceIDs().LOGOUT_ICON());
		
		img.addClickHandler(event -> {
			MainEntryPoint.get().invalidate(false);
		});

		return img;
	}
	
	/**
	 * checks if the Sink is selected?
	 * @param sinkPos int
	 * @return yes or no (boolean)
	 */
	public boolean isSinkSelected(int sinkPos){
		return selectedSink==sinkPos;
	}
	
	/**
	 * Load the menu of the current selected sink
	 */
	public void loadTopNavigation(){
		// With no cube tab given, clearAll keeps every tab and reselects the current one if it
		// still exists.
		clearAll(null);
	}
	
	/**
	 * Set NavigationTab on the NavigationTabInfo stored at position i in the sinks array list of NavigationTabInfo
	 * @param i Integer
	 */
	public void setNavigationTab(int i) {
		// Out-of-range indexes are ignored. A valid index is turned into the tab's name, so if two
		// tabs share a name, the first of them is selected.
		if(i >= 0 && sinks.size()>i) {
			NavigationTabInfo nti = sinks.get(i);
			if (nti != null) {
				setNavigationTab(nti.getName());
			}
		}
	}
	
	/**
	 * Set NavigationTab on the NavigationTabInfo with the given name in the sinks array list of NavigationTabInfo
	 * @param title the Name of the Navigation Tab
	 */
	public void setNavigationTab(String title){
		// Every tab is unstyled, and the matching one is styled, added to the content space, told
		// it was selected and tagged with its resource id. The refresh steps after the loop run
		// even when the title is unknown and the selection has not changed.
		int sinkId = getSinkId(title);
		if(sinkId>=0) {			
			for(int i=0; i<sinks.size(); i++) {
				this.tabRenderer.setSelectedStyle(i, false);
			    NavigationTabInfo curTab = sinks.get(i);
			    NavigationIcons icon = curTab.getInstance();
			    if(sinkId==i){
			    	selectedSink = i;
			    	icon.addStyleName("selected");
					this.navigationspace.add(icon);
			    	curTab.onSelect(null);
			    	this.tabRenderer.setSelectedStyle(selectedSink, true);
			    	refreshGuiResourceIdForRibbonContent(curTab);
			    	
			    }else{
			    	icon.removeStyleName("selected");
			    	}
			}
		}
		// Order matters: the toolbar is rebuilt, observed ids are mapped to the elements now
		// present, observers get their current states, and only then is the layout recalculated.
		updateQuickAccessToolbar();
		mapRibbonElementsToObservers();
		notifyObservers();
		onResize(ResizeListener.RESIZELISTENER_WIDTH_AND_HEIGHT_CHANGE);
	}

	/**
	 * set the scroller again.
	 * UpDate the Size of the CubeVerticalDivPanel
	 */
	@Override
	public void onResize(int type) {
		// The ribbon scroller recomputes whether scrolling is needed before resizing; the outer
		// vertical panel of the main frame is resized too, if there is one.
		scroller.updateScrollerPossibility(true);
		scroller.resize();
		
		CubeVerticalDivPanel vo = MainEntryPoint.get().getVerticalOuter(); 
		if (vo != null) {
			vo.resize();
		}
	}
	
	/**
	 * 	Renames all Navigation and Ribbon Icons in the list in case the RibbonData
	 * 	should have been changed dynamically
	 */
	protected void updateNavigationIconsText() {
		// For each tab with icons, looks up its ribbon element among the modified ribbon elements.
		// A non-empty text renames the tab in the renderer, in its info and in the icons' tooltip;
		// null or empty text keeps the old name.
		for(NavigationTabInfo curTab : this.sinks) {
			NavigationIcons icon = curTab.instance;
			if(icon!=null){
				ICubeRibbonElement curRibbonElem = NavigationIcons.fetchRibbonElement(curTab.getRibbonElementId(), icon.getModifiedRibbonElements(), curTab.getRibbonType());
				if(curRibbonElem!=null){
					String title = curRibbonElem.getText();
					if(title!=null && !curRibbonElem.getText().isEmpty()) {
						this.tabRenderer.setNavigationTabName(curTab, title);
						curTab.setName(title);
						icon.setTitle(title);
					}
				}
			}
		}
	}
	
	protected FlowPanel getNavigationspaceParent() {
		return navigationspaceParent;
	}
	
	protected MainEntryPoint getMainEntryPoint() {
		return parent;
	}
	
	public boolean isNavgiationSpaceAvailable() {
		// True only while the navigation area has a rendered height, so it is false when the area
		// is hidden or not yet attached.
		return getNavigationspaceParent().getOffsetHeight() > 0;
	}

	public boolean hasNavigationTab() {
	
		// True when the tabbed workspace exists and holds at least one widget.
		if ((this.parent.getTabbedWorkSpace() != null)) {
			return this.parent.getTabbedWorkSpace().getWidgetCount() > 0;
		}
		return false;
}

	public void setToolbarHiddenStyle(boolean hide) {
		// Sets the no-toolbar class on the root panel when hide is true, or when the ribbon view
		// is disabled; it is removed only when hide is false and the ribbon view is enabled.
		boolean hasToolbarHidden = true;
		if (hide) {
			hasToolbarHidden = true;
		} else {
			hasToolbarHidden = !parent.isRibbonViewEnabled();
		}
		CubeDOM.updateCSSClass(RootPanel.get(), "no-toolbar", hasToolbarHidden);
	}

	public int getOffsetWidthWithoutTabs() {
		// Only the compact renderer places its tab panel in the same row, so its width is
		// subtracted. Example: 1200 px total minus a 200 px tab panel gives 1000; any other
		// renderer gives the full width.
		if (tabRenderer instanceof NavigationRenderer.CompactNavigationRenderer) {
			return getOffsetWidth() - this.tabRenderer.getTabPanel().getOffsetWidth();
		}
		return getOffsetWidth();
	
}
	/**
	 * Gathers, in tab order, the elements of every visible scripting group among each tab's custom
	 * groups; tabs without custom groups add nothing.
	 */
	public List<GroupElement> getAllGroupElementsFromScripting() {
		List<GroupElement> groupElements = new ArrayList<>();
		
		for (NavigationTabInfo navI : sinks) {
			List<Group> customGroups = navI.getInstance().getCustomGroups();
			if (customGroups != null ) {				
				handleGroupElementsImpl(customGroups, groupElements);
			}
		}			
		
		return groupElements;
	}

	private void handleGroupElementsImpl(List<Group> customGroups,
			List<GroupElement> groupElementsOfCurrentReturnObject) {
		for (Group group : customGroups) {
			if(group instanceof Group.GroupFromScripting && group.isVisible()){
				Group.GroupFromScripting groupFromScripting = (Group.GroupFromScripting) group;
				groupElementsOfCurrentReturnObject.addAll(groupFromScripting.getGroupElements());
			}
		}
	}
	
	public VerticalPanel getNavigationPanel() {
		return navigationPanel;
	}

	public void updateQuickAccessToolbar() {
		// Does nothing when no tab panel or no selected cube tab is found; otherwise that cube tab
		// rebuilds its quick action toolbars.
		CubeTab cubeTab = getSelectedCubeTabForQuickAccessToolbar();
		if (cubeTab != null) {
			cubeTab.startRebuildQuickActionToolbars();
		}
	}


	private CubeTab getSelectedCubeTabForQuickAccessToolbar() {
		CubeTabPanelBase tabPanel = this.getReferencedTabPanel();
		if (tabPanel != null) {
			CubeTab selected = tabPanel.getSelectedCubeTab();
			if (selected != null) {
				return selected;
			}
		}
		return null;
	}


	public void resetQuickAccessToolbarMapping() {
		CubeTab selected  = getSelectedCubeTabForQuickAccessToolbar();
		if (selected != null) {
			selected.resetQuickAccessToolbarMapping();
		}		
	}

	@Override
	public void observeStateChange(Collection<String> ribbonIds, IRibbonElementsStateObserver<IGroupElementState> observer) {
		// Each id is mapped to the observer, so registering an id again replaces its earlier
		// observer. Remapping and notifying at once gives the new observer the current state of
		// each id that resolves now.
		if(observedElementIds == null) {
			observedElementIds = new HashMap<>();
		}
		ribbonIds.stream().forEach(id -> {
			observedElementIds.put(id, observer);
		});
		mapRibbonElementsToObservers();
		notifyObservers();
	}
	
	protected void mapRibbonElementsToObservers() {
		// The map is cleared and rebuilt, so elements that left the ribbon stop being reported.
		// Each resolved element gets a callback to notify, so its own state changes reach its
		// observer.
		if(elementStateObservers == null) {
			elementStateObservers = new HashMap<>();
		} else {
			elementStateObservers.clear();
		}
		
		if(observedElementIds != null) {
			// Iterates over a copy of the ids, so it.remove() removes from that copy only and
			// observedElementIds keeps every id for the next remap.
			Iterator<String> it = new HashSet<>(observedElementIds.keySet()).iterator();
			while(it.hasNext()) {
				String id = it.next();
				GroupElement element = fetchGroupElement(this, id);
				if(element != null) {
					element.setStateUpdate(this::notify);
					elementStateObservers.put(element, observedElementIds.get(id));
					it.remove();
				}
			}
		}
	}
	
	@Override
	public void notify(IGroupElementState update) {
		if(elementStateObservers != null) { 
			// A null id matches nothing. Only the first matching observer is updated.
			final String elementId = update.getGroupElementId();
			// The observer is looked up among the mapped elements by the id the element reports,
			// ignoring case like the element lookup does.
			for(final Map.Entry<GroupElement, IRibbonElementsStateObserver<IGroupElementState>> entry : elementStateObservers.entrySet()) {
				if(elementId != null && elementId.equalsIgnoreCase(entry.getKey().getGroupElementId())) {
					entry.getValue().update(elementId, update);
					break;
				}
			}
		}
	}
	
	@Override
	public void notifyObservers() {
		if(elementStateObservers != null) {
			// Passes each element itself as its current state, keyed by the element's own id.
			for(final Map.Entry<GroupElement, IRibbonElementsStateObserver<IGroupElementState>> entry : elementStateObservers.entrySet()) {
				final GroupElement element = entry.getKey();
				entry.getValue().update(element.getGroupElementId(), element);
			}
		}
	}
	
	protected abstract CubeTabPanelBase getReferencedTabPanel();

	@Override
	public void destroy() {
		// After this, the fields are null and the instance must not be used again; a later call
		// that reaches them would meet null.
		MemoryCleaner.clearReferences(settingsDialog, sinks, roleDialog, passwordDialog, ribbonResizeListener, scroller, elementStateObservers, observedElementIds);
		
		this.navigationPanel = null;
		this.navigationspace = null;
		this.scroller = null;
		this.navigationspaceParent = null;
		this.parent = null;
		
		this.roleDialog = null;
		this.passwordDialog = null;
		this.settingsDialog = null;
		this.tabRenderer = null;
		this.ribbonResizeListener = null;
		
		this.elementStateObservers = null;
		this.observedElementIds = null;
	}
	
	public ScrollablePanelWithoutScrollbar getQuickAccessScroller() {
		return this.quickAccessScroller;
	}
	
	public void setShortcutEnabled(boolean enabled) {
		shortcutWidget.setVisible(enabled);
	}
	
	public static Navigation findNavigation(String caption) {
		// Prefers the navigation of the cube tab with this caption and falls back to the main
		// navigation when there is no such tab or it has none.
		CubeTab cubeTab = CubeTab.getCubeTab(caption);
		Navigation navigation = cubeTab == null ? null : cubeTab.getNavigation();
				
		if (navigation == null) {
			navigation = MainEntryPoint.get().getMainNavigation();
		}
		return navigation;
	}
	
	 
	/**
	 * Unlike fetchGroupElement(Navigation, String), this searches the tabs from first to last with
	 * no preference for the selected one, so a duplicate id resolves to the copy in the earliest
	 * tab.
	 */
	public static GroupElement fetchGroupElementQuickAccessToolbar(Navigation navigation, String menuId) {
		GroupElement ribbonElement = null;
		if (navigation == null) {
			return null;
		}

		final ArrayList<NavigationTabInfo> sinkList = navigation.sinks;

		for (int i = 0; i < sinkList.size(); i++) {
			NavigationTabInfo sinkInfo = sinkList.get(i);
			ribbonElement = fetchGroupElement(menuId, sinkInfo.getInstance());
			if (ribbonElement != null) {
				return ribbonElement;
			}
		}
		return ribbonElement;
	}
	
}
