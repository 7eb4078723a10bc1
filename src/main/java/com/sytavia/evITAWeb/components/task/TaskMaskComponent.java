/*
 * Builds and maintains the metadata mask shown for a workflow task. initializeMask picks an
 * archive dialog of the task's process type, first from scripting sources and then from the fixed
 * fallback list in getDialog. It adds the dialog's components, creates controls, sets them
 * read-only according to the CubeTaskObject's canEditDescriptors, fills them from the task and
 * finally hands the mask to task scripting. refreshMetadata repeats the fill and scripting steps
 * on a mask that is already built, and updateTaskDescriptors writes changed descriptors back to
 * the task.
 */
package com.sytavia.evITAWeb.components.task;

import com.sytavia.blueline.ClientType;
import com.sytavia.blueline.IDatabase;
import com.sytavia.blueline.bpm.IProcessInstance;
import com.sytavia.blueline.bpm.ITask;
import com.sytavia.blueline.bpm.ITaskDefinitionSettings;
import com.sytavia.blueline.bpm.TaskDefinitionMetaDataUsage;
import com.sytavia.blueline.metaDataComponents.IArchiveDlg;
import com.sytavia.cube.server.dms.keychange.ChangedDescriptors;
import com.sytavia.cube.server.scripting.context.CreationContextFactory;
import com.sytavia.cube.server.scripting.context.TaskContext;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.IDialog;
import com.sytavia.evITAWeb.api.actions.IBasicAction;
import com.sytavia.evITAWeb.api.controls.IControl;
import com.sytavia.evITAWeb.components.common.base.mask.MaskWithDocumentValue;
import com.sytavia.evITAWeb.htmlControls.Control;

import java.util.ArrayList;

public class TaskMaskComponent extends MaskWithDocumentValue implements IDialog {

  /**
   * Dialog type set from outside through setCustomDialogType; initializeMask tries it first when
   * it is non-empty.
   */
  private String customDialogType;
  private ITask task;
  private CubeTaskObject taskObject;

  public TaskMaskComponent(WebSession webSession, CubeTaskObject workitemSession) {
    setWebSession(webSession);
    this.taskObject = workitemSession;
    task = workitemSession.getTask();
  }

  /**
   * Returns the first dialog type of the process type that exists, tried in order:
   * global scripting, task definition settings, key change dialogs, archive dialogs, default.
   */
  public static IArchiveDlg getDialog(WebSession webSession, ITask task, boolean isArchivedTask, StringBuilder dialogDetails, boolean useGlobalScripting) {
    // Example: an archived task with global scripting on, scripting returning X and task settings
    // returning Y gives the order X, Y, webCube-View, webCube-KeyChange, evITAWeb-KeyChange,
    // webCube-Archive, evITAWeb-Archive, default. A non-archived task skips Y, the view type and
    // the key-change types.
    ArrayList<String> dialogTypes = new ArrayList<>();
    if (useGlobalScripting && webSession.getGlobalScripting() != null) {
      String customDialog = getCustomDialogFromGlobalScripting(webSession, task, dialogDetails);
      // The helper returns an empty string, never null, when scripting gives nothing or fails.
      if (!customDialog.isEmpty()) {
        dialogTypes.add(customDialog);
      }
    }
    if (isArchivedTask) {
      String dialogType = getDialogTypeFromTaskDefinitionSettings(webSession, task, dialogDetails);
      if (dialogType != null && !"".equals(dialogType)) {
        dialogTypes.add(dialogType);
      }
    }
    if (isArchivedTask) {
      if (useGlobalScripting) {
        dialogTypes.add("webCube-View");
      }
      dialogTypes.add("webCube-KeyChange");
      dialogTypes.add("evITAWeb-KeyChange");
    }
    dialogTypes.add("webCube-Archive");
    dialogTypes.add("evITAWeb-Archive");
    dialogTypes.add("default");
    // Each missing type is noted in dialogDetails; null comes back only when none of the types,
    // not even default, exists.
    for (String dialogType : dialogTypes) {
      IArchiveDlg dialog = task.getProcessInstance().getProcessType().getArchiveDlg(dialogType);
      if (dialog != null) {
        dialogDetails.append("\n Dialog: [Type=" + dialogType + "][Blueline dlg Id=" + dialog.getID()
            + "][Blueline dlg Title=" + dialog.getLabel() + "]");
        return dialog;
      }
      dialogDetails.append("\n Dialog: [Type=" + dialogType + "] not found");
    }
    return null;
  }

