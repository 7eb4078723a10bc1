package com.sytavia.cubeHelper.client.ui.property;

import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.DoubleClickEvent;
import com.google.gwt.event.dom.client.DoubleClickHandler;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.images.HelperImages;
import com.sytavia.cubeHelper.client.images.Image;
import com.sytavia.cubeHelper.client.rtl.RTLController;

/** Control to hold several property item controls and group them*/
public class PropertyGroup extends PropertyBasicEntry {
  protected static final String CSS_GROUP = "propertyGroup";
  private static final String CSS_GROUP_TITLE = "propertyGroupTitle";
  private static final String CSS_GROUP_CONTENT = "propertyGroupContent";
  private FlowPanel contentContainer = new FlowPanel();
  private FlowPanel titleContainer = new FlowPanel();
  private boolean contentVisible = true; //open
  private PropertyGroupId propertyGroupId = null; //id of the property group to relation to property panel
  private Image iconExpand = HelperImages.getImages().expand().createImage();
  private Image iconCollapse = HelperImages.getImages().collapseRight().createImage();
  
  /** Construct a new property group. */
  public PropertyGroup(PropertyGroupId propertyGroupId) {
    this.propertyGroupId = propertyGroupId;
    //register onclick handler for title
    titleContainer.addDomHandler((ClickHandler)event -> {
        if (isEnabled()) {
          PropertyPanel panel = getPropertyPanel(); 
          // With no panel the click does nothing, so a detached group neither commits edits nor
          // shows a tooltip.
          boolean isPanel = (panel != null); 
          if (isPanel) {
            // Pending edits of the focused item are committed before the tooltip switches to this
            // group.
            panel.storeValueChange();
          }
          if (isPanel) {
            panel.setToolTip(getPropertyPanel().getGroupTitle(propertyGroupId), null);
          }
        }
    }, ClickEvent.getType());
    
    //doubleclick opens/closes the property group
    titleContainer.addDomHandler((DoubleClickHandler)event -> {
        if (isEnabled()) {
          // Double click, the expand icon and the collapse icon all toggle, so each flips the
          // current state rather than setting a fixed one.
          setOpenState(!contentVisible);
        }
    }, DoubleClickEvent.getType());
    
    //single click for open icon
    iconExpand.addDomHandler((ClickHandler)event -> {
        if (isEnabled()) {
          setOpenState(!contentVisible);  
        }
    }, ClickEvent.getType());
    
    //single click for close icon
    iconCollapse.addDomHandler((ClickHandler)event -> {
        if (isEnabled()) {
          setOpenState(!contentVisible);  
        }
    }, ClickEvent.getType());
        
    //initialize containers and widget for title
    iconCollapse.setVisible(false);
    titleContainer.addStyleName(CSS_GROUP_TITLE);
    titleContainer.add(iconExpand);
    titleContainer.add(iconCollapse);
    titleContainer.add(getTitleLabel());
    getWidgetContainer().add(titleContainer);
    
    contentContainer.addStyleName(CSS_GROUP_CONTENT);
    getWidgetContainer().add(contentContainer);
    getWidgetContainer().addStyleName(CSS_GROUP);
  }
  
  /** @return For relation to property panel. */
  public PropertyGroupId getPropertyGroupId() {
    return propertyGroupId;
  }
  
  /** Add new entry to property group.
   * @param entry to add within the group.
   */
  protected void addEntry(PropertyBasicEntry entry) {
    contentContainer.add(entry);
    // Child levels are pushed only when attached and when this group already has a level above 0;
    // otherwise the child keeps its level until setHierarchyLevel runs on the group.
    if ((isAttached())&&(entry.hierarchyLevel != hierarchyLevel)) {
      //adjust hierarchy-level
      if (hierarchyLevel > 0) {
        //automatic propagation only in attached state if level is defined yet
        entry.setHierarchyLevel(hierarchyLevel);  
      }
    }
  }
  
  /** @return Title of the group displaying to the user. */
  public String getGroupTitle() {
    return getTitleLabel().getText();
  }
  
  /** Set the state of the group either to open or close the property group
   ** @param groupOpen true = open; false = close
   */
  public void setOpenState(boolean groupOpen) {
    // Setting the current state again is a no-op, so icon visibility stays in step with
    // contentVisible.
    if (contentVisible != groupOpen) {
      contentVisible = groupOpen;
      contentContainer.setVisible(contentVisible);
      iconExpand.setVisible(groupOpen); //collapse properties of the container
      iconCollapse.setVisible(!groupOpen); //expand items of the container
    }
  } 
  
  @Override
  protected void setHierarchyLevel(int hierarchyLevel) {
    if ((hierarchyLevel >= 0)&&(this.hierarchyLevel != hierarchyLevel)) {
      this.hierarchyLevel = hierarchyLevel;
      // A group title sits one level left of its level, e.g. level 1 gives 0 px and level 2 gives
      // 20 px, so a group lines up with items of its parent.
      RTLController.setPaddingLeft(titleContainer.getElement().getStyle(), (hierarchyLevel-1)*HIERACHY_LEVEL_SIZE, Style.Unit.PX);
      //Update content-containers afterwards      
      updateHierachyLevel(hierarchyLevel, contentContainer);
    }
  }
  
  /** Update the hierarchy-level of the property items and property-groups 
   * @param hierarchyLevel
   * @param contentContainer
   */
  protected static void updateHierachyLevel(int hierarchyLevel, FlowPanel contentContainer) {
    // Other widget types in the container are skipped.
    int itemCount = contentContainer.getWidgetCount();
    for (int i=0;i < itemCount;i++) {
      Widget addedWidget = contentContainer.getWidget(i);
      if (addedWidget instanceof PropertyGroup) {
        ((PropertyGroup)addedWidget).setHierarchyLevel(hierarchyLevel+1);
      }
      else if (addedWidget instanceof PropertyBasicItem<?>) {
        ((PropertyBasicItem<?>)addedWidget).setHierarchyLevel(hierarchyLevel);  
      }
    }
  }
  
  /** @return true if the group has childs */
  public boolean hasChildren() {
    return (contentContainer.getWidgetCount()>0);
  }
}
