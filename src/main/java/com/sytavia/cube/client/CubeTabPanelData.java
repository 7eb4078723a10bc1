/*
 * Keeps a tab strip and its contents as two index-aligned lists, tabWidgetList for the strip
 * widgets and tabContentWidgetList for the CubeTab contents, and sends every insertion, removal
 * and selection through both of them. Adding a tab registers it for resizing and places its widget
 * through the abstract addTabWidget or insertTabWidget hook. It then renumbers all positions and
 * resizes the scroller. Selection runs from selectTab to performTabSelection, where the old tab
 * may handle its deselection first, then to performeTabSelectionChangeImpl, which swaps styles and
 * state, and finally to a deferred selectTabImpl that shows the content. Content is only shown
 * once the panel is attached, and onLoad replays the remembered selection.
 */
package com.sytavia.cube.client;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.DOM;
import com.google.gwt.user.client.Event;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cube.client.dragndrop.DragControler;
import com.sytavia.cube.client.main.custom.ExternalConfigurationTab;
import com.sytavia.cube.client.main.navigation.Navigation;
import com.sytavia.cube.client.main.navigation.NavigationIcons;
import com.sytavia.cube.client.ui.ScrollablePanelWithoutScrollbarForMain;
import com.sytavia.cubeHelper.client.CubeHandler;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.ui.CubeSnackBar;
import com.sytavia.cubeHelper.client.ui.ScrollablePanelWithoutScrollbar;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import com.sytavia.ribbon.client.api.ICubeRibbonElement.CubeMenuElementLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply the concrete layout through initImpl, the scroller show and hide hooks, and
 * the tab widget add, insert and clear hooks, while this class keeps the lists and the selection
 * state.
 */
public abstract class CubeTabPanelData extends CubeTabPanelBase {

  protected static final String CUBE_TAB_SELECTED_STYLE = "cubeTabContentWidgetSelected";
  protected static final String HIDE_CUBE_TAB_SCROLLER = "hideCubeTabScroller";
  protected ScrollablePanelWithoutScrollbar tabWidgetScroller = null;
  protected FlowPanel tabContentContainerWidget = new FlowPanel();

  /**
   * Parallel to tabContentWidgetList: index i of both lists belongs to the same tab, and every add
   * and removal changes both lists at the same index, so getWidgetCount reads this list's size for
   * both.
   */
  List<TabWidget> tabWidgetList = new ArrayList<>();
  private List<CubeTab> tabContentWidgetList = new ArrayList<>();
  private CubeTab selectedTab = null;
  /**
   * Can be set before selectedTab: the first added tab becomes this widget without being shown, so
   * getSelectTabIndex and onLoad know which tab to select once the panel is attached.
   */
  private TabWidget selectedTabWidget = null;
  private CubeMenuElementLocation elementLocation;
  /**
   * When true, removeImpl neither selects a neighbour nor refreshes positions after a removal.
   */
  private boolean closeTabAction = false;

  public static final int TAB_WIDGET_MIN_WIDTH = 100;
  public static final String LEVEL_1ST = "1";
  public static final String LEVEL_2ND = "2";
  public static final String LEVEL_3RD = "3";
  public static final String LEVEL_UNDEFINED = "99";

  protected String level = LEVEL_UNDEFINED;

  protected int tabWidgetMinWidth = TAB_WIDGET_MIN_WIDTH;
  protected int tabWidgetMaxWidth = 200;
  private HasNavigation hasNavigation;
  private CubeTab parentTab;
  /** is true, if the last selection changed the selected tab - used in selectTabImpl to close the context based toasts */
  private boolean newTabIsSelected = false;

  /**
   * Levels "2" and "3" switch this to HIDE_IF_SINGLE in the constructor; setTabMode changes it
   * later, but strip visibility is only recomputed on the next add or removal.
   */
  private TabMode tabMode = TabMode.SHOWALL;