  public ITask getTask() {
    return task;
  }

  public CubeTaskObject getTaskObject() {
    return taskObject;
  }

  public void initializeMask() throws EvitaWebException {
    IArchiveDlg dialog = null;
    StringBuilder dialogDetails = new StringBuilder();
    // Scripting-driven types take priority; getDialog is then called with global scripting off
    // because global scripting was already consulted here.
    dialog = getArchiveDialogFromScripting(dialogDetails);
    if (dialog == null) {
      dialog = getDialog(webSession, task,  taskObject.isArchivedTask(), dialogDetails, false);
    }
    if(LOG.isDebugEnabled()){
      LOG.debug(dialogDetails);
    }
    if (dialog != null) {
      addBluelineComponents(dialog);
    }
    // Controls are created only while the inherited bInitControls flag is false.
    if (!bInitControls) {
        createEvitaWebControlsFromBlueLineControls();
    }
    // Read-only state is recomputed from the task's editability and applied to every field before
    // the values are filled.
    boolean readOnly = !taskObject.canEditDescriptors();
    for (IControl field : getFields()) {
      ((Control) field).setApplicationReadOnly(readOnly);
    }
    fillEvitaWebControls(task);
    initControlsWithInternalDescriptors(null, task);

    // Scripting runs last so that onInitMetadataDialog sees the filled controls.
    if (taskObject.getScripting() != null) {
      setScripting(taskObject.getScripting());
      taskObject.getScripting().onInitMetadataDialog(this);
    }
  }
  
  
  
  /**
   * Tries three sources in order, stopping at the first type that names an existing dialog: the
   * type set through setCustomDialogType, then the global scripting's custom dialog for the task
   * context, then the task scripting's process view dialog type. Returns null when all three fail.
   */
  private IArchiveDlg getArchiveDialogFromScripting(StringBuilder dialogDetails) throws EvitaWebException {
    IArchiveDlg dialog = null;
    if(LOG.isDebugEnabled()){
      dialogDetails.append("\n Dialog type(if any) provided using com.sytavia.evITAWeb.api.objects.IInformationObject.setDialogType=[").append(customDialogType).append("]");
    }
    dialog = getMetadataDialog(task, customDialogType, dialogDetails);
    if (dialog == null && webSession.getGlobalScripting() != null) {
      String customDialog = webSession.getGlobalScripting().getCustomDialog(taskObject.getScriptingContext());
      if(LOG.isDebugEnabled()){
        dialogDetails.append("\n Globalscripting returned metadata dialog=[").append(customDialog).append("]");
      }
      dialog = getMetadataDialog(task, customDialog, dialogDetails);
    }
    if (taskObject.getScripting() != null && dialog == null) {
      String dialogType = taskObject.getScripting().getProcessView().getDialogType();
      if(LOG.isDebugEnabled()){
        dialogDetails.append("\n Taskscripting returned metadata dialog=[").append(dialogType).append("]");
      }
      dialog = getMetadataDialog(task, dialogType, dialogDetails);
    }
    return dialog;
  }

  /**
   * Same setup as initializeMask, but for a dialog chosen by the caller, with no dialog selection
   * and no scripting hook; a null dialog skips only addBluelineComponents.
   */
  public void initializeTabbedDlgMask(IArchiveDlg archiveDialog) throws EvitaWebException {
    if (archiveDialog != null) {
      addBluelineComponents(archiveDialog);
    }
    if (!bInitControls) {
        createEvitaWebControlsFromBlueLineControls();
    }
    boolean readOnly = !taskObject.canEditDescriptors();
    for (IControl field : getFields()) {
      ((Control) field).setApplicationReadOnly(readOnly);
    }
    fillEvitaWebControls(task);
    initControlsWithInternalDescriptors(null, task);
  }
  
  /**
   * For a mask that is already built, this reapplies read-only state, which depends on the current
   * lock status, then refills values and runs the scripting hook again.
   */
  public void refreshMetadata() throws EvitaWebException {
    boolean readOnly = !taskObject.canEditDescriptors();
    for (IControl field : getFields()) {
      ((Control) field).setApplicationReadOnly(readOnly);
    }
    fillEvitaWebControls(task);
    initControlsWithInternalDescriptors(null, task);

    if (taskObject.getScripting() != null) {
      setScripting(taskObject.getScripting());
      taskObject.getScripting().onInitMetadataDialog(this);
    }
  }

