package com.sytavia.cubeadmin.client.scriptdefinition.formmanager;

import com.google.gwt.user.client.ui.CheckBox;

/**
 * Form manager for a check box widget with implicit type.
 */
public abstract class CheckBoxFormManager
    extends FormManagerBase<CheckBox, Boolean>
{

  /**
   * Simple constructor, creating a check box and passing to super constructor.
   */
  public CheckBoxFormManager()
  {
    super(new CheckBox());
  }

  @Override
  public Boolean getCurrentValue()
  {
    // May return null for a check box; the blur handler calls equals on this value, so null would
    // fail there.
    return getWidget().getValue();
  }

  @Override
  public void updateValue(Boolean value)
  {
    // Sets the widget before refreshing the cache, so a later blur sees no difference and does not
    // fire validation or onValueChanged.
    getWidget().setValue(value);
    updateCacheValue(value);
  }

}
