/*
 * Holds a checkbox's checked flag and the two texts it can report. getValue picks one of those
 * texts by the flag, so the reported value follows each setChecked call.
 */
package com.sytavia.cube.client.controls;

import com.sytavia.cube.client.api.controls.ICheckbox;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Only allows String values.
 */
public class CheckBox extends Control implements IsCubeSerializable, ICheckbox {

  private static final long serialVersionUID = -5676055077109299962L;

  private String checkedValue;

  private String uncheckedValue;

  private boolean checked;
  
  /**
   * Never assigned; getValue derives the value from checked and the checked and unchecked texts.
   */
  private String value;
  
  @Override
  public String getCheckedValue() {
    return checkedValue;
  }

  @Override
  public String getUncheckedValue() {
    return uncheckedValue;
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

 
  @Override
  public String getValue() {
    // A new instance returns uncheckedValue, since checked starts false, and the result is null if
    // the chosen text was never set. With "Y"/"N" as the texts and checked true, the result is
    // "Y".
    return checked ? checkedValue : uncheckedValue;
  }

  @Override
  public void setCheckedValue(String checkedValue) {
    this.checkedValue = checkedValue;

  }

  @Override
  public void setUncheckedValue(String uncheckedValue) {
    this.uncheckedValue = uncheckedValue;

  }

  @Override
  public void setChecked(boolean checked) {
    this.checked = checked;

  }
}
