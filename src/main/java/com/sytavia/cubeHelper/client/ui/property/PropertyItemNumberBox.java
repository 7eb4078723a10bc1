package com.sytavia.cubeHelper.client.ui.property;

import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValue;

/**Class displays property item with long support.*/
public class PropertyItemNumberBox extends PropertyItemTextBox {
  private long longValue;
  
  /** Create a insert/edit widget, which holds a long value */
  public PropertyItemNumberBox(PropertyItemValue propertyItemValue) {
    super(propertyItemValue);
  }
  
  @Override
  protected void init() {
    // Read before super.init(), because init calls the overridden setDefaultValue, which uses
    // longValue.
    longValue = getPropertyItemValue().getLongValue();
    super.init();
  }
  
  @Override
  protected void setDefaultValue() {
    String propertyValueStr = String.valueOf(longValue);
    getTextBox().setText(propertyValueStr);  
  }
  
  @Override
  protected void storeItemValue() {
    getPropertyItemValue().setNumberValue(longValue);
  }
  
  /** @return value as long */
  public long getNumberValue() {
    return longValue;
  }
  
  public void setNumberValue(long found) {
    longValue = found;
    String txt = String.valueOf(found);
    getTextBox().setText(txt);
    // Updates the label only; it does not go through updateDisplayText, so no change is reported.
    setDisplayText(txt);
  }
  
  @Override
  public String getDisplayText() {
    //parse the entered number; invalid input restores the last valid value
    try {
      // Text that is not a number, such as "12a", keeps the last value, and the box is rewritten
      // to show it.
      longValue = Long.valueOf(getTextBox().getText());
    }
    catch (NumberFormatException e) {
      //keep previous value
    }
    setDefaultValue();
    return getTextBox().getText();
  }

}
