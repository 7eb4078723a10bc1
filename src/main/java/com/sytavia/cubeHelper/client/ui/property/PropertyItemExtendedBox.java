package com.sytavia.cubeHelper.client.ui.property;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.DoubleClickEvent;
import com.google.gwt.event.dom.client.DoubleClickHandler;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValue;

/** Abstract base class for a box for further property items.
 * Extended box contains a picker for displaying an own dialog to the user for selecting
 * a value. The display mode shows the value assigned from the extended box.
 */
public abstract class PropertyItemExtendedBox
extends PropertyBasicItem<FlowPanel> {
  //Item selection action.
  public static final String PROPERTY_ITEM_SELECTION = "property-item-selection";
  protected static final String CSS_ITEM_EXPANDED = "propertyItemExpanded";
  protected static final String CSS_ITEM_EXPANDED_PICKER = "propertyItemExpandedPicker"; 
  
  private FlowPanel editPanel = new FlowPanel();
  private Label picker = new Label("...");
  /** Create a property widget, which represents data from an extended box */
  public PropertyItemExtendedBox(PropertyItemValue propertyItemValue) {
    // The value widget is set just after super because editPanel is a field initialiser and is not
    // yet created while the super constructor runs.
    super(propertyItemValue, null);
    setValueWidget(editPanel);
    //register events
    editPanel.addDomHandler(new DoubleClickHandler() {
      @Override
      public void onDoubleClick(DoubleClickEvent event) {
        onDblClick();
      }
    }, DoubleClickEvent.getType());
    //register events
    picker.addDomHandler(new ClickHandler() {
      @Override
      public void onClick(ClickEvent event) {
        onPickerClick();
      }
    }, ClickEvent.getType());
    
    //set style for picker box   
    editPanel.addStyleName(CSS_ITEM_EXPANDED);
    picker.addStyleName(CSS_ITEM_EXPANDED_PICKER);
    
    //Set display text of a property if availeble
    String displayValue = propertyItemValue.getDisplayValue();
    if (displayValue != null) {
      // A null display value leaves the label empty.
      setDisplayText(displayValue);
    }
  }
  
  @Override
  public String getDisplayText() {
    // The label is the source of the value, so updateDisplayText never marks this item as changed.
    return getValueWidgetLabel().getText();
  }
  
  @Override
  protected void storeItemValue() {
    // Storing empties the edit panel; the picker and label are added again on the next switch to
    // edit mode.
    editPanel.clear();
  }
  
  @Override
  protected void onDblClickOnTitleLabel() {
    switchToEditMode();
    onDblClick();
  }
  
  @Override
  protected void onClickOnValueLabel() {
    editPanel.add(picker);
    // Adding the value label moves it out of valueContainer into the edit panel, so it shows next
    // to the picker.
    editPanel.add(getValueWidgetLabel());
  } 
  
  @Override
  protected void updateChangeModeHeight() {
    //no height adjustment for the extended box
  }
  
  /** Event which will be sent if the picker has a click event. */
  protected void onPickerClick() {
    onDblClick();
  }
  
  /** Event which will be sent if a double click appear on the box.
   * The event will be triggered from title-element or value-element. 
   * Execute on double click event on the box. */
  protected abstract void onDblClick();
}
