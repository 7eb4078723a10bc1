package com.sytavia.cubeHelper.client.ui.property;

import com.google.gwt.user.client.ui.ListBox;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValue;

/**Property item displaying and holding list-boxes. */
public abstract class PropertyItemListBox extends PropertyBasicItem<ListBox> {
  //Array identifier values
  public static final byte ARRAY_KEY_VALUE = 1;
  public static final byte ARRAY_KEY_DISPLAY = 2;
  
  /** Create a property widget, which shows data from a simple list */
  public PropertyItemListBox(PropertyItemValue propertyItemValue) {
    // The list box is filled and selected in the constructor, so subclasses that override
    // initListItems must not depend on their own fields, which are not yet initialised.
    super(propertyItemValue, new ListBox());
    getListBox().setWidth("100%");
    getListBox().addStyleName("custom-style");
    getListBox().addChangeHandler(event -> commitValueChange());
    initListItems();
    setInitialSelection();
  }
  
  /** Create a property widget with given enabled state. */
  public PropertyItemListBox(PropertyItemValue propertyItemValue, boolean enabled) {
    this(propertyItemValue);
    setEnabled(enabled);
  }
  
  /** @return List box used as value widget. */
  public ListBox getListBox() {
    return getValueWidget();
  }

  /** init list items only adjusting listbox */
  protected abstract void initListItems();
  
  /** Initialize the list-box by setting the initial selection. */
  protected void setInitialSelection() {
    //by default display value
    selectValue(getPropertyItemValue().getStringValue());
  }
  
  /** Sets the property value of a list item of the list represented by the property control to display it to the user. 
   * If the given value cannot be found within the listbox, it will not be selected.
   * @param value to select
   */
  public void selectValue(String value) {
    int valuePosition = -1;
    if (value != null) {
      valuePosition = fetchPosition(value);
    }
    else if (getListBox().getItemCount()>0) {
      valuePosition = 0; //default first item
    }
    if (valuePosition > -1) {
      getListBox().setSelectedIndex(valuePosition);
    }
    // Always returns to display mode after a selection.
    updateDisplayText(false);
  }
  
  @Override
  protected String getDisplayText() {
    String value = null;
    int selectedItem = getListBox().getSelectedIndex();
    if (selectedItem >= 0) {
      value = getListBox().getItemText(selectedItem);
    }
    if (value == null) {
      value = "";
    }
    return value;
  }
  
  /** @return Selected item value of list box. */
  public String getSelectedValue() {
    int selectedIndex = getListBox().getSelectedIndex();
    return selectedIndex>-1 ? getListBox().getValue(selectedIndex) : null;
  }
  
  @Override
  protected void storeItemValue() {
    storeItemValue(getSelectedValue());
  }
  
  /** Save given value to property-item value. Method can be overwritten
   * if property value has a different type.
   * @param value
   */
  protected void storeItemValue(String value) {
    getPropertyItemValue().setStringValue(value);
  }
  
  @Override
  protected void onDblClickOnTitleLabel() {
      //Select next value in the property value list.
      int selectedIndex = getValueWidget().getSelectedIndex();
      int nextIndex = selectedIndex+1;
      // Wraps from the last item to the first; with an empty list it calls setSelectedIndex(0).
      if (getValueWidget().getItemCount() <= nextIndex) {
        //set selection to first index elsewhere next index
        nextIndex = 0;
      }
      getValueWidget().setSelectedIndex(nextIndex);
      commitValueChange();
  }
  
  @Override
  protected void onClickOnValueLabel() {
    getListBox().setFocus(true);
  }
  
  /** Fetch position in list from given value.
   * @param propertyValue Value to fetch.
   * @return Position in combo-box; -1 if value was not found.
   */
  private int fetchPosition(String propertyValue) {
    int returnValue = -1;
    int itemCount = getListBox().getItemCount();
    for (int i=0;i < itemCount;i++) {
      String itemValue = getListBox().getValue(i);
      if (propertyValue.equals(itemValue)) {
        returnValue = i;
        break;
      }
    }
    return returnValue;
  }
  
  /** Clear all items from listbox. */
  public void clearItems() {
    getListBox().clear();
  }
  
  /** Add empty item to list box. */
  public void addEmptyItem() {
    getListBox().addItem("", "");
  }
  
  /** Add item to listbox.
   * @param value Value of item.
   * @param displayValue Value to display.
   */
  public void addItem(String value, String displayValue) {
    getListBox().addItem(displayValue, value);
  }
  
  /**Fill listbox by custom value and display value. */
  protected void fillItemByCustomValue() {
    // Both arrays must be non-null and of equal length, or no items are added; the arrays are
    // cleared in every case.
    String[] valueList = getPropertyItemValue().getArray(ARRAY_KEY_VALUE);
    String[] displayValueList = getPropertyItemValue().getArray(ARRAY_KEY_DISPLAY);
    if ((valueList != null)&&(displayValueList != null)) {
      int count = valueList.length;
      if (count == displayValueList.length) {
        for (int i=0; i < count; i++) {
          addItem(valueList[i], displayValueList[i]);  
        }
      }
    }
    getPropertyItemValue().clearArrays();
  }
}