  public CubeTabPanelData(String level) {
    this(level, CubeMenuElementLocation.ALL, null, true, null);
  }

  /**
   * The scroller is built before initImpl runs, so initImpl already finds it assigned; as with any
   * abstract call from a constructor, initImpl runs before the subclass's own field initializers.
   */
  protected CubeTabPanelData(String level, CubeMenuElementLocation location, HasNavigation hasNavigation, boolean addScrollPanel, CubeTab parentTab) {
    this.level = level;
    if(LEVEL_2ND.equals(level) || LEVEL_3RD.equals(level)){
      setTabMode(TabMode.HIDE_IF_SINGLE);
    }

    elementLocation = location;
    this.hasNavigation = hasNavigation;
    this.parentTab = parentTab;

    // adds a scroller panel
    tabWidgetScroller = new ScrollablePanelWithoutScrollbarForMain(addScrollPanel) {
      @Override
      public void onBrowserEvent(Event event) {
        // Drag hover handling runs before the scroller's own handling of the same event.
        onTabPanelTopBrowserEvent(event);
        super.onBrowserEvent(event);
      }

      @Override
      public void onCustomResize(int width, boolean layoutChanged, int childCount) {
        // The empty marker class is set only when there are no children and the layout did not
        // change: childCount 0 with layoutChanged false marks the panel empty, while childCount 0
        // with layoutChanged true leaves it unmarked. Navigation shortcuts are enabled exactly
        // when a child exists.
        boolean hasChildren = childCount > 0;
        CubeDOM.updateCSSClass(CubeTabPanelData.this.getWidget(), "cubeTabPanelIsEmpty", !hasChildren && !layoutChanged);
        if (hasChildren) {
          resizeTabWidgets(width, childCount, layoutChanged);
        }
        getNavigation().setShortcutEnabled(hasChildren);
      }

      @Override
      public void onCustomResize(boolean scrollerVisible) {
        if (scrollerVisible) {
          // re-align the selected tab widget while the scrollers are visible
          CubeTabPanelData.this.findselect(false);
        }
      }
    };
    
    initImpl();

    // The panel starts marked empty; the scroller's onCustomResize removes the class once it
    // reports children.
    getWidget().addStyleName("cubeTabPanelIsEmpty");
  }

  /**
   * Position of the remembered tab widget, or -1 when none is remembered.
   */
  public int getSelectTabIndex() {
    if (selectedTabWidget != null)
      return tabWidgetList.lastIndexOf(selectedTabWidget);

    return -1;
  }

  /**
   * Resets the selection and both lists together. It does not run updateTabPanelVisiblity or the
   * position refresh, so strip visibility stays as it was until the next add or removal.
   */
  public void clear() {
    selectedTab = null;
    selectedTabWidget = null;
    tabWidgetList.clear();
    tabContentWidgetList.clear();
    tabContentContainerWidget.clear();
    clearTabWidgetPanel();
  }

  public void insert(CubeTab content, int beforeIndex) {
    insert(content, content.getTabWidget(), beforeIndex);
  }

  public void insert(CubeTab content, TabWidget tabWidget, int beforeIndex) {
    add(content, tabWidget, beforeIndex, true);
  }

  public List<CubeTab> getCubeTabs() {
    return tabContentWidgetList;
  }

  public boolean isCloseTabAction() {
    return closeTabAction;
  }

  public void setCloseTabAction(boolean closeTabAction) {
    this.closeTabAction = closeTabAction;
  }

  protected abstract void initImpl();
  protected abstract void hideCubeTabScroller();
  protected abstract void showCubeTabScroller();

  /** adds a cube tab */
  public void add(CubeTab content) {
    add(content, content.getTabWidget());
  }

  @Override
  public void add(CubeTab content, TabWidget tabWidget) {
    // A null content fails instanceof and is ignored; -1 appends at the end.
    if (content instanceof CubeTab) {
      add(content, tabWidget, -1, true);
    }
  }

