/*
 * Holds the scripting class names for the delegate, release and send-copy dialogs of a work item,
 * each empty until set. WorkItemObject creates one of these per work item, and the interface
 * exposes only the getters.
 */
package com.sytavia.evITAWeb.workflow;

import com.sytavia.evITAWeb.api.workflow.IWorkItemOperationDialogs;

public class WorkItemOperationDialogs implements IWorkItemOperationDialogs {

  private String delegateDialogScriptingClassName = "";
  private String releaseDialogScriptingClassName = "";
  private String sendCopyDialogScriptingClassName = "";

  @Override
  public String getDelegateDialogScriptingClassName() {
    return delegateDialogScriptingClassName;
  }

  @Override
  public String getReleaseDialogScriptingClassName() {
    return releaseDialogScriptingClassName;
  }

  @Override
  public String getSendCopyDialogScriptingClassName() {
    return sendCopyDialogScriptingClassName;
  }

  /**
   * Each setter stores the given value unchanged, including null.
   */
  public void setDelegateDialogScriptingClassName(final String delegateDialogScriptingClassName) {
    this.delegateDialogScriptingClassName = delegateDialogScriptingClassName;
  }

  public void setReleaseDialogScriptingClassName(final String releaseDialogScriptingClassName) {
    this.releaseDialogScriptingClassName = releaseDialogScriptingClassName;
  }

  public void setSendCopyDialogScriptingClassName(final String sendCopyDialogScriptingClassName) {
    this.sendCopyDialogScriptingClassName = sendCopyDialogScriptingClassName;
  }

}
