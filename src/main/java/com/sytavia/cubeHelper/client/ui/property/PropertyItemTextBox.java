package com.sytavia.cubeHelper.client.ui.property;

import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.user.client.ui.TextBox;
import com.sytavia.cubeHelper.client.ui.property.transfer.PropertyItemValue;

/** Property item to show/edit a value in a text box */
public class PropertyItemTextBox extends PropertyBasicItem<TextBox> {

  /** Create a insert/edit widget, which holds a string value */
  public PropertyItemTextBox(PropertyItemValue propertyItemValue) {
    super(propertyItemValue, new TextBox());
    // Overridable and runs during construction; subclass field initialisers have not run yet when
    // it is called.
    init();
  }

  protected void init() {
    getTextBox().setWidth("100%");
    getTextBox().addKeyPressHandler(event -> {
      // Enter commits through the panel; a panel-less item ignores it.
      if (event.getNativeEvent().getKeyCode() == KeyCodes.KEY_ENTER) {
        commitValueChange();
      }
    });
    //set custom UI-Style
    getValueWidget().addStyleName("custom-style");
    setDefaultValue();
    updateDisplayText(false);
  }
  
  /** Set inital value */
  protected void setDefaultValue() {
    String propertyValue = getPropertyItemValue().getStringValue();
    getTextBox().setText(propertyValue);  
  }

  /** Create a widget with given enabled state.
   * @param propertyItemValue Property value.
   * @param enabled true for enabled, false disabled.
   */
  public PropertyItemTextBox(PropertyItemValue propertyItemValue, boolean enabled) {
    this(propertyItemValue);
    setEnabled(enabled);
  }
  
  /** @return Textbox for setting or getting values. */
  public TextBox getTextBox() {
    return getValueWidget();
  }
  
  @Override
  public String getDisplayText() {
    return getTextBox().getText();
  }
  
  @Override
  protected void storeItemValue() {
    getPropertyItemValue().setStringValue(getDisplayText());
  }
  
  @Override
  protected void onDblClickOnTitleLabel() {
    switchToEditMode();
  }
  
  @Override
  protected void onClickOnValueLabel() {
    getTextBox().setFocus(true);
  }
  
  /** Update text to displaying value.
   * @param value
   */
  public void setText(String value) {
    getTextBox().setText(value);
    updateDisplayText(false);
  }
}