  /** adds a cube tab */
  public void addOnLeft(CubeTab content, TabWidget tabWidget) {
    add(content, tabWidget, 0, true);
  }

  /**
   * Ignores the call if either argument is null. storeSurroundings stores the pre-insertion count,
   * which is only right for appends, so the final refreshTabCurrentPositionsAndResize renumbers
   * every tab after an insert at beforeIndex. A beforeIndex above the current count makes List.add
   * throw IndexOutOfBoundsException.
   */
  protected void add(CubeTab content, TabWidget tabWidget, int beforeIndex, boolean findLastSelected) {
    if (tabWidget == null || content == null) {
      return;
    }
    updateTabWidgetStateAndText(tabWidget, content);

    registTabWidgetResizer(tabWidget);
    storeSurroundings(content);
    
    content.setParentPanel(this);

    if (beforeIndex >= 0) {
      tabWidgetList.add(beforeIndex, tabWidget);
      tabContentWidgetList.add(beforeIndex, content);
      insertTabWidget(tabWidget, beforeIndex);
    }
    else {
      tabWidgetList.add(tabWidget);
      tabContentWidgetList.add(content);
      addTabWidget(tabWidget);
    }

    // Only the first tab added while nothing is remembered is kept here; it is shown later by
    // selectTab or onLoad.
    setInitialSelectedTabWidgetFromAdd(tabWidget);

    onAddCubeTab(content, findLastSelected);
    
    updateTabPanelVisiblity();

    refreshTabCurrentPositionsAndResize();
  }

  protected void setInitialSelectedTabWidgetFromAdd(TabWidget tabToBeAdded) {
    if(selectedTabWidget == null) {
      selectedTabWidget = tabToBeAdded;
    } 
  }

  /**
   * Returns whether the strip is shown: in HIDE_IF_SINGLE mode one tab gives false and two give
   * true, and in SHOWALL mode it is always true.
   */
  private boolean updateTabPanelVisiblity() {
    int size = getWidgetCount();
    boolean showCubeTabScroller = true;
    if(tabMode == TabMode.HIDE_IF_SINGLE){
      showCubeTabScroller = size > 1;
    }
    if(showCubeTabScroller){
      showCubeTabScroller();
    } else {
      hideCubeTabScroller();
    }
    return showCubeTabScroller;
  }

  /**
   * Does nothing for a null or empty map. The added tab is updated separately because it may not
   * be in tabWidgetList yet; if it is, it simply gets updated twice.
   */
  public void updateStateAndTextOfAllTabWidgets(CubeTab addedTab, Map<String, ArrayList<ICubeRibbonElement>> changedRibbonElements) {
    if(changedRibbonElements == null || changedRibbonElements.size() < 1) {
      return;
    }
    
    if(addedTab != null && addedTab.tabWidget != null) {
      updateTabWidgetStateAndText(addedTab.tabWidget, changedRibbonElements, elementLocation);
    }
    
    for (TabWidget tabWidget : tabWidgetList) {
      updateTabWidgetStateAndText(tabWidget, changedRibbonElements, elementLocation);
    }
  }

  protected void updateTabWidgetStateAndText(TabWidget tabWidget, CubeTab cubeTab) {
    // Reads the changed ribbon elements from the cached login data and skips the update when there
    // is no login data or no map.
    if (MainEntryPoint.get().getCache().getLoginReturnObject() != null) {
      Map<String, ArrayList<ICubeRibbonElement>> changedRibbonElements = MainEntryPoint.get().getCache().getLoginReturnObject().getChangedRibbonElements();
      if (changedRibbonElements != null) {
        updateTabWidgetStateAndTextInternal(tabWidget, cubeTab, changedRibbonElements);
      }
    }
  }

