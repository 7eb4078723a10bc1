package com.sytavia.cube.client.workflow.dialogs;

import com.sytavia.cube.client.CubeTab;
import com.sytavia.cube.client.MainEntryPoint;
import com.sytavia.cube.client.objects.CubeDialogState;
import com.sytavia.cubeHelper.client.ui.dialog.CubeDialogBox;

/**
 * Base for workflow dialogs that holds their state object and refreshes the tab that opened them
 * once a result arrives.
 */
public abstract class WorkflowDialog extends CubeDialogBox {

  public CubeDialogState getState() {
    return state;
  }

  /**
   * The passed state is not stored; only the refresh happens.
   */
  public void handleResult(CubeDialogState state) {
    refreshParentTab();
  }

  public void setState(CubeDialogState state) {
    this.state = state;
  }
  /** State of the dialog. */
  protected CubeDialogState state = null;
  /** Parent tab. */
  private CubeTab parent;

  /**
   * Creates a new workflow dialog and sets its parent tab.
   * 
   * @param tab
   *          Parent tab of the dialog, may be null.
   */
  public WorkflowDialog(CubeTab tab) {
    // The parent is set after the base dialog is built, so a null tab is allowed and falls back to
    // the main tab.
    super();
    setParentTab(tab);
  }

  /**
   * Refreshes the parent tab of this dialog, if available or the
   * maintab.
   */
  public void refreshParentTab() {
    // With no parent tab, the main tab is refreshed instead, so a result is never left unshown.
    if (getParentTab() != null) {
      getParentTab().refresh();
    } else {
      MainEntryPoint.get().refreshMainTab();
    }
  }

  /**
   * Parent tab from which this dialog was started.
   * 
   * @return the parent tab of this dialog, may be null.
   */
  public CubeTab getParentTab() {
    return parent;
  }

  /**
   * Sets the parent tab of this dialog.
   * 
   * @param parent
   *          the parent to set.
   */
  public void setParentTab(CubeTab parent) {
    this.parent = parent;
  }
}
