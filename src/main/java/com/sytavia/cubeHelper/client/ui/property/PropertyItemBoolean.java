package com.sytavia.cubeHelper.client.ui.property;

import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValue;
import com.sytavia.cubeProperties.client.properties.i18n.Intl;

/** Property item to show a boolean as a yes/no list box */
public class PropertyItemBoolean extends PropertyItemListBox {

  /** Create a property widget, which represents a boolean value as a yes/no list */
  public PropertyItemBoolean(PropertyItemValue propertyItemValue) {
    super(propertyItemValue);
  }

  @Override
  protected void initListItems() {
    // Yes is stored as "0" and No as "1"; setInitialSelection and storeItemValue depend on this
    // mapping.
    addItem("0", Intl.getIntl().TXT_YES()); //yes + value "0"
    addItem("1", Intl.getIntl().TXT_NO()); //no + value "1"
  }
  
  @Override
  protected void setInitialSelection() {
    selectValue(getPropertyItemValue().getBooleanValue() ? "0" : "1");
  }
  
  @Override
  protected void storeItemValue(String value) {
    getPropertyItemValue().setBooleanValue("0".equals(value));
  }

}