  protected void updateTabWidgetStateAndTextInternal(TabWidget tabWidget, CubeTab cubeTab, Map<String, ArrayList<ICubeRibbonElement>> changedRibbonElements) {
    updateTabWidgetStateAndText(tabWidget, changedRibbonElements, elementLocation);
  }
  
  protected void updateTabWidgetStateAndText(TabWidget tabWidget, Map<String, ArrayList<ICubeRibbonElement>> changedRibbonElements, CubeMenuElementLocation location) {
    String tabWidgetRibbonElementId = tabWidget.getRibbonElementId();
    // Looks up the ribbon element for the widget's ribbon element id. A non-empty text replaces
    // the label, and an invisible element hides the widget and flags it hidden from scripting. A
    // visible element never makes a hidden widget visible again here.
    ICubeRibbonElement cubeRibbonElement = NavigationIcons.fetchRibbonElement(tabWidgetRibbonElementId, changedRibbonElements, location);
    if (cubeRibbonElement != null) {
      if (cubeRibbonElement.getText() != null && !cubeRibbonElement.getText().isEmpty()) {
        tabWidget.setText(cubeRibbonElement.getText());
      }
      if (!cubeRibbonElement.isVisible()) {
        tabWidget.setVisibilityFromScripting(cubeRibbonElement.isVisible());
        tabWidget.setVisible(cubeRibbonElement.isVisible());
      }
    } 
  }


  @Override
  public void selectTabByTabWidget(TabWidget tabWidget) {
    // An unknown widget gives -1, which selectTab ignores.
    selectTab(tabWidgetList.lastIndexOf(tabWidget)); 
  }

  /** Shows the tab content if the parameter 'index' is valid.
   *  This method must be the single way to make a tab selected.
   */
  public void selectTab(final int index) {
    // Nothing happens while the panel is detached or for an out-of-range index; with 3 tabs, index
    // 3 fails because size 3 is less than index + 1 = 4.
    if (! isAttached() || index < 0 || tabContentWidgetList.size() < index + 1) {
      return;
    }
    
    TabWidget newSelectedTabWidget = tabWidgetList.get(index);
    
    int newSelectedTabIndex = index;
    // A tab hidden from scripting can't be selected. The current selection is kept if it is
    // visible; otherwise the first other visible tab in list order is taken, and if there is none
    // the selection is dropped. Example: tabs 0 to 2, tab 1 hidden, nothing selected, selectTab(1)
    // selects tab 0.
    if(newSelectedTabWidget.isVisibleFromScripting() == false) {
      if(selectedTabWidget != null && selectedTabWidget.isVisibleFromScripting() == true) {
        newSelectedTabWidget = selectedTabWidget;
        newSelectedTabIndex = tabWidgetList.indexOf(newSelectedTabWidget);
        
      } else {
        boolean foundVisibleTab = false;
        int i = 0;
        for (CubeTab tab : tabContentWidgetList) {
          if(newSelectedTabIndex != i) {
            boolean isVisibleFromScripting = tab.getTabWidget().isVisibleFromScripting();
            if (isVisibleFromScripting) {
              foundVisibleTab = true;
              newSelectedTabIndex = i;
              newSelectedTabWidget = tabWidgetList.get(newSelectedTabIndex);
              break;
            }
          }
          i++;
        }
        if(!foundVisibleTab) {
          // cancel selection
          return;
        }
      } 
    }
    performTabSelection(newSelectedTabWidget, newSelectedTabIndex);
  }

