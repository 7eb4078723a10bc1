/*
 * Backs the add-record-node dialog. It holds the new node's name, type and visibility, plus a
 * top-level checkbox whose state the constructor derives from whether the given node is a root
 * node. The defaults are an empty name, FOLDER_STATIC_RUNTIME and visible.
 */
package com.sytavia.cube.server.scripting.record.dialogs;

import com.sytavia.cube.server.recordsmanagement.RecordsManagementServiceHelper;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.dialogs.IDialogCheckBox;
import com.sytavia.evITAWeb.api.metadata.StaticNodeType;
import com.sytavia.evITAWeb.api.record.IAddRecordNodeDialog;
import com.sytavia.evITAWeb.workflow.objects.DialogCheckBox;

public class AddRecordNodeDialogImpl implements IAddRecordNodeDialog {

  private String nodeName = "";
  private IDialogCheckBox addAtTopLevel;
  private StaticNodeType nodeType = StaticNodeType.FOLDER_STATIC_RUNTIME;
  private boolean visible = true;

  public AddRecordNodeDialogImpl(String nodeId) {

    addAtTopLevel = new DialogCheckBox();

    // check whether it is on root level and disable it in case it is
    boolean isRootNode = RecordsManagementServiceHelper.isRootNode(nodeId);

    // For a root node the box is checked and disabled; for any other node it is unchecked and
    // enabled, so the user decides.
    addAtTopLevel.setChecked(isRootNode);
    if (isRootNode) {
      addAtTopLevel.setEnabled(false);
    } else {
      addAtTopLevel.setEnabled(true);
    }

  }

  public String getNodeName() {
    return nodeName;
  }

  public void setNodeName(String name) {
    this.nodeName = name;
  }

  /**
   * Returns the checkbox object itself, so callers read or change its checked and enabled state on
   * it rather than getting a boolean.
   */
  public IDialogCheckBox isAddAtTopLevel() {
    return addAtTopLevel;
  }

  public StaticNodeType getNodeType() {
    return nodeType;
  }

  public void setNodeType(StaticNodeType nodeType) {
    this.nodeType = nodeType;
  }

  public boolean isVisible() throws EvitaWebException {
    return visible;
  }

  public void setVisible(boolean visible) throws EvitaWebException {
    this.visible = visible;
  }
}
