/*
 * Serializable response that carries the data for choosing a filing environment. It holds two
 * lists of tree nodes, one exposed as the filing list for the DMS type and one as process
 * definitions. It also holds origin and source identifiers, default ids for process, start step,
 * archive class and filing environment, flags for annotation copying, index-only copying,
 * annotated parts and dialog display, an Errors collection and an optional scripting action.
 * Accessors only read or replace fields, so the class has no rules of its own beyond its defaults:
 * ids are empty strings, annotation copy and dialog display are true, and the other flags are
 * false.
 */
package com.sytavia.cube.client.objects.filing;

import com.sytavia.cube.client.objects.actions.ScriptingActionObject;
import com.sytavia.cube.client.ui.tree.TreeNode;
import com.sytavia.cubeHelper.client.objects.Errors;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

import java.util.List;

public class SelectFilingEnvironmentViewResponse implements
    IsCubeSerializable {

  private static final long serialVersionUID = 4888682746040447320L;

  /**
   * Stored as treeNodesDms but read and written through getFilingListForDMSType and
   * setFilingListForDMSType; it stays null until set.
   */
  private List<TreeNode> treeNodesDms;

  /**
   * Defaults to null, unlike the other id fields, which default to empty strings, so readers must
   * handle both.
   */
  private String originDocClassId = null;

  /**
   * Read and written as process definitions; it stays null until set.
   */
  private List<TreeNode> treeNodeWf;

  private boolean isAnnotationCopyPossible = true;

  private boolean isCopyDocIndexOnly = false;

  private boolean hasDocAnnotatedParts = false;

  private String sourceWorkItemId = "";

  private String sourceTaskId = "";

  /**
   * Read through ifShowDialog rather than an is-getter; true by default, so only
   * setShowDialog(false) turns it off.
   */
  private boolean showDialog = true;

  private String defaultProcessId = "";

  private String defaultStartStepId = "";

  private String defaultArchiveClassId = "";

  private String defaultFilingEnvironmentId = "";

  /**
   * Created once with the object and never replaced, because there is no setter; callers fill the
   * instance returned by getErrors.
   */
  private Errors errors = new Errors();

  /**
   * Null means no scripting action is attached to the response.
   */
  private ScriptingActionObject scriptingAction = null;

  public List<TreeNode> getFilingListForDMSType() {
    return this.treeNodesDms;
  }

  public void setFilingListForDMSType(List<TreeNode> treeNodes) {
    this.treeNodesDms = treeNodes;
  }

  public String getOriginDocClassId() {
    return originDocClassId;
  }

  public void setOriginDocClassId(String originDocClassId) {
    this.originDocClassId = originDocClassId;
  }

  public List<TreeNode> getProcessDefinitions() {
    return treeNodeWf;
  }

  public void setProcessDefinitions(List<TreeNode> treeNodeWf) {
    this.treeNodeWf = treeNodeWf;
  }

  public String getSourceWorkItemId() {
    return sourceWorkItemId;
  }

  public void setSourceWorkItemId(String sourceWorkItemId) {
    this.sourceWorkItemId = sourceWorkItemId;
  }

  public String getSourceTaskId() {
    return sourceTaskId;
  }

  public void setSourceTaskId(String sourceTaskId) {
    this.sourceTaskId = sourceTaskId;
  }

  public boolean isAnnotationCopyPossible() {
    return isAnnotationCopyPossible;
  }

  public void setAnnotationCopyPossible(boolean isAnnotationCopyPossible) {
    this.isAnnotationCopyPossible = isAnnotationCopyPossible;
  }

  public boolean ifShowDialog() {
    return showDialog;
  }

  public void setShowDialog(boolean showDialog) {
    this.showDialog = showDialog;
  }

  public String getDefaultProcessId() {
    return defaultProcessId;
  }

  public void setDefaultProcessId(String defaultProcessId) {
    this.defaultProcessId = defaultProcessId;
  }

  public String getDefaultStartStepId() {
    return defaultStartStepId;
  }

  public void setDefaultStartStepId(String defaultStartStepId) {
    this.defaultStartStepId = defaultStartStepId;
  }

  public String getDefaultArchiveClassId() {
    return defaultArchiveClassId;
  }

  public void setDefaultArchiveClassId(String defaultArchiveClassId) {
    this.defaultArchiveClassId = defaultArchiveClassId;
  }

  public String getDefaultFilingEnvironmentId() {
    return defaultFilingEnvironmentId;
  }

  public void setDefaultFilingEnvironmentId(String defaultFilingEnvironmentId) {
    this.defaultFilingEnvironmentId = defaultFilingEnvironmentId;
  }

  public boolean isCopyDocIndexOnly() {
    return isCopyDocIndexOnly;
  }

  public void setCopyDocIndexOnly(boolean isCopyDocIndexOnly) {
    this.isCopyDocIndexOnly = isCopyDocIndexOnly;
  }

  public boolean hasDocAnnotatedParts() {
    return hasDocAnnotatedParts;
  }

  public void setHasDocAnnotatedParts(boolean hasDocAnnotatedParts) {
    this.hasDocAnnotatedParts = hasDocAnnotatedParts;
  }

  public Errors getErrors() {
    return errors;
  }

  public ScriptingActionObject getScriptingAction() {
    return scriptingAction;
  }

  public void setScriptingAction(ScriptingActionObject scriptingAction) {
    this.scriptingAction = scriptingAction;
  }

}
