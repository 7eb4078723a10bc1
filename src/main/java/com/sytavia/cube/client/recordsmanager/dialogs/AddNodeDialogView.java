/*
 * Holds preset values that AddNodeDialog applies in show() in place of its defaults: the node
 * name, the top-level flag, whether the level checkbox is visible and enabled, and the node type.
 * The defaults are an empty name, not top level, a visible and enabled checkbox, and type 5, which
 * the dialog shows as static lists. scriptingActionObject and visible are only stored and returned
 * here, and AddNodeDialog does not read them. The class implements IsCubeSerializable and carries
 * a serialVersionUID.
 */
package com.sytavia.cube.client.recordsmanager.dialogs;

import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class AddNodeDialogView implements IsCubeSerializable {

  private static final long serialVersionUID = -9046468606927402289L;

  private String nodeName = "";

  private boolean addAtTopLevel = false;

  private boolean levelCheckboxEnabled = true;

  private boolean levelCheckboxVisible = true;

  /**
   * AddNodeDialog selects static lists for 5 and only-register for every other value.
   */
  private int nodeType = 5;

  private ScriptingActionObject scriptingActionObject = null;

  /**
   * Independent of the level checkbox, which uses levelCheckboxVisible.
   */
  private boolean visible = true;

  /**
   * @return the nodeName
   */
  public String getNodeName() {
    return nodeName;
  }

  /**
   * @param nodeName the nodeName to set
   */
  public void setNodeName(String nodeName) {
    this.nodeName = nodeName;
  }

  /**
   * @return the scriptingActionObject
   */
  public ScriptingActionObject getScriptingActionObject() {
    return scriptingActionObject;
  }

  /**
   * @param scriptingActionObject the scriptingActionObject to set
   */
  public void setScriptingActionObject(ScriptingActionObject scriptingActionObject) {
    this.scriptingActionObject = scriptingActionObject;
  }

  /**
   * @return the addAtTopLevel
   */
  public boolean isAddAtTopLevel() {
    return addAtTopLevel;
  }

  public void setLevelCheckboxEnabled(boolean enabled) {
    this.levelCheckboxEnabled = enabled;
  }

  public void setLevelCheckboxVisible(boolean visible) {
    this.levelCheckboxVisible = visible;
  }

  public boolean isLevelCheckboxEnabled() {
    return this.levelCheckboxEnabled;
  }

  public boolean isLevelCheckboxVisible() {
    return this.levelCheckboxVisible;
  }

  /**
   * @param addAtTopLevel the addAtTopLevel to set
   */
  public void setAddAtTopLevel(boolean addAtTopLevel) {
    this.addAtTopLevel = addAtTopLevel;
  }

  /**
   * @return the nodeType
   */
  public int getNodeType() {
    return nodeType;
  }

  /**
   * @param nodeType the nodeType to set
   */
  public void setNodeType(int nodeType) {
    this.nodeType = nodeType;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public boolean isVisible() {
    return visible;
  }
}