  @Override
  public IBasicAction scriptOnSubmit() throws EvitaWebException {
    return null;
  }

  public void setCustomDialogType(String customDialogType) {
    this.customDialogType = customDialogType;
  }

  public void setTask(ITask task) {
    this.task = task;
  }

  public void setTaskObject(CubeTaskObject taskObject) {
    this.taskObject = taskObject;
  }

  public void updateTaskDescriptors() throws EvitaWebException {
    // Collects the changed descriptors for the task and maps them onto it, logging through LOG.
    ChangedDescriptors changedDescriptors = getChangedDescriptors(false, task);
    mapChangedDescriptorsOnInformationObject(LOG, changedDescriptors, task);
  }

  /**
   * Returns the global scripting's custom dialog for a fresh task context. It gives an empty
   * string when scripting returns null or empty, or throws an EvitaWebException, which is logged.
   */
  private static String getCustomDialogFromGlobalScripting(WebSession webSession, ITask task, StringBuilder dialogDetails) {
    String dialogName = "";
    TaskContext taskContext = CreationContextFactory.createTaskContext(task);
    try {
      String customDialogTypeFromScripting = webSession.getGlobalScripting().getCustomDialog(taskContext);
      dialogDetails.append("\n Scripting returned task metadata dialog=[").append(customDialogTypeFromScripting).append("]");
      if (customDialogTypeFromScripting != null && !customDialogTypeFromScripting.isEmpty()) {
        dialogName = customDialogTypeFromScripting;
      }
    } catch (EvitaWebException e) {
      LOG.error("", e);
    }
    return dialogName;
  }
  
  /**
   * USE_ENTRY reads the web dialog type configured on the task's own definition, and USE_ROOT_TASK
   * repeats the lookup on the process instance's root task. Any other usage, or missing settings,
   * gives an empty string.
   */
  private static String getDialogTypeFromTaskDefinitionSettings(WebSession webSession, ITask task, StringBuilder dialogDetails) {
    String dialogType = "";
    ITaskDefinitionSettings taskDefinitionSettings = task.getTaskDefinition().getTaskDefinitionSettings();
    if (taskDefinitionSettings != null) {
      TaskDefinitionMetaDataUsage archiveDialogUsage = taskDefinitionSettings.getArchiveDialogUsage(ClientType.WEB);
      switch (archiveDialogUsage) {

        case USE_ENTRY:
          dialogType = taskDefinitionSettings.getArchiveDialogType(ClientType.WEB);
          break;
        case USE_ROOT_TASK:
          IProcessInstance processInstance = task.getProcessInstance();
          ITask rootTask = processInstance.findRootTask();
          return getDialogTypeFromTaskDefinitionSettings(webSession, rootTask, dialogDetails);
        default:
          dialogType = "";

      }
      dialogDetails.append("\n cube Designer activity based dialog= [" + dialogType + "]");
    }
    return dialogType;
  }

  /**
   * A null or empty type returns null without a lookup; the found or not-found note is added only
   * at debug level.
   */
  private IArchiveDlg getMetadataDialog(ITask task, String customDialogType, StringBuilder dialogDetails) {
    IArchiveDlg dialog = null;
    if (customDialogType != null && !customDialogType.isEmpty()) {
      dialog = task.getProcessInstance().getProcessType().getArchiveDlg(customDialogType);
    }

    if (LOG.isDebugEnabled()) {
      dialogDetails.append("\n[");
      if(dialog != null){
        dialogDetails.append(customDialogType).append("][Blueline dlg Id=").append(dialog.getID()).append("][Blueline dlg Title=").append(dialog.getLabel()).append("] found.");
      }else{
        dialogDetails.append(customDialogType).append("] not found.");
      }
    }
    return dialog;
  }

  /**
   * Prefers the process instance's BPM database and falls back to the process type's default. It
   * returns a one-element array holding that database's ID, or null when neither exists or when a
   * RuntimeException is caught and logged.
   */
  @Override
  public String[] getDatabaseIDs() {
    try {
      IProcessInstance processInstance = task.getProcessInstance();
      Object database = processInstance.getBpmDatabase();
      if (database == null) {
        database = processInstance.getProcessType().getDefaultDatabase();
      }
      if (database == null) {
        return null;
      }
      return new String[] { ((IDatabase) database).getDatabaseID() };
    } catch (RuntimeException e) {
      LOG.error(e.getMessage(), e);
    }
    return null;
  }

}
