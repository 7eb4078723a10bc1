package com.sytavia.cubeHelper.client.ui.property;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;

/** Basic-Element of a property entry */
public abstract class PropertyBasicEntry extends Composite {
  /**
   * Pixels of left padding per hierarchy level, e.g. level 3 gives 60 px on items and 40 px on
   * group titles.
   */
  protected static final int HIERACHY_LEVEL_SIZE = 20;
  private Label titleLabel = new Label();
  private boolean enabled = true;
  private FlowPanel widgetContainer = new FlowPanel();
  /**
   * -1 means no level assigned yet; setHierarchyLevel ignores negative values, so an entry stays
   * unindented until a level of 0 or more is given.
   */
  protected int hierarchyLevel = -1;
  /**
   * Null until the entry is placed in a panel; every caller in the items checks for null before
   * forwarding focus or changes.
   */
  private PropertyPanel propertyPanel = null;
  
  /** Hidden Constructor */
  protected PropertyBasicEntry() {
    // The flow container is the composite's root element, so subclasses build their layout by
    // adding to getWidgetContainer().
    initWidget(widgetContainer);
  }
  /** @return true if enabled, default true */
  public boolean isEnabled() {
    return enabled;
  }
  
  /** @param enabled true to enable, default true. */
  public void setEnabled(boolean enabled) {
    // Only records the flag here; subclasses add styling and the click handlers read it to block
    // edits.
    this.enabled = enabled;
  }
  
  /** @return Container containing all elements of A property */
  protected FlowPanel getWidgetContainer() {
    return widgetContainer;
  }
  
  /** @return Title-Label */
  protected Label getTitleLabel() {
    return titleLabel;
  }
  
  /** Set own property panel
   * @param propertyPanel
   */
  protected void setPropertyPanel(PropertyPanel propertyPanel) {
    this.propertyPanel = propertyPanel;
  }
  
  /** @return own property panel or null if not relative to a panel */
  protected PropertyPanel getPropertyPanel() {
    return propertyPanel;
  }
  
  /** Set the position of an entry to the given level
   * @param hierarchyLevel Hierarchy level to adjust.
   */
  protected abstract void setHierarchyLevel(int hierarchyLevel);
}