  private void performTabSelection(TabWidget newSelectedTabWidget, int newSelectedTabIndex) {
    CubeTab newSelectedTab = tabContentWidgetList.get(newSelectedTabIndex);
    // When another tab is currently selected, the switch runs only from inside the handler passed
    // to that tab's onBeforeTabDeselected. Selecting the same tab again, or selecting while
    // nothing is selected, switches at once.
    if (selectedTab != null) {
      if (newSelectedTab != null && !newSelectedTab.equals(selectedTab)) {
        // Let the current tab handle its deselection before switching.
        selectedTab.onBeforeTabDeselected(new CubeHandler() {
          @Override
          public void execute() {
            performeTabSelectionChange(newSelectedTabWidget, newSelectedTab);
          }
        });
      } else {
        // A tab has been selected (again) but not yet been replaced.
        performeTabSelectionChange(newSelectedTabWidget, newSelectedTab);
      }
    } else {
      // A tab has been selected but no other tab has been selected before.
      performeTabSelectionChange(newSelectedTabWidget, newSelectedTab);
    }
  }

  private void performeTabSelectionChange(TabWidget newSelectedTabWidget, CubeTab newSelectedTab) {
    if (newSelectedTab != null) {
      performeTabSelectionChangeImpl(newSelectedTabWidget, newSelectedTab);
    }
  }

  /**
   * Moves the selected style from the old content to the new one and shrinks the old tab widget
   * when it differs from the new one. Content joins the container only on its first selection, so
   * unselected tabs stay out of it until shown. newTabIsSelected is true only if the content
   * really changed, which later decides whether toasts are closed.
   */
  protected void performeTabSelectionChangeImpl(TabWidget newSelectedTabWidget, CubeTab newSelectedTab) {
    TabWidget oldSelectedTabWidget = selectedTabWidget;
    
    if (selectedTab != null) {
      selectedTab.removeStyleName(CUBE_TAB_SELECTED_STYLE);
      if(oldSelectedTabWidget != null && (! oldSelectedTabWidget.equals(newSelectedTabWidget)) ) {
        oldSelectedTabWidget.resizeTabWidget(false);
      }
    }
    
    newSelectedTab.addStyleName(CUBE_TAB_SELECTED_STYLE);
    if (tabContentContainerWidget.getWidgetIndex(newSelectedTab) < 0) {
      // lazily add the tab content if it is not yet in the container
      tabContentContainerWidget.add(newSelectedTab);
    }
    newTabIsSelected = (selectedTab == null || !selectedTab.equals(newSelectedTab));
    selectedTab = newSelectedTab;
    selectedTabWidget = newSelectedTabWidget;

    newSelectedTabWidget.resizeTabWidget(true);

    selectTabDeferredImpl(newSelectedTab);
  }

  /**
   * Runs through the GWT scheduler after the current event finishes. The checks drop it if another
   * tab was selected in the meantime, or if the content left the container or was destroyed.
   */
  protected void selectTabDeferredImpl(final CubeTab newSelectedTab) {
    // show the tab deferred, only if it is still the selected one
    Scheduler.get().scheduleDeferred(() -> {
      boolean contains = tabContentContainerWidget.getWidgetIndex(newSelectedTab) > -1;
      if (newSelectedTab != null && newSelectedTab.equals(selectedTab) && contains && !newSelectedTab.isDestroyed()) {
        selectTabImpl(newSelectedTab);
      }
    });
  }

  /** Removes a content at an index.
   *  If the tab content is selected, the tab content to the left of its currently
   *  selects or the tab content on the right if index=0, will be selected after removing.
   *  Returns true if the content at the current index has being removed.
   */
  public boolean remove(int index) {
    if (index < 0 || tabWidgetList.size() < index + 1 || tabContentWidgetList.size() < index + 1) {
      return false;
    }

    CubeTab tabContentWidget = tabContentWidgetList.get(index);
    // The selection state is read from the content before removal so that removeImpl can decide
    // whether a neighbour must be selected.
    return tabContentWidget != null ? removeImpl(index, tabContentWidget.isTabSelected()) : false;
  }

