/*
 * Base widget for a tab's ribbon: a horizontal panel that holds a flow panel of groups, with
 * custom groups from a scripted ribbon state added directly to the horizontal panel. Besides the
 * widgets, it tracks attached groups, implicit groups that are painted but never added to a panel,
 * and implicit group elements that are only listed. Repainting walks the groups with a map of
 * modified ribbon elements, merged from this ribbon's own map and a parent map, then has the
 * navigation refresh its quick access toolbar and observers. Rights updates end in a repaint, so
 * handleRibbonState and changeState both repaint. Static helpers resolve a ribbon element for a
 * menu id and location.
 */
package com.sytavia.cube.client.main.navigation;

import com.google.gwt.user.client.CubeDOM;
import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.HasNavigation;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.dms.document.ribbon.DocComponentRibbon;
import com.sytavia.cube.client.dms.document.ribbon.DocumentViewerRibbon;
import com.sytavia.cube.client.images.Images;
import com.sytavia.cube.client.main.navigation.custom.CustomRibbonRenderer;
import com.sytavia.cube.client.objects.MenuRights;
import com.sytavia.cube.client.recordsmanager.ribbon.RecordRibbon;
import com.sytavia.cube.client.workflow.task.TaskRibbon;
import com.sytavia.cubeHelper.client.ResizeListener;
import com.sytavia.cubeHelper.client.logger.LogLevel;
import com.sytavia.cubeHelper.client.scripting.ribbon.RibbonState;
import com.sytavia.cubeHelper.client.ui.IsDestroyable;
import com.sytavia.cubeHelper.client.ui.MemoryCleaner;
import com.sytavia.ribbon.client.GroupElement;
import com.sytavia.ribbon.client.api.ICubeRibbonElement;
import com.sytavia.ribbon.client.api.ICubeRibbonElement.CubeMenuElementLocation;
import com.sytavia.ribbon.client.custom.CustomRibbonEventHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public abstract class NavigationIcons extends Composite implements HasNavigation, IsDestroyable {
   /**
    * When null, getNavigation falls back to the main navigation.
    */
   protected CubeTab cubeTab = null;
   /**
    * Set to true once the ribbon state has produced custom groups.
    */
   protected boolean bRibbonStateInitialized = false;
   protected Images images;
   private HorizontalPanel mainNavigationPanel;
   private FlowPanel mainPanel;
   protected RibbonState ribbonState;
   /**
    * Built from ribbonState by CustomRibbonRenderer and added to mainNavigationPanel, not
    * mainPanel; replaced by each handleRibbonState call that finds custom groups.
    */
   protected List<Group> customGroups;
   /**
    * Groups that paintGroups walks; addGroup, insertGroup and removeGroup keep it in step with
    * mainPanel, while addAttachedGroup adds no widget.
    */
   protected List<Group> attachedGroups;
   protected ToolbarView toolbarView;
   /**
    * Stays null until set or until the first getModifiedRibbonElements call, which may make it the
    * same map object as the parent map.
    */
   private Map<String, ArrayList<ICubeRibbonElement>> modifiedRibbonElements;
   private Map<String, ArrayList<ICubeRibbonElement>> modifiedRibbonElementsFromParent;
   protected MenuRights menuRights;
   /**
    * Painted after the attached groups but never added to a panel here.
    */
   private List<Group> implicitMembers;
   private List<GroupElement> implicitGroupElements;

   public NavigationIcons() {
      this((CubeTab)null);
   }

   /**
    * Menu rights are read from the cache once, at construction.
    */
   public NavigationIcons(CubeTab cubeTab) {
      this.images = MainEntryPoint.get().getImages();
      this.mainNavigationPanel = new HorizontalPanel();
      this.mainPanel = new FlowPanel();
      this.attachedGroups = new ArrayList();
      this.toolbarView = new ToolbarView();
      this.modifiedRibbonElementsFromParent = new HashMap();
      this.menuRights = MainEntryPoint.get().getCache().getMenuRightsCache().getAllMenuRights();
      this.implicitMembers = new ArrayList();
      this.implicitGroupElements = new ArrayList();
      this.cubeTab = cubeTab;
      this.mainPanel.addStyleName("cuberibbon-container");
      this.mainNavigationPanel.add(this.mainPanel);
      this.mainNavigationPanel.setStylePrimaryName("cuberibbon");
      this.mainNavigationPanel.addStyleDependentName("mainpanel");
      this.initWidget(this.mainNavigationPanel);
   }

   /**
    * Detaches each given group from its parent widget; a null list is ignored and the list itself
    * is not changed.
    */
   public static void removeCustomGroups(List<Group> customGroups) {
      if(customGroups != null) {
         Iterator iterator = customGroups.iterator();

         while(iterator.hasNext()) {
            Group customGroup = (Group)iterator.next();
            customGroup.removeFromParent();
         }
      }

   }

   /**
    * A null group is logged as an error, with a new exception to carry a stack trace, and is not
    * added. Otherwise the group appears once in attachedGroups, learns its ribbon type and owner,
    * and is appended to the panel.
    */
   public void addGroup(Group group) {
      if(group == null) {
         String msg = "adding uninitialized group to navigation";
         MainEntryPoint.logError(LogLevel.ERROR, msg, (Throwable)(new Exception(msg)));
      } else {
         this.addAttachedGroup(group);
         group.setRibbonType(this.getRibbonType());
         group.setRibbon(this);
         this.mainPanel.add(group);
      }
   }

   /**
    * The group is taken out of the list first, so it occurs once; an index at or past the list
    * size appends. Example: with three attached groups, index 1 makes it second in the list and
    * index 5 makes it last.
    */
   public void insertGroup(Group group, int index) {
      this.removeAttachedGroup(group);
      if(!this.attachedGroups.isEmpty() && index < this.attachedGroups.size()) {
         this.attachedGroups.add(index, group);
      } else {
         this.attachedGroups.add(group);
      }

      group.setRibbonType(this.getRibbonType());
      group.setRibbon(this);
      this.mainPanel.insert(group, index);
   }

   /**
    * Removing first keeps each group in the list at most once and moves it to the end.
    */
   public void addAttachedGroup(Group group) {
      this.removeAttachedGroup(group);
      this.attachedGroups.add(group);
   }

   public void removeAttachedGroup(Group group) {
      this.attachedGroups.remove(group);
   }

   /**
    * Paints with the merged modified-element map, then lets the navigation refresh the quick
    * access toolbar and notify its observers.
    */
   public void repaint() {
      this.repaintImpl(this.getModifiedRibbonElements());
      Navigation navi = this.getNavigation();
      navi.updateQuickAccessToolbar();
      navi.notifyObservers();
   }

   /**
    * Texts are updated before painting, and a width-and-height resize follows so the layout
    * matches the new contents.
    */
   protected void repaintImpl(Map<String, ArrayList<ICubeRibbonElement>> fromServerModifiedRibbonElements) {
      this.getNavigation().updateNavigationIconsText();
      this.paintGroups(fromServerModifiedRibbonElements);
      this.getNavigation().onResize(ResizeListener.RESIZELISTENER_WIDTH_AND_HEIGHT_CHANGE);
   }

   /**
    * Attached groups are painted before implicit members, all with the same map.
    */
   private void paintGroups(Map<String, ArrayList<ICubeRibbonElement>> fromServerModifiedRibbonElements) {
      Iterator iterator = this.attachedGroups.iterator();

      Group implicitMember;
      while(iterator.hasNext()) {
         implicitMember = (Group)iterator.next();
         implicitMember.paintImpl(fromServerModifiedRibbonElements);
      }

      iterator = this.implicitMembers.iterator();

      while(iterator.hasNext()) {
         implicitMember = (Group)iterator.next();
         implicitMember.paintImpl(fromServerModifiedRibbonElements);
      }

   }

   public void paintGroupsForQuickAccesToolbar() {
      Map<String, ArrayList<ICubeRibbonElement>> fromServerModifiedRibbonElements = this.getModifiedRibbonElements();
      this.paintGroups(fromServerModifiedRibbonElements);
   }

   /**
    * Uses the tab's navigation, or the main navigation when no tab is set.
    */
   public Navigation getNavigation() {
      CubeTab cubeTab = this.getCubeTab();
      return cubeTab == null?MainEntryPoint.get().getMainNavigation():cubeTab.getNavigation();
   }

   public void removeGroup(Group group) {
      this.mainPanel.remove(group);
      this.attachedGroups.remove(group);
   }

   /**
    * Maps the concrete subclass to a menu location. Checks run in order and the first match wins.
    * Example: a ResultToolbar whose result component comes from a sub-tasks list gets SUBTASKS,
    * any other ResultToolbar gets DMS_RESULT, and a class matching no check gets ALL.
    */
   protected CubeMenuElementLocation getRibbonType() {
      if(this instanceof ResultToolbar) {
         ResultToolbar toolbar = (ResultToolbar)this;
         return toolbar.getResultComponent() != null && toolbar.getResultComponent().isFromSubTasksList()?CubeMenuElementLocation.SUBTASKS:CubeMenuElementLocation.DMS_RESULT;
      } else if(this instanceof WFSearchToolbar) {
         return CubeMenuElementLocation.WORKFLOW_SEARCH;
      } else if(this instanceof DMSToolbar) {
         return CubeMenuElementLocation.DMS_SEARCH;
      } else if(this instanceof FilingToolbar) {
         return CubeMenuElementLocation.FILING;
      } else if(this instanceof KeyChangeToolbar) {
         return CubeMenuElementLocation.KEYCHANGE;
      } else if(this instanceof WBSettingsToolbar) {
         return CubeMenuElementLocation.WORKBASKET_SETTINGS;
      } else if(this instanceof WorkbasketToolbar) {
         // A workbasket toolbar counts as a workflow search when either search-tab check, called
         // with null, is true.
         return !WorkbasketToolbar.isWFSearchTab(null) && !WorkbasketToolbar.isWFSearchTabFromFavorites(null)?CubeMenuElementLocation.WORKBASKET:CubeMenuElementLocation.WORKFLOW_SEARCH;
      } else if(this instanceof WorkItemToolbar) {
         return CubeMenuElementLocation.WORKITEM;
      } else if(this instanceof RecordRibbon) {
         return CubeMenuElementLocation.RECORD;
      } else if(!(this instanceof DocumentViewerRibbon) && !(this instanceof DocComponentRibbon)) {
         return this instanceof TaskRibbon?CubeMenuElementLocation.TASK:(this instanceof WorkbasketCSBRibbon?CubeMenuElementLocation.WORKBASKET:CubeMenuElementLocation.ALL);
      } else {
         return CubeMenuElementLocation.DOCUMENT;
      }
   }

   /**
    * Runs in a fixed order: prune groups no longer shown, update rights (a repaint by default),
    * reset and rebuild the quick access toolbar, map ribbon elements to observers, notify them,
    * then resize.
    */
   public void changeState(int state) {
      this.removeNotAttachedGroups();
      this.updateRights();
      this.getNavigation().resetQuickAccessToolbarMapping();
      this.getNavigation().updateQuickAccessToolbar();
      this.getNavigation().mapRibbonElementsToObservers();
      this.getNavigation().notifyObservers();
      this.getNavigation().onResize(ResizeListener.RESIZELISTENER_WIDTH_AND_HEIGHT_CHANGE);
   }

   /**
    * Only runs while this widget is attached. Groups whose element is not attached and displayed
    * leave the list but stay in mainPanel. i advances only when nothing was removed, because a
    * removal shifts the next group into slot i.
    */
   private void removeNotAttachedGroups() {
      if(this.isAttached()) {
         int i = 0;

         while(i < this.attachedGroups.size()) {
            if(!CubeDOM.isElementAttachedAndDisplayed(this.attachedGroups.get(i).getElement())) {
               this.attachedGroups.remove(i);
            } else {
               ++i;
            }
         }
      }

   }

   public CubeTab getCubeTab() {
      return this.cubeTab;
   }

   public HorizontalPanel getMainNavigationPanel() {
      return this.mainNavigationPanel;
   }

   /**
    * refresh does the same.
    */
   public void initState() {
      this.handleRibbonState();
   }

   public void refresh() {
      this.initState();
   }

   public void setRibbonState(RibbonState ribbonState) {
      this.ribbonState = ribbonState;
   }

   public RibbonState getRibbonState() {
      return this.ribbonState;
   }

   /**
    * Old custom groups come off the horizontal panel first. New ones are built only when the state
    * has a non-empty custom group list; otherwise the field keeps the old list although its
    * widgets are gone. Rights are updated in every case.
    */
   protected void handleRibbonState() {
      this.enableIcons();
      Iterator iterator;
      Group customGroup;
      if(this.customGroups != null) {
         iterator = this.customGroups.iterator();

         while(iterator.hasNext()) {
            customGroup = (Group)iterator.next();
            this.mainNavigationPanel.remove(customGroup);
         }
      }

      if(this.ribbonState != null && this.ribbonState.getCustomGroups() != null && !this.ribbonState.getCustomGroups().isEmpty()) {
         this.customGroups = CustomRibbonRenderer.getCustomGroups(this.ribbonState, this);
         if(this.customGroups != null) {
            iterator = this.customGroups.iterator();

            while(iterator.hasNext()) {
               customGroup = (Group)iterator.next();
               this.mainNavigationPanel.add(customGroup);
            }
         }

         this.bRibbonStateInitialized = true;
      }

      this.updateRights();
   }

   public MenuRights getMenuRights() {
      return this.menuRights;
   }

   /**
    * Empty hook, called at the start of handleRibbonState.
    */
   public void enableIcons() {
   }

   /**
    * The default rights update is a full repaint.
    */
   public void updateRights() {
      this.repaint();
   }

   @Deprecated
   public FlowPanel getPanel() {
      return this.mainPanel;
   }

   public List<Group> getCustomGroups() {
      return this.customGroups;
   }

   public ToolbarView getToolbarView() {
      return this.toolbarView;
   }

   /**
    * Merges the parent entries in, and own entries win on duplicate keys. A null own map becomes
    * the parent map object itself, so later puts change both; an empty own map gets every parent
    * entry copied in. Example: own {a:[x]} and parent {a:[y], b:[z]} give {a:[x], b:[z]}.
    */
   public Map<String, ArrayList<ICubeRibbonElement>> getModifiedRibbonElements() {
      if(this.modifiedRibbonElements == null) {
         this.modifiedRibbonElements = this.modifiedRibbonElementsFromParent;
      } else if(this.modifiedRibbonElements.isEmpty()) {
         this.modifiedRibbonElements.putAll(this.modifiedRibbonElementsFromParent);
      } else {
         Iterator iterator = this.modifiedRibbonElementsFromParent.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry<String, ArrayList<ICubeRibbonElement>> entryFromParent = (Entry)iterator.next();
            if(!this.modifiedRibbonElements.containsKey(entryFromParent.getKey())) {
               this.modifiedRibbonElements.put(entryFromParent.getKey(), (ArrayList)entryFromParent.getValue());
            }
         }
      }

      return this.modifiedRibbonElements;
   }

   public void setModifiedRibbonElements(Map<String, ArrayList<ICubeRibbonElement>> modifiedRibbonElements) {
      this.modifiedRibbonElements = modifiedRibbonElements;
   }

   /**
    * Empties the list and the panel; custom groups in the horizontal panel and implicit members
    * stay.
    */
   public void clear() {
      this.attachedGroups.clear();
      this.mainPanel.clear();
      this.getNavigation().resetQuickAccessToolbarMapping();
   }

   /**
    * Returns the first element registered under the menu id whose locations are empty, include the
    * requested location, or include ALL. It returns null when any argument is null or nothing
    * matches. Example: entries located [RECORD] then [] return the second when asked for DOCUMENT.
    */
   public static ICubeRibbonElement fetchRibbonElement(String menuId, Map<String, ArrayList<ICubeRibbonElement>> ribbonElements, CubeMenuElementLocation ribbonType) {
      ICubeRibbonElement element = null;
      if(menuId != null && ribbonElements != null && ribbonType != null) {
         ArrayList<ICubeRibbonElement> possibleParentElements = (ArrayList)ribbonElements.get(menuId);
         if(possibleParentElements != null && !possibleParentElements.isEmpty()) {
            Iterator iterator = possibleParentElements.iterator();

            while(iterator.hasNext()) {
               ICubeRibbonElement ribbonElement = (ICubeRibbonElement)iterator.next();
               if(ribbonElement.getMenuElementLocations().isEmpty() || ribbonElement.getMenuElementLocations().contains(ribbonType) || ribbonElement.getMenuElementLocations().contains(CubeMenuElementLocation.ALL)) {
                  element = ribbonElement;
                  break;
               }
            }
         }
      }

      return element;
   }

   public CustomRibbonEventHandler getCustomRibbonEventHandler() {
      return null;
   }

   public List<Group> getAttachedGroups() {
      return this.attachedGroups;
   }

   public void setModifiedRibbonElementsFromParent(Map<String, ArrayList<ICubeRibbonElement>> modifiedRibbonElementsFromParent) {
      this.modifiedRibbonElementsFromParent = modifiedRibbonElementsFromParent;
   }

   /**
    * Login changes are copied first and then replaced per key by the given map, which must not be
    * null. An element found for location ALL counts as not removed only if it is visible and
    * enabled; no element at all counts as not removed.
    */
   public static boolean isRibbonElementNotRemovedByScripting(String menuKey, Map<String, ArrayList<ICubeRibbonElement>> fromServerModifiedRibbonElements) {
      Map<String, ArrayList<ICubeRibbonElement>> ribbonProperties = new HashMap();
      Map<String, ArrayList<ICubeRibbonElement>> loginProperties = MainEntryPoint.get().getCache().getLoginReturnObject().getChangedRibbonElements();
      if(loginProperties != null) {
         ribbonProperties.putAll(loginProperties);
      }

      ribbonProperties.putAll(fromServerModifiedRibbonElements);
      ICubeRibbonElement element = fetchRibbonElement(menuKey, ribbonProperties, CubeMenuElementLocation.ALL);
      return element != null?element.isVisible() && element.isEnabled():true;
   }

   public void addImplicitMember(Group implicitMember) {
      this.implicitMembers.add(implicitMember);
   }

   public void addImplicitMember(GroupElement implicitGroupElement) {
      this.implicitGroupElements.add(implicitGroupElement);
   }

   /**
    * Returns a new list, so callers can change it without touching this ribbon's members.
    */
   public Collection<Group> getImplicitMembers() {
      Collection<Group> groups = new ArrayList();
      groups.addAll(this.implicitMembers);
      return groups;
   }

   /**
    * Returns a new list as well.
    */
   public Collection<GroupElement> getImplicitGroupElements() {
      Collection<GroupElement> groupElements = new ArrayList();
      groupElements.addAll(this.implicitGroupElements);
      return groupElements;
   }

   /**
    * Must be the last call: attachedGroups and implicitMembers become null, and addGroup,
    * paintGroups and clear read them. implicitGroupElements and both maps are left as they are.
    */
   public void destroy() {
      MemoryCleaner.clearReferences(new Object[]{this.customGroups, this.attachedGroups, this.implicitMembers});
      this.cubeTab = null;
      this.images = null;
      this.ribbonState = null;
      this.customGroups = null;
      this.attachedGroups = null;
      this.implicitMembers = null;
   }

   /**
    * Hook that returns null here; KeyChangeToolbar overrides it.
    */
   public GroupElement fetchAdditionalPossibleGroupElement(String menuId) {
      return null;
   }
}
