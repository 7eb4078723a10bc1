package com.sytavia.cubeadmin.client.scriptdefinition.formmanager;

import com.google.gwt.user.client.ui.TextBox;

/**
 * Form manager for a text box widget with implicit type.
 */
public abstract class TextBoxFormManager
    extends FormManagerBase<TextBox, String>
{

  /**
   * Simple constructor, creating a text box and passing to super constructor.
   */
  public TextBoxFormManager()
  {
    super(new TextBox());
  }

  @Override
  public String getCurrentValue()
  {
    // Returns the raw text, so whitespace-only input is not treated as empty here.
    return getWidget().getText();
  }

  @Override
  public void updateValue(String value)
  {
    // Refreshes the cache too, so a programmatic change does not count as a user edit on the next
    // blur.
    getWidget().setText(value);
    updateCacheValue(value);
  }

}