  /**
   * For a removed selected tab, all selection state is cleared first, so selectTab treats the
   * neighbour as a fresh selection without a deselection handler. Removing the selected tab at
   * index 2 selects the new index 1, its former left neighbour; removing index 0 selects the new
   * index 0, its former right neighbour. A failed removal returns false but still refreshes unless
   * closeTabAction is set.
   */
  protected boolean removeImpl(int index, boolean wasSelected) {
    boolean removed = removeFromDOM(index);

    if (removed && wasSelected) {
      if(selectedTab != null) {
        selectedTab.removeStyleName(CUBE_TAB_SELECTED_STYLE);
      }
      
      if(selectedTabWidget != null) {
        selectedTabWidget.resizeTabWidget(false);
      }

      selectedTabWidget = null;
      selectedTab = null;
      newTabIsSelected = false;
    }

    if(! closeTabAction) {
      if (removed && wasSelected && getWidgetCount() > 0) {//wasSelected is true if a tab of this panel was selected
        int newIndex = index;
        if (newIndex > 0) {
          newIndex --; // select the next content to the left.
        }
        if (newIndex >= 0) {
          selectTabAndRefresh(newIndex);
        }
      }
      else 
        refreshTabCurrentPositionsAndResize();
    }
    return removed;
  }

  protected void selectTabAndRefresh(int selectTabIndex) {
    selectTab(selectTabIndex);
    refreshTabCurrentPositionsAndResize();
  }

  /**
   * Does everything belonging to 'removeImpl', except selecting a tab.
   * @see #removeImpl(int, boolean)
   */
  protected boolean removeFromDOM(int index) {
    // Uses getWidgetCount, the size of tabWidgetList, as the bound for both lists. Both entries
    // are removed before their widgets leave their parents, and strip visibility is recomputed for
    // the new count.
    if (index >= 0 && index < getWidgetCount()) {
      TabWidget tabWidget = tabWidgetList.get(index);
      CubeTab tabContentWidget = tabContentWidgetList.get(index);

      tabWidgetList.remove(index);
      tabContentWidgetList.remove(index);

      // remove tabWidget from its parent
      tabWidget.removeFromParent();

      tabContentWidget.removeFromParent();
      updateTabPanelVisiblity();

      return true;
    }

    return false;
  }

  public void refreshTabCurrentPositionsAndResize() {
    // Renumbers every tab to its list index and refreshes its resource id from that position, then
    // lets the scroller recompute its layout.
    for (int i = 0; i < getWidgetCount(); ++i) {
      CubeTab cubeTab = getWidget(i);
      // updates the ordering
      cubeTab.setCurrentPosition(i);
      cubeTab.refreshGUIResourceID();
    }
    tabWidgetScroller.resize();
  }

  @Override
  public boolean remove(CubeTab content) {
    // A content that is not in the list gives index -1, which removeFromDOM rejects, so nothing is
    // removed.
    return removeImpl(tabContentWidgetList.indexOf(content), content.isTabSelected());
  }

  /** show the selected tab */
  protected void selectTabImpl(final CubeTab selectedTabContent) {
    // Reached only from the deferred step once the tab is confirmed as still selected. After the
    // content is shown, the scroller brings the selected widget into view. Context-based toasts
    // are closed only when the selection really changed and this panel sits inside the main tabbed
    // workspace, deferred so that the current event completes first.
    MainEntryPoint.get().onWindowResized(2);
    selectedTabContent.getTabWidget().setFocus();
    
    selectedTabContent.onBeforeShow();
    selectedTabContent.onShow();
    selectedTabContent.setScreenShotObject(null);
    
    selectedTabContent.showNavigationIcons();
    findselect(false);
    if(newTabIsSelected && CubeSnackBar.hasToasts() &&  MainEntryPoint.get().getTabbedWorkSpace().getElement().isOrHasChild(getElement())) {
      // a new tab was selected, close the context based toasts
      Scheduler.get().scheduleDeferred(CubeSnackBar::closeContextbasedToasts);
    }
  }

  public void removeTabWidgetMinWidth() {
    this.tabWidgetMinWidth = 0;
  }

  public int getWidgetCount() {
    return tabWidgetList.size();
  }

