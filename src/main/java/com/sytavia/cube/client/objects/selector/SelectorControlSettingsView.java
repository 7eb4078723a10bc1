/*
 * SettingsView extended with a link to a parent: the parent mask's tab session name, null by
 * default, and the parent originator control id.
 */
package com.sytavia.cube.client.objects.selector;

import com.sytavia.cube.client.objects.SettingsView;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class SelectorControlSettingsView extends SettingsView implements IsCubeSerializable {

  private static final long serialVersionUID = -4077675760646573094L;

  private String parentMaskTabSession = null;

  /**
   * Defaults to -1 when no parent control id has been set, because an int field cannot be null.
   */
  private int parentOriginatorControlId = -1;

  public String getParentMaskTabSession() {
    return parentMaskTabSession;
  }

  public void setParentMaskTabSession(String parentMaskTabSession) {
    this.parentMaskTabSession = parentMaskTabSession;
  }

  public int getParentOriginatorControlId() {
    return parentOriginatorControlId;
  }

  public void setParentOriginatorControlId(int parentOriginatorControlId) {
    this.parentOriginatorControlId = parentOriginatorControlId;
  }
}
