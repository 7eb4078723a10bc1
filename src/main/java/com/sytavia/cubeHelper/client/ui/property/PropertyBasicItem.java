package com.sytavia.cubeHelper.client.ui.property;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.dom.client.Style;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.Widget;
import com.sytavia.cubeHelper.client.rtl.RTLController;
import com.sytavia.cubeHelper.client.ui.CubeSimplePanel;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValue;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValueId;

/**Basic-Element of a property entry holding a singe value of any type.
 * Possible Any type.
 */
public abstract class PropertyBasicItem <C extends Widget>
extends PropertyBasicEntry {
  //Definition of css-classes
  protected static final String CSS_ITEM = "propertyItem";
  protected static final String CSS_ITEM_DISABLED = "propertyItemDisabled";
  protected static final String CSS_ITEM_SELECTED = "propertyItemSelected";
  protected static final String CSS_ITEM_TEXT_CONTAINER = "propertyItemTextContainer";
  protected static final String CSS_ITEM_VALUE_CONTAINER = "propertyItemValueContainer";
  protected static final String CSS_ITEM_LABEL = "propertyItemLabel";
  protected static final String CSS_ITEM_LABEL_DISABLED = "propertyItemLabelDisabled";
  
  private C valueWidget = null;
  private Label valueWidgetLabel = new Label();
  private CubeSimplePanel titleContainer = new CubeSimplePanel();
  private FlowPanel valueContainer = new FlowPanel();
  private PropertyItemValue propertyItemValue = null;
  
  /**Create a property element containing title and value-widget.
   * @param propertyItemValue
   * @param valueWidget
   */
  protected PropertyBasicItem(PropertyItemValue propertyItemValue, C valueWidget) {
    // Assigned before the handlers are registered and before any subclass reads
    // getPropertyItemValue() during construction.
    this.propertyItemValue = propertyItemValue;
    // Handlers attach to titleContainer and valueContainer, which are field initialisers and so
    // exist already; valueWidget may still be null and is read only when a click happens.
    registEvents();
    //instantiate title-element
    this.valueWidget = valueWidget;
    FlowPanel widgetContainer = getWidgetContainer();
    // Adding the label here is undone by titleContainer.setWidget below, which moves the label
    // into the title container because a widget can have only one parent.
    widgetContainer.add(getTitleLabel());
    widgetContainer.addStyleName(CSS_ITEM);
    
    //Title container and html label
    titleContainer.addStyleName(CSS_ITEM_TEXT_CONTAINER);
    titleContainer.setWidget(getTitleLabel());
    getTitleLabel().addStyleName(CSS_ITEM_LABEL);
    
    //instantiate value-container
    valueContainer.addStyleName(CSS_ITEM_VALUE_CONTAINER);
      //instantiate value-label/-symbol for displaying mode
    valueContainer.add(valueWidgetLabel);
    valueWidgetLabel.addStyleName(CSS_ITEM_LABEL);
    
    //add structure of the item to widget-container
    widgetContainer.add(titleContainer);
    widgetContainer.add(valueContainer);
  }
  
  /**@return valueContainer Container with Label or value-widget
   */
  public FlowPanel getValueContainer() {
    return valueContainer;
  }
  
  /** @return Property value of the displayed item if given. */
  public PropertyItemValue getPropertyItemValue() {
    return propertyItemValue;
  }
  
  /** Register clickHandler on value-container and title-container */
  protected void registEvents() {
    //click on title-container
    titleContainer.addClickHandler(event -> {
        if (getPropertyPanel() != null) {
          getPropertyPanel().setItemFocus(PropertyBasicItem.this);  
        }
    });
    
    //double click on title container
    titleContainer.addDoubleClickHandler(event -> {
          if (getPropertyPanel() != null) {
            getPropertyPanel().setItemFocus(PropertyBasicItem.this);
            if (isEnabled()) {
              onDblClickOnTitleLabel();  
            }
          }            
    });
      
    //click on value-container in display mode
    valueContainer.addDomHandler((ClickHandler)event -> {
        // A detached value widget means display mode; once the widget is shown, clicks reach the
        // widget itself and must not switch modes again.
        if ((valueWidget != null)&&(!valueWidget.isAttached())) {
          if (getPropertyPanel() != null) {
            getPropertyPanel().setItemFocus(PropertyBasicItem.this);
            switchToEditMode();  
          }
        }
    }, ClickEvent.getType());
  }
  
  /** @param valueWidget Fixed value-element of any type. */
  protected void setValueWidget(C valueWidget) {
    this.valueWidget = valueWidget;
  }
  
  /** Save any changes on value-element. */
  protected void commitValueChange() {
    if (getPropertyPanel() != null) {
      getPropertyPanel().storeValueChange();
    }
  }
  
  /** Save current value-element to set-value-container. */
  protected abstract void storeItemValue();
  
  /** @return Property Id which is set-up on Property Item Description for the property items. */
  protected PropertyItemValueId getPropertyId() {
    return propertyItemValue.getPropertyItemValueId();
  }
  
  /** @return description of the property of this item. */
  public String getPropertyTitle() {
    return getTitleLabel().getText();
  }
  
  /** Enable/disable item. Disabled Items are marked differently from enabled items
   * and they cannot be changed.
   */
  @Override
  public void setEnabled(boolean enabled) {
    // The disabled style goes on the composite root, the same element the selected style uses.
    if (enabled) {
      removeStyleName(CSS_ITEM_DISABLED);
    }
    else {
      addStyleName(CSS_ITEM_DISABLED);
    }
    super.setEnabled(enabled);
  }
  
  /** @return Container of title element of the property widget. */
  protected CubeSimplePanel getTitleContainer() {
    return titleContainer;
  }
  
  /** @return Label shows the value-element in display-mode over edit-mode. */
  protected Label getValueWidgetLabel() {
    return valueWidgetLabel;
  }
  
  /** @param title to display on the property element. */
  protected void setPropertyTitle(String title) {
    getTitleLabel().setText(title);
  }
  
  /** Mark property item as selected
   */
  protected void addSelectedStyle() {
    addStyleName(CSS_ITEM_SELECTED);
  }
  
  /** Update display-value. If the value is changed return true elsewhere false.
   * If reset is true, stored height-properties will be deleted.
   */
  protected boolean updateDisplayText(boolean reset) {
    // Reset clears the fixed heights that updateChangeModeHeight set in edit mode and drops the
    // selected mark.
    if (reset == true) {
      setHeight("");
      getTitleLabel().setHeight("");
      removeStyleName(CSS_ITEM_SELECTED);
    }
    boolean valueChanged = false;
    String oldValue = valueWidgetLabel.getText();
    String value = getDisplayText();
    // getDisplayText must not return null, or this comparison throws.
    if (!value.equals(oldValue)) {
      valueChanged = true;
    }
    valueWidgetLabel.setText(value);
    valueWidgetLabel.setTitle(value);
    // Always returns to display mode, whatever mode the item was in.
    setWidgetLabelOnValueContainer();
    return valueChanged;
  }

  /** @return Text that should be displayed. */
  protected abstract String getDisplayText();
  
  /** Set label-element as visible component. */
  protected void setWidgetLabelOnValueContainer() {
    valueContainer.clear();
    valueContainer.add(valueWidgetLabel);
  }
  
  /** Show value-widget. */
  protected void switchToEditMode() {
    if (isEnabled()) {
      // The value widget must be attached before onClickOnValueLabel, because focusing a detached
      // widget has no effect.
      setValueWidgetOnValueContainer();
      onClickOnValueLabel();
      updateChangeModeHeight();  
    }
  }
  
  /** Called when switching to edit mode.
   * This method should enable the value-element to get focus or items should show.
   */
  protected abstract void onClickOnValueLabel();
  
  /** Set value-element as visible item. */
  protected void setValueWidgetOnValueContainer() {
    valueContainer.clear();
    valueContainer.add(valueWidget);
  }
  
  /** Set same height from value-widget to title-element in change mode. */
  protected void updateChangeModeHeight() {
    // Deferred so the browser has laid out the newly attached value widget; measuring straight
    // away could give the old label height.
    Scheduler.get().scheduleDeferred(() -> {
        int valueContainerHeight = valueContainer.getOffsetHeight();
        // -1 for the width keeps the current width. The title gets the same height as the value
        // container.
        getTitleLabel().setPixelSize(-1, valueContainerHeight);
        setPixelSize(-1, valueContainerHeight);
    });
  }
  
  /**@return value widget */
  protected C getValueWidget() {
    return valueWidget;
  }
  
  @Override
  protected void setHierarchyLevel(int level) {
    // Unlike groups, items never store the level, so hierarchyLevel stays -1 and the padding is
    // recomputed on every call with a non-negative level.
    if ((level >= 0)&&(hierarchyLevel != level)) {
      // Goes through RTLController so the indent is on the leading side in right-to-left layouts.
      RTLController.setPaddingLeft(getTitleLabel().getElement().getStyle(), level*HIERACHY_LEVEL_SIZE, Style.Unit.PX);  
    }
  }
  
  /**Method is called whenever the title-element has been double-clicked */
  protected abstract void onDblClickOnTitleLabel();
  
  /** Inform the property panel that data is dirty */
  protected void setPropertyPanelDirty() {
    if (getPropertyPanel() != null) {
      getPropertyPanel().setDirty();
    }
  }
  
  /**
   * Sets the label directly without reading getDisplayText, and the tooltip mirrors the text.
   */
  protected void setDisplayText(String txt) {
    getValueWidgetLabel().setText(txt);
    getValueWidgetLabel().setTitle(txt);
  }

}