  protected void onAddCubeTab(CubeTab content, boolean findLastSelected) {
  }

  /** Lets the tab widget scroller find and show the selected tab widget. */
  public void findselect(boolean animate) {
    findselect(selectedTabWidget, animate);
  }

  public void findselect(TabWidget selectedTabWidget, boolean animate) {
    tabWidgetScroller.findselect(selectedTabWidget, animate);
  }

  protected int findIndex(Event event) {
    // Hit-tests the event's horizontal client coordinate against each tab widget's absolute left
    // edge and width, and returns the first match or -1. A widget at left 120 with width 100
    // matches x from 120 to 220, both ends included.
    int index = -1;

    int x = event.getClientX();

    int tabListSize = getWidgetCount();
    for (int i = 0; i < tabListSize; i++) {
      Widget tabWidget = tabContentWidgetList.get(i);
      if (tabWidget instanceof CubeTab) {
        TabWidget tabItselfWidget = ((CubeTab)tabWidget).getTabWidget();
        if (tabItselfWidget != null) {
          int left = tabItselfWidget.getAbsoluteLeft();
          if (left <= x && x <= left + tabItselfWidget.getOffsetWidth()) {
            index = i;
            break;
          }
        }
      }
    }

    return index;
  }

  protected void onTabPanelTopBrowserEvent(Event event) {
    // While a drag is active, hovering over a tab in the strip selects it. Other events, and
    // hovering without a drag, do nothing here.
    int type = DOM.eventGetType(event);
    if(type == Event.ONMOUSEOVER) {
      if(DragControler.isDragActive()) {
        int i = findIndex(event);
        if (i >= 0) {
          selectTab(i);
        }
      }
    }
  }

  @Override
  public CubeTab getSelectedCubeTab() {
    // Resolves through the remembered widget's index, so it can return a tab that add remembered
    // but that has not been shown yet.
    CubeTab tabContentWidget = null;
    int index = getSelectTabIndex();
    if (index >= 0) {
      Widget tabWidget = tabContentWidgetList.get(index);
      tabContentWidget = tabWidget instanceof CubeTab ? (CubeTab)tabWidget : null;
    }
    return tabContentWidget;
  }

  /** called by the tab widget scroller's onCustomResize method */
  protected void resizeTabWidgets(int requiredWidth, int count, boolean layoutHasChanged) {
    // Only on a layout change, and only the widget at count - 1 is resized, which is the last tab
    // when count matches the list size; the scroller callback calls this only when count is above
    // zero.
    if (layoutHasChanged) {
      Widget widget = getWidget(count -1);
      if(widget instanceof CubeTab) {
        CubeTab cubeTabContentWidget = (CubeTab)widget;
        if(cubeTabContentWidget.getTabWidget() != null) {
          cubeTabContentWidget.getTabWidget().resizeTabWidget();
        }
      }
    }
  }

  protected List<TabWidget> getTabWidgetList() {
    return tabWidgetList;
  }

  protected List<CubeTab> getTabContentWidgetList() {
    return tabContentWidgetList;
  }

  @Override
  protected void onLoad() {
    // Runs the pending selection first, because selectTab ignored every call while the panel was
    // detached, and then resizes the scroller before the base class handles the load.
    executeSelectionOnLoad();

    tabWidgetScroller.resizeImpl(false);
    super.onLoad();
  }

  // This method can be overridden in case we don't want to select the tab on load
  protected void executeSelectionOnLoad() {
    // Shows the remembered tab, or does nothing when none is remembered, because selectTab rejects
    // -1.
    selectTab(getSelectTabIndex());
  }

  @Override
  public void selectTab(CubeTab content) {
    selectTab(tabContentWidgetList.lastIndexOf(content));
  }


  private void storeSurroundings(Widget widget) {
    if(widget instanceof CubeTab) {
      // the tab gets the position at the end of the current list
      int currentWidgetPosition = getWidgetCount();
      CubeTab tabContentWidget = (CubeTab)widget;
      tabContentWidget.setCurrentPosition(currentWidgetPosition);
    }
  }

  public void setTabWidgetMaxWidth(int tabWidgetMaxWidth) {
    this.tabWidgetMaxWidth = tabWidgetMaxWidth;
  }

  protected void registTabWidgetResizer(TabWidget tabWidget) {
    // register tab panel as resizer class to manage resizing tab widgets 
    tabWidget.addTabWidgetResizer(this);
  }

  @Override
  public String getLevel() {
    return level;
  }

  public int getWidgetIndex(CubeTab widget) {
    return tabContentWidgetList.lastIndexOf(widget);
  }

  /**
   * Unlike selectTab there is no range check here: an out-of-range index throws
   * IndexOutOfBoundsException.
   */
  public CubeTab getWidget(int index) {
    return tabContentWidgetList.get(index);
  }

  public void setTabEnabled(int index, boolean enabled){
    // Out-of-range indexes are ignored.
    if(index >= 0 && index < tabWidgetList.size()){
      tabWidgetList.get(index).setEnabled(enabled);
    }
  }

  
  public boolean isAllContentWidgetsHiddenFromScripting() {
    // Returns false whenever a tab is selected. Otherwise it returns true unless some tab widget
    // is both visible and visible from scripting; an empty panel with no selection gives true.
    boolean res = false;
    int idx = this.getSelectTabIndex();
    if(idx < 0){
      res = true;
      for (CubeTab widget : tabContentWidgetList) {
        if(widget.getTabWidget().isVisible()){
          if(widget.getTabWidget().isVisibleFromScripting()){
            res = false;
            break;
          }
        }
      }
    }
    return res;
  }

  @Override
  public Navigation getNavigation() {
    // Falls back to the main navigation when no provider was given or the provider has no
    // navigation.
    if(hasNavigation != null) {
      Navigation navigation = hasNavigation.getNavigation();
      if(navigation != null){
        return navigation;
      }
    }
    return MainEntryPoint.get().getMainNavigation();
  }

  /** Adds a tab widget */
  protected abstract void addTabWidget(final TabWidget tabWidget);
  
  /** Inserts a tab widget at the index position. */
  protected abstract void insertTabWidget(TabWidget widget, int beforeIndex);
  
  /** Clears the tab widget panel */
  protected abstract void clearTabWidgetPanel();
  
  protected int getAbsoluteLeftOfScrollerContent() {
    return tabWidgetScroller.getAbsoluteLeftOfScrollerContent();
  }

  public CubeTab getParentTab() {
    return parentTab;
  }

  protected ScrollablePanelWithoutScrollbar getTabWidgetScroller() {
    return tabWidgetScroller;
  }
  
  /**
   * Liefert eine Liste der Tabs innerhalb dieser Tableiste, die Konfigurationsdefinitionen besitzen.
   */
	public List<ExternalConfigurationTab> getExternalConfigurationTabs() {
		List<ExternalConfigurationTab> configurationTabs = new ArrayList<ExternalConfigurationTab>();
		try {
			if (this.getCubeTabs() != null) {
				for (CubeTab cubeTab : this.getCubeTabs()) {
					if (cubeTab instanceof ExternalConfigurationTab) {
						configurationTabs.add((ExternalConfigurationTab) cubeTab);
					}
				}
			}
		}
		catch (Exception e) {
			MainEntryPoint.logError(LogLevel.DEBUG, null, e);
		}
		return configurationTabs;
	}

  public void setTabMode(TabMode tabMode) {
    this.tabMode = tabMode;
  }
  
  /**
   * HIDE_IF_SINGLE hides the tab strip while at most one tab is present; SHOWALL always shows it.
   */
  public enum TabMode{
    HIDE_IF_SINGLE,
    SHOWALL
  }
}
